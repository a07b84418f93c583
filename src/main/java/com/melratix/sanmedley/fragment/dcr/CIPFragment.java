/*
 * Builds and saves one CIP call. onCreateView fills the hospital, CIP, feedback and joint-work
 * pickers from master JSON cached in the local sync table, restores earlier values from the static
 * Dcrdatas fields or from a queued missed call, and wires the buttons. The submit button validates
 * the form and, after location() when geo checking is on, calls back() when Dcrdatas.Intent_value
 * is 1 and submit1() otherwise; submit1() itself hands over to back() outside new-DCR mode.
 * Product, input, RCPA, event and activity screens hand their picks back through static lists on
 * HomeActivity, DCR_ProductListFragment, DCR_InputListFragment and EventCaptureAdapter, which the
 * save methods read. The "mypref" preferences carry the open check-in and the '~'-joined dynamic
 * activity rows under jsondatakey from one instance to the next.
 */
package com.melratix.sanmedley.fragment.dcr;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import com.melratix.sanmedley.Activity_Class.FencingDataClass;
import com.melratix.sanmedley.Activity_Class.Mock_locationActivity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.complaint.utils.BlockedCharacters1;
import com.melratix.sanmedley.adapter.ExpandableListAdapterCIP;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.input.model.DCR_InputModel;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;
import com.melratix.sanmedley.modelclass.EditCallDetails;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.storage.SQLite;
import com.tooltip.Tooltip;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import android.app.AlertDialog;
import android.database.Cursor;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamiclistedcip;
import com.melratix.sanmedley.Fragment_Activity.Rcpa;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.dcraddoption.AddCIPActivity;
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.OnClassItemcipCheckListener;
import com.melratix.sanmedley.modelclass.Commonclass;
import java.lang.reflect.Type;
import org.json.JSONArray;
import org.json.JSONException;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.BatteryManager;
import android.util.DisplayMetrics;
import android.widget.ListView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.JsonObject;
import com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity.Call_list_activity;
import com.melratix.sanmedley.location.LocationFinder;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.AppConfig;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import androidx.core.app.ActivityCompat;
import java.text.ParseException;
import java.util.Arrays;
import pl.droidsonroids.gif.GifImageView;
import android.content.IntentSender;
import androidx.constraintlayout.motion.widget.Debug;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import com.melratix.sanmedley.activity.eventcapture.adapter.EventCaptureAdapter;
import com.melratix.sanmedley.adapter.Rcpalistadapter;
import com.melratix.sanmedley.fragment.input.model.DCR_InputLocalTableModel;
import com.melratix.sanmedley.util.TimeUtils;
import java.util.Calendar;
import android.Manifest;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import com.google.gson.JsonArray;
import com.melratix.sanmedley.fragment.missed.Doctor_list;
import com.melratix.sanmedley.listener.LocationEvents;
import com.melratix.sanmedley.modelclass.Missedcallsaveclass;
import android.os.Build;
import android.os.Environment;
import com.melratix.sanmedley.activity.livetracking_closed.GPS_foreground;
import java.io.File;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import android.annotation.SuppressLint;
import android.location.LocationManager;
import java.util.Collections;
import java.util.Comparator;

/**
 * Fragment for CIP call entry. Each time it resumes, it enforces automatic time settings,
 * refreshes location when geo-checking is on, and reloads CIP data on request.
 * <p>
 * Lets the user pick a CIP entry from a searchable list, confirm a check-in, and post it as type 6
 * to "dcr/save", or queue it locally when there is no connection.
 * Screen holding the hospital, CIP and feedback pickers and the joint-work list. listItemcip and
 * i_count_cip are static, so their contents outlive any single instance of this fragment.
 * Fragment that turns a CIP call entry (RCPA, samples, inputs, event captures, dynamic activities)
 * into a JSON payload and queues it locally.
 * Handles checking out of a customer (recording location, address and battery level and
 * sending the record), loading the dynamic activity list, showing an alert dialog,
 * checking network connectivity, and requesting fine location permission.
 * This fragment saves a CIP call. back() gathers the call data from shared static state in
 * Dcrdatas, HomeActivity and the adapters. It adjusts the local sample and input stock tables,
 * queues the built payload under the missed call id, and then moves to the next screen.
 * Fragment for CIP calls. It saves new calls as a JSON array in shared preferences, uploads
 * renamed images one request per file, reports whether a location has been stored, and loads
 * activity rows for an edited call.
 */
public class CIPFragment extends Fragment {

    /**
     * Name of the preferences file that holds the check-in record and jsondatakey. The methods
     * below pass the literal "mypref" instead of this constant, so changing the constant alone
     * would not move where anything is read or written.
     */
    public static final String MyPREFERENCES = "mypref" ;
    private static final String TAG = "Cipscreen";
    /**
     * Key names of the check-in record in "mypref". checkin_data writes all of them after a
     * check-in, checkout_data blanks them, and onCreateView reads them back when checkin_status
     * holds "6". The code uses the literal strings, which equal these values.
     */
    public static final String cust_id = "cust_id";
    public static final String cust_name = "cust_name";
    public static final String hosp_cust_id = "hosp_cust_id";
    public static final String hosp_cust_name = "hosp_cust_name";
    /**
     * Locationstatus() reads the stored coordinates under these two key strings and treats "0.0"
     * or an empty value as no fix yet.
     */
    public static final String lati = "latitudekey";
    public static final String longi = "longitudekey";
    /**
     * The value "6" under this key marks an open CIP check-in; checkout_data stores "7" once the
     * check-out is sent or queued.
     */
    public static final String checkin_status = "checkin_status";

    RelativeLayout r1_rcpa;
    Button submit;
    ExpandableListAdapterCIP expListAdapter;
    ExpandableListView expListView;
    TextView ciptoolcap;
    /**
     * Overwritten with the battery capacity percentage from BatteryManager each time a check-in,
     * check-out or call payload is built; it is sent as a string in the "battery" field.
     */
    int mBatteryPercent = 0;
    public static final String suborid = "subordinate";
    /**
     * Key of the check-in time, written in the form yyyy-MM-dd HH:mm:ss by checkin_data and
     * blanked by checkout_data.
     */
    public static final String in_time = "in_time";
    //Feedback
    EditText et_remaks,et_Feedback,et_cippob;
    /**
     * Joint-work ids and names split from a "$$"-delimited string after it has been turned into a
     * comma list; the three restore paths in onCreateView each overwrite them.
     */
    String[] splittedcode, splittedname;
    /**
     * Adapter of the feedback dialog. Its filter narrows the rows shown, so list positions in that
     * dialog refer to the filtered rows, not to feedbackreportlist.
     */
    ArrayAdapter<String> adapter;
    /**
     * Inputs rebuilt from a saved or missed call. submit1 and back() use them only when
     * DCR_InputListFragment.Commmonlistinputdoc_count is empty, that is when no input screen
     * selection replaces them.
     */
    ArrayList<DCR_InputModel> iList = new ArrayList<>();
    /**
     * Names and ids of the CIPs accepted by parseJsonData, added in pairs so index i of one
     * matches index i of the other. The picker dialog itself shows cip_listnew1.
     */
    ArrayList<String> cip_list = new ArrayList<>();
    ArrayList<String> cip_listid = new ArrayList<>();
    /**
     * Hospital names and ids accepted by parseJsonDatas. After each row the two lists are passed
     * through a LinkedHashSet one by one, which drops repeated values while keeping first-seen
     * order.
     */
    ArrayList<String> hosp_list = new ArrayList<>();
    ArrayList<String> hosp_listid = new ArrayList<>();
    /**
     * List for FeedbackReport
     * This list is index-aligned with feedbackreportlistid.
     */
    ArrayList<String> feedbackreportlist = new ArrayList<>();
    /**
     * Remark templates offered by the tv_temp dialog; picking one replaces the whole remarks text.
     * Holds "No value found" when the template master is missing.
     */
    ArrayList<String> feedbacktemplist = new ArrayList<>();
    /**
     * Competitor product names and ids split from the '/'-separated strings of Rcpalistadapter.
     * They are read by position together and keep the values of the last competitor matched until
     * the next match clears them.
     */
    ArrayList<String> campproduct_name = new ArrayList<>();
    ArrayList<String> campproduct_id = new ArrayList<>();
    /**
     * Products rebuilt from a saved call, each marked checked. The save methods fall back to this
     * list only when DCR_ProductListFragment.Commmonlistproductdoc_count is empty.
     */
    ArrayList<DCR_ProductListModel> pList = new ArrayList<>();
    ArrayList<String> feedbackreportlistid = new ArrayList<>();
    /**
     * Complete joint-work master plus the user's own "independent" entry, all unselected. It is
     * only used to turn saved ids into display names, never shown in the list.
     */
    public ArrayList<Myjointworkclass> listItemjwnew = new ArrayList<>();

    /**
     * Section cards. Each optional card is shown when its setting in Shared_Preference_Common is
     * "0" and hidden for any other value.
     */
    CardView card1, cardinput, cardproduct, cardrcpa, cardfeedback, cardobjcip, cardpob, cardevent, cardjointwork;
    RelativeLayout rl_event, rl_input, rl_pro;
    LinearLayout rl_submit, tv_temp;
    /**
     * Resources of the locale-wrapped context made in onCreateView, so messages follow the
     * language chosen in the "Preference" file. Some calls use getResources() of the fragment
     * instead, which selected() switches to the same language.
     */
    Resources resources;
    /**
     * Plain EditTexts used as pickers: a tap opens a searchable dialog, and an empty text is what
     * the validation checks treat as nothing selected.
     */
    EditText spinner_cip, spinner_hosp;
    FrameLayout inputframe;
    FrameLayout productframe;

    TextView tv_activitycount, tv_inputcount, tv_rcpacount, tv_procount, btn,cip_caption,cap_pob,ins_caption;

    SharedPreferences sharedpreferences;
    /**
     * Raw JSON of the hospital and CIP masters. They are kept so the dialogs can parse them again,
     * which resets any search filter left from an earlier opening.
     */
    String strcip, strhosp;

    /**
     * Named like the Context type, so a bare Context.X in this class reads through this field.
     * Static members such as MODE_PRIVATE still resolve, because Java evaluates a static access
     * through the field's declared type even while it is null.
     */
    Context Context;
    /**
     * Database helper named like its class; onCreateView creates this one and a second one,
     * sqlite, for getvalues().
     */
    SQLite SQLite;
    /**
     * Supplies the hospital master JSON for a given SF code in onCreateView.
     */
    FencingDataClass fencingDataClass;
    //TOOLBAR
    ImageView image, iv_back, iv_currentloc, dcr_refresh;

    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL = 1;

    /* Location finder variable */
    /**
     * The selected coordinates are static, so a new fragment starts with the last values set by
     * any previous one.
     * These are static, so every instance of this fragment shares them, and the last coordinates
     * stay until they are overwritten.
     * These are static, so they outlive this fragment and carry the last fix into the next submit.
     * These are static, so the last call's coordinates remain visible to every instance until the
     * next save overwrites them.
     * These are static, so every instance of this fragment shares one selected position. It is
     * sent as lati and long.
     */
    static String selLat = "", selLong = "";
    /**
     * Delay in milliseconds before Locationstatus() reads the stored coordinates and reports
     * whether a fix exists.
     */
    private static int SPLASH_TIME_OUT = 500;
    /**
     * The fragment's own toolbar, shown while the activity's shared toolbar is hidden.
     */
    LinearLayout ll_tool;
    /**
     * Created on the first tap of the location icon and reused afterwards, so its text shows the
     * coordinates and address that existed at that first tap.
     */
    Tooltip mTooltip;
    /**
     * Parsed from the cached login JSON. Element 0 supplies the SF code, division code,
     * designation code and username; submit1 and back() parse it again before building a payload.
     */
    List<CustomerMe> CustomerMeList;
    cuslistadapter cuslistadapter;
    public static ArrayList<String> jointworklist = new ArrayList<>();
    /**
     * Joint-work rows with their selection flags. When HomeActivity.listjointworkSELECTEDCip is
     * not empty, parseJsonDatajointwork rebuilds the displayed list from this one and refills the
     * selected list from its flags.
     */
    public static ArrayList<Myjointworkclass> listItemcip = new ArrayList<>();
    /**
     * Doubles parsed from Dcrdatas.dcr_latitude and dcr_longitute for the geocoder lookup in
     * submit1 and back().
     */
    double latitude, longitude;
    /**
     * back() appends one EditCallDetails with the query map text and payload whenever the DCR is
     * not in new mode (getDCRNewOrEdit not 0).
     */
    public static ArrayList<EditCallDetails> cipeditcallslocally = new ArrayList<>();
    /**
     * Number of joint-work rows selected in the list. The adapter callbacks raise and lower it,
     * and getUserIds/getUserNames return "" while it is 0 whatever the row flags say.
     */
    public static int i_count_cip = 0;
    Location mlocation;
    String mAddress = "", addressText = "";
    LinearLayout lladdnewtag_cip;

    /**
     * Child list handed to the expandable adapter; loadSubList replaces it with a new list on each
     * call.
     */
    ArrayList<Myjointworkclass> listClassGroupsCollection;
    /**
     * Maps each header of listHeaderParent to its child list. onCreateView builds it through
     * parseJsonDatajointwork or the "independent" fallback before constructing the adapter, which
     * receives this map.
     */
    Map<String, ArrayList<Myjointworkclass>> mapStandardsAndGroups;
    /**
     * Joint-work rows the list displays. loadSubList copies references, so the adapter's
     * setSelected calls change these same objects and getUserIds reads their flags from here.
     */
    public ArrayList<Myjointworkclass> listItem = new ArrayList<>();
    /**
     * Both counters are compared with 6 in showalert() to choose where the confirmation leads.
     * Only the value 6 changes the doctor code and town code chosen in submit1.
     */
    int tadidcall = 0;
    int missedcall = 0;
    /**
     * Group headers of the joint-work list. createGroupList only appends, so each call with a
     * non-empty listItem adds one header.
     */
    ArrayList<String> listHeaderParent = new ArrayList<>();
    /**
     * arr1 holds joint-work ids split from a missed call's Worked_With; arr2 collects the matching
     * display names.
     */
    ArrayList<String> arr1 = new ArrayList<>();
    ArrayList<String> arr2 = new ArrayList<>();
    /**
     * Raw Log_Values text of the first login row; parsed into CustomerMeList.
     */
    String curval = null;
    /**
     * submit1 appends the built payload here when no network is reported, in addition to saving it
     * to the local table.
     */
    ArrayList<String> doc_list_offline = new ArrayList<>();
    /**
     * Serial number, name, "for" list and designation list of each active dynamic activity, filled
     * by dynamicactivity() in the same order so index i of each list describes one activity.
     */
    ArrayList<String> actsno = new ArrayList<>();
    ArrayList<String> actname = new ArrayList<>();
    ArrayList<String> actfor = new ArrayList<>();
    ArrayList<String> actdes = new ArrayList<>();
    /**
     * Accumulates '~'-terminated "val" objects in subeditdata. It is not cleared there before
     * appending, so a second run in the same instance appends to the earlier text before it is
     * stored under jsondatakey.
     */
    String storingdata = "";
    /**
     * Lists filled from an edited call's activity rows by parsedataactivity; editactivity, mainid
     * and groupid receive one entry per returned row, at the same index.
     */
    ArrayList<String> editctrlid = new ArrayList<>();
    ArrayList<String> editactivity = new ArrayList<>();
    ArrayList<String> editcrtnlname = new ArrayList<>();
    ArrayList<String> editcrtncode = new ArrayList<>();
    ArrayList<String> editcrtnid = new ArrayList<>();
    ArrayList<String> mainid = new ArrayList<>();
    ArrayList<String> groupid = new ArrayList<>();
    /**
     * Scratch list of one group's row objects as JSON text; subeditdata clears it after each group
     * is copied into a "val" array.
     */
    ArrayList<String> jsondata = new ArrayList<>();
    /**
     * One {"val":[...]} string per activity group built by subeditdata, later joined with "~" into
     * storingdata.
     */
    ArrayList<String> dynamicscreendata = new ArrayList<>();
    /**
     * hospital_listnew1 is what the hospital dialog shows; hospital_listnewall keeps every
     * accepted hospital so the search can rebuild the shown list from it.
     */
    ArrayList<JSONObject> hospital_listnew1 = new ArrayList<>();
    ArrayList<JSONObject> hospital_listnewall = new ArrayList<>();
    /**
     * cip_listnew1 is what the CIP dialog shows; cip_listnewall keeps every accepted CIP so the
     * search can refill the shown list.
     */
    ArrayList<JSONObject> cip_listnew1 = new ArrayList<>();
    ArrayList<JSONObject> cip_listnewall = new ArrayList<>();

    /**
     * Database helper used by getvalues() to read the master sync table.
     */
    SQLite sqlite;
    APIInterface apiService;
    /**
     * Name of the file handled by the current pass of the upload loop in tag_Image; each pass
     * overwrites it.
     */
    String imgfile = "";
    /**
     * This list is index-aligned with rename: original file names here, generated upload names
     * there.
     * Original names of files attached to dynamic activities, kept index-aligned with rename.
     */
    ArrayList<String> uploadingfiles = new ArrayList<>();///for upload doc
    ArrayList<String> rename = new ArrayList<>();///for  upload doc rename
    /**
     * tag_Image adds the response code here for each upload answered with 200 or 201; navigation
     * happens once its size equals the number of files to upload.
     */
    ArrayList<Integer> upcount = new ArrayList<>();

    /**
     * Reads Settings.Global.AUTO_TIME with 0 as the default when the setting is absent, so only a
     * stored 1 counts as automatic time.
     */
    public static boolean isTimeAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    /**
     * Same check for Settings.Global.AUTO_TIME_ZONE; a missing setting reads as 0 and counts as
     * manual.
     */
    public boolean isTimeZoneAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    /**
     * The blocked character set comes from the enum constant; filter_1 reads blockCharacterSet_1
     * each time it runs.
     */
    BlockedCharacters1 mBlock_1 = BlockedCharacters1.BLOCKED_CHARACTERS_1;
    public String blockCharacterSet_1 = mBlock_1.BlockedValue;
    // Rejects input whose text is contained in the blocked character set
    private InputFilter filter_1 = (source, start, end, dest, destStart, destEnd) -> {
        // A single typed character is dropped (the filter returns "") when it occurs anywhere in
        // the blocked set; returning null keeps the input unchanged. A pasted run of several
        // characters is dropped only when the whole run appears in the set as one piece.
        if (source != null && blockCharacterSet_1.contains(("" + String.valueOf(source)))) {
            return "";
        }
        return null;
    };


    /**
     * Runs after onCreateView on first display and again each time the screen returns to the
     * front, so the checks below repeat on every return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // When either automatic time or automatic time zone is off, Mock_locationActivity is
        // started with a warning extra; the rest of onResume still runs.
        if (!isTimeAutomatic(getActivity())
                || !isTimeZoneAutomatic(getActivity())) {
            Intent intent = new Intent(getActivity() , Mock_locationActivity.class);
            intent.putExtra(getResources().getString(R.string.warning),getResources().getString(R.string.autotime_off));
            startActivity(intent);
        }
        //activitycount
        actcount("1");
        // A GeoChk value of "0" turns location handling on. enableGPS may raise the
        // location-settings dialog, and isFineLocationPermissionGranted requests the permission
        // when it is missing, so the prompt can appear on each resume.
        if (Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equals("0")) {
            enableGPS();
            if (isFineLocationPermissionGranted()) {
                Dcrdatas.getlocation_status(getActivity());
            }
        }


        // Only when ADD_Cip holds "1" is the CIP master reloaded; parseJsonData sets it back to
        // "0", so one request gives one reload.
        if(Dcrdatas.ADD_Cip.equalsIgnoreCase("1")) {
            Cip_data();
        }
    }


/**
 * Adds one fixed entry before the superclass saves its state, so the outgoing bundle is never
 * empty.
 */
@Override
    public void onSaveInstanceState(Bundle outState) {
        String WORKAROUND_FOR_BUG_19917_KEY = "WORKAROUND_FOR_BUG_19917_KEY";
        String WORKAROUND_FOR_BUG_19917_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE";
        outState.putString(WORKAROUND_FOR_BUG_19917_KEY, WORKAROUND_FOR_BUG_19917_VALUE);

        super.onSaveInstanceState(outState);
    }





















