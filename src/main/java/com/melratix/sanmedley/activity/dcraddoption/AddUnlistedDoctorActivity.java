/*
 * Lets a field user register a doctor who is not in their doctor master, then refreshes the local
 * copy of that list. On start the screen loads the cluster, qualification, class, category and
 * speciality pick lists from master data cached in local SQLite. The user fills a name, optional
 * address, contact details and birth date, and submit posts them to the server. Each pick list is
 * a pair of parallel name and id lists: a searchable dialog shows the names, and the chosen row's
 * code is kept in a field for the request. Choosing a cluster stores its id in the shared
 * Dcrdatas.clustid and rebuilds the hospital list filtered by that id, so hospitals appear only
 * after a cluster is picked. After the server accepts the doctor, today_unlisteddoc fetches the
 * current unlisted doctor list, replaces the cached copy, sets flags in Dcrdatas and closes the
 * activity.
 */
package com.melratix.sanmedley.activity.dcraddoption;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.FencingDataClass;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.text.ParseException;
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
 * Holds form state shared by dialogs and network callbacks. The visible boxes carry the chosen
 * names, which the submit handler validates. The id fields carry the matching codes, which are
 * read only when submit builds the request.
 */
public class AddUnlistedDoctorActivity extends AppCompatActivity {
    TextView namecap, qulifcap, classcap, catgrycap, specltycap, clustercap, hosp_cap, tx_dob;
    EditText et_hosp, et_undoc, et_quali, et_class, et_cat, et_spec, et_clust;
    Button btn_submit;
    /**
     * Each code starts as "" and is overwritten by its pick dialog, so a list holding only the
     * empty placeholder sends an empty code. sDOBFormat2 starts as "", so a form sent without a
     * birth date sends an empty quoted date; sDOBFormat1 and sDOBFormat3 stay null until a date is
     * picked.
     */
    String catid = "", specid = "", classid = "", terrid = "", quaid = "", hospid = "", sDOBFormat1, sDOBFormat2 = "", sMonthName;
    /**
     * Each name list pairs with the id list of the same prefix. Entry i of the names belongs to
     * entry i of the ids, and every loader adds to both together so their sizes stay equal. The
     * hospital pair starts empty and is filled only after a cluster is chosen; the other pairs get
     * at least an empty row in onCreate when no cached data exists.
     */
    ArrayList<String> hospital_list = new ArrayList<>();
    ArrayList<String> hospital_listid = new ArrayList<>();
    ArrayList<String> cluster_list1id = new ArrayList<>();
    ArrayList<String> cluster_list1 = new ArrayList<>();
    ArrayList<String> quali_listid = new ArrayList<>();
    ArrayList<String> class_listid = new ArrayList<>();
    ArrayList<String> spec_listid = new ArrayList<>();
    ArrayList<String> quali_list = new ArrayList<>();
    ArrayList<String> class_list = new ArrayList<>();
    ArrayList<String> cat_listid = new ArrayList<>();
    ArrayList<String> spec_list = new ArrayList<>();
    ArrayList<String> cat_list = new ArrayList<>();
    SQLite sqlite;
    String sDOBFormat3;

    /**
     * Shared by all pick dialogs. Each dialog replaces it with an adapter over its own list, and
     * each search watcher filters through this field, so it always acts on the adapter of the most
     * recently opened dialog.
     */
    ArrayAdapter<String> adapter;
    ImageView iv_back, img_cal;
    DatePickerDialog datePickerDialog;
    /**
     * Supplies the combined hospital and fencing data that the cluster selection filters into the
     * hospital list.
     */
    FencingDataClass fencingDataClass;
    /**
     * Hold today's date, captured each time the calendar icon is tapped, and used only as the
     * picker's starting date.
     */
    int sYear, sDay, sMonth;
    ScrollView scrollView;
    Context context;
    Resources resources;
    SharedPreferences sharedpreferences;

