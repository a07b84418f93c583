/*
 * Shows visit-coverage figures for one field-force member as four pie charts and four count cards,
 * with the doctor, chemist and territory views inside a swipeable pager. onCreate reads the
 * logged-in user from SQLite and chooses whose data to load. For designations other than MR that
 * is the first subordinate; for MR it is the user. It then calls GettingFirstTimeLoadData, which
 * sends a get/vist_analysis request and stores the raw JSON reply in shared preferences. Page
 * changes and the Team/Self buttons redraw from that stored JSON through GetDocAllDetails,
 * GetChemAllDetails and GetTerritoryAllDetails without a new request. The static
 * Dcrdatas.Psales_Selected_Tab flag chooses between team and self keys, and
 * Dcrdatas.primarysalesselectedtdtag chooses which stored month and year become the visit date.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Adapter.PSaleVAPagerAdaptor;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every loader writes into the same view, chart and dataset fields, so what is on screen is
 * whatever the most recent render left, whether it came from the network or from the cached JSON.
 * Charts that a loader does not touch keep their earlier data.
 */
public class PSaleVACoverageDetails extends AppCompatActivity {
    /**
     * Display name of the member whose figures are loaded. It is set in onCreate and on a list
     * pick, and it is sent as the username request parameter.
     */
    String nameof;
    /**
     * Database helper. Most loaders replace it with a fresh instance, so it holds whichever helper
     * was created last. Each loader closes the cursor it opened.
     */
    SQLite SQLite;
    ImageView back_act, filter_view;
    /**
     * Header and value text views for the total, seen, met and missed cards. Each loader rewrites
     * both the header and the value, so one set of cards serves doctors, chemists and territories.
     */
    TextView msdhd,seenhd,methd,ttlhd,msdtx,seentx,mettx,ttltx;
    PSaleVAPagerAdaptor PSaleVAPagerAdaptor;
    EditText et_subordinates;
    /**
     * Cards that wrap charts 2 to 4. onCreate and the network load force them visible before any
     * data arrives.
     */
    CardView cr1,cr2,cr3,cr4;
    /**
     * Container for the subordinate picker. It is shown only when the logged-in designation is not
     * MR.
     */
    RelativeLayout vstanly_spin_hq;
    /**
     * Mode buttons. Each click stores "Self" or "Team" in Dcrdatas.Psales_Selected_Tab, which the
     * cached doctor and chemist renders read.
     */
    RadioButton bt_Self,bt_Team;
    /**
     * Filtered list that backs the picker's adapter. The search watcher clears and refills it in
     * place, so the adapter sees the change after notifyDataSetChanged.
     */
    ArrayList<JSONObject> subordinate_list = new ArrayList<>();
    /**
     * Full subordinate list, used as the source each time the filter is rebuilt. It holds the same
     * JSONObject instances as subordinate_list.
     */
    ArrayList<JSONObject> subordinate_list1 = new ArrayList<>();
    /**
     * Code of the selected member, sent as sfCode by GettingFirstTimeLoadData.
     */
    String DataSF;
    TextView pichtxt1,pichtxt2,pichtxt3,pichtxt4,tv_display_date;
    PieChart pieChart1,pieChart2,pieChart3,pieChart4;
    /**
     * Chart data and datasets are kept in fields and replaced on every render. Each chart gets a
     * new PieData, so the earlier object is simply dropped.
     */
    PieData chartdata,chartdata1,chartdata2,chartdata3;
    PieDataSet chartdataset,chartdataset1,chartdataset2,chartdataset3;
    TabLayout tabLayout1;
    ViewPager vp;
    /**
     * Layout resource ids for three coverage pages. onCreate fills the array.
     */
    int[] screens;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every view lookup below assumes that activity_psale_va_details contains each id. A
        // missing id leaves a null field, and the later setText or setVisibility calls fail on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psale_va_details);
        back_act = findViewById(R.id.back_btn_vabr);
        filter_view = findViewById(R.id.mode_filter);
        pieChart1=(PieChart)findViewById(R.id.piechart1);
        pieChart2=(PieChart)findViewById(R.id.piechart2);
        pieChart3=(PieChart)findViewById(R.id.piechart3);
        pieChart4=(PieChart)findViewById(R.id.piechart4);
        pichtxt1=(TextView)findViewById(R.id.piechtxt1);
        pichtxt2=(TextView)findViewById(R.id.piechtxt2);
        pichtxt3=(TextView)findViewById(R.id.piechtxt3);
        pichtxt4=(TextView)findViewById(R.id.piechtxt4);
        vstanly_spin_hq = (RelativeLayout) findViewById(R.id.vstanly_spin_hq);
        et_subordinates = findViewById(R.id.show_headquaters);
        bt_Self = findViewById(R.id.but_Self);
        bt_Team = findViewById(R.id.but_Team);
        vp = findViewById(R.id.graphviewpager);

        cr1=(CardView)findViewById(R.id.crd1);
        cr2=(CardView)findViewById(R.id.crd2);
        cr3=(CardView)findViewById(R.id.crd3);
        cr4=(CardView)findViewById(R.id.crd4);

