/*
 * Lets the user record a non-call entry for a missed date and post it to the server with the
 * "save/todayTP" action. The user picks a date, then a work type, then (depending on the work type
 * and designation) a headquarters and one or more clusters, and adds remarks, a town and a
 * half-day flag. Choices must follow that order, because each picker checks the earlier fields and
 * a new date or work type clears the later ones. Lookup lists come from master JSON cached in the
 * local SQLite store; when a chosen headquarters has no cached clusters, master-sync requests
 * fetch them, and a shared counter unblocks the screen once every request has answered. Missed
 * dates come from the server or from a cache in SharedPreferences, where a successful submit marks
 * the chosen date, and selections are shared through static fields here and in Dcrdatas.
 */
package com.melratix.sanmedley.activity.noncallactivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.Mock_locationActivity;
import com.melratix.sanmedley.Fragment_Activity.adapter.MultiClusterCheckAdapter;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.complaint.utils.BlockedCharacters3;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.LocationEvents;
import com.melratix.sanmedley.listener.OnCampaignClicklistener_cluster;
import com.melratix.sanmedley.location.LocationFinder;
import com.melratix.sanmedley.modelclass.Multicheckclass_clust;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state lives in three places: instance fields that start fresh with each activity, public
 * static lists and ids that keep their contents for later instances in the same process, and
 * fields of Dcrdatas that this class both reads and sets, such as the date lock and the chosen
 * work type id.
 */
public class NonCallActivity extends AppCompatActivity {

