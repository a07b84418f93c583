/*
 * Shows an editable profile form for a listed doctor and posts it to the server as one JSON
 * record. onCreate reads the logged-in user from the SQLite login row and fills the pick lists
 * (HQ, cluster, doctor, qualification, speciality, category) from master-sync rows cached in
 * SQLite. Picking an HQ may fetch that HQ's doctor and town masters over the network and store
 * them back. Picks run in order: HQ, then cluster, which sets the town code that filters the
 * doctor list, then doctor, whose id lands in the static Dcrdatas.docid that submit reads.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.Profile;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.MasterDataActivity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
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
 * Receives the day-and-month picks of the birth and wedding dialogs through applymonth and
 * applywedmonth, the listener methods it implements, and keeps them as yyyy-MM-dd strings in birth
 * and wedding.
 */
public class Doctor_Profile extends AppCompatActivity implements DOBDateMonthDialog.DatemonthdialogListener, DOWDateMonthDialog.DatemonthdialogListener {
    ImageView iv_back;
    List<CustomerMe> CustomerMeList;
    /**
     * Parallel to checkeddays: index i of the boolean array says whether listItems[i] is ticked.
     * Both are fields, so ticks survive between openings of the preferred-day dialog.
     */
    String[] listItems = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    boolean[] checkeddays = {false, false, false, false, false, false};

    /**
     * Labels for the preferred-time dialog, read by index together with checkedpreferred_time when
     * the OK handler rebuilds the field text.
     */
    String[] listItems_preferred_time = {"00:00 to 6.00 am", "6.01 am to 1.00 pm", "1.01 pm to 7.00 pm", "7.01 pm to 10.00 pm", "Post 10 pm"};
    boolean[] checkedpreferred_time = {false, false, false, false, false, false};
    public static int Clust_status, i_count;

    int tadidcall = 0;
    int missedcall = 0;
    Button btn_dr_profile_submit;
    SQLite sqlite;
    RadioGroup radioGroup2;
    EditText et_doctor_type, et_gender, et_category, et_work_place, et_preferred_day, et_preferred_time, et_email, et_phno, et_visited_card, et_listed_Dr_address, et_spindoc, et_cluster, et_qualfication, et_special, et_Pri_Appt_Meet, et_dr_Meet_day,
            et_hos_cli_addr, et_hos_address, et_regno, month_spin, wed_month_spin, et_clinic_address, et_addi_hos_addr, et_listed_Dr_profile, et_hq, et_reps, et_DrPotential, et_opd_size, et_contribution;
    RadioButton radioBtn_yes, radioBtn_no;
    TextView radio_tv;

    Context Context;
    ScrollView scrolledrp;
    Resources resources;

    /**
     * Doctor names and ids for the current cluster, kept index-aligned; parseJsonData rebuilds
     * both and showalertdoc maps a picked name back to its id through the shared index.
     */
    ArrayList<String> doc_list = new ArrayList<>();
    ArrayList<String> doc_listid = new ArrayList<>();

    /**
     * Codes for the chosen category, speciality and qualification, set when a name is picked and
     * sent by submit beside the shown names; they stay empty until a pick is made.
     */
    String catid = "", specid = "", quaid = "";

    ArrayList<String> dr_qual_list = new ArrayList<>();
    ArrayList<String> dr_qual_listid = new ArrayList<>();

    ArrayList<String> spec_list = new ArrayList<>();
    ArrayList<String> spec_listid = new ArrayList<>();


    ArrayList<String> cat_list = new ArrayList<>();
    ArrayList<String> cat_listid = new ArrayList<>();
    int i = 0;
    /**
     * HQ names and their SF-code ids, filled by parseJsonData_hq, which leaves out the user's own
     * SF code so the pair stays aligned entry for entry.
     */
    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();
    /**
     * Cluster names and town ids; the id at the picked name's index becomes dynamic_towncode.
     */
    ArrayList<String> clusterlist = new ArrayList<>();
    ArrayList<String> clusterlistid = new ArrayList<>();
    /**
     * Master-sync requests built in getmasdatas; its size is compared with sync_count after each
     * reply.
     */
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    public ArrayList<Myjointworkclass> listItem = new ArrayList<>();
    public ArrayList<Myjointworkclass> listItemjwnew = new ArrayList<>();
    public static ArrayList<Myjointworkclass> listItemdoc = new ArrayList<Myjointworkclass>();

    ArrayAdapter<String> adapter, adapter1, doc_type_Adapter, work_place_Adapter, gender_adapter;
    /**
     * SF code of the HQ picked in showalerthq. It is static, so it outlives this screen, and for
     * non-MR users it selects which cached doctor_master_ and town_master_ rows are read.
     */
    public static String hd_sfcode, strcategory = "";
    /**
     * selectedpriorradio holds 'y' or 'n' from the appointment radio group; it stays null until a
     * button is checked, and submit then sends it as the text 'null' inside quotes.
     */
    String selectedpriorradio, curval = null;
    static String selLat = "", selLong = "";
    String strHqID, strclustid, strclustname, strDocID, strDocName, clusterid = "";
    String birth = "";
    TextView dr_territory_tv, doc_cap;
    public static String Catneed, strtowncategory = "";
    String wedding = "";
    CardView card_hq;
    APIInterface apiService;
    /**
     * Town id of the chosen cluster; parseJsonData keeps only doctors whose town_code matches it,
     * ignoring case. It starts empty, so the doctor list built in onCreate holds only entries with
     * an empty town_code.
     */
    String dynamic_towncode = "";
    String str_sfcode = "";
    String KeyName = "";
    /**
     * Counts master-sync replies received; reaching list.size() only triggers log output.
     */
    int sync_count = 0;