        ttlhd=(TextView) findViewById(R.id.ttlhd);
        ttltx=(TextView)findViewById(R.id.ttltx);
        methd=(TextView)findViewById(R.id.methd);
        mettx=(TextView)findViewById(R.id.mettx);
        seenhd=(TextView)findViewById(R.id.seenhd);
        seentx=(TextView)findViewById(R.id.seentx);
        msdhd=(TextView)findViewById(R.id.misdhd);
        msdtx=(TextView)findViewById(R.id.misdtx);
        tabLayout1 = (TabLayout)findViewById(R.id.hidetabs);
        tv_display_date = findViewById(R.id.tv_display_date);
        // The screen starts in Team mode, so the first cached renders read the keys without a self
        // prefix.
        Dcrdatas.Psales_Selected_Tab = "Team";
        SQLite = new SQLite(PSaleVACoverageDetails.this);
        // The login row stores the user list as JSON in the Log_Values column. If there is no row,
        // Values stays null.
        Cursor c = SQLite.FetchLoginDetails();
        String Values = null;
        if (c.moveToFirst()) {
            Values = c.getString(c.getColumnIndex("Log_Values"));
        }
        c.close();
        // A TypeToken is needed so Gson can build a List<CustomerMe> rather than raw maps. Later
        // code uses element 0, so the stored list must be non-empty.
        Type type = new TypeToken<List<CustomerMe>>() { }.getType();
        List<CustomerMe> coustomerlst  = new Gson().fromJson(Values, type);
        // One pager adapter is created here and handed to vp.setAdapter again on every reload
        // instead of building a new one.
        PSaleVAPagerAdaptor = new PSaleVAPagerAdaptor(getSupportFragmentManager(),PSaleVACoverageDetails.this);
        // The tabs are linked to the pager before the adapter is set, so they pick up the pages
        // once an adapter arrives.
        tabLayout1.setupWithViewPager(vp);
        // The tab callbacks are empty. Rendering is driven by viewPagerPageChangeListener instead.
        tabLayout1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        screens = new int[]{R.layout.fragment_mcl_coverage, R.layout.fragment_chem_coverage,
                R.layout.fragment_territory_coverage};
        // The on-screen back icon is the exit path, because onBackPressed is overridden with an
        // empty body.
        back_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Tapping the read-only field opens the searchable subordinate dialog.
        et_subordinates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showalertsubordinate();
            }
        });
        // Team mode: highlights Team, greys out Self, stores the flag, then redraws the doctor
        // figures from the cached reply using the unprefixed keys.
        bt_Team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt_Team.setBackgroundResource(R.drawable.button_rpt_enable);
                bt_Team.setTextColor(Color.WHITE);

                bt_Self.setBackgroundResource(R.drawable.button_rpt_disable);
                bt_Self.setTextColor(Color.BLACK);
                Dcrdatas.Psales_Selected_Tab = "Team";

                // The doctor figures are redrawn whichever page is showing. Setting the adapter
                // again returns the pager to its first page, which is the doctor page handled at
                // position 0.
                GetDocAllDetails();
                vp.setAdapter(PSaleVAPagerAdaptor);
                vp.addOnPageChangeListener(viewPagerPageChangeListener);
                PSaleVAPagerAdaptor.notifyDataSetChanged();

            }
        });

        // Self mode mirrors Team mode but stores "Self", so the cached renders read the self_ and
        // C_Self_ keys from the same stored reply.
        bt_Self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt_Self.setBackgroundResource(R.drawable.button_rpt_enable);
                bt_Self.setTextColor(Color.WHITE);

                bt_Team.setBackgroundResource(R.drawable.button_rpt_disable);
                bt_Team.setTextColor(Color.BLACK);
                Dcrdatas.Psales_Selected_Tab = "Self";
                GetDocAllDetails();
                vp.setAdapter(PSaleVAPagerAdaptor);
                vp.addOnPageChangeListener(viewPagerPageChangeListener);
                PSaleVAPagerAdaptor.notifyDataSetChanged();

            }
        });
        // Builds the period label from the month and year saved for the active range tag: 0, 1, 2
        // and 3 map to the MTD, QTD, YTD and DTD preference pairs.
        String mnt="",yrs="",monthName = "";
        if (Dcrdatas.primarysalesselectedtdtag == 0) {
            mnt = Shared_Preference_Common.getPrimarySalesReportFromMonth_MTD(PSaleVACoverageDetails.this);
            yrs = Shared_Preference_Common.getPrimarySalesReportFromYear_MTD(PSaleVACoverageDetails.this);
        } else if (Dcrdatas.primarysalesselectedtdtag == 1) {
            mnt = Shared_Preference_Common.getPrimarySalesReportFromMonth_QTD(PSaleVACoverageDetails.this);
            yrs = Shared_Preference_Common.getPrimarySalesReportFromYear_QTD(PSaleVACoverageDetails.this);
        } else if (Dcrdatas.primarysalesselectedtdtag == 2) {
            mnt = Shared_Preference_Common.getPrimarySalesReportFromMonth_YTD(PSaleVACoverageDetails.this);
            yrs = Shared_Preference_Common.getPrimarySalesReportFromYear_YTD(PSaleVACoverageDetails.this);
        } else if (Dcrdatas.primarysalesselectedtdtag == 3) {
            mnt = Shared_Preference_Common.getPrimarySalesReportFromMonth_DTD(PSaleVACoverageDetails.this);
            yrs = Shared_Preference_Common.getPrimarySalesReportFromYear_DTD(PSaleVACoverageDetails.this);
        }
        // The tag must be 0 to 3 and the stored month must be an integer string. Any other tag
        // leaves mnt as "", and Integer.parseInt("") throws NumberFormatException out of onCreate.
        monthName = GetMonth(Integer.parseInt(mnt));


        // With a stored month of 3, GetMonth gives "March" and the label reads "March - " followed
        // by the stored year text.
        tv_display_date.setText(monthName + " - " + yrs);
        // The labels, charts and cards for slots 2 to 4 are made visible before any data is
        // loaded.
        pichtxt2.setVisibility(View.VISIBLE);
        pichtxt3.setVisibility(View.VISIBLE);
        pichtxt4.setVisibility(View.VISIBLE);
        pieChart2.setVisibility(View.VISIBLE);
        pieChart3.setVisibility(View.VISIBLE);
        pieChart4.setVisibility(View.VISIBLE);
        cr2.setVisibility(View.VISIBLE);
        cr3.setVisibility(View.VISIBLE);
        cr4.setVisibility(View.VISIBLE);

        // Only the MR designation (compared case-insensitively) skips the subordinate picker.
        // Every other designation sees it and starts on a subordinate.
        if (!coustomerlst.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            vstanly_spin_hq.setVisibility(View. VISIBLE);
            // The subordinate list comes from the locally synced master data stored under the key
            // "subordinate", not from a request.
            String masterSubordinateDataResponse = getvalues("subordinate");
            // Three empty cases are guarded: no row (null), an empty string, and the literal text
            // "null" stored by the sync.
            if (masterSubordinateDataResponse != null && !masterSubordinateDataResponse.isEmpty()
                    && !masterSubordinateDataResponse.equals("null")) {
                Log.d("headquaters_master", masterSubordinateDataResponse);
                parseJsonData_hq(masterSubordinateDataResponse);
            } else {
                // If there is no subordinate data, the logged-in user's code is used.
                DataSF =  coustomerlst.get(0).getSFCode();
            }
            // The first subordinate is preselected and loaded; with no subordinates the logged-in
            // user is loaded instead.
            if (!subordinate_list.isEmpty()) {
                JSONObject subordinateLoadData = subordinate_list.get(0);
                DataSF = subordinateLoadData.optString("id");
                nameof = subordinateLoadData.optString("name");
            } else {
                DataSF = coustomerlst.get(0).getSFCode();
                nameof = coustomerlst.get(0).getUsername();
            }
            // The picker field shows the name that is about to be loaded.
            et_subordinates.setText(nameof);
            // Starts the network load for the chosen member. The reply arrives asynchronously and
            // fills the charts later.
            GettingFirstTimeLoadData(DataSF, nameof);

        } else {
            // MR users only see their own figures, so the picker is hidden and their own code and
            // name are sent.
            vstanly_spin_hq.setVisibility(View.GONE);
            DataSF = coustomerlst.get(0).getSFCode();
            nameof = coustomerlst.get(0).getUsername();
            GettingFirstTimeLoadData(DataSF, nameof);
        }
        // The pager is set up while the request is still in flight. The response handler sets the
        // adapter again once the reply is cached.
        vp.setAdapter(PSaleVAPagerAdaptor);
        vp.addOnPageChangeListener(viewPagerPageChangeListener);

    }
    /**
     * Parses the synced subordinate JSON, which must be a top-level array of objects, into both
     * lists. Each object is added unchanged, so entries keep every field; the rest of the screen
     * reads "id" and "name".
     */
    private void parseJsonData_hq(String masterSubordinateDataResponse) {
        Log.d("jsonResponse_hq", masterSubordinateDataResponse);
        try {
            JSONArray jsonArray = new JSONArray(masterSubordinateDataResponse);
            // Both lists are cleared first, so calling this again replaces the entries instead of
            // appending duplicates.
            subordinate_list.clear();
            subordinate_list1.clear();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String id = jsonObject.optString("id");
                String name = jsonObject.optString("name");

                // The same JSONObject goes into both lists. Filtering only changes which
                // references subordinate_list holds; it never copies or edits the objects.
                subordinate_list.add(jsonObject);
                subordinate_list1.add(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens a searchable list of subordinates. A tap on an entry makes that member the selection
     * and reloads the report from the network for them.
     */
    public void showalertsubordinate() {

        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(PSaleVACoverageDetails.this);
        View dialog = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialog);
        // The dialog is not cancelable, so it can close only through the Close button or by
        // picking an entry.
        builder.setCancelable(false);


        // Close re-enables the picker field and leaves the current selection and figures
        // unchanged.
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                et_subordinates.setEnabled(true);
                dialogInterface.dismiss();
            }
        });
        EditText et = dialog.findViewById(R.id.et_productsearch_alert);
        TextView head = (TextView) dialog.findViewById(R.id.tv_searchheader);
        TextView refree = (TextView) dialog.findViewById(R.id.refree);

        // The hint and header are built from string resources followed by the literal text " Field
        // Force".
        et.setHint(getResources().getString(R.string.search) + " Field Force");
        head.setText(getResources().getString(R.string.select) + " Field Force");

        refree.setVisibility(View.GONE);
        ListView listView = dialog.findViewById(R.id.dailogrv_list);
        // The adapter is bound to subordinate_list itself, so the filter below must change that
        // list in place and notify the adapter rather than replace it.
        cuslistadapter adapter = new cuslistadapter(PSaleVACoverageDetails.this, subordinate_list, 0, "0");
        listView.setAdapter(adapter);
        // The dialog object is created before the listeners are attached so that the item-click
        // handler can cancel it.
        final android.app.AlertDialog alertDialog = builder.create();
        // Filters the visible subordinates by name as the user types.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke rebuilds the visible list from the full list. For example, typing
                // "ra" keeps every entry whose name contains "ra", "Ra" or "RA".
                subordinate_list.clear();
                for (JSONObject data : subordinate_list1) {
                    try {
                        // The match is a case-insensitive substring test. An empty query matches
                        // every name, because every string contains "".
                        if (data.getString("name").toLowerCase().contains(s.toString().toLowerCase())) {
                            subordinate_list.add(data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position refers to the filtered list the adapter shows. Reading from
                // subordinate_list1 here would pick the wrong member once a filter is active.
                JSONObject data = subordinate_list.get(i);
                et_subordinates.setText(data.optString("name"));
                DataSF = data.optString("id");
                nameof = data.optString("name");
                // Reloads from the network for the picked member, which replaces both the cached
                // reply and the charts.
                GettingFirstTimeLoadData(DataSF,nameof);
                vp.setAdapter(PSaleVAPagerAdaptor);
                vp.addOnPageChangeListener(viewPagerPageChangeListener);
                // Clearing the search text fires the watcher with an empty query, which restores
                // the full list for the next time the dialog opens.
                et.setText("");
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }
    /**
     * Returns the Master_Sync_Values text from the first row stored under the given key, or null
     * when there is no row. The cursor is closed before returning.
     */
    public String getvalues(String key) {
        Cursor mas_worktype = SQLite.getAllMasterSyncData(key);
        String mas_wrktyp = null;
        if (mas_worktype.moveToFirst()) {
            mas_wrktyp = mas_worktype.getString(mas_worktype.getColumnIndex("Master_Sync_Values"));
            Log.d("mas_worktype", key);
        }
        mas_worktype.close();
        return mas_wrktyp;

    }
    /**
     * Requests visit analysis for the given member code and name, and fills every card, all four
     * charts and their labels from element 0 of the reply. It then caches the reply text for the
     * cached renders and sets the pager adapter again. A progress dialog blocks the screen until
     * the callback runs.
     */
    public void GettingFirstTimeLoadData(String sfcode,String unmae) {
        String val_month = "",val_year = "",Fromdateval="";
        // The dialog is not cancelable. The success, error-code and failure paths each dismiss it,
        // so it stays up until the request finishes one way or another.
        ProgressDialog mProgressDialog = new ProgressDialog(PSaleVACoverageDetails.this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // The helper is replaced with one built on the application context before the login row is
        // read again.
        SQLite = new SQLite(getApplicationContext());
        Cursor cursor =SQLite.FetchLoginDetails();
        String JResponce = null;
        if (cursor.moveToFirst()) {
            JResponce = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // The division code comes from the logged-in user, while sfCode and username come from the
        // arguments, so a manager's division is sent with a subordinate's code.
        List<CustomerMe> coustomerlst = new Gson().fromJson(JResponce, type);

        APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        // Every request in this class uses the same action, and the reply carries doctor, chemist
        // and territory figures together.
        data.put("axn", "get/vist_analysis");
        // The visit date is the first day of the stored month for the active range tag. The year
        // and month texts are joined as stored with "-01" appended; an unknown tag sends an empty
        // vst_date.
        if (Dcrdatas.primarysalesselectedtdtag == 0) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_MTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_MTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 1) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_QTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_QTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 2) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_YTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_YTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 3) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_DTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_DTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        }
        data.put("vst_date", Fromdateval);
        data.put("divisionCode", coustomerlst.get(0).getDivisionCode());
        data.put("sfCode", sfcode);
        data.put("username", unmae);

        Log.d("Request", String.valueOf(data));
        AppConfig.getInstance(getApplicationContext());
        // The base URL comes from AppConfig and the parameters are sent in a map. enqueue runs the
        // call off the main thread, and Retrofit on Android delivers the callbacks on the main
        // thread, so the view updates below are allowed.
        Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getBaseurl(), data);
        call1.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("Response:Code", response.code() + " - " + response.toString() );
                // Only 200 and 201 count as success. Any other status just closes the dialog and
                // logs the status.
                if (response.code() == 200 || response.code() == 201) {
                    Log.d("Response:Result", String.valueOf(response.body().toString()));
                    try {
                        // The Gson JsonArray is turned back into text and reparsed with org.json.
                        // Element 0 holds every figure. An empty array throws JSONException, which
                        // is caught below.
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        // optString returns "" for a missing key, so missing counts show as blank
                        // cards rather than failing.
                        String ttl = jsonObject.optString("ttl");
                        ttlhd.setText("Doctors Total") ;
                        ttltx.setText(ttl);
                        String met = jsonObject.optString("met");
                        methd.setText("Doctors Met") ;
                        mettx.setText(met);
                        String seen = jsonObject.optString("seen");
                        seenhd.setText("Doctors Seen") ;
                        seentx.setText(seen);
                        String msd = jsonObject.optString("msd");
                        msdhd.setText("Doctors Missed") ;
                        msdtx.setText(msd);

                        // The percentages are read as strings here and parsed one chart at a time
                        // further down.
                        String msd_prcnt = jsonObject.optString("msd_prcnt");
                        String coverage = jsonObject.optString("coverage");
                        String callavg = jsonObject.optString("call_avg");
                        String rpt_coverage = jsonObject.optString("rpt_coverage");
                        String multi_coverage = jsonObject.optString("Multi_coverage");

                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
                        String month_name = month_date.format(calendar.getTime());
                        // The visibility is set again in case another path hid these views.
                        pichtxt2.setVisibility(View.VISIBLE);
                        pichtxt3.setVisibility(View.VISIBLE);
                        pichtxt4.setVisibility(View.VISIBLE);
                        pieChart2.setVisibility(View.VISIBLE);
                        pieChart3.setVisibility(View.VISIBLE);
                        pieChart4.setVisibility(View.VISIBLE);
                        cr2.setVisibility(View.VISIBLE);
                        cr3.setVisibility(View.VISIBLE);
                        cr4.setVisibility(View.VISIBLE);
                        // The first colour fills the value slice and the second fills the
                        // remainder slice, in the order the entries are added.
                        ArrayList<Integer> colors=new ArrayList<Integer>();
                        colors.add(Color.rgb(246, 99, 9));
                        colors.add(Color.rgb(229, 231, 233));
                        // Float.parseFloat throws NumberFormatException for "", so a missing
                        // coverage key ends the render here. That exception is caught below.
                        Float getpichartdata0= Float.parseFloat(coverage);
                        // Formats using the default locale with two decimals. For example, 62.5
                        // gives "62.50", and the center text becomes "62.50%".
                        String formattedText = String.format("%.2f", getpichartdata0);

                        String   piecentxt = formattedText + "%";
                        // The remainder slice makes the two slices add up to 100. For coverage
                        // 62.5 it is 37.5, so percent mode shows the same 62.5 share.
                        Float getpichartdata9=100 - getpichartdata0;
                        ArrayList<PieEntry> pichartdata=new ArrayList<>();
                        pichartdata.clear();
                        // All four charts are cleared first, so data from the previous member does
                        // not stay on a chart whose parse fails later in this block.
                        pieChart1.clear();
                        pieChart2.clear();
                        pieChart3.clear();
                        pieChart4.clear();
                        pichartdata.add(new PieEntry(getpichartdata0,""));
                        pichartdata.add(new PieEntry(getpichartdata9,""));
                        chartdataset = new PieDataSet(pichartdata,"");
                        chartdata = new PieData(chartdataset);
                        // With usePercentValues each slice is shown as a share of the total.
                        // Because the total is 100, that share equals the raw value.
                        chartdata.setValueFormatter(new PercentFormatter());
                        pieChart1.setData(chartdata);
                        pieChart1.setUsePercentValues(true);
                        pieChart1.setDrawHoleEnabled(true);
                        pieChart1.setCenterTextSize(15f);
                        pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                        pieChart1.setTransparentCircleRadius(40f);
                        // The hole radius (72) is larger than the transparent circle radius (40),
                        // and the center text inside the hole carries the figure.
                        pieChart1.setHoleRadius(72f);
                        chartdataset.setColors(colors);
                        // Text size 0 hides the slice labels, so the only on-chart number is the
                        // center text.
                        chartdata.setValueTextSize(0f);
                        chartdata.setValueTextColor(Color.WHITE);
                        // Animates both axes over 1400 ms. The chart is redrawn as the animation
                        // runs.
                        pieChart1.animateXY(1400,1400);
                        pieChart1.setCenterText(piecentxt);
                        pieChart1.getDescription().setEnabled(false);
                        Legend l = pieChart1.getLegend();
                        l.setEnabled(false);
                        // The label under the chart repeats the center text. Only this network
                        // path sets these labels; the cached renders leave them as they are.
                        pichtxt1.setText("Coverage " + piecentxt);
                        pieChart1.invalidate();
                        //PiChart2Part

                        Float getpichartdata10= Float.parseFloat(multi_coverage);
                        String   piecentxt1 = String.format("%.2f", getpichartdata10);
                        Float getpichartdata19=100 - getpichartdata10;
                        ArrayList<PieEntry> pichartdata1=new ArrayList<>();
                        pichartdata1.add(new PieEntry(getpichartdata10,""));
                        pichartdata1.add(new PieEntry(getpichartdata19,""));
                        ArrayList<Integer> colors1=new ArrayList<Integer>();
                        colors1.add(Color.rgb(84, 15, 196));
                        colors1.add(Color.rgb(229, 231, 233));
                        chartdataset1 = new PieDataSet(pichartdata1,"");
                        chartdata1 = new PieData(chartdataset1);
                        chartdata1.setValueFormatter(new PercentFormatter());
                        pieChart2.setData(chartdata1);
                        pieChart2.setUsePercentValues(true);
                        pieChart2.setDrawHoleEnabled(true);
                        pieChart2.setTransparentCircleRadius(40f);
                        pieChart2.setHoleRadius(72f);
                        pieChart2.setCenterTextSize(15f);
                        pieChart2.setCenterTextColor(Color.rgb(84, 15, 196));
                        chartdataset1.setColors(colors1);
                        chartdata1.setValueTextSize(0f);
                        chartdata1.setValueTextColor(Color.WHITE);
                        pieChart2.animateXY(1400,1400);
                        // The percent sign is added at display time here, whereas chart 1 builds
                        // it into piecentxt beforehand.
                        pieChart2.setCenterText(piecentxt1 + "%");
                        pieChart2.getDescription().setEnabled(false);
                        Legend l1 = pieChart2.getLegend();
                        l1.setEnabled(false);
                        pichtxt2.setText("Multi Coverage " + piecentxt1 + "%");

                        ArrayList<Integer> colors2=new ArrayList<Integer>();
                        colors2.add(Color.rgb(15, 77, 196));
                        colors2.add(Color.rgb(229, 231, 233));
                        // Chart 3 plots msd_prcnt. For example, 20 gives slices of 20 and 80.
                        Float getpichartdata20= Float.parseFloat(msd_prcnt);
                        String   piecentxt2 = String.format("%.2f", getpichartdata20);
                        Float getpichartdata29=100 - getpichartdata20;
                        ArrayList<PieEntry> pichartdata2=new ArrayList<>();
                        pichartdata2.add(new PieEntry(getpichartdata20,""));
                        pichartdata2.add(new PieEntry(getpichartdata29,""));
                        chartdataset2 = new PieDataSet(pichartdata2,"");
                        chartdata2 = new PieData(chartdataset2);
                        chartdata2.setValueFormatter(new PercentFormatter());
                        pieChart3.setData(chartdata2);
                        pieChart3.setUsePercentValues(true);
                        pieChart3.setDrawHoleEnabled(true);
                        pieChart3.setTransparentCircleRadius(40f);
                        pieChart3.setHoleRadius(72f);
                        chartdataset2.setColors(colors2);
                        chartdata2.setValueTextSize(0f);
                        pieChart3.setCenterTextSize(15f);
                        pieChart3.setCenterTextColor(Color.rgb(15, 77, 196));
                        chartdata2.setValueTextColor(Color.WHITE);
                        pieChart3.animateXY(1400,1400);
                        pieChart3.setCenterText(piecentxt2+"%");
                        pieChart3.getDescription().setEnabled(false);
                        Legend l2 = pieChart3.getLegend();
                        l2.setEnabled(false);
                        pichtxt3.setText("Missed " + piecentxt2 +"%");

                        ArrayList<Integer> colors3=new ArrayList<Integer>();
                        colors3.add(Color.rgb(14, 231, 10));
                        colors3.add(Color.rgb(229, 231, 233));
                        // Chart 4 plots rpt_coverage, with the same two-slice layout as the other
                        // charts.
                        Float getpichartdata30= Float.parseFloat(rpt_coverage);
                        String   piecentxt3 = String.format("%.2f", getpichartdata30);
                        Float getpichartdata39=100 - getpichartdata30;
                        ArrayList<PieEntry> pichartdata3=new ArrayList<>();
                        pichartdata3.add(new PieEntry(getpichartdata30,""));
                        pichartdata3.add(new PieEntry(getpichartdata39,""));
                        pieChart4.setUsePercentValues(true);
                        pieChart4.setCenterTextSize(15f);
                        pieChart4.setCenterTextColor(Color.rgb(14, 231, 10));
                        chartdataset3 = new PieDataSet(pichartdata3,"");
                        chartdata3 = new PieData(chartdataset3);
                        chartdata3.setValueFormatter(new PercentFormatter());
                        pieChart4.setData(chartdata3);
                        pieChart4.setDrawHoleEnabled(true);
                        pieChart4.setTransparentCircleRadius(40f);
                        pieChart4.setHoleRadius(72f);
                        chartdataset3.setColors(colors3);
                        chartdata3.setValueTextSize(0f);
                        chartdata3.setValueTextColor(Color.WHITE);
                        pieChart4.animateXY(1400,1400);
                        pieChart4.setCenterText(piecentxt3+"%");
                        pieChart4.getDescription().setEnabled(false);
                        Legend l3 = pieChart4.getLegend();
                        l3.setEnabled(false);
                        pichtxt4.setText("Repeated " + piecentxt3 +"%");
                        // Cache the response so the tab switches can render it without a new request.
                        Shared_Preference_Common.putMCLCoverageData(PSaleVACoverageDetails.this, response.body().toString());
                        // The adapter is set again after the reply is cached, which returns the
                        // pager to its first page with this member's figures.
                        vp.setAdapter(PSaleVAPagerAdaptor);
                        vp.addOnPageChangeListener(viewPagerPageChangeListener);

                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The dialog is dismissed after the try block, so it closes whether or not
                    // parsing succeeded.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("Response:Error", "Error");
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Log.d("Response:Failure", t.toString());
            }
        });
    }
    /**
     * Redraws the four doctor cards and all four doctor charts from the cached reply. It reads
     * team or self keys depending on Dcrdatas.Psales_Selected_Tab. No request is made, and the
     * labels under the charts are left unchanged.
     */
    public void GetDocAllDetails() {
        ProgressDialog mProgressDialog = new ProgressDialog(PSaleVACoverageDetails.this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        try {
            // This is the reply text that GettingFirstTimeLoadData cached. Text that is not a JSON
            // array throws JSONException, and the screen stays as it was.
            String JResponnce =  Shared_Preference_Common.getMCLCoverageData(PSaleVACoverageDetails.this);
            JSONArray jsonArray = new JSONArray(JResponnce);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // The mode flag is compared case-insensitively. Any value other than "Team" falls
            // through to the self keys.
            if(Dcrdatas.Psales_Selected_Tab.equalsIgnoreCase("Team")){
                // The team branch reads the same unprefixed keys as the network load, so it
                // reproduces that render apart from the labels.
                String ttl = jsonObject.optString("ttl");
                ttlhd.setText("Doctors Total") ;
                ttltx.setText(ttl);

                String met = jsonObject.optString("met");
                methd.setText("Doctors Met") ;
                mettx.setText(met);
                String seen = jsonObject.optString("seen");
                seenhd.setText("Doctors Seen") ;
                seentx.setText(seen);
                String msd = jsonObject.optString("msd");
                msdhd.setText("Doctors Missed") ;
                msdtx.setText(msd);
                String coverage = jsonObject.optString("coverage");
                String multi_coverage = jsonObject.optString("Multi_coverage");
                String msd_prcnt = jsonObject.optString("msd_prcnt");
                String rpt_coverage = jsonObject.optString("rpt_coverage");
                String callavg = jsonObject.optString("call_avg");
                //PiChart1Part

                pieChart2.setVisibility(View.VISIBLE);
                pieChart3.setVisibility(View.VISIBLE);
                pieChart4.setVisibility(View.VISIBLE);

                ArrayList<Integer> colors=new ArrayList<Integer>();
                colors.add(Color.rgb(246, 99, 9));
                colors.add(Color.rgb(229, 231, 233));
                // The same two-slice arithmetic as the network path: coverage 40 gives slices 40
                // and 60 and the center text "40.00%".
                Float getpichartdata0= Float.parseFloat(coverage);
                String   piecentxt = String.format("%.2f", getpichartdata0);
                Float getpichartdata9=100 - getpichartdata0;
                ArrayList<PieEntry> pichartdata=new ArrayList<>();
                pichartdata.add(new PieEntry(getpichartdata0,""));
                pichartdata.add(new PieEntry(getpichartdata9,""));
                chartdataset = new PieDataSet(pichartdata,"");
                chartdata = new PieData(chartdataset);
                chartdata.setValueFormatter(new PercentFormatter());
                pieChart1.setData(chartdata);
                pieChart1.setUsePercentValues(true);
                pieChart1.setDrawHoleEnabled(true);
                pieChart1.setCenterTextSize(15f);
                pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                pieChart1.setTransparentCircleRadius(40f);
                pieChart1.setHoleRadius(72f);
                chartdataset.setColors(colors);
                chartdata.setValueTextSize(0f);
                chartdata.setValueTextColor(Color.WHITE);
                pieChart1.animateXY(1400,1400);
                // Here the percent sign is added at display time, and the result matches the
                // network path's "62.50%" form.
                pieChart1.setCenterText(piecentxt +"%");
                pieChart1.getDescription().setEnabled(false);
                Legend l = pieChart1.getLegend();
                l.setEnabled(false);
                //PiChart.2Part
                Float getpichartdata10= Float.parseFloat(multi_coverage);
                String   piecentxt1 = String.format("%.2f", getpichartdata10);
                Float getpichartdata19=100 - getpichartdata10;
                ArrayList<PieEntry> pichartdata1=new ArrayList<>();
                pichartdata1.add(new PieEntry(getpichartdata10,""));
                pichartdata1.add(new PieEntry(getpichartdata19,""));
                ArrayList<Integer> colors1=new ArrayList<Integer>();
                colors1.add(Color.rgb(84, 15, 196));
                colors1.add(Color.rgb(229, 231, 233));
                chartdataset1 = new PieDataSet(pichartdata1,"");
                chartdata1 = new PieData(chartdataset1);
                chartdata1.setValueFormatter(new PercentFormatter());
                pieChart2.setData(chartdata1);
                pieChart2.setUsePercentValues(true);
                pieChart2.setDrawHoleEnabled(true);
                pieChart2.setTransparentCircleRadius(40f);
                pieChart2.setHoleRadius(72f);
                pieChart2.setCenterTextSize(15f);
                pieChart2.setCenterTextColor(Color.rgb(84, 15, 196));
                chartdataset1.setColors(colors1);
                chartdata1.setValueTextSize(0f);
                chartdata1.setValueTextColor(Color.WHITE);
                pieChart2.animateXY(1400,1400);
                pieChart2.setCenterText(piecentxt1 + "%");
                pieChart2.getDescription().setEnabled(false);
                Legend l1 = pieChart2.getLegend();
                l1.setEnabled(false);
                //PiChart1.3Part
                ArrayList<Integer> colors2=new ArrayList<Integer>();
                colors2.add(Color.rgb(15, 77, 196));
                colors2.add(Color.rgb(229, 231, 233));
                Float getpichartdata20= Float.parseFloat(msd_prcnt);
                String   piecentxt2 = String.format("%.2f", getpichartdata20);
                Float getpichartdata29=100 - getpichartdata20;
                ArrayList<PieEntry> pichartdata2=new ArrayList<>();
                pichartdata2.add(new PieEntry(getpichartdata20,""));
                pichartdata2.add(new PieEntry(getpichartdata29,""));
                chartdataset2 = new PieDataSet(pichartdata2,"");
                chartdata2 = new PieData(chartdataset2);
                chartdata2.setValueFormatter(new PercentFormatter());
                pieChart3.setData(chartdata2);
                pieChart3.setUsePercentValues(true);
                pieChart3.setDrawHoleEnabled(true);
                pieChart3.setTransparentCircleRadius(40f);
                pieChart3.setHoleRadius(72f);
                chartdataset2.setColors(colors2);
                chartdata2.setValueTextSize(0f);
                pieChart3.setCenterTextSize(15f);
                pieChart3.setCenterTextColor(Color.rgb(15, 77, 196));
                chartdata2.setValueTextColor(Color.WHITE);
                pieChart3.animateXY(1400,1400);
                pieChart3.setCenterText(piecentxt2+"%");
                pieChart3.getDescription().setEnabled(false);
                Legend l2 = pieChart3.getLegend();
                l2.setEnabled(false);
                //PiChart1.4Part
                ArrayList<Integer> colors3=new ArrayList<Integer>();
                colors3.add(Color.rgb(14, 231, 10));
                colors3.add(Color.rgb(229, 231, 233));
                Float getpichartdata30= Float.parseFloat(rpt_coverage);
                String   piecentxt3 = String.format("%.2f", getpichartdata30);
                Float getpichartdata39=100 - getpichartdata30;
                ArrayList<PieEntry> pichartdata3=new ArrayList<>();
                pichartdata3.add(new PieEntry(getpichartdata30,""));
                pichartdata3.add(new PieEntry(getpichartdata39,""));
                pieChart4.setUsePercentValues(true);
                pieChart4.setCenterTextSize(15f);
                pieChart4.setCenterTextColor(Color.rgb(14, 231, 10));
                chartdataset3 = new PieDataSet(pichartdata3,"");
                chartdata3 = new PieData(chartdataset3);
                chartdata3.setValueFormatter(new PercentFormatter());
                pieChart4.setData(chartdata3);
                pieChart4.setDrawHoleEnabled(true);
                pieChart4.setTransparentCircleRadius(40f);
                pieChart4.setHoleRadius(72f);
                chartdataset3.setColors(colors3);
                chartdata3.setValueTextSize(0f);
                chartdata3.setValueTextColor(Color.WHITE);
                pieChart4.animateXY(1400,1400);
                pieChart4.setCenterText(piecentxt3+"%");
                pieChart4.getDescription().setEnabled(false);
                Legend l3 = pieChart4.getLegend();
                l3.setEnabled(false);
            }else{
                // The self branch reads self_-prefixed keys for the counts. Multi coverage uses
                // the key "Self_Multi_coverage" with a capital S.
                String ttl = jsonObject.optString("self_ttl");
                ttlhd.setText("Doctors Total") ;
                ttltx.setText(ttl);

                String met = jsonObject.optString("self_met");
                methd.setText("Doctors Met") ;
                mettx.setText(met);
                String seen = jsonObject.optString("self_seen");
                seenhd.setText("Doctors Seen") ;
                seentx.setText(seen);
                String msd = jsonObject.optString("self_msd");
                msdhd.setText("Doctors Missed") ;
                msdtx.setText(msd);
                // A missing self key gives "", Float.parseFloat then throws, and the catch below
                // stops the render at that chart.
                String coverage = jsonObject.optString("self_coverage");
                String multi_coverage = jsonObject.optString("Self_Multi_coverage");
                String msd_prcnt = jsonObject.optString("self_msd_prcnt");
                String rpt_coverage = jsonObject.optString("self_rpt_coverage");
                String callavg = jsonObject.optString("self_call_avg");

                //PiChart1Part
                pieChart2.setVisibility(View.VISIBLE);
                pieChart3.setVisibility(View.VISIBLE);
                pieChart4.setVisibility(View.VISIBLE);

                ArrayList<Integer> colors=new ArrayList<Integer>();
                colors.add(Color.rgb(246, 99, 9));
                colors.add(Color.rgb(229, 231, 233));
                Float getpichartdata0= Float.parseFloat(coverage);
                String   piecentxt = String.format("%.2f", getpichartdata0);
                Float getpichartdata9=100 - getpichartdata0;
                ArrayList<PieEntry> pichartdata=new ArrayList<>();
                pichartdata.add(new PieEntry(getpichartdata0,""));
                pichartdata.add(new PieEntry(getpichartdata9,""));
                chartdataset = new PieDataSet(pichartdata,"");
                chartdata = new PieData(chartdataset);
                chartdata.setValueFormatter(new PercentFormatter());
                pieChart1.setData(chartdata);
                pieChart1.setUsePercentValues(true);
                pieChart1.setDrawHoleEnabled(true);
                pieChart1.setCenterTextSize(15f);
                pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                pieChart1.setTransparentCircleRadius(40f);
                pieChart1.setHoleRadius(72f);
                chartdataset.setColors(colors);
                chartdata.setValueTextSize(0f);
                chartdata.setValueTextColor(Color.WHITE);
                pieChart1.animateXY(1400,1400);
                pieChart1.setCenterText(piecentxt +"%");
                pieChart1.getDescription().setEnabled(false);
                Legend l = pieChart1.getLegend();
                l.setEnabled(false);
                //PiChart.2Part
                Float getpichartdata10= Float.parseFloat(multi_coverage);
                String   piecentxt1 = String.format("%.2f", getpichartdata10);
                Float getpichartdata19=100 - getpichartdata10;
                ArrayList<PieEntry> pichartdata1=new ArrayList<>();
                pichartdata1.add(new PieEntry(getpichartdata10,""));
                pichartdata1.add(new PieEntry(getpichartdata19,""));
                ArrayList<Integer> colors1=new ArrayList<Integer>();
                colors1.add(Color.rgb(84, 15, 196));
                colors1.add(Color.rgb(229, 231, 233));
                chartdataset1 = new PieDataSet(pichartdata1,"");
                chartdata1 = new PieData(chartdataset1);
                chartdata1.setValueFormatter(new PercentFormatter());
                pieChart2.setData(chartdata1);
                pieChart2.setUsePercentValues(true);
                pieChart2.setDrawHoleEnabled(true);
                pieChart2.setTransparentCircleRadius(40f);
                pieChart2.setHoleRadius(72f);
                pieChart2.setCenterTextSize(15f);
                pieChart2.setCenterTextColor(Color.rgb(84, 15, 196));
                chartdataset1.setColors(colors1);
                chartdata1.setValueTextSize(0f);
                chartdata1.setValueTextColor(Color.WHITE);
                pieChart2.animateXY(1400,1400);
                pieChart2.setCenterText(piecentxt1 + "%");
                pieChart2.getDescription().setEnabled(false);
                Legend l1 = pieChart2.getLegend();
                l1.setEnabled(false);
                //PiChart1.3Part
                ArrayList<Integer> colors2=new ArrayList<Integer>();
                colors2.add(Color.rgb(15, 77, 196));
                colors2.add(Color.rgb(229, 231, 233));
                Float getpichartdata20= Float.parseFloat(msd_prcnt);
                String   piecentxt2 = String.format("%.2f", getpichartdata20);
                Float getpichartdata29=100 - getpichartdata20;
                ArrayList<PieEntry> pichartdata2=new ArrayList<>();
                pichartdata2.add(new PieEntry(getpichartdata20,""));
                pichartdata2.add(new PieEntry(getpichartdata29,""));
                chartdataset2 = new PieDataSet(pichartdata2,"");
                chartdata2 = new PieData(chartdataset2);
                chartdata2.setValueFormatter(new PercentFormatter());
                pieChart3.setData(chartdata2);
                pieChart3.setUsePercentValues(true);
                pieChart3.setDrawHoleEnabled(true);
                pieChart3.setTransparentCircleRadius(40f);
                pieChart3.setHoleRadius(72f);
                chartdataset2.setColors(colors2);
                chartdata2.setValueTextSize(0f);
                pieChart3.setCenterTextSize(15f);
                pieChart3.setCenterTextColor(Color.rgb(15, 77, 196));
                chartdata2.setValueTextColor(Color.WHITE);
                pieChart3.animateXY(1400,1400);
                pieChart3.setCenterText(piecentxt2+"%");
                pieChart3.getDescription().setEnabled(false);
                Legend l2 = pieChart3.getLegend();
                l2.setEnabled(false);
                //PiChart1.4Part
                ArrayList<Integer> colors3=new ArrayList<Integer>();
                colors3.add(Color.rgb(14, 231, 10));
                colors3.add(Color.rgb(229, 231, 233));
                Float getpichartdata30= Float.parseFloat(rpt_coverage);
                String   piecentxt3 = String.format("%.2f", getpichartdata30);
                Float getpichartdata39=100 - getpichartdata30;
                ArrayList<PieEntry> pichartdata3=new ArrayList<>();
                pichartdata3.add(new PieEntry(getpichartdata30,""));
                pichartdata3.add(new PieEntry(getpichartdata39,""));
                pieChart4.setUsePercentValues(true);
                pieChart4.setCenterTextSize(15f);
                pieChart4.setCenterTextColor(Color.rgb(14, 231, 10));
                chartdataset3 = new PieDataSet(pichartdata3,"");
                chartdata3 = new PieData(chartdataset3);
                chartdata3.setValueFormatter(new PercentFormatter());
                pieChart4.setData(chartdata3);
                pieChart4.setDrawHoleEnabled(true);
                pieChart4.setTransparentCircleRadius(40f);
                pieChart4.setHoleRadius(72f);
                chartdataset3.setColors(colors3);
                chartdata3.setValueTextSize(0f);
                chartdata3.setValueTextColor(Color.WHITE);
                pieChart4.animateXY(1400,1400);
                pieChart4.setCenterText(piecentxt3+"%");
                pieChart4.getDescription().setEnabled(false);
                Legend l3 = pieChart4.getLegend();
                l3.setEnabled(false);

            }

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        // The dialog is shown and dismissed inside the same synchronous call.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    /**
     * Redraws the chemist cards and chart 1 from the cached reply, using C_ or C_Self_ keys by
     * mode. Charts 2 to 4 are not touched, so they keep the doctor data last drawn into them.
     */
    public void GetChemAllDetails() {
        ProgressDialog mProgressDialog = new ProgressDialog(PSaleVACoverageDetails.this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        try {
            String JResponnce =  Shared_Preference_Common.getMCLCoverageData(PSaleVACoverageDetails.this);
            JSONArray jsonArray = new JSONArray(JResponnce);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            if (Dcrdatas.Psales_Selected_Tab.equalsIgnoreCase("Team")) {
                // Team chemist figures come from the C_-prefixed keys in the same cached object as
                // the doctor figures.
                String ttl = jsonObject.optString("C_ttl");
                ttlhd.setText("Chemists Total");
                ttltx.setText(ttl);

                String met = jsonObject.optString("C_met");
                methd.setText("Chemists Met");
                mettx.setText(met);
                String C_seen = jsonObject.optString("C_seen");
                seenhd.setText("Chemists Seen");
                seentx.setText(C_seen);
                // Missed chemists are computed as total minus met rather than read from the reply.
                // For example, C_ttl "40" and C_met "25" show 15. Both must be integer strings;
                // "", or a decimal such as "12.0", throws NumberFormatException.
                int ttlcont = Integer.parseInt(ttl);
                int metcont = Integer.parseInt(met);
                int C_msd = ttlcont - metcont;
                String msd = jsonObject.optString("msd");
                msdhd.setText("Chemists Missed");
                msdtx.setText(String.valueOf(C_msd));
                String coverage = jsonObject.optString("C_coverage");
                String callavg = jsonObject.optString("call_avg");
                // Only chart 1 gets chemist coverage, coloured like the doctor coverage chart.
                ArrayList<Integer> colors = new ArrayList<Integer>();
                colors.add(Color.rgb(246, 99, 9));
                colors.add(Color.rgb(229, 231, 233));
                Float getpichartdata0 = Float.parseFloat(coverage);
                String piecentxt = String.format("%.2f", getpichartdata0);
                Float getpichartdata9 = 100 - getpichartdata0;
                ArrayList<PieEntry> pichartdata = new ArrayList<>();
                pichartdata.add(new PieEntry(getpichartdata0, ""));
                pichartdata.add(new PieEntry(getpichartdata9, ""));
                chartdataset = new PieDataSet(pichartdata, "");
                chartdata = new PieData(chartdataset);
                chartdata.setValueFormatter(new PercentFormatter());
                pieChart1.setData(chartdata);
                pieChart1.setUsePercentValues(true);
                pieChart1.setDrawHoleEnabled(true);
                pieChart1.setTransparentCircleRadius(40f);
                pieChart1.setCenterTextSize(15f);
                pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                pieChart1.setHoleRadius(72f);
                chartdataset.setColors(colors);
                chartdata.setValueTextSize(0f);
                chartdata.setValueTextColor(Color.WHITE);
                pieChart1.animateXY(1400, 1400);
                pieChart1.setCenterText(piecentxt + "%");
                pieChart1.getDescription().setEnabled(false);
                Legend l = pieChart1.getLegend();
                l.setEnabled(false);
            } else {
                // Self chemist figures use the C_Self_ prefix, including for the seen count.
                String ttl = jsonObject.optString("C_Self_ttl");
                ttlhd.setText("Chemists Total");
                ttltx.setText(ttl);

                String met = jsonObject.optString("C_Self_met");
                methd.setText("Chemists Met");
                mettx.setText(met);
                String C_seen = jsonObject.optString("C_Self_seen");
                seenhd.setText("Chemists Seen");
                seentx.setText(C_seen);

                // The same total-minus-met calculation as the team branch, applied to the self
                // counts.
                int ttlcont = Integer.parseInt(ttl);
                int metcont = Integer.parseInt(met);
                int C_msd = ttlcont - metcont;
                msdhd.setText("Chemists Missed");
                msdtx.setText(String.valueOf(C_msd));
                String coverage = jsonObject.optString("C_Self_coverage");
                String callavg = jsonObject.optString("C_Self_call_avg");
                ArrayList<Integer> colors = new ArrayList<Integer>();
                colors.add(Color.rgb(246, 99, 9));
                colors.add(Color.rgb(229, 231, 233));
                Float getpichartdata0 = Float.parseFloat(coverage);
                String piecentxt = String.format("%.2f", getpichartdata0);
                Float getpichartdata9 = 100 - getpichartdata0;
                ArrayList<PieEntry> pichartdata = new ArrayList<>();
                pichartdata.add(new PieEntry(getpichartdata0, ""));
                pichartdata.add(new PieEntry(getpichartdata9, ""));
                chartdataset = new PieDataSet(pichartdata, "");
                chartdata = new PieData(chartdataset);
                chartdata.setValueFormatter(new PercentFormatter());
                pieChart1.setData(chartdata);
                pieChart1.setUsePercentValues(true);
                pieChart1.setDrawHoleEnabled(true);
                pieChart1.setTransparentCircleRadius(40f);
                pieChart1.setCenterTextSize(15f);
                pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                pieChart1.setHoleRadius(72f);
                chartdataset.setColors(colors);
                chartdata.setValueTextSize(0f);
                chartdata.setValueTextColor(Color.WHITE);
                pieChart1.animateXY(1400, 1400);
                pieChart1.setCenterText(piecentxt + "%");
                pieChart1.getDescription().setEnabled(false);
                Legend l = pieChart1.getLegend();
                l.setEnabled(false);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    /**
     * Redraws the territory cards and chart 1 from the cached reply. It ignores the Team/Self
     * flag, so both modes show the same terr_ keys.
     */
    public void GetTerritoryAllDetails() {
        ProgressDialog mProgressDialog = new ProgressDialog(PSaleVACoverageDetails.this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        try {
            String jsonResponseq =  Shared_Preference_Common.getMCLCoverageData(PSaleVACoverageDetails.this);
            JSONArray jsonArray = new JSONArray(jsonResponseq);
            JSONObject jsonObject = jsonArray.getJSONObject(0);

            // Territory figures use terr_-prefixed keys in the same cached object.
            String ttl = jsonObject.optString("terr_ttl");
            ttlhd.setText("Territorys Total");
            ttltx.setText(ttl);

            String met = jsonObject.optString("terr_met");
            methd.setText("Territorys Met");
            mettx.setText(met);
            String C_seen = jsonObject.optString("C_seen");
            seenhd.setText("Territorys Seen");
            // The seen card shows the fixed text "No Data" rather than a value from the reply.
            seentx.setText("No Data");
            // Unlike the chemist path, the missed count is taken directly from terr_miss and not
            // computed.
            String VirMiss = jsonObject.optString("terr_miss");
            msdhd.setText("Territorys Missed");
            msdtx.setText(VirMiss);

            // Chart 1 plots terr_coverage. Charts 2 to 4 keep their earlier data.
            String coverage = jsonObject.optString("terr_coverage");
            ArrayList<Integer> colors = new ArrayList<Integer>();
            colors.add(Color.rgb(246, 99, 9));
            colors.add(Color.rgb(229, 231, 233));
            Float getpichartdata0 = Float.parseFloat(coverage);
            String   piecentxt = String.format("%.2f", getpichartdata0);
            Float getpichartdata9 = 100 - getpichartdata0;
            ArrayList<PieEntry> pichartdata = new ArrayList<>();
            pichartdata.add(new PieEntry(getpichartdata0, ""));
            pichartdata.add(new PieEntry(getpichartdata9, ""));
            chartdataset = new PieDataSet(pichartdata, "");
            chartdata = new PieData(chartdataset);
            chartdata.setValueFormatter(new PercentFormatter());
            pieChart1.setData(chartdata);
            pieChart1.setUsePercentValues(true);
            pieChart1.setDrawHoleEnabled(true);
            pieChart1.setTransparentCircleRadius(40f);
            pieChart1.setCenterTextSize(15f);
            pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
            pieChart1.setHoleRadius(72f);
            chartdataset.setColors(colors);
            chartdata.setValueTextSize(0f);
            chartdata.setValueTextColor(Color.WHITE);
            pieChart1.animateXY(1400, 1400);
            pieChart1.setCenterText(piecentxt+"%");
            pieChart1.getDescription().setEnabled(false);
            Legend l = pieChart1.getLegend();
            l.setEnabled(false);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Requests visit analysis for the logged-in user and fills only the four doctor cards. It sets
     * no chart, writes no cache and shows no progress dialog.
     */
    public void GetDocAllDetailsRequest() {
        SQLite = new SQLite(PSaleVACoverageDetails.this);
        Cursor cursor =SQLite.FetchLoginDetails();
        String JResponce = null;
        if (cursor.moveToFirst()) {
            JResponce = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> coustomerlst = new Gson().fromJson(JResponce, type);
        APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        data.put("axn", "get/vist_analysis");
        String val_month = "",val_year = "";
        String Fromdateval="";
        // The date is built in the same way as in GettingFirstTimeLoadData, from the month and
        // year stored for the active range tag.
        if (Dcrdatas.primarysalesselectedtdtag == 0) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_MTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_MTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 1) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_QTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_QTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 2) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_YTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_YTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 3) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_DTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_DTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        }
        data.put("vst_date", Fromdateval);
        data.put("divisionCode", coustomerlst.get(0).getDivisionCode());
        // The user's own code and username are sent, not DataSF and nameof, so a selected
        // subordinate is ignored.
        data.put("sfCode", coustomerlst.get(0).getSFCode());
        data.put("username", coustomerlst.get(0).getUsername());

        Log.d("Request", String.valueOf(data));
        AppConfig.getInstance(getApplicationContext());
        Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getBaseurl(), data);
        call1.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("Response:Code", response.code() + " - " + response.toString() );
                // Only 200 and 201 update the cards. Other codes and failures only log.
                if (response.code() == 200 || response.code() == 201) {
                    Log.d("Response:Result", String.valueOf(response.body().toString()));
                    try {
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String ttl = jsonObject.optString("ttl");
                        ttlhd.setText("Doctors Total") ;
                        ttltx.setText(ttl);


                        String met = jsonObject.optString("met");
                        methd.setText("Doctors Met") ;
                        mettx.setText(met);
                        String seen = jsonObject.optString("seen");
                        seenhd.setText("Doctors Seen") ;
                        seentx.setText(seen);
                        String msd = jsonObject.optString("msd");
                        msdhd.setText("Doctors Missed") ;
                        msdtx.setText(msd);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d("Response:Error", "Error");
                }

            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.d("Response:Failure", t.toString());
            }
        });
    }
    /**
     * Requests visit analysis for the logged-in user and redraws all four doctor charts from the
     * reply. The cards, the labels under the charts and the cache are left as they are.
     */
    public void GetDocCurrentDateRequest() {
        SQLite = new SQLite(getApplicationContext());
        Cursor cursor =SQLite.FetchLoginDetails();
        String JResponce = null;
        if (cursor.moveToFirst()) {
            JResponce = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> coustomerlst = new Gson().fromJson(JResponce, type);
        String val_month = "",val_year = "";
        String Fromdateval="";
        APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        data.put("axn", "get/vist_analysis");
        if (Dcrdatas.primarysalesselectedtdtag == 0) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_MTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_MTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 1) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_QTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_QTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 2) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_YTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_YTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 3) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_DTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_DTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        }
        data.put("vst_date", Fromdateval);
        data.put("divisionCode", coustomerlst.get(0).getDivisionCode());
        data.put("sfCode", coustomerlst.get(0).getSFCode());
        data.put("username", coustomerlst.get(0).getUsername());

        Log.d("Request", String.valueOf(data));
        AppConfig.getInstance(getApplicationContext());
        Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getBaseurl(), data);
        call1.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("Response:Code", response.code() + " - " + response.toString() );
                if (response.code() == 200 || response.code() == 201) {
                    Log.d("Response:Res", String.valueOf(response.body().toString()));
                    try {
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String ttl = jsonObject.optString("ttl");
                        String met = jsonObject.optString("met");
                        String seen = jsonObject.optString("seen");
                        String msd = jsonObject.optString("msd");
                        String msd_prcnt = jsonObject.optString("msd_prcnt");
                        String coverage = jsonObject.optString("coverage");
                        String callavg = jsonObject.optString("call_avg");
                        String rpt_coverage = jsonObject.optString("rpt_coverage");
                        String multi_coverage = jsonObject.optString("Multi_coverage");

                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
                        String month_name = month_date.format(calendar.getTime());
                        // Charts 2 to 4 are made visible, but their cards and labels are not.
                        pieChart2.setVisibility(View.VISIBLE);
                        pieChart3.setVisibility(View.VISIBLE);
                        pieChart4.setVisibility(View.VISIBLE);
                        ArrayList<Integer> colors=new ArrayList<Integer>();
                        colors.add(Color.rgb(246, 99, 9));
                        colors.add(Color.rgb(229, 231, 233));
                        Float getpichartdata0= Float.parseFloat(coverage);
                        // The percent sign is part of piecentxt here, so the center text below
                        // uses it unchanged.
                        String   piecentxt = String.format("%.2f", getpichartdata0) + "%";
                        Float getpichartdata9=100 - getpichartdata0;
                        ArrayList<PieEntry> pichartdata=new ArrayList<>();
                        pichartdata.add(new PieEntry(getpichartdata0,""));
                        pichartdata.add(new PieEntry(getpichartdata9,""));
                        chartdataset = new PieDataSet(pichartdata,"");
                        chartdata = new PieData(chartdataset);
                        chartdata.setValueFormatter(new PercentFormatter());
                        pieChart1.setData(chartdata);
                        pieChart1.setUsePercentValues(true);
                        pieChart1.setDrawHoleEnabled(true);
                        pieChart1.setCenterTextSize(15f);
                        pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                        pieChart1.setTransparentCircleRadius(40f);
                        pieChart1.setHoleRadius(72f);
                        chartdataset.setColors(colors);
                        chartdata.setValueTextSize(0f);
                        chartdata.setValueTextColor(Color.WHITE);
                        pieChart1.animateXY(1400,1400);
                        pieChart1.setCenterText(piecentxt);
                        pieChart1.getDescription().setEnabled(false);
                        Legend l = pieChart1.getLegend();
                        l.setEnabled(false);
                        //PiChart2Part


                        Float getpichartdata10= Float.parseFloat(multi_coverage);
                        // Charts 2 to 4 format without the sign and append "%" when the center
                        // text is set.
                        String   piecentxt1 = String.format("%.2f", getpichartdata10);
                        Float getpichartdata19=100 - getpichartdata10;
                        ArrayList<PieEntry> pichartdata1=new ArrayList<>();
                        pichartdata1.add(new PieEntry(getpichartdata10,""));
                        pichartdata1.add(new PieEntry(getpichartdata19,""));
                        ArrayList<Integer> colors1=new ArrayList<Integer>();
                        colors1.add(Color.rgb(84, 15, 196));
                        colors1.add(Color.rgb(229, 231, 233));

                        chartdataset1 = new PieDataSet(pichartdata1,"");
                        chartdata1 = new PieData(chartdataset1);

                        chartdata1.setValueFormatter(new PercentFormatter());
                        pieChart2.setData(chartdata1);
                        pieChart2.setUsePercentValues(true);
                        pieChart2.setDrawHoleEnabled(true);
                        pieChart2.setTransparentCircleRadius(40f);
                        pieChart2.setHoleRadius(72f);
                        pieChart2.setCenterTextSize(15f);
                        pieChart2.setCenterTextColor(Color.rgb(84, 15, 196));
                        chartdataset1.setColors(colors1);
                        chartdata1.setValueTextSize(0f);
                        chartdata1.setValueTextColor(Color.WHITE);
                        pieChart2.animateXY(1400,1400);
                        pieChart2.setCenterText(piecentxt1 + "%");
                        pieChart2.getDescription().setEnabled(false);
                        Legend l1 = pieChart2.getLegend();
                        l1.setEnabled(false);
                        //PiChart1.3Part
                        ArrayList<Integer> colors2=new ArrayList<Integer>();
                        colors2.add(Color.rgb(15, 77, 196));
                        colors2.add(Color.rgb(229, 231, 233));
                        Float getpichartdata20= Float.parseFloat(msd_prcnt);
                        String   piecentxt2 = String.format("%.2f", getpichartdata20);
                        Float getpichartdata29=100 - getpichartdata20;
                        ArrayList<PieEntry> pichartdata2=new ArrayList<>();
                        pichartdata2.add(new PieEntry(getpichartdata20,""));
                        pichartdata2.add(new PieEntry(getpichartdata29,""));
                        chartdataset2 = new PieDataSet(pichartdata2,"");
                        chartdata2 = new PieData(chartdataset2);
                        chartdata2.setValueFormatter(new PercentFormatter());
                        pieChart3.setData(chartdata2);
                        pieChart3.setUsePercentValues(true);
                        pieChart3.setDrawHoleEnabled(true);
                        pieChart3.setTransparentCircleRadius(40f);
                        pieChart3.setHoleRadius(72f);
                        chartdataset2.setColors(colors2);
                        chartdata2.setValueTextSize(0f);
                        pieChart3.setCenterTextSize(15f);
                        pieChart3.setCenterTextColor(Color.rgb(15, 77, 196));
                        chartdata2.setValueTextColor(Color.WHITE);
                        pieChart3.animateXY(1400,1400);
                        pieChart3.setCenterText(piecentxt2 + "%");
                        pieChart3.getDescription().setEnabled(false);
                        Legend l2 = pieChart3.getLegend();
                        l2.setEnabled(false);
                        //PiChart1.4Part
                        ArrayList<Integer> colors3=new ArrayList<Integer>();
                        colors3.add(Color.rgb(14, 231, 10));
                        colors3.add(Color.rgb(229, 231, 233));
                        Float getpichartdata30= Float.parseFloat(rpt_coverage);
                        String   piecentxt3 = String.format("%.2f", getpichartdata30);
                        Float getpichartdata39=100 - getpichartdata30;
                        ArrayList<PieEntry> pichartdata3=new ArrayList<>();
                        pichartdata3.add(new PieEntry(getpichartdata30,""));
                        pichartdata3.add(new PieEntry(getpichartdata39,""));
                        pieChart4.setUsePercentValues(true);
                        pieChart4.setCenterTextSize(15f);
                        pieChart4.setCenterTextColor(Color.rgb(14, 231, 10));
                        chartdataset3 = new PieDataSet(pichartdata3,"");
                        chartdata3 = new PieData(chartdataset3);
                        chartdata3.setValueFormatter(new PercentFormatter());
                        pieChart4.setData(chartdata3);
                        pieChart4.setDrawHoleEnabled(true);
                        pieChart4.setTransparentCircleRadius(40f);
                        pieChart4.setHoleRadius(72f);
                        chartdataset3.setColors(colors3);
                        chartdata3.setValueTextSize(0f);
                        chartdata3.setValueTextColor(Color.WHITE);
                        pieChart4.animateXY(1400,1400);
                        pieChart4.setCenterText(piecentxt3 + "%");
                        pieChart4.getDescription().setEnabled(false);
                        Legend l3 = pieChart4.getLegend();
                        l3.setEnabled(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d("Response:Error", "Error");
                }

            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.d("Response:Failure", t.toString());
            }
        });
    }
    /**
     * Requests visit analysis for the logged-in user and fills only the chemist cards. Missed is
     * computed as in the cached chemist render; no chart or cache is touched.
     */
    public void GetChemAllDetailsRequest() {

        SQLite = new SQLite(PSaleVACoverageDetails.this);
        Cursor cursor =SQLite.FetchLoginDetails();
        String JResponce = null;
        if (cursor.moveToFirst()) {
            JResponce = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> coustomerlst = new Gson().fromJson(JResponce, type);
        APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        data.put("axn", "get/vist_analysis");
        String val_month = "",val_year = "";
        String Fromdateval="";
        if (Dcrdatas.primarysalesselectedtdtag == 0) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_MTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_MTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 1) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_QTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_QTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 2) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_YTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_YTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 3) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_DTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_DTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        }
        data.put("vst_date", Fromdateval);
        data.put("divisionCode", coustomerlst.get(0).getDivisionCode());
        data.put("sfCode", coustomerlst.get(0).getSFCode());
        data.put("username", coustomerlst.get(0).getUsername());
        Log.d("Request", String.valueOf(data));
        AppConfig.getInstance(getApplicationContext());
        Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getBaseurl(), data);
        call1.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("Response:Code", response.code() + " - " + response.toString() );
                if (response.code() == 200 || response.code() == 201) {
                    Log.d("Response:Result", String.valueOf(response.body().toString()));
                    try {
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        String ttl = jsonObject.optString("C_ttl");
                        ttlhd.setText("Chemists Total");
                        ttltx.setText(ttl);

                        String met = jsonObject.optString("C_met");
                        methd.setText("Chemists Met");
                        mettx.setText(met);
                        String C_seen = jsonObject.optString("C_seen");
                        seenhd.setText("Chemists Seen");
                        seentx.setText(C_seen);
                        // C_ttl "30" and C_met "18" give a missed count of 12. Both values must be
                        // integer strings for Integer.parseInt.
                        int ttlcont = Integer.parseInt(ttl);
                        int metcont = Integer.parseInt(met);
                        int C_msd = ttlcont - metcont;
                        String msd = jsonObject.optString("msd");
                        msdhd.setText("Chemists Missed");
                        msdtx.setText(String.valueOf(C_msd));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d("Response:Error", "Error");
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.d("Response:Failure", t.toString());
            }
        });
    }
    /**
     * Requests visit analysis for the logged-in user and redraws chart 1 with C_coverage. The
     * chemist counts are parsed here but the cards are not updated.
     */
    public void GetChemCurrentDateRequest(){
        SQLite = new SQLite(getApplicationContext());
        Cursor cursor =SQLite.FetchLoginDetails();
        String JResponce = null;
        if (cursor.moveToFirst()) {
            JResponce = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> coustomerlst = new Gson().fromJson(JResponce, type);
        APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        data.put("axn", "get/vist_analysis");
        String val_month = "",val_year = "";
        String Fromdateval="";
        if (Dcrdatas.primarysalesselectedtdtag == 0) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_MTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_MTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 1) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_QTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_QTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 2) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_YTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_YTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 3) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_DTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_DTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        }
        data.put("vst_date", Fromdateval);
        data.put("divisionCode", coustomerlst.get(0).getDivisionCode());
        data.put("sfCode", coustomerlst.get(0).getSFCode());
        data.put("username", coustomerlst.get(0).getUsername());
        Log.d("Request", String.valueOf(data));
        AppConfig.getInstance(getApplicationContext());
        Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getBaseurl(), data);
        call1.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("Response:Code", response.code() + " - " + response.toString() );
                if (response.code() == 200 || response.code() == 201) {
                    Log.d("Response:Result", String.valueOf(response.body().toString()));
                    try {
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        String ttl = jsonObject.optString("C_ttl");
                        String met = jsonObject.optString("C_met");
                        String C_seen = jsonObject.optString("C_seen");
                        int ttlcont = Integer.parseInt(ttl);
                        int metcont = Integer.parseInt(met);
                        int C_msd = ttlcont - metcont;
                        String coverage = jsonObject.optString("C_coverage");
                        String callavg = jsonObject.optString("call_avg");

                        ArrayList<Integer> colors=new ArrayList<Integer>();
                        colors.add(Color.rgb(246, 99, 9));
                        colors.add(Color.rgb(229, 231, 233));
                        // Chemist coverage uses the same two-slice arithmetic: 75 gives slices 75
                        // and 25 and the center text "75.00%".
                        Float getpichartdata0= Float.parseFloat(coverage);
                        String   piecentxt = String.format("%.2f", getpichartdata0) + "%";
                        Float getpichartdata9=100 - getpichartdata0;
                        ArrayList<PieEntry> pichartdata=new ArrayList<>();
                        pichartdata.add(new PieEntry(getpichartdata0,""));
                        pichartdata.add(new PieEntry(getpichartdata9,""));
                        chartdataset = new PieDataSet(pichartdata,"");
                        chartdata = new PieData(chartdataset);
                        chartdata.setValueFormatter(new PercentFormatter());
                        pieChart1.setData(chartdata);
                        pieChart1.setUsePercentValues(true);
                        pieChart1.setDrawHoleEnabled(true);
                        pieChart1.setTransparentCircleRadius(40f);
                        pieChart1.setCenterTextSize(15f);
                        pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                        pieChart1.setHoleRadius(72f);
                        chartdataset.setColors(colors);
                        chartdata.setValueTextSize(0f);
                        chartdata.setValueTextColor(Color.WHITE);
                        pieChart1.animateXY(1400,1400);
                        pieChart1.setCenterText(piecentxt);
                        pieChart1.getDescription().setEnabled(false);
                        Legend l = pieChart1.getLegend();
                        l.setEnabled(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d("Response:Error", "Error");
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.d("Response:Failure", t.toString());
            }
        });
    }
    /**
     * Requests visit analysis for the logged-in user and fills only the territory cards, with "No
     * Data" on the seen card as in the cached territory render.
     */
    public void GetTerritoryAllDetailsRequest(){
        SQLite = new SQLite(getApplicationContext());
        Cursor cursor =SQLite.FetchLoginDetails();
        String JResponce = null;
        if (cursor.moveToFirst()) {
            JResponce = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> coustomerlst = new Gson().fromJson(JResponce, type);
        APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        data.put("axn", "get/vist_analysis");
        String val_month = "",val_year = "";
        String Fromdateval="";
        if (Dcrdatas.primarysalesselectedtdtag == 0) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_MTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_MTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 1) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_QTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_QTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 2) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_YTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_YTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 3) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_DTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_DTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        }
        data.put("vst_date", Fromdateval);
        data.put("divisionCode", coustomerlst.get(0).getDivisionCode());
        data.put("sfCode", coustomerlst.get(0).getSFCode());
        data.put("username", coustomerlst.get(0).getUsername());
        Log.d("Request", String.valueOf(data));
        AppConfig.getInstance(getApplicationContext());
        Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getBaseurl(), data);
        call1.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("Response:Code", response.code() + " - " + response.toString() );
                if (response.code() == 200 || response.code() == 201) {
                    Log.d("Response:Result", String.valueOf(response.body().toString()));
                    try {
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        String ttl = jsonObject.optString("terr_ttl");
                        ttlhd.setText("Territorys Total");
                        ttltx.setText(ttl);

                        String met = jsonObject.optString("terr_met");
                        methd.setText("Territorys Met");
                        mettx.setText(met);
                        String C_seen = jsonObject.optString("C_seen");
                        seenhd.setText("Territorys Seen");
                        // The seen card uses the same fixed "No Data" text as
                        // GetTerritoryAllDetails.
                        seentx.setText("No Data");
                        String VirMiss = jsonObject.optString("terr_miss");
                        msdhd.setText("Territorys Missed");
                        msdtx.setText(VirMiss);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d("Response:Error", "Error");
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.d("Response:Failure", t.toString());
            }
        });
    }
    /**
     * Requests visit analysis for the logged-in user and redraws chart 1 from terr_coverage. The
     * territory cards are left as they are.
     */
    public void GetTerritoryCurrentDateRequest(){
        SQLite = new SQLite(getApplicationContext());
        Cursor cursor =SQLite.FetchLoginDetails();
        String JResponce = null;
        if (cursor.moveToFirst()) {
            JResponce = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> coustomerlst = new Gson().fromJson(JResponce, type);
        APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        data.put("axn", "get/vist_analysis");
        String val_month = "",val_year = "";
        String Fromdateval="";
        if (Dcrdatas.primarysalesselectedtdtag == 0) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_MTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_MTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 1) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_QTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_QTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 2) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_YTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_YTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        } else if (Dcrdatas.primarysalesselectedtdtag == 3) {
            val_month = Shared_Preference_Common.getPrimarySalesReportFromMonth_DTD(PSaleVACoverageDetails.this);
            val_year = Shared_Preference_Common.getPrimarySalesReportFromYear_DTD(PSaleVACoverageDetails.this);
            Fromdateval = val_year + "-" + val_month + "-01";
        }
        data.put("vst_date", Fromdateval);
        data.put("divisionCode", coustomerlst.get(0).getDivisionCode());
        data.put("sfCode", coustomerlst.get(0).getSFCode());
        data.put("username", coustomerlst.get(0).getUsername());
        Log.d("Request", String.valueOf(data));
        AppConfig.getInstance(getApplicationContext());
        Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getBaseurl(), data);
        call1.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("Response:Code", response.code() + " - " + response.toString() );
                if (response.code() == 200 || response.code() == 201) {
                    Log.d("Response:Result", String.valueOf(response.body().toString()));
                    try {
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        String coverage = jsonObject.optString("terr_coverage");
                        ArrayList<Integer> colors=new ArrayList<Integer>();
                        colors.add(Color.rgb(246, 99, 9));
                        colors.add(Color.rgb(229, 231, 233));
                        // terr_coverage must be a numeric string. For example, 50 gives two equal
                        // slices and the center text "50.00%".
                        Float getpichartdata0= Float.parseFloat(coverage);
                        String   piecentxt = String.format("%.2f", getpichartdata0) + "%";
                        Float getpichartdata9=100 - getpichartdata0;
                        ArrayList<PieEntry> pichartdata=new ArrayList<>();
                        pichartdata.add(new PieEntry(getpichartdata0,""));
                        pichartdata.add(new PieEntry(getpichartdata9,""));
                        chartdataset = new PieDataSet(pichartdata,"");
                        chartdata = new PieData(chartdataset);
                        chartdata.setValueFormatter(new PercentFormatter());
                        pieChart1.setData(chartdata);
                        pieChart1.setUsePercentValues(true);
                        pieChart1.setDrawHoleEnabled(true);
                        pieChart1.setTransparentCircleRadius(40f);
                        pieChart1.setCenterTextSize(15f);
                        pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                        pieChart1.setHoleRadius(72f);
                        chartdataset.setColors(colors);
                        chartdata.setValueTextSize(0f);
                        chartdata.setValueTextColor(Color.WHITE);
                        pieChart1.animateXY(1400,1400);
                        pieChart1.setCenterText(piecentxt);
                        pieChart1.getDescription().setEnabled(false);
                        Legend l = pieChart1.getLegend();
                        l.setEnabled(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d("Response:Error", "Error");
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.d("Response:Failure", t.toString());
            }
        });
    }
    // Renders the cached coverage data for the doctor, chemist or territory page.
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            // Positions 0, 1 and 2 map to the doctor, chemist and territory renders. Any other
            // position draws nothing. Each selection re-reads the cache, so switching back and
            // forth shows the same reply.
            if (position == 0) {
                GetDocAllDetails();
            } else if (position == 1) {
                GetChemAllDetails();
            } else if (position == 2) {
                GetTerritoryAllDetails();
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    };
    /**
     * Maps a month number to its English name. For example, 3 gives "March".
     */
    public String GetMonth(int monthcount){
        String monthnm="";
        switch (monthcount){
            case 1: monthnm="January";
                break;
            case 2: monthnm="February";
                break;
            case 3: monthnm="March";
                break;
            case 4: monthnm="April";
                break;
            case 5: monthnm="May";
                break;
            case 6: monthnm="June";
                break;
            case 7: monthnm="July";
                break;
            case 8: monthnm="August";
                break;
            case 9: monthnm="September";
                break;
            case 10: monthnm="October";
                break;
            case 11: monthnm="November";
                break;
            case 12: monthnm="December";
                break;
            // Any number outside 1 to 12, such as 0 or 13, shows "Invalid month" in the period
            // label instead of throwing.
            default: monthnm="Invalid month";
                break;
        }
        return monthnm;
    }
    @Override
    public void onBackPressed() {
        // The back button does nothing on this screen.
    }
}