    /**
     * Reads settings, masters and shared state to build the form, then attaches every listener;
     * actcount("2") at the end shows the activity count for whatever jsondatakey already holds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_cip, container, false);

        // The keyboard pans the window instead of resizing it, so the long form keeps its layout
        // when a field takes focus.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Language comes from the "Preference" file; an empty value falls back to "en". selected()
        // switches the fragment's own Resources, and LocaleHelper returns a separate context whose
        // Resources become the resources field.
        SharedPreferences languageshare = requireActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String language = languageshare.getString("language_string", "");
        if (!language.equals("")) {
            Log.d("conflang", language);
            selected(language);
            Context = LocaleHelper.setLocale(requireActivity(), language);
            resources = Context.getResources();
        } else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(requireActivity(), "en");
            resources = Context.getResources();
        }




        // Same warning as onResume; because onResume follows onCreateView, both checks run when
        // the screen first appears.
        if (!isTimeAutomatic(getActivity()) || !isTimeZoneAutomatic(getActivity())) {
            Intent intent = new Intent(getActivity(), Mock_locationActivity.class);
            intent.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
            startActivity(intent);
        }

        //init fencing
        fencingDataClass = new FencingDataClass(getActivity());


        ll_tool = (LinearLayout) view.findViewById(R.id.toolbarheadcip);
        // The activity's shared toolbar is a static field; it is hidden here while the fragment's
        // own toolbar is shown.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        ll_tool.setVisibility(View.VISIBLE);
        // Global flag read by other screens; this screen always stores 2.
        Commonclass.typedata = 2;
        if (Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equals("0")) {
            enableGPS();
        }


        et_cippob = (EditText) view.findViewById(R.id.et_cip_pob);
        spinner_cip = (EditText) view.findViewById(R.id.spinner_cip);
        et_Feedback = (EditText) view.findViewById(R.id.et_call);
        et_remaks = (EditText) view.findViewById(R.id.et_feedback);
        spinner_hosp = (EditText) view.findViewById(R.id.spinner_hospital);
        btn = (TextView) view.findViewById(R.id.btn);
        tv_procount = (TextView) view.findViewById(R.id.procountdcr);

        tv_inputcount = (TextView) view.findViewById(R.id.inputcountdcr);
        tv_activitycount = (TextView) view.findViewById(R.id.objcountdcr);
        tv_rcpacount = (TextView) view.findViewById(R.id.rcpacountdcr);
        productframe = (FrameLayout) view.findViewById(R.id.productlist);
        inputframe = (FrameLayout) view.findViewById(R.id.inputlist);
        iv_back = (ImageView) view.findViewById(R.id.back_btnche);
        submit = (Button) view.findViewById(R.id.submit_dcr1);
        cardproduct = (CardView) view.findViewById(R.id.cardprodoc);
        cardinput = (CardView) view.findViewById(R.id.cardinputdoc);
        cardpob = (CardView) view.findViewById(R.id.card3);
        cardrcpa = (CardView) view.findViewById(R.id.cardrcpadoc);
        cardevent = (CardView) view.findViewById(R.id.cardeventdoc);
        cardjointwork = (CardView) view.findViewById(R.id.card4);
        cardfeedback = (CardView) view.findViewById(R.id.cardfeed);
        rl_pro = (RelativeLayout) view.findViewById(R.id.ll_productdoc);
        rl_input = (RelativeLayout) view.findViewById(R.id.ll_indoc);
        r1_rcpa = (RelativeLayout) view.findViewById(R.id.ll_rcpadoc);
        tv_temp = (LinearLayout) view.findViewById(R.id.temp_doc);
        rl_event = (RelativeLayout) view.findViewById(R.id.ll_docevent);
        // Two database helpers are created; SQLite serves login, local saves and check-in queues,
        // sqlite serves getvalues().
        SQLite = new SQLite(requireActivity());
        sqlite = new SQLite(requireActivity());
        rl_submit = (LinearLayout) view.findViewById(R.id.linear_doc_bottomdcr);
        image = (ImageView) view.findViewById(R.id.img_spin_doc);
        expListView = (ExpandableListView) view.findViewById(R.id.lvExp);
        ciptoolcap = (TextView) view.findViewById(R.id.toolbar_title);
        cardobjcip = (CardView) view.findViewById(R.id.cardobjcip);
        ins_caption = (TextView) view.findViewById(R.id.Instite_caption);
        dcr_refresh = (ImageView) view.findViewById(R.id.dcr_refresh);
        // Captions for the hospital, CIP and POB labels come from settings, so the screen shows
        // whatever name the configuration gives these entities.
        ins_caption.setText(Shared_Preference_Common.getHospCaptionNeedFromSP(requireActivity()));
        cip_caption = (TextView) view.findViewById(R.id.cip_caption);
        iv_currentloc = (ImageView) view.findViewById(R.id.iv_currentloc);
        card1 = (CardView) view.findViewById(R.id.card1);
        cip_caption.setText(Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()));
        ciptoolcap.setText(Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()));
        lladdnewtag_cip = (LinearLayout) view.findViewById(R.id.addnewtag_cip);
        spinner_cip.setHint(resources.getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()));
        spinner_hosp.setHint(resources.getString(R.string.select) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(requireActivity()));
        cap_pob = (TextView) view.findViewById(R.id.cap_pob);
        cap_pob.setText(Shared_Preference_Common.getcip_pob_cap(requireActivity()));
        // A new view starts with the button enabled; submit1 disables it at its start.
        submit.setEnabled(true);

        ((ScrollView) view.findViewById(R.id.dcr_main_form)).smoothScrollTo(spinner_hosp.getScrollX(), spinner_hosp.getScrollY());
        et_Feedback.clearFocus();
        Log.d("USERNAME", Shared_Preference_Common.getusernameFromSP(requireActivity()));

        // These two values choose the screen mode below: both 6 for a new call, tadidcall 6 with
        // missedcall 55 for a missed call, anything else for an edited call.
        tadidcall = Dcrdatas.getTagId();
        missedcall = Dcrdatas.getMissed_intent_id();

        Log.d("Values123", tadidcall + "   " + missedcall);
        Log.d("NewValues", tadidcall + "    " + Dcrdatas.DCRCustName);
        Log.d("Values121", missedcall + "   " + tadidcall+" "+Dcrdatas.DCRTransid);

        // POB accepts at most 7 characters and drops characters from the blocked set.
        et_cippob.setFilters(new InputFilter[]{filter_1, new InputFilter.LengthFilter(7)});

        //Get Login response
        Cursor cursor_login = SQLite.FetchLoginDetails();
        // Only the first login row is read; with no row, curval keeps its earlier value.
        if (cursor_login.moveToFirst()) {
            curval = cursor_login.getString(cursor_login.getColumnIndex("Log_Values"));
        }
        cursor_login.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // The login JSON is a list of CustomerMe; element 0 is used everywhere in this class.
        CustomerMeList = gson.fromJson(curval, type);
        Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() +" "+ CustomerMeList.get(0).getDivisionCode());

        // In new-call mode the hospital picker is live and the submit bar and dropdown arrow are
        // shown.
        if (missedcall == 6 && tadidcall == 6) {
            // A new CIP call takes CIP's intent id, so the product and input screens come back
            // here, not to the hospital screen that the 5 left by the drawer's doctor entry picks.
            Dcrdatas.setIntent_id(6);
            spinner_hosp.setEnabled(true);
            rl_submit.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
            // The "add new" link appears for MR designation when the MR entry-form setting is "0",
            // and for any other designation when the manager entry-form setting is "0"; otherwise
            // it is hidden.
            if (Shared_Preference_Common.getentryFormNeed(requireActivity()).equalsIgnoreCase("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                lladdnewtag_cip.setVisibility(View.VISIBLE);
            } else if (Shared_Preference_Common.getentryFormMgr(requireActivity()).equalsIgnoreCase("0") && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                lladdnewtag_cip.setVisibility(View.VISIBLE);
            } else {
                lladdnewtag_cip.setVisibility(View.GONE);
            }

        } else if (missedcall == 55 && tadidcall == 6) {
            rl_submit.setVisibility(View.GONE);
            spinner_hosp.setEnabled(false);
            spinner_cip.setEnabled(false);
            card1.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            dcr_refresh.setVisibility(View.GONE);
            lladdnewtag_cip.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.GONE);
            spinner_hosp.setEnabled(false);
            spinner_cip.setEnabled(false);
            rl_submit.setVisibility(View.VISIBLE);
            dcr_refresh.setVisibility(View.GONE);
            lladdnewtag_cip.setVisibility(View.GONE);
        }
        // On a new call with no CIP chosen yet, a customer name left in Dcrdatas.DCRCustName by an
        // earlier screen is cleared when the customer setting is "0".
        if (Shared_Preference_Common.getcustsrtnd(requireActivity()).equals("0")) {
            if (Dcrdatas.DCRcipName.equalsIgnoreCase("") && missedcall == 6 && tadidcall == 6) {
                Dcrdatas.DCRCustName = "";
            }
        }
        // With CipSrtNd "0", submit1 also calls checkout_data after saving, so the button label
        // shows both actions.
        if (Shared_Preference_Common.getCipSrtNd(requireActivity()).equalsIgnoreCase("0")) {
            submit.setText(resources.getString(R.string.submit) + " / " + resources.getString(R.string.checkout));
        }

        // Intent_value 1 shows the submit bar in every mode, including missed-call mode where it
        // was hidden above.
        if (Dcrdatas.Intent_value == 1) {
            rl_submit.setVisibility(View.VISIBLE);
        }

        // The optional sections follow their own settings, each shown only when the setting holds
        // "0".
        if (Shared_Preference_Common.getCipPNeedFromSP(requireActivity()).equals("0")) {
            cardproduct.setVisibility(View.VISIBLE);
        } else {
            cardproduct.setVisibility(View.GONE);
        }
        if (Shared_Preference_Common.getCIPPOBNd(requireActivity()).equals("0")) {
            cardpob.setVisibility(View.VISIBLE);
        } else {
            cardpob.setVisibility(View.GONE);
        }
        if (Shared_Preference_Common.getCipINeedFromSP(requireActivity()).equals("0")) {
            cardinput.setVisibility(View.VISIBLE);
        } else {
            cardinput.setVisibility(View.GONE);
        }
        if (Shared_Preference_Common.getCipFNeedFromSP(requireActivity()).equals("0")) {
            cardfeedback.setVisibility(View.VISIBLE);
        } else {
            cardfeedback.setVisibility(View.GONE);
        }
        if (Shared_Preference_Common.getCipJointworkNeedFromSP(requireActivity()).equals("0")) {
            cardjointwork.setVisibility(View.VISIBLE);
        } else {
            cardjointwork.setVisibility(View.GONE);
        }
        if (Shared_Preference_Common.getCipENeedFromSP(requireActivity()).equals("0")) {
            cardevent.setVisibility(View.VISIBLE);
        } else {
            cardevent.setVisibility(View.GONE);
        }

        // Opens AddCIPActivity; onResume reloads the CIP master when ADD_Cip is "1" on return.
        lladdnewtag_cip.setOnClickListener(view1 -> {
            Intent i = new Intent(requireActivity(), AddCIPActivity.class);
            startActivity(i);
        });

        // New calls read the hospital master of the logged-in SF code; other modes read the one
        // for Dcrdatas.DCRSFMR.
        if (tadidcall == 6) {
            Log.d("cip1", Shared_Preference_Common.getsfcodeFromSP(requireActivity()));
            strhosp = fencingDataClass.hospital_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(requireActivity()));
        } else {
            strhosp = fencingDataClass.hospital_master_and_fencing(Dcrdatas.DCRSFMR);
        }
        // A missing value, an empty string or the text "null" all count as no master, and one
        // blank entry is added to each list instead.
        if (strhosp != null && !strhosp.isEmpty() && !strhosp.equals("null")) {
            parseJsonDatas(strhosp);
        } else {
            hosp_list.add("");
            hosp_listid.add("");
        }

        // CIP master for the logged-in SF code. parseJsonData filters it by the current hospital,
        // or keeps all CIPs in missed-call mode.
        strcip = getvalues("Cip_master_" + Shared_Preference_Common.getsfcodeFromSP(requireActivity()));
        if (strcip != null && !strcip.isEmpty() && !strcip.equals("null")) {
            parseJsonData(strcip);
        } else {
            cip_list.add("");
            cip_listid.add("");
        }


        // Feedback master becomes the name and id lists used by the feedback dialog and by the id
        // lookups in submit1 and back().
        String feed = getvalues("report_template_master");
        if (feed != null && !feed.isEmpty() && !feed.equals("null")) {
            Log.d("report_template11", feed);
            parseJsonDatafeedbackreport(feed);
        } else {
            feedbackreportlist.add("");
            feedbackreportlistid.add("");
        }
        // Without a template master the dialog still opens and offers "No value found" as its only
        // option.
        String feedtemp = getvalues("nonreport_template_master");
        if (feedtemp != null && !feedtemp.isEmpty() && !feedtemp.equals("null")) {
            parseJsonDatafeedbacktemp(feedtemp);
        } else {
            feedbacktemplist.add("No value found");
        }

        // activity_need "1" shows the activities card and "2" hides it. Any other value starts
        // dynamicactivity(), which stores "2" and then "1" on a designation match, so the server
        // is asked only until a value has been stored.
        cardobjcip.setVisibility(View.GONE);
        String activity_needcip = Shared_Preference_Common.getactivity_need(requireActivity());
        if (activity_needcip.equalsIgnoreCase("1")) {
            cardobjcip.setVisibility(View.VISIBLE);
        } else if (activity_needcip.equalsIgnoreCase("2")) {
            cardobjcip.setVisibility(View.GONE);
        } else {
            if (Shared_Preference_Common.getSp_ActivityNeedFromSP(requireActivity()).equalsIgnoreCase("0")) {
                dynamicactivity();
            }
        }

        // Dynamiclistedcip receives the CIP's name and id; a CIP must be chosen first.
        cardobjcip.setOnClickListener(v -> {
            if (spinner_cip.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
            } else {
                Intent it = new Intent(requireActivity(), Dynamiclistedcip.class);
                it.putExtra("cipname", Dcrdatas.DCRCustName);
                it.putExtra("cipid", Dcrdatas.cipid);
                requireActivity().startActivity(it);
            }

        });


        // The current-location icon only appears for new calls when CIP geofencing is "1".
        if (Shared_Preference_Common.getSp_geofencingcip(requireActivity()).equals("1") && tadidcall == 6 && missedcall == 6) {
            iv_currentloc.setVisibility(View.VISIBLE);
        } else {
            iv_currentloc.setVisibility(View.GONE);
        }

        // First tap builds the tooltip from Dcrdatas.Loc_Lat_Pop, Loc_Long_Pop and Loc_Addr_Pop;
        // later taps only toggle the same tooltip.
        iv_currentloc.setOnClickListener(v -> {
            if (mTooltip == null) {
                Spanned text = Html.fromHtml("<font color='black'> Latitude: " + Dcrdatas.Loc_Lat_Pop + ", Longitude: " + Dcrdatas.Loc_Long_Pop + "<br><br>" + Dcrdatas.Loc_Addr_Pop + "</font><br><br>" +
                        "<font color='grey'><medium>Dismiss</medium></font>");
                mTooltip = new Tooltip.Builder(iv_currentloc, R.style.Tooltip)
                        .setDismissOnClick(true)
                        .setGravity(Gravity.BOTTOM)
                        .setText(text)
                        .show();
            } else if (mTooltip.isShowing()) {
                mTooltip.dismiss();
            } else {
                mTooltip.show();
            }
        });

        // Shows after a short delay whether stored coordinates exist.
        dcr_refresh.setOnClickListener(v -> {
            Locationstatus();
        });

        // Missed-call mode: the CIP comes from Dcrdatas.doc_missed_name and missed_custid, and the
        // rest of the form is restored from the queued missed entry with that call id.
        if (tadidcall == 6 && missedcall == 55) {
            spinner_cip.setText(Dcrdatas.doc_missed_name);
            Dcrdatas.cipid = Dcrdatas.missed_custid;
            Dcrdatas.DCRCIPName = Dcrdatas.doc_missed_name;
            // With no queued missed entries, nothing is restored beyond the CIP name.
            if (HomeActivity.missedciplist.size() == 0) {
            } else {
                // back() stores each queued payload as a six-element array: 0 header, 1 CIP
                // report, 2 samples, 3 inputs, 4 event captures, 5 dynamic activities. The indexes
                // read below follow that order.
                for (int i = 0; i < HomeActivity.missedciplist.size(); i++) {
                    String docidmissed = HomeActivity.missedciplist.get(i).getCall_id();

                    if (docidmissed.equals(Dcrdatas.missed_custid)) {
                        Log.d("misseddoclistnew", HomeActivity.missedciplist.size() + "," + HomeActivity.missedciplist.get(i).getCall_jsonarray());
                        try {
                            String misseddocjson = HomeActivity.missedciplist.get(i).getCall_jsonarray();
                            JSONArray json = new JSONArray(misseddocjson);
                            JSONObject jsonobj = json.getJSONObject(0);
                            Log.d("Jsonobj", jsonobj.toString());
                            JSONObject jsonObject = jsonobj.getJSONObject("Activity_Report_APP");
                            String daywise_rmk = jsonObject.getString("Daywise_Remarks");
                            // An empty stored remark falls back to the value held in
                            // Dcrdatas.DCRRemarks.
                            if (daywise_rmk.equals("")) {
                                et_remaks.setText(Dcrdatas.DCRRemarks);
                            } else {
                                et_remaks.setText(daywise_rmk);

                            }
                            // rx_t holds the feedback id; it is turned back into the feedback name
                            // through the parallel id and name lists.
                            String feedback_value = jsonObject.getString("rx_t");
                            if (feedback_value.equals("")) {
                                et_Feedback.setText(Dcrdatas.DCRFeedback);
                            } else {
                                for (int kk = 0; kk < feedbackreportlistid.size(); kk++) {
                                    if (feedbackreportlistid.get(kk).equals(feedback_value)) {
                                        String feedback = feedbackreportlist.get(kk);
                                        et_Feedback.setText(feedback);
                                    }
                                }
                            }

                            JSONObject jobj1 = json.getJSONObject(1);
                            Log.d("Jsonobj", jobj1.toString());
                            JSONObject jsonObject1 = jobj1.getJSONObject("Activity_Cip_Report");//doctor_code 	Doctor_POB 	Worked_With
                            Log.d("JSONObjectjobj1", jsonObject1.toString());
                            // With no hospital chosen, the hospital is looked up from the CIP row
                            // whose id equals doctor_code. In this mode parseJsonData kept every
                            // CIP, so any row can match. The field itself stays blank here even
                            // when the lookup fills Dcrdatas.hospitalname.
                            if (Dcrdatas.hospitalname.equals("")) {
                                spinner_hosp.setText("");
                                String hosp_code = jsonObject1.getString("doctor_code");
                                if (!hosp_code.equals("")) {
                                    for (int jk = 0; jk < cip_listnew1.size(); jk++) {
                                        JSONObject obj = cip_listnew1.get(jk);
                                        String town_id = obj.getString("id");
                                        if (hosp_code.equals(town_id)) {

                                            Dcrdatas.hospitalid = obj.getString("hospital_code");
                                            Dcrdatas.hospitalname = obj.getString("hospital_name");
                                        }
                                    }
                                }
                            } else {
                                spinner_hosp.setText(Dcrdatas.hospitalname);
                            }
                            // An empty stored POB falls back to Dcrdatas.DCRPOB.
                            String cippob = jsonObject1.getString("Doctor_POB");
                            if (cippob.equals("")) {
                                et_cippob.setText(Dcrdatas.DCRPOB);
                            } else {
                                et_cippob.setText(cippob);
                            }

                            String Worked_With = jsonObject1.getString("Worked_With");
                            Log.d("jointwork1", Worked_With);
                            // Worked_With holds ids joined by "$$". For "A$$B" the text becomes
                            // "A,B", which splits into A and B; each id matching a master row adds
                            // one selected entry, and the ",id," check on allSelectedData stops a
                            // repeated id from being added twice.
                            if (!Worked_With.equals("")) {
                                try {
                                    // The full joint-work master is needed to turn the saved ids
                                    // into names; without it only the user's own "independent"
                                    // entry is available.
                                    String jointstr = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(requireActivity()));
                                    if (jointstr != null && !jointstr.isEmpty() && !jointstr.equals("null")) {
                                        parseJsonDatajointworknew(jointstr);
                                    } else {
                                        String text_independent = CustomerMeList.get(0).getSFCode();
                                        String textcapt_independent = getResources().getString(R.string.independent);
                                        Myjointworkclass independent_myjointworkclass = new Myjointworkclass(text_independent, textcapt_independent, false);
                                        listItemjwnew.add(independent_myjointworkclass);
                                    }

                                    Log.d("jointwork111", Worked_With);
                                    Worked_With = Worked_With.replace("$$", ",");
                                    Log.d("NEW STRING", Worked_With);
                                    splittedcode = Worked_With.split(",");
                                    arr1.clear();
                                    for (String splitcode : splittedcode) {
                                        arr1.add(splitcode);
                                        String s = splitcode + "\n" + arr1.size();
                                        Log.d("jointworkcode", s);
                                    }
                                    Log.d("Myjointworkclass123", String.valueOf(arr1.size()));
                                    Log.d("listItemjwnew", String.valueOf(listItemjwnew.size()));
                                    if (arr1.size() > 0) {
                                        String allSelectedData = "";
                                        arr2.clear();
                                        for (int nn = 0; nn < listItemjwnew.size(); nn++) {
                                            for (int mm = 0; mm < arr1.size(); mm++) {
                                                Log.d("listItemjwnew", listItemjwnew.get(nn).getJointworkname() + "  " + listItemjwnew.get(nn).getJointworkid() + "  " + listItemjwnew.size());
                                                if (listItemjwnew.get(nn).getJointworkid().equals(arr1.get(mm))
                                                        && !("," + allSelectedData).contains("," + listItemjwnew.get(nn).getJointworkid() + ",")) {
                                                    Log.d("workcode111", listItemjwnew.get(nn).getJointworkid() + " " + arr1.get(mm));
                                                    String display = listItemjwnew.get(nn).getJointworkname();
                                                    arr2.add(display);
                                                    String textval = arr1.get(mm);
                                                    Myjointworkclass myjointworkclass = new Myjointworkclass(textval, display, true);
                                                    TodayCallListDetails.listItemdoc11.add(myjointworkclass);
                                                    allSelectedData = allSelectedData + listItemjwnew.get(nn).getJointworkid() + ",";
                                                }
                                            }
                                        }
                                    }

                                    for (int aa = 0; aa < TodayCallListDetails.listItemdoc11.size(); aa++) {
                                        Log.d("listItemjwnew", TodayCallListDetails.listItemdoc11.get(aa).getJointworkname() + "  " + TodayCallListDetails.listItemdoc11.get(aa).getJointworkid() + "  " + TodayCallListDetails.listItemdoc11.size());
                                    }
                                    // Entries are added to TodayCallListDetails.listItemdoc11 and
                                    // HomeActivity.listItemcall without clearing them first, so
                                    // they join whatever those lists already hold.
                                    HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
                                } catch (Exception e) {
                                    Toast.makeText(requireActivity(), "Something went wrong new jw  " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    Log.d("Item Detailsinput1", e.getMessage());
                                }
                            }

                            // Samples of the missed call. The count shown is the array length,
                            // which includes rows with code "-1" that are left out of pList.
                            JSONObject jobj2 = json.getJSONObject(2);
                            Log.d("Jsonobj2", jobj2.toString());
                            JSONArray jsonarray2 = jobj2.getJSONArray("Activity_Sample_Report");//product_code 	product_Name 	Product_Rx_Qty 	Product_Sample_Qty
                            String count = String.valueOf(jsonarray2.length());
                            tv_procount.setText(count);
                            pList.clear();
                            for (int j1 = 0; j1 < jsonarray2.length(); j1++) {
                                JSONObject obj = jsonarray2.getJSONObject(j1);
                                if (obj.length() > 0) {
                                    String Productname = obj.getString("product_Name");
                                    String Productcode = obj.getString("product_code");
                                    String Rx_Qty = obj.getString("Product_Rx_Qty");
                                    String Sample_Qty = obj.getString("Product_Sample_Qty");

                                    // A product code of "-1" marks a row that is counted above but
                                    // not restored.
                                    if (!Productcode.equals("-1")) {
                                        DCR_ProductListModel productlistModel = new DCR_ProductListModel();
                                        productlistModel.setProductid(Productcode);
                                        productlistModel.setProductname(Productname);
                                        productlistModel.setProductsamle(Sample_Qty);
                                        productlistModel.setProductrxqty(Rx_Qty);
                                        productlistModel.setChecked(true);
                                        pList.add(productlistModel);
                                    }
                                }
                            }

                            // The restored products are published for other screens through
                            // TodayCallListDetails.arrprocount.
                            TodayCallListDetails.arrprocount.clear();
                            TodayCallListDetails.arrprocount.addAll(pList);

                            // Inputs of the missed call, handled like the samples: the array
                            // length is shown and "-1" rows are skipped.
                            JSONObject jobj3 = json.getJSONObject(3);
                            Log.d("Jsonobj3", jobj3.toString());
                            JSONArray jsonarray3 = jobj3.getJSONArray("Activity_Input_Report");//Gift_Name Gift_Code Gift_Qty

                            String count_in = String.valueOf(jsonarray3.length());

                            tv_inputcount.setText(count_in);
                            Log.d("incount", count_in);
                            iList.clear();
                            for (int j1 = 0; j1 < jsonarray3.length(); j1++) {
                                JSONObject obj = jsonarray3.getJSONObject(j1);
                                if (obj.length() > 0) {
                                    String inputname = obj.getString("Gift_Name");
                                    String inputcode = obj.getString("Gift_Code");
                                    String inputqty = obj.getString("Gift_Qty");

                                    // Each restored input keeps its quantity both as the selected
                                    // quantity and as the main input value.
                                    if (!inputcode.equals("-1")) {
                                        DCR_InputModel InputModel = new DCR_InputModel();
                                        InputModel.setChecked(true);
                                        InputModel.setinputid(inputcode);
                                        InputModel.setinputname(inputname);
                                        InputModel.setinputrxqty(inputqty);
                                        InputModel.setMainInput(inputqty);
                                        iList.add(InputModel);
                                    }

                                }
                            }

                            TodayCallListDetails.arrinputcount.clear();
                            TodayCallListDetails.arrinputcount.addAll(iList);


                            // Dynamic activities are read only when the payload text mentions
                            // Dynamic_Activity_App, and then from element 5.
                            if (json.toString().contains("Dynamic_Activity_App")) {
                                JSONObject jobj5 = json.getJSONObject(5);
                                JSONArray jsonarray5 = jobj5.getJSONArray("Dynamic_Activity_App");

                                // Only the first activity object is kept, written to jsondatakey
                                // with a trailing "~" in the same format subeditdata uses;
                                // actcount("3") then shows 1.
                                int count_of_obj = jsonarray5.length();
                                if (count_of_obj > 0) {
                                    JSONObject activitycount = jsonarray5.getJSONObject(0);
                                    String jsondata = activitycount.toString();
                                    String jsondata1 = jsondata + "~";
                                    SharedPreferences.Editor editor = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                                    editor.putString("jsondatakey", jsondata1);
                                    editor.apply();
                                    actcount("3");

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            //check whether form is resumed or not
            sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
            // The status is stored as a string; the default "0" parses to 0. "6" means a CIP
            // check-in is open and its customer and hospital are restored.
            int checkin_status = Integer.parseInt(sharedpreferences.getString("checkin_status", "0"));
            if (checkin_status == 6) {
                //get values from shared
                String custname = sharedpreferences.getString("cust_name", "");
                String custid = sharedpreferences.getString("cust_id", "");
                String hospname = sharedpreferences.getString("hosp_cust_name", "");
                String hospid = sharedpreferences.getString("hosp_cust_id", "");
                Dcrdatas.DCRCustName = custname;
                Dcrdatas.cipid = custid;
                Dcrdatas.hospitalid = hospid;
                Dcrdatas.hospitalname = hospname;

            }
            // Fields are refilled from Dcrdatas, which keeps values across screens; the text
            // watchers below keep POB and remarks in step with those fields.
            if (!Dcrdatas.hospitalname.equals("")) {
                spinner_hosp.setText(Dcrdatas.hospitalname);
            } else {
                spinner_hosp.setText("");
            }
            if (!Dcrdatas.DCRCustName.equals("")) {
                spinner_cip.setText(Dcrdatas.DCRCustName);
            } else {
                spinner_cip.setText("");
            }
            if (!Dcrdatas.DCRFeedback.equals("")) {
                et_Feedback.setText(Dcrdatas.DCRFeedback);
            } else {
                et_Feedback.setText("");
            }
            if (!Dcrdatas.DCRRemarks.equals("")) {
                et_remaks.setText(Dcrdatas.DCRRemarks);
            } else {
                et_remaks.setText("");
            }

            if (!Dcrdatas.DCRPOB.equals("")) {
                et_cippob.setText(Dcrdatas.DCRPOB);
            } else {
                et_cippob.setText("");
            }
            // Town code and name come from the hospital row whose name equals the chosen hospital,
            // ignoring case; if several rows match, the last one wins.
            if (!Dcrdatas.hospitalname.equals("")) {
                for (int zz = 0; zz < hospital_listnew1.size(); zz++) {
                    JSONObject obj = hospital_listnew1.get(zz);
                    try {
                        String town_text1 = obj.getString("name");
                        if (Dcrdatas.hospitalname.equalsIgnoreCase(town_text1)) {
                            Dcrdatas.town_code = obj.getString("town_code");
                            Dcrdatas.town_name = obj.getString("town_name");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Restores the joint work of an edited call from Dcrdatas.DCRJointworkid, ids joined
            // by "$$", in the same way as the missed-call path.
            if (!Dcrdatas.DCRJointworkid.equals("")) {
                try {
                    String jointstr = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(requireActivity()));
                    if (jointstr != null && !jointstr.isEmpty() && !jointstr.equals("null")) {
                        parseJsonDatajointworknew(jointstr);
                    } else {
                        String text_independent = CustomerMeList.get(0).getSFCode();
                        String textcapt_independent = getResources().getString(R.string.independent);
                        Myjointworkclass independent_myjointworkclass = new Myjointworkclass(text_independent, textcapt_independent, false);
                        listItemjwnew.add(independent_myjointworkclass);
                    }

                    // "A$$B" becomes "A,B", split on commas after trimming; names are looked up in
                    // the master, not taken from DCRJointworkname.
                    String str = Dcrdatas.DCRJointworkid.replace("$$", ",");
                    Log.d("NEW STRING", str);
                    String str_justname = Dcrdatas.DCRJointworkname;
                    splittedcode = str.trim().split(",");
                    splittedname = str_justname.trim().split(",");
                    TodayCallListDetails.listItemdoc11.clear();
                    String allSelectedData = "";
                    for (int k = 0; k < splittedcode.length; k++) {
                        String s = splittedcode[k];
                        Log.d("Myjointworkclassnew", splittedcode[k] + "  ");
                        for (int l = 0; l < listItemjwnew.size(); l++) {
                            if (splittedcode[k].equals(listItemjwnew.get(l).getJointworkid())) {
                                if (!("," + allSelectedData).contains("," + splittedcode[k] + ",")) {
                                    String testname = listItemjwnew.get(l).getJointworkname();
                                    Log.d("Myjointworkclass_id", s + "  " + testname);
                                    Myjointworkclass myjointworkclass = new Myjointworkclass(s, testname, true);
                                    TodayCallListDetails.listItemdoc11.add(myjointworkclass);
                                    allSelectedData = allSelectedData + splittedcode[k] + ",";
                                }
                            }

                        }
                    }

                    // Unlike the missed-call path, both shared lists are cleared first, so they
                    // hold only this call's joint work.
                    HomeActivity.listItemcall.clear();
                    HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
                    Log.e("Myjointworkclass", HomeActivity.listItemcall.size() + "" + "-2");
                } catch (Exception e) {
                    Toast.makeText(requireActivity(), "Something went wrong jw " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.d("Item Detailsinput123456", e.getMessage());
                }

            }
            try {
                // Products of an edited call arrive as two parallel strings; "~#" on its own means
                // no products. Nulls, empty strings and the text "null" all skip the restore.
                if (Dcrdatas.DCRProductcode != null && !Dcrdatas.DCRProductcode.isEmpty() && !Dcrdatas.DCRProductcode.equals("null")
                        && Dcrdatas.DCRProductname != null && !Dcrdatas.DCRProductname.isEmpty() && !Dcrdatas.DCRProductname.equals("null")) {
                    Log.d("DCRProductcode", Dcrdatas.DCRProductcode);
                    if (!Dcrdatas.DCRProductcode.equals("~#") && !Dcrdatas.DCRProductname.equals("~#")) {
                        pList.clear();
                        // Entries end with "#" and fields are separated by "~". For
                        // "P1~2~3#P2~0~1#" the codes become "P1$2$3" and "P2$0$1" (split drops the
                        // trailing empty piece), each giving code, sample quantity and Rx quantity
                        // in that order.
                        String temp_product_code = Dcrdatas.DCRProductcode.replace("~", "$");
                        String[] splitnamenew123 = temp_product_code.split("#");

                        String leng_name_product = Dcrdatas.DCRProductname.replace("~", "$");
                        String[] splitnewlengname = leng_name_product.split("#");

                        // The name string is split the same way, and entry i of the names belongs
                        // to entry i of the codes; only the first field of a name entry is used.
                        for (int i = 0; i < splitnamenew123.length; i++) {
                            String[] splitproductcode = splitnamenew123[i].split("[$]");
                            String[] splitproductname = splitnewlengname[i].split("[$]");
                            Log.d("Item Details", "parseJsonDatatodaycallsdoc: " + splitproductcode[0]);
                            DCR_ProductListModel productlistModel = new DCR_ProductListModel();
                            productlistModel.setProductid(splitproductcode[0]);
                            productlistModel.setProductname(splitproductname[0]);

                            productlistModel.setChecked(true);

                            // Sample and Rx quantities are set only when present and not "null",
                            // so a missing quantity keeps the model's default.
                            if (splitproductcode[1] != null && !splitproductcode[1].isEmpty()
                                    && !splitproductcode[1].equals("null")) {
                                productlistModel.setProductsamle(splitproductcode[1]);
                            }
                            if (splitproductcode[2] != null && !splitproductcode[2].isEmpty()
                                    && !splitproductcode[2].equals("null")) {
                                productlistModel.setProductrxqty(splitproductcode[2]);
                            }
                            pList.add(productlistModel);

                        }
                        TodayCallListDetails.arrprocount.clear();
                        // With Editvalue "1" the shared product list stays empty after the clear;
                        // otherwise it receives the restored products.
                        if (Dcrdatas.Editvalue.equals("1")) {

                        } else {
                            TodayCallListDetails.arrprocount.addAll(pList);
                        }

                        for (int ij = 0; ij < pList.size(); ij++) {
                            Log.d("TEst Details", "parseJsonDatatodaycallsdoc: " + pList.get(ij).getProductname() + "  " + pList.get(ij).getProductid() + "  " + pList.get(ij).getProductrxqty()
                                    + "  " + pList.get(ij).getProductsamle());
                        }
                    }

                } else {
                    Log.d("Item Detailsinput1", "");
                }

            } catch (Exception e) {
                Toast.makeText(requireActivity(), "Something went wrong product " + e.getMessage(), Toast.LENGTH_SHORT).show();
                Log.d("Item Detailsinput1", e.getMessage());
            }

            try {
                // Inputs use "#" between entries and "~" between code and quantity. An entry with
                // only a code gets main input "0"; with a quantity, e.g. "G1~4", the quantity 4
                // becomes both the selected and the main input value.
                if (Dcrdatas.DCRInputcode != null && !Dcrdatas.DCRInputcode.isEmpty() && !Dcrdatas.DCRInputcode.equals("null")
                        && Dcrdatas.DCRInputname != null && !Dcrdatas.DCRInputname.isEmpty() && !Dcrdatas.DCRInputname.equals("null")) {
                    Log.d("DCRInputcode", Dcrdatas.DCRInputcode);
                    if (!Dcrdatas.DCRInputcode.equals("~#") && !Dcrdatas.DCRInputcode.equals("~#")) {
                        String splitnamenew = Dcrdatas.DCRInputcode.replace("~", ",");
                        String[] splitnewinputname = splitnamenew.split("#");

                        String splitinameleg = Dcrdatas.DCRInputname.replace("~", ",");
                        String[] splitnewname = splitinameleg.split("#");
                        iList.clear();
                        for (int i = 0; i < splitnewinputname.length; i++) {
                            String[] splitinputcode = splitnewinputname[i].split("[,]");
                            String[] splitinputname = splitnewname[i].split("[,]");
                            Log.d("item", String.valueOf(splitnewinputname.length) + String.valueOf(splitinputcode.length));
                            DCR_InputModel InputModel = new DCR_InputModel();
                            if (splitinputcode.length == 1) {
                                Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + splitinputcode[0]);
                                if (splitinputcode[0] != null && !splitinputcode[0].isEmpty()
                                        && !splitinputcode[0].equals("null")) {
                                    InputModel.setinputid(splitinputcode[0]);
                                }
                                if (splitinputname[0] != null && !splitinputname[0].isEmpty()
                                        && !splitinputname[0].equals("null")) {
                                    InputModel.setinputname(splitinputname[0]);
                                }
                                InputModel.setChecked(true);
                                // A code-only input has no quantity, so its main input is set to
                                // "0".
                                InputModel.setMainInput("0");

                            } else {
                                Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + splitinputcode[0]);
                                Log.d("Item Detailsinput2new", "parseJsonDatatodaycallsdoc123: " + splitinputcode[1] + " 111111111");

                                if (splitinputcode[0] != null && !splitinputcode[0].isEmpty()
                                        && !splitinputcode[0].equals("null")) {
                                    InputModel.setinputid(splitinputcode[0]);
                                }
                                if (splitinputname[0] != null && !splitinputname[0].isEmpty()
                                        && !splitinputname[0].equals("null")) {
                                    InputModel.setinputname(splitinputname[0]);
                                }
                                InputModel.setChecked(true);
                                if (splitinputcode[1] != null && !splitinputcode[1].isEmpty()
                                        && !splitinputcode[1].equals("null")) {
                                    InputModel.setinputrxqty(splitinputcode[1]);
                                }
                                InputModel.setMainInput(splitinputcode[1]);

                            }

                            iList.add(InputModel);

                        }
                        // The restored inputs are published for other screens through
                        // TodayCallListDetails.arrinputcount.
                        TodayCallListDetails.arrinputcount.clear();
                        TodayCallListDetails.arrinputcount.addAll(iList);
                        for (int aa = 0; aa < iList.size(); aa++) {
                            Log.d("TEst Details", "parseJsonDatatodaycallsdoc: " +
                                    iList.get(aa).getinputid() + "  " + iList.get(aa).getinputname() + "  "
                                    + iList.get(aa).getinputrxqty() + "  " + iList.get(aa).getinputsamle());
                        }
                    }
                }

            } catch (Exception e) {
                Toast.makeText(requireActivity(), "Something went wrong input  " + e.getMessage(), Toast.LENGTH_SHORT).show();
                Log.d("Item Detailsinput1", e.getMessage());
            }
            // The activity rows of an edited call are fetched only when activities are enabled and
            // both transaction ids are known.
            if (Shared_Preference_Common.getSp_ActivityNeedFromSP(requireActivity()).equalsIgnoreCase("0")
                    && !Dcrdatas.DCRTransid.equals("") && !Dcrdatas.DCRTransids.equals("")) {
                todaycallactivitydetails(Dcrdatas.DCRTransid, Dcrdatas.DCRTransids);
            }
        }


        Log.d("JWJW",Shared_Preference_Common.getjointwork_selected(requireActivity()));
        // On a new call, joint work saved by the previous submit (putjointwork_selected) is
        // preselected; the ids come from that preference, not from Dcrdatas.
        if (!Shared_Preference_Common.getjointwork_selected(requireActivity()).equals("")&& tadidcall == 6 && missedcall == 6){
            try {
                String jointstr = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(requireActivity()));
                if (jointstr != null && !jointstr.isEmpty() && !jointstr.equals("null")) {
                    parseJsonDatajointworknew(jointstr);
                } else {
                    String text_independent = CustomerMeList.get(0).getSFCode();
                    String textcapt_independent = getResources().getString(R.string.independent);
                    Myjointworkclass independent_myjointworkclass = new Myjointworkclass(text_independent, textcapt_independent, false);
                    listItemjwnew.add(independent_myjointworkclass);
                }

                // The saved ids are joined by "$$", e.g. "A$$B" gives A and B; each id found in
                // the master becomes one selected entry.
                String str = Shared_Preference_Common.getjointwork_selected(requireActivity()).replace("$$", ",");
                Log.d("NEW STRING", str);
                String str_justname = Dcrdatas.DCRJointworkname;
                splittedcode = str.trim().split(",");
                splittedname = str_justname.trim().split(",");
                TodayCallListDetails.listItemdoc11.clear();
                String allSelectedData = "";
                for (int k = 0; k < splittedcode.length; k++) {
                    String s = splittedcode[k];
                    Log.d("Myjointworkclassnew", splittedcode[k] + "  ");
                    for (int l = 0; l < listItemjwnew.size(); l++) {

                        if (splittedcode[k].equals(listItemjwnew.get(l).getJointworkid())) {
                            if (!("," + allSelectedData).contains("," + splittedcode[k] + ",")) {
                                String testname = listItemjwnew.get(l).getJointworkname();
                                Log.d("Myjointworkclass_id", s + "  " + testname);
                                Myjointworkclass myjointworkclass = new Myjointworkclass(s, testname, true);
                                TodayCallListDetails.listItemdoc11.add(myjointworkclass);
                                allSelectedData = allSelectedData + splittedcode[k] + ",";
                            }
                        }

                    }
                }

                HomeActivity.listItemcall.clear();
                HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
                Log.e("Myjointworkclass", HomeActivity.listItemcall.size() + "" + "-2");

            } catch (Exception e) {
                Toast.makeText(requireActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
                Log.d("Item Detailsinput123456", e.getMessage());
            }

        }






        // Builds the joint-work list. parseJsonDatajointwork creates the header and map itself;
        // without a master the list holds only the user's own "independent" entry.
        String jointworkstr = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(requireActivity()));
        if (jointworkstr != null && !jointworkstr.isEmpty() && !jointworkstr.equals("null")) {
            parseJsonDatajointwork(jointworkstr);
        } else {
            // The user's own SF code stands for working independently.
            String textnew = CustomerMeList.get(0).getSFCode();
            String textcaptnew = getResources().getString(R.string.independent);
            Myjointworkclass independentmyjointworkclass = new Myjointworkclass(textnew, textcaptnew, false);
            listItem.add(independentmyjointworkclass);
            createGroupList();
            createCollection(listItem);
        }

        //get feedback details
        if (Dcrdatas.DCRrx != null && !Dcrdatas.DCRrx.isEmpty() && !Dcrdatas.DCRrx.equals("null")) {
            // An edited call's feedback id in Dcrdatas.DCRrx is turned back into the feedback name
            // shown in the field.
            for (int s = 0; s < feedbackreportlistid.size(); s++) {
                if (Dcrdatas.DCRrx.equals(feedbackreportlistid.get(s))) {
                    Dcrdatas.DCRFeedback = feedbackreportlist.get(s);
                    Log.d("DCRrx111", Dcrdatas.DCRFeedback + "  " + feedbackreportlistid.get(s));
                }
            }
            Log.d("DCRrx22", Dcrdatas.DCRFeedback);
            et_Feedback.setText(Dcrdatas.DCRFeedback);
        }


        // The callbacks keep HomeActivity.listjointworkSELECTEDCip and i_count_cip in step with
        // the ticks, and only for rows under the joint-work header.
        expListAdapter = new ExpandableListAdapterCIP(requireActivity(), listHeaderParent, mapStandardsAndGroups, expListView, new OnClassItemcipCheckListener() {
            @Override
            public void classcipItem_addClass(String val, Myjointworkclass model) {
                Log.d("TYPE", val);

                if (val.equals(resources.getString(R.string.joint_wrk))) {
                    if (model != null) {
                        HomeActivity.listjointworkSELECTEDCip.add(model);
                        model.setSelected(true);
                        Log.d("select", String.valueOf(HomeActivity.listjointworkSELECTEDCip.size()));
                        // i_count_cip decides whether getUserIds returns anything, so every tick
                        // must pass through here.
                        i_count_cip++;
                    }
                }
            }

            @Override
            public void classcipItem_removeClass(String val, Myjointworkclass model) {
                Log.d("TYPE", val);

                if (val.equals(resources.getString(R.string.joint_wrk))) {
                    if (model != null) {
                        HomeActivity.listjointworkSELECTEDCip.remove(model);
                        model.setSelected(false);
                        // Unticking lowers the count; once it reaches 0, getUserIds returns ""
                        // even if some row still has its flag set.
                        i_count_cip--;

                        HomeActivity.listjointworkSELECTEDCip.size();
                        Log.d("unselect", String.valueOf(HomeActivity.listjointworkSELECTEDCip.size()));
                    }
                }
            }
        });
        // The adapter reads mapStandardsAndGroups as built above, so the joint-work parse must run
        // before this line.
        expListView.setAdapter(expListAdapter);
        Log.d("LENGTH", expListView.getCount() + "");
        Log.d("LENGTHChild", expListView.getChildCount() + "");
        expListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            // Height is set before the group toggles, so it is measured for the state the group is
            // about to take.
            setExpandableListViewHeight(parent, groupPosition);
            Dcrdatas.hideKeyboard(requireActivity());
            // Returning false lets the list perform its normal expand or collapse after the
            // resize.
            return false;
        });


        // Picking a template replaces the remarks text, and the remarks watcher then copies it
        // into Dcrdatas.DCRRemarks.
        tv_temp.setOnClickListener(view1 -> {
            Log.d("feedbacktemplist", String.valueOf(feedbacktemplist.size()));
            CharSequence temp_list[] = feedbacktemplist.toArray(new String[feedbacktemplist.size()]);
            AlertDialog.Builder rcpa_dailog = new AlertDialog.Builder(requireActivity());
            rcpa_dailog.setTitle("Select Option");
            rcpa_dailog.setItems(temp_list, (dialog, which) -> {
                String selected = temp_list[which].toString();
                et_remaks.setText(selected);

            });
            rcpa_dailog.create().show();
        });

        // Checks run in order and stop at the first failure: hospital, CIP, POB when POB is both
        // needed and mandatory, and event photos when mandatory on a new call. Then geo checking
        // decides whether location() runs before saving.
        submit.setOnClickListener(v -> {

            // Empty field text means nothing picked, since the pickers only write text after a
            // selection.
            if (spinner_hosp.getText().toString().equals("")) {
                Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
            } else if (spinner_cip.getText().toString().equals("")) {
                Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
            } else if (Shared_Preference_Common.getCIPPOBNd(requireActivity()).equalsIgnoreCase("0") && Shared_Preference_Common.getCIPPOBMd(requireActivity()).equalsIgnoreCase("0") && et_cippob.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(requireActivity(), resources.getString(R.string.entr_pob), Toast.LENGTH_SHORT).show();

            } else if (Shared_Preference_Common.getCipEvent_Md(requireActivity()).equals("0") && EventCaptureActivity.imglist.size() == 0 && tadidcall == 6) {
                Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + resources.getString(R.string.evnt_capture), Toast.LENGTH_SHORT).show();
            } else if (!Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equals("0")) {
                // Without geo checking, saving goes straight to back() when Intent_value is 1 and
                // to submit1() otherwise; miss_dcr_back is reset first.
                if (Dcrdatas.Intent_value == 1) {
                    Dcrdatas.miss_dcr_back = 0;
                    back();
                } else {
                    Dcrdatas.miss_dcr_back = 0;
                    submit1();
                }
            } else {
                // With geo checking, location() gathers coordinates and then calls back() or
                // submit1() itself; without permission, the dialog sends the user to the app's
                // settings.
                if (isFineLocationPermissionGranted()) {
                    location();
                } else {
                    showAlertlocation(resources.getString(R.string.alert), resources.getString(R.string.permission_notgiven));
                }
            }
        });

        et_cippob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change is copied to Dcrdatas.DCRPOB, so the value survives moving to the
                // product or input screens and back.
                Dcrdatas.DCRPOB = et_cippob.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_remaks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remarks are copied without apostrophes; the payload builders strip them again
                // from the field text.
                Dcrdatas.DCRRemarks = et_remaks.getText().toString().replaceAll("'", "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        spinner_hosp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hospital dialog opens unless a check-in holds the screen (edit status
                // "false"; the login leaves it blank). Disabling the field first stops further
                // taps until it is enabled again.
                if (!Shared_Preference_Common.getCheckindcr_editstatus(getActivity()).equalsIgnoreCase("false")) {
                    spinner_hosp.setEnabled(false);
                    showalerthospital();
                }
            }
        });

        spinner_cip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CIPs are filtered by hospital, so a hospital must be chosen before the CIP
                // dialog opens.
                if (spinner_hosp.getText().toString().equals("")) {
                    Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(requireActivity()), Toast.LENGTH_LONG).show();
                } else {
                    showalertdoc();
                }
            }
        });
        et_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalertFeedback();
            }
        });

        // Product, input and RCPA screens replace this fragment in DCRMain_Frame without adding to
        // the back stack. This instance is removed, and the next CIPFragment rebuilds its fields
        // from Dcrdatas and the static lists.
        rl_pro.setOnClickListener(v -> {
            if (spinner_cip.getText().toString().equals("")) {
                Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
            } else {
                Dcrdatas.hideKeyboard(requireActivity());
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_ProductListFragment()).commit();
            }
        });
        rl_input.setOnClickListener(v -> {

            if (spinner_cip.getText().toString().equals("")) {
                Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
            } else {
                Dcrdatas.hideKeyboard(requireActivity());
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_InputListFragment()).commit();
            }
        });

        r1_rcpa.setOnClickListener(v -> {
            if (spinner_cip.getText().toString().equals("")) {
                Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
            } else {
                Dcrdatas.hideKeyboard(requireActivity());
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Rcpa()).commit();
            }
        });
        rl_event.setOnClickListener(v -> {

            if (spinner_cip.getText().toString().equals("")) {
                Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
            } else {
                // Event capture runs as a separate activity, so this fragment stays in place and
                // sees EventCaptureActivity.imglist when it resumes.
                Intent i = new Intent(requireActivity(), EventCaptureActivity.class);
                i.putExtra("selectname", spinner_cip.getText().toString());
                i.putExtra("selectcaption", Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()));
                startActivity(i);

            }
        });

        // The product count prefers the product screen's static selection; without one it shows
        // the number of products restored from a saved call.
        if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {

            String count = String.valueOf(DCR_ProductListFragment.count);
            tv_procount.setText(count);
        } else {
            if (pList.size() != 0) {
                tv_procount.setText(String.valueOf(pList.size()));
            } else {
                tv_procount.setText("0");
            }
        }

        // The input count follows the same rule, with the input screen's selection taking priority
        // over the restored list.
        if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {

            tv_inputcount.setText(DCR_InputListFragment.count);
        } else {
            if (iList.size() != 0) {
                Log.e("in2", String.valueOf(iList.size()));
                tv_inputcount.setText(String.valueOf(iList.size()));
            } else {
                tv_inputcount.setText("0");
            }
        }

        // On the missed-call path the back arrow saves: it runs the same CIP, POB and event checks
        // as submit (without the hospital check) and then calls back().
        iv_back.setOnClickListener(v -> {
            if (missedcall == 55 && tadidcall == 6 && Dcrdatas.Intent_value != 1) {
                if (spinner_cip.getText().toString().equals("")) {
                    Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
                } else if (Shared_Preference_Common.getCIPPOBNd(requireActivity()).equalsIgnoreCase("0") && Shared_Preference_Common.getCIPPOBMd(requireActivity()).equalsIgnoreCase("0") && et_cippob.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(requireActivity(), resources.getString(R.string.entr_pob), Toast.LENGTH_SHORT).show();

                } else if (Shared_Preference_Common.getCipEvent_Md(requireActivity()).equals("0") && EventCaptureActivity.imglist.size() == 0) {
                    Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + resources.getString(R.string.evnt_capture), Toast.LENGTH_SHORT).show();
                } else {
                    Dcrdatas.miss_dcr_back = 0;
                    back();
                }


            } else {
                sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String checkin_status = sharedpreferences.getString("checkin_status", "");
                // With a CIP check-in still open, the whole activity finishes and leaves the
                // check-in open; checkincip_finsh records that exit.
                if (checkin_status.equals("6") && !checkin_status.equals("") && !checkin_status.isEmpty()) {
                    requireActivity().finish();
                    Dcrdatas.checkincip_finsh="finish";
                } else {
                    // An edit started from a chosen date returns to the call list; otherwise a
                    // confirmation dialog asks before leaving.
                    if (Shared_Preference_Common.getEditCallSelectedDateFlag(requireActivity()) == 1) {
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                    } else {
                        Dcrdatas.miss_dcr_back = 1;
                        showalert();
                    }
                }

            }

        });

        // Shows the activity count for whatever jsondatakey already holds when the view is
        // created.
        actcount("2");
        return view;
    }



    /**
     * Not cancelable, so the user must press OK, which finishes the activity and opens this app's
     * details page in system settings.
     */
    private void showAlertlocation(String title,String msg){
        final android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(requireActivity());
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(resources.getString(R.string.ok),(dialog, which) -> {
            requireActivity().finish();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
        builder.show();
    }

    /**
     * Switches the fragment's own Resources to the given language, so strings read through
     * getResources() follow it too.
     */
    public void selected(String lang_code) {

        Locale myLocale = new Locale(lang_code);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }

    /**
     * Returns the Master_Sync_Values text of the first row for the given key, or null when there
     * is no row.
     */
    public String getvalues(String input) {

        Cursor c = sqlite.getAllMasterSyncData(input);
        String values = null;
        if (c.moveToFirst()) {

            String sync_values = c.getString(c.getColumnIndex("Master_Sync_Values"));
            Log.d("Values12345", input + "  " + sync_values);
            values = sync_values;
        }

        c.close();
        return values;
    }

    /**
     * Not cancelable; "yes" leaves the call and "no" only closes the dialog.
     */
    public void showalert(){

        final android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(requireActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_plan, null);
        builder.setView(dialogView);

        Button tad_yes=(Button)dialogView.findViewById(R.id.btn_tpyes);
        Button tad_no=(Button)dialogView.findViewById(R.id.btn_tpno);


        final android.app.AlertDialog alert=builder.create();

        alert.setCancelable(false);

        tad_yes.setOnClickListener(view -> {
            // When Intent_value is 1 it becomes 2 and the call list replaces this fragment.
            if(Dcrdatas.Intent_value ==1) {
                Dcrdatas.Intent_value =2;
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.DCRMain_Frame, new Call_list_activity()).commit();
                alert.cancel();
            }else {
                // A new call returns to HomeActivity; any other mode returns to
                // TodayCallListDetails. Both clear jsondatakey, so dynamic activities entered for
                // this call are dropped.
                if(tadidcall ==6 && missedcall==6) {

                    Dcrdatas.hideKeyboard(requireActivity());
                    startActivity(new Intent(requireActivity(), HomeActivity.class));
                    requireActivity().overridePendingTransition(0, 0);
                    SharedPreferences sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("jsondatakey", "");
                    editor.commit();
                    alert.cancel();
                }else{
                    alert.cancel();
                    Dcrdatas.hideKeyboard(requireActivity());
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.replace(R.id.DCRMain_Frame, new com.melratix.sanmedley.fragment.calledit.TodayCallListDetails()).commit();
                    SharedPreferences sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("jsondatakey", "");
                    editor.commit();
                }
            }
        });
        tad_no.setOnClickListener(view -> alert.cancel());

        alert.show();

    }

    /**
     * Searchable CIP picker over cip_listnew1, which the search box rebuilds from cip_listnewall.
     */
    public void showalertdoc(){

        final android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(requireActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);

        EditText editText=(EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        editText.setHint(resources.getString(R.string.search)+" "+ Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()));
        ListView listview=(ListView) dialogView.findViewById(R.id.dailogrv_list);


        builder.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> {
            editText.getText().clear();
            dialog.dismiss();
        });

        // A new adapter is made each time the dialog opens; the search listener notifies the
        // adapter held by the field, which is this one while the dialog is open.
        cuslistadapter = new cuslistadapter(requireActivity(), cip_listnew1,0,"0");
        listview.setAdapter(cuslistadapter);


        final android.app.AlertDialog alert=builder.create();

        // Clearing the search text on close or pick fires this watcher with "", and contains("")
        // matches every row, so the full list is back for the next opening.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cip_listnew1.clear();
                for (JSONObject row : cip_listnewall) {
                    try {
                        // Matching is a case-insensitive substring test on the name.
                        if (row.getString("name").toLowerCase().contains(s.toString().toLowerCase())) {
                            cip_listnew1.add(row);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                cuslistadapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Positions refer to the filtered cip_listnew1, so the row is taken from that list and not
        // from cip_listnewall.
        listview.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject value = cip_listnew1.get(position);
            Log.d("gg", String.valueOf(cip_listnew1.get(position)));

            try {
                // The choice is written to Dcrdatas, where the save methods and other screens read
                // it.
                Dcrdatas.cipid = value.getString("id").toString();
                Dcrdatas.DCRCustName = value.getString("name").toString();
                Dcrdatas.DCRCIPName = value.getString("name").toString();
                Dcrdatas.DCRcipName = value.getString("name").toString();
                String hospital_cd=value.getString("hospital_code").toString();
                String hospital_nm=value.getString("hospital_name").toString();
                spinner_cip.setText(Dcrdatas.DCRCustName);
                // With CipSrtNd "0" a check-in is offered right after a CIP is picked; the row's
                // hospital is passed along to be stored with it.
                if(!spinner_cip.getText().toString().equalsIgnoreCase("")) {
                    if(Shared_Preference_Common.getCipSrtNd(requireActivity()).equals("0")) {
                        checkinalert(Dcrdatas.cipid,Dcrdatas.DCRCIPName,hospital_cd,hospital_nm);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            editText.getText().clear();
            alert.cancel();
        });

        alert.show();

    }

    /**
     * Asks whether to check in to the picked CIP; the dialog cannot be dismissed by tapping
     * outside it.
     */
    public void checkinalert(final String cipid, final String DCRCIPName, final String hospital_cd, final String hospital_nm){

        final android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(requireActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.doc_checkin, null);
        builder.setView(dialogView);

        Button tad_yes=(Button)dialogView.findViewById(R.id.btn_tpyes);
        Button tad_no=(Button)dialogView.findViewById(R.id.btn_tpno);


        final android.app.AlertDialog alert=builder.create();

        alert.setCancelable(false);

        tad_yes.setOnClickListener(view -> {
            // The check-in only runs when geo checking is on ("0"); otherwise a "not detected"
            // message is shown and nothing is sent.
            if (Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equalsIgnoreCase("0")) {
                checkin_data(cipid,DCRCIPName,hospital_cd,hospital_nm);
            } else {
                Toast.makeText(requireActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
            }

            alert.cancel();
        });

        // Declining also clears the CIP field, so the form is back to no CIP chosen.
        tad_no.setOnClickListener(view -> {
            spinner_cip.setText("");
            alert.cancel();
        });


        alert.show();

    }

    /**
     * Builds a Checkin record with the current time, location, address and battery level, then
     * posts it or queues it locally. Only after a successful post or a local queue is the check-in
     * stored in "mypref".
     */
    public void checkin_data ( String docid,  String DCRCustName, String hospital_cd, String hospital_nm) {

        ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // The check-in time uses the device clock in yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String currentDateandTime = df.format(new Date());

        String div_code, sf_code, username;
        SQLite db = new SQLite(requireActivity());
        Cursor cursor1 = db.FetchLoginDetails();
        String Login_details = null;
        if (cursor1.moveToFirst()) {
            Login_details = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
        }
        cursor1.close();

        Gson gson1 = new Gson();
        List<CustomerMe> logindeatils = gson1.fromJson(Login_details, new TypeToken<List<CustomerMe>>() {
        }.getType());

        div_code = logindeatils.get(0).getDivisionCode();
        sf_code = logindeatils.get(0).getSFCode();
        username = logindeatils.get(0).getUsername();
        // Stored Dcrdatas coordinates are reused when neither is "0.0" and latitude is not empty,
        // and longitude is not empty or geo checking is off. Otherwise a LocationFinder is
        // started.
        if(!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_latitude
                .equalsIgnoreCase("") && (!Dcrdatas.dcr_longitute.equalsIgnoreCase("") || !Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equalsIgnoreCase("0"))){
            selLat=Dcrdatas.dcr_latitude;
            selLong=Dcrdatas.dcr_longitute;

        }else {
            new LocationFinder(requireActivity(), location -> {
                mlocation = location;
                if (mlocation == null) {
                    Toast.makeText(requireActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("locdata123","\n"+ mlocation.getLatitude() + "-" + mlocation.getLongitude()+"\n"+Dcrdatas.dcr_latitude+"-"+Dcrdatas.dcr_longitute);
                    selLat=String.valueOf(mlocation.getLatitude());
                    selLong=String.valueOf(mlocation.getLongitude());
                }
            });
            // The finder's callback writes selLat and selLong when it runs; this line copies
            // whatever they hold now into Dcrdatas.
            Dcrdatas.dcr_latitude=selLat;
            Dcrdatas.dcr_longitute=selLong;
        }
        // selLat and selLong must parse as numbers here. An empty value ends the check-in before
        // Double.valueOf is reached.
        if (selLat.equals("") || selLong.equals("")) {
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            Toast.makeText(requireActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
            return;
        }
        // The coordinate strings are parsed here to feed the geocoder; the check just above has
        // ruled out empty values.
        Double Currentlatitude = Double.valueOf(String.valueOf(selLat));
        Double Currentlongitude = Double.valueOf(String.valueOf(selLong));
        Geocoder geocoder = new Geocoder(requireActivity(), Locale.getDefault());
        Log.d("loocc", Double.valueOf(selLat) + "--" + Double.valueOf(selLong));
        List<Address> addresses = null;
        if (!Currentlatitude.equals("0.0") && !Currentlongitude.equals("0.0")) {
            try {
                // Only the first address line of the first geocoder result is kept; no result
                // gives "", and an IOException leaves addressText as it was.
                addresses = geocoder.getFromLocation(Currentlatitude, Currentlongitude, 1);
                if (addresses == null || addresses.size() == 0) {
                    addressText = "";
                } else {
                    addressText = addresses.get(0).getAddressLine(0);
                }
                Log.d("cust_add", addressText);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The request body is an array with one {"Checkin": {...}} object; "type" 6 goes with CIP
        // check-ins and check-outs in this class.
        JSONObject inputobj = new JSONObject();
        try {
            inputobj.put("cust_id", docid);
            inputobj.put("cust_name", DCRCustName);

            inputobj.put("lat", selLat);  //Lattitude
            inputobj.put("long", selLong); //Longititue
            inputobj.put("intime", currentDateandTime);
            inputobj.put("cust_add", addressText);
            inputobj.put("type", 6);
            inputobj.put("Mode", "Android-App");

            // Battery level is the capacity percentage reported by BatteryManager, sent as a
            // string.
            BatteryManager bm = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
            mBatteryPercent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            inputobj.put("battery", String.valueOf(mBatteryPercent));

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("Checkin", inputobj);

            JSONArray jary = new JSONArray();
            jary.put(jsonObj);

            Log.d("Checkin", jary.toString());

            // Query parameters name the action "dcr/save" and identify the user by division code,
            // SF code and username from the login row.
            APIInterface apiInterface = APIClient.getClient(requireActivity()).create(APIInterface.class);
            Map<String, String> stringStringMap = new HashMap<>();
            stringStringMap.put("axn", "dcr/save");
            stringStringMap.put("divisionCode", div_code);
            stringStringMap.put("sfCode", sf_code);
            stringStringMap.put("username", username);

            Log.d("Qryparam", stringStringMap.toString());

            final Call<JsonObject> listCall1 = apiInterface.getDataAsJObj(AppConfig.getBaseurl(), stringStringMap, jary.toString());

            // The post is sent only when a network is reported; otherwise the same body and
            // parameters go to the local "checkinoffline" table.
            if (isNetworkConnected()) {
                listCall1.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        //this callback is received while receive response from server
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("Stock_Success", String.valueOf(response.body()));
                        Log.d("Stock_successvalue", response.toString());

                        // A 200 or 201 reply with success true completes the check-in. Other
                        // replies dismiss the progress dialog without storing anything.
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("Stock_call:Res", response.body().toString());

                            JSONObject jsonObject_1 = null;
                            try {
                                jsonObject_1 = new JSONObject(response.body().toString());
                                Boolean success = jsonObject_1.getBoolean("success");
                                if (success) {
                                    spinner_cip.setEnabled(false);
                                    // isHideOkbtn "0" makes the dialog only close itself, whether
                                    // by OK or after the delay, and keeps the user on this screen.
                                    checkin_dialog(addressText, selLat, selLong, currentDateandTime,"0");
                                    // The stored edit status "false" is what the hospital picker's
                                    // click listener checks, so the hospital is locked while the
                                    // check-in is open.
                                    Shared_Preference_Common.putCheckindcr(requireActivity(), "Cip", docid,
                                            DCRCustName,currentDateandTime, "false","6");
                                    sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString("checkin_status", "6");
                                    editor.putString("cust_name",DCRCustName );
                                    editor.putString("cust_id", docid);
                                    editor.putString("hosp_cust_name", hospital_nm);
                                    editor.putString("hosp_cust_id",hospital_cd);
                                    editor.putString("in_time",currentDateandTime );
                                    editor.apply();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        //if error occurs in network transaction then we can get the error in this method.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        // A failed request is only logged; the check-in is not queued and "mypref"
                        // keeps its previous status.
                        Log.d("Checkin TAG", "onFailure : " + t.toString());
                    }
                });

            } else {
                // Offline, the check-in is queued and stored exactly as after a successful post,
                // but without the confirmation dialog.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Toast.makeText(requireActivity(), resources.getString(R.string.localysave), Toast.LENGTH_SHORT).show();
                SQLite.SaveEntryToLocal("checkinoffline", jary.toString(), stringStringMap.toString(), "sending..");
                spinner_cip.setEnabled(false);
                sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                Shared_Preference_Common.putCheckindcr(requireActivity(), "Cip",docid,DCRCustName,currentDateandTime,"false","6");
                editor.putString("checkin_status", "6");
                editor.putString("cust_name",DCRCustName );
                editor.putString("cust_id", docid);
                editor.putString("hosp_cust_name", hospital_nm);
                editor.putString("hosp_cust_id",hospital_cd);
                editor.putString("in_time",currentDateandTime );
                editor.apply();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the check-in time, coordinates and address, then closes itself or goes home after 3
     * seconds unless OK is tapped first.
     */
    private void checkin_dialog(String strhospnames, String Latitude, String Longitude, String checkin_time, String isHideOkbtn){

        final AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).create();
        alertDialog.setCancelable(false);

        View alertLayout = getLayoutInflater().inflate(R.layout.activity_display_location, null);

        ImageView okbtn =  alertLayout.findViewById(R.id.buttonOk);
        GifImageView locationicon =  alertLayout.findViewById(R.id.locationicon);
        TextView labelcheckin =  alertLayout.findViewById(R.id.labelcheckin);
        TextView checkindetail =  alertLayout.findViewById(R.id.checkindetail);
        TextView labellatitude =  alertLayout.findViewById(R.id.labellatitude);
        TextView latitudedetail =  alertLayout.findViewById(R.id.latitudedetail);
        TextView labellongitude =  alertLayout.findViewById(R.id.labellongitude);
        TextView longitudedetail =  alertLayout.findViewById(R.id.longitudedetail);
        TextView labeladdress =  alertLayout.findViewById(R.id.labeladdress);
        TextView addressdetail =  alertLayout.findViewById(R.id.addressdetail);
        labelcheckin.setText(resources.getString(R.string.check_in));
        labellatitude.setText(resources.getString(R.string.latitude));
        labellongitude.setText(resources.getString(R.string.longitude));
        labeladdress.setText(resources.getString(R.string.address));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = null;
        try {
            // The time is parsed with the same pattern checkin_data uses to write it, then shown
            // as short month, day, year and 12-hour time.
            date = format.parse(checkin_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

         String checkin= "<font color=#cc2311>" + (new SimpleDateFormat("MMM dd yyyy hh:mmaa", Locale.getDefault()).format(date))+ "</font>";
         String lat= "<font color=#cc2311>" + Latitude+ "</font>";
         String lng= "<font color=#cc2311>" + Longitude+ "</font>";
        checkindetail.setText(Html.fromHtml(checkin));
        latitudedetail.setText(Html.fromHtml(lat));
        longitudedetail.setText(Html.fromHtml(lng));
        addressdetail.setText(strhospnames);

        // Closes the dialog, or returns to the home screen, after a short delay.
        final Handler handler = new Handler();
        // isHideOkbtn "0" only closes the dialog; any other value clears the CIP field, opens
        // HomeActivity and clears jsondatakey.
        final Runnable runnable = () -> {
            if (isHideOkbtn.equals("0")) {
                alertDialog.cancel();
            } else {
                spinner_cip.setText("");
                startActivity(new Intent(requireActivity(), HomeActivity.class));
                requireActivity().overridePendingTransition(0, 0);
                SharedPreferences sharedPref = requireActivity().getSharedPreferences("mypref",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("jsondatakey", "");
                editor.apply();
            }

        };
        // Runs the same action after 3000 ms if the user has not tapped OK.
        handler.postDelayed(runnable, 3000);

        Animation myAnim = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_rotate);
        locationicon.startAnimation(myAnim);
        okbtn.setOnClickListener(view -> {
            // The pending delayed action is removed first, so tapping OK does not run the action a
            // second time.
            handler.removeCallbacks(runnable);
            if (isHideOkbtn.equals("0")) {
                alertDialog.cancel();
            } else {
                spinner_cip.setText("");
                startActivity(new Intent(requireActivity(), HomeActivity.class));
                requireActivity().overridePendingTransition(0, 0);
                SharedPreferences sharedPref = requireActivity().getSharedPreferences("mypref",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("jsondatakey", "");
                editor.apply();
            }

        });

        alertDialog.setView(alertLayout);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }

    /**
     * Parses the hospital master again each time, which resets any search filter left from the
     * last opening.
     */
    public void showalerthospital() {
        if(strhosp != null && !strhosp.isEmpty() && !strhosp.equals("null")) {
            parseJsonDatas(strhosp);
        }else{
            hosp_list.add("");
            hosp_listid.add("");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);
        builder.setCancelable(false);
        EditText et_productsearch = (EditText) view.findViewById(R.id.et_productsearch_alert);
        TextView  tv_searchheader = view.findViewById(R.id.tv_searchheader);
        et_productsearch.setHint(resources.getString(R.string.search) + " " +Shared_Preference_Common.getHospCaptionNeedFromSP(requireActivity()));
        tv_searchheader.setText(resources.getString(R.string.select)+" "+ Shared_Preference_Common.getHospCaptionNeedFromSP(requireActivity()));
        ListView dailogrv_list = view.findViewById(R.id.dailogrv_list);

        builder.setNegativeButton(getResources().getString(R.string.close), (dialogInterface, i) -> {
            spinner_hosp.setEnabled(true);
            et_productsearch.getText().clear();
            dialogInterface.dismiss();

        });
          // The adapter shows hospital_listnew1, which the search box rebuilds from
          // hospital_listnewall.
          cuslistadapter = new cuslistadapter(requireActivity(),hospital_listnew1, 0, "0");
        dailogrv_list.setAdapter(cuslistadapter);

        AlertDialog dialog = builder.create();
        et_productsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence s1, int i, int i1, int i2) {
                // Case-insensitive substring match on the hospital name; an empty query restores
                // every hospital.
                hospital_listnew1.clear();
                for (JSONObject hospobj: hospital_listnewall) {

                    try {
                        if(hospobj.getString("name").toLowerCase().contains(s1.toString().toLowerCase())){
                            hospital_listnew1.add(hospobj);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                cuslistadapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        dailogrv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View v, int position, long id) {

                // The row comes from the filtered list, matching the position tapped.
                JSONObject hospitalObj = hospital_listnew1.get(position);
                Log.d("gg",String.valueOf( hospital_listnew1.get(position)));
                try {
                    Dcrdatas.hospitalid = hospitalObj.getString("id");
                    Dcrdatas.hospitalname =   hospitalObj.getString("name");
                    Dcrdatas.town_code =   hospitalObj.getString("town_code");
                    Dcrdatas.town_name =   hospitalObj.getString("town_name");
                    spinner_hosp.setText(Dcrdatas.hospitalname);
                    // A new hospital clears the CIP choice, and the CIP master is parsed again so
                    // the CIP dialog shows only this hospital's CIPs.
                    spinner_cip.setText("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(strcip != null && !strcip.isEmpty() && !strcip.equals("null")) {
                    parseJsonData(strcip);
                }else{
                    cip_list.add("");
                    cip_listid.add("");
                }
               // Clearing the search refills the full list; the field is enabled again after the
               // click listener disabled it.
               et_productsearch.getText().clear();
                spinner_hosp.setEnabled(true);
                dialog.cancel();
            }
        });

        dialog.show();



    }

    /**
     * Feedback picker over feedbackreportlist, filtered by the adapter's own filter as the user
     * types.
     */
    public void showalertFeedback( ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);
        builder.setNegativeButton(getResources().getString(R.string.close), (dialogInterface, i) -> dialogInterface.dismiss());
        EditText et_productsearch = (EditText) view.findViewById(R.id.et_productsearch_alert);
        ListView dailogrv_list = (ListView) view.findViewById(R.id.dailogrv_list);
        TextView tv_searchheader = view.findViewById(R.id.tv_searchheader);
        et_productsearch.setHint(resources.getString(R.string.select)+" "+ resources.getString(R.string.feedback));
        tv_searchheader.setText(resources.getString(R.string.sclt_feedback));
        // The ArrayAdapter wraps feedbackreportlist itself; its filter keeps a copy for results,
        // so the text typed here narrows only what is shown.
        adapter = new ArrayAdapter<String>(requireActivity(),android.R.layout.simple_list_item_1, feedbackreportlist);


        dailogrv_list.setAdapter(adapter);
        AlertDialog dialog = builder.create();
        et_productsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        dailogrv_list.setOnItemClickListener((adapterView, view1, i, l) -> {
                // The tapped text is read from the filtered list, then matched by name against the
                // full list to find its id; if two entries share a name, the last one's id wins.
                String product_name = dailogrv_list.getItemAtPosition(i).toString();
                for (int j = 0; j < feedbackreportlist.size(); j++) {
                    if (product_name.equals(feedbackreportlist.get(j))) {
                        et_Feedback.setText(product_name);
                        Dcrdatas.DCRFeedback = product_name;
                        Dcrdatas.DCRFeedbackid = feedbackreportlistid.get(j);
                        Log.d("DCRFeedbackitem", Dcrdatas.DCRFeedback+ "  " + product_name);
                    }

                }
                dialog.cancel();
        });

        dialog.show();
    }

    /**
     * Returns true when every permission is granted, and also when the context or the array is
     * null or the array is empty.
     */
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

    // Sizes the list to fit its groups and the children of groups that will be expanded.
    private void setExpandableListViewHeight(ExpandableListView listView,int group) {
        // Sums group heights, child heights of groups that will be open, and the dividers between
        // groups.
        ExpandableListAdapterCIP expandableListAdapter = (ExpandableListAdapterCIP) listView.getExpandableListAdapter();
        int totalHeight = 0;
        // Rows are measured at the list's current width with unlimited height, so wrapped text
        // gives its full height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < expandableListAdapter.getGroupCount(); i++) {
            View groupItem = expandableListAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();

            // A group's children count when it is open and not the one tapped, or closed and the
            // one tapped. Tapping a closed group 0 counts its children; tapping it again while
            // open leaves them out.
            if (((listView.isGroupExpanded(i)) && (i != group))
                    || ((!listView.isGroupExpanded(i)) && (i == group))) {
                    for (int j = 0; j < expandableListAdapter.getChildrenCount(i); j++) {
                        View listItem = expandableListAdapter.getChildView(i, j, false, null,
                                listView);
                        listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                        totalHeight += listItem.getMeasuredHeight();

                    }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers are added between groups only: with three groups, two divider heights.
        int height = totalHeight + (listView.getDividerHeight() * (expandableListAdapter.getGroupCount() - 1));
        // A total under 10 pixels, such as an empty list, is raised to 200 pixels.
        if(height < 10)
            height =200 ;
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Rebuilds listItem and listItemcip from one of three sources: a live selection held in
     * HomeActivity, the joint work restored from a saved call, or the ids saved by the previous
     * submit.
     */
    private void parseJsonDatajointwork(String response)
    {
        try {
            try {
                // With a live selection, rows are rebuilt from listItemcip with their flags kept,
                // and the selected list is refilled from those flags; the master JSON is not read
                // in this branch.
                if (HomeActivity.listjointworkSELECTEDCip.size() > 0) {
                    listItem.clear();
                    HomeActivity.listjointworkSELECTEDCip.clear();
                    Log.d("21","1111");
                    Log.d("listjwSELECTEDCip", HomeActivity.listjointworkSELECTEDCip.size() + "" + listItemcip.size());
                    for (int i = 0; i < listItemcip.size(); i++) {
                        if (listItemcip.get(i).isSelected()) {
                            HomeActivity.listjointworkSELECTEDCip.add(listItemcip.get(i));
                        }
                        Log.d("listjointworkSELECTED1", listItemcip.get(i).isSelected() + "");
                        Myjointworkclass listModeljointwork = new Myjointworkclass(listItemcip.get(i).getJointworkid(), listItemcip.get(i).getJointworkname(), listItemcip.get(i).isSelected());
                        listItem.add(listModeljointwork);
                    }
                    // The copied rows replace listItemcip, so the static list and the shown list
                    // hold equal values in separate objects.
                    listItemcip.clear();
                    listItemcip.addAll(listItem);
                }
                else if (TodayCallListDetails.listItemdoc11.size() > 0) {

                    // Joint work restored from a saved call becomes the selection, and its size
                    // the tick count.
                    HomeActivity.listjointworkSELECTEDCip.addAll(TodayCallListDetails.listItemdoc11);
                    i_count_cip = TodayCallListDetails.listItemdoc11.size();
                    List<Myjointworkclass> filteredresults = new ArrayList<>();

                    JSONArray jsonArray_fromDB = new JSONArray(response);
                    listItem.clear();
                    listItemcip.clear();
                    filteredresults.clear();
                    Log.d("22","2222");

                    // The user's own code is offered as the "independent" entry.
                    JSONObject independentobj = new JSONObject();
                    independentobj.put( "id",CustomerMeList.get(0).getSFCode());
                    independentobj.put( "name", getResources().getString(R.string.independent));

                    // The user's own entry is appended after the master rows, so it appears last.
                    jsonArray_fromDB.put(independentobj);


                    for (int i = 0; i < jsonArray_fromDB.length(); i++) {
                        JSONObject jsonObject = jsonArray_fromDB.getJSONObject(i);
                        String pId = jsonObject.optString("id");
                        String pName = jsonObject.optString("name");
                        Myjointworkclass listModeljointwork;
                            listModeljointwork = new Myjointworkclass(pId, pName, false);
                            listItem.add(listModeljointwork);
                    }
                    listItemcip.addAll(listItem);

                    // When every row is selected, the selected rows are shown as they are.
                    // Otherwise selected rows come first, then the others: with master A, B, C
                    // plus the user's own entry and B selected, the list reads B, A, C, own entry.
                    if (HomeActivity.listjointworkSELECTEDCip.size() > 0) {
                        listItem.clear();
                        Log.d("23","3333");
                        Log.d("listItemdocsizedoccall",listItemcip.size()+ "   "+HomeActivity.listjointworkSELECTEDCip.size()+"");
                        if (HomeActivity.listjointworkSELECTEDCip.size() == listItemcip.size()) {
                            listItem.addAll(HomeActivity.listjointworkSELECTEDCip);
                        } else {

                            // Selected ids are joined with commas, and each master row whose
                            // ",id," is not found in that text is kept as unselected.
                            String prodid = "";
                            for (int k = 0; k < HomeActivity.listjointworkSELECTEDCip.size(); k++) {
                                prodid = prodid + HomeActivity.listjointworkSELECTEDCip.get(k).getJointworkid() + ",";
                            }
                            for (int j = 0; j < listItemcip.size(); j++) {
                                if (!("," + prodid).contains("," + listItemcip.get(j).getJointworkid() + ",")) {
                                    Myjointworkclass listModeljointwork = listItemcip.get(j);
                                    filteredresults.add(listModeljointwork);

                                }
                            }
                            listItemcip.clear();
                            listItemcip.addAll(filteredresults);
                            // listItemdoc11 ends up holding the selected rows followed by the
                            // unselected ones, and the shown list is taken from it.
                            TodayCallListDetails.listItemdoc11.addAll(listItemcip);
                            listItem.addAll(TodayCallListDetails.listItemdoc11);
                        }
                        Log.d("listItem***", listItemcip.size() + "   " + HomeActivity.listjointworkSELECTEDCip.size()+"   "+listItem.size());
                        listItemcip.clear();
                        listItemcip.addAll(listItem);
                    }


                    // The saved joint-work id is cleared, the selected list is replaced by the
                    // contents of listItemdoc11, and that list is emptied, so a later parse does
                    // not take this branch again.
                    Dcrdatas.DCRJointworkid="";
                    HomeActivity.listjointworkSELECTEDCip.clear();
                    HomeActivity.listjointworkSELECTEDCip.addAll(TodayCallListDetails.listItemdoc11);
                    TodayCallListDetails.listItemdoc11.clear();
                }
                else {
                    // With nothing selected yet, rows whose id appears among the "$$"-separated
                    // ids saved by the last submit start ticked, and the count is rebuilt from
                    // them.
                    i_count_cip = 0;
                    // "A$$B" splits into A and B; matching uses whole ids, so an id is not ticked
                    // because it is only part of another.
                    List<String> selectedproducts = Arrays.asList(Shared_Preference_Common.getjointwork_selected(requireActivity()).split("\\$\\$"));
                    JSONArray jsonArray_fromDB = new JSONArray(response);
                    listItem.clear();
                    listItemcip.clear();
                    Log.d("24","4444");
                    JSONObject independentobj = new JSONObject();
                    independentobj.put( "id",CustomerMeList.get(0).getSFCode());
                    independentobj.put( "name", getResources().getString(R.string.independent));

                    jsonArray_fromDB.put(independentobj);
                    for (int i = 0; i < jsonArray_fromDB.length(); i++) {
                        JSONObject jsonObject = jsonArray_fromDB.getJSONObject(i);
                        String pId = jsonObject.optString("id");
                        String pName = jsonObject.optString("name");
                        Myjointworkclass listModeljointwork;
                        if (!selectedproducts.contains(pId)) {
                            listModeljointwork = new Myjointworkclass(pId, pName, false);
                        } else {
                            listModeljointwork = new Myjointworkclass(pId, pName, true);
                            HomeActivity.listjointworkSELECTEDCip.add(listModeljointwork);
                            i_count_cip += 1;
                        }
                        listItem.add(listModeljointwork);
                 }
                    listItemcip.addAll(listItem);

                }

                // The header and the header-to-rows map are built from listItem after each branch,
                // ready for the adapter.
                createGroupList();
                createCollection(listItem);


                Log.d("listItemdocsize",listItemcip.size()+"");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            Toast.makeText(requireActivity(),resources.getString(R.string.somthingwrong)+e.getMessage(),Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1",e.getMessage());
        }
    }

    /**
     * Lookup list for turning ids into names: master rows plus the user's own "independent" entry,
     * all unselected. Malformed JSON leaves the list cleared.
     */
    private void parseJsonDatajointworknew(String jsonResponse) {
        try {
            JSONArray jsonarray = new JSONArray(jsonResponse);
            listItemjwnew.clear();
            Log.d("24", "4444");
            JSONObject jsonobject1 = new JSONObject();
            jsonobject1.put("id", CustomerMeList.get(0).getSFCode());
            jsonobject1.put("name", getResources().getString(R.string.independent));
            // The user's own entry is added last, so an id equal to the user's SF code resolves to
            // "independent".
            jsonarray.put(jsonobject1);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                String id = jsonobject.optString("id");
                String name = jsonobject.optString("name");
                Myjointworkclass listItem = new Myjointworkclass(id, name, false);
                listItemjwnew.add(listItem);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the parallel feedback name and id lists; malformed JSON throws before the clear, so
     * the lists keep their previous contents.
     */
    private void parseJsonDatafeedbackreport(String jsonResponse) {
        try {
            try {
                Log.d("jsonResponse11", jsonResponse);
                JSONArray jsonarray = new JSONArray(jsonResponse);
                feedbackreportlist.clear();
                feedbackreportlistid.clear();
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String id = jsonobject.optString("id");
                        String name = jsonobject.optString("name");
                        feedbackreportlist.add(name);
                        feedbackreportlistid.add(id);
                    }
                } else {
                    // An empty array still leaves one blank pair, so the dialog and the id lookups
                    // work on a non-empty list.
                    feedbackreportlist.add("");
                    feedbackreportlistid.add("");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(requireActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the remark template list from each row's "name"; malformed JSON leaves the previous
     * contents in place.
     */
    private void parseJsonDatafeedbacktemp(String jsonResponse) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(jsonResponse);
                feedbacktemplist.clear();
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String name = jsonobject.optString("name");
                        feedbacktemplist.add(name);
                    }
                } else {
                    // An empty array leaves one blank template instead of no entries.
                    feedbacktemplist.add("");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(requireActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the CIPs of the chosen hospital, or every CIP in missed-call mode, and resets ADD_Cip
     * so onResume stops reloading.
     */
    private void parseJsonData(String jsonResponse) {
        String townid = "";
        Dcrdatas.ADD_Cip = "0";

        try {
            JSONArray jsonarray = new JSONArray(jsonResponse);
            cip_list.clear();
            cip_listid.clear();
            cip_listnew1.clear();
            cip_listnewall.clear();
            String cmp_id = "";
            Log.e("jsonarray", jsonarray.toString());
            if (jsonarray.length() > 0) {

                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    // hospital_code may list several hospitals separated by commas; getString
                    // throws when a row lacks it, which ends the parse with the lists filled up to
                    // that row.
                    townid = jsonobject.getString("hospital_code");
                    Log.e("towncode", townid + " 55 " + Dcrdatas.hospitalid);
                    // Missed-call mode keeps every CIP, because the restore code then finds a
                    // CIP's hospital from its row.
                    if (tadidcall == 6 && missedcall == 55) {
                        String name = jsonobject.getString("name");
                        String id = jsonobject.getString("id");
                        cip_list.add(name);
                        cip_listid.add(id);
                        // Ids already accepted are kept in cmp_id as "id1,id2,"; a row whose
                        // ",id," is found there is not added again to the dialog lists.
                        String ps = "," + cmp_id;
                        String cid = "," + jsonobject.optString("id") + ",";
                        int count = ps.indexOf(cid);
                        if (count < 0) {
                            cip_listnew1.add(jsonobject);
                            cip_listnewall.add(jsonobject);
                            cmp_id = cmp_id + jsonobject.optString("id") + ",";
                        }
                    } else if (("," + townid + ",").indexOf("," + Dcrdatas.hospitalid + ",") > -1) {
                        // For other modes a CIP is kept when the chosen hospital id is one of its
                        // comma-separated codes: codes "H1,H2" and hospital "H2" give ",H1,H2,"
                        // containing ",H2,", so it is kept.
                        String name = jsonobject.getString("name");
                        String id = jsonobject.getString("id");
                        cip_list.add(name);
                        cip_listid.add(id);
                        String ps = "," + cmp_id;
                        String cid = "," + jsonobject.optString("id") + ",";
                        int count = ps.indexOf(cid);
                        if (count < 0) {
                            cip_listnew1.add(jsonobject);
                            cip_listnewall.add(jsonobject);
                            cmp_id = cmp_id + jsonobject.optString("id") + ",";
                        }
                    }
                }
            } else {
                // An empty master leaves one blank name and id.
                cip_list.add("");
                cip_listid.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the hospitals allowed for the current mode, removes repeated ids from the dialog
     * lists, and sorts those lists by name.
     */
    private void parseJsonDatas(String jsonResponse) {
        String cmp_id = "";
        try {
            try {
                JSONObject jsonobject;
                JSONArray jsonarray = new JSONArray(jsonResponse);
                hosp_list.clear();
                hosp_listid.clear();
                hospital_listnew1.clear();
                hospital_listnewall.clear();

                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        jsonobject = jsonarray.getJSONObject(i);
                        // Town codes may be a comma-separated list; optString gives "" when a row
                        // has none.
                        String townid = jsonobject.optString("town_code");
                        Log.d("townid", Shared_Preference_Common.getclusterFromSP(requireActivity()) + " u " + townid + " xx " + Dcrdatas.str_clusterid);
                        // For new calls, geofencing "1" keeps hospitals within range of the
                        // current location; otherwise hospitals are matched by town against the
                        // user's clusters.
                        if (tadidcall == 6 && missedcall == 6) {

                            String sp_geofencingcip = Shared_Preference_Common.getSp_geofencingcip(requireActivity());
                            Log.d("FencSetup", sp_geofencingcip);
                            String cluster = Shared_Preference_Common.getclusterFromSP(requireActivity());
                            int fencFl = 0;
                            // Hospitals without coordinates are left out under geofencing, because
                            // fencFl stays 0 for them.
                            if (sp_geofencingcip.equals("1")) {
                                if (!jsonobject.optString("lat").equals("") && !jsonobject.optString("long").equals(""))
                                    fencFl = filterByFenc(jsonobject.optString("lat"), jsonobject.optString("long"));
                            } else {
                                // With multi_cluster "0", the hospital's town must be one of the
                                // user's comma-separated clusters; otherwise the user's cluster
                                // must be one of the hospital's towns. Town "T2" with clusters
                                // "T1,T2" is kept in the first case.
                                if (Shared_Preference_Common.getmulti_cluster(requireActivity()).equals("0") && ("," + cluster + ",").indexOf("," + townid + ",") > -1 || !Shared_Preference_Common.getmulti_cluster(requireActivity()).equals("0") && (("," + townid + ",").indexOf("," + Shared_Preference_Common.getclusterFromSP(requireActivity()) + ",") > -1)) {
                                    fencFl = 1;
                                }
                            }
                            // Only accepted hospitals reach the name and id lists and, once per
                            // id, the dialog lists.
                            if (fencFl == 1) {
                                Log.d("fencFl", String.valueOf(fencFl));
                                String id = jsonobject.optString("id");
                                String name = jsonobject.optString("name");
                                hosp_list.add(name);
                                hosp_listid.add(id);
                                String ps = "," + cmp_id;
                                String cid = "," + jsonobject.optString("id") + ",";
                                int count = ps.indexOf(cid);
                                if (count < 0) {
                                    hospital_listnew1.add(jsonobject);
                                    hospital_listnewall.add(jsonobject);
                                    cmp_id = cmp_id + jsonobject.optString("id") + ",";
                                }
                            }


                        } else {
                            // Missed-call mode matches the hospital's towns against
                            // Dcrdatas.str_clusterid.
                            if (tadidcall == 6 && missedcall == 55) {
                                if (("," + townid + ",").indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");
                                    hosp_list.add(name);
                                    hosp_listid.add(id);
                                    String ps = "," + cmp_id;
                                    String cid = "," + jsonobject.optString("id") + ",";
                                    int count = ps.indexOf(cid);
                                    if (count < 0) {
                                        hospital_listnew1.add(jsonobject);
                                        hospital_listnewall.add(jsonobject);
                                        cmp_id = cmp_id + jsonobject.optString("id") + ",";
                                    }
                                }
                            } else {
                                // Edited calls match the hospital's towns against
                                // Dcrdatas.DCRClust_id.
                                if (("," + townid + ",").indexOf("," + Dcrdatas.DCRClust_id + ",") > -1) {
                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");
                                    hosp_list.add(name);
                                    hosp_listid.add(id);
                                    String ps = "," + cmp_id;
                                    String cid = "," + jsonobject.optString("id") + ",";
                                    int count = ps.indexOf(cid);
                                    if (count < 0) {
                                        hospital_listnew1.add(jsonobject);
                                        hospital_listnewall.add(jsonobject);
                                        cmp_id = cmp_id + jsonobject.optString("id") + ",";
                                    }
                                }
                            }
                        }


                        // Names and ids are deduplicated one by one after every row, keeping
                        // first-seen order.
                        LinkedHashSet<String> hashSet = new LinkedHashSet<String>(hosp_list);
                        LinkedHashSet<String> hashSet2 = new LinkedHashSet<String>(hosp_listid);
                        hosp_list.clear();
                        hosp_list.addAll(hashSet);
                        hosp_listid.clear();
                        hosp_listid.addAll(hashSet2);
                        Log.d("DOC112", String.valueOf(hosp_list.size()));

                    }
                    // Both the shown and the full hospital lists are sorted by name, so a search
                    // keeps alphabetical order.
                    sortlist(hospital_listnew1);
                    sortlist(hospital_listnewall);
                } else {
                    hosp_list.add("");
                    hosp_listid.add("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Runtime errors such as a non-numeric fencing radius end the parse with a message.
            Toast.makeText(requireActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }

    /**
     * Returns 1 when the given hospital lies within the fencing distance of the current fix and 0
     * otherwise, including when no fix is known.
     */
    public int filterByFenc(String lat, String lng) {
        int geofence_available;

        // The radius setting must parse as a number; a bad value throws, and the caller shows an
        // error message.
        double rad = Double.parseDouble(Shared_Preference_Common.getdiisradFromSP(requireActivity()));
        // This resets the shared static coordinates, so fencing changes the selLat and selLong
        // that later check-ins read.
        selLat = "";
        selLong = "";
        // Stored Dcrdatas coordinates are used when they are not "0.0" and not empty; otherwise a
        // LocationFinder is started.
        if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0")
                && (!Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") || !Dcrdatas.dcr_latitude.equalsIgnoreCase(""))
                && !Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
            selLat = Dcrdatas.dcr_latitude;
            selLong = Dcrdatas.dcr_longitute;
        } else {
            // The location arrives through the callback
            new LocationFinder(requireActivity(), location -> {
                mlocation = location;
                if (mlocation == null) {
                    Toast.makeText(requireActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("locdata123", "\n" + mlocation.getLatitude() + "-" + mlocation.getLongitude() + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                    selLat = String.valueOf(mlocation.getLatitude());
                    selLong = String.valueOf(mlocation.getLongitude());
                }
            });
            // Called once per hospital row, so with no stored fix each row starts its own
            // LocationFinder and copies the values held at that moment.
            Dcrdatas.dcr_latitude = selLat;
            Dcrdatas.dcr_longitute = selLong;
        }

        // With both stored coordinates empty the hospital is treated as out of range.
        if (!(Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase(""))) {
            Double dis = distance(Double.parseDouble(selLat), Double.parseDouble(selLong), Double.parseDouble(lat), Double.parseDouble(lng));
            // Double.compareTo returns 1 only when the distance is greater, so equal counts as
            // inside. With radius "1" the limit is 1300 metres: a hospital 1000 metres away
            // returns 1, one 1500 metres away returns 0.
            if (dis.compareTo(rad * 1300) == 1) {
                geofence_available = 0;
            } else {
                geofence_available = 1;
            }
        } else {
            geofence_available = 0;
        }
        return geofence_available;
    }

    /**
     * Haversine great-circle distance in metres between two points in decimal degrees.
     */
    public double distance(double lat1, double lng1, double lat2, double lng2) {

        // Mean Earth radius in metres, which makes the result metres.
        double earthRadius = 6371000;
        double latDiff = Math.toRadians(lat2 - lat1);
        double lngDiff = Math.toRadians(lng2 - lng1);
        // a is the squared half-chord: the latitude term plus the longitude term scaled by the
        // cosines of both latitudes.
        double a = Math.sin(latDiff / 2) * Math.sin(latDiff / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(lngDiff / 2) * Math.sin(lngDiff / 2);
        // c is the central angle in radians; atan2 keeps it accurate for small and large
        // separations.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // The result passes through float, so about seven significant digits survive. Points 0.01
        // degrees of latitude apart give roughly 1112 metres.
        double distance = (float) (earthRadius * c);

        Log.d("Distance", String.valueOf(distance));
        return distance;
    }

    /**
     * Asks Play services whether the location settings allow high-accuracy updates and, if not,
     * offers the system dialog to change them.
     */
    public void enableGPS() {

        LocationRequest locationRequest;
        // Interval 1000 ms, fastest 500 ms, high accuracy: the settings check is made for this
        // request.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(500);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Makes the resolution dialog appear even when location is only partly enabled.
        builder.setAlwaysShow(true);
        Task<LocationSettingsResponse> result =
                LocationServices.getSettingsClient(requireActivity().getApplicationContext())
                        .checkLocationSettings(builder.build());

        result.addOnSuccessListener(requireActivity(), response -> {
            Debug.getLocation();

        });

        // The failure is cast to ApiException to read its status code.
        result.addOnFailureListener(requireActivity(), e -> {
            int statusCode = ((ApiException) e).getStatusCode();
            switch (statusCode) {
                case CommonStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        Log.i("Cipscreen", "PendingIntent INSAP.");

                        Log.v("LOACTION_SUCCESS", "ONFAILURE");

                        // The system dialog is started for the activity with request code 1000, so
                        // its result reaches the activity, not this fragment.
                        ResolvableApiException rae = (ResolvableApiException) e;
                        rae.startResolutionForResult(requireActivity(), 1000);
                        // Show the dialog by calling startResolutionForResult().
                    } catch (IntentSender.SendIntentException sie) {
                        Log.i("Cipscreen", "PendingIntent unable to execute request.");
                    }
                    break;
                // When settings cannot be changed from the dialog, the user is told to change them
                // in Settings.
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Toast.makeText(requireActivity(), "Location settings are inadequate, and cannot be " +
                            "fixed here. Fix in Settings.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Offers the system location settings screen; Cancel only closes the dialog.
     */
    public void showSettingsAlert() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireActivity());
        // Setting Dialog Title
        alertDialog.setTitle(resources.getString(R.string.gps_setting));
        // Setting Dialog Message
        alertDialog.setMessage(resources.getString(R.string.gps_notenable));
        alertDialog.setPositiveButton(resources.getString(R.string.setting), (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        });
        alertDialog.setNegativeButton(resources.getString(R.string.cancel), (dialog, which) -> dialog.cancel());

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Not cancelable; OK opens HomeActivity. submit1 uses it after queuing a call without network.
     */
    public void alert(String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).create();
        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(false);
        alertDialog.setButton(resources.getString(R.string.ok), (dialog, which) -> startActivity(new Intent(requireActivity(), HomeActivity.class)));
        alertDialog.show();
    }

    /**
     * Adds the joint-work header when the list has rows; nothing removes an earlier header.
     */
    private void createGroupList() {
        if (listItem.size() > 0) {
            listHeaderParent.add(resources.getString(R.string.joint_wrk));
        }
    }

    /**
     * Maps each header to a child list. The joint-work header loads its rows from the field
     * listItem.
     */
    private void createCollection(ArrayList<Myjointworkclass> list) {
        // preparing list data
        mapStandardsAndGroups = new LinkedHashMap<>();

        for (String jointwork : listHeaderParent) {
            if (jointwork.equals(resources.getString(R.string.joint_wrk))) {
                loadSubList(listItem);
            }


            // Every header receives the list last built by loadSubList.
            mapStandardsAndGroups.put(jointwork, listClassGroupsCollection);
        }
    }

    /**
     * Copies row references into a new list, so the adapter and listItem share the same row
     * objects and their selection flags.
     */
    private void loadSubList(ArrayList<Myjointworkclass> list) {
        listClassGroupsCollection = new ArrayList<>();


        for (Myjointworkclass myjointwork : list) {

            listClassGroupsCollection.add(myjointwork);

        }
    }

    /**
     * @return users Id separated with delimiter $$
     */
    private String getUserIds() {
        // With i_count_cip at 0 no ids are returned, even if rows still carry the selected flag.
        String users = "";
        if (i_count_cip == 0) {           /*No Jointwork*/
            users = "";
        } else {
            // Selected ids are joined with "$$": rows A and C selected give "A$$C$$" before
            // trimming.
            if (listItem.size() > 0) {
                for (int i = 0; i < listItem.size(); i++) {
                    if (listItem.get(i).isSelected()) {
                        users = users + listItem.get(i).getJointworkid() + "$$";
                    }
                }
            }
            // Removes the final "$$", turning "A$$C$$" into "A$$C".
            if (users.length() >= 2)
                users = users.substring(0, users.length() - 2);
        }
        return users;
    }

    /**
     * @return users Names separated with delimiter $$
     */
    private String getUserNames() {
        // Same rules as getUserIds, but joins the selected names.
        String users = "";
        if (i_count_cip == 0) {                /*No Jointwork*/
            users = "";
        } else {
            if (listItem.size() > 0) {
                for (int i = 0; i < listItem.size(); i++) {
                    if (listItem.get(i).isSelected()) {
                        users = users + listItem.get(i).getJointworkname() + "$$";
                    }
                }
            }
            // Removes the final "$$" separator.
            if (users.length() >= 2)
                users = users.substring(0, users.length() - 2);
        }
        return users;
    }





    public void submit1() {
        // The button is disabled before any work, so a second tap cannot queue a duplicate entry.
        // It is enabled again only when building the entry fails before it is saved.
        submit.setEnabled(false);
        Log.d("dswa", "daaaaac");
        // Outside new-DCR mode (getDCRNewOrEdit not 0) the call is saved through back(), and the
        // button stays disabled on that path.
        if (Shared_Preference_Common.getDCRNewOrEdit(requireActivity()) != 0) {
            back();
        } else {
            // The dialog blocks input while the payload is built and saved; every path below
            // dismisses it.
            final ProgressDialog progressDialog;
            progressDialog = new ProgressDialog(requireActivity());
            boolean saved = false;
            try
            {
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(resources.getString(R.string.loading));
                progressDialog.setCancelable(false);
                progressDialog.show();

                String cippob = et_cippob.getText().toString();
                String hospital_id = Dcrdatas.hospitalid;
                String hospital_name = Dcrdatas.hospitalname;
                // The feedback text is turned into its id by matching the name; with no match
                // DCRrx keeps its previous value.
                for (int i = 0; i < feedbackreportlist.size(); i++) {
                    if (et_Feedback.getText().toString().equals(feedbackreportlist.get(i)))
                        Dcrdatas.DCRrx =( feedbackreportlistid.get(i));
                }
                Log.d("custdate",""+Dcrdatas.DCRCustDate);
                String custdate = "";
                String date = "";
                // An edited call's stored time is rewritten from day-month-year with a 12-hour
                // clock to year-month-day with 24 hours, e.g. 02:30:15 PM becomes 14:30:15.
                if (Dcrdatas.DCRCustDate.equals(""))
                    custdate = "";
                else {
                    date = Dcrdatas.DCRCustDate;
                    SimpleDateFormat formatFrom = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a",Locale.ENGLISH);
                    Date datein;
                    try {
                        datein = formatFrom.parse(date);
                    } catch (final ParseException e) {
                        e.printStackTrace();
                        datein = null;
                    }
                    custdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH).format(datein);
                }
                SharedPreferences sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                // Dynamic activity rows for this call, joined by "~", or "" when none were
                // entered.
                String savedjosn = sharedpreferences.getString("jsondatakey", "");
                Log.d("checkme_plz", savedjosn);
                Log.d("Custname", Dcrdatas.DCRCustName + " " + Dcrdatas.DCRCustName + "  " + Dcrdatas.cipid);
                apiService = APIClient.getClient(requireActivity()).create(APIInterface.class);
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat dtfmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
                // The activity date is today at midnight, written with milliseconds.
                SimpleDateFormat datefmt = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000",Locale.ENGLISH);
                String userName = Shared_Preference_Common.getusernameFromSP(requireActivity());
                Log.d("USERNAME", userName);

                Cursor cursor = SQLite.FetchLoginDetails();
                if (cursor.moveToFirst()) {
                    curval = (cursor.getString(cursor
                            .getColumnIndex("Log_Values")));
                }
                cursor.close();
                Gson gson = new Gson();
                Type listtype = new TypeToken<List<CustomerMe>>() {
                }.getType();
                String dcr_time = dtfmt.format(calendar.getTime());
                String curDate1 = datefmt.format(calendar.getTime());
                String remarks1 = et_remaks.getText().toString();
                String new_remarks1 = remarks1.replaceAll("'", "");
                // The selected joint-work ids are saved, so the next new call starts with them
                // ticked.
                String workedwith=getUserIds();
                Shared_Preference_Common.putjointwork_selected(requireActivity(), workedwith);
                CustomerMeList = gson.fromJson(curval, listtype);
                Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
                Log.d("Commmonlistinput", DCR_InputListFragment.Commmonlistinputdoc_count.size() + ", " + iList.size());
                // Only with geo checking on are coordinates and address gathered; otherwise the
                // call carries blank location fields.
                if (Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equalsIgnoreCase("0")) {
                    // Stored coordinates are reused when none of them is "0.0" or empty; otherwise
                    // a LocationFinder is started.
                    if(!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_latitude.equalsIgnoreCase("") && !Dcrdatas.dcr_longitute.equalsIgnoreCase(""))
                    {
                        selLat = Dcrdatas.dcr_latitude;
                        selLong = Dcrdatas.dcr_longitute;
                    }
                    else
                    {
                        new LocationFinder(requireActivity(), location -> {
                            mlocation = location;
                            if (mlocation == null) {
                                Toast.makeText(requireActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.d("locdata123", "\n" + mlocation.getLatitude() + "-" + mlocation.getLongitude() + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                                selLat = String.valueOf(mlocation.getLatitude());
                                selLong = String.valueOf(mlocation.getLongitude());
                            }
                        });
                        // The finder reports later through its callback; these lines copy the
                        // values held now.
                        Dcrdatas.dcr_latitude=selLat;
                        Dcrdatas.dcr_longitute=selLong;
                    }
                    // No address lookup is made without coordinates.
                    if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase(""))
                        mAddress ="";
                    else
                    {
                        try {
                            String locality = "";
                            Geocoder geocoder = new Geocoder(requireActivity(), Locale.getDefault());
                            // The stored coordinate text must parse as numbers here; a parse
                            // failure ends the save through the outer catch, which enables the
                            // button again.
                            latitude = Double.parseDouble(Dcrdatas.dcr_latitude);
                            longitude = Double.parseDouble(Dcrdatas.dcr_longitute);
                            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                            if (addresses != null && addresses.size() > 0) {
                                locality = addresses.get(0).getAddressLine(0);
                                // Apostrophes and ampersands are removed from the address before
                                // it goes into the payload.
                                String montest = locality.replaceAll("'", "");
                                mAddress = montest.replaceAll("&","");
                            }
                            else
                                mAddress ="";

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    selLat = "";
                    selLong = "";
                    mAddress = "";
                }
                // The payload is an array of six objects in a fixed order: header, CIP report,
                // samples, inputs, event captures, dynamic activities; the missed-call restore
                // reads it by these positions.
                JSONArray jsonarray = new JSONArray();
                try {
                    JSONObject jsonobjectheader = new JSONObject();
                    JSONObject jsonobjectDoctor = new JSONObject();
                    JSONObject jsonobjectSample = new JSONObject();
                    JSONObject jsonobjectInput = new JSONObject();
                    JSONObject jsonobjectEvent = new JSONObject();
                    JSONObject Doc_Report = new JSONObject();
                    // The CIP report carries POB, joint-work ids, visit time, location and the
                    // hospital and CIP identities.
                    Doc_Report.put("Doctor_POB", cippob);
                    Doc_Report.put("Worked_With", getUserIds());
                  // A new call records the current time as the visit time; an edited call keeps
                  // its original time.
                  if(  Dcrdatas.DCRTransid.equals("")) {
                      Doc_Report.put("Doc_Meet_Time", dcr_time);
                  }
                  else
                      Doc_Report.put("Doc_Meet_Time", custdate);

                    // Modification time is always the current time.
                    Doc_Report.put("modified_time", dcr_time);
                    Doc_Report.put("Tlvst", "");

                    // A new call records the current fix. An edited call keeps its stored location
                    // unless that is "0.0" or empty, in which case the current fix is used.
                    if (Dcrdatas.DCRTransid.equals("") && Dcrdatas.DCRTransids.equals("")) {
                        Doc_Report.put("location", selLat + ":" + selLong);
                        Doc_Report.put("geoaddress", mAddress);
                    } else {
                        if(!Dcrdatas.Edit_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.Edit_longitude.equalsIgnoreCase("0.0") && !Dcrdatas.Edit_latitude.equalsIgnoreCase("") && !Dcrdatas.Edit_longitude.equalsIgnoreCase(""))
                        {
                           Doc_Report.put("location", Dcrdatas.Edit_latitude + ":" + Dcrdatas.Edit_longitude);
                           Doc_Report.put("geoaddress", Dcrdatas.Edit_Address);
                        }
                        else
                        {
                            Doc_Report.put("location", selLat + ":" + selLong);
                            Doc_Report.put("geoaddress", mAddress);
                        }
                    }


                    // Hospital id and name come from Dcrdatas, set by the hospital dialog or
                    // restored from the check-in record.
                    Doc_Report.put("hospital_code", hospital_id);
                    Doc_Report.put("hospital_name", hospital_name);
                    // New calls send the picked CIP id; edited calls send Dcrdatas.trandetailcode.
                    if (tadidcall == 6) {
                        Doc_Report.put("doctor_code", Dcrdatas.cipid);
                    } else
                        Doc_Report.put("doctor_code", Dcrdatas.trandetailcode);

                    Doc_Report.put("doctor_name", Dcrdatas.DCRCustName);
                    Doc_Report.put("nextVisitDate", "");
                    // The f_key object is placed before it is filled; JSONObject keeps the
                    // reference, so the later put still appears in the payload.
                    JSONObject Doc_Reportfkey = new JSONObject();
                    Doc_Report.put("f_key", Doc_Reportfkey);
                    Doc_Reportfkey.put("Activity_Report_Code", "Activity_Report_APP");
                    JSONArray Doc_Reportchild = new JSONArray();

                    // One RCPA entry per row of HomeActivity.rcpalist, with its competitors taken
                    // from rcpalist1.
                    for (int i = 0; i < HomeActivity.rcpalist.size(); i++) {
                        Log.d("rcpalistnew", HomeActivity.rcpalist.size() + " ");
                        JSONObject Doc_Reportchildyyy = new JSONObject();
                        Doc_Reportchildyyy.put("CIP_id", HomeActivity.rcpalist.get(i).strdocterid);
                        Doc_Reportchildyyy.put("CIP_name", HomeActivity.rcpalist.get(i).strdocter);
                        Doc_Reportchildyyy.put("chemist_id", HomeActivity.rcpalist.get(i).strchemistid);
                        Doc_Reportchildyyy.put("chemist_name", HomeActivity.rcpalist.get(i).strchemist);
                        Doc_Reportchildyyy.put("obid", HomeActivity.rcpalist.get(i).strproductid);
                        Doc_Reportchildyyy.put("obname", HomeActivity.rcpalist.get(i).strproduct);
                        Doc_Reportchildyyy.put("obqty", HomeActivity.rcpalist.get(i).strquantity);

                        // The working list starts with the entry itself, followed by each
                        // rcpalist1 row with the same chemist and product.
                        HomeActivity.rcpalisttemp.clear();
                        HomeActivity.rcpalisttemp.add(HomeActivity.rcpalist.get(i));

                        for (int imp = 0; imp < HomeActivity.rcpalist1.size(); imp++) {
                            if (HomeActivity.rcpalist.get(i).getStrchemist().equals(HomeActivity.rcpalist1.get(imp).getStrchemist()) &&
                                    HomeActivity.rcpalist.get(i).getStrproduct().equals(HomeActivity.rcpalist1.get(imp).getStrproduct()))
                                HomeActivity.rcpalisttemp.add(HomeActivity.rcpalist1.get(imp));

                        }

                        JSONArray Doc_Reportjj2222 = new JSONArray();
                        // The competitor product array is made once per RCPA entry and filled as
                        // each competitor is processed, so later competitors also see the earlier
                        // products.
                        JSONArray Doc_Reporttt2222 = new JSONArray();
                        for (int lop1 = 0; lop1 < HomeActivity.rcpalisttemp.size(); lop1++) {
                            JSONObject Doc_Reportjj44 = new JSONObject();
                            Doc_Reportjj44.put("comptname", HomeActivity.rcpalisttemp.get(lop1).getStrcompetitorname());
                            Doc_Reportjj44.put("comptbqty", HomeActivity.rcpalisttemp.get(lop1).getStrquantity());
                            Doc_Reportjj44.put("comptbprice", "");
                            Doc_Reportjj44.put("comptbamount", "");

                            // Competitor id and product strings come from the adapter's parallel
                            // static lists, matched by competitor name.
                            for (int lopp = 0; lopp < Rcpalistadapter.competitorname.size(); lopp++) {
                                if (Rcpalistadapter.competitorname.get(lopp).equals(HomeActivity.rcpalisttemp.get(lop1).getStrcompetitorname())) {
                                    Doc_Reportjj44.put("comptid", Rcpalistadapter.competitornameid.get(lopp));
                                    String strproduct = (Rcpalistadapter.competitorproduct.get(lopp));
                                    String strproductid = (Rcpalistadapter.competitorproductid.get(lopp));
                                    Log.e("competitorname", strproduct + "/n" + strproductid);
                                    if (HomeActivity.rcpalisttemp.get(lop1).getStrcompetitorname() != null &&
                                            !HomeActivity.rcpalisttemp.get(lop1).getStrcompetitorname().isEmpty() &&
                                            !HomeActivity.rcpalisttemp.get(lop1).getStrcompetitorname().equals("null")) {
                                        // Product names and ids arrive separated by '/'; for "X/Y"
                                        // and "1/2" the lists become X, Y and 1, 2, read by
                                        // position together.
                                        strproduct = strproduct.replace('/', ',');
                                        String[] parts = strproduct.split(",");
                                        Log.e("strPOSITION", strproduct);
                                        campproduct_name.clear();
                                        campproduct_name.addAll(Arrays.asList(parts));

                                        strproductid = strproductid.replace('/', ',');
                                        String[] parts1 = strproductid.split(",");
                                        Log.e("strPOSITION", strproductid);
                                        campproduct_id.clear();
                                        campproduct_id.addAll(Arrays.asList(parts1));
                                    }
                                }
                            }
                            // Competitor rows with an empty name add no products.
                            if (!HomeActivity.rcpalisttemp.get(lop1).getStrcompetitorname().equals("")) {
                                for (int lopp1 = 0; lopp1 < campproduct_id.size(); lopp1++) {
                                    JSONObject Doc_Reportjjypp = new JSONObject();
                                    Doc_Reportjjypp.put("id", campproduct_id.get(lopp1));
                                    Doc_Reportjjypp.put("name", campproduct_name.get(lopp1));
                                    Doc_Reportjjypp.put("$$hashKey", "");
                                    Doc_Reporttt2222.put(Doc_Reportjjypp);
                                }
                            }
                            Doc_Reportjj44.put("cmProds", Doc_Reporttt2222);

                            Doc_Reportjj44.put("comptpname", HomeActivity.rcpalisttemp.get(lop1).getStrcomptitorproduct());

                            // The chosen competitor product's id is found by name in the current
                            // product list.
                            for (int lopp21 = 0; lopp21 < campproduct_name.size(); lopp21++) {
                                if (campproduct_name.get(lopp21).equals(HomeActivity.rcpalisttemp.get(lop1).getStrcomptitorproduct())) {
                                    Doc_Reportjj44.put("comptpbid", campproduct_id.get(lopp21));
                                }
                            }
                            Doc_Reportjj2222.put(Doc_Reportjj44);
                            // Competitors are stored under "compats" each round; the array grows,
                            // so the last put holds all of them.
                            Doc_Reportchildyyy.put("compats", Doc_Reportjj2222);
                        }

                        Doc_Reportchildyyy.put("tamount", "");
                        Doc_Reportchild.put(Doc_Reportchildyyy);
                    }

                    // The header describes the day: work type, town, device, app version, battery,
                    // remarks, feedback id and validation flags.
                    JSONObject header = new JSONObject();
                    header.put("Worktype_code", Shared_Preference_Common.getworktypeFromSP(requireActivity()));
                    header.put("Worktype_name", Shared_Preference_Common.getworktypenameFromSP(requireActivity()));
                    // Non-MR users on an edited call send Dcrdatas.DCRClust_id. In every other
                    // case, multi_cluster "0" sends the town of the chosen hospital and any other
                    // value sends the cluster setting.
                    if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        if (tadidcall == 6) {
                            if (Shared_Preference_Common.getmulti_cluster(requireActivity()).equals("0")) {
                                header.put("Town_code", Dcrdatas.town_code);
                            } else {
                                header.put("Town_code", Shared_Preference_Common.getclusterFromSP(requireActivity()));
                            }
                        } else
                            header.put("Town_code", Dcrdatas.DCRClust_id);
                    }
                    else {
                        if (Shared_Preference_Common.getmulti_cluster(requireActivity()).equals("0")) {
                            header.put("Town_code", Dcrdatas.town_code);
                        } else {
                            header.put("Town_code", Shared_Preference_Common.getclusterFromSP(requireActivity()));
                        }
                    }

                    // The town name always comes from the chosen hospital's row, whichever code is
                    // sent.
                    header.put("Town_name", Dcrdatas.town_name);
                    header.put("username", userName);
                    header.put("app_device_id", Shared_Preference_Common.getDevice_idFromSP(requireActivity()));
                    header.put("app_version", Shared_Preference_Common.getApp_version(requireActivity()));

                    header.put("Mode", "Android-App");
                    // Battery capacity percentage read at save time.
                    BatteryManager mBatteryManager = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
                    mBatteryPercent = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                    header.put("battery", String.valueOf(mBatteryPercent));
                    header.put("Daywise_Remarks", new_remarks1);

                    // Only rx_t carries a value: the feedback id matched above.
                    header.put("rx", "");
                    header.put("nrx_t", "");
                    header.put("rx_t", Dcrdatas.DCRrx);
                    header.put("DataSF", CustomerMeList.get(0).getSFCode());
                    header.put("DcrHQ", Shared_Preference_Common.getsfcodeFromSP(requireActivity()));

                    // Activity date of a new or edited call is today, formatted with midnight
                    // time.
                    header.put("dcr_activity_date", curDate1);
                    header.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                    header.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));
                    JSONArray header_child = new JSONArray();
                    // Products picked on the product screen take priority; without them the
                    // products restored from a saved call are sent.
                    if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {

                        // The loop bound is the size of the product screen's count list while rows
                        // are read from HomeActivity.listedproduct, so both lists are read at the
                        // same positions.
                        for (int i = 0; i < DCR_ProductListFragment.Commmonlistproductdoc_count.size(); i++) {
                            Log.d("listedproduct123", HomeActivity.listedproduct.size() + "," + HomeActivity.listedproduct.get(i).getProductname());
                            JSONObject header_childrrr = new JSONObject();
                            header_childrrr.put("product_code", HomeActivity.listedproduct.get(i).getProductid());
                            header_childrrr.put("product_Name", HomeActivity.listedproduct.get(i).getProductname());
                            // Empty quantities are sent as "0".
                            if (HomeActivity.listedproduct.get(i).getProductrxqty().equals(""))
                                header_childrrr.put("Product_Rx_Qty", "0");
                            else
                                header_childrrr.put("Product_Rx_Qty", HomeActivity.listedproduct.get(i).getProductrxqty());

                            if (HomeActivity.listedproduct.get(i).getProductsamle().equals(""))
                                header_childrrr.put("Product_Sample_Qty", "0");
                            else
                                header_childrrr.put("Product_Sample_Qty", HomeActivity.listedproduct.get(i).getProductsamle());


                            header_childrrr.put("Product_Rcpa_Qty", "0");
                            header_childrrr.put("feedbk_id", "");
                            header_childrrr.put("feedbk", "");

                            // With sample validation "1", local stock is adjusted as each product
                            // row is built.
                            if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                                if(Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1"))
                                {
                                    String available_balance, sample_qty;
                                    SQLite local_sqlite = new SQLite(getActivity());
                                    available_balance = local_sqlite.GetSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid());
                                    // A balance containing '-', the text "null" or nothing at all
                                    // is treated as 0.
                                    if (available_balance.contains("-") || available_balance.equalsIgnoreCase("null") || available_balance.isEmpty() || available_balance.equalsIgnoreCase(""))
                                        available_balance = "0";
                                    if(!HomeActivity.listedproduct.get(i).getProductsamle().equalsIgnoreCase(""))
                                        sample_qty=HomeActivity.listedproduct.get(i).getProductsamle();
                                    else
                                        sample_qty="0";
                                    int nAvl_balance = Integer.parseInt(available_balance);
                                    int nSample_qty = Integer.parseInt(sample_qty);
                                    // Stock drops only when it covers the sample quantity: balance
                                    // 10 and sample 3 store 7; sample 12 leaves 10 unchanged.
                                    if (nAvl_balance >= nSample_qty)
                                        local_sqlite.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid(), String.valueOf(nAvl_balance - nSample_qty));
                                }
                                // When an edited call changed its products, the stock saved before
                                // the edit is written back and that saved row removed.
                                if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                                {
                                    SQLite local_sqlite = new SQLite(getActivity());
                                    int nCount = local_sqlite.GetBeforeEditSampleStockValueCount(HomeActivity.listedproduct.get(i).getProductid());
                                    if(nCount>0)
                                    {
                                        String available_balance="0";
                                        available_balance = local_sqlite.GetBeforeEditSampleStockValue(HomeActivity.listedproduct.get(i).getProductid(), "new_available_stock_balance");
                                        if (available_balance.contains("-") || available_balance.equalsIgnoreCase("null") || available_balance.isEmpty() || available_balance.equalsIgnoreCase(""))
                                            available_balance = "0";
                                        local_sqlite.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid(), available_balance);
                                        local_sqlite.DeleteEditSampleStockDetails(HomeActivity.listedproduct.get(i).getProductid());
                                    }
                                }
                            }

                            JSONObject header_childrrrfkey = new JSONObject();
                            header_childrrr.put("f_key", header_childrrrfkey);
                            header_childrrrfkey.put("Activity_MSL_Code", "Activity_Cip_Report");
                            header_child.put(header_childrrr);
                        }
                    } else {
                        for (int i = 0; i < pList.size(); i++) {

                            JSONObject header_childrrr = new JSONObject();
                            header_childrrr.put("product_code", pList.get(i).getProductid());
                            header_childrrr.put("product_Name", pList.get(i).getProductname());
                            if (pList.get(i).getProductrxqty().equals(""))
                                header_childrrr.put("Product_Rx_Qty", "0");
                            else
                                header_childrrr.put("Product_Rx_Qty", pList.get(i).getProductrxqty());

                            if (pList.get(i).getProductsamle().equals(""))
                                header_childrrr.put("Product_Sample_Qty", "0");
                            else
                                header_childrrr.put("Product_Sample_Qty", pList.get(i).getProductsamle());


                            header_childrrr.put("Product_Rcpa_Qty", "0");
                            header_childrrr.put("feedbk_id", "");
                            header_childrrr.put("feedbk", "");

                            if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                                if(Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1"))
                                {
                                    String available_balance, sample_qty;
                                    SQLite local_sqlite = new SQLite(getActivity());
                                    available_balance = local_sqlite.GetSampleAvailableStock(pList.get(i).getProductid());
                                    if (available_balance.contains("-") || available_balance.equalsIgnoreCase("null") || available_balance.isEmpty() || available_balance.equalsIgnoreCase(""))
                                        available_balance = "0";
                                    if(!pList.get(i).getProductsamle().equalsIgnoreCase(""))
                                        sample_qty=pList.get(i).getProductsamle();
                                    else
                                        sample_qty="0";
                                    int nAvl_balance = Integer.parseInt(available_balance);
                                    int nSample_qty = Integer.parseInt(sample_qty);
                                    if (nAvl_balance >= nSample_qty)
                                        local_sqlite.UpdateSampleAvailableStock(pList.get(i).getProductid(), String.valueOf(nAvl_balance - nSample_qty));
                                }
                                if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                                {
                                    SQLite local_sqlite = new SQLite(getActivity());
                                    int nCount = local_sqlite.GetBeforeEditSampleStockValueCount(pList.get(i).getProductid());
                                    if(nCount>0)
                                    {
                                        String available_balance="0";
                                        available_balance = local_sqlite.GetBeforeEditSampleStockValue(pList.get(i).getProductid(), "new_available_stock_balance");
                                        if (available_balance.contains("-") || available_balance.equalsIgnoreCase("null") || available_balance.isEmpty() || available_balance.equalsIgnoreCase(""))
                                            available_balance = "0";
                                        local_sqlite.UpdateSampleAvailableStock(pList.get(i).getProductid(), available_balance);
                                        local_sqlite.DeleteEditSampleStockDetails(pList.get(i).getProductid());
                                    }
                                }
                            }


                            JSONObject header_childrrrfkey = new JSONObject();
                            header_childrrr.put("f_key", header_childrrrfkey);
                            header_childrrrfkey.put("Activity_MSL_Code", "Activity_Cip_Report");
                            header_child.put(header_childrrr);
                        }
                    }
                    // Before inputs are built, every saved pre-edit input balance is written back
                    // to stock and its saved row removed, skipping the "No Input Selected" row.
                    if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                        SQLite local_sqlite = new SQLite(getActivity());
                        int nCount = local_sqlite.GetBeforeEditInputStockValueOverAllCount();
                        if (nCount > 0) {
                            ArrayList<DCR_InputLocalTableModel> InputStockDetailsList = local_sqlite.GetDCRInputLocalTableRecordList();
                            for (int y = 0; y < InputStockDetailsList.size(); y++) {
                                if (!InputStockDetailsList.get(y).getProduct_name().equalsIgnoreCase("No Input Selected")) {
                                    local_sqlite.UpdateInputAvailableStock(InputStockDetailsList.get(y).getProduct_code(),InputStockDetailsList.get(y).getNew_available_stock_balance());
                                    local_sqlite.DeleteEditInputStockDetails(InputStockDetailsList.get(y).getProduct_code());

                                }
                            }
                        }

                    }

                    // Inputs picked on the input screen take priority; without them the inputs
                    // restored from a saved call are sent.
                    JSONArray Item_Details1 = new JSONArray();
                    if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {
                        for (int pp = 0; pp < DCR_InputListFragment.Commmonlistinputdoc_count.size(); pp++) {
                            JSONObject Item_Details = new JSONObject();
                            Item_Details.put("Gift_Code", HomeActivity.listinput.get(pp).getinputid());
                            Item_Details.put("Gift_Name", HomeActivity.listinput.get(pp).getinputname());
                            if (HomeActivity.listinput.get(pp).getinputrxqty().equals(""))
                                Item_Details.put("Gift_Qty", "0");
                            else
                                Item_Details.put("Gift_Qty", HomeActivity.listinput.get(pp).getinputrxqty());

                            // Stock is adjusted only with input validation "1" and not for the "No
                            // Input Selected" placeholder.
                            if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && !HomeActivity.listinput.get(pp).getinputname().contains("No Input Selected")) {

                                if(Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1"))
                                {
                                    String available_balance, input_qty;
                                    SQLite local_sqlite = new SQLite(getActivity());
                                    available_balance = local_sqlite.GetInputAvailableStock(HomeActivity.listinput.get(pp).getinputid());
                                    if (available_balance.contains("-") || available_balance.equalsIgnoreCase("null") || available_balance.isEmpty() || available_balance.equalsIgnoreCase(""))
                                        available_balance = "0";
                                    if(!HomeActivity.listinput.get(pp).getinputrxqty().equalsIgnoreCase(""))
                                        input_qty=HomeActivity.listinput.get(pp).getinputrxqty();
                                    else
                                        input_qty="0";
                                    int nAvl_balance = Integer.parseInt(available_balance);
                                    int nSample_qty = Integer.parseInt(input_qty);
                                    // Stock drops only when the balance covers the quantity, as
                                    // for samples.
                                    if (nAvl_balance >= nSample_qty)
                                        local_sqlite.UpdateInputAvailableStock(HomeActivity.listinput.get(pp).getinputid(), String.valueOf(nAvl_balance - nSample_qty));
                                }
                                if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                                {
                                    SQLite local_sqlite = new SQLite(getActivity());
                                    int nCount = local_sqlite.GetBeforeEditInputStockValueCount(HomeActivity.listinput.get(pp).getinputid());
                                    if(nCount>0) {
                                        String available_balance="0";
                                        available_balance = local_sqlite.GetBeforeEditInputStockValue(HomeActivity.listinput.get(pp).getinputid(), "new_available_stock_balance");
                                        if (available_balance.contains("-") || available_balance.equalsIgnoreCase("null") || available_balance.isEmpty() || available_balance.equalsIgnoreCase(""))
                                            available_balance = "0";
                                        local_sqlite.UpdateInputAvailableStock(HomeActivity.listinput.get(pp).getinputid(), available_balance);
                                        local_sqlite.DeleteEditInputStockDetails(HomeActivity.listinput.get(pp).getinputid());
                                    }
                                }

                            }
                            JSONObject Item_DetailsFkey = new JSONObject();
                            Item_Details.put("f_key", Item_DetailsFkey);
                            Item_DetailsFkey.put("Activity_MSL_Code", "Activity_Cip_Report");
                            Item_Details1.put(Item_Details);

                        }
                    } else {
                        // Restored inputs are sent with the same stock rules as inputs from the
                        // input screen.
                        for (int pp = 0; pp < iList.size(); pp++) {
                            JSONObject Item_Details = new JSONObject();
                            Item_Details.put("Gift_Code", iList.get(pp).getinputid());
                            Item_Details.put("Gift_Name", iList.get(pp).getinputname());
                            if (iList.get(pp).getinputrxqty().equals(""))
                                Item_Details.put("Gift_Qty", "0");
                            else
                                Item_Details.put("Gift_Qty", iList.get(pp).getinputrxqty());

                            if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && !iList.get(pp).getinputname().contains("No Input Selected")) {

                                if(Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1"))
                                {
                                    String available_balance, input_qty;
                                    SQLite local_sqlite = new SQLite(getActivity());
                                    available_balance = local_sqlite.GetInputAvailableStock(iList.get(pp).getinputid());
                                    if (available_balance.contains("-") || available_balance.equalsIgnoreCase("null") || available_balance.isEmpty() || available_balance.equalsIgnoreCase(""))
                                        available_balance = "0";
                                    if(!iList.get(pp).getinputrxqty().equalsIgnoreCase(""))
                                        input_qty=iList.get(pp).getinputrxqty();
                                    else
                                        input_qty="0";
                                    int nAvl_balance = Integer.parseInt(available_balance);
                                    int nSample_qty = Integer.parseInt(input_qty);
                                    if (nAvl_balance >= nSample_qty)
                                        local_sqlite.UpdateInputAvailableStock(iList.get(pp).getinputid(), String.valueOf(nAvl_balance - nSample_qty));
                                }
                                if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                                {
                                    SQLite local_sqlite = new SQLite(getActivity());
                                    int nCount = local_sqlite.GetBeforeEditInputStockValueCount(iList.get(pp).getinputid());
                                    if(nCount>0) {
                                        String available_balance="0";
                                        available_balance = local_sqlite.GetBeforeEditInputStockValue(iList.get(pp).getinputid(), "new_available_stock_balance");
                                        if (available_balance.contains("-") || available_balance.equalsIgnoreCase("null") || available_balance.isEmpty() || available_balance.equalsIgnoreCase(""))
                                            available_balance = "0";
                                        local_sqlite.UpdateInputAvailableStock(iList.get(pp).getinputid(), available_balance);
                                        local_sqlite.DeleteEditInputStockDetails(iList.get(pp).getinputid());
                                    }
                                }

                            }
                            JSONObject Item_DetailsFkey = new JSONObject();
                            Item_Details.put("f_key", Item_DetailsFkey);
                            Item_DetailsFkey.put("Activity_MSL_Code", "Activity_Cip_Report");
                            Item_Details1.put(Item_Details);

                        }
                    }
                    // The same restore of pre-edit input balances runs again after the inputs are
                    // built.
                    if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                        SQLite local_sqlite = new SQLite(getActivity());
                        int nCount = local_sqlite.GetBeforeEditInputStockValueOverAllCount();
                        if (nCount > 0) {
                            ArrayList<DCR_InputLocalTableModel> InputStockDetailsList = local_sqlite.GetDCRInputLocalTableRecordList();
                            for (int y = 0; y < InputStockDetailsList.size(); y++) {
                                if (!InputStockDetailsList.get(y).getProduct_name().equalsIgnoreCase("No Input Selected")) {
                                    local_sqlite.UpdateInputAvailableStock(InputStockDetailsList.get(y).getProduct_code(),InputStockDetailsList.get(y).getNew_available_stock_balance());
                                    local_sqlite.DeleteEditInputStockDetails(InputStockDetailsList.get(y).getProduct_code());

                                }
                            }
                        }

                    }

                    // Event captures are sent only when the capture screen holds images; rows
                    // without a path are sent as blank entries.
                    JSONArray Event_Captures = new JSONArray();
                    if (EventCaptureActivity.imglist.size() != 0) {
                        for (int n = 0; n < EventCaptureAdapter.SelectedImageList.size(); n++) {
                            if (!EventCaptureAdapter.SelectedImageList.get(n).getStrimgpath().equals("")) {
                                JSONObject eventcapture = new JSONObject();
                                eventcapture.put("title", EventCaptureAdapter.SelectedImageList.get(n).getStrtitile());
                                eventcapture.put("remarks", EventCaptureAdapter.SelectedImageList.get(n).getStrdescription());
                                // The file name is the ninth '/' segment of the path, and the
                                // piece between its first and second '_' is sent: a name a_b_c
                                // gives b. A name without '_' throws, and the outer catch shows an
                                // error and enables the button again.
                                String destnam = EventCaptureAdapter.SelectedImageList.get(n).getStrimgpath().split("/")[8];
                                String[] ext1 = destnam.split("_");
                                Log.d("splitet", destnam + "--" + ext1[1]);
                                eventcapture.put("imgurl", ext1[1]);
                                Event_Captures.put(eventcapture);
                            } else {
                                // Blank rows keep the positions of empty capture slots in the
                                // array.
                                JSONObject eventcapture = new JSONObject();
                                eventcapture.put("title", "");
                                eventcapture.put("remarks", "");
                                eventcapture.put("imgurl", "");
                                Event_Captures.put(eventcapture);
                            }
                        }
                    }

                    // An empty jsondatakey sends "" under Dynamic_Activity_App; otherwise an array
                    // of {"val":[...]} groups.
                    JSONObject Dynamic_Activity = new JSONObject();
                    if (savedjosn.equals("")) {
                        Dynamic_Activity.put("Dynamic_Activity_App", "");
                    } else {
                        // The trailing "~" is removed before splitting, so "{a}~{b}~" gives two
                        // groups and no empty piece.
                        savedjosn = savedjosn.replaceAll("~$", "");
                        Log.d("check me plzzzzzz", savedjosn);
                        String[] info;
                        info = savedjosn.split("~");
                        JSONArray arrObj = new JSONArray();
                        for (int k = 0; k < info.length; k++) {
                            JSONObject obj = new JSONObject(info[k]);
                            Log.d("check me plzzzqq", info[k]);
                            Log.d("check me obj", obj.toString());
                            // Each group keeps its rows as a JSON array under "val".
                            String val = obj.getString("val");
                            JSONArray o1 = new JSONArray(val);
                            String cipname = o1.getJSONObject(0).getString("cusname");
                            Log.d("cipname", cipname);
                            Log.d("cipname1", Dcrdatas.DCRCustName);
                            JSONArray arr1 = new JSONArray();
                            // Groups already recorded for this CIP name are sent as they are; the
                            // others are rewritten with this call's CIP name and code.
                            if (cipname.equals(Dcrdatas.DCRCustName)) {
                                arrObj.put(obj);
                                continue;
                            }

                            for (int l = 0; l < o1.length(); l++) {
                                JSONObject vals = o1.getJSONObject(l);
                                String SF = vals.getString("SF");
                                String div = vals.getString("div");
                                String act_date = vals.getString("act_date");
                                String dcr_date = vals.getString("dcr_date");
                                String update_time = vals.getString("update_time");
                                String slno = vals.getString("slno");
                                String ctrl_id = vals.getString("ctrl_id");
                                String creat_id = vals.getString("creat_id");
                                String group_creat_id = vals.getString("group_creat_id");
                                String DataSF = vals.getString("DataSF");
                                String type = vals.getString("type");
                                String values = vals.getString("values");
                                String codes = vals.getString("codes");
                                // A control with id "10" carries a file name. It is queued for
                                // upload and renamed to SF code, date, milliseconds and original
                                // name, joined by '_'.
                                if (ctrl_id.equals("10")) {
                                    if (!values.equals("")) {
                                        String timestamp = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
                                        uploadingfiles.add(values);
                                        // The renamed value is what goes into the payload, and the
                                        // same name is used when tag_Image uploads the file.
                                        values = CustomerMeList.get(0).getSFCode() + "_" + timestamp + "_" + System.currentTimeMillis() + "_" + values;
                                        rename.add(values);
                                    }
                                }
                                obj = new JSONObject();
                                obj.put("SF", SF);
                                obj.put("div", div);
                                obj.put("act_date", act_date);
                                obj.put("dcr_date", dcr_date);
                                obj.put("update_time", update_time);
                                obj.put("slno", slno);
                                obj.put("ctrl_id", ctrl_id);
                                obj.put("creat_id", creat_id);
                                obj.put("group_creat_id", group_creat_id);
                                // WT and Pl are sent as "0" and lat and lng as blank for every
                                // row.
                                obj.put("WT", "0");
                                obj.put("Pl", "0");
                                obj.put("lat", "");
                                obj.put("lng", "");
                                obj.put("cusname", Dcrdatas.DCRCustName);
                                obj.put("cus_code", Dcrdatas.cipid);
                                obj.put("DataSF", DataSF);
                                obj.put("type", type);
                                obj.put("values", values);
                                obj.put("codes", codes);
                                arr1.put(obj);

                            }
                            // The rewritten rows go back under "val" as a new group object.
                            obj = new JSONObject();
                            obj.put("val", arr1);
                            arrObj.put(obj);


                        }
                        Dynamic_Activity.put("Dynamic_Activity_App", arrObj);
                        Log.d("docrrererr", Dynamic_Activity.toString());
                    }


                    Log.d("docreport", jsonobjectheader.toString() + " ");
                    jsonobjectheader.put("Activity_Report_APP", header);
                    jsonobjectDoctor.put("Activity_Cip_Report", Doc_Report);
                    jsonobjectSample.put("Activity_Sample_Report", header_child);
                    jsonobjectInput.put("Activity_Input_Report", Item_Details1);
                    jsonobjectEvent.put("Activity_Event_Captures", Event_Captures);
                    // The six objects are appended in the fixed order described at the start of
                    // the payload.
                    jsonarray.put(jsonobjectheader);
                    jsonarray.put(jsonobjectDoctor);
                    jsonarray.put(jsonobjectSample);
                    jsonarray.put(jsonobjectInput);
                    jsonarray.put(jsonobjectEvent);
                    jsonarray.put(Dynamic_Activity);


                    Map<String, String> todaycallList = new HashMap<>();
                    Log.d("todaycallList:set", todaycallList.toString());
                    // A new call uses "dcr/save"; an edited call (DCRTransid set) uses
                    // "dcr/updateEntry" and also sends its transaction ids as arc and amc.
                    if (Dcrdatas.DCRTransid.equals("")) {
                        todaycallList.put("axn", "dcr/save");
                    } else {
                        todaycallList.put("axn", "dcr/updateEntry");
                    }

                    todaycallList.put("sfCode", CustomerMeList.get(0).getSFCode());
                    todaycallList.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                    todaycallList.put("username", userName);
                    todaycallList.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                    todaycallList.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));


//Edit DCR

                    if (!Dcrdatas.DCRTransid.equals("")) {
                        todaycallList.put("arc", Dcrdatas.DCRTransid);
                        todaycallList.put("amc", Dcrdatas.DCRTransids);
                    }

                    // With or without network the call is saved to the local "cipoffline" table
                    // with status "sending.."; only what follows differs.
                    if (isNetworkConnected()) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        // The local time key is the current time for a new call or the original
                        // visit time for an edited one.
                        String localtime = "";
                        if (Dcrdatas.DCRCustDate.equals(""))
                            localtime = dcr_time;
                        else
                            localtime = custdate;
                        String month = Dcrdatas.getmonthformat(curDate1);
                        String tbName = "cipoffline";
                        // Unique entry name: "DCR", the current time to the millisecond, then the
                        // CIP id.
                        String FinalName = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.cipid + "";

                        // Once this save succeeds, saved stays true, so a later failure no longer
                        // enables the button again.
                        SQLite.SaveEntryToLocal(tbName, jsonarray.toString(), todaycallList.toString(), "sending..", "", Dcrdatas.cipid + "," + localtime, month, "D", "0", FinalName);
                        saved = true;
                        // With CipSrtNd "0", a new call also checks out of the CIP right after
                        // saving; edited calls do not.
                        if (Shared_Preference_Common.getCipSrtNd(requireActivity()).equals("0")) {
                            if (Dcrdatas.DCRTransid.equals(""))//not in edit mode
                                checkout_data(Dcrdatas.cipid, Dcrdatas.DCRCustName);
                        }
                        // Dynamic activity rows are cleared once they are part of the saved
                        // payload.
                        SharedPreferences.Editor hm = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                        hm.putString("jsondatakey", "");
                        hm.commit();
                        // With files to upload, tag_Image navigates when all uploads succeed;
                        // otherwise the success message and home screen follow at once.
                        if (!uploadingfiles.isEmpty()) {
                            tag_Image();
                        } else {
                            Toast.makeText(requireActivity(), resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();

                            Intent in=new Intent(requireActivity(), HomeActivity.class);
                            startActivity(in);
                            requireActivity().overridePendingTransition(0, 0);
                        }
                        // The next call starts empty, as after a doctor's call.
                        DoctorFragment.clearCall(requireActivity());
                    } else {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        // Without network the payload is also kept in doc_list_offline, and
                        // jsondatakey is not cleared on this path.
                        doc_list_offline.add(jsonarray.toString());
                        String localtime = "";
                        if (Dcrdatas.DCRCustDate.equals(""))
                            localtime = dcr_time;
                        else
                            localtime = custdate;
                        String month = Dcrdatas.getmonthformat(curDate1);
                        String tbName = "cipoffline";
                        String FinalName = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.cipid + "";

                        SQLite.SaveEntryToLocal(tbName, jsonarray.toString(), todaycallList.toString(), "sending..", "", Dcrdatas.cipid + "," + localtime, month, "D", "0", FinalName);
                        saved = true;
                        // The alert's OK button opens HomeActivity.
                        alert(resources.getString(R.string.localysave));
                        if (Shared_Preference_Common.getCipSrtNd(requireActivity()).equals("0")) {
                            if (Dcrdatas.DCRTransid.equals(""))//not in edit mode
                                checkout_data(Dcrdatas.cipid, Dcrdatas.DCRCustName);
                        }
                    }

                } catch (JSONException e) {
                    // A JSON failure before the local save enables the button again, so the user
                    // can retry.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    if (!saved)
                        submit.setEnabled(true);
                    e.printStackTrace();
                    Log.d("Exception : ", e.toString());
                }


            }catch (Exception e)
            {
                // Any other failure, such as a missing login row or a bad number, shows a message;
                // the button is enabled again only if nothing was saved.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (!saved)
                    submit.setEnabled(true);
                Log.d("Item Detailsinput1", e.getMessage());
                Toast.makeText(requireActivity(),resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
            }}
    }


    /**
     * Sends a Checkout record for the CIP, or queues it when offline, then clears the stored
     * check-in.
     */
    public void checkout_data(String cust_id, String cust_name) {

        ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // Check-out time is the device clock in yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat timeformat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String outime= timeformat.format(new Date());

        SQLite sqLite = new SQLite(requireActivity());
        String Res = null;
        Cursor cursor = sqLite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            Res = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        java.lang.reflect.Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> customerMeList = new Gson().fromJson(Res, type);
        // Coordinates come from Dcrdatas and overwrite the shared static values.
        selLat = Dcrdatas.dcr_latitude;
        selLong = Dcrdatas.dcr_longitute;

        // The stored coordinate text is parsed as numbers for the address lookup.
        Double latitude = Double.valueOf(String.valueOf(selLat));
        Double longitude = Double.valueOf(String.valueOf(selLong));

        Geocoder geocoder = new Geocoder(requireActivity(), Locale.getDefault());
        Log.d("loocc",""+Double.valueOf(selLat)+"--"+Double.valueOf(selLong));

        if (!latitude.equals( "0.0") && !longitude.equals("0.0") ) {
            try {
                // Only the first line of the first address is kept; no result gives "" and an
                // IOException leaves addressText unchanged.
                List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);

                if (addressList == null || addressList.size() == 0) {
                    addressText = "";
                } else {
                    Address address = addressList.get(0);
                    addressText = address.getAddressLine(0);
                }
                Log.d("cust_add",addressText);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // The body is an array with one {"Checkout": {...}} object, type 6, sent to "dcr/save"
        // like the check-in.
        JSONObject object = new JSONObject();
        JSONArray jsonarray_check = new JSONArray();
        try {
            object.put("cust_id", cust_id);
            object.put("cust_name", cust_name);
            object.put("lat", selLat);
            object.put("long", selLong);
            object.put("outtime", outime);
            object.put("cust_add", addressText);
            object.put("type", 6);
            object.put("Mode", "Android-App");

            BatteryManager bm = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
            mBatteryPercent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

            String battery = ("" + String.valueOf(mBatteryPercent));

            object.put("battery", battery);

            JSONObject jsonobj = new JSONObject();
            jsonobj.put("Checkout", object);

            jsonarray_check.put(jsonobj);
            Log.d("Checkin",jsonarray_check.toString());
            APIInterface apii = APIClient.getClient(requireActivity()).create(APIInterface.class);

            Map<String, String> QryParam = new HashMap<String, String>();
            QryParam.put("axn","dcr/save");
            QryParam.put("divisionCode",customerMeList.get(0).getDivisionCode());
            QryParam.put("sfCode",customerMeList.get(0).getSFCode());
            QryParam.put("username",customerMeList.get(0).getUsername());

            // Built before the network check; offline, only its body and parameters are used for
            // the local queue.
            Call<JsonObject>  dataAsJObj = apii.getDataAsJObj(AppConfig.getBaseurl(),QryParam, jsonarray_check.toString());

            if (isNetworkConnected()) {

                dataAsJObj.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                        // hiding progress dialog
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("Stock_Success",String.valueOf(response.body()));
                        Log.d("Stock_successvalue",response.toString());

                        // On a 200 or 201 reply the CIP field is cleared and the check-in record
                        // reset; other replies change nothing.
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("Stock_call:Res", response.body().toString());
                            spinner_cip.setText("");

                            // Edit status "true" re-opens the hospital picker, which was locked by
                            // "false" during the check-in.
                            Shared_Preference_Common.putCheckindcr(requireActivity(), "", "", "", "", "true", "");

                            sharedpreferences = CIPFragment.this.requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            // Status "7" marks the check-out, so onCreateView no longer restores
                            // the customer and hospital.
                            editor.putString("checkin_status", "7");
                            editor.putString("cust_name", "");
                            editor.putString("cust_id", "");
                            editor.putString("hosp_cust_name", "");
                            editor.putString("hosp_cust_id", "");
                            editor.putString("in_time", "");
                            editor.apply();

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                        // hiding progress dialog
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d( "Checkin TAG", "onFailure : " + t.toString());
                        // A failed request is queued in "checkoutoffline" and the check-in cleared
                        // as if it had been sent.
                        SQLite.SaveEntryToLocal("checkoutoffline", jsonarray_check.toString(), QryParam.toString(), "sending..");
                        spinner_cip.setText("");
                        Shared_Preference_Common.putCheckindcr(requireActivity(), "", "", "", "", "true", "");

                        sharedpreferences = CIPFragment.this.requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("checkin_status", "7");
                        editor.putString("cust_name", "");
                        editor.putString("cust_id", "");
                        editor.putString("hosp_cust_name", "");
                        editor.putString("hosp_cust_id", "");
                        editor.putString("in_time", "");
                        editor.apply();

                    }
                });
            } else {
                // hiding progress dialog
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // Offline, the check-out is queued and the check-in cleared the same way.
                Toast.makeText(requireActivity(), String.valueOf(resources.getString(R.string.localysave)), Toast.LENGTH_SHORT).show();
                SQLite.SaveEntryToLocal("checkoutoffline", jsonarray_check.toString(), QryParam.toString(), "sending..");
                spinner_cip.setText("");
                Shared_Preference_Common.putCheckindcr(requireActivity(), "", "", "", "", "true", "");

                sharedpreferences = CIPFragment.this.requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("checkin_status", "7");
                editor.putString("cust_name", "");
                editor.putString("cust_id", "");
                editor.putString("hosp_cust_name", "");
                editor.putString("hosp_cust_id", "");
                editor.putString("in_time", "");
                editor.apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the active dynamic activities and shows the activities card when one
     * applies to CIPs and to the user's designation.
     */
    public void dynamicactivity() {
        try {
            // "2" is stored before the request, so the card stays hidden and later views skip this
            // request unless a match stores "1".
            Shared_Preference_Common.putactivity_need(requireActivity(), "2");
            SQLite sqLite = new SQLite(requireActivity());
            String Res = null;
            Cursor cursor = sqLite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                Res = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            java.lang.reflect.Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> customerMeList = new Gson().fromJson(Res, type);
            Log.d("CustomerMeListDataSF11",customerMeList.get(0).getSFCode()+" "+customerMeList.get(0).getDivisionCode());

            APIInterface apii = APIClient.getClient(requireActivity()).create(APIInterface.class);
            Map<String, String> map = new HashMap<String, String>();
            map.put("axn", "get/dynactivity");
            JSONObject js = new JSONObject();

            try {
                // A trailing comma is removed from the division code: "12," becomes "12".
                String FDiv = customerMeList.get(0).getDivisionCode().replaceAll(",$", "");
                Log.d("testing",FDiv);
                js.put("div", FDiv);
                Log.d("doctor",js.toString());

                Call<JsonArray> getjson = apii.getDataAsJArray(AppConfig.getBaseurl(), map, js.toString());

                Log.d("edit Request", map + js.toString());
                getjson.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        // Only a 200 or 201 reply is parsed; other codes are logged.
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("dynamicscreen", response.body().toString());

                            try {
                                JSONArray data=new JSONArray(response.body().toString());

                                actsno.clear();
                                actname.clear();
                                actfor.clear();
                                actdes.clear();
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject menuitem = data.getJSONObject(i);
                                    String Activity_SlNo=menuitem.optString("Activity_SlNo");
                                    String Activity_Name=menuitem.optString("Activity_Name");
                                    String Activity_For=menuitem.optString("Activity_For");
                                    String Active_Flag=menuitem.optString("Active_Flag");
                                    String Activity_Desig=menuitem.optString("Activity_Desig");

                                // Only rows with Active_Flag "0" are kept.
                                if (Active_Flag.equals("0"))  {
                                    actsno.add(Activity_SlNo);
                                    actname.add(Activity_Name);
                                    actfor.add(Activity_For);
                                    actdes.add(Activity_Desig);
                                }
                                }
                                Log.d("actfor size",String.valueOf(actfor.size()));
                                if (actfor.size()>0) {

                                    for(int i=0;i<actfor.size();i++){
                                        String actfor_count= actfor.get(i);
                                        // Activity_For is a comma list; only activities whose list
                                        // contains "1" are checked against the designation.
                                        String[] bits = actfor_count.split(",");
                                        for (int i1=0;i1<bits.length;i1++){
                                            String actfor_value=bits[i1];
                                            if (actfor_value.equals("1")){
                                                String actdes_count= actdes.get(i);
                                                // Activity_Desig is a comma list compared with the
                                                // user's designation name, ignoring case: "MR,ABM"
                                                // matches "mr".
                                                String[] bits1 = actdes_count.split(",");
                                                for (int i2=0;i2<bits1.length;i2++){
                                                    String actdes_value=bits1[i2];
                                                    if (Shared_Preference_Common.getSp_DS_name(requireActivity()).equalsIgnoreCase(actdes_value)){
                                                        cardobjcip.setVisibility(View.VISIBLE);
                                                        // A match shows the card now and stores "1", so
                                                        // onCreateView shows it at once next time.
                                                        Shared_Preference_Common.putactivity_need(requireActivity(), "1");
                                                    }
                                                }

                                            }

                                        }

                                    }

                                }

                                } catch(JSONException e){
                                    e.printStackTrace();
                                }

                            } else {
                                Log.d("todaycall:Res", "1112222233333444");
                            }
                        }

                        @Override
                        public void onFailure (Call < JsonArray > call, Throwable t){
                            Log.d("mydayplan:Failure", t.toString());
                        }
                    });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }catch (Exception e){
            e.printStackTrace();
            // Any failure before the request is sent, such as a missing login row, shows a
            // message.
            Toast.makeText(requireActivity(), String.valueOf(resources.getString(R.string.somthingwrong)+e), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Simple message dialog that the user must close with OK.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Counts as connected whenever an active network is reported; whether it is fully connected is
     * not checked.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Returns true when fine location is granted. Otherwise it requests the permission with
     * request code 1 and returns false at once, so callers act only on a later call.
     */
    public boolean isFineLocationPermissionGranted() {
        if (requireActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            Log.v("Write_Etnl_Permission","Permission is granted");
            return true;
        } else {
            Log.v("Write_Etnl_Permission","Permission is revoked");
            ActivityCompat.requestPermissions(requireActivity(), new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }
    }





    /**
     * Saves the call into the in-memory queue of missed CIP calls instead of the local table,
     * adjusts local stock, clears jsondatakey, and then opens the next screen.
     */
    public void back() {

        Log.d("dswa","daaaaac");

        try {

            // POB, remarks and feedback come from the fields, not from the Dcrdatas copies.
            String str_POBremaks = et_cippob.getText().toString();


            // The shown feedback name is turned into its id; without a match DCRrx keeps its
            // previous value.
            for (int n = 0; n < feedbackreportlist.size(); n++) {
                if (et_Feedback.getText().toString().equals(feedbackreportlist.get(n))) {
                    Dcrdatas.DCRrx = feedbackreportlistid.get(n);
                }
            }


            //   Cip_Report


            Log.d("Custname", Dcrdatas.DCRCustName + " " + Dcrdatas.DCRCustName + "  " + Dcrdatas.cipid);


            apiService = APIClient.getClient(requireActivity()).create(APIInterface.class);

            Calendar calendar = Calendar.getInstance();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);


            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);


            String username = Shared_Preference_Common.getusernameFromSP(requireActivity());
            Log.d("USERNAME", username);
            Cursor cursor = SQLite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();


            String modified_time = simpleDateFormat.format(calendar.getTime());
            simpleDateFormat2.format(calendar.getTime());

            String wwwwww = et_remaks.getText().toString();
            String strwww = wwwwww.replaceAll("'", "");
            String str_daywiseremark = strwww;

            CustomerMeList = gson.fromJson(curval, type);
            Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            Log.d("Commmonlistinput", DCR_InputListFragment.Commmonlistinputdoc_count.size() + ", " + iList.size());


            SimpleDateFormat simpleDateFormatcurrent = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            // The missed date is parsed as day, short English month name and year; a parse failure
            // ends the save through the outer catch with an error message.
            Date dateobj = simpleDateFormatcurrent.parse(Dcrdatas.missed_date);

            SimpleDateFormat simpleDateFormatInpu = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            // Visit time and activity date are the missed day at midnight, not the current time.
            String docdate_in = simpleDateFormatInpu.format(dateobj);

            // Only with geo checking on are coordinates and address gathered; otherwise location
            // fields are blank.
            String strGeoChk = Shared_Preference_Common.getGeoChkFromSP(requireActivity());
            if (strGeoChk.equalsIgnoreCase("0")) {
                // Stored coordinates are reused unless latitude is "0.0" or longitude is empty;
                // otherwise a LocationFinder is started.
                if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") && (!Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") || !Dcrdatas.dcr_latitude.equalsIgnoreCase("")) && !Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    selLat = Dcrdatas.dcr_latitude;
                    selLong = Dcrdatas.dcr_longitute;

                } else {
                    LocationFinder locationFinder = new LocationFinder(requireActivity(), new LocationEvents() {
                        @Override
                        public void OnLocationRecived(Location location) {
                            mlocation = location;
                            if (mlocation == null)
                                Toast.makeText(requireActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                            else {
                                Log.d("locdata123", "\n" + mlocation.getLatitude() + "-" + mlocation.getLongitude() + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                                selLat = String.valueOf(mlocation.getLatitude());
                                selLong = String.valueOf(mlocation.getLongitude());
                            }
                        }
                    });
                    // The finder reports through its callback; these lines copy the values held at
                    // this moment.
                    Dcrdatas.dcr_latitude = selLat;
                    Dcrdatas.dcr_longitute = selLong;
                }

                // No address is looked up when both stored coordinates are empty.
                if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    mAddress = "";
                } else {
                    try {
                        Geocoder geocoder = new Geocoder(requireActivity(), Locale.getDefault());
                        latitude =Double.parseDouble(Dcrdatas.dcr_latitude);
                        longitude =Double.parseDouble(Dcrdatas.dcr_longitute);
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (addresses != null && addresses.size() > 0) {
                            String s0 = addresses.get(0).getAddressLine(0);
                            // Apostrophes and ampersands are removed from the address.
                            s0 = s0.replaceAll("'", "");
                            s0 = s0.replaceAll("&", "");
                            mAddress = s0;


                        } else mAddress = "";

                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }
            } else {
                // Without geo checking the shared coordinates are blanked, so the location field
                // below is sent as "".
                selLong = "";
                selLat = "";
                mAddress = "";

            }


            JSONArray jsoutermainarray = new JSONArray();
            try {


                JSONObject jsonObject2 = new JSONObject();

                JSONObject jsouterfeedbackmain = new JSONObject();

                JSONObject jsouterfeedbackmainSample = new JSONObject();

                JSONObject jsouterfeedbackmainInput = new JSONObject();


                JSONObject jsouterfeedbackmainevent = new JSONObject();
                /*-------CIP Report-------------*/


                JSONObject jsoncipreport = new JSONObject();
                jsoncipreport.put("Doctor_POB", str_POBremaks);

                // In new-DCR mode (value 1) the name comes from DCRCustName; otherwise from
                // DCRCIPName, which the missed-call restore sets.
                if (Shared_Preference_Common.getDCRNewOrEdit(requireActivity()) == 1) {
                    jsoncipreport.put("doctor_code", Dcrdatas.cipid);
                    jsoncipreport.put("doctor_name", Dcrdatas.DCRCustName);

                } else {
                    jsoncipreport.put("doctor_code", Dcrdatas.cipid);
                    jsoncipreport.put("doctor_name", Dcrdatas.DCRCIPName);
                }


                // Empty hospital values are sent as "".
                if (Dcrdatas.hospitalid.equals("")) {
                    jsoncipreport.put("hospital_code", "");
                } else {
                    jsoncipreport.put("hospital_code", Dcrdatas.hospitalid);
                }

                if (Dcrdatas.hospitalname.equals("")) {
                    jsoncipreport.put("hospital_name", "");
                } else {
                    jsoncipreport.put("hospital_name", Dcrdatas.hospitalname);
                }

                // The selected joint-work ids are saved, so the next new call starts with them
                // ticked.
                Shared_Preference_Common.putjointwork_selected(requireActivity(), getUserIds());

                jsoncipreport.put("Worked_With", getUserIds());
                // Visit time is the missed day at midnight; modified_time is the current time.
                jsoncipreport.put("Doc_Meet_Time", docdate_in);
                jsoncipreport.put("modified_time", modified_time);

                jsoncipreport.put("Tlvst", "");

                // Location is "" when both coordinates are empty, otherwise "lat:long".
                if (selLat.equals("") && selLong.equals("")) {

                    jsoncipreport.put("location", "");

                } else {

                    jsoncipreport.put("location", selLat + ":" + selLong);
                }


                jsoncipreport.put("geoaddress", mAddress);

                // nextVisitDate is sent as a literal pair of apostrophes.
                jsoncipreport.put("nextVisitDate", "''");

                JSONObject jsonApp1 = new JSONObject();
                jsoncipreport.put("f_key", jsonApp1);
                jsonApp1.put("Activity_Report_Code", "Activity_Report_APP");


                JSONArray jsonarray2 = new JSONArray();
                // RCPA entries are built the same way as in submit1.
                for (int j = 0; j < HomeActivity.rcpalist.size(); j++) {

                    Log.d("rcpalistnew", HomeActivity.rcpalist.size() + " ");

                    JSONObject jsonObject5 = new JSONObject();
                    jsonObject5.put("CIP_id", HomeActivity.rcpalist.get(j).strdocterid);
                    jsonObject5.put("CIP_name", HomeActivity.rcpalist.get(j).strdocter);
                    jsonObject5.put("chemist_id", HomeActivity.rcpalist.get(j).strchemistid);
                    jsonObject5.put("chemist_name", HomeActivity.rcpalist.get(j).strchemist);
                    jsonObject5.put("obid", HomeActivity.rcpalist.get(j).strproductid);
                    jsonObject5.put("obname", HomeActivity.rcpalist.get(j).strproduct);
                    jsonObject5.put("obqty", HomeActivity.rcpalist.get(j).strquantity);

                    //  Rcpa Competitor List

                    HomeActivity.rcpalisttemp.clear();
                    // The working list holds the entry and each rcpalist1 row with the same
                    // chemist and product.
                    HomeActivity.rcpalisttemp.add(HomeActivity.rcpalist.get(j));

                    for (int k = 0; k < HomeActivity.rcpalist1.size(); k++) {

                        if (HomeActivity.rcpalist.get(j).getStrchemist().equals(HomeActivity.rcpalist1.get(k).getStrchemist())) {

                            if (HomeActivity.rcpalist.get(j).getStrproduct().equals(HomeActivity.rcpalist1.get(k).getStrproduct())) {

                                HomeActivity.rcpalisttemp.add(HomeActivity.rcpalist1.get(k));

                            }

                        }
                    }


                    // the competitor product array is shared by all competitors of this entry
                    JSONArray jsoninnercompt_product = new JSONArray();
                    JSONArray jsoninnercompt = new JSONArray();
                    // One competitor object per row of the working list, the entry itself
                    // included.
                    for (int k = 0; k < HomeActivity.rcpalisttemp.size(); k++) {

                        JSONObject jsonObject6 = new JSONObject();
                        jsonObject6.put("comptname", HomeActivity.rcpalisttemp.get(k).getStrcompetitorname());
                        jsonObject6.put("comptbqty", HomeActivity.rcpalisttemp.get(k).getStrquantity());
                        jsonObject6.put("comptbprice", "");
                        jsonObject6.put("comptbamount", "");

                        //  Rcpa Competitor Product List

                        for (int m = 0; m < Rcpalistadapter.competitorname.size(); m++) {


                            // Competitor id and products are found by competitor name in the
                            // adapter's static lists.
                            if (Rcpalistadapter.competitorname.get(m).equals(HomeActivity.rcpalisttemp.get(k).getStrcompetitorname())) {

                                jsonObject6.put("comptid", Rcpalistadapter.competitornameid.get(m));


                                String strPOSITIONname = Rcpalistadapter.competitorproduct.get(m);
                                String strPOSITIONid = Rcpalistadapter.competitorproductid.get(m);
                                Log.e("competitorname", strPOSITIONname + "/n" + strPOSITIONid);


                                // The '/'-separated product names and ids are split into parallel
                                // lists read by position.
                                if (HomeActivity.rcpalisttemp.get(k).getStrcompetitorname() != null && !HomeActivity.rcpalisttemp.get(k).getStrcompetitorname().isEmpty() && !HomeActivity.rcpalisttemp.get(k).getStrcompetitorname().equals("null")) {
                                    String strPOSITION_replace1 = strPOSITIONname.replace('/', ',');
                                    String[] PositionArray = strPOSITION_replace1.split(",");
                                    Log.e("strPOSITION", strPOSITION_replace1);
                                    campproduct_name.clear();
                                    for (String morenoString : PositionArray) {
                                        campproduct_name.add(morenoString);
                                    }

                                    String strPOSITION_replace2 = strPOSITIONid.replace('/', ',');
                                    String[] PositionArray1 = strPOSITION_replace2.split(",");
                                    Log.e("strPOSITION", strPOSITION_replace2);
                                    campproduct_id.clear();
                                    for (String morenoString1 : PositionArray1) {
                                        campproduct_id.add(morenoString1);
                                    }

                                }
                            }
                        }

                        // Competitors with an empty name add no products.
                        if (!HomeActivity.rcpalisttemp.get(k).getStrcompetitorname().equals("")) {
                            for (int l = 0; l < campproduct_id.size(); l++) {

                                JSONObject jsoninnercompt_product_obj = new JSONObject();
                                jsoninnercompt_product_obj.put("id", campproduct_id.get(l));
                                jsoninnercompt_product_obj.put("name", campproduct_name.get(l));
                                jsoninnercompt_product_obj.put("$$hashKey", "");
                                jsoninnercompt_product.put(jsoninnercompt_product_obj);
                            }
                        }


                        jsonObject6.put("cmProds", jsoninnercompt_product);


                        jsonObject6.put("comptpname", HomeActivity.rcpalisttemp.get(k).getStrcomptitorproduct());

                        // The chosen competitor product's id is found by name.
                        for (int o = 0; o < campproduct_name.size(); o++) {
                            if (campproduct_name.get(o).equals(HomeActivity.rcpalisttemp.get(k).getStrcomptitorproduct())) {

                                jsonObject6.put("comptpbid", campproduct_id.get(o));
                            }
                        }


                        jsoninnercompt.put(jsonObject6);


                        // "compats" is stored each round; the array grows, so the last put holds
                        // every competitor.
                        jsonObject5.put("compats", jsoninnercompt);

                    }


                    jsonObject5.put("tamount", "");
                    jsonarray2.put(jsonObject5);


                }

                JSONObject jsonApp2 = new JSONObject();

                // Work type comes from the missed-call fields, not from today's work type setting.
                jsonApp2.put("Worktype_code", Dcrdatas.str_worktypeid);
                jsonApp2.put("Worktype_name", Dcrdatas.missed_worktype);

                // New-DCR mode sends the town from Dcrdatas getters; other modes send the cluster
                // id and name.
                if (Shared_Preference_Common.getDCRNewOrEdit(requireActivity()) == 1) {
                    jsonApp2.put("Town_code", Dcrdatas.getTownCode());
                    jsonApp2.put("Town_name", Dcrdatas.getTownName());
                } else {
                    jsonApp2.put("Town_code", Dcrdatas.str_clusterid);
                    jsonApp2.put("Town_name", Dcrdatas.str_clustersname);
                }


                jsonApp2.put("username", username);
                jsonApp2.put("app_device_id", Shared_Preference_Common.getDevice_idFromSP(requireActivity()));
                jsonApp2.put("app_version", Shared_Preference_Common.getApp_version(requireActivity()));
                jsonApp2.put("Mode", "Android-App");
                // Battery capacity percentage read at save time.
                BatteryManager bm = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
                mBatteryPercent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);


                jsonApp2.put("battery", String.valueOf(mBatteryPercent));
                jsonApp2.put("Daywise_Remarks", str_daywiseremark);


                jsonApp2.put("rx", "");
                jsonApp2.put("nrx_t", "");
                jsonApp2.put("rx_t", Dcrdatas.DCRrx);


                jsonApp2.put("DataSF", CustomerMeList.get(0).getSFCode());
                // Headquarters and activity date are those of the missed call.
                jsonApp2.put("DcrHQ", Dcrdatas.missed_hqid);
                jsonApp2.put("dcr_activity_date", docdate_in);


                jsonApp2.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));

                jsonApp2.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));

                JSONArray jsoninnercompt2 = new JSONArray();

                // Products from the product screen take priority; otherwise the restored products
                // are sent.
                if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {
                    for (int k = 0; k < DCR_ProductListFragment.Commmonlistproductdoc_count.size(); k++) {
                        Log.d("listedproduct123", HomeActivity.listedproduct.size() + "," + HomeActivity.listedproduct.get(k).getProductname());
                        JSONObject jsonObject6 = new JSONObject();
                        jsonObject6.put("product_code", HomeActivity.listedproduct.get(k).getProductid());
                        jsonObject6.put("product_Name", HomeActivity.listedproduct.get(k).getProductname());
                        if (HomeActivity.listedproduct.get(k).getProductrxqty().equals("")) {
                            jsonObject6.put("Product_Rx_Qty", "0");
                        } else {
                            jsonObject6.put("Product_Rx_Qty", HomeActivity.listedproduct.get(k).getProductrxqty());
                        }
                        if (HomeActivity.listedproduct.get(k).getProductsamle().equals("")) {
                            jsonObject6.put("Product_Sample_Qty", "0");
                        } else {
                            jsonObject6.put("Product_Sample_Qty", HomeActivity.listedproduct.get(k).getProductsamle());
                        }

                        // With sample validation "1", stock is adjusted per product as in submit1.
                        if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")){
                                SQLite SQLite = new SQLite(getActivity());
                                String str_available_stock_balance = SQLite.GetSampleAvailableStock(HomeActivity.listedproduct.get(k).getProductid());
                                // A balance containing '-', "null" or nothing counts as 0.
                                if (str_available_stock_balance.contains("-") || str_available_stock_balance.equalsIgnoreCase("null") || str_available_stock_balance.isEmpty() || str_available_stock_balance.equalsIgnoreCase(""))
                                    str_available_stock_balance = "0";
                                int int_product_sample_quantity = 0;
                                if (!HomeActivity.listedproduct.get(k).getProductsamle().equalsIgnoreCase(""))
                                    int_product_sample_quantity = Integer.parseInt(HomeActivity.listedproduct.get(k).getProductsamle());
                                int int_available_stock_balance = Integer.parseInt(str_available_stock_balance);

                                // Stock drops only when the balance covers the sample: 10 with
                                // sample 3 stores 7, with sample 12 stays 10.
                                if (int_available_stock_balance >= int_product_sample_quantity){
                                    int_available_stock_balance = int_available_stock_balance - int_product_sample_quantity;
                                    SQLite.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(k).getProductid(), String.valueOf(int_available_stock_balance));
                                }
                            }

                            // For an edited call's changed products, the pre-edit balance is
                            // written back and its saved row removed.
                            if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")){
                                SQLite SQLite = new SQLite(getActivity());
                                int check_stock_available = SQLite.GetBeforeEditSampleStockValueCount(HomeActivity.listedproduct.get(k).getProductid());
                                if (check_stock_available>0) {
                                    String str_available_stock_balance = SQLite.GetBeforeEditSampleStockValue(HomeActivity.listedproduct.get(k).getProductid(),"new_available_stock_balance");
                                    if (str_available_stock_balance.contains("-") || str_available_stock_balance.equalsIgnoreCase("null") || str_available_stock_balance.isEmpty() || str_available_stock_balance.equalsIgnoreCase(""))
                                        str_available_stock_balance = "0";
                                    SQLite.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(k).getProductid(), str_available_stock_balance);
                                    SQLite.DeleteEditSampleStockDetails(HomeActivity.listedproduct.get(k).getProductid());
                                }
                            }
                        }

                        // RCPA quantity and feedback fields are sent with fixed defaults.
                        jsonObject6.put("Product_Rcpa_Qty", "0");// set 0 for default
                        jsonObject6.put("feedbk_id", "");             // set "" for default
                        jsonObject6.put("feedbk", "");             //set "" for default
                        JSONObject jsonfinal = new JSONObject();
                        jsonObject6.put("f_key", jsonfinal);
                        jsonfinal.put("Activity_MSL_Code", "Activity_Cip_Report");

                        jsoninnercompt2.put(jsonObject6);

                    }

                } else {

                    // Restored products follow the same stock rules.
                    if (pList.size() != 0) {
                        for (int k = 0; k < pList.size(); k++) {
                            JSONObject jsonObject6 = new JSONObject();
                            jsonObject6.put("product_code", pList.get(k).getProductid());
                            jsonObject6.put("product_Name", pList.get(k).getProductname());
                            if (pList.get(k).getProductrxqty().equals("")) {
                                jsonObject6.put("Product_Rx_Qty", "0");
                            } else {
                                jsonObject6.put("Product_Rx_Qty", pList.get(k).getProductrxqty());
                            }
                            if (pList.get(k).getProductsamle().equals("")) {
                                jsonObject6.put("Product_Sample_Qty", "0");
                            } else {
                                jsonObject6.put("Product_Sample_Qty", pList.get(k).getProductsamle());
                            }

                            if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")){
                                    SQLite SQLite = new SQLite(getActivity());
                                    String str_available_stock_balance = SQLite.GetSampleAvailableStock(pList.get(k).getProductid());
                                    if (str_available_stock_balance.contains("-") || str_available_stock_balance.equalsIgnoreCase("null") || str_available_stock_balance.isEmpty() || str_available_stock_balance.equalsIgnoreCase(""))
                                        str_available_stock_balance = "0";
                                    int int_product_sample_quantity = 0;
                                    if (!pList.get(k).getProductsamle().equalsIgnoreCase(""))
                                        int_product_sample_quantity = Integer.parseInt(pList.get(k).getProductsamle());
                                    int int_available_stock_balance = Integer.parseInt(str_available_stock_balance);

                                    if (int_available_stock_balance >= int_product_sample_quantity){
                                        int_available_stock_balance = int_available_stock_balance - int_product_sample_quantity;
                                        SQLite.UpdateSampleAvailableStock(pList.get(k).getProductid(), String.valueOf(int_available_stock_balance));
                                    }
                                }

                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")){
                                    SQLite SQLite = new SQLite(getActivity());
                                    int check_stock_available = SQLite.GetBeforeEditSampleStockValueCount(pList.get(k).getProductid());
                                    if (check_stock_available>0) {
                                        String str_available_stock_balance = SQLite.GetBeforeEditSampleStockValue(pList.get(k).getProductid(),"new_available_stock_balance");
                                        if (str_available_stock_balance.contains("-") || str_available_stock_balance.equalsIgnoreCase("null") || str_available_stock_balance.isEmpty() || str_available_stock_balance.equalsIgnoreCase(""))
                                            str_available_stock_balance = "0";
                                        SQLite.UpdateSampleAvailableStock(pList.get(k).getProductid(), str_available_stock_balance);
                                        SQLite.DeleteEditSampleStockDetails(pList.get(k).getProductid());
                                    }
                                }
                            }

                            jsonObject6.put("Product_Rcpa_Qty", "0");// set 0 for default
                            jsonObject6.put("feedbk_id", "");             // set "" for default
                            jsonObject6.put("feedbk", "");             //set "" for default
                            JSONObject jsonfinal = new JSONObject();
                            jsonObject6.put("f_key", jsonfinal);
                            jsonfinal.put("Activity_MSL_Code", "Activity_Cip_Report");

                            jsoninnercompt2.put(jsonObject6);
                        }
                    }
                }


                ///Input

                if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                    // Before inputs are built, saved pre-edit input balances are written back and
                    // their rows removed, skipping the "No Input Selected" row.
                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")){
                        SQLite SQLite = new SQLite(getActivity());
                        int check_stock_available = SQLite.GetBeforeEditInputStockValueOverAllCount();
                        if (check_stock_available>0) {
                            ArrayList<DCR_InputLocalTableModel> total_input_list = SQLite.GetDCRInputLocalTableRecordList();
                            for (int i = 0; i < total_input_list.size(); i++) {
                                if (!total_input_list.get(i).getProduct_name().equalsIgnoreCase("No Input Selected")) {
                                    SQLite.UpdateInputAvailableStock(total_input_list.get(i).getProduct_code(),total_input_list.get(i).getNew_available_stock_balance());
                                    SQLite.DeleteEditInputStockDetails(total_input_list.get(i).getProduct_code());
                                }
                            }
                        }
                    }
                }


                JSONArray jsoninnercompt3 = new JSONArray();

                // Inputs from the input screen take priority; otherwise the restored inputs are
                // sent.
                if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {
                    for (int k = 0; k < DCR_InputListFragment.Commmonlistinputdoc_count.size(); k++) {

                        JSONObject jsonObject7 = new JSONObject();
                        jsonObject7.put("Gift_Code", HomeActivity.listinput.get(k).getinputid());
                        jsonObject7.put("Gift_Name", HomeActivity.listinput.get(k).getinputname());
                        if (HomeActivity.listinput.get(k).getinputrxqty().equals("")) {
                            jsonObject7.put("Gift_Qty", "0");
                        } else {
                            jsonObject7.put("Gift_Qty", HomeActivity.listinput.get(k).getinputrxqty());
                        }




                        // Stock is adjusted only with input validation "1" and not for the "No
                        // Input Selected" placeholder.
                        if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && !HomeActivity.listinput.get(k).getinputname().contains("No Input Selected")){
                            if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")){
                                SQLite SQLite = new SQLite(getActivity());
                                String str_available_stock_balance = SQLite.GetInputAvailableStock(HomeActivity.listinput.get(k).getinputid());
                                if (str_available_stock_balance.contains("-") || str_available_stock_balance.equalsIgnoreCase("null") || str_available_stock_balance.isEmpty() || str_available_stock_balance.equalsIgnoreCase(""))
                                    str_available_stock_balance = "0";

                                int int_input_sample_quantity = 0;
                                if (!HomeActivity.listinput.get(k).getinputrxqty().equalsIgnoreCase(""))
                                    int_input_sample_quantity = Integer.parseInt(HomeActivity.listinput.get(k).getinputrxqty());

                                int int_available_stock_balance = Integer.parseInt(str_available_stock_balance);

                                // Stock drops only when the balance covers the quantity.
                                if (int_available_stock_balance >= int_input_sample_quantity){
                                    int_available_stock_balance = int_available_stock_balance - int_input_sample_quantity;
                                    SQLite.UpdateInputAvailableStock(HomeActivity.listinput.get(k).getinputid(), String.valueOf(int_available_stock_balance));
                                }
                            }

                            if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")){
                                SQLite SQLite = new SQLite(getActivity());
                                int check_stock_available = SQLite.GetBeforeEditInputStockValueCount(HomeActivity.listinput.get(k).getinputid());
                                if (check_stock_available>0) {
                                    String str_available_stock_balance = SQLite.GetBeforeEditInputStockValue(HomeActivity.listinput.get(k).getinputid(),"new_available_stock_balance");
                                    if (str_available_stock_balance.contains("-") || str_available_stock_balance.equalsIgnoreCase("null") || str_available_stock_balance.isEmpty() || str_available_stock_balance.equalsIgnoreCase(""))
                                        str_available_stock_balance = "0";
                                    SQLite.UpdateInputAvailableStock(HomeActivity.listinput.get(k).getinputid(), str_available_stock_balance);
                                    SQLite.DeleteEditInputStockDetails(HomeActivity.listinput.get(k).getinputid());
                                }
                            }
                        }

                        JSONObject jsonfinal = new JSONObject();
                        jsonObject7.put("f_key", jsonfinal);
                        jsonfinal.put("Activity_MSL_Code", "Activity_Cip_Report");

                        jsoninnercompt3.put(jsonObject7);

                    }
                } else {

                    // Restored inputs follow the same stock rules.
                    if (iList.size() != 0) {
                        for (int k = 0; k < iList.size(); k++) {

                            JSONObject jsonObject7 = new JSONObject();
                            jsonObject7.put("Gift_Code", iList.get(k).getinputid());
                            jsonObject7.put("Gift_Name", iList.get(k).getinputname());
                            if (iList.get(k).getinputrxqty().equals("")) {
                                jsonObject7.put("Gift_Qty", "0");
                            } else {
                                jsonObject7.put("Gift_Qty", iList.get(k).getinputrxqty());
                            }

                            if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && !iList.get(k).getinputname().contains("No Input Selected")){
                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")){
                                    SQLite SQLite = new SQLite(getActivity());
                                    String str_available_stock_balance = SQLite.GetInputAvailableStock(iList.get(k).getinputid());
                                    if (str_available_stock_balance.contains("-") || str_available_stock_balance.equalsIgnoreCase("null") || str_available_stock_balance.isEmpty() || str_available_stock_balance.equalsIgnoreCase(""))
                                        str_available_stock_balance = "0";

                                    int int_input_sample_quantity = 0;
                                    if (!iList.get(k).getinputrxqty().equalsIgnoreCase(""))
                                        int_input_sample_quantity = Integer.parseInt(iList.get(k).getinputrxqty());

                                    int int_available_stock_balance = Integer.parseInt(str_available_stock_balance);

                                    if (int_available_stock_balance >= int_input_sample_quantity){
                                        int_available_stock_balance = int_available_stock_balance - int_input_sample_quantity;
                                        SQLite.UpdateInputAvailableStock(iList.get(k).getinputid(), String.valueOf(int_available_stock_balance));
                                    }
                                }

                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")){
                                    SQLite SQLite = new SQLite(getActivity());
                                    int check_stock_available = SQLite.GetBeforeEditInputStockValueCount(iList.get(k).getinputid());
                                    if (check_stock_available>0) {
                                        String str_available_stock_balance = SQLite.GetBeforeEditInputStockValue(iList.get(k).getinputid(),"new_available_stock_balance");
                                        if (str_available_stock_balance.contains("-") || str_available_stock_balance.equalsIgnoreCase("null") || str_available_stock_balance.isEmpty() || str_available_stock_balance.equalsIgnoreCase(""))
                                            str_available_stock_balance = "0";
                                        SQLite.UpdateInputAvailableStock(iList.get(k).getinputid(), str_available_stock_balance);
                                        SQLite.DeleteEditInputStockDetails(iList.get(k).getinputid());
                                    }
                                }
                            }



                            JSONObject jsonfinal = new JSONObject();
                            jsonObject7.put("f_key", jsonfinal);
                            jsonfinal.put("Activity_MSL_Code", "Activity_Cip_Report");

                            jsoninnercompt3.put(jsonObject7);

                        }
                    }

                }

                // The pre-edit input restore runs again after the inputs are built.
                if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")){
                        SQLite SQLite = new SQLite(getActivity());
                        int check_stock_available = SQLite.GetBeforeEditInputStockValueOverAllCount();
                        if (check_stock_available>0) {
                            ArrayList<DCR_InputLocalTableModel> total_input_list = SQLite.GetDCRInputLocalTableRecordList();
                            for (int i = 0; i < total_input_list.size(); i++) {
                                if (!total_input_list.get(i).getProduct_name().equalsIgnoreCase("No Input Selected")) {
                                    SQLite.UpdateInputAvailableStock(total_input_list.get(i).getProduct_code(),total_input_list.get(i).getNew_available_stock_balance());
                                    SQLite.DeleteEditInputStockDetails(total_input_list.get(i).getProduct_code());
                                }
                            }
                        }
                    }
                }



                /*------------Event Capture------------------*/

                JSONArray jsoninnercompt4 = new JSONArray();

                Log.d("imagesze", EventCaptureActivity.imglist.size() + "");
                // Event captures are sent only when the capture screen holds images.
                if (EventCaptureActivity.imglist.size() != 0) {
                    for (int k = 0; k < EventCaptureAdapter.SelectedImageList.size(); k++) {

                        if (!EventCaptureAdapter.SelectedImageList.get(k).getStrimgpath().equals("")) {
                            JSONObject jsoninnercompt_product_obj = new JSONObject();

                            jsoninnercompt_product_obj.put("title", EventCaptureAdapter.SelectedImageList.get(k).getStrtitile());
                            jsoninnercompt_product_obj.put("remarks", EventCaptureAdapter.SelectedImageList.get(k).getStrdescription());

                            // the image name is the ninth path segment; the part after its first '_' is sent
                            String strimagepath = EventCaptureAdapter.SelectedImageList.get(k).getStrimgpath().split("/")[8];
                            String delimiter1 = "_";
                            String[] temp1;
                            temp1 = strimagepath.split(delimiter1);
                            Log.d("splitet", strimagepath + "--" + temp1[1]);

                            jsoninnercompt_product_obj.put("imgurl", temp1[1]);
                            jsoninnercompt4.put(jsoninnercompt_product_obj);
                        }else {
                            // Empty capture slots are sent as blank entries.
                            JSONObject jsoninnercompt_product_obj = new JSONObject();
                            jsoninnercompt_product_obj.put("title", "");
                            jsoninnercompt_product_obj.put("remarks", "");
                            jsoninnercompt_product_obj.put("imgurl","");
                            jsoninnercompt4.put(jsoninnercompt_product_obj);
                        }
                    }

                }


                JSONObject jsonDynamicDoc = new JSONObject();
                SharedPreferences mypreference = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                // Dynamic activity rows joined by "~", or "" when none were entered.
                String jsonDoc = mypreference.getString("jsondatakey", "");
                Log.d("check_me_plz", jsonDoc);
                if (jsonDoc.equals("")) {
                    jsonDynamicDoc.put("Dynamic_Activity_App", "");
                } else {
                    // The trailing "~" is removed before splitting, so no empty group is produced.
                    jsonDoc = jsonDoc.replaceAll("~$", "");
                    Log.d("check_me_plzzzzzz", jsonDoc);
                    String[] mString = jsonDoc.split("~");
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < mString.length; i++) {
                        JSONObject objAffLst = new JSONObject(mString[i]);
                        Log.d("check_me_plzzzqq", mString[i]);
                        Log.d("check_me_obj", objAffLst.toString());
                        String val = objAffLst.getString("val");
                        JSONArray jsonArraf = new JSONArray(val);
                        String docid = jsonArraf.getJSONObject(0).getString("cusname");
                        Log.d("docname", docid);
                        Log.d("docname1", Dcrdatas.DCRCustName);
                        JSONArray jsonArrayfinal = new JSONArray();
                        // Groups already recorded for this customer name are sent as they are;
                        // others are rewritten for this call.
                        if (docid.equals(Dcrdatas.DCRCustName)) {
                            jsonArray.put(objAffLst);
                        } else {
                            for (int j = 0; j < jsonArraf.length(); j++) {
                                JSONObject ja = jsonArraf.getJSONObject(j);
                                String SF = ja.getString("SF");
                                String div = ja.getString("div");
                                // These two values are read but replaced: both dates become the
                                // missed day.
                                ja.getString("act_date");
                                ja.getString("dcr_date");
                                String update_time = ja.getString("update_time");
                                String slno = ja.getString("slno");
                                String ctrl_id = ja.getString("ctrl_id");
                                String creat_id = ja.getString("creat_id");
                                String group_creat_id = ja.getString("group_creat_id");
                                String DataSF = ja.getString("DataSF");
                                String str_type = ja.getString("type");
                                String values = ja.getString("values");
                                String codes = ja.getString("codes");
                                // Control "10" carries a file name, queued for upload under a new
                                // name built from SF code, date, milliseconds and the original
                                // name.
                                if (ctrl_id.equals("10")) {
                                    if (!values.equals("")) {

                                        SimpleDateFormat sdfnew = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                                        String currentDate = sdfnew.format(new Date());

                                        uploadingfiles.add(values);

                                        values = CustomerMeList.get(0).getSFCode() + "_" + currentDate + "_" + System.currentTimeMillis() + "_" + values;
                                        rename.add(values);
                                    }
                                }

                                JSONObject jsonObjfinal = new JSONObject();
                                jsonObjfinal.put("SF", SF);
                                jsonObjfinal.put("div", div);
                                // Activity and DCR dates are the missed day at midnight.
                                jsonObjfinal.put("act_date", docdate_in);
                                jsonObjfinal.put("dcr_date", docdate_in);
                                jsonObjfinal.put("update_time", update_time);
                                jsonObjfinal.put("slno", slno);
                                jsonObjfinal.put("ctrl_id", ctrl_id);
                                jsonObjfinal.put("creat_id", creat_id);
                                jsonObjfinal.put("group_creat_id", group_creat_id);
                                jsonObjfinal.put("WT", "0");
                                jsonObjfinal.put("Pl", "0");
                                jsonObjfinal.put("lat", "");
                                jsonObjfinal.put("lng", "");
                                jsonObjfinal.put("cusname", Dcrdatas.DCRCustName);
                                jsonObjfinal.put("cus_code", Dcrdatas.cipid);

                                jsonObjfinal.put("DataSF", DataSF);
                                jsonObjfinal.put("type", str_type);
                                jsonObjfinal.put("values", values);
                                jsonObjfinal.put("codes", codes);
                                jsonArrayfinal.put(jsonObjfinal);

                            }

                            // The rewritten rows form a new {"val": [...]} group.
                            JSONObject jsonObjvaldoct = new JSONObject();

                            jsonObjvaldoct.put("val", jsonArrayfinal);
                            jsonArray.put(jsonObjvaldoct);
                        }
                    }
                    jsonDynamicDoc.put("Dynamic_Activity_App", jsonArray);
                    Log.d("docrrererr", jsonDynamicDoc.toString());
                }

                Log.d("docreport", jsonObject2.toString() + " ");


                jsonObject2.put("Activity_Report_APP", jsonApp2);

                jsouterfeedbackmain.put("Activity_Cip_Report", jsoncipreport);

                jsouterfeedbackmainSample.put("Activity_Sample_Report", jsoninnercompt2);
                jsouterfeedbackmainInput.put("Activity_Input_Report", jsoninnercompt3);
                jsouterfeedbackmainevent.put("Activity_Event_Captures", jsoninnercompt4);


                // Same six-part order as submit1; the missed-call restore in onCreateView reads
                // these positions.
                jsoutermainarray.put(jsonObject2);
                jsoutermainarray.put(jsouterfeedbackmain);
                jsoutermainarray.put(jsouterfeedbackmainSample);
                jsoutermainarray.put(jsouterfeedbackmainInput);
                jsoutermainarray.put(jsouterfeedbackmainevent);
                jsoutermainarray.put(jsonDynamicDoc);


                // The parameter map is stored as its toString() text in the queue entry.
                final Map<String, Object> todaycallList = new HashMap<>();
                Log.d("todaycallList:set", todaycallList.toString());
                todaycallList.put("axn", "dcr/save");
                // Head_id is sent only when the missed call has one.
                if (!Dcrdatas.missedheadid.equals("")) todaycallList.put("Head_id", Dcrdatas.missedheadid);

                todaycallList.put("sfCode", CustomerMeList.get(0).getSFCode());
                todaycallList.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                todaycallList.put("username", username);

                todaycallList.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                todaycallList.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));