    ArrayList<String> listdr_genderlist = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_profile);
        // The saved language code picks the locale for this screen, with English when none is
        // saved. The localized Context is kept in a field and used later for the no-internet
        // toast.
        SharedPreferences preferences = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String language_string = preferences.getString("language_string", "");
        if (!language_string.equals("")) {
            Log.d("conflang", language_string);
            selected(language_string);
            Context = LocaleHelper.setLocale(this, language_string);
            resources = Context.getResources();
        } else {
            Log.d("conflang", "1231213" + "en");
            selected("en");
            Context = LocaleHelper.setLocale(this, "en");
            resources = Context.getResources();
        }
        scrolledrp = findViewById(R.id.scrolledrp);
        iv_back = findViewById(R.id.back_btn_drP);
        btn_dr_profile_submit = findViewById(R.id.btn_dr_profile_submit);
        et_opd_size = findViewById(R.id.et_opd_size);
        et_reps = findViewById(R.id.et_reps);
        et_hos_cli_addr = findViewById(R.id.et_hos_cli_addr);
        et_clinic_address = findViewById(R.id.et_clinic_address);
        et_addi_hos_addr = findViewById(R.id.et_addi_hos_addr);
        et_visited_card = findViewById(R.id.et_visited_card);
        et_listed_Dr_address = findViewById(R.id.et_listed_Dr_address);
        et_spindoc = findViewById(R.id.et_listdr_2);
        et_cluster = findViewById(R.id.et_cluster);
        et_qualfication = findViewById(R.id.et_qualfication);
        et_special = findViewById(R.id.et_special);
        et_category = findViewById(R.id.et_category);
        et_hq = findViewById(R.id.et_hq);
        et_hos_address = findViewById(R.id.et_hos_address);
        et_regno = findViewById(R.id.et_regno);
        et_contribution = findViewById(R.id.et_contribution);
        month_spin = findViewById(R.id.month_spin);
        et_doctor_type = findViewById(R.id.et_doctor_type);
        wed_month_spin = findViewById(R.id.wed_month_spin);
        radioBtn_yes = findViewById(R.id.radioBtn_yes);
        radioBtn_no = findViewById(R.id.radioBtn_no);
        radio_tv = findViewById(R.id.radio_tv);
        radioGroup2 = findViewById(R.id.radioGroup2);
        et_phno = findViewById(R.id.et_phno);
        et_email = findViewById(R.id.et_email);
        doc_cap = findViewById(R.id.dr_list_tv);
        card_hq = findViewById(R.id.cardehq);
        dr_territory_tv = findViewById(R.id.dr_territory_tv);
        // Captions for the cluster and doctor labels and hints come from shared preferences, so
        // the form uses the names the account uses for them.
        dr_territory_tv.setText(Shared_Preference_Common.getclusterCaptionFromSP(Doctor_Profile.this));
        doc_cap.setText(Shared_Preference_Common.getDrCapFromSP(Doctor_Profile.this));
        et_spindoc.setHint(getResources().getString(R.string.select) + Shared_Preference_Common.getDrCapFromSP(Doctor_Profile.this));
        et_cluster.setHint(getResources().getString(R.string.select) + Shared_Preference_Common.getclusterCaptionFromSP(Doctor_Profile.this));

        // tadidcall and missedcall are copied from the shared Dcrdatas singleton.
        Dcrdatas dcdetils = Dcrdatas.getInstance();
        tadidcall = dcdetils.getTagId();
        missedcall = dcdetils.getMissed_intent_id();
        sqlite = new SQLite(this);
        // The login row holds a JSON array of CustomerMe; only its first element is used, for
        // designation, SF code and division code.
        final Cursor curdcr = sqlite.FetchLoginDetails();
        if (curdcr.moveToFirst())
            curval = curdcr.getString(curdcr.getColumnIndex("Log_Values"));
        curdcr.close();

        Gson gson = new Gson();
        Type typetoken = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + typetoken);
        CustomerMeList = gson.fromJson(curval, typetoken);
        String designation = CustomerMeList.get(0).getDesigCode();
        // For designation MR the HQ card is hidden; parseJsonData_hq later fills the HQ field from
        // the first HQ entry and disables it for these users.
        if (designation.equals("MR")) {
            card_hq.setVisibility(View.GONE);
        } else {
            card_hq.setVisibility(View.VISIBLE);
        }
        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                radioBtn_yes = findViewById(checkedId);
                radioBtn_no = findViewById(checkedId);
                // Maps the checked button id to the 'y' or 'n' flag sent as Appointment_Required.
                // clearCheck in parseJsonData_cluster1 fires this listener with id -1, which
                // matches neither case and leaves the earlier flag in place.
                switch (checkedId) {
                    case R.id.radioBtn_yes:
                        selectedpriorradio = "y";
                        break;
                    case R.id.radioBtn_no:
                        selectedpriorradio = "n";
                        break;
                }
                Log.v("Appointment_Required", "" + selectedpriorradio);
            }
        });


        btn_dr_profile_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in form order, HQ, then cluster, then doctor, with a toast for the
                // first empty one; the email check comes last and only blocks a non-empty, badly
                // formed address.
                if (et_hq.getText().toString().equals("")) {
                    Toast.makeText(Doctor_Profile.this, getResources().getString(R.string.sclt_headquater), Toast.LENGTH_SHORT).show();
                } else if ((et_cluster.getText().toString().equals(""))) {
                    Toast.makeText(Doctor_Profile.this, getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(Doctor_Profile.this), Toast.LENGTH_SHORT).show();
                } else if ((et_spindoc.getText().toString().equals(""))) {
                    Toast.makeText(Doctor_Profile.this, getResources().getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(Doctor_Profile.this), Toast.LENGTH_SHORT).show();
                } else {
                    if (!validateEmail()) {
                        return;
                    }
                    submit();
                }
            }
        });

        // checking  edit text email address
        et_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateEmail();

            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen and opens MasterDataActivity explicitly; with onBackPressed
                // left empty this button is the way out of the form.
                Doctor_Profile.this.finish();
                Intent intent = new Intent(Doctor_Profile.this,MasterDataActivity.class);
                startActivity(intent);
            }
        });
        month_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_month_Dialog();
            }
        });

        wed_month_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wed_date_month_Dialog();
            }
        });

        et_doctor_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doctor_type_Dialog();
            }
        });
        et_qualfication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showalertqual();
            }
        });

        et_special.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showalertspecial();
            }
        });

        et_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showalertcategory();
            }
        });


        et_work_place = findViewById(R.id.et_work_place);
        et_work_place.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                work_place_Dialog();
            }
        });

        et_preferred_day = findViewById(R.id.et_preferred_day);
        et_preferred_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferred_day_Dialog();
            }
        });
        et_preferred_time = findViewById(R.id.et_preferred_time);
        et_preferred_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferred_time_Dialog();
            }
        });


        et_gender = findViewById(R.id.et_gender);
        et_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gender_Dialog();
            }
        });

        // Cached masters are read by key. getvalues returns an empty string when no row exists,
        // and the stored text null is treated as empty too. Empty doctor, qualification,
        // speciality and category data leave one blank entry so each pick dialog has something to
        // list. The doctor list parsed here is filtered by dynamic_towncode, which is still empty
        // at this point.
        String gettownsyncData = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(Doctor_Profile.this));
        if (gettownsyncData == null || gettownsyncData.isEmpty() || gettownsyncData.equals("null")) {
            doc_list.add("");
            doc_listid.add("");
        } else {
            parseJsonData(gettownsyncData);
        }
        // The user's own town master fills the cluster list; with no data the list stays empty.
        String getlocationsyncData = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(Doctor_Profile.this));
        if (getlocationsyncData == null || getlocationsyncData.isEmpty() || getlocationsyncData.equals("null")) {
        } else {
            parseJsonData_cluster1(getlocationsyncData);
        }
        String getQualificationsyncData = getvalues("qualification");
        if (getQualificationsyncData == null || getQualificationsyncData.isEmpty() || getQualificationsyncData.equals("null")) {
            dr_qual_list.add("");
            dr_qual_listid.add("");
        } else {
            parseJsonDataquali(getvalues("qualification"));
        }
        String getSpecialitysyncData = getvalues("speciality");
        if (getSpecialitysyncData == null || getSpecialitysyncData.isEmpty() || getSpecialitysyncData.equals("null")) {
            spec_list.add("");
            spec_listid.add("");
        } else {
            parseJsonDataspec(getvalues("speciality"));
        }
        String getcategorysyncData = getvalues("category");
        if (getcategorysyncData == null || getcategorysyncData.isEmpty() || getcategorysyncData.equals("null")) {
            cat_list.add("");
            cat_listid.add("");
        } else {
            parseJsonDatacat(getvalues("category"));
        }
        // For MR users this parse also presets and locks the HQ field.
        String gethqsyncData = getvalues("headquaters_master");
        if (gethqsyncData == null || gethqsyncData.isEmpty() || gethqsyncData.equals("null")) {
            hq_list1.add("");
        } else {
            parseJsonData_hq(gethqsyncData);
        }


        // Non-MR users must pick HQ and then cluster before the doctor list opens; MR users, whose
        // HQ is preset, only need a cluster.
        et_spindoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = Doctor_Profile.this;
                // Hides the soft keyboard the field may raise, since the value comes from the
                // dialog.
                InputMethodManager imm = (InputMethodManager) getSystemService(context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_spindoc.getWindowToken(), 0);
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (et_hq.getText().toString().equals("")) {
                        Toast.makeText(Doctor_Profile.this, getResources().getString(R.string.sclt_headquater), Toast.LENGTH_SHORT).show();
                    } else if ((et_cluster.getText().toString().equals(""))) {
                        Toast.makeText(Doctor_Profile.this, getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(Doctor_Profile.this), Toast.LENGTH_SHORT).show();
                    } else {
                        showalertdoc();
                    }
                } else if ((et_cluster.getText().toString().equals(""))) {
                    Toast.makeText(Doctor_Profile.this, getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(Doctor_Profile.this), Toast.LENGTH_SHORT).show();
                } else {
                    showalertdoc();
                }
            }
        });

        et_hq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = Doctor_Profile.this;
                InputMethodManager imm = (InputMethodManager) getSystemService(context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_hq.getWindowToken(), 0);
                // The HQ list is reparsed on every open so it reflects the latest cached
                // headquarters row; parseJsonData_hq clears both lists first.
                String gethqsyncData = getvalues("headquaters_master");
                Log.d("hospital_master", getvalues("headquaters_master"));
                if (gethqsyncData == null || gethqsyncData.isEmpty() || gethqsyncData.equals("null")) {
                    hq_list1.add("");
                } else {
                    parseJsonData_hq(gethqsyncData);
                }
                showalerthq();
            }
        });

        et_cluster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A cluster can only be listed once an HQ is chosen, since non-MR cluster data is
                // keyed by hd_sfcode.
                if (et_hq.getText().toString().equals("")) {
                    Toast.makeText(Doctor_Profile.this, "Select the Headquater", Toast.LENGTH_SHORT).show();
                } else {
                    showalertclust();
                }
            }
        });

    }


    private void submit() {

        try {
            // The non-cancelable progress dialog stays up until one of the callbacks dismisses it.
            final ProgressDialog mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            APIInterface apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            SQLite sqlLite = new SQLite(Doctor_Profile.this);
            String curval = null;
            // Login details are read again into a local list that shadows the field; only the
            // division code is taken from it, while SF code and username come from shared
            // preferences.
            final Cursor curdcr = sqlLite.FetchLoginDetails();
            if (curdcr.moveToFirst())
                curval = curdcr.getString(curdcr.getColumnIndex("Log_Values"));
            curdcr.close();

            Gson gson = new Gson();
            Type typetoken = new TypeToken<List<CustomerMe>>() {
            }.getType();
            final List<CustomerMe> CustomerMeList = gson.fromJson(curval, typetoken);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            final JSONArray ja = new JSONArray();
            JSONObject jsonObjectPAram = new JSONObject();
            try {
                JSONObject json = new JSONObject();
                // Every value is wrapped in single quotes before being put, so a doctor id of 123
                // goes out as the string '123' and an empty field as ''. birth and wedding are the
                // yyyy-MM-dd strings from the date dialogs, empty when none was picked; the code
                // fields come from the pick dialogs.
                json.put("doctorCode", "'" + Dcrdatas.docid + "'");
                json.put("Doc_Cat_Code", "'" + catid + "'");
                json.put("ListedDr_Sex", "'" + et_gender.getText().toString() + "'");
                json.put("ListedDr_DOB", "'" + birth + "'");
                json.put("ListedDr_DOW", "'" + wedding + "'");
                json.put("ListedDr_Profile", "'" + et_doctor_type.getText().toString() + "'");
                json.put("Doc_QuaCode", "'" + quaid + "'");
                json.put("Doc_Qua_Name", "'" + et_qualfication.getText().toString() + "'");
                json.put("Doc_Special_Code", "'" + specid + "'");
                json.put("Doc_Spec_ShortName", "'" + et_special.getText().toString() + "'");
                json.put("Doc_Cat_ShortName", "'" + et_category.getText().toString() + "'");
                json.put("Dr_Potential", "'" + et_opd_size.getText().toString() + "'");
                json.put("Drs_Meet_Day", "'" + et_reps.getText().toString() + "'");
                json.put("Appointment_Required", "'" + selectedpriorradio + "'");
                json.put("Dr_Contribution", "'" + et_contribution.getText().toString() + "'");
                json.put("mobile", "'" + et_phno.getText().toString() + "'");
                json.put("email", "'" + et_email.getText().toString() + "'");
                json.put("ListedDr_Address3", "'" + et_listed_Dr_address.getText().toString() + "'");
                json.put("ListedDr_Hospital", "'" + et_hos_cli_addr.getText().toString() + "'");
                json.put("Hospital_Address", "'" + et_hos_address.getText().toString() + "'");
                json.put("ListedDr_Address2", "'" + et_clinic_address.getText().toString() + "'");
                json.put("ListedDr_RegNo", "'" + et_regno.getText().toString() + "'");
                json.put("Add_Hos_Nur", "'" + et_addi_hos_addr.getText().toString() + "'");
                json.put("workPlace", "'" + et_work_place.getText().toString() + "'");
                json.put("visit_days", "'" + et_preferred_day.getText().toString() + "'");
                json.put("visit_hours", "'" + et_preferred_time.getText().toString() + "'");
                json.put("Visiting_Card", "'" + et_visited_card.getText().toString() + "'");
                // The body is an array with one object whose MCL_Details member carries all
                // fields, as in [{"MCL_Details":{"doctorCode":"'123'",...}}], and it is sent as a
                // string.
                jsonObjectPAram.put("MCL_Details", json);
                ja.put(jsonObjectPAram);

                // Query parameters name the save action and the caller: division from the login
                // record, SF code and username from shared preferences.
                Map<String, String> QueryString = new HashMap<>();
                QueryString.put("axn", "dcr/save");
                QueryString.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QueryString.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(Doctor_Profile.this));
                QueryString.put("username", Shared_Preference_Common.getusernameFromSP(Doctor_Profile.this));
                Log.d("QStrmap", QueryString.toString());
                Log.d("jsonobj", ja.toString());
                // AppConfig is initialised with the application context before its base URL is
                // read.
                AppConfig.getInstance(getApplicationContext());
                Call<JsonObject> call = apiService.getDataAsJObj(AppConfig.getBaseurl(), QueryString, ja.toString());
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        // Only 200 and 201 are read. The form closes only when the body's success
                        // field is the text true; any other success value is reported as an
                        // existing profile, and other status codes as values not found.
                        if (response.code() == 200 || response.code() == 201) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.body().toString());
                                System.out.println("Response" + response.body().toString());
                                if ((jsonObject.getString("success")).equals("true")) {
                                    Log.d("adddocprofilecall:Res", response.body().toString());

                                    Log.e("adddocprofile:Res", response.toString());
                                    Toast.makeText(Doctor_Profile.this, "Dr Profile added successfully", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(Doctor_Profile.this, "Dr Profile already exist...!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(Doctor_Profile.this, "Values not found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.e("Reponse TAG", "onFailure : " + t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean validateEmail() {
        String email = et_email.getText().toString().trim();

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches() && !(email.equalsIgnoreCase(""))) {
            Toast.makeText(Doctor_Profile.this, "Enter a valid email address", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            et_email.setError(null);
        }
        return true;
    }


    /**
     * Opens a searchable list of two fixed genders in the shared dailog_searchablelist layout;
     * typing filters the adapter, and a tap copies the tapped text into et_gender.
     */
    private void gender_Dialog() {


        for (int i = 0; i < listdr_genderlist.size(); i++) {
            Log.d("Gender_drp ", listdr_genderlist.get(i));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(Doctor_Profile.this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText filttxt = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        TextView dialog_header = (TextView) dialogView.findViewById(R.id.tv_searchheader);
        filttxt.setHint("Search the Gender name");
        dialog_header.setText("Select the Gender ");

        final ListView rv_list = (ListView) dialogView.findViewById(R.id.dailogrv_list);

        final List<String> spinnerArray = new ArrayList<String>();
        spinnerArray.add("Male");
        spinnerArray.add("Female");
        gender_adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_dropdown_item_1line, spinnerArray);
        rv_list.setAdapter(gender_adapter);
        final AlertDialog b = builder.create();

        filttxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                gender_adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position refers to the filtered adapter, so the name is read from the list view
                // and then matched against the full list; only an exact match is written to the
                // field.
                String sc_Name = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < spinnerArray.size(); i++) {
                    if (sc_Name.equals(spinnerArray.get(i))) {

                        et_gender.setText(sc_Name);

                    }
                }
                b.cancel();
            }
        });
        b.show();
    }

    /**
     * Multi-choice dialog over the preferred-time slots; checkedpreferred_time is the initial
     * state and is updated on each tap, so earlier ticks reappear when the dialog opens again.
     */
    private void preferred_time_Dialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Doctor_Profile.this);
        builder.setTitle("Preferred Time");
        builder.setMultiChoiceItems(listItems_preferred_time, checkedpreferred_time, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                checkedpreferred_time[which] = isChecked;
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The field is rebuilt from scratch in array order, each label followed by a
                // comma; ticking the first and third slots gives "00:00 to 6.00 am,1.01 pm to 7.00
                // pm,", sent as visit_hours.
                et_preferred_time.setText("");
                for (int i = 0; i < checkedpreferred_time.length; i++) {
                    if (checkedpreferred_time[i]) {
                        et_preferred_time.setText(et_preferred_time.getText() + listItems_preferred_time[i] + ",");
                    }
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same pattern for the weekdays Monday to Saturday; ticking Monday and Friday gives
     * "Monday,Friday," in et_preferred_day, sent as visit_days.
     */
    private void preferred_day_Dialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Doctor_Profile.this);
        builder.setTitle("Preferred Day");
        builder.setMultiChoiceItems(listItems, checkeddays, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                checkeddays[which] = isChecked;
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                et_preferred_day.setText("");
                for (int i = 0; i < checkeddays.length; i++) {
                    if (checkeddays[i]) {
                        et_preferred_day.setText(et_preferred_day.getText() + listItems[i] + ",");
                    }
                }
            }
        });
        // Cancel only closes the dialog; ticks changed while it was open are already stored in
        // checkeddays, while the field keeps its previous text.
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Searchable single pick over four fixed work-place types; the chosen text is sent as
     * workPlace with no separate code.
     */
    private void work_place_Dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Doctor_Profile.this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText filttxt = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        TextView dialog_header = (TextView) dialogView.findViewById(R.id.tv_searchheader);
        filttxt.setHint("Search the work place name");
        dialog_header.setText("Select the work place");

        final ListView rv_list = (ListView) dialogView.findViewById(R.id.dailogrv_list);

        final List<String> spinnerArray = new ArrayList<String>();
        spinnerArray.add("Private Nursing Home/Polyclinic");
        spinnerArray.add("Govt College");
        spinnerArray.add("Private Institution/Corporate Hospital");
        spinnerArray.add("Private Practice(Own Clinic)");
        work_place_Adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_dropdown_item_1line, spinnerArray);
        rv_list.setAdapter(work_place_Adapter);
        final AlertDialog b = builder.create();

        filttxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                work_place_Adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String sc_Name = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < spinnerArray.size(); i++) {
                    if (sc_Name.equals(spinnerArray.get(i))) {
                        et_work_place.setText(sc_Name);
                    }
                }
                b.cancel();
            }
        });
        b.show();
    }

    /**
     * Searchable single pick over five fixed doctor types; the chosen label is sent as
     * ListedDr_Profile.
     */
    private void doctor_type_Dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Doctor_Profile.this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText filttxt = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        TextView dialog_header = (TextView) dialogView.findViewById(R.id.tv_searchheader);
        filttxt.setHint("Search the doctor type name");
        dialog_header.setText("Select the doctor type");
        final ListView rv_list = (ListView) dialogView.findViewById(R.id.dailogrv_list);

        final List<String> spinnerArray = new ArrayList<String>();
        spinnerArray.add("CRM Drs");
        spinnerArray.add("Academica");
        spinnerArray.add("BILFL");
        spinnerArray.add("Clinic Utilities");
        spinnerArray.add("Just for You");
        doc_type_Adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_dropdown_item_1line, spinnerArray);
        rv_list.setAdapter(doc_type_Adapter);
        final AlertDialog b = builder.create();

        filttxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doc_type_Adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String sc_Name = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < spinnerArray.size(); i++) {
                    if (sc_Name.equals(spinnerArray.get(i))) {
                        et_doctor_type.setText(sc_Name);
                    }
                }
                b.cancel();
            }
        });
        b.show();
    }


    /**
     * Shows the wedding day-month picker; the chosen day and month arrive in applywedmonth, the
     * listener method this class implements.
     */
    private void wed_date_month_Dialog() {
        DOWDateMonthDialog datemonth = new DOWDateMonthDialog();
        datemonth.show(this.getSupportFragmentManager(), "WeddingDatemonthdialog dialog");
    }

    @Override
    public void applywedmonth(int month, String monthname, int day) {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        String date = thisYear + "-" + monthname + "-" + day;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMMM-dd");
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        String outputDateStr = sdf.format(d);
        Log.d("date123", outputDateStr);
        wedding = outputDateStr;
        wed_month_spin.setText(day + " - " + monthname);
    }

    public void date_month_Dialog() {
        DOBDateMonthDialog datemonth = new DOBDateMonthDialog();
        datemonth.show(this.getSupportFragmentManager(), "Datemonth dialog");
    }

    @Override
    public void applymonth(int month, String monthname, int day) {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        String date = thisYear + "-" + monthname + "-" + day;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMMM-dd");
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        String outputDateStr = sdf.format(d);
        Log.d("date123", outputDateStr);
        birth = outputDateStr;
        month_spin.setText(day + " - " + monthname);
    }

    /**
     * Lists cat_list in a searchable dialog; the shared adapter field is replaced here, so the
     * text filter acts on the list shown in this dialog.
     */
    public void showalertcategory() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Doctor_Profile.this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText filttxt = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        TextView tv_searchheader = (TextView) dialogView.findViewById(R.id.tv_searchheader);
        filttxt.setHint(getResources().getString(R.string.sclt_cat));
        tv_searchheader.setText(getResources().getString(R.string.sclt_cat));
        adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, cat_list);
        rv_list.setAdapter(adapter);
        final AlertDialog b = builder.create();

        filttxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The filtered position is turned back into a name and then into an index of the
                // full list to find the code; with two categories of the same name the loop ends
                // on the last one, so its code is kept.
                String sc_Name = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < cat_list.size(); i++) {
                    if (sc_Name.equals(cat_list.get(i))) {
                        et_category.setText(sc_Name);
                        catid = cat_listid.get(i);

                    }
                }
                b.cancel();
            }
        });
        b.show();
    }

    /**
     * Same searchable pick over spec_list; the picked name's code goes to specid and is sent as
     * Doc_Special_Code.
     */
    public void showalertspecial() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Doctor_Profile.this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText filttxt = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        TextView tv_searchheader = (TextView) dialogView.findViewById(R.id.tv_searchheader);
        filttxt.setHint(getResources().getString(R.string.sclt_specl));
        tv_searchheader.setText(getResources().getString(R.string.sclt_specl));
        adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, spec_list);
        rv_list.setAdapter(adapter);
        final AlertDialog b = builder.create();

        filttxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String sc_Name = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < spec_list.size(); i++) {
                    if (sc_Name.equals(spec_list.get(i))) {
                        et_special.setText(sc_Name);
                        specid = spec_listid.get(i);
                    }
                }
                b.cancel();
            }
        });
        b.show();
    }


    /**
     * Expects a JSON array of objects with Code and Name. A non-empty array replaces both lists in
     * order, while an empty one appends a blank entry without clearing. optString turns a missing
     * key into an empty string. A JSONException is only printed and leaves the lists as they were;
     * other exceptions show a toast.
     */
    private void parseJsonDatacat(String response) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(response);
                if (jsonarray.length() > 0) {

                    cat_list.clear();
                    cat_listid.clear();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String id = jsonobject.optString("Code");
                        String name = jsonobject.optString("Name");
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
        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }

    /**
     * Same parsing as parseJsonDatacat, filling spec_list and spec_listid.
     */
    private void parseJsonDataspec(String response) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(response);
                if (jsonarray.length() > 0) {
                    spec_list.clear();
                    spec_listid.clear();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String id = jsonobject.optString("Code");
                        String name = jsonobject.optString("Name");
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
        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }

    /**
     * Same parsing as parseJsonDatacat, filling dr_qual_list and dr_qual_listid.
     */
    private void parseJsonDataquali(String response) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(response);
                if (jsonarray.length() > 0) {
                    dr_qual_list.clear();
                    dr_qual_listid.clear();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String id = jsonobject.optString("Code");
                        String name = jsonobject.optString("Name");
                        dr_qual_list.add(name);
                        dr_qual_listid.add(id);
                    }
                } else {
                    dr_qual_list.add("");
                    dr_qual_listid.add("");
                }

            } catch (JSONException e) {
                e.printStackTrace();

            }
        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }

    /**
     * Searchable pick over dr_qual_list; the matching code becomes quaid, sent as Doc_QuaCode
     * beside the shown name.
     */
    public void showalertqual() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Doctor_Profile.this);
        //here we set layout of the dialog
        final View dialogView = this.getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText filttxt = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        TextView tv_searchheader = (TextView) dialogView.findViewById(R.id.tv_searchheader);
        filttxt.setHint(getResources().getString(R.string.sclt_qulaific));
        tv_searchheader.setText(getResources().getString(R.string.sclt_qulaific));
        adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, dr_qual_list);
        rv_list.setAdapter(adapter);
        final AlertDialog b = builder.create();

        filttxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String sc_Name = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < dr_qual_list.size(); i++) {
                    if (sc_Name.equals(dr_qual_list.get(i))) {
                        et_qualfication.setText(sc_Name);
                        quaid = dr_qual_listid.get(i);

                    }
                }
                b.cancel();
            }
        });
        b.show();
    }

    /**
     * Searchable pick over hq_list1, backed by adapter1, which showalertclust also reuses for its
     * own list.
     */
    public void showalerthq() {
        //intilise the alertdialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(Doctor_Profile.this);
        //here we set layout of the dialog
        final View dialogView = this.getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText filttxt = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        filttxt.setHint("Search.....");
        adapter1 = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, hq_list1);
        rv_list.setAdapter(adapter1);
        final AlertDialog b = builder.create();

        filttxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter1.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String sc_Name = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < hq_list1.size(); i++) {
                    // The index guard keeps the id lookup inside hq_list1id when the name list
                    // holds extra blank entries added while no HQ data was cached.
                    if (i < hq_list1id.size() && sc_Name.equals(hq_list1.get(i))) {
                        et_hq.setText(sc_Name);
                        // Choosing an HQ clears the previous doctor and cluster selections held in
                        // these fields and moves hd_sfcode to the new HQ, whose cached doctor
                        // master is then looked up.
                        strDocID = "";
                        strDocName = "";
                        strclustname = "";
                        strclustid = "";
                        hd_sfcode = hq_list1id.get(i);
                        String getmasdata = getvalues("doctor_master_" + hd_sfcode);
                        Log.d("checking_data", hd_sfcode + getmasdata);
                        // With no cached doctors for that HQ the masters are fetched when a
                        // network is present. Offline, the HQ field is emptied, which blocks the
                        // cluster and doctor picks until another HQ is chosen.
                        if (getmasdata.isEmpty() || getmasdata.equals("[]") || getmasdata.equals(null) || getmasdata.equals("")) {
                            if (isNetworkConnected()) {
                                getmasdatas(hd_sfcode);
                            } else {
                                et_hq.setText("");
                                Toast.makeText(Context, getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                b.cancel();
            }
        });
        b.show();
    }


    /**
     * Rebuilds the request list with two entries, labelled Doctor Master and Cluster, and hands
     * each to getdetails with the chosen HQ's SF code, so two requests can be in flight at once.
     */
    public void getmasdatas(String hq_ID_Sf) {
        try {
            list.clear();
            list.add(new MasterSyncNewModel("Doctor Master", "doctor_master", "table/list", "0", "vwDoctor_Master_APP", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "", "1", ""));

            list.add(new MasterSyncNewModel("Cluster", "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "1", ""));

            for (int i = 0; i < list.size(); i++) {
                Log.d("getMastersyncKey", list.get(i).getMastersync_key());
                getdetails(list.get(i), hq_ID_Sf, list.get(i).getMastersync_key(), list.get(i).getSfCode());
            }

        } catch (Exception e) {
            Log.d("Exception22", e.getMessage());
        }
    }

    /**
     * Fetches one master table for an HQ and stores the reply in SQLite under a key built from the
     * entry's key, plus "_" and the HQ SF code when its sfCode flag is "1". A key such as
     * doctor_master with HQ code H01 gives doctor_master_H01, the form showalerthq and
     * showalertclust read.
     */
    public void getdetails(MasterSyncNewModel cndtxt, String hq_datasf, String tabl_name, String sfcodeFlag) {
        try {
            // Each call opens its own progress dialog, dismissed by that call's callback, by the
            // cached branch or by the JSON error path.
            final ProgressDialog mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            // The API service is kept in the field; the next call replaces it.
            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            if (sfcodeFlag.equals("1")) {
                // str_sfcode is a field, so with two requests in flight it holds the most recent
                // call's key; the callback rebuilds its own key from tabl_name and hq_datasf.
                str_sfcode = tabl_name + "_" + hq_datasf;
            } else {
                str_sfcode = tabl_name;
            }
            JSONObject jsonObjectPAram = new JSONObject();
            // The login record is reloaded into the CustomerMeList field; the division code and
            // the user's SF code, sent as rSF, come from it.
            final Cursor curdcr = sqlite.FetchLoginDetails();
            if (curdcr.moveToFirst())
                curval = curdcr.getString(curdcr.getColumnIndex("Log_Values"));
            curdcr.close();

            Gson gson = new Gson();
            Type typetoken = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + typetoken);
            CustomerMeList = gson.fromJson(curval, typetoken);
            try {
                Map<String, String> QueryString = new HashMap<>();
                QueryString.put("axn", cndtxt.getUrl());
                // For HQ-keyed masters the request names the HQ's SF code; otherwise it names the
                // logged-in user's.
                if (sfcodeFlag.equals("1")) {
                    QueryString.put("sfCode", hq_datasf);
                } else {
                    QueryString.put("sfCode", CustomerMeList.get(0).getSFCode());
                }
                QueryString.put("orderBy", cndtxt.getOrderBy());
                QueryString.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QueryString.put("rSF", CustomerMeList.get(0).getSFCode());

                // The form body names the table and columns and adds the entry's filter, ordering
                // and division values.
                jsonObjectPAram.put("tableName", cndtxt.getTableName());
                jsonObjectPAram.put("coloumns", cndtxt.getColoumns());
                if (!cndtxt.getTableName().equals("vwMyDayPlan") || !cndtxt.getTableName().equals("Campaign")) {
                    jsonObjectPAram.put("today", cndtxt.getToday());
                    jsonObjectPAram.put("where", cndtxt.getWhere());
                    jsonObjectPAram.put("or", cndtxt.getOr());
                    jsonObjectPAram.put("wt", cndtxt.getWt());
                    if (cndtxt.getSfCode() == "") {
                        jsonObjectPAram.put("sfCode", CustomerMeList.get(0).getSFCode());
                    }
                    if (!cndtxt.getTableName().equals("Campaign")) {
                        jsonObjectPAram.put("orderBy", cndtxt.getOrderBy());
                    }
                    jsonObjectPAram.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                }
                System.out.println("Passing Querys" + QueryString.toString());
                System.out.println("Passing FormData" + jsonObjectPAram.toString());
                Log.d("paramObject", jsonObjectPAram.toString());
                Log.d("QryParam", QueryString.toString());
                Log.e("tablename11" + hq_datasf, (tabl_name + "_" + hq_datasf) + "  " + sqlite.checksfcodekey((tabl_name + "_" + hq_datasf)));

                // When checksfcodekey reports the key as already stored, no request is sent and
                // the cached value is read through getvalues1 instead.
                if (!sqlite.checksfcodekey(str_sfcode)) {
                    Log.e("tablename22" + hq_datasf, (tabl_name + "_" + hq_datasf));
                    AppConfig.getInstance(getApplicationContext());
                    Call<Object> Callto = apiService.SyncMasterJSON(AppConfig.getSyncurl(), QueryString, jsonObjectPAram.toString());
                    Callto.enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            Log.e("Reponse TAG", "response " + tabl_name + ": " + new Gson().toJson(response.body()));
                            Log.e("Reponse:Res", response.toString());
                            // The reply body is turned back into JSON text with Gson and stored as
                            // is; a null body becomes the text null, which several readers in this
                            // class treat as empty.
                            String apiResponse = new Gson().toJson(response.body());

                            // A TourPlan reply carries current, next and previous parts, each
                            // stored under its own key as well.
                            if (tabl_name.equals("TourPlan")) {

                                try {
                                    JSONObject jobj = new JSONObject(apiResponse);
                                    insertTable("tourplan_current", jobj.getString("current"));
                                    insertTable("tourplan_next", jobj.getString("next"));
                                    insertTable("tourplan_previous", jobj.getString("previous"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Same key rule as str_sfcode, recomputed from this call's own values.
                            KeyName = tabl_name + (cndtxt.getSfCode().equalsIgnoreCase("1") ? "_" + hq_datasf : "");

                            insertTable(KeyName, apiResponse);
                            sync_count++;
                            // Each request's dialog is dismissed by its own callback, so with two
                            // requests one dialog stays up until the second reply.
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (sync_count == list.size()) {
                                System.out.println("mastersync size :" + list.size());
                                System.out.println("mastersync count :" + sync_count);
                            }
                        }

                        // Replaces the stored row for a key. dumpCursorToString writes a header
                        // even for an empty cursor, so data is never empty and whether the old row
                        // is deleted depends on checksfcodekey; the new reply is then inserted.
                        private void insertTable(String table, String apiResponse) {
                            Cursor cur = sqlite.getAllMasterSyncData(table);
                            String data = DatabaseUtils.dumpCursorToString(cur);
                            cur.close();
                            if (data.length() > 0 && sqlite.checksfcodekey(table)) {
                                sqlite.getDelMasterSyncData(table);
                            }
                            sqlite.getAllMasterSyncData(table);
                            System.out.println(table + ":" + apiResponse);
                            sqlite.insertMasterSyncvalues(table, apiResponse);
                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Log.e("Reponse TAG", "onFailure " + tabl_name + ": " + t.toString());
                        }
                    });

                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.e("tablename" + str_sfcode, str_sfcode);
                    getvalues1(str_sfcode);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                System.out.println("JSON Expections" + jsonObjectPAram.toString());
            }
        } catch (Exception e) {
            Log.d("Exception1111", e.getMessage());
        }
    }

    /**
     * Like getvalues, but returns null instead of an empty string when no row exists for the key.
     */
    public String getvalues1(String mastername) {
        Cursor cursor;
        cursor = sqlite.getAllMasterSyncData(mastername);
        String drid = null;
        if (cursor.moveToFirst()) {
            drid = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("typevalue", drid);
        }
        cursor.close();
        return drid;
    }

    /**
     * Reloads clusterlist just before showing it, from the user's own town master for MR users or
     * from the chosen HQ's otherwise, so data from a fetch that finished after the HQ pick shows
     * up here.
     */
    public void showalertclust() {

       if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            String listloc = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(Doctor_Profile.this));
            if (listloc == null || listloc.isEmpty() || listloc.equals("null")) {
            } else {
                parseJsonData_cluster1(listloc);
            }
        } else {
           String listloc = getvalues("town_master_" + hd_sfcode);
           if (listloc == null || listloc.isEmpty() || listloc.equals("null")) {
           } else {
               parseJsonData_cluster1(listloc);
           }
       }


        AlertDialog.Builder builder = new AlertDialog.Builder(Doctor_Profile.this);
        //here we set layout of the dialog
        final View dialogView = this.getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText filttxt = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        filttxt.setHint("Search.....");
        adapter1 = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, clusterlist);
        rv_list.setAdapter(adapter1);
        final AlertDialog b = builder.create();

        filttxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter1.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String sc_Name = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < clusterlist.size(); i++) {
                    if (sc_Name.equals(clusterlist.get(i))) {
                        et_cluster.setText(sc_Name);
                        // clusterid keeps the cluster name, and the town id at the same index
                        // becomes dynamic_towncode. The doctor field is emptied because the
                        // earlier doctor need not belong to the new cluster.
                        clusterid = sc_Name;
                        dynamic_towncode = clusterlistid.get(i);
                        et_spindoc.setText("");
                        et_spindoc.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(Doctor_Profile.this));
                       // The doctor list is rebuilt right away for the new town code, from the
                       // user's own doctor master for MR users or from the HQ's otherwise.
                       if (CustomerMeList.get(0).getDesigCode().equals("MR")) {
                           String gettownsyncData = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(Doctor_Profile.this));
                           if (gettownsyncData == null || gettownsyncData.isEmpty() || gettownsyncData.equals("null")) {
                               doc_list.add("");
                               doc_listid.add("");
                           } else {
                               parseJsonData(gettownsyncData);
                           }
                       } else {
                           String gettownsyncData = getvalues("doctor_master_" + hd_sfcode);
                           if (gettownsyncData == null || gettownsyncData.isEmpty() || gettownsyncData.equals("null")) {
                               doc_list.add("");
                               doc_listid.add("");
                           } else {
                               parseJsonData(gettownsyncData);
                           }
                       }
                    }
                }
                b.cancel();
            }
        });
        b.show();
    }


    /**
     * Parses an array of objects with id and name into hq_list1 and hq_list1id, leaving out the
     * entry whose id equals the user's own SF code: [{id:A,name:North},{id:ME,name:Own}] for user
     * ME keeps only North.
     */
    private void parseJsonData_hq(String response) {

        try {
            final Cursor curdcr = sqlite.FetchLoginDetails();
            if (curdcr.moveToFirst())
                curval = curdcr.getString(curdcr.getColumnIndex("Log_Values"));
            curdcr.close();

            // The login record is reloaded because this runs from onCreate and on each HQ click;
            // the user's SF code and designation drive the filter and the MR preset below.
            Gson gson = new Gson();
            Type typetoken = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + typetoken);
            CustomerMeList = gson.fromJson(curval, typetoken);
            try {
                JSONArray jsonobj = new JSONArray(response);
                hq_list1.clear();
                hq_list1id.clear();
                for (int i = 0; i < jsonobj.length(); i++) {
                    JSONObject jsonobject = jsonobj.getJSONObject(i);
                    String sidD = jsonobject.optString("id");
                    String cname = jsonobject.optString("name");
                    if (!CustomerMeList.get(0).getSFCode().equals(sidD)) {
                        hq_list1.add(cname);
                        hq_list1id.add(sidD);
                    }
                }
                // For MR users the first remaining HQ is filled in and the field locked; with no
                // entry left, get(0) throws and the outer catch shows the hq toast.
                if (CustomerMeList.get(0).getDesigCode().equals("MR")) {
                    et_hq.setText(hq_list1.get(0));
                    et_hq.setEnabled(false);
                    strHqID = hq_list1id.get(0);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            Log.d("Exception333", e.getMessage());
            Toast.makeText(Doctor_Profile.this, "Something went wrong hq " + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Replaces the cluster lists from an array of id and name objects, then checks that the
     * cluster already shown is still in the new list.
     */
    private void parseJsonData_cluster1(String response) {

        try {
            try {
                JSONArray jsonarray = new JSONArray(response);
                clusterlist.clear();
                clusterlistid.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String id = jsonobject.optString("id");
                    String name = jsonobject.optString("name");
                    clusterlist.add(name);
                    clusterlistid.add(id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If the shown cluster is missing from the reloaded list, the form is reset: text
            // fields, the birth and wedding dates, the three codes and the appointment radio. The
            // email, phone and OPD size fields are not in this list and keep their text.
            String editTextValue = et_cluster.getText().toString();
            if (!editTextValue.equals("") && !clusterlist.contains(editTextValue)) {
                et_cluster.getText().clear();
                et_spindoc.getText().clear();
                et_gender.getText().clear();
                month_spin.getText().clear();
                wed_month_spin.getText().clear();
                birth = "";
                wedding = "";
                et_doctor_type.getText().clear();
                et_qualfication.getText().clear();
                et_special.getText().clear();
                et_category.getText().clear();
                catid = "";
                specid = "";
                quaid = "";
                et_reps.getText().clear();
                et_contribution.getText().clear();
                et_hos_cli_addr.getText().clear();
                et_hos_address.getText().clear();
                et_clinic_address.getText().clear();
                et_regno.getText().clear();
                et_addi_hos_addr.getText().clear();
                et_work_place.getText().clear();
                et_preferred_day.getText().clear();
                et_preferred_time.getText().clear();
                et_visited_card.getText().clear();
                et_listed_Dr_address.getText().clear();
                radioGroup2.clearCheck();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Left empty so the system back action does nothing; the back image in the header is the route
     * out.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Sets the locale on the activity's own resources configuration so strings loaded later on
     * this screen follow the saved language.
     */
    public void selected(String language) {
        Locale locale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Returns the Master_Sync_Values column of the first row stored under the key, or an empty
     * string when there is none.
     */
    public String getvalues(String mastername) {
        Cursor cursor;
        cursor = sqlite.getAllMasterSyncData(mastername);
        String drid = "";
        if (cursor.moveToFirst()) {
            drid = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("Values12345", mastername + "  " + drid);
        }
        cursor.close();
        return drid;
    }


    /**
     * Rebuilds doc_list and doc_listid from a doctor master array, keeping only doctors whose
     * town_code equals dynamic_towncode. Both lists are cleared first; an empty array leaves one
     * blank entry.
     */
    private void parseJsonData(String doctor) {
//doctor name
        String docname;
// doctor id
        String docid;
// doctor town code
        String towncode;

        try {
            JSONArray jsonarrayctr = new JSONArray(doctor);
            doc_list.clear();
            doc_listid.clear();
            Log.e("jsonarray", jsonarrayctr.toString());
            if (jsonarrayctr.length() > 0) {
                for (int i = 0; i < jsonarrayctr.length(); i++) {
                    JSONObject jsonobject1 = jsonarrayctr.getJSONObject(i);

                    // getString throws when a key is missing, which ends the loop and leaves the
                    // lists as built up to that record.
                    towncode = jsonobject1.getString("town_code");
                    Log.e("towncode", towncode);
                    if (towncode.equalsIgnoreCase(dynamic_towncode)) {

                        docname = jsonobject1.getString("name");
                        docid = jsonobject1.getString("id");

                        doc_list.add(docname);
                        doc_listid.add(docid);

                    }
                    // Repeated ids are dropped while first-seen order is kept. Each name stays
                    // with the id it was read with.
                    LinkedHashSet<String> set1 = new LinkedHashSet<String>(doc_listid);
                    ArrayList<String> set = new ArrayList<String>();
                    // The dedupe runs after every record, not once after the loop; ids [7, 9, 7]
                    // with names [A, B, C] end as [7, 9] and [A, B], since indexOf finds the first
                    // position of each id.
                    for (String sid : set1) {
                        set.add(doc_list.get(doc_listid.indexOf(sid)));
                    }


                    doc_list.clear();
                    doc_list.addAll(set);

                    doc_listid.clear();
                    doc_listid.addAll(set1);

                    Log.e("filterdocname", doc_list.toString());
                    Log.e("filterdocid", doc_listid.toString());
                }

            } else {
                doc_list.add("");
                doc_listid.add("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true at once when fine location is granted; otherwise it starts the system request
     * with code 1 and returns false, and the user's answer arrives later through the
     * permission-result callback.
     */
    public boolean isFineLocationPermissionGranted() {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            Log.v("Write_Etnl_Permission", "Permission is granted");
            return true;
        } else {

            Log.v("Write_Etnl_Permission", "Permission is revoked");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }
    }

    /**
     * Searchable pick over doc_list; the picked doctor's id and name are written into static
     * Dcrdatas fields, and submit reads the id for doctorCode.
     */
    public void showalertdoc() {
        for (int i = 0; i < doc_list.size(); i++) {
            Log.d("Doct", doc_list.get(i));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(Doctor_Profile.this);
        //here we set layout of the dialog
        final View dialogView = this.getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText filttxt = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = (TextView) dialogView.findViewById(R.id.tv_searchheader);
        filttxt.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getDrCapFromSP(Doctor_Profile.this));
        tv_searchheader.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(Doctor_Profile.this));
        ListView rv_list = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, doc_list);
        rv_list.setAdapter(adapter);
        final AlertDialog b = builder.create();

        filttxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String sc_Name = rv_list.getItemAtPosition(position).toString();
                // Names are matched over the whole list with no break, so if two doctors in the
                // cluster share a name the later one's id is kept.
                for (int i = 0; i < doc_list.size(); i++) {
                    if (sc_Name.equals(doc_list.get(i))) {
                        Dcrdatas.docid = doc_listid.get(i);
                        Dcrdatas.DCRCustName = sc_Name;
                        et_spindoc.setText(sc_Name);
                        Log.d("naminggs", Dcrdatas.DCRCustName);
                    }
                }
                Log.d("doc_id", Dcrdatas.docid);
                b.cancel();
            }
        });
        b.show();
    }

    /**
     * Reports true when any network known to the ConnectivityManager is in the CONNECTED state.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (int i = 0; i < allNetworkInfo.length; i++) {
                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns whether an active default network exists; unlike isNetworkAvailable it does not
     * check the CONNECTED state.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