    EditText et_worktype, et_headquaters, et_date, et_cluster, et_add_town, et_remarks;
    ImageView miss_back, iv_date, refresh, img_refresh;
    /**
     * Two handles to the same store. SQLite is created in onCreate and used by getvalues,
     * insertTable and the submit path, while sqlite is reassigned on every GetSQLiteData call.
     * MasterSync and its InsertTable use sqlite, so they depend on GetSQLiteData having run first,
     * which onCreate's cluster preload always does.
     */
    SQLite SQLite;
    SQLite sqlite;
    /**
     * Localised context returned by LocaleHelper in LanguageSetup; the resources field is taken
     * from it, so strings fetched through resources follow the saved language.
     */
    Context Context;
    String HQName;
    /**
     * Master-sync descriptors queued by GetMasterSyncData; its size is the number of answers
     * MasterSync waits for before it ends the sync.
     */
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    ArrayList<String> hq_listnew = new ArrayList<>();
    ArrayList<String> hq_listidnew = new ArrayList<>();
    ArrayList<JSONObject> Cluster_list1ALL = new ArrayList<>();
    /**
     * Coordinates sent in the submit body. Both start at "0.0" and are overwritten from Latitude
     * and Longtitude only inside daysavenew; because they are static, the last values stay for
     * later submits in the same process.
     */
    static String selLat = "0.0", selLong = "0.0";
    /**
     * Deserialised login details; every use reads element 0 for the user's SF code, division code
     * or designation code.
     */
    List<CustomerMe> CustomerMeList;
    cuslistadapter cuslistadapter;
    ArrayAdapter<String> adapter1;
    APIInterface apiService;
    /**
     * str_sfcode, strcode and KeyName are written by MasterSync for each request; Latitude and
     * Longtitude hold the last location as text and are set only by the callback started in
     * getlocation_status.
     */
    String str_sfcode = "", KeyName = "", strcode = "", Latitude, Longtitude;
    String curval = null;
    /**
     * sync_count counts finished MasterSync calls, successful or failed, and goes back to 0 when
     * it reaches list.size(). LocFlag counts location denials seen while the geo check is off; for
     * that case the settings prompt appears only once it exceeds 1.
     */
    int sync_count = 0, LocFlag = 0;
    /**
     * misseddate_list1 keeps the complete missed-date objects and is the source the date search
     * refills from; misseddate_list2 is built only in removedata, when the second row was
     * submitted.
     */
    ArrayList<JSONObject> misseddate_list1 = new ArrayList<>(), misseddate_list2 = new ArrayList<>();
    ArrayList<JSONObject> Cluster_listnew = new ArrayList<>();
    /**
     * Comma-terminated ids of the clusters checked in the multi-cluster dialog, for example
     * "4,9,". It is sent as Pl and is used to restore check marks when the cluster list is
     * rebuilt.
     */
    public static String strClustIDnew = "";
    /**
     * TeritoryFlag is set to "1" or "0" in the work type picker; cluster_id is the id chosen in
     * the single-cluster dialog and takes priority over strClustIDnew at submit.
     */
    String TeritoryFlag = "0", cluster_id;
    /**
     * SF code of the headquarters picked in ShowHeadquartersAlert. It forms the "town_master_"
     * cache key for that headquarters' clusters and is the SFMem fallback in daysavenew.
     */
    public static String hd_sfcode;
    /**
     * Key for the missed-date JSON in the "mypref" preferences, written after each server fetch
     * and by removedata.
     */
    public static final String Missedate = "missedate";
    SharedPreferences sharedPreferences;
    /**
     * Inline spinner shown only while a headquarters master sync runs, together with a window flag
     * that blocks touches.
     */
    ProgressBar mProgressDialog1;
    CardView card_Add_town, card_cluster, card_address, card_hq, card_remark;
    Button btn_submit;
    TextView txt_lat, txt_adress, txt_long;
    Switch switchButton;
    /**
     * Half-day flag sent as dcr_halfday: "1" while the switch is on, "0" otherwise.
     */
    String IsHalfDayWork = "0";

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_call);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must run before anything reads sharedPreferences or resources, because LanguageSetup is
        // where both are assigned; the missed-date branch below and most toasts depend on them.
        LanguageSetup();

        // When automatic time or automatic time zone is off, a warning screen is started, but this
        // screen still finishes its own setup and is not closed.
        if (!isTimeAutomatic(NonCallActivity.this) || !isTimeZoneAutomatic(NonCallActivity.this)) {
            Intent i = new Intent(this, Mock_locationActivity.class);
            i.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
            startActivity(i);
        }

        SQLite = new SQLite(this);
        miss_back = findViewById(R.id.miss_back);
        et_date = findViewById(R.id.et_date_missed);
        iv_date = findViewById(R.id.img_spin_date);
        refresh = findViewById(R.id.dcr_refresh);
        card_hq = findViewById(R.id.card3_hq);
        card_cluster = findViewById(R.id.card4);
        card_Add_town = findViewById(R.id.card7);
        card_remark = findViewById(R.id.card_view_rk);
        et_worktype = findViewById(R.id.et_worktype_missed);
        et_headquaters = findViewById(R.id.et_hq_missed);
        mProgressDialog1 = findViewById(R.id.progress_hq);
        et_cluster = findViewById(R.id.et_cluster_missed);
        et_add_town = findViewById(R.id.et_add_town);
        switchButton = findViewById(R.id.switchButton);
        et_remarks = findViewById(R.id.et_remark_missed);
        img_refresh = findViewById(R.id.mydayplan_refresh);
        card_address = findViewById(R.id.card_view_address);
        txt_lat = findViewById(R.id.txt_lattitude);
        txt_adress = findViewById(R.id.txt_address);
        txt_long = findViewById(R.id.txt_longitude);
        btn_submit = findViewById(R.id.submit_dcr_missed);

        // Add-town text passes through filter_3, which drops blocked input, and is capped at 100
        // characters.
        et_add_town.setFilters(new InputFilter[]{filter_3, new InputFilter.LengthFilter(100)});

        // A date locked through Dcrdatas (flag 1 and a non-empty date) is shown read-only, and the
        // refresh icon is hidden so the missed-date list cannot be reloaded; otherwise the field
        // starts empty and editable.
        if (Dcrdatas.LockDateCallORNonCall == 1 && !Dcrdatas.CallORNonCallDateLock.equals("")) {
            et_date.setText(Dcrdatas.CallORNonCallDateLock);
            et_date.setEnabled(false);
            refresh.setVisibility(View.INVISIBLE);
        } else {
            et_date.getText().clear();
            et_date.setEnabled(true);
            refresh.setVisibility(View.VISIBLE);
        }

        //----------Address Hide----------
        String LocGeo = Shared_Preference_Common.getGeoChkFromSP(this);
        // A geo-check value of "0" means location is required: the address card is shown, and
        // submit later insists on a coordinate.
        if (LocGeo.equals("0")) {
            card_address.setVisibility(View.VISIBLE);
        } else {
            card_address.setVisibility(View.GONE);
        }

        //------login details------//
        Cursor cursorvalue = SQLite.FetchLoginDetails();
        // The login row holds a JSON array of CustomerMe; without a row, curval stays null when it
        // reaches Gson.
        if (cursorvalue.moveToFirst()) {
            curval = cursorvalue.getString(cursorvalue.getColumnIndex("Log_Values"));
        }
        cursorvalue.close();
        Gson gson = new Gson();
        Type type1 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(curval, type1);
        //----------Work types----------//
        String gethistorylist = getvalues("mas_worktype");
        // Work types come from the cached "mas_worktype" master. The text "null" counts as no
        // data; in that case each parallel list gets one blank item so the four lists stay the
        // same length.
        if (gethistorylist != null && !gethistorylist.isEmpty() && !gethistorylist.equals("null")) {
            parseJsonDataworktype(gethistorylist);
        } else {
            worktype.add("");
            worktypeid.add("");
            TerrSlFlg_list.add("");
            indicatorFlg_list.add("");
        }
        // The back icon is the screen's only way out, since onBackPressed is empty. It releases
        // the date lock so the next visit starts with an editable date.
        miss_back.setOnClickListener(view ->
        {
            Dcrdatas.LockDateCallORNonCall = 0;
            Dcrdatas.CallORNonCallDateLock = "";
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(intent);
            finish();
        });
        // Each picker below checks the earlier fields first, enforcing the order date, work type,
        // then headquarters and cluster.
        et_date.setOnClickListener(view -> showalertmisseddate());
        et_worktype.setOnClickListener(view -> {
            if (et_date.getText().toString().equals("")) {
                Toast.makeText(this, getResources().getString(R.string.sclt_date), Toast.LENGTH_SHORT).show();
            } else {
               showalertworktype();
            }
        });
        et_headquaters.setOnClickListener(view -> {
            if (et_date.getText().toString().equals("")) {
                Toast.makeText(this, getResources().getString(R.string.sclt_date), Toast.LENGTH_SHORT).show();
            } else if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
            } else {
                ShowHeadquartersAlert();
            }
        });
        // Designations other than "MR" must pick a headquarters before a cluster; "MR" goes
        // straight to the cluster dialog. A multi_cluster setting of "0" opens the multi-select
        // dialog, and any other value opens the single-select one.
        et_cluster.setOnClickListener(view -> {
            if (et_date.getText().toString().equals("")) {
                Toast.makeText(this, getResources().getString(R.string.sclt_date), Toast.LENGTH_SHORT).show();
            } else if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
            } else {
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (et_headquaters.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headquater), Toast.LENGTH_SHORT).show();
                    } else {
                        if (Shared_Preference_Common.getmulti_cluster(NonCallActivity.this).equals("0")) {
                            ShowMultipleClusterAlert();
                        } else {
                            ShowSingleClusterAlert();
                        }
                    }
                } else {
                    if (Shared_Preference_Common.getmulti_cluster(NonCallActivity.this).equals("0")) {
                        ShowMultipleClusterAlert();
                    } else {
                        ShowSingleClusterAlert();
                    }
                }

            }
        });

        // Only shows a reminder toast; typing into the field is not blocked when the date or work
        // type is empty.
        et_add_town.setOnClickListener(view -> {
            if (et_date.getText().toString().equals("")) {
                Toast.makeText(this, getResources().getString(R.string.sclt_date), Toast.LENGTH_SHORT).show();
            } else if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
            }
        });

        // Reloads the missed-date list from the server.
        refresh.setOnClickListener(view -> Missed_detail());

        switchButton.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked) {
                IsHalfDayWork = "1";
            } else {
                // The toggle is disabled
                IsHalfDayWork = "0";
            }
        });

        // The location arrives later through the LocationFinder callback, so the toast only
        // announces the wait.
        img_refresh.setOnClickListener(view -> {
            getlocation_status(this);
            Toast.makeText(getApplicationContext(), R.string.loction_waiting, Toast.LENGTH_SHORT).show();
        });

        // Checks run in the order date, work type, then location: with the geo check at "0",
        // submit is refused while either coordinate text is still "0.0". daysavenew runs only when
        // a network is reported active, and it receives the logged-in user's own SF code, which
        // becomes SFMem.
        btn_submit.setOnClickListener(view -> {
            if (et_date.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_date), Toast.LENGTH_SHORT).show();
            } else if (et_worktype.getText().toString().isEmpty()) {
                Toast.makeText(this, resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
            } else if ((Shared_Preference_Common.getGeoChkFromSP(NonCallActivity.this).equalsIgnoreCase("0")) && ((txt_lat.getText().toString().equals("0.0")) || (txt_long.getText().toString().equals("0.0")))) {
                Toast.makeText(this, getResources().getString(R.string.Refresh_location), Toast.LENGTH_SHORT).show();
            } else {
                if (isNetworkConnected()) {
                    daysavenew(CustomerMeList.get(0).getSFCode(), IsHalfDayWork);
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.nointernetcnnection), Toast.LENGTH_LONG).show();
                }
            }
        });
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date as yyyy-MM-dd, compared with the stored sequence date to decide whether the
        // cached missed dates are still current.
        String systemDate = df.format(new Date());

        // Chooses the source of missed dates. An Intent_value of 3 forces a server fetch and is
        // then reset. When today matches the stored sequence date, the caches are used. On any
        // other day the server is asked and today's date is stored for the next comparison.
        if (Dcrdatas.Intent_value == 3) {
            Missed_detail();
            Dcrdatas.Intent_value = 0;
        } else if (systemDate.equalsIgnoreCase(Shared_Preference_Common.getsq_currentDate(NonCallActivity.this))) {

            // Preferences are read before the master table because removedata writes the list
            // there with submitted dates marked as Status "2".
            String data = sharedPreferences.getString(Missedate, "");
            if (!data.equals("") && !data.isEmpty()) {
                parseJsonDatamisseddate(data);
            } else {
                // Falls back to the cached "missed_dates" master and copies it into preferences,
                // so later visits that day read it from there.
                String gethistorylist2 = getvalues("missed_dates");
                missed_list = gethistorylist2;
                if (gethistorylist2 != null && !gethistorylist2.isEmpty() && !missed_list.equals("null")) {
                    parseJsonDatamisseddate(missed_list);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(Missedate, missed_list);
                    editor.commit();
                } else {
                    // Placeholder entries when neither cache has data.
                    misseddate.add("");
                    misseddateid.add("");
                }
            }
        } else {

            Missed_detail();
            Shared_Preference_Common.putsequencedate(NonCallActivity.this, systemDate);
        }


        // Location permission is requested only when the geo check is "0".
        if (Shared_Preference_Common.getGeoChkFromSP(this).equalsIgnoreCase("0")) {
            if (!CheckLocPermission()) {
                RequestLocationPermission();
            }
        }

        // Preloads the cluster lists for the logged-in user's own SF code so the cluster dialogs
        // have content before any headquarters is chosen; this call also assigns the sqlite handle
        // that MasterSync uses.
        if (Shared_Preference_Common.getmulti_cluster(NonCallActivity.this).equals("0")) {
            ParseJsonMultiClusterWithoutFilter(Shared_Preference_Common.getsfcodeFromSP(NonCallActivity.this));
        } else {
            ParseJsonSingleClusterWithoutFilter(Shared_Preference_Common.getsfcodeFromSP(NonCallActivity.this));
        }
    }

    /**
     * True only when the global automatic-time setting reads 1; an absent setting counts as 0,
     * which is off.
     */
    public static boolean isTimeAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isTimeZoneAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    /**
     * Searchable list of headquarters from hq_list1, which ParseJsonHeadquarters fills when a
     * territory work type is picked. Choosing one stores its code in hd_sfcode, clears the cluster
     * field, and loads that headquarters' clusters from the cache or, when none are cached and a
     * network is up, from the server.
     */
    public void ShowHeadquartersAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View convertView = (getLayoutInflater()).inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(convertView);
        alertDialog.setCancelable(false);
        alertDialog.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
        EditText dialogSearch = convertView.findViewById(R.id.et_productsearch_alert);
        ListView lv = convertView.findViewById(R.id.dailogrv_list);
        dialogSearch.setHint(getResources().getString(R.string.search) + "..... ");
        // Filtering changes the positions the list shows, so the click handler maps the clicked
        // text back to hq_list1 by name rather than by position.
        adapter1 = new ArrayAdapter<>(this, R.layout.list_view_text, hq_list1);
        lv.setAdapter(adapter1);
        final AlertDialog dialog = alertDialog.create();
        dialogSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                adapter1.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        lv.setOnItemClickListener((arg0, arg1, position, arg3) -> {
            String name = lv.getItemAtPosition(position).toString();
            // Every entry with a matching name runs the body, so with duplicate names the code of
            // the last match ends up in hd_sfcode.
            for (int i = 0; i < hq_list1.size(); i++) {
                if (name.equals(hq_list1.get(i))) {
                    hd_sfcode = hq_list1id.get(i);
                    et_headquaters.setText(name);
                    et_cluster.getText().clear();
                    et_cluster.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(NonCallActivity.this));
                    String gethistorylist = GetSQLiteData("town_master_" + hd_sfcode);
                    // An empty JSON array "[]" counts as no cached clusters, the same as an empty
                    // string or "null".
                    if (gethistorylist != null && !gethistorylist.isEmpty() && !gethistorylist.equals("null") && !gethistorylist.equals("[]")) {
                        if (Shared_Preference_Common.getmulti_cluster(NonCallActivity.this).equals("0")) {
                            ParseJsonMultiClusterWithoutFilter(hd_sfcode);
                        } else {
                            ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                        }
                    } else {
                        // Offline with no cached clusters, the headquarters text is cleared, which
                        // keeps the cluster picker refusing to open for designations other than
                        // "MR".
                        if (isNetworkConnected()) {
                            HQName = name; // Store the selected item name
                            // Downloads this headquarters' masters; when the last request
                            // succeeds, MasterSync parses the clusters for hd_sfcode.
                            GetMasterSyncData(hd_sfcode);
                        } else {
                            et_headquaters.setText("");
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            // The dialog closes even when no entry matched.
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Static cluster models for the multi-select dialog. arrayList_clust is the full list used as
     * the search source, Clust_list is the filtered list the adapter shows, and Clust_list_temp
     * and Clust_listtp are copies filled at parse time.
     */
    public static ArrayList<Multicheckclass_clust> Clust_list_temp = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> Clust_listtp = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> arrayList_clust = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> Clust_list = new ArrayList<>();
    /**
     * FWFlg text of each kept work type, index-aligned with worktype; the picker copies the chosen
     * entry into mFW and Dcrdatas.
     */
    public static ArrayList<String> indicatorFlg_list = new ArrayList<>();


    /**
     * Adapter of the multi-cluster dialog; FilterMultiCluster notifies it, so it has to exist
     * before any filtering happens.
     */
    MultiClusterCheckAdapter muladapter;


    /**
     * Multi-select cluster dialog over Clust_list. The adapter reports each check and uncheck,
     * which adds or removes the model in listSelectedclust; Done turns the checked models into the
     * field text and strClustIDnew.
     */
    public void ShowMultipleClusterAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View convertView = (getLayoutInflater()).inflate(R.layout.multiple_openmodal, null);
        EditText dialogSearch = convertView.findViewById(R.id.search_multiple);
        TextView tv_listhead = convertView.findViewById(R.id.tv_searchheader_mul);
        alertDialog.setView(convertView);
        alertDialog.setCancelable(false);
        dialogSearch.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));
        tv_listhead.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));

        RecyclerView rv_list = convertView.findViewById(R.id.dailogrv_list_mul);
        muladapter = new MultiClusterCheckAdapter(Clust_list, getApplicationContext(), new OnCampaignClicklistener_cluster() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass_clust model) {
                if (model != null) {
                    listSelectedclust.add(model);
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass_clust model) {
                if (model != null) {
                    listSelectedclust.remove(model);
                }
            }
        });
        alertDialog.setNegativeButton(getResources().getString(R.string.done), (dialog, which) -> {
            // If the list has entries but no check change was reported, every shown model is put
            // into listSelectedclust; the text and ids below still come only from models whose
            // isChecked is true.
            if ((Clust_list.size() > 0) && (listSelectedclust.size() == 0)) {
                listSelectedclust.addAll(Clust_list);
            }

            if (listSelectedclust.size() > 0) {
                // Clearing the search text makes the TextWatcher call FilterMultiCluster with an
                // empty string, which refills Clust_list with every cluster, so the loop below
                // also sees checked entries that the search had hidden.
                dialogSearch.getText().clear();
                String name1 = "";
                String id = "";

                // Builds comma-terminated strings: with clusters 4 (A) and 9 (B) checked, the
                // field shows "A,B," and strClustIDnew becomes "4,9,".
                for (Multicheckclass_clust cn : Clust_list) {
                    if (cn.isChecked()) {
                        name1 = name1 + cn.getStrname() + ",";
                        id = id + cn.getStrid() + ",";
                        strClustIDnew = id;
                    }
                }
                // listSelectedClustnew keeps a copy of the selection as it was when Done was
                // pressed.
                listSelectedClustnew.clear();
                listSelectedClustnew.addAll(listSelectedclust);
                et_cluster.setText(name1);
            } else {
                // With no selection, the field and Dcrdatas.multicluster are cleared.
                et_cluster.setText("");
                Dcrdatas.multicluster = "";
            }
            dialog.dismiss();
        });

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.setAdapter(muladapter);
        final AlertDialog dialog = alertDialog.create();

        dialogSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Lower-cases in the default locale; FilterMultiCluster does the same to the
                // stored names before comparing.
                String text = dialogSearch.getText().toString().toLowerCase(Locale.getDefault());
                FilterMultiCluster(text);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        dialog.show();
    }

    /**
     * Static, so both selection lists keep their models across dialog openings and later instances
     * of this screen.
     */
    public static ArrayList<Multicheckclass_clust> listSelectedClustnew = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> listSelectedclust = new ArrayList<>();

    /**
     * Single-select cluster dialog over Cluster_list1. Searching rebuilds Cluster_list1 from the
     * unfiltered Cluster_list1ALL, and a click stores the cluster name and puts its id in
     * cluster_id.
     */
    public void ShowSingleClusterAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View convertView = (getLayoutInflater()).inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(convertView);
        alertDialog.setCancelable(false);
        alertDialog.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
        EditText dialogSearch = convertView.findViewById(R.id.et_productsearch_alert);
        ListView lv = convertView.findViewById(R.id.dailogrv_list);
        dialogSearch.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));
        // A local adapter that hides the cuslistadapter field; the TextWatcher below notifies this
        // local one.
        cuslistadapter cuslistadapter = new cuslistadapter(this, Cluster_list1, 0, "0");
        lv.setAdapter(cuslistadapter);
        final AlertDialog dialog = alertDialog.create();
        dialogSearch.addTextChangedListener(new TextWatcher() {
            @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // When user changed the Text
                Cluster_list1.clear();

                // Keeps each cluster whose name contains the typed text, ignoring case; an empty
                // search matches every entry and so restores the full list.
                for (JSONObject jObj : Cluster_list1ALL) {
                    try {
                        if (jObj.getString("name").toLowerCase().contains(arg0.toString().toLowerCase())) {
                            Cluster_list1.add(jObj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                cuslistadapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        // Reads the clicked position from Cluster_list1, the list the search refills. Any
        // exception, such as an entry without "id", stops the handler partway and leaves the
        // dialog open.
        lv.setOnItemClickListener((arg0, arg1, position, arg3) -> {
            try {
                JSONObject jsonObject = Cluster_list1.get(position);
                et_cluster.setText(jsonObject.getString("name"));
                Dcrdatas.str_clustername = et_cluster.getText().toString();
                cluster_id = jsonObject.getString("id");
                dialog.cancel();
            } catch (Exception e) {
            }

        });
        dialog.show();
    }

    /**
     * Rebuilds Clust_list from arrayList_clust: empty text restores everything, otherwise only
     * names containing the text, ignoring case, are kept. The same model objects are reused rather
     * than recreated, so each model keeps its isChecked state.
     */
    public void FilterMultiCluster(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Clust_list.clear();

        if (charText.length() == 0) {
            Clust_list.addAll(arrayList_clust);
        } else {
            for (Multicheckclass_clust cn : arrayList_clust) {
                if (cn.getStrname().toLowerCase().contains(charText)) {
                    Clust_list.add(cn);
                }
            }
        }
        muladapter.notifyDataSetChanged();
    }

    /**
     * Builds the multi-select models from one SF code's cached "town_master_" entry. A model
     * starts checked when its id is in strClustIDnew: with "3,7," the test string is ",3,7,", so
     * id 7 matches ",7," while id 37 does not. With no cached data the lists keep their previous
     * contents.
     */
    private void ParseJsonMultiClusterWithoutFilter(String sf_code) {
        String gethistorylist = GetSQLiteData("town_master_" + sf_code);
        if (gethistorylist != null && !gethistorylist.isEmpty() && !gethistorylist.equals("null") && !gethistorylist.equals("[]")) {
            try {
                Clust_list.clear();
                Clust_listtp.clear();
                JSONArray jsonarray = new JSONArray(gethistorylist);

                if (jsonarray.length() > 0) {

                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonObject = jsonarray.getJSONObject(i);
                        String id = jsonObject.getString("id");
                        String name = jsonObject.getString("name");

                        Multicheckclass_clust model1 = new Multicheckclass_clust(id, name, "", ("," + strClustIDnew).contains("," + id + ","));
                        Clust_list.add(model1);
                        Clust_listtp.add(model1);
                    }
                    // Clust_list_temp and arrayList_clust receive the full list; arrayList_clust
                    // is what searching filters from.
                    Clust_list_temp.clear();
                    Clust_list_temp.addAll(Clust_list);

                    arrayList_clust.clear();
                    arrayList_clust.addAll(Clust_list);
                }

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Fills the four single-select lists from one SF code's cached clusters and skips repeated
     * ids. For ids 5, 5 and 8, the builder holds "5," when the second 5 arrives, and ",5," already
     * contains ",5,", so that entry is dropped. With no cached data the lists keep their previous
     * contents.
     */
    private void ParseJsonSingleClusterWithoutFilter(String sf_code) {

        String gethistorylist = GetSQLiteData("town_master_" + sf_code);
        if (gethistorylist != null && !gethistorylist.isEmpty() && !gethistorylist.equals("null") && !gethistorylist.equals("[]")) {
            try {
                Cluster_list1.clear();
                Cluster_listnew.clear();
                Clusterlist.clear();
                Cluster_list1ALL.clear();

                JSONArray jsonarray = new JSONArray(gethistorylist);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonObject = jsonarray.getJSONObject(i);
                    if (!("," + builder).contains("," + jsonObject.optString("id") + ",")) {
                        Cluster_list1.add(jsonObject);
                        Cluster_listnew.add(jsonObject);
                        Clusterlist.add(jsonObject);
                        Cluster_list1ALL.add(jsonObject);
                        builder.append(jsonObject.optString("id")).append(",");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the Master_Sync_Values of the first row stored under the key, or "" when there is
     * none. Each call creates a new SQLite handle and keeps it in sqlite.
     */
    public String GetSQLiteData(String masterName) {
        String data = "";
        sqlite = new SQLite(this);
        Cursor hcursor = sqlite.getAllMasterSyncData(masterName);
        if (hcursor.moveToFirst()) {
            data = hcursor.getString(hcursor.getColumnIndex("Master_Sync_Values"));
        }
        hcursor.close();
        return data;
    }

    /**
     * Reports only whether an active network exists, not whether the server can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Starts LocationFinder and returns "" at once; the location is handled in OnLocationRecived,
     * which writes Latitude, Longtitude and the three location text views. A SecurityException is
     * caught and only logged.
     */
    public String getlocation_status(final Activity activity) {
        final String[] status = {""};

        try {
            new LocationFinder(activity, new LocationEvents() {
                Location mlocation;

                @Override
                public void OnLocationRecived(Location location) {
                    mlocation = location;
                    // A null location leaves the previous coordinates and texts unchanged.
                    if (location != null) {

                        Latitude = String.valueOf(location.getLatitude());
                        Longtitude = String.valueOf(mlocation.getLongitude());
                        Log.d("Location1233", "Latitude : " + location.getLatitude() + "Longitude : " + location.getLongitude());
                        txt_lat.setText(Latitude);
                        txt_long.setText(Longtitude);

                        // The address is looked up from the same coordinates and shown in the
                        // address card; daysavenew later sends this text as addrs.
                        txt_adress.setText(getAddress(Double.parseDouble(Latitude), Double.parseDouble(Longtitude)));

                    }
                }
            });
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }
        return status[0];
    }


    /**
     * Reverse-geocodes to the first address line of the best match; returns "" when no address is
     * found or the lookup throws IOException.
     */
    public String getAddress(double current_latitude, double current_longitude) {
        String current_address = "";
        Geocoder geocoder = new Geocoder(NonCallActivity.this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(current_latitude, current_longitude, 1);
            if (addresses != null && addresses.size() != 0) {
                current_address = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return current_address;
    }

    /**
     * Same lookup as GetSQLiteData, but through the SQLite handle made in onCreate.
     */
    public String getvalues(String masterName) {
        String data = "";
        Cursor hcursor = SQLite.getAllMasterSyncData(masterName);
        if (hcursor.moveToFirst()) {
            data = hcursor.getString(hcursor.getColumnIndex("Master_Sync_Values"));
            Log.d("mas_worktype", masterName);
        }
        hcursor.close();
        return data;
    }

    /**
     * Searchable dialog over misseddate_list; the search refills it from misseddate_list1. Only
     * the top two rows can be taken, and picking any row clears the work type, headquarters and
     * cluster, so they must be chosen again for the new date.
     */
    public void showalertmisseddate() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View convertView = (getLayoutInflater()).inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(convertView);
        alertDialog.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
        EditText dialogSearch = convertView.findViewById(R.id.et_productsearch_alert);
        ListView lv = convertView.findViewById(R.id.dailogrv_list);
        dialogSearch.setHint(getResources().getString(R.string.search) + "..... ");
        String Activity_name = "CallActivity";
        cuslistadapter = new cuslistadapter(this, misseddate_list, 0, Activity_name);

        lv.setAdapter(cuslistadapter);
        final AlertDialog dialog = alertDialog.create();
        dialogSearch.addTextChangedListener(new TextWatcher() {
            @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // When user changed the Text
                misseddate_list.clear();

                for (JSONObject jObj : misseddate_list1) {
                    try {
                        if (jObj.getString("name").toLowerCase().contains(arg0.toString().toLowerCase())) {
                            misseddate_list.add(jObj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                cuslistadapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        lv.setOnItemClickListener((arg0, arg1, list_position, arg3) -> {
            // Positions index the list as it is currently shown. Row 0 is always accepted; row 1
            // only when row 0 has Status "2", which removedata sets after a successful submit.
            // Example: with rows A (Status "2") and B, picking B sets missed_date to B,
            // list_position to 1 and list_firstdate to A; any other status on A rejects B with a
            // toast. Rows from 2 on are always rejected.
            if (list_position == 0 || list_position == 1) {
                JSONObject jS1 = misseddate_list.get(list_position);
                Dcrdatas.missed_date = jS1.optString("name");
                et_date.setText(jS1.optString("name"));
                Dcrdatas.list_position = list_position;
                Dcrdatas.missed_status = jS1.optString("Status");

                if ((list_position == 1)) {
                    JSONObject jS2 = misseddate_list.get(0);
                    Dcrdatas.missed_status = jS2.optString("Status");
                    if (Dcrdatas.missed_status.equals("2")) {
                        if (list_position == 0 || list_position == 1) {
                            JSONObject jSonObject = misseddate_list.get(0);
                            Dcrdatas.missed_status = jSonObject.optString("Status");
                            Dcrdatas.list_firstdate = jSonObject.optString("name");
                        } else {
                            et_date.setText("");
                            Dcrdatas.missed_date = "";
                            Dcrdatas.list_firstdate = "";
                            Dcrdatas.list_position = 0;
                            Toast.makeText(NonCallActivity.this, getResources().getString(R.string.Select_dt), Toast.LENGTH_SHORT).show();
                        }
                        Dcrdatas.list_firstdate = jS2.optString("name");
                    } else {
                        et_date.setText("");
                        Dcrdatas.missed_date = "";
                        Dcrdatas.list_firstdate = "";
                        Dcrdatas.list_position = 0;
                        Toast.makeText(NonCallActivity.this, getResources().getString(R.string.Select_dt), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                et_date.setText("");
                Dcrdatas.missed_date = "";
                Dcrdatas.list_firstdate = "";
                Dcrdatas.list_position = 0;
                Toast.makeText(NonCallActivity.this, getResources().getString(R.string.Select_pr_dt), Toast.LENGTH_SHORT).show();
            }
            // Runs after every pick, accepted or not.
            et_worktype.setText("");
            et_headquaters.setText("");
            et_cluster.setText("");
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Fills the four index-aligned work type lists from the master JSON. An entry is kept only if
     * its TP_DCR contains "D" and its first FWFlg value is neither F nor L in either case. A
     * non-empty array in which nothing qualifies leaves the lists empty, while an empty array
     * appends blank items.
     */
    private void parseJsonDataworktype(String json) {
        try {
            JSONArray jsonarray = new JSONArray(json);
            if (jsonarray.length() > 0) {
                worktype.clear();
                worktypeid.clear();
                TerrSlFlg_list.clear();
                indicatorFlg_list.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonObject = jsonarray.getJSONObject(i);
                    String tpDcr = jsonObject.optString("TP_DCR");
                    String fwFlag = jsonObject.optString("FWFlg").trim();
                    // Only the first flag counts when several are given
                    if (fwFlag.contains(",")) {
                        // For "H,F" the value tested is "H", so the entry is kept; a plain "F" is
                        // skipped. Only the whole string was trimmed, so a space before the comma
                        // stays in the value.
                        FWFlagValue = fwFlag.split(",")[0];
                    } else {
                        FWFlagValue = fwFlag.trim();
                    }
                    // Skip field work and leave types; keep those usable for DCR
                    if (!FWFlagValue.equals("F") && !FWFlagValue.equals("f") && tpDcr.contains("D")
                            && (!FWFlagValue.equals("L") && !FWFlagValue.equals("l"))) {
                        // The id, TerrSlFlg and full FWFlg text are stored at the same index as
                        // the name; the picker and daysavenew rely on this when they map a name
                        // back to its index.
                        String id = jsonObject.optString("id");
                        String name = jsonObject.optString("name");
                        String terrSlFlg = jsonObject.optString("TerrSlFlg");
                        String indicatorFlg = jsonObject.optString("FWFlg");
                        worktype.add(name);
                        worktypeid.add(id);
                        TerrSlFlg_list.add(terrSlFlg);
                        indicatorFlg_list.add(indicatorFlg);
                    }
                }
            } else {
                worktype.add("");
                worktypeid.add("");
                TerrSlFlg_list.add("");
                indicatorFlg_list.clear();
                indicatorFlg_list.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Searchable work type list. A pick is mapped back to its index by name, stores the name, id
     * and FWFlg in Dcrdatas and mFW, and shows or hides the cluster and headquarters cards
     * according to TerrSlFlg; the dependent fields are then cleared.
     */
    public void showalertworktype() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View convertView = (getLayoutInflater()).inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(convertView);
        alertDialog.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
        EditText dialogSearch = convertView.findViewById(R.id.et_productsearch_alert);
        ListView lv = convertView.findViewById(R.id.dailogrv_list);
        dialogSearch.setHint(getResources().getString(R.string.search) + "..... ");
        // Filtering changes positions, so the clicked text is matched against worktype by name.
        adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, worktype);
        lv.setAdapter(adapter1);
        final AlertDialog dialog = alertDialog.create();
        dialogSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                adapter1.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        lv.setOnItemClickListener((arg0, arg1, position, arg3) -> {
            String name = lv.getItemAtPosition(position).toString();

            for (int i = 0; i < worktype.size(); i++) {
                if (name.equals(worktype.get(i))) {
                    et_worktype.setText(name);
                    Dcrdatas.missed_worktype = name;
                    Dcrdatas.str_worktypeid = worktypeid.get(i);
                    mFW = indicatorFlg_list.get(i);
                    Dcrdatas.missed_worktypeincat = indicatorFlg_list.get(i);
                    Log.d("str_worktypeid", Dcrdatas.str_worktypeid);

                    // TerrSlFlg "Y" shows the cluster card; for designations other than "MR" it
                    // also shows the headquarters card and reloads hq_list1, because those users
                    // must pick a headquarters before a cluster. Other values hide the cluster
                    // card, and the headquarters card for non-"MR" users.
                    if (TerrSlFlg_list.get(i).equals("Y")) {

                        card_cluster.setVisibility(View.VISIBLE);
                        card_remark.setVisibility(View.VISIBLE);

                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                            TeritoryFlag = "1";
                            card_hq.setVisibility(View.VISIBLE);
                            et_headquaters.getText().clear();
                            ParseJsonHeadquarters();
                        }
                    } else {
                        TeritoryFlag = "0";
                        card_cluster.setVisibility(View.GONE);
                        card_remark.setVisibility(View.VISIBLE);

                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                            card_hq.setVisibility(View.GONE);
                        }
                    }

                }
            }
            // Clearing after the loop forces the headquarters, cluster and remark to be entered
            // again for the new work type.
            et_cluster.setText("");
            et_headquaters.setText("");
            et_remarks.setText("");
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Fills hq_list1 and hq_list1id, plus their copies, from the cached "headquaters_master",
     * leaving out the entry whose id is the logged-in user's own SF code. With no cached data the
     * previous lists stay.
     */
    private void ParseJsonHeadquarters() {
        String gethistorylist = GetSQLiteData("headquaters_master");
        if (gethistorylist != null && !gethistorylist.isEmpty() && !gethistorylist.equals("null")){
            try {
                hq_list1.clear();
                hq_list1id.clear();
                hq_listnew.clear();
                hq_listidnew.clear();
                JSONArray jsonarray = new JSONArray(gethistorylist);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonObject = jsonarray.getJSONObject(i);
                    String id = jsonObject.optString("id");
                    String name = jsonObject.optString("name");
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

    /**
     * Fetches the user's missed dates with a "table/list" request on the "vwDCR_MissedDates"
     * table, behind a progress dialog that cannot be cancelled. A 200 or 201 reply is parsed into
     * the date lists and written both to preferences and to the "missed_dates" master, replacing
     * any statuses removedata had stored; other codes and failures only close the dialog and log.
     */
    private void Missed_detail() {
        try {

            ProgressDialog mProgressDialog = new ProgressDialog(NonCallActivity.this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            // Reads the login details again into a local list, separate from the CustomerMeList
            // field.
            final Cursor cursor = SQLite.FetchLoginDetails();
            String json = null;
            if (cursor.moveToFirst()) {
                json = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type1 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> customerMeList = gson.fromJson(json, type1);
            // Query parameters go in params; the table name, empty filters and user codes go into
            // the JSON body sent as a string.
            Map<String, String> params = new HashMap<>();
            params.put("axn", "table/list");
            params.put("divisionCode", customerMeList.get(0).getDivisionCode());
            params.put("sfCode", customerMeList.get(0).getSFCode());
            params.put("rSF", customerMeList.get(0).getSFCode());
            params.put("orderBy", "");

            JSONObject paramObject = new JSONObject();
            try {
                paramObject.put("tableName", "vwDCR_MissedDates");
                paramObject.put("today", "");
                paramObject.put("where", "");
                paramObject.put("or", "");
                paramObject.put("wt", "");
                paramObject.put("sfCode", customerMeList.get(0).getSFCode());
                paramObject.put("orderBy", "");
                paramObject.put("divisionCode", customerMeList.get(0).getDivisionCode());

                Log.d("doctor", paramObject.toString());

                APIInterface supplierApi = APIClient.getClient(NonCallActivity.this).create(APIInterface.class);
                AppConfig.getInstance(NonCallActivity.this);
                Call<JsonArray> call = supplierApi.getDataAsJArray(AppConfig.getBaseurl(), params, paramObject.toString());
                Log.d("edit Request", params + customerMeList.get(0).getDivisionCode() + "MR9999MR9999ex1");
                Log.d("edit Request", paramObject.toString());
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Only 200 and 201 count as success.
                        if (response.code() == 200 || response.code() == 201) {
                            parseJsonDatamisseddate(response.body().toString());
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString(Missedate, response.body().toString());
                            editor.commit();

                            insertTable("missed_dates", response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the cached master for a key: when checksfcodekey reports the key, its existing row
     * is deleted, and the new JSON is then inserted.
     */
    private void insertTable(String name, String jsonValue) {
        Cursor hcursor = SQLite.getAllMasterSyncData(name);
        String exist_value = DatabaseUtils.dumpCursorToString(hcursor);
        hcursor.close();
        if (exist_value.length() > 0) {
            if (SQLite.checksfcodekey(name)) {
                SQLite.getDelMasterSyncData(name);
            }
        }
        SQLite.getAllMasterSyncData(name);
        SQLite.insertMasterSyncvalues(name, jsonValue);
    }

    /**
     * Parallel lists: each id list matches its name list index for index, as do TerrSlFlg_list and
     * indicatorFlg_list with worktype.
     */
    ArrayList<String> misseddateid = new ArrayList<>(), hq_list1id = new ArrayList<>(), worktypeid = new ArrayList<>();
    ArrayList<String> misseddate = new ArrayList<>(), hq_list1 = new ArrayList<>(), worktype = new ArrayList<>();

    /**
     * misseddate_list is the filtered list the date dialog shows; Cluster_list1 plays the same
     * role for single clusters.
     */
    ArrayList<JSONObject> misseddate_list = new ArrayList<>();
    ArrayList<JSONObject> Cluster_list1 = new ArrayList<>();
    /**
     * Filled alongside Cluster_list1 in ParseJsonSingleClusterWithoutFilter, as is
     * Cluster_listnew.
     */
    ArrayList<JSONObject> Clusterlist = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();
    String missed_list;
    /**
     * FWFlagValue is scratch space for parseJsonDataworktype; mFW holds the FWFlg text of the
     * chosen work type and is sent as FWFlg.
     */
    String FWFlagValue = "",mFW="";
    /**
     * Resources from the localised context, assigned in LanguageSetup.
     */
    Resources resources;
    BlockedCharacters3 mBlock_3;
    /**
     * Blocked character set, read from BlockedCharacters3.BLOCKED_CHARACTERS_3 when the activity
     * object is built.
     */
    public String blockCharacterSet_3 = (mBlock_3 = BlockedCharacters3.BLOCKED_CHARACTERS_3).BlockedValue;
    /**
     * Returning "" drops the inserted text, and null accepts it. The test is whether the whole
     * inserted chunk occurs in the blocked set: a single typed character is refused when it
     * appears anywhere in the set, while a pasted run of characters is refused only when that
     * exact run appears in the set.
     */
    private InputFilter filter_3 = (source, start, end, dest, dstart, dend) -> {
        if (source != null && blockCharacterSet_3.contains(("" + String.valueOf(source)))) {
            return "";
        }
        return null;
    };

    /**
     * Clears and refills the name, id and JSON lists from JSON array text. An empty array gives
     * one blank name and id but leaves the JSON lists empty; text that is not a JSON array throws
     * before the clears and leaves the lists as they were.
     */
    private void parseJsonDatamisseddate(String Json) {
        try {
            JSONArray jsonArray = new JSONArray(Json);
            misseddate.clear();
            misseddateid.clear();
            misseddate_list.clear();
            misseddate_list1.clear();
            Log.d("jarry", "" + jsonArray.length());
            if (jsonArray.length() > 0) {

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Log.v("printing_town1", "" + jsonObject);
                    String id1 = jsonObject.optString("id");
                    String name1 = jsonObject.optString("name");
                    misseddate.add(name1);
                    misseddateid.add(id1);
                    misseddate_list.add(jsonObject);
                    misseddate_list1.add(jsonObject);
                }

            } else {
                misseddate.add("");
                misseddateid.add("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the inline spinner, blocks touch input on the window, and starts one MasterSync call
     * for each of the two descriptors below against hd_code. MasterSync lifts the block only once
     * sync_count reaches list.size(), counting both successes and failures.
     */
    private void GetMasterSyncData(String hd_code) {
        try {
            mProgressDialog1.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            list.clear();

            list.add(new MasterSyncNewModel("Headquaters master", "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", ""));

            list.add(new MasterSyncNewModel("Cluster", "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "[\"isnull(Town_Activation_Flag,0)=0\"]", "", "", "1", ""));

            // Requests are queued one after another and their answers can arrive in any order,
            // which is why completion is counted rather than chained.
            for (int i = 0; i < list.size(); i++) {
                MasterSync(list.get(i), hd_code, list.get(i).getMastersync_key(), list.get(i).getSfCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends one master-sync request and stores the reply in the local cache. With sfcode_flag "1"
     * the request uses hd_datasf as sfCode and the cache key becomes tablename plus "_" plus
     * hd_datasf; otherwise the logged-in user's code and the bare table key are used.
     */
    private void MasterSync(MasterSyncNewModel getDatalist, String hd_datasf, String tablename, String sfcode_flag) {
        try {
            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            final String tableName = tablename;

            JSONObject paramObject = new JSONObject();
            final Cursor cursorvalue = sqlite.FetchLoginDetails();
            if (cursorvalue.moveToFirst()) {
                curval = cursorvalue.getString(cursorvalue.getColumnIndex("Log_Values"));

            }
            cursorvalue.close();
            Gson gson = new Gson();
            Type type1 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            CustomerMeList = gson.fromJson(curval, type1);

            if (sfcode_flag.equals("1")) {
                str_sfcode = tablename + "_" + hd_datasf;
                strcode = hd_datasf;
            } else {
                str_sfcode = tablename;
                strcode = CustomerMeList.get(0).getSFCode();
            }
            try {
                Map<String, String> params = new HashMap<>();
                params.put("axn", getDatalist.getUrl());

                if (sfcode_flag.equals("1")) {
                    params.put("sfCode", hd_datasf);
                } else {
                    params.put("sfCode", CustomerMeList.get(0).getSFCode());
                }

                params.put("orderBy", getDatalist.getOrderBy());
                params.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                params.put("rSF", CustomerMeList.get(0).getSFCode());

                paramObject.put("tableName", getDatalist.getTableName());
                paramObject.put("coloumns", getDatalist.getColoumns());
                // Filter fields go into the body for every table except "vwMyDayPlan"; sfCode is
                // added to the body only when the descriptor's own sfCode is empty.
                if (!getDatalist.getTableName().equals("vwMyDayPlan")) {
                    paramObject.put("today", getDatalist.getToday());
                    paramObject.put("where", getDatalist.getWhere());
                    paramObject.put("or", getDatalist.getOr());
                    paramObject.put("wt", getDatalist.getWt());
                    if (Objects.equals(getDatalist.getSfCode(), "")) {
                        paramObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                    }
                    paramObject.put("orderBy", getDatalist.getOrderBy());
                    paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                }

                Log.d("paramObject", paramObject.toString());
                Log.d("QryParam", params.toString());

                apiService.SyncMasterJSON(AppConfig.getSyncurl(), params, paramObject.toString()).enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        Log.e("Reponse TAG", "response " + tableName + ": " + new Gson().toJson(response.body()));

                        // The body is re-serialised with Gson; a null body becomes the text
                        // "null", which the cache readers in this class treat as no data.
                        final String mJsonData = new Gson().toJson(response.body());
                        KeyName = getDatalist.getSfCode().equalsIgnoreCase("1") ? (tableName + "_" + hd_datasf) : tableName;
                        InsertTable(KeyName, mJsonData);

                        sync_count++;

                        // After the last answer, the spinner and touch block go away and the
                        // clusters for hd_sfcode are parsed from the cache; in multi mode
                        // strClustIDnew is emptied first, so no cluster of the new headquarters
                        // starts checked.
                        if (sync_count == list.size()) {

                            mProgressDialog1.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;
                            if (Shared_Preference_Common.getmulti_cluster(NonCallActivity.this).equals("0")) {
                                strClustIDnew = "";
                                ParseJsonMultiClusterWithoutFilter(hd_sfcode);
                            } else {
                                ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                            }
                        }
                    }

                    // Same delete-then-insert as insertTable, but through the sqlite handle.
                    private void InsertTable(String name, String jsonValue) {
                        Cursor hcursor = sqlite.getAllMasterSyncData(name);
                        String exist_value = DatabaseUtils.dumpCursorToString(hcursor);
                        hcursor.close();

                        if (exist_value.length() > 0) {
                            if (sqlite.checksfcodekey(name)) {
                                sqlite.getDelMasterSyncData(name);
                            }
                        }

                        sqlite.insertMasterSyncvalues(name, jsonValue);

                    }

                    // A failure stores nothing but still counts toward completion, so the screen
                    // is unblocked once every request has ended; when the last answer is a
                    // failure, the cluster lists are not rebuilt.
                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        sync_count++;
                        if (sync_count == list.size()) {
                            mProgressDialog1.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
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

    /**
     * Builds and posts the "save/todayTP" request from the form, behind a progress dialog that
     * cannot be cancelled. The date text, in "dd MMM yyyy" with English month names, is
     * reformatted to "yyyy-MM-dd HH:mm:ss" with a midnight time; text that does not parse closes
     * the dialog, shows a toast and sends nothing.
     */
    public void daysavenew(String sf_code, String IS_HALFDAY) {
        try {
            ProgressDialog mProgressDialog = new ProgressDialog(NonCallActivity.this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            final Cursor cursorvalue = SQLite.FetchLoginDetails();
            if (cursorvalue.moveToFirst()) {
                curval = cursorvalue.getString(cursorvalue.getColumnIndex("Log_Values"));
            }
            cursorvalue.close();
            Gson gson = new Gson();
            Type type1 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            CustomerMeList = gson.fromJson(curval, type1);
            final String[] sfcode_sp = {""};
            String strdatesss = et_date.getText().toString();
            SimpleDateFormat spf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            Date newDate = null;
            try {
                newDate = spf.parse(strdatesss);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (newDate == null) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(NonCallActivity.this, resources.getString(R.string.date_not_submit), Toast.LENGTH_SHORT).show();
                return;
            }
            spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            strdatesss = spf.format(newDate);

            String str_Worktype = "";
            String et_worktypeStr = et_worktype.getText().toString();

            // The work type id is found by matching the field text against worktype, ignoring
            // case; everything from the first '.' on is dropped, so "12.0" becomes "12". No match
            // leaves WT empty.
            for (int i = 0; i < worktypeid.size(); i++) {
                if (et_worktypeStr.equalsIgnoreCase(worktype.get(i))) {
                    str_Worktype = (worktypeid.get(i).contains(".") ? worktypeid.get(i).substring(0, worktypeid.get(i).indexOf('.')) : worktypeid.get(i));
                }
            }

            String LocGeo = Shared_Preference_Common.getGeoChkFromSP(NonCallActivity.this);

            String mlocation_remarks = "";

            // With location required, the last coordinates are copied into selLat and selLong, and
            // the address text, with apostrophes removed, becomes addrs; the condition holds when
            // at least one coordinate text differs from "0.0".
            if (LocGeo.equalsIgnoreCase("0") && (!(txt_lat.getText().toString().equals("0.0")) || !(txt_long.getText().toString().equals("0.0")))) {
                selLat = Latitude;
                selLong = Longtitude;
                mlocation_remarks = txt_adress.getText().toString().replace("'","");
            }

            Map<String, String> params = new HashMap<>();
            params.put("axn", "save/todayTP");
            Log.d("QryParam", params.toString());

            JSONObject paramObject = new JSONObject();
            try {
                paramObject.put("SF", CustomerMeList.get(0).getSFCode());
                paramObject.put("Div", CustomerMeList.get(0).getDivisionCode());
                // The submit button passes the user's own SF code, so hd_sfcode is used only when
                // an empty code is passed in.
                if (sf_code.equalsIgnoreCase("")) {
                    paramObject.put("SFMem", hd_sfcode);
                } else {
                    paramObject.put("SFMem", sf_code);
                }
                paramObject.put("TPDt", strdatesss);

                // Pl prefers the single-cluster id when one was picked and the field still has
                // text; otherwise it takes the multi-cluster ids when both they and the field are
                // non-empty; otherwise "". Example: cluster_id null, strClustIDnew "4,9," and
                // field "A,B," send Pl "4,9,".
                if (cluster_id != null && !cluster_id.isEmpty() && !cluster_id.equalsIgnoreCase("") && !et_cluster.getText().toString().isEmpty()) {
                    paramObject.put("Pl", cluster_id);
                    Dcrdatas.strdevclusid = cluster_id;
                } else {
                    if (strClustIDnew.equalsIgnoreCase("") || et_cluster.getText().toString().isEmpty()) {
                        paramObject.put("Pl", "");
                    } else {
                        paramObject.put("Pl", strClustIDnew);
                    }
                }
                paramObject.put("PlNm", et_cluster.getText().toString());
                paramObject.put("WT", str_Worktype);
                paramObject.put("Rem", et_remarks.getText().toString());
                paramObject.put("WTNMm", et_worktype.getText().toString());
                paramObject.put("FWFlg", mFW);
                paramObject.put("add_town", et_add_town.getText().toString().trim());
                paramObject.put("dcr_halfday", IS_HALFDAY);

                // location is "lat:long" only when both parts are set and neither is "0.0";
                // otherwise location and addrs are sent empty.
                if (selLat.equals("") || selLong.equals("") || selLat.equals("0.0") || selLong.equals("0.0")) {
                    paramObject.put("location", "");
                    paramObject.put("addrs", "");
                } else {
                    paramObject.put("location", selLat + ":" + selLong);
                    paramObject.put("addrs", mlocation_remarks);
                }

                Log.d("paramObject", paramObject.toString());

                APIInterface supplierApi = (APIClient.getClient(NonCallActivity.this)).create(APIInterface.class);
                Call<JsonObject> call = supplierApi.getDataAsJObj(AppConfig.getBaseurl(), params, paramObject.toString());
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        String strInputStream;

                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        // Success needs a 200 or 201 code and a true "success" in the body; the
                        // submitted date is then marked in the stored list and Home is opened. A
                        // false flag shows the not-submitted toast, while other codes only close
                        // the dialog.
                        if (response.code() == 200 || response.code() == 201) {
                            try {
                                strInputStream = response.body().toString();
                                JSONObject listData = new JSONObject(strInputStream);
                                if (listData.getBoolean("success")) {
                                    Log.d("doccall:Res", response.body().toString());
                                    Log.e("mydayplan:Res", response.toString());
                                    Dcrdatas.hdid_sfcode = sfcode_sp[0];
                                    removedata();
                                    Toast.makeText(NonCallActivity.this, resources.getString(R.string.date_submit), Toast.LENGTH_SHORT).show();
                                    Intent intent1 = new Intent(NonCallActivity.this, HomeActivity.class);
                                    startActivity(intent1);
                                } else {
                                    Toast.makeText(NonCallActivity.this, resources.getString(R.string.date_not_submit), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.e("onFailure : ", t.toString());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the submitted date, Dcrdatas.missed_date, with Status "2" in misseddate_list1 and
     * stores the list in preferences. When row 1 was submitted, the earlier first date
     * (list_firstdate) is left out of the stored copy. Example: A (Status "2"), B and C with B
     * submitted stores B (Status "2") and C, so on a later read B is row 0 and C becomes
     * selectable.
     */
    public void removedata() {
        ArrayList<JSONObject> allDates = new ArrayList<>(misseddate_list1);
        misseddate_list1.clear();
        for (int i = 0; i < allDates.size(); i++) {
            try {
                JSONObject jSonObject = allDates.get(i);
                String date = Dcrdatas.missed_date;
                if (date.equals(jSonObject.getString("name"))) {
                    // The JSON objects are changed in place, so misseddate_list, which holds the
                    // same objects, shows the new status too.
                    jSonObject.put("Status", "2");
                }
                misseddate_list1.add(jSonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Dcrdatas.list_position == 1) {
            misseddate_list2.clear();
            for (int i = 0; i < misseddate_list1.size(); i++) {
                try {
                    JSONObject jSonObject = misseddate_list1.get(i);
                    String date = Dcrdatas.list_firstdate;
                    if (!date.equals(jSonObject.getString("name"))) {
                        misseddate_list2.add(jSonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.d("misseddatelist", misseddate_list1.toString());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // ArrayList.toString joins each JSONObject's JSON text with ", " inside brackets,
            // which parseJsonDatamisseddate can read back as a JSON array.
            editor.putString(Missedate, misseddate_list2.toString());
            editor.commit();

        } else {
            Log.d("misseddatelist", misseddate_list1.toString());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(Missedate, misseddate_list1.toString());
            editor.commit();
        }
    }

    /**
     * True only when both fine and coarse location are granted.
     */
    public boolean CheckLocPermission() {
        boolean locationAccepted = false, locationAccepted_loc = false;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            locationAccepted = true;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            locationAccepted_loc = true;

        return locationAccepted && locationAccepted_loc;
    }


    /**
     * Requests fine location with request code 1, handled in onRequestPermissionsResult; nothing
     * is asked when it is already granted.
     */
    private void RequestLocationPermission() {
        if (ContextCompat.checkSelfPermission(NonCallActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
    }

    /**
     * For request code 1: a denial that still allows a rationale asks again at once when location
     * is required, or raises LocFlag otherwise. A denial without a rationale stops the loop and
     * leads to the settings prompt, at once when location is required, otherwise only after
     * LocFlag has gone past 1.
     */
    @Override
    public void onRequestPermissionsResult(int RC, String per[], int[] PResult) {
        super.onRequestPermissionsResult(RC, per, PResult);

        switch (RC) {

            case 1:
                boolean perRead = false;

                for (String s : per) {

                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(NonCallActivity.this, s);

                    if (showRationale) {
                        if (Shared_Preference_Common.getGeoChkFromSP(this).equalsIgnoreCase("0")) {
                            RequestLocationPermission();
                        } else {
                            LocFlag++;
                        }
                    } else if (PermissionChecker.checkCallingOrSelfPermission(NonCallActivity.this, s) != PermissionChecker.PERMISSION_GRANTED) {
                        if (!Shared_Preference_Common.getGeoChkFromSP(this).equalsIgnoreCase("0")) {
                            LocFlag++;
                        }
                        perRead = true;
                        break;
                    }

                }

                if (perRead) {
                    if (Shared_Preference_Common.getGeoChkFromSP(this).equalsIgnoreCase("0")){
                        ShowPermissionAlert();
                    } else if(LocFlag > 1) {
                        ShowPermissionAlert();
                    }
                }
                break;
        }

    }

    /**
     * Settings prompt that cannot be cancelled; when location is required, Cancel reopens it, so
     * the only way on is through the settings screen.
     */
    public void ShowPermissionAlert() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View convertView = (getLayoutInflater()).inflate(R.layout.dialog_plan, null);
        alert.setView(convertView);
        TextView tv_message = convertView.findViewById(R.id.tv_textentry1);
        Button btn_Settings = convertView.findViewById(R.id.btn_tpyes);
        Button btn_cancel = convertView.findViewById(R.id.btn_tpno);
        tv_message.setText(getResources().getString(R.string.permission_msg));
        btn_Settings.setText(getResources().getString(R.string.Go_Settings));
        btn_cancel.setText(getResources().getString(R.string.cancel));
        final AlertDialog dialog = alert.create();
        dialog.setCancelable(false);
        btn_Settings.setOnClickListener(v -> {
            dialog.cancel();
            OpenSettings();
        });
        btn_cancel.setOnClickListener(v -> {
            dialog.cancel();
            if (Shared_Preference_Common.getGeoChkFromSP(this).equalsIgnoreCase("0")) {
                ShowPermissionAlert();
            }
        });
        dialog.show();
    }

    /**
     * Records a permission state through PutLocationPermission with the values shown, then opens
     * this app's details page in system settings with request code 101.
     */
    private void OpenSettings() {
        Shared_Preference_Common.PutLocationPermission(NonCallActivity.this, "Deny", "0", "1");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Hardware back is ignored; the back icon is the exit path.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Assigns sharedPreferences ("mypref") and resources, so it must precede their first use in
     * onCreate. The saved language code from "Preference" is applied to this activity's resources
     * and to a localised context; when none is saved, "en" is used.
     */
    @SuppressLint("CommitPrefEdits")
    private void LanguageSetup() {
        sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        setFinishOnTouchOutside(false);
        SharedPreferences prefs = getSharedPreferences("Preference", MODE_PRIVATE);
        String restoredText = prefs.getString("language_string", "");
        if (!restoredText.equals("")) {
            SelectedLanguage(restoredText);
            Context = LocaleHelper.setLocale(this, restoredText);
        } else {
            SelectedLanguage("en");
            Context = LocaleHelper.setLocale(this, "en");
        }
        resources = Context.getResources();
    }

    /**
     * Overrides the locale in this activity's own Resources configuration, so strings fetched
     * later through getResources() follow the chosen language.
     */
    private void SelectedLanguage(String LocalLanguage) {
        Locale locale;
        locale = new Locale(LocalLanguage);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        android.content.res.Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }

}