                // New-DCR mode sends "0" for arc and amc; otherwise the transaction ids are sent
                // only when Intent_value is 11 and sequential DCR is "0".
                if (Shared_Preference_Common.getDCRNewOrEdit(requireActivity()) == 1) {
                    todaycallList.put("arc", "0");
                    todaycallList.put("amc", "0");

                } else {
                    if (Dcrdatas.Intent_value == 11 && Shared_Preference_Common.getsp_sequential_dcr(requireActivity()).equalsIgnoreCase("0")) {
                        todaycallList.put("arc", Dcrdatas.DCRTransid);
                        todaycallList.put("amc", Dcrdatas.DCRTransids);
                    }
                }


                // The first queued missed call is simply added. Otherwise an entry with the same
                // call id is replaced, and the replacement moves to the end of the list. When the
                // list is non-empty but holds no entry for this call id, the call is appended.
                if (HomeActivity.missedciplist.size() == 0) {
                    Log.d("missed_custid1", Dcrdatas.missed_custid);
                    Missedcallsaveclass missedcallsaveclass = new Missedcallsaveclass(Dcrdatas.missed_custid, jsoutermainarray.toString(), todaycallList.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedciplist.add(missedcallsaveclass);
                } else {
                    Log.d("missed_custid2", Dcrdatas.missed_custid);
                    boolean replaced = false;
                    for (int h = 0; h < HomeActivity.missedciplist.size(); h++) {
                        if (Dcrdatas.missed_custid.equals(HomeActivity.missedciplist.get(h).getCall_id())) {
                            HomeActivity.missedciplist.remove(h);
                            Missedcallsaveclass missedcallsaveclass = new Missedcallsaveclass(Dcrdatas.missed_custid, jsoutermainarray.toString(), todaycallList.toString(), Dcrdatas.missedheadid);
                            HomeActivity.missedciplist.add(missedcallsaveclass);
                            replaced = true;
                        }
                    }
                    if (!replaced) {
                        Missedcallsaveclass missedcallsaveclass = new Missedcallsaveclass(Dcrdatas.missed_custid, jsoutermainarray.toString(), todaycallList.toString(), Dcrdatas.missedheadid);
                        HomeActivity.missedciplist.add(missedcallsaveclass);
                    }

                }

                // Dynamic activity rows are cleared once they are part of the queued payload.
                SharedPreferences.Editor editor = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                editor.putString("jsondatakey", "");
                editor.commit();

                // Intent_value 1 returns to the call list; otherwise the next screen depends on
                // the DCR mode.
                if (Dcrdatas.Intent_value == 1) {
                    FragmentTransaction fragmentTransactiondetail = getFragmentManager().beginTransaction();
                    Fragment selectedFragmentdetail = new Call_list_activity();
                    fragmentTransactiondetail.replace(R.id.DCRMain_Frame, selectedFragmentdetail);
                    fragmentTransactiondetail.commit();
                } else {


                    // Outside new-DCR mode the call is also added to the locally stored new-call
                    // list and to cipeditcallslocally before returning to TodayCallListDetails.
                    if (Shared_Preference_Common.getDCRNewOrEdit(requireActivity()) != 0) {
                        createtodaycalls(jsoninnercompt2.toString(), jsoninnercompt3.toString());
                        EditCallDetails editcallslocally = new EditCallDetails(todaycallList.toString(), jsoutermainarray.toString());
                        editcallslocally.setInputParams(todaycallList.toString());
                        editcallslocally.setDCRParams(jsoutermainarray.toString());
                        cipeditcallslocally.add(editcallslocally);

                        FragmentTransaction fragmentTransactiondetails = getFragmentManager().beginTransaction();
                        Fragment selectedFragmentdetails = new TodayCallListDetails();
                        fragmentTransactiondetails.replace(R.id.DCRMain_Frame, selectedFragmentdetails);
                        fragmentTransactiondetails.commit();

                    } else {
                        // In new-DCR mode the missed list screen follows.
                        FragmentTransaction fragmentTransactiondetails = getFragmentManager().beginTransaction();
                        Fragment selectedFragmentdetails = new Doctor_list();
                        fragmentTransactiondetails.replace(R.id.DCRMain_Frame, selectedFragmentdetails);
                        fragmentTransactiondetails.commit();

                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
            }


        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(requireActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Appends one call record built from the form to the stored list of new CIP calls; the two
     * arguments are not read here.
     */
    public void createtodaycalls(String trans_slno_val, String trand_deilslno_val) {
        String json = "";
        JSONObject obj = new JSONObject();
        try {
            obj.put("Trans_SlNo", "");
            obj.put("Trans_Detail_Slno", "");
            obj.put("sf_code", CustomerMeList.get(0).getSFCode());
            obj.put("Trans_Detail_Info_Type", "");
            // The detail code comes from Dcrdatas.cheid.
            obj.put("Trans_Detail_Info_Code", Dcrdatas.cheid);
            obj.put("POB", et_cippob.getText().toString());
            obj.put("Worked_with_Code", getUserIds());
            obj.put("Worked_with_Name", getUserNames());
            obj.put("SDP", "");
            obj.put("Activity_Remarks", et_remaks.getText().toString().replaceAll("'", ""));
            obj.put("Division_Code", CustomerMeList.get(0).getDivisionCode());
            obj.put("Visit_Type", "");
            obj.put("Trans_Detail_Name", "");
            obj.put("SDP_Name", "");
            obj.put("Additional_Prod_Code", "");
            obj.put("Additional_Prod_Dtls", "");
            obj.put("Additional_Gift_Code", "");
            obj.put("Additional_Gift_Dtl", "");
            obj.put("Session", "");

            // Visit time, approval time and DCR date use the date chosen for editing, each wrapped
            // with timezone type "3" and the time zone name.
            JSONObject vsttime = new JSONObject();
            vsttime.put("date", Shared_Preference_Common.getEditCallSelectedDate(requireActivity()));
            vsttime.put("timezone_type", "3");
            vsttime.put("timezone", "Asia/Kolkata");
            obj.put("vstTime", vsttime);

            // Modification time is the current local time from CurrentDate().
            JSONObject modTime = new JSONObject();
            modTime.put("date", CurrentDate());
            modTime.put("timezone_type", "3");
            modTime.put("timezone", "Asia/Kolkata");
            obj.put("ModTime", modTime);

            // Rx carries the feedback id, and coordinates come from the shared static values.
            obj.put("Rx", Dcrdatas.DCRrx);
            obj.put("lati", selLat);
            obj.put("long", selLong);
            obj.put("Entry_Mode", "");
            obj.put("DataSF", CustomerMeList.get(0).getSFCode());
            obj.put("GeoAddrs", "");

            JSONObject atime = new JSONObject();
            atime.put("date", Shared_Preference_Common.getEditCallSelectedDate(requireActivity()));
            atime.put("timezone_type", "3");
            atime.put("timezone", "Asia/Kolkata");
            obj.put("ATime", atime);

            JSONObject DCRdate = new JSONObject();
            DCRdate.put("date", Shared_Preference_Common.getEditCallSelectedDate(requireActivity()));
            DCRdate.put("timezone_type", "3");
            DCRdate.put("timezone", "Asia/Kolkata");
            obj.put("DCRDt", DCRdate);

            // Append the new call to the stored list of new CIP calls
            String createnewcalldata = Shared_Preference_Common.getDCRCipNewCallsData(requireActivity());
            // The first record is stored as a one-element array.
            if (createnewcalldata.equals("")) {
                json = "[" + obj.toString() + "]";
                Shared_Preference_Common.putDCRCipNewCallsData(requireActivity(), json, 1);
            } else {
                // Stored entries are re-serialised one by one, each followed by a comma, and the
                // new object is appended last: "[{a}]" becomes "[{a},{new}]", and "[]" becomes
                // "[{new}]".
                JSONArray arr = new JSONArray(createnewcalldata);
                if (arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jsonObject = arr.getJSONObject(i);

                        if (!jsonObject.getString("Trans_Detail_Name").equals("et_spinche.getText().toString()")) {
                            if (i == 0) {
                                json = jsonObject + ",";
                            } else {
                                json = json + jsonObject + ",";
                            }
                        }
                    }
                }
                String str = json + obj;
                json = "[" + str + "]";
                Shared_Preference_Common.putDCRCipNewCallsData(requireActivity(), json, 1);
            }


        } catch (Exception ignored) {
            // Any failure is printed and nothing is stored.
            ignored.printStackTrace();
        }
    }

    /**
     * Current device time as yyyy-MM-dd HH:mm:ss.
     */
    public String CurrentDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return df1.format(calendar.getTime());
    }

    /**
     * Renames each attached file to its upload name and uploads it, one request per file; once
     * every upload is accepted, the next screen opens.
     */
    private void tag_Image() {
        SQLite db = new SQLite(requireActivity());
        Cursor cursor = db.FetchLoginDetails();
        String logvalue = null;
        if (cursor.moveToFirst()) {
            logvalue = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        List<CustomerMe> loginDetails = gson.fromJson(logvalue, new TypeToken<List<CustomerMe>>() {
        }.getType());

        // One dialog covers all uploads; it closes when the last upload is accepted or any request
        // fails.
        final ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(resources.getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        for(int i=0;i<uploadingfiles.size();i++){

            // Files are expected in the public Pictures folder under "SAN_Images".
            File sd = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(), "SAN_Images");
            File from = new File(sd, uploadingfiles.get(i));
            // uploadingfiles and rename are read at the same index: original name, then new name.
            File to = new File(sd, rename.get(i));
            imgfile = rename.get(i);
            // The result of renameTo is not checked; the upload below reads the file under its new
            // name.
            from.renameTo(to);

            Log.d("CustomerMeListDataSF11", loginDetails.get(0).getSFCode() + " " + loginDetails.get(0).getDivisionCode());
            Shared_Preference_Common.getusernameFromSP(requireActivity());
            // A separate Retrofit instance is built per file from the configured URL with a
            // trailing "/".
            String _Url = Shared_Preference_Common.getconfig_url(requireActivity());
            _Url = _Url + "/";
            Retrofit apiAdapter = new Retrofit.Builder()
                    .baseUrl(_Url)
                    .client(APIClient.Get_Ok_Client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            final APIInterface apii = apiAdapter.create(APIInterface.class);
            Map<String, String> mapdata = new HashMap<>();
            mapdata.put("axn", "fileAttachment");
            // Both doctor_code and sf_code carry the user's SF code.
            mapdata.put("doctor_code", loginDetails.get(0).getSFCode());
            mapdata.put("sf_code", loginDetails.get(0).getSFCode());

            File sdd = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(), "SAN_Images");
            File files = new File(sdd.getAbsolutePath() + "/", imgfile);


            Log.d("stringnamess", String.valueOf(files));

            RequestBody fileRequestBody = RequestBody.create(MultipartBody.FORM, files);
            // The file goes in the form part "imgfile" under its new name.
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("imgfile", imgfile, fileRequestBody);
            AppConfig _bse = AppConfig.getInstance(requireActivity());
            String base = _bse.getBaseurl();
            Call<ResponseBody> callpost = apii.uploadFile(base, mapdata, fileToUpload);
            Log.d("request", fileRequestBody + "," + fileToUpload + "," + callpost);

            callpost.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                    // Only 200 and 201 count as done.
                    if (response.code() == 200 || response.code() == 201) {
                        upcount.add(response.code());
                        Log.d("todaycallList:Res", response.body().toString());
                        Log.d("sizeoff11", String.valueOf(upcount.size()));
                    } else {
                        Log.d("todaycall:Res", "1112222233333444");
                    }
                    // The success path runs only once the number of accepted uploads equals the
                    // number of files, so one rejected file keeps it from running.
                    if (uploadingfiles.size() == upcount.size()) {
                        mProgressDialog.dismiss();
                        // New and missed calls return home with an "added" message; edited calls
                        // return to the call list with an "updated" message.
                        if (tadidcall == 6 && missedcall == 55) {
                            Toast.makeText(requireActivity(), resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
                            Intent it = new Intent(requireActivity(), HomeActivity.class);
                            startActivity(it);
                            requireActivity().overridePendingTransition(0, 0);
                        } else if (missedcall == 6 && tadidcall == 6) {
                            Toast.makeText(requireActivity(), resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
                            Intent it = new Intent(requireActivity(), HomeActivity.class);
                            startActivity(it);
                            requireActivity().overridePendingTransition(0, 0);
                        } else {
                            Toast.makeText(requireActivity(), resources.getString(R.string.call_upd_success), Toast.LENGTH_SHORT).show();
                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                        }

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A failed upload closes the shared dialog and leaves the user on this screen.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Log.d("todaycall:Failure", t.toString());
                }
            });
        }

    }

    /**
     * Shows a wait dialog, then after SPLASH_TIME_OUT milliseconds reports whether stored
     * coordinates exist.
     */
    public void Locationstatus() {
        final ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.please_wait));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                mProgressDialog.dismiss();

                sharedpreferences = requireActivity().getSharedPreferences("mypref", android.content.Context.MODE_PRIVATE);
                String Latstr = sharedpreferences.getString("latitudekey", "");
                String Longstr = sharedpreferences.getString("longitudekey", "");
                Log.d("lomhh", Latstr + "--" + Longstr);
                // "0.0" in either key means the location is still awaited.
                if (Latstr.equals("0.0") || Longstr.equals("0.0")) {
                    Log.d("lomhh1", Latstr + "--" + Longstr);

                    Toast.makeText(requireActivity(), resources.getString(R.string.loction_waiting), Toast.LENGTH_LONG).show();

                } else if (Latstr.equals("") || Longstr.equals("")) {
                    // An empty value in either key also means waiting.
                    Log.d("lomhh2", Latstr + "--" + Longstr);

                    Toast.makeText(requireActivity(), resources.getString(R.string.loction_waiting), Toast.LENGTH_LONG).show();

                } else {
                    // Both keys hold values other than "0.0" or empty, so a location is reported
                    // as captured.
                    Log.d("lomhh2", Latstr + "--" + Longstr);

                    Toast.makeText(requireActivity(), resources.getString(R.string.Loc_cptured), Toast.LENGTH_LONG).show();
                }
            }
        }, SPLASH_TIME_OUT);

    }

    /**
     * Starts the GPS_foreground service with startService on every API level.
     */
    private void checkConnection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent serviceIntent = new Intent(requireActivity(), GPS_foreground.class);
            requireActivity().startService(serviceIntent);

        } else {
            Intent serviceIntent = new Intent(requireActivity(), GPS_foreground.class);
            requireActivity().startService(serviceIntent);

        }


    }

    /**
     * Fetches the activity rows of an edited call from "table/list" using the transaction id and
     * date, then rebuilds jsondatakey from them.
     */
    public void todaycallactivitydetails(String Cusid, String tpdt) {
        try {


            SQLite db = new SQLite(requireActivity());
            Cursor cursor = db.FetchLoginDetails();
            String logvalue = null;
            if (cursor.moveToFirst()) {
                logvalue = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            List<CustomerMe> loginDetails = gson.fromJson(logvalue, new TypeToken<List<CustomerMe>>() {
            }.getType());
            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            String formattedDate = df.format(c);
            Log.d("CustomerMeListDataSF11", loginDetails.get(0).getSFCode() + " " + loginDetails.get(0).getDivisionCode());

            final APIInterface apii = APIClient.getClient(requireActivity()).create(APIInterface.class);
            Map<String, String> mapdata = new HashMap<>();
            // The view name is sent in the body as tableName; arc and arc_dt select the call.
            mapdata.put("axn", "table/list");
            mapdata.put("sfCode", loginDetails.get(0).getSFCode());
            mapdata.put("arc", Cusid);
            mapdata.put("arc_dt", tpdt);
            JSONObject obj = new JSONObject();
            try {
                obj.put("tableName", "vwedit_activity");
                Log.d("doctor1", mapdata.toString());
                Log.d("doctor", obj.toString());
                final ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                AppConfig _bse = AppConfig.getInstance(requireActivity());
                String base = _bse.getBaseurl();
                Call<JsonArray> callpost = apii.getDataAsJArray(base, mapdata, obj.toString());
                Log.d("Request", mapdata + loginDetails.get(0).getDivisionCode() + "MR0417MR0417mu2" + "");
                callpost.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("activity_url:Code", response.code() + " - " + response.toString());
                        // Only a 200 or 201 reply is parsed.
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("activity_values:Res", response.body().toString());
                            String parsestr = response.body().toString();

                            parsedataactivity(parsestr);


                        } else {
                            Log.d("activitycall:Res", "1112222233333444");


                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        // A failed request only closes the dialog and logs the error.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(requireActivity(), resources.getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Collects each returned row's Main_id, Group_id and Activity_data, then converts them through
     * subeditdata.
     */
    public void parsedataactivity(String parsestr) {
        editactivity.clear();
        editctrlid.clear();
        editcrtnlname.clear();
        editcrtncode.clear();
        editcrtnid.clear();
        mainid.clear();
        groupid.clear();
        try {


            // A row missing any of the read keys throws, and subeditdata is then not called.
            JSONArray arr = new JSONArray(parsestr);

            for (int j = 0; j < arr.length(); j++) {
                JSONObject e = arr.getJSONObject(j);

                String mainid1 = e.getString("Main_id");
                String mname = e.getString("Main_Name");
                String dcrdate = e.getString("DCR_Date");
                String groupid1 = e.getString("Group_id");
                String sfcode = e.getString("Sf_code");
                String activitydata = e.getString("Activity_data");
                Log.d("arrayactdata", activitydata);
                editactivity.add(activitydata);
                mainid.add(mainid1);
                groupid.add(groupid1);


            }
            // Converts the collected rows into the "~"-joined format that submit1 and back() read.
            subeditdata();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns each activity group of an edited call into a {"val": [...]} object, stores them joined
     * by "~" under jsondatakey, and shows how many there are.
     */
    public void subeditdata() {
        jsondata.clear();

        final Date date = new Date();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat currDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String acrdate = currDate.format(date);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // act_date and update_time are the current time; dcr_date is today at midnight.
        String dcrdate = dateFormat.format(date) + " 00:00:00";
        Log.d("acrdate", acrdate);
        Log.d("dcrdate", dcrdate);

        SQLite localSQLite = new SQLite(requireActivity());
        @SuppressLint("Recycle") Cursor cur = localSQLite.FetchLoginDetails(); String values = null;
        if (cur.moveToFirst()) {
            values = cur.getString(cur.getColumnIndex("Log_Values"));
        }
        cur.close();
        // Login row element 0 supplies SF and division codes.
        List<CustomerMe> items = new Gson().fromJson( values, new TypeToken<List<CustomerMe>>() {}.getType());

        JSONArray jsoncreatid;
        JSONObject main = new JSONObject();
        // One object is reused for every row; each row's fields overwrite the previous ones
        JSONObject childobj = new JSONObject();

        dynamicscreendata.clear();
        try {
            Log.d("logsize", String.valueOf(editctrlid.size()));
            // One output group per main id; editactivity holds that group's rows as a JSON array
            // string.
            for (int i = 0; i < mainid.size(); i++) {
                jsoncreatid = new JSONArray();
                JSONArray json = new JSONArray(editactivity.get(i));

                for (int j = 0; j < json.length(); j++) {
                    JSONObject row = json.getJSONObject(j);
                    String ctrlid = row.getString("Ctrl_id");
                    String creatid = row.getString("Creation_id");
                    String creatcode = row.getString("Creation_Code");
                    String creatvalues = row.getString("Creation_Name");

                    // Rows with Ctrl_id "14" or "16" are left out.
                    if (!(ctrlid.equals("14") || ctrlid.equals("16"))) {
                        childobj.put("SF", items.get(0).getSFCode());
                        // A trailing comma is removed from the division code.
                        childobj.put("div", items.get(0).getDivisionCode().replaceAll(",$", ""));
                        childobj.put("act_date", acrdate);
                        childobj.put("dcr_date", dcrdate);
                        childobj.put("update_time", acrdate);
                        childobj.put("slno", mainid.get(i));
                        childobj.put("ctrl_id", ctrlid);
                        childobj.put("creat_id", creatid);
                        childobj.put("group_creat_id", groupid.get(i));
                        childobj.put("WT", "0");
                        childobj.put("Pl", "0");
                        childobj.put("lat", "");
                        childobj.put("lng", "");
                        childobj.put("cusname", Dcrdatas.DCRCustName);
                        // New calls tag rows with the picked CIP id; edited calls use
                        // Dcrdatas.trandetailcode.
                        if (tadidcall == 6) {
                            childobj.put("cus_code", Dcrdatas.cipid);
                        }else {
                            childobj.put("cus_code", Dcrdatas.trandetailcode);
                        }
                        childobj.put("DataSF", items.get(0).getSFCode());
                        // Rows are tagged with type "6".
                        childobj.put("type", "6");

                        if (ctrlid.equals("1")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("0")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("2")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("3")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("4")) {
                            // Placeholder texts of unset date and time controls, such as "Select
                            // Date", are sent as empty values and codes.
                            if (creatvalues.equals("Select Date")) {
                                childobj.put("values", "");
                                childobj.put("codes", "");
                            } else {
                                childobj.put("values", creatvalues);
                                childobj.put("codes", creatcode);
                            }
                        } else if (ctrlid.equals("5")) {
                            if (creatvalues.equals("Select From Date")) {
                                childobj.put("values", "");
                                childobj.put("codes", "");
                            } else {
                                childobj.put("values", creatvalues);
                                childobj.put("codes", creatcode);
                            }
                        } else if (ctrlid.equals("6")) {
                            if (creatvalues.equals("Select Time")) {
                                childobj.put("values", "");
                                childobj.put("codes", "");
                            } else {
                                childobj.put("values", creatvalues);
                                childobj.put("codes", creatcode);
                            }
                        } else if (ctrlid.equals("7")) {
                            if (creatvalues.equals("Select From Time")) {
                                childobj.put("values", "");
                                childobj.put("codes", "");
                            } else {
                                childobj.put("values", creatvalues);
                                childobj.put("codes", creatcode);
                            }
                        } else if (ctrlid.equals("11")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("8")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("9")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("10")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("12")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("13")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("17")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("18")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        }
                        Log.d("editJsondata", childobj.toString());

                        jsondata.add(childobj.toString());
                    }
                }
                // The group's collected rows are parsed back into objects and become its "val"
                // array.
                for (int k = 0; k < jsondata.size(); k++) {
                    try {
                        jsoncreatid.put(new JSONObject(jsondata.get(k)));
                        Log.d("Json_data11", jsondata.get(k));
                    } catch (JSONException e) {
                        Log.d("Error", e.toString());
                    }
                }
                main.put("val", jsoncreatid);
                Log.d("Json_data", main.toString());
                // Each group is saved as text, so reusing main for the next group does not change
                // it.
                dynamicscreendata.add(main.toString());
                jsondata.clear();

            }
            // Groups are joined with a trailing "~" each, the format actcount and the save methods
            // split.
            for (int t = 0; t < dynamicscreendata.size(); t++) {
                storingdata += dynamicscreendata.get(t) + "~";
            }
            sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("jsondatakey", storingdata);
            editor.apply();
            Log.d("jsondatasize", storingdata);
            // The count equals the number of groups: "{a}~{b}~" trims to "{a}~{b}" and shows 2.
            if (!storingdata.equals("")) {
                storingdata = storingdata.replaceAll("~$", "");
                Log.d("check_me_plzzzzzz", storingdata);
                String[] value_data_split = storingdata.split("~");
                Log.d("actlength", String.valueOf(value_data_split.length));
                if (value_data_split.length> 1) {
                    tv_activitycount.setText(String.valueOf(value_data_split.length));
                } else if (value_data_split.length== 1) {
                    tv_activitycount.setText("1");
                } else {
                    tv_activitycount.setText("0");
                }

            } else {
                Log.d("check_me_plz", "123456789");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the number of dynamic activity groups stored under jsondatakey; the argument is only
     * logged.
     */
    public void actcount(String check) {
        Log.d("check_val", check);

        String data = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("jsondatakey","");

        Log.d("check_me_plz", data);

        // An empty value leaves the count view unchanged.
        if(!data.equals("")) {
            // The trailing "~" is removed so the split yields no empty last piece: "{a}~{b}~"
            // gives 2.
            data = data.replaceAll("~$", "");

            Log.d("check_me_plzzzzzz", data);

            String[] value_data_split = data.split("~");

                for (int i = 0; i <  value_data_split.length; i++) {

                    Log.d("check_me_value",  value_data_split[i]);
                }
            Log.d("actlength", String.valueOf(value_data_split.length));
            if ( value_data_split.length> 1) {
                tv_activitycount.setText(String.valueOf(value_data_split.length));
            } else if ( value_data_split.length== 1) {
                tv_activitycount.setText("1");
            } else {
                tv_activitycount.setText("0");
            }

        } else {
            Log.d("check_me_plz", "123456789");
        }


    }

    /**
     * Sorts in place by "name", ignoring case; a row without a name compares equal.
     */
    public void sortlist(ArrayList<JSONObject> jsonList) {

        Collections.sort(jsonList, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                String val1;
                String val2;
                try {
                    val1 = a.getString("name").toLowerCase();
                    val2 = b.getString("name").toLowerCase();
                    return val1.compareTo(val2);
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                return 0;

            }

        });
    }

    /*  Location finder*/
    public void location() {
        // Clears the shared coordinates, then fills them from Dcrdatas or a fresh fix before
        // calling back() or submit1().
        selLat = "";
        selLong = "";
        // Without permission the request is made and nothing else happens; the user must tap
        // submit again.
        if (isFineLocationPermissionGranted()) {
            LocationManager lm = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gps_enabled) {
                /*GPS not ON*/
                if (Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equals("0")) {
                    // With GPS off and geo checking on, only the settings dialog is offered;
                    // nothing is saved until the user submits again.
                    enableGPS();
                }
            } else {
                /*GPS ON*/
                if (Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") ||
                        (Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") &&
                                Dcrdatas.dcr_latitude.equalsIgnoreCase("")) ||
                        Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    // A new fix is requested when the stored one is missing: latitude "0.0",
                    // longitude empty, or longitude "0.0" with latitude empty.
                    new LocationFinder(requireActivity(), new LocationEvents() {
                        @Override
                        public void OnLocationRecived(Location location) {
                            mlocation = location;
                            if (mlocation == null) {
                                Toast.makeText(requireActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                            } else {
                                String s = "\n" + mlocation.getLatitude() + "-" + mlocation.getLongitude() + "\n" + Dcrdatas.dcr_latitude
                                        + "-" + Dcrdatas.dcr_longitute;
                                Log.d("locdata123", s);
                                // The callback writes the new fix to both the shared static values
                                // and Dcrdatas.
                                selLat = String.valueOf(mlocation.getLatitude());
                                selLong = String.valueOf(mlocation.getLongitude());
                                Dcrdatas.dcr_latitude = selLat;
                                Dcrdatas.dcr_longitute = selLong;
                            }
                        }
                    });
                    // Copies whatever selLat/selLong hold at this point. If the callback has not
                    // yet run, they are still the empty strings set above; the callback stores
                    // the coordinates when they come, so a retry finds them.
                    Dcrdatas.dcr_latitude = selLat;
                    Dcrdatas.dcr_longitute = selLong;
                } else {
                    // Reuse the location already captured for this DCR
                    selLat = Dcrdatas.dcr_latitude;
                    selLong = Dcrdatas.dcr_longitute;
                }
                Log.d("GPS Tracker", "Latitude :" + selLat + " Longitude :" + selLong);
                // With geo checking off, the save goes ahead whatever the coordinates hold.
                if (!Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equals("0")) {
                    if (Dcrdatas.Intent_value == 1) {
                        back();
                    } else {
                        submit1();
                    }
                } else if (!(selLat == null) && (selLat.equals("0.0"))

                        && (!(selLong == null) && (selLong.equals("0.0")))) {
                    // Coordinates of "0.0" count as not captured; the alert's OK button runs
                    // location() again.
                    alertloc(resources.getString(R.string.loc_notcapture));
                } else if (selLat.equalsIgnoreCase("") || selLat.equalsIgnoreCase("")) {
                    // An empty latitude also counts as not captured and leads to the same retry
                    // alert.
                    alertloc(resources.getString(R.string.loc_notcapture));
                } else {
                    // With coordinates present, Intent_value 1 saves through back() and any other
                    // value through submit1().
                    if (Dcrdatas.Intent_value == 1) {
                        back();
                    } else {
                        submit1();
                    }
                }
            }
        }
    }

    // location Dialog
    public void alertloc(String data) {
        // Shows the message; OK runs location() again, so the user can retry until coordinates
        // arrive.
        AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).create();
        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        alertDialog.setMessage(data);
        alertDialog.setButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                // retry capturing the location
                location();
            }
        });
        alertDialog.show();
    }

    /**
     * Reloads the CIP list after a CIP has been added; parseJsonData resets ADD_Cip to "0".
     */
    private void Cip_data() {
        // New calls read the CIP master from the database again; other modes parse the master text
        // already held in strcip.
        if(tadidcall==6){
            Log.d("cip1", Shared_Preference_Common.getsfcodeFromSP(requireActivity()));
            strcip = getvalues("Cip_master_"+Shared_Preference_Common.getsfcodeFromSP(requireActivity()));
        }
        if (strcip != null && !strcip.isEmpty() && !strcip.equals("null")) {
            parseJsonData(strcip);
        }
    }
}