    EditText et_addr1, et_addr2, et_city, et_pincode, et_mobileno, et_email;
    CardView add_undoc_hosp;
    TextView txt_addr1, txt_addr2, txt_pincode, txt_city, txt_mobileno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_add_unlisteddoc);
        // Runs after setContentView, so text inflated from the layout keeps its earlier language,
        // while the labels and hints set in code below read the updated configuration.
        LanguageSetup();
        fencingDataClass = new FencingDataClass(this);
        et_clust = findViewById(R.id.et_undoc_clus);
        add_undoc_hosp = findViewById(R.id.add_undoc_hosp);
        hosp_cap = findViewById(R.id.hosp_cap);
        et_hosp = findViewById(R.id.et_undoc_hosp);
        et_undoc = findViewById(R.id.et_undoc_name);
        et_quali = findViewById(R.id.et_undocquali);
        et_cat = findViewById(R.id.et_undoccat);
        et_class = findViewById(R.id.et_undocclass);
        et_spec = findViewById(R.id.et_undocspec);
        btn_submit = findViewById(R.id.submit_addundoc);
        iv_back = findViewById(R.id.back_btndcr_adddoc);
        clustercap = findViewById(R.id.cluster_cap);
        namecap = findViewById(R.id.txt_name);
        qulifcap = findViewById(R.id.txt_qualification);
        classcap = findViewById(R.id.txt_class);
        catgrycap = findViewById(R.id.txt_category);
        specltycap = findViewById(R.id.txt_speciality);
        tx_dob = findViewById(R.id.tx_dob);
        img_cal = findViewById(R.id.img_cal);
        et_addr1 = findViewById(R.id.et_addr1);
        et_addr2 = findViewById(R.id.et_addr2);
        et_city = findViewById(R.id.et_city);
        et_pincode = findViewById(R.id.et_pincode);
        et_mobileno = findViewById(R.id.et_mobileno);
        et_email = findViewById(R.id.et_email);

        txt_addr1 = findViewById(R.id.txt_addr1);
        txt_addr2 = findViewById(R.id.txt_addr2);
        txt_pincode = findViewById(R.id.txt_pincode);
        txt_city = findViewById(R.id.txt_city);
        txt_mobileno = findViewById(R.id.txt_mobileno);
        scrollView = findViewById(R.id.dcr_main_form);
        scrollView.smoothScrollTo(et_clust.getScrollX(), et_clust.getScrollY());
        et_email.clearFocus();

        // The star marks the fields the submit handler requires. The cluster caption comes from
        // shared preferences rather than string resources, so its wording depends on stored
        // settings.
        clustercap.setText("*" + Shared_Preference_Common.getclusterCaptionFromSP(AddUnlistedDoctorActivity.this));
        namecap.setText("*" + getResources().getString(R.string.name1));
        qulifcap.setText("*" + getResources().getString(R.string.qualification));
        classcap.setText("*" + getResources().getString(R.string.class1));
        catgrycap.setText("*" + getResources().getString(R.string.category));
        specltycap.setText("*" + getResources().getString(R.string.speciality));

        // These labels get no star because submit never checks the address, pin code, city or
        // mobile boxes.
        txt_addr1.setText(getResources().getString(R.string.address1));
        txt_addr2.setText(getResources().getString(R.string.address2));
        txt_pincode.setText(getResources().getString(R.string.Pincode));
        txt_city.setText(getResources().getString(R.string.city));
        txt_mobileno.setText(getResources().getString(R.string.entr_mob));


        et_clust.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(AddUnlistedDoctorActivity.this));
        et_hosp.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(AddUnlistedDoctorActivity.this));
        et_undoc.setHint(getResources().getString(R.string.enter) + " " + getResources().getString(R.string.Unlisted_Doctor) +" "+ getResources().getString(R.string.name1));

        // Must be created before the getvalues calls below, which read the cache through this
        // field.
        sqlite = new SQLite(this);

        // Only warns the user. The form still loads from the local cache, and submit checks the
        // network again before sending.
        if (!isNetworkConnected()) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
        }

        // The hospital card shows only when the stored hospital flag equals "0". The same test
        // later decides whether a hospital code and name go into the request and whether choosing
        // a cluster reloads hospitals.
        if (Shared_Preference_Common.getHospNeedFromSP(AddUnlistedDoctorActivity.this).equals("0")) {
            add_undoc_hosp.setVisibility(View.VISIBLE);
        } else {
            add_undoc_hosp.setVisibility(View.GONE);
        }

        // Each master list is read from the cache by key. A missing row (getvalues returns ""), an
        // empty value or the literal text "null" all fall back to a single empty entry, so the
        // dialog still has one row. The value is read a second time for parsing rather than
        // reused.
        String quali = getvalues("qualification");
        if (quali != null && !quali.isEmpty() && !quali.equals("null")) {
            parseJsonDataquali(getvalues("qualification"));
        } else {
            quali_list.add("");
            quali_listid.add("");
        }

        String cls = getvalues("class");
        if (cls != null && !cls.isEmpty() && !cls.equals("null")) {
            parseJsonDataclass(getvalues("class"));
        } else {
            class_list.add("");
            class_listid.add("");
        }

        String catgr = getvalues("category");
        if (catgr != null && !catgr.isEmpty() && !catgr.equals("null")) {
            parseJsonDatacat(getvalues("category"));
        } else {
            cat_list.add("");
            cat_listid.add("");
        }

        String speclt = getvalues("speciality");
        if (speclt != null && !speclt.isEmpty() && !speclt.equals("null")) {
            parseJsonDataspec(getvalues("speciality"));
        } else {
            spec_list.add("");
            spec_listid.add("");
        }


        // The cluster master is cached per user under "town_master_" followed by the user code,
        // unlike the four lists above, which use fixed keys.
        String clust = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(AddUnlistedDoctorActivity.this));
        if (clust != null && !clust.isEmpty() && !clust.equals("null")) {
            parseJsonData_cluster1(clust);
        } else {
            cluster_list1.add("");
            cluster_list1id.add("");
        }

        // The back arrow asks for confirmation before closing; the system back button is ignored,
        // see onBackPressed.
        iv_back.setOnClickListener(view -> {
            showalert();
        });
        et_clust.setOnClickListener(v -> {
            showalertterri();
        });

        // Until a cluster is picked, the hospital list has no rows, so this dialog opens empty.
        et_hosp.setOnClickListener(v -> {
            showalerthospital();
        });

        et_quali.setOnClickListener(v -> {
            showalertquali();
        });

        et_spec.setOnClickListener(v -> {
            showalertspec();
        });

        et_class.setOnClickListener(v -> {
            showalertclass();
        });

        et_cat.setOnClickListener(v -> {
            showalertcat();
        });

        img_cal.setOnClickListener(v -> {
            // A fresh calendar on each tap keeps the picker's starting date at the current day
            // rather than at a date picked earlier.
            final Calendar cldr = Calendar.getInstance();
            sYear = cldr.get(Calendar.YEAR);
            sMonth = cldr.get(Calendar.MONTH);
            sDay = cldr.get(Calendar.DAY_OF_MONTH);
            //date picker dialog

            datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT,
                    (view1, year, monthOfYear, dayOfMonth) -> {
                        // The picker reports months from 0, so one is added to get the calendar
                        // month 1 to 12.
                        monthOfYear = monthOfYear + 1;
                        // The nine branches cover every pairing of a month and a day below, equal
                        // to or above 10, so every pick sets all three strings, and any value
                        // under 10 gets a leading zero. For example, day 5 with picker month 2
                        // becomes month 3 and gives "05-03-" plus the year in format 1, the year
                        // plus "-03-05" in format 2, and "05.03." plus the year in format 3.
                        if (monthOfYear < 10 && dayOfMonth < 10) {
                            sDOBFormat1 = "0" + dayOfMonth + "-0" + monthOfYear + "-" + year;
                            sDOBFormat2 = year + "-" + "0" + monthOfYear + "-0" + dayOfMonth;
                            sDOBFormat3 = "0" + dayOfMonth + ".0" + monthOfYear + "." + year;
                        } else if (monthOfYear > 10 && dayOfMonth > 10) {
                            sDOBFormat1 = dayOfMonth + "-" + monthOfYear + "-" + year;
                            sDOBFormat2 = year + "-" + monthOfYear + "-" + dayOfMonth;
                            sDOBFormat3 = dayOfMonth + "." + monthOfYear + "." + year;
                        } else if (monthOfYear < 10 && dayOfMonth > 10) {
                            sDOBFormat1 = dayOfMonth + "-" + "0" + monthOfYear + "-" + year;
                            sDOBFormat2 = year + "-" + "0" + monthOfYear + "-" + dayOfMonth;
                            sDOBFormat3 = dayOfMonth + ".0" + monthOfYear + "." + year;
                        } else if (monthOfYear > 10 && dayOfMonth < 10) {
                            sDOBFormat1 = "0" + dayOfMonth + "-" + monthOfYear + "-" + year;
                            sDOBFormat2 = year + "-" + monthOfYear + "-" + "0" + dayOfMonth;
                            sDOBFormat3 = "0" + dayOfMonth + "." + monthOfYear + "." + year;
                        } else if (monthOfYear > 10 && dayOfMonth == 10) {
                            sDOBFormat1 = dayOfMonth + "-" + monthOfYear + "-" + year;
                            sDOBFormat2 = year + "-" + monthOfYear + "-" + dayOfMonth;
                            sDOBFormat3 = dayOfMonth + "." + monthOfYear + "." + year;
                        } else if (monthOfYear < 10 && dayOfMonth == 10) {
                            sDOBFormat1 = dayOfMonth + "-" + "0" + monthOfYear + "-" + year;
                            sDOBFormat2 = year + "-" + "0" + monthOfYear + "-" + dayOfMonth;
                            sDOBFormat3 = dayOfMonth + ".0" + monthOfYear + "." + year;
                        } else if (monthOfYear == 10 && dayOfMonth == 10) {
                            sDOBFormat1 = dayOfMonth + "-" + monthOfYear + "-" + year;
                            sDOBFormat2 = year + "-" + monthOfYear + "-" + dayOfMonth;
                            sDOBFormat3 = dayOfMonth + "." + monthOfYear + "." + year;
                        } else if (monthOfYear == 10 && dayOfMonth < 10) {
                            sDOBFormat1 = "0" + dayOfMonth + "-" + monthOfYear + "-" + year;
                            sDOBFormat2 = year + "-" + monthOfYear + "-" + "0" + dayOfMonth;
                            sDOBFormat3 = "0" + dayOfMonth + "." + monthOfYear + "." + year;
                        } else if (monthOfYear == 10 && dayOfMonth > 10) {
                            sDOBFormat1 = dayOfMonth + "-" + monthOfYear + "-" + year;
                            sDOBFormat2 = year + "-" + monthOfYear + "-" + dayOfMonth;
                            sDOBFormat3 = dayOfMonth + "." + monthOfYear + "." + year;
                        }
                        // Format 2, year-month-day, is the string parsed here for the label and
                        // later sent to the server. A parse failure is only logged and leaves the
                        // label unchanged.
                        try {
                            GetMonthName(sDOBFormat2);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }, sYear, sMonth, sDay);
            datePickerDialog.show();
        });

        // Checks run in this order and stop at the first empty box, each with its own message. The
        // texts of the boxes are checked, not the stored codes. Hospital, birth date, address and
        // contact fields are not checked, so they may be sent empty.
        btn_submit.setOnClickListener(view -> {
            if (et_clust.getText().toString().equals("")) {
                Toast.makeText(AddUnlistedDoctorActivity.this, getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(AddUnlistedDoctorActivity.this), Toast.LENGTH_SHORT).show();
            } else if (et_undoc.getText().toString().equals("")) {
                Toast.makeText(AddUnlistedDoctorActivity.this, getResources().getString(R.string.enter) + " " + getResources().getString(R.string.Unlisted_Doctor) + " "+ getResources().getString(R.string.name1), Toast.LENGTH_SHORT).show();
            } else if (et_quali.getText().toString().equals("")) {
                Toast.makeText(AddUnlistedDoctorActivity.this, getResources().getString(R.string.sclt_qulaific), Toast.LENGTH_SHORT).show();
            } else if (et_class.getText().toString().equals("")) {
                Toast.makeText(AddUnlistedDoctorActivity.this, getResources().getString(R.string.sclt_class), Toast.LENGTH_SHORT).show();
            } else if (et_cat.getText().toString().equals("")) {
                Toast.makeText(AddUnlistedDoctorActivity.this, getResources().getString(R.string.sclt_cat), Toast.LENGTH_SHORT).show();
            } else if (et_spec.getText().toString().equals("")) {
                Toast.makeText(AddUnlistedDoctorActivity.this, getResources().getString(R.string.sclt_specl), Toast.LENGTH_SHORT).show();
            } else {
                // Disabled before sending so a second tap cannot post the doctor twice. Each
                // failure path in submit and the end of the refresh call turn it back on.
                btn_submit.setEnabled(false);
                submit();
            }
        });
    }


    /**
     * Reports only whether the system has an active network, since getActiveNetworkInfo returns
     * null when none is active. It does not test whether the server can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * Replaces both cluster lists with the "id" and "name" pairs of the JSON array. Unlike the
     * other loaders, it clears the lists even for an empty array, which leaves the dialog with no
     * rows. optString yields "" for a missing key, so each element still adds one pair. On a parse
     * error the lists keep what they held, which at start-up is nothing.
     */
    private void parseJsonData_cluster1(String json) {
        try {
            JSONArray jsonarray = new JSONArray(json);
            cluster_list1.clear();
            cluster_list1id.clear();
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject obj = jsonarray.getJSONObject(i);
                String id1 = obj.optString("id");
                String name1 = obj.optString("name");
                cluster_list1.add(name1);
                cluster_list1id.add(id1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "Code" as the id and "Name" as the label. A non-empty array replaces both lists. An
     * empty array appends an empty placeholder without clearing. A JSON error leaves the lists as
     * they were, which at start-up means empty. The class, speciality and qualification loaders
     * follow the same pattern.
     */
    private void parseJsonDatacat(String json) {
        try {
            JSONArray jsonarray = new JSONArray(json);
            if (jsonarray.length() > 0) {
                cat_list.clear();
                cat_listid.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject obj = jsonarray.getJSONObject(i);
                    String id = obj.optString("Code");
                    String name = obj.optString("Name");
                    cat_list.add(name);
                    cat_listid.add(id);
                }
            } else {
                cat_list.add("");
                cat_listid.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only rows whose "town_code" equals the cluster id in Dcrdatas.clustid, so it must run
     * after a cluster has been selected. For example, with clustid "7", a row with town_code "7"
     * is kept and a row with "8" is skipped. If the array has rows but none match, both lists end
     * up empty. An empty array appends a placeholder without clearing the current entries.
     */
    private void parseJsonDatahosp(String json) {
        try {
            JSONArray jsonarray = new JSONArray(json);
            if (jsonarray.length() > 0) {
                hospital_list.clear();
                hospital_listid.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject obj = jsonarray.getJSONObject(i);
                    String tcode = obj.optString("town_code");
                    if (Dcrdatas.clustid.equals(tcode)) {
                        String id = obj.optString("id");
                        String name = obj.optString("name");
                        hospital_list.add(name);
                        hospital_listid.add(id);
                    }
                }
            } else {
                hospital_list.add("");
                hospital_listid.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rules as the category loader, filling the class lists from "Code" and "Name".
     */
    private void parseJsonDataclass(String json) {
        try {
            JSONArray jsonarray = new JSONArray(json);
            if (jsonarray.length() > 0) {
                class_list.clear();
                class_listid.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject obj = jsonarray.getJSONObject(i);
                    String id = obj.optString("Code");
                    String name = obj.optString("Name");
                    class_list.add(name);
                    class_listid.add(id);
                }
            } else {
                class_list.add("");
                class_listid.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rules as the category loader, filling the speciality lists.
     */
    private void parseJsonDataspec(String json) {
        try {
            JSONArray jsonarray = new JSONArray(json);
            if (jsonarray.length() > 0) {
                spec_list.clear();
                spec_listid.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject obj = jsonarray.getJSONObject(i);
                    String id = obj.optString("Code");
                    String name = obj.optString("Name");
                    spec_list.add(name);
                    spec_listid.add(id);
                }
            } else {
                spec_list.add("");
                spec_listid.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rules as the category loader, filling the qualification lists.
     */
    private void parseJsonDataquali(String json) {
        try {
            JSONArray jsonarray = new JSONArray(json);
            if (jsonarray.length() > 0) {
                quali_list.clear();
                quali_listid.clear();

                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject obj = jsonarray.getJSONObject(i);
                    String id = obj.optString("Code");
                    String name = obj.optString("Name");
                    quali_list.add(name);
                    quali_listid.add(id);
                }
            } else {
                quali_list.add("");
                quali_listid.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a searchable list of specialities. Typing narrows the list, and tapping a row copies
     * its name into the speciality box and its code into specid. The close button only dismisses
     * the dialog and keeps any earlier choice.
     */
    public void showalertspec() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);
        builder.setNegativeButton(getResources().getString(R.string.close), (dialogInterface, i) -> dialogInterface.dismiss());
        final EditText et_cmnt = view.findViewById(R.id.et_productsearch_alert);
        final ListView listView = view.findViewById(R.id.dailogrv_list);
        final TextView tv_searchheader = view.findViewById(R.id.tv_searchheader);
        et_cmnt.setHint(getResources().getString(R.string.search) + " " + getResources().getString(R.string.speciality));
        tv_searchheader.setText(getResources().getString(R.string.sclt_specl));
            adapter = new ArrayAdapter<>(AddUnlistedDoctorActivity.this, R.layout.list_view_text, spec_list);
        listView.setAdapter(adapter);
        final android.app.AlertDialog dialog = builder.create();

        et_cmnt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // ArrayAdapter filters in the background and keeps items whose text, or a word in
                // it, starts with the typed prefix, ignoring case.
                adapter.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // The position refers to the filtered list, so the tapped name is read from the list
            // view and then looked up in the full list to find its code. The loop does not stop at
            // the first match, so with duplicate names the code of the last one wins. A name that
            // matches nothing leaves the box and specid unchanged.
            String listview = listView.getItemAtPosition(position).toString();
            for (int i = 0; i < spec_list.size(); i++) {
                String lsttxt = spec_list.get(i);
                if (listview.equals(lsttxt)) {
                    et_spec.setText(listview);
                    specid = spec_listid.get(i);
                }
            }
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Opens the searchable cluster list. A choice sets the cluster name, its code in terrid and
     * the shared Dcrdatas.clustid, and when hospitals are in use it resets and reloads the
     * hospital list for that cluster.
     */
    private void showalertterri() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);
        builder.setNegativeButton(getResources().getString(R.string.close), (dialogInterface, i) -> dialogInterface.dismiss());
        final EditText et_cmnt = view.findViewById(R.id.et_productsearch_alert);
        final ListView listView = view.findViewById(R.id.dailogrv_list);
        final TextView tv_searchheader = view.findViewById(R.id.tv_searchheader);
        et_cmnt.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));
        tv_searchheader.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));
        adapter = new ArrayAdapter<>(AddUnlistedDoctorActivity.this, R.layout.list_view_text, cluster_list1);
        listView.setAdapter(adapter);
        final android.app.AlertDialog dialog = builder.create();
        et_cmnt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                adapter.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            String listview = listView.getItemAtPosition(position).toString();
            // Cleared first, so a tapped name with no match leaves no stale cluster id for the
            // hospital filter.
            Dcrdatas.clustid = "";
            for (int i = 0; i < cluster_list1.size(); i++) {
                String lsttxt = cluster_list1.get(i);
                if (listview.equals(lsttxt)) {
                    et_clust.setText(listview);
                    terrid = cluster_list1id.get(i);
                    Dcrdatas.clustid = cluster_list1id.get(i);

                    // A new cluster clears any earlier hospital choice, which may belong to the
                    // old cluster, then rebuilds the hospital list from the fencing data for this
                    // user. This branch runs only when the hospital flag is "0", matching the
                    // card's visibility.
                    if (Shared_Preference_Common.getHospNeedFromSP(AddUnlistedDoctorActivity.this).equals("0")) {
                        et_hosp.setText("");
                        hospid = "";

                        String dcr_main_fencing = fencingDataClass.hospital_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(AddUnlistedDoctorActivity.this));
                        if (dcr_main_fencing != null && !dcr_main_fencing.isEmpty() && !dcr_main_fencing.equals("null")) {
                            parseJsonDatahosp(dcr_main_fencing);
                        } else {
                            // Appends an empty row without clearing, so the list keeps whatever an
                            // earlier cluster loaded, plus the placeholder.
                            hospital_list.add("");
                            hospital_listid.add("");
                        }
                    }
                }
            }
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Opens the searchable hospital list built by the last cluster selection. Tapping a row copies
     * its name into the hospital box and its code into hospid.
     */
    public void showalerthospital() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);
        builder.setNegativeButton(getResources().getString(R.string.close), (dialogInterface, i) -> dialogInterface.dismiss());
        final EditText et_cmnt = view.findViewById(R.id.et_productsearch_alert);
        final ListView listView = view.findViewById(R.id.dailogrv_list);
        final TextView tv_searchheader = view.findViewById(R.id.tv_searchheader);
        et_cmnt.setHint(getResources().getString(R.string.search) + " " + getResources().getString(R.string.class1));
        tv_searchheader.setText(getResources().getString(R.string.sclt_class));
        adapter = new ArrayAdapter<String>(AddUnlistedDoctorActivity.this, R.layout.list_view_text, hospital_list);
        listView.setAdapter(adapter);
        final android.app.AlertDialog dialog = builder.create();
        et_cmnt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                adapter.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            String listview = listView.getItemAtPosition(position).toString();
            // Same name-to-code lookup as the other dialogs; with duplicate hospital names, the
            // last match supplies hospid.
            for (int i = 0; i < hospital_list.size(); i++) {
                String lsttxt = hospital_list.get(i);
                if (listview.equals(lsttxt)) {
                    et_hosp.setText(listview);
                    hospid = hospital_listid.get(i);
                }
            }
            dialog.cancel();
        });

        dialog.show();
    }

    /**
     * Opens the searchable class list. Tapping a row sets the class box and classid through the
     * same name lookup.
     */
    public void showalertclass() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);
        builder.setNegativeButton(getResources().getString(R.string.close), (dialogInterface, i) -> dialogInterface.dismiss());
        final EditText et_cmnt = view.findViewById(R.id.et_productsearch_alert);
        final ListView listView = view.findViewById(R.id.dailogrv_list);
        final TextView tv_searchheader = view.findViewById(R.id.tv_searchheader);
        et_cmnt.setHint(getResources().getString(R.string.search) + " " + getResources().getString(R.string.class1));
        tv_searchheader.setText(getResources().getString(R.string.sclt_class));
        adapter = new ArrayAdapter<String>(AddUnlistedDoctorActivity.this, R.layout.list_view_text, class_list);
        listView.setAdapter(adapter);
        final android.app.AlertDialog dialog = builder.create();
        et_cmnt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                adapter.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            String listview = listView.getItemAtPosition(position).toString();
            for (int i = 0; i < class_list.size(); i++) {
                String lsttxt = class_list.get(i);
                if (listview.equals(lsttxt)) {
                    et_class.setText(listview);
                    classid = class_listid.get(i);
                }
            }
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Opens the searchable category list. Tapping a row sets the category box and catid.
     */
    public void showalertcat() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);
        builder.setNegativeButton(getResources().getString(R.string.close), (dialogInterface, i) -> dialogInterface.dismiss());
        final EditText et_cmnt = view.findViewById(R.id.et_productsearch_alert);
        final ListView listView = view.findViewById(R.id.dailogrv_list);
        final TextView tv_searchheader = view.findViewById(R.id.tv_searchheader);
        et_cmnt.setHint(getResources().getString(R.string.search) + " " + getResources().getString(R.string.category));
        tv_searchheader.setText(getResources().getString(R.string.sclt_cat));
        adapter = new ArrayAdapter<String>(AddUnlistedDoctorActivity.this, R.layout.list_view_text, cat_list);
        listView.setAdapter(adapter);
        final android.app.AlertDialog dialog = builder.create();
        et_cmnt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                adapter.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            String listview = listView.getItemAtPosition(position).toString();
            for (int i = 0; i < cat_list.size(); i++) {
                String lsttxt = cat_list.get(i);
                if (listview.equals(lsttxt)) {
                    et_cat.setText(listview);
                    catid = cat_listid.get(i);
                }
            }
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Opens the searchable qualification list. Tapping a row sets the qualification box and quaid.
     */
    public void showalertquali() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);
        builder.setNegativeButton(getResources().getString(R.string.close), (dialogInterface, i) -> dialogInterface.dismiss());
        final EditText et_cmnt = view.findViewById(R.id.et_productsearch_alert);
        final ListView listView = view.findViewById(R.id.dailogrv_list);
        final TextView tv_searchheader = view.findViewById(R.id.tv_searchheader);
        et_cmnt.setHint(getResources().getString(R.string.search) + " " + getResources().getString(R.string.qualification));
        tv_searchheader.setText(getResources().getString(R.string.sclt_qulaific));
        adapter = new ArrayAdapter<String>(AddUnlistedDoctorActivity.this, R.layout.list_view_text, quali_list);
        listView.setAdapter(adapter);
        final android.app.AlertDialog dialog = builder.create();
        et_cmnt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                adapter.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            String listview = listView.getItemAtPosition(position).toString();
            for (int i = 0; i < quali_list.size(); i++) {
                String lsttxt = quali_list.get(i);
                if (listview.equals(lsttxt)) {
                    et_quali.setText(listview);
                    quaid = quali_listid.get(i);
                }
            }
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Parses the "yyyy-MM-dd" string from the picker with an English-locale parser and shows it on
     * the birth date label as day, short month name and year. The output formatter is given no
     * locale, so the month abbreviation follows the device's default locale. Input that does not
     * parse throws ParseException to the caller, which logs it.
     */
    public void GetMonthName(String year) throws ParseException {
        SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date month = outFormat.parse(year);
        Calendar mCal = Calendar.getInstance();
        // parse throws instead of returning null on bad input, so this only satisfies the Calendar
        // call's non-null contract.
        mCal.setTime(Objects.requireNonNull(month));
        // "MMM" for Short Month Name
        SimpleDateFormat monthDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        sMonthName = monthDateFormat.format(mCal.getTime());
        tx_dob.setText(sMonthName);
    }

    /**
     * Sends the new doctor only when a network is active; otherwise it re-enables the button and
     * asks the user to turn the network on. A non-cancelable progress dialog covers the screen
     * until the reply arrives. On success, the dialog is handed to today_unlisteddoc, which closes
     * it.
     */
    private void submit() {
        try {
            if (isNetworkConnected()) {
                final ProgressDialog mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                String hos1 = et_undoc.getText().toString();
                String hos2 = et_addr1.getText().toString();
                String hos3 = et_addr2.getText().toString();
                String hos4 = et_city.getText().toString();
                String hos5 = et_email.getText().toString();

                // Name, both address lines, city and e-mail each pass through the same chain:
                // single quotes removed, commas turned into spaces, then double quotes, forward
                // slashes and backslashes removed. For example, O'Neil, A/B becomes ONeil  AB,
                // with two spaces. Pin code and mobile number are sent as typed.
                String hos1Formatted = hos1.replaceAll("'", "");
                String hos2Formatted = hos1Formatted.replaceAll(",", " ");
                String hos3Formatted = hos2Formatted.replaceAll("\"", "");
                String hos4Formatted = hos3Formatted.replaceAll("/", "");
                // In Java source, "\\\\" is the regex \\, which matches one backslash.
                String hos5Formatted = hos4Formatted.replaceAll("\\\\", "");

                String hos6Formatted = hos2.replaceAll("'", "");
                String hos7Formatted = hos6Formatted.replaceAll(",", " ");
                String hos8Formatted = hos7Formatted.replaceAll("\"", "");
                String hos9Formatted = hos8Formatted.replaceAll("/", "");
                String hos10Formatted = hos9Formatted.replaceAll("\\\\", "");

                String hos11Formatted = hos3.replaceAll("'", "");
                String hos12Formatted = hos11Formatted.replaceAll(",", " ");
                String hos13Formatted = hos12Formatted.replaceAll("\"", "");
                String hos14Formatted = hos13Formatted.replaceAll("/", "");
                String hos15Formatted = hos14Formatted.replaceAll("\\\\", "");

                String hos16Formatted = hos4.replaceAll("'", "");
                String hos17Formatted = hos16Formatted.replaceAll(",", " ");
                String hos18Formatted = hos17Formatted.replaceAll("\"", "");
                String hos19Formatted = hos18Formatted.replaceAll("/", "");
                String hos20Formatted = hos19Formatted.replaceAll("\\\\", "");

                String hos21Formatted = hos5.replaceAll("'", "");
                String hos22Formatted = hos21Formatted.replaceAll(",", " ");
                String hos23Formatted = hos22Formatted.replaceAll("\"", "");
                String hos24Formatted = hos23Formatted.replaceAll("/", "");
                String hos25Formatted = hos24Formatted.replaceAll("\\\\", "");

                SQLite db = new SQLite(AddUnlistedDoctorActivity.this);
                // The login record stores the user's profile as a JSON list of CustomerMe. The
                // first entry's division code goes into the query string. If no row exists,
                // strValues stays null and the profile list is unusable, so the outer catch
                // handles the failure.
                Cursor dbvalue = db.FetchLoginDetails();
                String strValues = null;
                if (dbvalue.moveToFirst()) {
                    strValues = dbvalue.getString(dbvalue.getColumnIndex("Log_Values"));
                }
                dbvalue.close();
                Gson gson = new Gson();
                List<CustomerMe> country6 = gson
                        .fromJson(strValues, new TypeToken<List<CustomerMe>>() {
                        }.getType());
                // The payload is an array with one object, whose "unlisted_doctor_master" entry
                // holds the fields. Every value is wrapped in single quotes, so an empty value is
                // sent as ''.
                JSONArray listUse11 = new JSONArray();
                JSONObject json11s = new JSONObject();
                try {
                    JSONObject list11 = new JSONObject();
                    // Hospital code and name are sent only when the hospital flag is "0";
                    // otherwise both are sent as empty quoted strings.
                    if (Shared_Preference_Common.getHospNeedFromSP(AddUnlistedDoctorActivity.this).equals("0")) {
                        list11.put("hosp_code", "'"+hospid+"'");
                        list11.put("hosp_name", "'"+et_hosp.getText().toString()+"'");
                    } else {
                        list11.put("hosp_code", "''");
                        list11.put("hosp_name", "''");
                    }
                    list11.put("town_code", "'"+terrid+"'");
                    // Only the cleaned name is trimmed; the other cleaned fields keep their
                    // leading and trailing spaces.
                    list11.put("unlisted_doctor_name", "'"+hos5Formatted.trim()+"'");
                    list11.put("unlisted_cat_code", "'"+catid+"'");
                    list11.put("unlisted_specialty_code", "'"+specid+"'");
                    list11.put("unlisted_qulifi", "'"+quaid+"'");
                    list11.put("unlisted_class", "'"+classid+"'");
                    // Sends the year-month-day string from the date picker, or '' when no date was
                    // picked.
                    list11.put("unlisted_doctor_dob", "'"+sDOBFormat2+"'");
                    list11.put("unlisted_doctor_addr1", "'"+hos10Formatted+"'");
                    list11.put("unlisted_doctor_addr2", "'"+hos15Formatted+"'");
                    list11.put("unlisted_doctor_city", "'"+hos20Formatted+"'");
                    list11.put("unlisted_doctor_pincode", "'"+et_pincode.getText().toString()+"'");
                    list11.put("unlisted_doctor_mobileno", "'"+et_mobileno.getText().toString()+"'");
                    list11.put("unlisted_doctor_email", "'"+hos25Formatted+"'");
                    json11s.put("unlisted_doctor_master", list11);
                    listUse11.put(json11s);
                    Map<String, String> QueryString1 = new HashMap<>();
                    // "axn" selects the server action. The user code and name come from shared
                    // preferences, while the division code comes from the login record.
                    QueryString1.put("axn", "dcr/save");
                    QueryString1.put("divisionCode", country6.get(0).getDivisionCode());
                    QueryString1.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(AddUnlistedDoctorActivity.this));
                    QueryString1.put("username", Shared_Preference_Common.getusernameFromSP(AddUnlistedDoctorActivity.this));
                    Log.d("QStrmap", QueryString1.toString());
                    Log.d("jsonobj", listUse11.toString());
                    APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                    // Posts to the base URL with the query map and the payload as a string.
                    // Retrofit's enqueue runs the call in the background and, on Android, delivers
                    // the callbacks on the main thread, where the views below are touched.
                    Call<JsonObject> call = apiInterface.getDataAsJObj(AppConfig.getBaseurl(), QueryString1, listUse11.toString());
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // Only 200 and 201 are read as replies; any other code re-enables the
                            // button, closes the dialog and shows the not-found message.
                            if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED) {
                                try {
                                    // The Gson body is turned back into text and parsed with
                                    // org.json so its "success" field can be read.
                                    JSONObject jsonData = new JSONObject(response.body().toString());
                                    System.out.println("Response" + response.body().toString());
                                    // The "success" field must read exactly "true". Any other
                                    // value is reported as the doctor already existing. A missing
                                    // field makes getString throw JSONException, which the catch
                                    // below handles without a message.
                                    if (jsonData.getString("success").equals("true")) {
                                        Toast.makeText(AddUnlistedDoctorActivity.this, getResources().getString(R.string.Unlisted_Doctor) + " " + getResources().getString(R.string.add_success), Toast.LENGTH_SHORT).show();
                                        // The button stays disabled and the dialog open until the
                                        // list refresh ends.
                                        today_unlisteddoc(mProgressDialog);
                                    } else {
                                        btn_submit.setEnabled(true);
                                        if (mProgressDialog.isShowing())
                                            mProgressDialog.dismiss();
                                        Toast.makeText(AddUnlistedDoctorActivity.this, getResources().getString(R.string.Unlisted_Doctor) + " " + getResources().getString(R.string.already_exit), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    btn_submit.setEnabled(true);
                                    if (mProgressDialog.isShowing())
                                        mProgressDialog.dismiss();
                                    e.printStackTrace();
                                }
                            } else {
                                btn_submit.setEnabled(true);
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                                Toast.makeText(AddUnlistedDoctorActivity.this, getResources().getString(R.string.values_not_found), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            // A network failure re-enables the button and closes the dialog but
                            // only logs the error, without telling the user.
                            btn_submit.setEnabled(true);
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.e("Reponse TAG", "onFailure : " + t);
                        }
                    });
                } catch (JSONException e) {
                    // Reached if building the JSON payload fails, before anything is sent.
                    btn_submit.setEnabled(true);
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    e.printStackTrace();
                }
            } else {
                btn_submit.setEnabled(true);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Catches any other error raised before the call is queued, such as a missing login
            // record. It only re-enables the button.
            btn_submit.setEnabled(true);
            e.printStackTrace();
        }
    }

    /**
     * Returns the Master_Sync_Values column of the first cached row for the key, or "" when there
     * is none. The cursor is closed in both cases. Callers treat "", null and the text "null"
     * alike as no data.
     */
    public String getvalues(String key) {
        String strname = "";
        Cursor dbvalue = sqlite.getAllMasterSyncData(key);
        if (dbvalue.moveToFirst()) {
            strname = dbvalue.getString(dbvalue.getColumnIndex("Master_Sync_Values"));
        }
        dbvalue.close();
        return strname;
    }

    /**
     * After a successful save, fetches the active unlisted doctors for this user from the sync URL
     * and replaces the locally cached list, so screens that read the cache see the new doctor. The
     * progress dialog from submit is passed in and closed on every outcome, including a JSON error
     * while building the request.
     */
    private void today_unlisteddoc(ProgressDialog pdialog) {
        try {
            Cursor userloginData = sqlite.FetchLoginDetails();
            String strValues13 = null;
            if (userloginData.moveToFirst())
                strValues13 = userloginData.getString(userloginData.getColumnIndex("Log_Values"));
            userloginData.close();
            Gson gson = new Gson();
            Type listType13 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            final List<CustomerMe> country6 = gson.fromJson(strValues13, listType13);
            Log.d("CustomerMeListDataSF11", country6.get(0).getSFCode() + " " + country6.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            final Map<String, String> QueryStringg = new HashMap<>();
            QueryStringg.put("axn", "table/list");
            QueryStringg.put("divisionCode", country6.get(0).getDivisionCode());
            QueryStringg.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(AddUnlistedDoctorActivity.this));
            // rSF takes the code from the login profile, while sfCode comes from shared
            // preferences.
            QueryStringg.put("rSF", country6.get(0).getSFCode());
            QueryStringg.put("orderBy", "");
            JSONObject jsonObjfirst = new JSONObject();
            // Asks the server view for these columns, with the code and name renamed to id and
            // name, which is the shape the other cached lists use. The column list and the where
            // clause are JSON text embedded as strings, and the where clause is also wrapped in
            // single quotes. It keeps rows whose activation flag is 0 or null.
            jsonObjfirst.put("tableName", "vwunlisted_doctor_master_APP");
            jsonObjfirst.put("coloumns", "[\"unlisted_doctor_code as id\", \"unlisted_doctor_name as name\",\"town_code\",\"town_name\",\"unlisted_activation_flag\",\"UnListedDr_Address1\",\"Division_Code\",\"SF_Code\",\"UnListedDr_DOB\",\"UnListedDr_DOW\",\"Doc_Cat_Code\",\"Doc_Cat_SName\",\"Doc_Special_SName\",\"Doc_Special_Code\",\"Doc_QuaName\",\"UnListedDr_Email\",\"UnListedDr_Mobile\",\"UnListedDr_Phone\",\"cus_phone\"]");
            jsonObjfirst.put("today", "");
            jsonObjfirst.put("where", "'[\"isnull(unlisted_activation_flag,0)=0\"]'");
            jsonObjfirst.put("or", "");
            jsonObjfirst.put("wt", "");
            jsonObjfirst.put("orderBy", "");
            jsonObjfirst.put("divisionCode", country6.get(0).getDivisionCode());
            Log.d("doctor", jsonObjfirst.toString());
            Call<JsonArray> call = apiInterface.getDataAsJArray(AppConfig.getSyncurl(), QueryStringg, jsonObjfirst.toString());
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("todaycallList:Code", response.code() + " - " + response);
                    if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED) {
                        // Set on any 200 or 201 reply, before the cache is rewritten.
                        Dcrdatas.str_New_Unlst_Added = "1";
                        Cursor userloginData = sqlite.getAllMasterSyncData("unlisted_doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(AddUnlistedDoctorActivity.this));
                        String stringfromcursor = DatabaseUtils.dumpCursorToString(userloginData);
                        userloginData.close();
                        // Removes the cached row for this user's key when checksfcodekey reports
                        // one, then inserts the response body, so the cache holds a single copy of
                        // the new list.
                        if (stringfromcursor.length() > 0) {
                            if (sqlite.checksfcodekey("unlisted_doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(AddUnlistedDoctorActivity.this))) {
                                sqlite.getDelMasterSyncData("unlisted_doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(AddUnlistedDoctorActivity.this));
                            }
                        }
                        sqlite.insertMasterSyncvalues("unlisted_doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(AddUnlistedDoctorActivity.this), response.body().toString());
                        // Sets ADD_unlist to "1" and closes the form, leaving both flags in
                        // Dcrdatas to mark that a doctor was added.
                        Dcrdatas.ADD_unlist = "1";
                        finish();
                    }
                    // Runs for every reply code, including after finish, so the dialog is never
                    // left open. For a code other than 200 or 201, the form stays open with no
                    // message.
                    btn_submit.setEnabled(true);
                    if (pdialog.isShowing()) {
                        pdialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    // A failed refresh leaves the doctor saved on the server but the local cache
                    // unchanged; the form stays open.
                    btn_submit.setEnabled(true);
                    if (pdialog.isShowing()) {
                        pdialog.dismiss();
                    }
                    Log.d("mydayplan:Failure", t.toString());
                }
            });
        } catch (JSONException e) {
            btn_submit.setEnabled(true);
            if (pdialog.isShowing()) {
                pdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Asks whether to leave the form. Yes finishes the activity, and no only closes the dialog.
     * The dialog cannot be cancelled, so one of the two buttons must be pressed.
     */
    public void showalert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View promptView = getLayoutInflater().inflate(R.layout.dialog_plan, null);
        builder.setView(promptView);
        Button btn_tpyes = promptView.findViewById(R.id.btn_tpyes);
        Button btn_tpno = promptView.findViewById(R.id.btn_tpno);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        btn_tpyes.setOnClickListener(v -> {
            finish(); // close Activity
        });

        btn_tpno.setOnClickListener(v -> {
            dialog.cancel();
        });


        dialog.show();
    }

    /**
     * Left empty so the system back button does nothing. The form closes only through the back
     * arrow's confirmation or after a successful save.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Applies the saved language to this activity before the code-set labels in onCreate, using
     * "en" when none is stored under "language_string". It also keeps the activity from finishing
     * when the user touches outside its window. The context and resources fields keep the
     * localized context returned by LocaleHelper.
     */
    private void LanguageSetup() {
        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        this.setFinishOnTouchOutside(false);

        String language = this.getSharedPreferences("Preference", MODE_PRIVATE).getString("language_string", "");
        if (!language.equals("")) {
            SelectedLanguage(language);
            context = LocaleHelper.setLocale(AddUnlistedDoctorActivity.this, language);
        } else {
            SelectedLanguage("en");
            context = LocaleHelper.setLocale(AddUnlistedDoctorActivity.this, "en");
        }

        resources = context.getResources();
    }

    /**
     * Sets the given language code, such as "en", on the activity's current resource configuration
     * and writes it back with updateConfiguration. Later getString calls on these resources return
     * text in that language; views already on screen keep their text.
     */
    public void SelectedLanguage(String language) {
        Locale locale2 = new Locale(language);
        Configuration config2 = this.getResources().getConfiguration();
        config2.locale = locale2;
        this.getResources().updateConfiguration(config2, this.getResources().getDisplayMetrics());
    }
}
