/*
 * Shows the list of master-data tables a user can sync and hands it to a RecyclerView adapter that
 * is tied to one SF code. onCreate applies the saved language and decodes the logged-in user's
 * record from SQLite. It then picks the SF code: the user's own for designation MR, otherwise a
 * cached headquarters entry, or the result of today_tpplan's network call when no SF code is
 * stored in preferences. Each adapter-building path creates a new adapter over the shared
 * MasterSyncDataList, and most then call CreateMasterSyncList, which refills that list from
 * preference flags and notifies the adapter. ShowAlertSubordinate lets the user pick another
 * headquarters from a searchable dialog, and Reset_Configuration fetches server configuration into
 * AppConfig and SQLite.
 */
package com.melratix.sanmedley.activity.mastersync.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.mastersync.adapter.MasterSyncOldAdapter;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncOldModel;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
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
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Activity behind the sync screen. Its fields hold the view handles, the user record decoded from
 * the login JSON, the headquarters lists, the row list the adapter displays and the SF code
 * currently chosen in DataSF.
 */
public class MasterSyncOldActivity extends AppCompatActivity {

    Context context;
    Resources resources;
    ImageView iv_back, iv_refresh;
    Spinner spnHqSF;
    TextView tv_selcount, tv_count, sync_all;
    EditText show_headquaters;
    RecyclerView rv_list;
    LinearLayout ll_count, linearparent;
    RelativeLayout rl_spin_hq;
    SQLite sqlite;
    Gson gson;
    /**
     * Set from the intent extra "MAS_ID" in onCreate and static, so it is shared by every
     * instance. The value "1" shows the back button, hides the count row and adds the
     * reset-configuration row to the list.
     */
    public static String masid = "";
    public static int count;
    public static int count1;
    /**
     * Raw JSON from the Log_Values column of the first login row; it stays null when no login row
     * exists.
     */
    public String curval = null;
    MasterSyncOldAdapter masterSyncOldAdapter;
    /**
     * Decoded from curval; every use in this class reads only index 0, so at least one entry is
     * needed.
     */
    List<CustomerMe> CustomerMeList;
    /**
     * Full headquarters list, kept unfiltered so that the dialog's search can rebuild
     * subordinate_list from it each time the text changes.
     */
    ArrayList<JSONObject> subordinate_list1 = new ArrayList<>();
    /**
     * Filtered headquarters list that backs the dialog's ListView; item positions from a click
     * index into this list, not into subordinate_list1.
     */
    ArrayList<JSONObject> subordinate_list = new ArrayList<>();
    /**
     * Filled in step with HQ_ID_List by parseJsonData_hq, so index i of the two lists describes
     * the same headquarters.
     */
    ArrayList<String> HQ_Name_List = new ArrayList<>();
    ArrayList<String> HQ_ID_List = new ArrayList<>();
    /**
     * The one list instance passed to every adapter built here; CreateMasterSyncList clears and
     * refills this same object, so the adapter sees the new rows after notifyDataSetChanged.
     */
    ArrayList<MasterSyncOldModel> MasterSyncDataList = new ArrayList<>();
    /**
     * Set to 1 by Reset_Configuration when a config entry's key matches the stored key; it selects
     * the success or failure toast.
     */
    public int success_flg = 0;
    /**
     * SF code currently selected, either the user's own or a headquarters id; it is passed to
     * adapters built from the buttons and from the dialog.
     */
    public String DataSF = "";

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // keeps the saved state bundle non-empty
        savedInstanceState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        // The entry is put in before super saves, so it is part of the bundle the framework
        // stores.
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Order matters: the locale is set before any string is read, the login record is decoded
     * before the designation check, and the SF code is chosen before the first adapter is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_sync);
        // An empty language_string falls back to "en", so both branches end with a localized
        // context.
        SharedPreferences spref = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String language = spref.getString("language_string", "");
        if (!language.equals("")) {
            Log.d("conflang", language);
            // selected updates the activity's own resources, while LocaleHelper returns a separate
            // context; captions in CreateMasterSyncList come from that context's resources.
            selected(language);
            context = LocaleHelper.setLocale(this, language);
        } else {
            Log.d("conflang", "1231213");
            selected("en");
            context = LocaleHelper.setLocale(this, "en");
        }
        // This field, not getResources(), supplies most list captions, so they follow the saved
        // language.
        resources = context.getResources();
        sqlite = new SQLite(this);
        iv_back = findViewById(R.id.back_btnmas);
        ll_count = findViewById(R.id.ll_count);
        rv_list = findViewById(R.id.rvlist);
        spnHqSF = findViewById(R.id.master_spin1);
        rl_spin_hq = findViewById(R.id.rl_spin_hq1);
        tv_selcount = findViewById(R.id.sel_list_count);
        tv_count = findViewById(R.id.list_count);
        show_headquaters = findViewById(R.id.show_headquaters);
        iv_refresh = findViewById(R.id.iv_refresh);
        linearparent = findViewById(R.id.linearparent);
        sync_all = findViewById(R.id.but_syncall);
        Intent intent = getIntent();
        // The extra must be present, because the equals call below runs on masid and a missing
        // extra would make it throw.
        masid = intent.getStringExtra("MAS_ID");
        findViews(linearparent);
        sync_all.setVisibility(View.GONE);
        // Only "1" shows the back arrow; any other value hides it and shows the count row instead.
        if (masid.equals("1")) {
            iv_back.setVisibility(View.VISIBLE);
            ll_count.setVisibility(View.GONE);
        } else {
            iv_back.setVisibility(View.INVISIBLE);
            ll_count.setVisibility(View.VISIBLE);
        }

        // Only the first login row is read; with no row, curval stays null and Gson returns null,
        // so the get(0) below would fail.
        Cursor cursor = sqlite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        gson = new Gson();
        Type TYPETOKEN_LIST = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + TYPETOKEN_LIST);
        // The TypeToken keeps the generic element type, so Gson builds CustomerMe objects rather
        // than maps.
        CustomerMeList = gson.fromJson(curval, TYPETOKEN_LIST);

        // Designation MR, compared ignoring case, skips headquarters selection entirely and lists
        // data for the user's own SF code.
        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            rl_spin_hq.setVisibility(View.GONE);
            DataSF = CustomerMeList.get(0).getSFCode();
            Log.d("2222", "two");
            Log.d("mydayplan", "two");
            // The second argument is "" on this first build and "1" when the user picks from the
            // dialog.
            ADP_Master_data(DataSF, "");
            Log.d("getsfcodeFromSP", DataSF);
        } else {
            rl_spin_hq.setVisibility(View.VISIBLE);
            sync_all.setVisibility(View.GONE);
            Log.d("msSF", Shared_Preference_Common.getsfcodeFromSP(this));
            // With no SF code in preferences, the list is built later, inside today_tpplan's
            // network callback, so nothing is shown until that request returns.
            if (Shared_Preference_Common.getsfcodeFromSP(this).equals("")) {
                Log.d("aaaaa", "11111");
                // Runs asynchronously; onCreate continues and finishes before the plan arrives.
                today_tpplan();
            } else {
                Log.d("aaaaa", "22222");
                // Reads the headquarters JSON that an earlier sync stored under
                // "headquaters_master", the same key that CreateMasterSyncList gives the
                // headquarters row.
                String jsonResponse_hq = getvalues("headquaters_master");
                // The literal text "null" is treated as missing, like a null or empty value.
                if (jsonResponse_hq != null && !jsonResponse_hq.isEmpty() && !jsonResponse_hq.equals("null")) {
                    Log.d("headquaters_master", jsonResponse_hq);
                    parseJsonData_hq(jsonResponse_hq);
                } else {
                    // With no cached headquarters this default applies, and the block below builds
                    // the adapter for it when the list is empty.
                    DataSF = CustomerMeList.get(0).getSFCode();
                }
                // The first cached headquarters is the default selection. On an empty list get(0)
                // throws and the catch builds the rows for the user's own SF code.
                try {
                    JSONObject listItem = subordinate_list.get(0);
                    DataSF = listItem.optString("id");
                    String sf_name = listItem.optString("name");
                    show_headquaters.setText(sf_name);
                    ADP_Master_data(DataSF, "");
                } catch (Exception e) {
                    if (subordinate_list.isEmpty()) {
                        DataSF = CustomerMeList.get(0).getSFCode();
                        ADP_Master_data(DataSF, "");
                    }
                }
            }
            // Second pass over the cached list: when an entry's id equals the stored SF code, it
            // overrides the label and DataSF set from the first entry. The adapter built above
            // keeps the code it was given until the next rebuild.
            if (!Shared_Preference_Common.getsfcodeFromSP(this).equals("")) {
                Log.d("aaaaa", "3333");
                for (int i = 0; i < subordinate_list.size(); i++) {
                    JSONObject listItem = subordinate_list.get(i);
                    // If several entries carry the same id, the last one decides the label.
                    if (Shared_Preference_Common.getsfcodeFromSP(this).equals(listItem.optString("id"))) {
                        DataSF = listItem.optString("id");
                        String sf_name = listItem.optString("name");
                        show_headquaters.setText(sf_name);
                    }
                }
            }
        }

        // Clears the stored customer id to "0" and sets Dcrdatas.custlist before going home. This
        // is the only exit shown, since onBackPressed does nothing.
        iv_back.setOnClickListener(v -> {
            Dcrdatas.custlist = 2;
            Shared_Preference_Common.put_cust_id(MasterSyncOldActivity.this, "0");
            startActivity(new Intent(MasterSyncOldActivity.this, HomeActivity.class));
        });

        show_headquaters.setOnClickListener(v -> {
            ShowAlertSubordinate();
        });

        // Rebuilds the adapter with the SF code from preferences and an empty second argument, but
        // does not call CreateMasterSyncList, so the rows already in MasterSyncDataList are
        // reused.
        iv_refresh.setOnClickListener(view -> {
            masterSyncOldAdapter = new MasterSyncOldAdapter(MasterSyncDataList, tv_selcount, rv_list, Shared_Preference_Common.getsfcodeFromSP(MasterSyncOldActivity.this), "", MasterSyncOldActivity.this);
            LinearLayoutManager horizontalLayoutManagaer1 = new LinearLayoutManager(MasterSyncOldActivity.this);
            horizontalLayoutManagaer1.setOrientation(RecyclerView.VERTICAL);
            rv_list.setLayoutManager(horizontalLayoutManagaer1);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setAdapter(masterSyncOldAdapter);
            rv_list.setHasFixedSize(true);
            rv_list.scrollToPosition(MasterSyncDataList.size());
        });

        // Mirrors sync_all(): builds an adapter for DataSF with "1" and rebuilds the list. The
        // button is set GONE in onCreate, so nothing shown here makes it reachable.
        sync_all.setOnClickListener(view -> {
            masterSyncOldAdapter = new MasterSyncOldAdapter(MasterSyncDataList, tv_selcount, rv_list, DataSF, "1", MasterSyncOldActivity.this);
            LinearLayoutManager horizontalLayoutManagaer1 = new LinearLayoutManager(MasterSyncOldActivity.this);
            horizontalLayoutManagaer1.setOrientation(RecyclerView.VERTICAL);
            rv_list.setLayoutManager(horizontalLayoutManagaer1);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setAdapter(masterSyncOldAdapter);
            rv_list.setHasFixedSize(true);
            rv_list.scrollToPosition(MasterSyncDataList.size());
            CreateMasterSyncList();
        });
    }

    /**
     * Same sequence as ADP_Master_data(DataSF, "1"): a new adapter for the current SF code, then
     * the list is rebuilt and the adapter notified.
     */
    public void sync_all() {
        masterSyncOldAdapter = new MasterSyncOldAdapter(MasterSyncDataList, tv_selcount, rv_list, DataSF, "1", MasterSyncOldActivity.this);
        LinearLayoutManager horizontalLayoutManagaer1 = new LinearLayoutManager(MasterSyncOldActivity.this);
        horizontalLayoutManagaer1.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(horizontalLayoutManagaer1);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.setAdapter(masterSyncOldAdapter);
        rv_list.setHasFixedSize(true);
        rv_list.scrollToPosition(MasterSyncDataList.size());
        CreateMasterSyncList();
    }

    /**
     * Left empty, so the system back action does nothing on this screen and leaving goes through
     * iv_back.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Builds the adapter first and only then calls CreateMasterSyncList, because that method ends
     * by notifying masterSyncOldAdapter and needs it to exist.
     */
    public void ADP_Master_data(String dataSF, String ss) {
        // At this point MasterSyncDataList may still hold the previous rows; it is cleared and
        // refilled below on the same list object.
        masterSyncOldAdapter = new MasterSyncOldAdapter(MasterSyncDataList, tv_selcount, rv_list, dataSF, ss, MasterSyncOldActivity.this);
        LinearLayoutManager horizontalLayoutManagaer1 = new LinearLayoutManager(MasterSyncOldActivity.this);
        horizontalLayoutManagaer1.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(horizontalLayoutManagaer1);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.setAdapter(masterSyncOldAdapter);
        rv_list.setHasFixedSize(true);
        rv_list.scrollToPosition(MasterSyncDataList.size());
        // Refills the shared list for the chosen SF code and notifies the adapter just built.
        CreateMasterSyncList();
    }

    /**
     * Opens a searchable dialog over subordinate_list; picking a row sets DataSF, relabels
     * show_headquaters and rebuilds the adapter with mode "1".
     */
    public void ShowAlertSubordinate() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dailog_searchablelist, null);
        alert.setView(alertLayout);
        // Not cancelable, so the dialog closes only through the Close button or a row click.
        alert.setCancelable(false);
        alert.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> {
            show_headquaters.setEnabled(true);
            dialog.dismiss();
        });

        EditText etpsalert = alertLayout.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = alertLayout.findViewById(R.id.tv_searchheader);
        TextView tv_refree = alertLayout.findViewById(R.id.refree);
        etpsalert.setHint(getResources().getString(R.string.search) + " " + getResources().getString(R.string.headquater));
        tv_searchheader.setText(getResources().getString(R.string.sclt_headquater));
        tv_refree.setVisibility(View.GONE);

        ListView dailogrv_list = alertLayout.findViewById(R.id.dailogrv_list);
        // The adapter wraps subordinate_list itself, so clearing and refilling that list in
        // onTextChanged changes what the ListView shows after notifyDataSetChanged.
        cuslistadapter adapter = new cuslistadapter(this, subordinate_list, 0, "0");

        dailogrv_list.setAdapter(adapter);
        AlertDialog dialog = alert.create();
        etpsalert.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Rebuilds the filtered list from the full one on every change, using a
                // case-insensitive substring match. For example, typing "ENN" keeps a name such as
                // "Chennai", and empty text matches every entry and restores the whole list.
                subordinate_list.clear();
                for (JSONObject gp : subordinate_list1) {
                    try {
                        // getString throws for an entry with no "name" key; the catch skips that
                        // entry, so it drops out of the filtered list.
                        if (gp.getString("name").toLowerCase().contains(s.toString().toLowerCase())) {
                            subordinate_list.add(gp);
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

        dailogrv_list.setOnItemClickListener((adapterView, view, position, l) -> {
            // position refers to the filtered list that the ListView is currently showing, so it
            // picks the entry the user sees.
            JSONObject listItem = subordinate_list.get(position);
            show_headquaters.setText(listItem.optString("name"));
            DataSF = listItem.optString("id");
            String sf_name = listItem.optString("name");
            // Mode "1" marks a build that comes from a user's pick, unlike the "" used when
            // onCreate picks a default.
            ADP_Master_data(DataSF, "1");
            Log.d("DataSF", DataSF + " " + sf_name);
            // Clearing the text fires onTextChanged with an empty string, which restores the full
            // list before the dialog closes.
            etpsalert.setText("");
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Sets the locale on the activity's own Resources configuration so that getResources() lookups
     * follow the chosen language.
     */
    public void selected(String language) {
        Locale locale = new Locale(language);
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, metrics);
    }

    /**
     * Rebuilds the row list from scratch in a fixed order, with optional rows chosen by preference
     * flags. Most flags enable their row when equal to "0"; the sample and input check uses "1".
     * It ends by notifying the adapter, so callers must build masterSyncOldAdapter first.
     */
    public void CreateMasterSyncList() {
        // Clearing first means repeated calls never stack duplicate rows.
        MasterSyncDataList.clear();
        // The doctor row is always first and carries no preference condition.
        MasterSyncDataList.add(new MasterSyncOldModel(Shared_Preference_Common.getDrCapFromSP(this), "doctor_master", "table/list", "0", "vwDoctor_Master_APP", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "", "1", ""));
        // Chemists are listed when any one of three flags (chemist need, RCPA need, RCPA) is "0".
        if (Shared_Preference_Common.getChmNeedFromSP(this).equals("0") || Shared_Preference_Common.getrcpaneedFromSP(this).equals("0") || Shared_Preference_Common.getrcpaFromSP(this).equals("0")) {
            MasterSyncDataList.add(new MasterSyncOldModel(Shared_Preference_Common.getChmCapFromSP(this), "chemist_master", "table/list", "0", "vwChemists_Master_APP", "", "", "'[\"isnull(Chemist_Status,0)=0\"]'", "", "", "1", ""));
        }
        if (Shared_Preference_Common.getStkNeedFromSP(this).equals("0")) {
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.stockist_mast), "stockist_master", "table/list", "0", "vwstockiest_Master_APP", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'", "", "", "1", ""));
        }
        if (Shared_Preference_Common.getUNLNeedFromSP(this).equals("0")) {
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.Unlisted_Doctor), "unlisted_doctor_master", "table/list", "0", "vwunlisted_doctor_master_APP", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", ""));
        }
        if (Shared_Preference_Common.getCipNeedFromSP(this).equals("0") || Shared_Preference_Common.getHospNeedFromSP(this).equals("0")) {
            MasterSyncDataList.add(new MasterSyncOldModel(Shared_Preference_Common.getCipCaptionNeedFromSP(this), "Cip_master", "table/list", "0", "vwCIP_APP", "", "", "'[\"isnull(activeflg,0)=0\"]'", "", "", "1", "[\"name asc\"]"));
            MasterSyncDataList.add(new MasterSyncOldModel(Shared_Preference_Common.getHospCaptionNeedFromSP(this), "Hospital_master", "table/list", "0", "vwHosp_Master_App", "", "", "'[\"isnull(Hospital_Status,0)=0\"]'", "", "", "1", "[\"name asc\"]"));
        }
        MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.worktype), "mas_worktype", "table/list", "0", "mas_worktype", "", "", "'[\"isnull(Active_flag,0)=0\"]'", "", "", "", ""));
        MasterSyncDataList.add(new MasterSyncOldModel(Shared_Preference_Common.getDoc_Product_captionFromSP(this) + " " + resources.getString(R.string.master), "product_master", "table/list", "0", "product_master", "", "", "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'", "", "", "", "[\"name asc\"]"));
        MasterSyncDataList.add(new MasterSyncOldModel(Shared_Preference_Common.getDoc_Product_captionFromSP(this) + " " + resources.getString(R.string.cat_mas), "Category_master", "table/list", "0", "category_master", "", "", "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'", "", "", "", "[\"name asc\"]"));
        MasterSyncDataList.add(new MasterSyncOldModel(Shared_Preference_Common.getDoc_Product_captionFromSP(this) + " Brand Master", "Brand_master", "table/list", "0", "brand_master", "", "", "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'", "", "", "", "[\"name asc\"]"));
        MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.gift), "gift_master", "table/list", "0", "gift_master", "", "", "'[\"isnull(Gift_DeActivate_Flag,0)=0\"]'", "", "", "", "[\"name asc\"]"));
        MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.leave), "Leave", "vwCheckLeave", "0", "vwCheckLeave", "", "", "", "", "", "", ""));
        if (Shared_Preference_Common.getprdfdbackFromSP(this).equals("0")) {
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.Product_Fdb), "Product Feedback", "table/list", "0", "prod_feedbk", "", "", "[\"isnull(ActiveFlg,0)=0\"]", "", "", "", "[\"name asc\"]"));
        }
        // Here "1" in either validation preference adds the row, the opposite of the "0"
        // convention above.
        if (Shared_Preference_Common.get_sample_validation_Need(this).equals("1") || Shared_Preference_Common.get_input_validation_Need(this).equals("1")) {
            SQLite db = new SQLite(this);
            // A non-zero count from checkcountdcr gives the row "1" in its fourth argument,
            // otherwise "0".
            int dcr_cnt = db.checkcountdcr();
            if (dcr_cnt != 0) {
                MasterSyncDataList.add(new MasterSyncOldModel("Sample & Input Stocks", "SampleInputStocks", "table/list", "1", "vwSample_Input_Stocks", "", "", "", "", "", "", ""));
            } else {
                MasterSyncDataList.add(new MasterSyncOldModel("Sample & Input Stocks", "SampleInputStocks", "table/list", "0", "vwSample_Input_Stocks", "", "", "", "", "", "", ""));
            }
        }
        if (Shared_Preference_Common.getrcpaFromSP(this).equals("0") || Shared_Preference_Common.getrcpaneedFromSP(this).equals("0") || Shared_Preference_Common.getsp_Chm_RCPA_Need(this).equals("0")) {
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.comp_prod), "Competitor_Product", "table/list", "0", "Map_Competitor_Product", "", "", "", "", "", "", ""));
        }
        // Both order management and primary need must be "0", unlike the either-flag checks
        // elsewhere.
        if (Shared_Preference_Common.getordermanagementFromSP(this).equals("0") && Shared_Preference_Common.getPrimaryNeedFromSP(this).equals("0")) {
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.supr_stock), "mas_superstockist", "table/list", "0", "mas_superstockist", "", "", "'[\"isnull(Active_flag,0)=0\"]'", "", "", "", ""));
        }
        // This row's key "headquaters_master" is the key onCreate later reads back through
        // getvalues to load the headquarters list.
        MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.head_mas), "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", ""));
        MasterSyncDataList.add(new MasterSyncOldModel(Shared_Preference_Common.getclusterCaptionFromSP(this), "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "[\"isnull(Town_Activation_Flag,0)=0\"]", "", "", "1", "[\"name asc\"]"));
        MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.sales_mas), "salesforce_master", "get/jointwork", "0", "salesforce_master", "", "", "", "", "", "1", "[\"name asc\"]"));
        MasterSyncDataList.add(new MasterSyncOldModel(getResources().getString(R.string.DCR_Count), "DCR_Count", "get/DaySummCnt", "0", "DaySummCnt", "", "", "", "", "", "", ""));
        if (Shared_Preference_Common.gettpneedFromSP(this).equals("0") || Shared_Preference_Common.gettpneednewFromSP(this).equals("0")) {
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.tourplan), "Tptotal_month", "table/list", "0", "vwtp_plan", "", "", "", "", "", "", ""));
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.setup), "TourPlanflag", "get/tpsetup", "0", "", "", "", "", "", "", "", ""));
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.tpobj), "tp_objective", "tp_objective", "0", "tp_objective", "", "", "", "", "", "", ""));
        }
        MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.holiday), "holiday", "FF_holiday", "0", "holiday", "", "", "", "", "", "", ""));
        MasterSyncDataList.add(new MasterSyncOldModel(getResources().getString(R.string.week_off), "weekly_off", "FF_weekoff", "0", "weekly_off", "", "", "", "", "", "", ""));
        MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.feedback), "report_template_master", "table/list", "0", "vwFeedTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", "[\"name asc\"]"));
        MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.remarks), "nonreport_template_master", "table/list", "0", "vwRmksTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", "[\"name asc\"]"));
        MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.halfday), "halfdayworks", "table/list", "0", "mas_worktype", "", "", "'[\"isnull(Active_flag,0)=0\",\"isnull(HalfDyNeed,0)=1\"]'", "", "", "", ""));
        MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.mydayplan), "mypln", "table/list", "0", "vwMyDayPlan", "", "", "", "", "", "", ""));
        MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.leave_type), "LeaveTypes", "table/list", "0", "vwLeaveType", "", "", "", "", "", "", ""));
        if (Shared_Preference_Common.getmissedneedFromSP(this).equals("0")) {
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.missed_date), "missed_dates", "table/list", "0", "vwDCR_MissedDates", "", "", "", "", "", "", ""));
        }
        if (Shared_Preference_Common.getQuizneedFromSP(this).equals("0")) {
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.Quiz), "quiz", "table/list", "0", "quiz", "", "", "", "", "", "", ""));
        }
        if (Shared_Preference_Common.getCampneedFromSP(this).equals("0")) {
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.Campaign), "campaign", "table/list", "0", "Campaign", "", "", "", "", "", "", ""));
        }
        MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.qualification), "qualification", "get/quali", "0", "Qualification", "", "", "", "", "", "", ""));
        MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.class1), "class", "get/class", "0", "Class", "", "", "", "", "", "", ""));
        MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.category), "category", "get/categorys", "0", "Category", "", "", "", "", "", "", ""));
        MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.speciality), "speciality", "get/speciality", "0", "speciality", "", "", "", "", "", "", ""));
        MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.subordinate), "subordinate", "get/submgr", "0", "subordinate", "", "", "", "", "", "", ""));
        if (Shared_Preference_Common.getrcpaextraFromSP(this).equals("0")) {
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.comp_remark), "Competiror_Remarks", "get/comp_remark", "0", "Competiror_Remarks", "", "", "'[\"isnull(Active_flag,0)=0\"]'", "", "", "", ""));
        }
        // The CIP rows are added under the MR-only entry-form flag or, in the block below, under
        // the manager flag for other designations. The two designation tests exclude each other,
        // so at most one set of four rows is added.
        if (Shared_Preference_Common.getCipNeedFromSP(this).equals("0") && Shared_Preference_Common.getentryFormNeed(this).equalsIgnoreCase("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            MasterSyncDataList.add(new MasterSyncOldModel("CIP " + getResources().getString(R.string.designation), "cip_desigation_master", "table/list", "0", "Mas_CIP_Designation", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", "[\\\"name asc\\\"]"));
            MasterSyncDataList.add(new MasterSyncOldModel("CIP " + getResources().getString(R.string.qualification), "cip_qualification_master", "table/list", "0", "Mas_CIP_Qualification", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", "[\\\"name asc\\\"]"));
            MasterSyncDataList.add(new MasterSyncOldModel("CIP " + getResources().getString(R.string.deprtmnt), "cip_department_master", "table/list", "0", "vwCIPDepartment", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", "[\\\"name asc\\\"]"));
            MasterSyncDataList.add(new MasterSyncOldModel("CIP " + getResources().getString(R.string.class1), "cip_class_master", "table/list", "0", "vwCIPClass", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", "[\\\"name asc\\\"]"));
        }
        if (Shared_Preference_Common.getCipNeedFromSP(this).equals("0") && Shared_Preference_Common.getentryFormMgr(this).equalsIgnoreCase("0") && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            MasterSyncDataList.add(new MasterSyncOldModel("CIP " + getResources().getString(R.string.designation), "cip_desigation_master", "table/list", "0", "Mas_CIP_Designation", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", "[\\\"name asc\\\"]"));
            MasterSyncDataList.add(new MasterSyncOldModel("CIP " + getResources().getString(R.string.qualification), "cip_qualification_master", "table/list", "0", "Mas_CIP_Qualification", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", "[\\\"name asc\\\"]"));
            MasterSyncDataList.add(new MasterSyncOldModel("CIP " + getResources().getString(R.string.deprtmnt), "cip_department_master", "table/list", "0", "vwCIPDepartment", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", "[\\\"name asc\\\"]"));
            MasterSyncDataList.add(new MasterSyncOldModel("CIP " + getResources().getString(R.string.class1), "cip_class_master", "table/list", "0", "vwCIPClass", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", "[\\\"name asc\\\"]"));
        }
        // The mailsSF row is added on both branches; the mail flag only decides whether folders
        // comes before it.
        if (Shared_Preference_Common.getmailneedFromSP(this).equals("0")) {
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.folder), "folders", "table/list", "0", "vwFolders", "", "", "", "", "", "", "[\"name asc\"]"));
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.mailsf), "mailsSF", "table/list", "0", "GetMailSF", "", "", "", "", "", "", "[\"name asc\"]"));
        } else {
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.mailsf), "mailsSF", "table/list", "0", "GetMailSF", "", "", "", "", "", "", "[\"name asc\"]"));
        }
        if (Shared_Preference_Common.getSp_SurveyNeedFromSP(this).equals("0")) {
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.Survey), "Survey", "getsurvey", "0", "survey", "", "", "", "", "", "", ""));
        }
        if (Shared_Preference_Common.getTarget_report_Nd(this).equals("0")) {
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.division), "division", "getdivision_ho_sf", "0", "division", "", "", "", "", "", "", ""));
        }
        if (Shared_Preference_Common.getSp_SrtNdSP(this).equals("0") || Shared_Preference_Common.getcustsrtnd(this).equals("0") || Shared_Preference_Common.getCipSrtNd(this).equals("0")) {
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.chekin_detail), "checkin_details", "get/last_checkindetails", "0", "checkin_details", "", "", "", "", "", "", ""));
        }
        if ((Shared_Preference_Common.getvstneedFromSP(this).equals("0") || Shared_Preference_Common.getsp_Territory_VstNd(this).equalsIgnoreCase("0")) && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            MasterSyncDataList.add(new MasterSyncOldModel(getResources().getString(R.string.Visit_Control), "Visit_control", "get/visit_control", "0", "visit_control", "", "", "", "", "", "", ""));
        }
        if (Shared_Preference_Common.getDCR_firstselfie(this).equals("0")) {
            MasterSyncDataList.add(new MasterSyncOldModel(getResources().getString(R.string.DCR_details), "Dcr_details", "get/Dcr_details", "0", "Dcr_details", "", "", "", "", "", "", ""));
        }
        // The reset-configuration row appears only for masid "1", the same mode that shows the
        // back arrow.
        if (masid.equalsIgnoreCase("1")) {
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.reset_configuration), "reset config", "", "", "", "", "", "", "", "", "", ""));
        }

        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("0 ") && masid.equalsIgnoreCase("1")) {
            MasterSyncDataList.add(new MasterSyncOldModel(resources.getString(R.string.sync_all), "Sync All", "", "", "", "", "", "", "", "", "", ""));
        }
        // Tells the caller's adapter that the shared list changed; a null adapter would throw
        // here.
        masterSyncOldAdapter.notifyDataSetChanged();
    }

    /**
     * Looks up today's day plan for the user's own SF code and, in the callback, builds the
     * adapter and list. It re-reads the login record into a local list that hides the field of the
     * same name.
     */
    private void today_tpplan() {
        Log.d("bbbb", "2222");
        Cursor cursor = new SQLite(this).FetchLoginDetails();
        String json = null;
        if (cursor.moveToFirst()) {
            json = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // This local list is used only for the request parameters; parseJsonDatamyplan reads the
        // field instead.
        List<CustomerMe> CustomerMeList = gson.fromJson(json, type);
        Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
        Retrofit retrofit;
        retrofit = APIClient.getClient(getApplicationContext());
        final APIInterface apiService = retrofit.create(APIInterface.class);
        Map<String, String> queryString = new HashMap<>();
        queryString.put("axn", "table/list");
        queryString.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        queryString.put("sfCode", CustomerMeList.get(0).getSFCode());
        // rSF is the user's own SF code, so the plan returned is the user's own rather than a
        // subordinate's.
        queryString.put("rSF", CustomerMeList.get(0).getSFCode());
        queryString.put("orderBy", "");
        queryString.put("app_version", Shared_Preference_Common.getApp_version(this));
        queryString.put("Mode", "Android-App");
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("tableName", "vwMyDayPlan");
            // The aliases "subordinateid" and "clusterid" are the names parseJsonDatamyplan reads
            // back with optString.
            paramObject.put("coloumns", "[\"worktype\",\"WTNm\",\"FWFlg\",\"sf_member_code as subordinateid\",\"cluster as clusterid\",\"ClstrName\",\"remarks\",\"TpVwFlg\",\"TP_Doctor\"]");
            Log.d("doctor", paramObject.toString());
            Call<JsonArray> JsnObj = apiService.getDataAsJArray(AppConfig.getBaseurl(), queryString, paramObject.toString());
            Log.d("edit Request", queryString + CustomerMeList.get(0).getDivisionCode() + "XX0000XX0000zz1");
            Log.d("edit Request", paramObject.toString());
            JsnObj.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("todaycallList:Code", response.code() + " - " + response);
                    // Only 200 or 201 are parsed; any other code is just logged, so no adapter is
                    // built and the list stays empty.
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("todaycallList:Res", response.body().toString());
                        parseJsonDatamyplan(response.body().toString());
                    } else {
                        Log.d("todaycall:Res", "1112222233333444");
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    Log.d("todaycall:Failure", t.toString());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For each plan row, it stores the plan in preferences, then builds a new adapter for that
     * row's subordinate id and rebuilds the list, so with several rows the last row's id wins. An
     * empty array falls back to the user's own SF code.
     */
    private void parseJsonDatamyplan(String jsonResponse) {
        Log.d("aaaaa", "66666");
        Calendar cdate = Calendar.getInstance();
        // Locale.ENGLISH keeps the digits and layout of the timestamp stable whatever language the
        // app is set to.
        SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String cur_date = date_format.format(cdate.getTime());
        try {
            JSONArray zoneListOUT = new JSONArray(jsonResponse);
            if (zoneListOUT.length() > 0) {
                for (int i = 0; i < zoneListOUT.length(); i++) {
                    JSONObject listItem = zoneListOUT.getJSONObject(i);
                    String wt_code = listItem.optString("worktype");
                    String wt_name = listItem.optString("WTNm");
                    String cluster_id = listItem.optString("clusterid");
                    String cluster_name = listItem.optString("ClstrName");
                    String subordinate_id = listItem.optString("subordinateid");
                    // Every plan row is saved with the same timestamp taken once before the loop.
                    Shared_Preference_Common.putMydayplanInfoToSP(this, wt_code, wt_name, cluster_id, cluster_name, subordinate_id, cur_date, listItem.optInt("TpVwFlg"), listItem.optString("TP_Doctor"), true);
                    for (int j = 0; j < subordinate_list.size(); j++) {
                        JSONObject listItem1 = subordinate_list.get(j);
                        if (Shared_Preference_Common.getsfcodeFromSP(this).equals(listItem1.optString("id"))) {
                            DataSF = listItem1.optString("id");
                            String sf_name = listItem1.optString("name");
                            show_headquaters.setText(sf_name);
                        }
                    }
                    Log.d("3333", "three");
                    Log.d("mydayplan", "three");
                    // The adapter here gets the plan's subordinate id and masid, not DataSF, so
                    // the label set above and the rows can come from different sources.
                    masterSyncOldAdapter = new MasterSyncOldAdapter(MasterSyncDataList, tv_selcount, rv_list, subordinate_id, masid, MasterSyncOldActivity.this);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(MasterSyncOldActivity.this);
                    rv_list.setLayoutManager(mLayoutManager);
                    rv_list.setItemAnimator(new DefaultItemAnimator());
                    rv_list.setAdapter(masterSyncOldAdapter);
                    rv_list.setHasFixedSize(true);
                    rv_list.scrollToPosition(MasterSyncDataList.size());
                    // Set after the adapter is attached; from then on, rows are laid out from the
                    // bottom of the view.
                    mLayoutManager.setStackFromEnd(true);
                    CreateMasterSyncList();
                }
            } else {
                // With no plan row, the user's own SF code from the onCreate record is used.
                masterSyncOldAdapter = new MasterSyncOldAdapter(MasterSyncDataList, tv_selcount, rv_list, CustomerMeList.get(0).getSFCode(), masid, this);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(MasterSyncOldActivity.this);
                rv_list.setLayoutManager(mLayoutManager);
                rv_list.setItemAnimator(new DefaultItemAnimator());
                rv_list.setAdapter(masterSyncOldAdapter);
                rv_list.setHasFixedSize(true);
                CreateMasterSyncList();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the Master_Sync_Values text of the first row stored under key, or null when nothing
     * is stored.
     */
    public String getvalues(String key) {
        Cursor jsn = this.sqlite.getAllMasterSyncData(key);
        String values = null;
        if (jsn.moveToFirst()) {
            values = jsn.getString(jsn.getColumnIndex("Master_Sync_Values"));
            Log.d("mas_worktype", key);
        }
        jsn.close();
        return values;
    }

    /**
     * Replaces all four headquarters lists with the entries of a JSON array. Missing id or name
     * fields become "" through optString.
     */
    private void parseJsonData_hq(String jsonResponse) {
        Log.d("jsonResponse_hq", jsonResponse);
        try {
            // Parsing happens before the clears, so malformed JSON leaves the previous lists
            // untouched; a bad element part-way through leaves only the entries before it.
            JSONArray zoneListOUT = new JSONArray(jsonResponse);
            HQ_Name_List.clear();
            HQ_ID_List.clear();
            subordinate_list.clear();
            subordinate_list1.clear();
            for (int i = 0; i < zoneListOUT.length(); i++) {
                JSONObject listItem = zoneListOUT.getJSONObject(i);
                String id = listItem.optString("id");
                String name = listItem.optString("name");
                HQ_Name_List.add(name);
                HQ_ID_List.add(id);
                subordinate_list.add(listItem);
                subordinate_list1.add(listItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Walks the view tree and logs the text of every TextView
    public static void findViews(View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // Recursion depth follows how deeply the layout is nested; exceptions are caught
                // below, so logging never stops onCreate.
                for (int i = 0; i < viewGroup.getChildCount(); i++)
                    findViews(viewGroup.getChildAt(i));
            } else if (view instanceof TextView) {
                TextView tv = (TextView) view;
                Log.d("Textview", tv.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports true whenever the system has any active network; whether it can reach the server is
     * not checked.
     */
    private boolean isNetworkConnected() {
        final ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connMgr.getActiveNetworkInfo() != null;
    }

    /**
     * Downloads the configuration JSON array, finds the entry whose "key" equals the stored config
     * key, copies its URLs and paths into AppConfig and stores the entry in SQLite under
     * "AppSettings". No network means only a toast.
     */
    public void Reset_Configuration() {
        if (isNetworkConnected()) {
            // Not cancelable, so the user waits until the callback dismisses it.
            final ProgressDialog mProgressDialog = new ProgressDialog(MasterSyncOldActivity.this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            final APIInterface apiInterface;
            APIClient.ClearRetrofit();
            Retrofit retrofitConFIG = APIClient.getClient(getApplicationContext(), Shared_Preference_Common.getconfig_url(this));
            apiInterface = retrofitConFIG.create(APIInterface.class);
            Log.d("mas_request", Shared_Preference_Common.getconfig_url(this) + "../Apps/ConfigApp.json");
            Call<JsonArray> call = apiInterface.ConfigJSON("../Apps/ConfigApp.json");

            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("mas_response", String.valueOf(response.body()));
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    try {
                        // A null body makes toString throw, and the catch below only dismisses the
                        // dialog, so no toast is shown in that case.
                        JSONArray data = new JSONArray(response.body().toString());
                        if (data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jo_explist = data.getJSONObject(i);
                                String key = jo_explist.getString("key");
                                // The key comparison ignores case; entries with other keys are
                                // skipped.
                                if (key.equalsIgnoreCase(Shared_Preference_Common.getconfig_key(MasterSyncOldActivity.this))) {
                                    JSONObject jconfig = jo_explist.getJSONObject("config");
                                    // getString throws if any of these fields is missing, which
                                    // jumps to the catch, so AppConfig may be left partly updated
                                    // and neither the SQLite row nor the flag is set.
                                    AppConfig.setWeburl(jconfig.getString("weburl"));
                                    AppConfig.setBaseurl(jconfig.getString("sfeurl"));
                                    AppConfig.setvCardUrl(jconfig.getString("vCardUrl"));
                                    AppConfig.setMailPath(jconfig.getString("mailPath"));
                                    AppConfig.setUploadPath(jconfig.getString("uploadPath"));
                                    AppConfig.setDivision(jconfig.getString("division"));
                                    AppConfig.setLogoimg(jconfig.getString("logoimg"));
                                    AppConfig.setLogoimg(jconfig.getString("logoimg"));
                                    AppConfig.setMediaPath(jconfig.getString("mediaPath"));
                                    AppConfig.setPDpath(jconfig.getString("PDpath"));
                                    AppConfig.setOptionFiles(jconfig.getString("optionFiles"));
                                    AppConfig.setReportPath(jconfig.getString("reportPath"));
                                    // Deletes the stored AppSettings row when checksfcodekey
                                    // reports one, then inserts the matched entry as JSON text.
                                    if (DatabaseUtils.dumpCursorToString(sqlite.getAllMasterSyncData("AppSettings")).length() > 0) {
                                        if (sqlite.checksfcodekey("AppSettings")) {
                                            sqlite.getDelMasterSyncData("AppSettings");
                                        }
                                    }
                                    sqlite.insertMasterSyncvalues("AppSettings", jo_explist.toString());
                                    APIClient.ClearRetrofit();
                                    success_flg = 1;
                                }
                            }
                            // Runs only when the array is non-empty; an empty array ends without
                            // any toast.
                            if (success_flg == 0)
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.un_comfig), Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.suc_comfig), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Failures while parsing or applying the config are otherwise silent; only
                        // the dialog is closed.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    // A network or conversion failure closes the dialog and shows a fixed English
                    // message, not a string resource.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Unable to Configure..", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.internetnotavailable), Toast.LENGTH_SHORT).show();
        }
    }
}
