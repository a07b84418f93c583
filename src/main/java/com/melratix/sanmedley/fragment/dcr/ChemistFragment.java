package com.melratix.sanmedley.fragment.dcr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.melratix.sanmedley.Activity_Class.FencingDataClass;
import com.melratix.sanmedley.Activity_Class.Mock_locationActivity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.complaint.utils.BlockedCharacters1;
import com.melratix.sanmedley.activity.complaint.utils.BlockedCharacters2;
import com.melratix.sanmedley.activity.eventcapture.model.EventCaptureModel;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.adapter.ExpandableListAdapter;
import com.melratix.sanmedley.adapter.SingleOptionSelector;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.input.model.DCR_InputModel;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;
import com.melratix.sanmedley.model.RcpaClassNew;
import com.melratix.sanmedley.modelclass.EditCallDetails;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.storage.SQLite;
import com.tooltip.Tooltip;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import android.content.DialogInterface;
import android.database.Cursor;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;
import androidx.fragment.app.FragmentManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicchemistscrn;
import com.melratix.sanmedley.Fragment_Activity.RCPA_New.Rcpa_new;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.dcraddoption.AddChemistActivity;
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.OnClassGroupItemCheckListener;
import com.melratix.sanmedley.modelclass.Commonclass;
import java.lang.reflect.Type;
import org.json.JSONException;
import android.Manifest;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ListView;
import androidx.constraintlayout.motion.widget.Debug;
import androidx.core.app.ActivityCompat;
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
import com.melratix.sanmedley.listener.LocationEvents;
import com.melratix.sanmedley.location.LocationFinder;
import java.util.Arrays;
import java.util.Locale;
import android.app.ProgressDialog;
import com.google.gson.JsonArray;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.AppConfig;
import java.util.HashMap;
import java.util.LinkedHashMap;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.location.Address;
import android.location.Geocoder;
import android.os.BatteryManager;
import com.melratix.sanmedley.activity.eventcapture.adapter.EventCaptureAdapter;
import com.melratix.sanmedley.fragment.input.model.DCR_InputLocalTableModel;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductLocalTableModel;
import com.melratix.sanmedley.util.TimeUtils;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.widget.AdapterView;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.google.gson.JsonObject;
import pl.droidsonroids.gif.GifImageView;
import com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity.Call_list_activity;
import com.melratix.sanmedley.fragment.missed.Doctor_list;
import com.melratix.sanmedley.modelclass.Missedcallsaveclass;
import android.os.Build;
import android.os.Environment;
import com.google.gson.JsonParser;
import com.melratix.sanmedley.activity.livetracking_closed.GPS_foreground;
import java.io.File;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import java.util.Collections;
import java.util.Comparator;

/**
 * DCR chemist call screen: view setup, restoring a saved or missed call, and the click handlers.
 * Chemist visit screen: cluster and chemist selection, location capture before back() or submit(),
 * and joint-work lists. The static fields listItemche, i_count_che, selLat and selLong are shared
 * by all instances and outlive any single fragment.
 * Builds one chemist DCR call as a JSON array of report sections, adjusts local sample and input
 * stock, and saves the entry locally for sending.
 * Lets the user pick a headquarters, which re-syncs that headquarters' master tables, and then a
 * chemist for the daily call report.
 * Handles chemist check-in and check-out for the DCR. Each one is either sent to "dcr/save" or
 * queued in SQLite when it can't be sent.
 * This is the chemist visit form of the DCR. It builds the chemist call report and queues it for
 * saving.
 * Fragment for a chemist visit: fetches the day's saved activity and RCPA entries for the current
 * transaction and shows how many of each there are.
 */
public class ChemistFragment extends Fragment implements View.OnClickListener
{

    SharedPreferences sharedpreferences;
    ExpandableListView expListView;
    ExpandableListAdapter expListAdapter;
    ImageView img_spin_session;
    EditText show_session;

     public static final String MyPREFERENCES = "mypref";

    public static final String suborid = "subordinate";
    public static final String cust_name = "cust_name";
    public static final String cust_id = "cust_id";
    public static final String jsondatakey = "jsondatakey";
    public static final String in_time = "in_time";
    private static final String TAG = "Chemistryscreen";
    /**
     * Delay in milliseconds before Locationstatus reads the stored latitude and longitude.
     */
    private static int SPLASH_TIME_OUT = 500;
    /**
     * These are preference key names, not coordinate values.
     */
    public static final String longi = "longitudekey";
    public static final String lati = "latitudekey";
    /**
     * Static, so the last selected coordinates and address carry over to later instances of this
     * fragment.
     * Static and shared by every instance. filterByFenc resets both to "" on each call.
     * Static, so the last resolved coordinates are shared by every instance and survive between
     * submits.
     * Static, so coordinates and address survive between check-in and check-out and are shared by
     * every instance. An empty string means no value.
     * These are static, so the last fix survives across fragment instances and is what gets sent
     * as "location".
     */
    static String selLat = "";
    static String selLong = "";
    static String addressText = "";
    CardView cardjointwork, cardinput, cardhdq, cardfeedback, cardremarks;
    LinearLayout lladdnewtag_che;
    ImageView iv_product, iv_input, iv_event, iv_back, iv_arrow, iv_currentloc, dcr_refresh;
    TextView tv_procount, tv_inputcount, tv_activitycount, tv_proname, tv_pro, tv_input, tv_rcpacount;
    Tooltip mTooltip;
    LinearLayout ll_tool;
    FencingDataClass fencingDataClass;

    ProgressBar progressBar, progress_load_cluster;
    SQLite SQLite;
    TextView newcap, cap_pob;
    TextView chmcap;
    LinearLayout temp_che;
    EditText et_spinche;
    EditText et_spinfeed;
    EditText et_spinhq;
    EditText et_chemistpob;
    EditText et_cluster;
    APIInterface apiService;
    CardView cardproduct, cardrcpa, cardpob, cardtre, cardevent, card_unlisted_jntwrk, card_session, card_cluster;
    Button btn_chemist;
    ArrayAdapter<String> adapter;
    AlertDialog alertDialog;
    String[] splittedname, splittedcode;
    Context Context;
    Bundle bundle;
    List<CustomerMe> CustomerMeList;
    RelativeLayout rl_pro, rl_input, rl_event, rl_submit,r1_rcpa;
    FrameLayout inputframe, productframe;
    String worktypeid, worktype,strpob,clusterid;
    TextView toolbarcap;
    /**
     * These lists are static, so they outlive this fragment and are shared by every instance.
     * Nothing in this class clears them.
     */
    public static ArrayList<String> jointworklist = new ArrayList<>();
    public static ArrayList<ArrayList<EventCaptureModel>> Commmonlistevent = new ArrayList<>();
    public static ArrayList<Myjointworkclass> listItemche = new ArrayList<>();
    /**
     * This is static; edited chemist calls gather here for the today-calls screen.
     */
    public static ArrayList<EditCallDetails>cheeditcallslocally= new ArrayList<EditCallDetails>();

    ArrayList<String> chemistnamelistsplit = new ArrayList<>();
    ArrayList<String> chemistnamelist = new ArrayList<>();
    ArrayList<String>chemistnamelistid=new ArrayList<>();
    ArrayList<String> chemistname = new ArrayList<>();
    ArrayList<String> chemistnameid = new ArrayList<>();
    /**
     * Chemists loaded by chemistlist(). The name binding below reads their "id", "name",
     * "town_code" and "town_name" keys.
     */
    ArrayList<JSONObject> chemistlistnew = new ArrayList<>();
    ArrayList<JSONObject> chemistlistnewALL = new ArrayList<>();
    ArrayList<String> feedbackreportlist = new ArrayList<>();

    ArrayList<String> feedbackreportlistid = new ArrayList<>();

    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();

    ArrayList<String> actsno = new ArrayList<>();
    ArrayList<String> actname = new ArrayList<>();
    ArrayList<String> actfor = new ArrayList<>();
    ArrayList<String> actdes = new ArrayList<>();

    ArrayList<String> clustcode = new ArrayList<>();
    ArrayList<String> towncode = new ArrayList<>();

    ArrayList<MasterSyncNewModel> list = new ArrayList<>();

    public ArrayList<Myjointworkclass> listItemjwnew = new ArrayList<>();

    ArrayList<String> feedbacktemplist = new ArrayList<String>();

    String strfeedbackid;
    String strtowncode = "";
    ArrayList<Myjointworkclass> listClassGroupsCollection;
    String jointworkid = "";
    public ArrayList<Myjointworkclass> listItem = new ArrayList<Myjointworkclass>();
    Map<String, ArrayList<Myjointworkclass>> mapStandardsAndGroups;
    ArrayList<String> listHeaderParent = new ArrayList<String>();
    Dcrdatas dcrdatas = Dcrdatas.getInstance();
    ArrayList<String> arr1 = new ArrayList<String>();
    ArrayList<String> arr2 = new ArrayList<String>();
    /**
     * Static counter shared across all instances of this fragment.
     * Static count of selected joint-work items, shared by every instance of this screen. The
     * submit and back checks treat 0 as nothing selected, so it must rise and fall together with
     * HomeActivity.listjointworkSELECTED.
     * Static and shared. getUserIds and getUserNames return "" while it is 0.
     */
    public static int i_count_che = 0;
    RelativeLayout relativeparent;
    ArrayList<String> worktype_list = new ArrayList<String>();
    ArrayList<String> worktype_listid = new ArrayList<String>();

    ArrayList<DCR_ProductListModel> pList = new ArrayList<DCR_ProductListModel>();
    ArrayList<DCR_InputModel> iList = new ArrayList<DCR_InputModel>();

    String strchemist = "", strhdq = "";
    String  curval = null;
    /**
     * Parallel lists: rename holds the new name for the file at the same index in uploadingfiles.
     * uploadingfiles and rename are paired by index: the current file name and the name it is
     * uploaded under. upcount holds one entry per upload that returned 200 or 201.
     */
    ArrayList<String> uploadingfiles = new ArrayList<>();
    ArrayList<String> rename = new ArrayList<>();
    ArrayList<Integer> upcount = new ArrayList<>();
    String imgfile = "";
    String KeyName = "";
    String str_sfcode = "";
    String strcode = "";
    Resources resources;
    EditText et_remaks;
    EditText et_unlisted_jntwrk;
    int TPFLAG = 1;
    int sync_count = 0;
    int mBatteryPercent = 0;

    int missedcall;
    /**
     * These two values only choose the exit destination in showalert.
     * tadidcall and missedcall together choose what happens after all uploads succeed. See the
     * branches in tag_Image.
     */
    int tadidcall;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL = 1;
    String workid = "";
    String storingdata = "";

    public static int Clust_status=0;
    /**
     * Static, so RCPA entries and the return-from-RCPA flag persist between fragment instances
     * until they are reset explicitly.
     * Static RCPA rows for this chemist call. Rows built in this class are one per competitor, and
     * the RCPA counter shows the list size.
     * Static, so this list outlives the fragment and is shared by every instance.
     * Public and static so other screens can fill it. It is cleared here only after a submit with
     * a network.
     * This is static, so the RCPA rows entered on other screens stay in it until the doctor-list
     * path clears it.
     * This list is static, so its contents outlive the fragment until one of the exit paths in
     * showalert clears it.
     */
    public static ArrayList<RcpaClassNew> rcpaArrayDcrChemist = new ArrayList<>();
    /**
     * Static, so the flag outlives this fragment being replaced. The back and submit handlers
     * reset it to false.
     */
    public static boolean backFromRcpa = false;

    ArrayList<String> editctrlid = new ArrayList<>();
    ArrayList<String> editactivity = new ArrayList<>();
    ArrayList<String> editcrtnlname = new ArrayList<>();
    ArrayList<String> editcrtncode = new ArrayList<>();
    ArrayList<String> editcrtnid = new ArrayList<>();
    ArrayList<String> mainid = new ArrayList<>();
    ArrayList<String> groupid = new ArrayList<>();
    ArrayList<String> jsondata = new ArrayList<>();
    ArrayList<String> dynamicscreendata = new ArrayList<>();
    public static final String checkin_status = "checkin_status";
    Location mlocation = null;
    double latitude;
    double longitude;
    ArrayList<String> cluster_list = new ArrayList<>();
    ArrayList<String> cluster_listid=new ArrayList<>();
    String  clustername ;

    String mAddress = "";
    cuslistadapter cuslistadapter;
    String selectedSession = "";
    //Session Data
    /**
     * Each session's "name" is shown in the field, and its "code" ("M" or "E") is what gets stored
     * in selectedSession.
     */
    String SessionDataList = "[{\"id\": \"1\",\"name\":\"Morning\",\"code\":\"M\"},{\"id\": \"2\",\"name\":\"Evening\",\"code\":\"E\"}]";
    ArrayList<JSONObject> SessionArrayList = new ArrayList<>();

    // Input filters that drop typed text found in the blocked character sets
    BlockedCharacters1 mBlock_1;
    /**
     * The set is captured when the fragment is constructed. Each filter reads its field on every
     * keystroke, so reassigning the field changes what is blocked.
     */
    public String blockCharacterSet_1 = (mBlock_1 = BlockedCharacters1.BLOCKED_CHARACTERS_1).BlockedValue;
    // Drops typed characters that appear in the blocked character sets
    /**
     * A chunk is dropped only when the whole typed or pasted text occurs inside the block set. For
     * example, "ab" is rejected only if "ab" appears as a substring of the set. Returning null
     * keeps the input unchanged.
     */
    private InputFilter filter_1 = (source, start, end, dest, dstart, dend) -> {
        // Only the inserted text is tested, as one string. A single typed character found in the
        // set is dropped by returning "", and null keeps the input. A pasted run of several
        // characters is dropped only if that exact run occurs in the set.
        if (source != null && blockCharacterSet_1.contains(("" + source))) {
            return "";
        }
        return null;
    };

    BlockedCharacters2 mBlock_2;
    public String blockCharacterSet_2 = (mBlock_2 = BlockedCharacters2.BLOCKED_CHARACTERS_2).BlockedValue;
    private InputFilter filter_2 = (source, start, end, dest, dstart, dend) -> {

        if (source != null && blockCharacterSet_2.contains(("" + source))) {
            return "";
        }
        return null;
    };

    /**
     * The list is cleared first so that repeated calls do not duplicate entries. On malformed
     * JSON, objects parsed before the error stay in the list, and the error is only logged.
     */
    private void ParseJsonSession(String data)
    {
        SessionArrayList.clear() ;
        try {
            JSONArray arr = new JSONArray(data);
            for (int j = 0; j < arr.length(); j++)
            {
                JSONObject obj= arr.getJSONObject(j);
                SessionArrayList.add(obj) ;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    public void ShowSession()
    {
        try
        {
            AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
            View view=getLayoutInflater().inflate(R.layout.singleselectionlist,null);
            builder.setView(view);
            RecyclerView cpsub=view.findViewById(R.id.dailogrv_list_mul);
            // This local variable hides the field of the same name. The field itself is never
            // assigned here.
            SingleOptionSelector cuslistadapter=new SingleOptionSelector(getActivity(),SessionArrayList) ;
            // The negative button acts as "Done". There is no separate confirm button.
            builder.setNegativeButton(getResources().getString(R.string.done), (dialog, id1) -> {
                try
                {
                   // The chosen row comes from the shared Dcrdatas.singleOptionselect index. If
                   // that index is out of range, the catch leaves both the field and
                   // selectedSession unchanged, and the dialog still closes.
                   JSONObject dataobj=SessionArrayList.get(Dcrdatas.singleOptionselect);
                    show_session.setText(dataobj.getString("name")) ;
                    selectedSession=dataobj.getString("code") ;
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                dialog.dismiss();
            });
            cpsub.setLayoutManager(new LinearLayoutManager(getActivity()));
            cpsub.setItemAnimator(new DefaultItemAnimator());
            cpsub.setAdapter(cuslistadapter);
            builder.create().show() ;
        } catch (Exception E)
        {
            E.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // GPS is enabled and a location is requested only when the geo check flag is "0". The
        // location call also needs fine-location permission.
        if(Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
            enableGPS();
            if (isFineLocationPermissionGranted())
                Dcrdatas.getlocation_status(getActivity());
        }

        // A missing setting reads as 0, so it counts as off. The warning screen opens when either
        // automatic time or automatic time zone is off. It reopens on every resume until both are
        // on.
        if(!isTimeAutomatic(getActivity())||!isTimeZoneAutomatic(getActivity())) {
            Log.d("onResume: ", "test2");
            Intent intent = new Intent(getActivity(), Mock_locationActivity.class);
            intent.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
            startActivity(intent);
        }
        actcount("1");
        // The chemist list reloads only when the shared flag is "1", compared ignoring case.
        if(Dcrdatas.ADD_Chemist.equalsIgnoreCase("1"))
        {
            chemist_data();
        }
    }

    public static boolean isTimeAutomatic(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "auto_time", 0) == 1;
    }

    public boolean isTimeZoneAutomatic(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "auto_time_zone", 0) == 1;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // This keeps the saved bundle non-empty. The key and value are only a marker and are never
        // read in this class.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

















    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_chemistscreen, container, false);
        // The window pans instead of resizing when the keyboard opens, so the layout keeps its
        // size while the focused field stays visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The language code comes from the "Preference" file, and English is used when it is
        // unset. All texts fetched through resources follow that locale.
        SharedPreferences shared = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String lang = (shared.getString("language_string", ""));

        if (!lang.equals("")) {
            Log.d("conflang", lang);
            selected(lang);
            Context = LocaleHelper.setLocale(getActivity(), lang);
            resources = Context.getResources();
        } else {
            Log.d("conflang", "1231213");

            selected("en");
            Context = LocaleHelper.setLocale(getActivity(), "en");
            resources = Context.getResources();

        }

        SQLite = new SQLite(getActivity());
        fencingDataClass = new FencingDataClass(getActivity());
        ll_tool=view.findViewById(R.id.toolbarheadchemist);
        btn_chemist = (Button) view.findViewById(R.id.chemist_submit);
        tadidcall = Dcrdatas.getInstance().getTagId();

        missedcall = Dcrdatas.getInstance().getMissed_intent_id();
        // Hides the host activity's static toolbar; this screen has its own header.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        Log.d("Valuechemist", tadidcall + ", " + missedcall);

        Commonclass.typedata = 2;

        progressBar = (ProgressBar) view.findViewById(R.id.progress_hq);
        et_chemistpob = (EditText) view.findViewById(R.id.et_chemist_pob);
        et_remaks = (EditText) view.findViewById(R.id.et_feedback);
        temp_che = (LinearLayout) view.findViewById(R.id.temp_che);
        productframe = (FrameLayout) view.findViewById(R.id.productlist);
        inputframe = (FrameLayout) view.findViewById(R.id.inputlist);

        et_spinhq = (EditText) view.findViewById(R.id.showhq);
        et_spinche = (EditText) view.findViewById(R.id.showche);
        et_spinfeed = (EditText) view.findViewById(R.id.showfeedche);

        iv_back = (ImageView) view.findViewById(R.id.back_btnche);

        cardpob = (CardView) view.findViewById(R.id.card_pob_che);
        cardinput = (CardView) view.findViewById(R.id.cardinputche);
        cardproduct = (CardView) view.findViewById(R.id.cardproche);
        tv_rcpacount = (TextView) view.findViewById(R.id.rcpacountche);
        tv_activitycount = (TextView) view.findViewById(R.id.objcountdcr);
        cardrcpa = (CardView) view.findViewById(R.id.cardrcpa);
        cardevent = (CardView) view.findViewById(R.id.cardeventdoc);
        r1_rcpa = (RelativeLayout) view.findViewById(R.id.ll_rcpache);
        rl_event = (RelativeLayout) view.findViewById(R.id.ll_docevent);
        cardjointwork = (CardView) view.findViewById(R.id.card_jointwork_che);
        cardfeedback = (CardView) view.findViewById(R.id.card_feedback_che);
        cardremarks = (CardView) view.findViewById(R.id.car_remarks_che);
        cardhdq = (CardView) view.findViewById(R.id.cardhq);

        tv_proname = (TextView) view.findViewById(R.id.tv_che_proname);
        tv_proname.setText(Shared_Preference_Common.getChm_Product_captionFromSP(getActivity()));

        tv_procount = (TextView) view.findViewById(R.id.procountche);
        tv_inputcount = (TextView) view.findViewById(R.id.inputcountche);
        rl_pro = (RelativeLayout) view.findViewById(R.id.ll_productche);
        rl_input = (RelativeLayout) view.findViewById(R.id.ll_inche);
        rl_submit = (RelativeLayout) view.findViewById(R.id.linear_chemist_bottom);

        tv_input = (TextView) view.findViewById(R.id.tv_inputche);
        iv_arrow = (ImageView) view.findViewById(R.id.che_arrow);
        toolbarcap = (TextView) view.findViewById(R.id.toolbar_title);
        chmcap = (TextView) view.findViewById(R.id.chm_caption);
        newcap = (TextView) view.findViewById(R.id.new_caption);
        cardtre = (CardView) view.findViewById(R.id.cardtre);
        relativeparent = (RelativeLayout) view.findViewById(R.id.relativeparent);
        lladdnewtag_che = (LinearLayout) view.findViewById(R.id.addnewtag_che);
        dcr_refresh = (ImageView) view.findViewById(R.id.dcr_refresh);
        cap_pob = (TextView) view.findViewById(R.id.cap_pob);
        card_cluster = (CardView) view.findViewById(R.id.card_cluster);
        et_cluster = (EditText) view.findViewById(R.id.et_cluster);
        progress_load_cluster = (ProgressBar) view.findViewById(R.id.progress_load_cluster);
        iv_currentloc=(ImageView)view.findViewById(R.id.iv_currentloc);

        //Session and Unlisted joint work
        card_session = (CardView) view.findViewById(R.id.card_session);
        show_session = (EditText) view.findViewById(R.id.show_session);
        img_spin_session = (ImageView) view.findViewById(R.id.img_spin_session);

        card_unlisted_jntwrk = (CardView) view.findViewById(R.id.card_unlisted_jntwrk);
        et_unlisted_jntwrk = (EditText) view.findViewById(R.id.et_unlisted_jntwrk);

        cap_pob.setText(Shared_Preference_Common.getchm_pob_cap(getActivity()));

        findViews(relativeparent);
        btn_chemist.setEnabled(true);
        SQLite = new SQLite(getActivity());
        Cursor cursor = SQLite.FetchLoginDetails();

        // The character filters run before the length limits: at most 7 characters for POB and 100
        // for unlisted joint work.
        et_chemistpob.setFilters(new InputFilter[]{filter_1, new InputFilter.LengthFilter(7)});
        et_unlisted_jntwrk.setFilters(new InputFilter[]{filter_2, new InputFilter.LengthFilter(100)});

        // Only the first login row is read, and the cursor is closed before parsing.
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();

        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();

        // Every CustomerMeList.get(0) below depends on this parse, so a login row holding a
        // non-empty list must exist before this screen opens. With no row, curval stays null and
        // Gson returns null.
        CustomerMeList = gson.fromJson(curval, type);

        //Session and jnwrk
        if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
            // Setup "0" shows the session and unlisted joint-work fields and fills them from
            // Dcrdatas. The texts are set before the TextWatchers below are attached, so restoring
            // them does not write back into Dcrdatas.
            card_session.setVisibility(View.VISIBLE);
            card_unlisted_jntwrk.setVisibility(View.VISIBLE);
            if (!Dcrdatas.getInstance().DCRSession.equals("")) {
                show_session.setText(Dcrdatas.getInstance().DCRSession);
            } else {
                show_session.setText("");
            }
            if (!Dcrdatas.getInstance().DCRUnlistJointWrk.equals("")) {
                et_unlisted_jntwrk.setText(Dcrdatas.getInstance().DCRUnlistJointWrk);
            } else {
                et_unlisted_jntwrk.setText("");
            }
            ParseJsonSession(SessionDataList);
        } else {
            card_session.setVisibility(View.GONE);
            card_unlisted_jntwrk.setVisibility(View.GONE);
        }

        show_session.setOnClickListener(view1 -> {
            ShowSession();
        });

        //Session onchage
        show_session.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Apostrophes are removed from the stored copy only; the field still shows them.
                Dcrdatas.getInstance().DCRSession = show_session.getText().toString().replaceAll("'", "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //unlisted jnwrk onchage
        et_unlisted_jntwrk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Apostrophes are removed from the stored copy only; the field still shows them.
                Dcrdatas.getInstance().DCRUnlistJointWrk = et_unlisted_jntwrk.getText().toString().replaceAll("'", "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        lladdnewtag_che.setOnClickListener(view1 -> {
            Intent intent = new Intent(getActivity(), AddChemistActivity.class);
            startActivity(intent);
        });

        // The current-location icon appears only when geofencing is set to "1" and missedcall is 6
        // with tadidcall 2.
        if (Shared_Preference_Common.getgeofencingcheFromSP(getActivity()).equalsIgnoreCase("1") && tadidcall == 2 && missedcall == 6) {
            iv_currentloc.setVisibility(View.VISIBLE);
        } else {
            iv_currentloc.setVisibility(View.GONE);
        }

        iv_currentloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tooltip is built once, with the location held at the first tap. Later taps
                // only toggle it, so its text is not refreshed.
                if (mTooltip == null) {
                    Spanned ss = Html.fromHtml("<font color='black'> Latitude: " + Dcrdatas.getInstance().Loc_Lat_Pop + ", Longitude: " + Dcrdatas.getInstance().Loc_Long_Pop + "<br><br>" + Dcrdatas.getInstance().Loc_Addr_Pop + "</font>" +
                            "<br><br><font color='grey'><medium>Dismiss</medium></font>");
                    mTooltip = new Tooltip.Builder(iv_currentloc, R.style.Tooltip)
                            .setDismissOnClick(true)
                            .setGravity(Gravity.BOTTOM)
                            .setText(ss)
                            .show();


                } else {
                    if (mTooltip.isShowing()) {
                        mTooltip.dismiss();
                    } else {
                        mTooltip.show();
                    }
                }
            }
        });

        // If either automatic time or automatic time zone is off, a warning screen is opened.
        // Setup continues here either way.
        if (!isTimeAutomatic(getActivity()) || !isTimeZoneAutomatic(getActivity())) {

            Log.d("onResume: ", "test2");

            Intent intent = new Intent(getActivity(), Mock_locationActivity.class);
            intent.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
            startActivity(intent);

        }

        cardtre.setVisibility(View.GONE);
        // "1" shows the activity card and "2" hides it. Any other value leaves it hidden and calls
        // dynamicactivity() when the activity setting is "0".
        String need=Shared_Preference_Common.getactivity_need(getActivity());
        if (need.equalsIgnoreCase("1")){
            cardtre.setVisibility(View.VISIBLE);
        }else if (need.equalsIgnoreCase("2")){
            cardtre.setVisibility(View.GONE);
        }else {
            if (Shared_Preference_Common.getSp_ActivityNeedFromSP(getActivity()).equalsIgnoreCase("0")) {
                dynamicactivity();
            }
        }

        cardtre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A chemist must be chosen first. The dynamic activity screen receives the current
                // cheid and name.
                if (et_spinche.getText().toString().equals("") ) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+Shared_Preference_Common.getChmCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intent = new Intent(getActivity(), Dynamicchemistscrn.class);
                    intent.putExtra("cheid", dcrdatas.cheid);
                    intent.putExtra("chename",dcrdatas.DCRCustName);
                    startActivity(intent);
                }
            }
        });


        Log.d("missedcall", missedcall + "  " + tadidcall);

        // Missed call 6 with tag 2 is the only editable mode: the chemist picker, submit bar and
        // arrow are shown. Add-new depends on designation: "MR" users follow the entry-form
        // setting, others the manager setting, and "0" shows it.
        if (missedcall == 6 && tadidcall == 2) {
            et_spinche.setEnabled(true);
            rl_submit.setVisibility(View.VISIBLE);
            iv_arrow.setVisibility(View.VISIBLE);
            if (Shared_Preference_Common.getentryFormNeed(getActivity()).equalsIgnoreCase("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                lladdnewtag_che.setVisibility(View.VISIBLE);
            } else if (Shared_Preference_Common.getentryFormMgr(getActivity()).equalsIgnoreCase("0") && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                lladdnewtag_che.setVisibility(View.VISIBLE);
            } else {
                lladdnewtag_che.setVisibility(View.GONE);
            }
        } else if (missedcall == 2 && tadidcall == 2) {
            // Missed call 2 with tag 2 restores a call read-only, with no submit bar, chemist
            // picker, add-new, HQ or refresh.
            rl_submit.setVisibility(View.GONE);
            et_spinche.setEnabled(false);
            iv_arrow.setVisibility(View.GONE);
            lladdnewtag_che.setVisibility(View.GONE);
            cardhdq.setVisibility(View.GONE);
            dcr_refresh.setVisibility(View.GONE);

        } else {
            // Any other mode is read-only as well, but leaves the submit bar as laid out.
            et_spinche.setEnabled(false);
            iv_arrow.setVisibility(View.GONE);
            lladdnewtag_che.setVisibility(View.GONE);
            cardhdq.setVisibility(View.GONE);
            dcr_refresh.setVisibility(View.GONE);
        }

        // Intent_value 1 brings the submit bar back, even in the read-only modes.
        if (Dcrdatas.getInstance().Intent_value == 1) {
            rl_submit.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.getChmSrtNd(getActivity()).equals("0")) {
            btn_chemist.setText(resources.getString(R.string.submit) + " / " + resources.getString(R.string.checkout));
            // In check-in/out mode, a new 6/2 call with no stored chemist name starts with
            // DCRCustName cleared.
            if (dcrdatas.DCRChmName.equalsIgnoreCase("")) {
                if (missedcall == 6 && tadidcall == 2) {
                    dcrdatas.DCRCustName = "";
                }
            }
        } else {
            btn_chemist.setText(resources.getString(R.string.submit));
        }

        // A checked-in chemist name locks the chemist field to that name.
        if (Shared_Preference_Common.getChmSrtNd(getActivity()).equals("0") && !Shared_Preference_Common.getCheckindcr_docname(getActivity()).equals("")) {
            et_spinche.setEnabled(false);
            et_spinche.setText(Shared_Preference_Common.getCheckindcr_docname(requireActivity()));
        }

        // With setup "0" this overrides the add-new visibility chosen above in every mode,
        // including the read-only ones.
        if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equals("0")) {
            if (Shared_Preference_Common.getentryFormNeed(getActivity()).equalsIgnoreCase("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                lladdnewtag_che.setVisibility(View.VISIBLE);
            } else if (Shared_Preference_Common.getentryFormMgr(getActivity()).equalsIgnoreCase("0") && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                lladdnewtag_che.setVisibility(View.VISIBLE);
            } else {
                lladdnewtag_che.setVisibility(View.GONE);
            }

        }
        expListView = (ExpandableListView) view.findViewById(R.id.lvExp);

        if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
            enableGPS();
        }

        // For these card settings "1" hides the card and any other value shows it. The event card
        // below works the other way and is shown only for "0".
        if (Shared_Preference_Common.getChm_Pob_NeedFromSP(getActivity()).equals("1")) {
            cardpob.setVisibility(View.GONE);
        } else {
            cardpob.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.geChm_jointwork_NeedFromSP(getActivity()).equals("1")) {
            cardjointwork.setVisibility(View.GONE);
        } else {
            cardjointwork.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.getCPNeedFromSP(getActivity()).equals("1")) {
            cardproduct.setVisibility(View.GONE);
        } else {
            cardproduct.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.getCINeedFromSP(getActivity()).equals("1")) {
            cardinput.setVisibility(View.GONE);
        } else {
            cardinput.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.getsp_Chm_RCPA_Need(getActivity()).equals("1")) {
            cardrcpa.setVisibility(View.GONE);
        } else {
            cardrcpa.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.getCFNeedFromSP(getActivity()).equals("1")) {
            cardfeedback.setVisibility(View.GONE);
        } else {
            cardfeedback.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.getceneed(getActivity()).equals("0")) {
            cardevent.setVisibility(View.VISIBLE);
        } else {
            cardevent.setVisibility(View.GONE);
        }

        tv_input.setText(Shared_Preference_Common.getChm_Input_captionFromSP(getActivity()));

        toolbarcap.setText(Shared_Preference_Common.getChmCapFromSP(getActivity()));
        chmcap.setText(Shared_Preference_Common.getChmCapFromSP(getActivity()));
        newcap.setText(Shared_Preference_Common.getChmCapFromSP(getActivity()));
        et_spinche.setHint(resources.getString(R.string.select)+" " + Shared_Preference_Common.getChmCapFromSP(getActivity()));


        String cluster = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        // Missing, empty and the text "null" all count as no data. A single empty placeholder
        // keeps the list non-empty. The same rule is applied to every master read below.
        if (cluster != null && !cluster.isEmpty() && !cluster.equals("null")) {

            parseJsonDataclust(getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity())));
        } else {
            clustcode.add("");
            towncode.add("");
        }

        Log.d("Dceche", Dcrdatas.getInstance().DCRSFMR);
        Log.d("trandetailcode11", Dcrdatas.getInstance().trandetailcode);

        // In sequential DCR for a new entry, the cluster and HQ cards are hidden, and MR users get
        // the cluster list loaded for the chemist picker.
        if (Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equals("0")
                && Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
            card_cluster.setVisibility(View.GONE);

            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                cardhdq.setVisibility(View.GONE);

            } else {
                if (CustomerMeList.get(0).getDesigCode().equals("MR")) {
                    cardhdq.setVisibility(View.GONE);


                    String cluster_che= getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                    Log.d("clustspin_list22", cluster_che);
                    if (cluster_che != null && !cluster_che.isEmpty() && !cluster_che.equals("null")) {

                        parseJsonDatacluster(cluster_che);
                    } else {
                        cluster_list.add("");
                        cluster_listid.add("");

                    }

                }

            }
        }
        if (Shared_Preference_Common.getChmSrtNd(getActivity()).equals("0") && !Shared_Preference_Common.getCheckindcr_docname(getActivity()).equals("")) {
            et_spinche.setEnabled(false);
            et_spinche.setText(Shared_Preference_Common.getCheckindcr_docname(getActivity()));
        }

        // Runs after the check-in blocks. When DCRCustName is set, the field shows DCRChmName and
        // is locked. Otherwise it is cleared, including any checked-in name set above, and its
        // enabled state is left as it was.
        if (!dcrdatas.DCRCustName.equals("")) {
            et_spinche.setText(dcrdatas.DCRChmName);
            et_spinche.setEnabled(false);
        } else {
            et_spinche.setText("");
        }

        String headquatercode= getvalues("headquaters_master");
        strhdq = headquatercode;
        if (headquatercode != null && !headquatercode.isEmpty() && !strhdq.equals("null")) {
            Log.d("hospital_master", getvalues("headquaters_master"));
            parseJsonData_hq(strhdq);
        } else {
            hq_list1.add("");
        }

        Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

        // Modes 6/2 and 2/2 list the signed-in user's chemists. Otherwise a non-MR user lists the
        // chemists of the MR held in DCRSFMR.
        if (missedcall == 6 && tadidcall == 2) {
            strchemist = fencingDataClass.mergeMethod_str_chemist(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        } else if (missedcall == 2 && tadidcall == 2) {
            strchemist = fencingDataClass.mergeMethod_str_chemist(Shared_Preference_Common.getsfcodeFromSP(getActivity()));

        } else {
            Log.d("DCRSFMR", Dcrdatas.getInstance().DCRSFMR);
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                strchemist = fencingDataClass.mergeMethod_str_chemist(Dcrdatas.getInstance().DCRSFMR);
            } else {
                strchemist = fencingDataClass.mergeMethod_str_chemist(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            }
        }


        // The fence is measured from the device's position: with none held yet, the list waits
        // for a fix, as on the stockist screen.
        if (missedcall == 6 && tadidcall == 2 && !Shared_Preference_Common.getTBaseFromSP(getActivity()).equals("0") && Shared_Preference_Common.getgeofencingcheFromSP(getActivity()).equals("1")
                && (Dcrdatas.dcr_latitude.equals("") || Dcrdatas.dcr_latitude.equals("0.0") || Dcrdatas.dcr_longitute.equals("") || Dcrdatas.dcr_longitute.equals("0.0"))) {
            DoctorFragment.locate(getActivity(), true, (lat, lng, addr) -> {
                if (isAdded()) chemistlist(strchemist);
            }, () -> {
            });
        } else {
            chemistlist(strchemist);
        }


        String templatereport= getvalues("report_template_master");
        if (templatereport != null && !templatereport.isEmpty() && !templatereport.equals("null")) {

            parseJsonDatafeedbackreport(getvalues("report_template_master"));
        } else {
            feedbackreportlist.add("");
            feedbackreportlistid.add("");
        }

        String no_templatereport= getvalues("nonreport_template_master");
        if (no_templatereport != null && !no_templatereport.isEmpty() && !no_templatereport.equals("null")) {

            parseJsonDatafeedbacktemp(no_templatereport);
        } else {
            feedbacktemplist.add("No value found");
        }


        //bind chemistname to id
        if (!dcrdatas.DCRCustName.equals("")) {
            // A non-empty trandetailcode replaces cheid before matching. The whole list is
            // scanned, so with duplicate ids the last match sets the name and town. An entry
            // missing a key is logged and skipped.
            if (!Dcrdatas.getInstance().trandetailcode.equalsIgnoreCase("")) {
                dcrdatas.cheid = Dcrdatas.getInstance().trandetailcode;
            }
            for (int i = 0; i < chemistlistnew.size(); i++) {
                JSONObject jsonObject_DCRChmName = chemistlistnew.get(i);
                try {
                    if (dcrdatas.cheid.equalsIgnoreCase(jsonObject_DCRChmName.getString("id"))) {
                        dcrdatas.DCRCustName = jsonObject_DCRChmName.getString("name");
                        dcrdatas.town_code = jsonObject_DCRChmName.getString("town_code");
                        dcrdatas.town_name = jsonObject_DCRChmName.getString("town_name");


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        //bind values
        if (missedcall == 2 && tadidcall == 2) {

            // Missed calls take the name and id from the missed-call fields. Only the
            // HomeActivity.missedchelist entry with the same call id is restored.
            et_spinche.setText(dcrdatas.doc_missed_name);
            dcrdatas.cheid = dcrdatas.missed_custid;
            if (HomeActivity.missedchelist.size() != 0) {
                for (int i = 0; i < HomeActivity.missedchelist.size(); i++) {
                    if (HomeActivity.missedchelist.get(i).getCall_id().equals(dcrdatas.missed_custid)) {
                        Log.d("misseddoclistnew", HomeActivity.missedchelist.size() + "," + HomeActivity.missedchelist.get(i).getCall_jsonarray());
                        try {
                            // The saved call is a JSON array read by position. Slot 0 holds
                            // Activity_Report_APP, 1 Activity_Chemist_Report, 2
                            // Activity_POB_Report, 3 Activity_Chm_Sample_Report and 5
                            // Dynamic_Activity_App. A missing slot or key throws JSONException,
                            // which is caught at the end of this try, and every later restore step
                            // for this call is skipped.
                            JSONArray jsonArray = new JSONArray(HomeActivity.missedchelist.get(i).getCall_jsonarray());
                            JSONObject jsonObject_Act = jsonArray.getJSONObject(0);
                            Log.d("Jsonobj", jsonObject_Act.toString());
                            JSONObject jsonObject_name = jsonObject_Act.getJSONObject("Activity_Report_APP");

                            String Daywise_Remarks = jsonObject_name.getString("Daywise_Remarks");
                            // Saved values win, and the in-memory Dcrdatas value is the fallback
                            // when the saved one is empty.
                            if (!Daywise_Remarks.equals("")) {
                                et_remaks.setText(Daywise_Remarks);
                            } else {
                                et_remaks.setText(Dcrdatas.getInstance().DCRRemarks);
                            }

                            String rx_t = jsonObject_name.getString("rx_t");
                            // rx_t is an id, and its text is looked up at the matching position in
                            // feedbackreportlistid. No match leaves the field unchanged.
                            if (!rx_t.equals("")) {
                                for (int j = 0; j < feedbackreportlistid.size(); j++) {
                                    if (feedbackreportlistid.get(j).equals(rx_t)) {
                                        String feedbacktext = feedbackreportlist.get(j);
                                        et_spinfeed.setText(feedbacktext);

                                    }
                                }
                            } else {
                                et_spinfeed.setText(Dcrdatas.getInstance().DCRFeedback);
                            }


                            JSONObject jsonObject_SubAct = jsonArray.getJSONObject(1);
                            Log.d("Jsonobj", jsonObject_SubAct.toString());

                            JSONObject jsonObject_subname = jsonObject_SubAct.getJSONObject("Activity_Chemist_Report");

                            String Chemist_POB = jsonObject_subname.getString("Chemist_POB");
                            if (!Chemist_POB.equals("")) {
                                et_chemistpob.setText(Chemist_POB);
                            } else {
                                et_chemistpob.setText(Dcrdatas.getInstance().DCRPOB);
                            }

                            if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {

                                // The session codes "M" and "E" match SessionDataList, and the
                                // field shows the matching name.
                                if (jsonObject_subname.getString("session").equalsIgnoreCase("M")) {
                                    show_session.setText("Morning");
                                    selectedSession = "M";
                                } else if (jsonObject_subname.getString("session").equalsIgnoreCase("E")) {
                                    show_session.setText("Evening");
                                    selectedSession = "E";
                                } else {
                                    if (Dcrdatas.getInstance().DCRSession.equalsIgnoreCase("")) {
                                        if (Dcrdatas.getInstance().DCRSession.equalsIgnoreCase("M")) {
                                            selectedSession = "M";
                                            show_session.setText("Morning");
                                        } else if (Dcrdatas.getInstance().DCRSession.equalsIgnoreCase("E")) {
                                            selectedSession = "E";
                                            show_session.setText("Evening");
                                        }
                                    }
                                }

                                et_unlisted_jntwrk.setText(jsonObject_subname.getString("unlst_jointwork"));

                            }

                            String jointwork = jsonObject_subname.getString("Worked_With");
                            Log.d("jointwork1", jointwork);

                            if (!jointwork.equals("")) {
                                try {
                                    String salesforcejointwork = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                                    if (salesforcejointwork != null && !salesforcejointwork.isEmpty() && !salesforcejointwork.equals("null")) {
                                        parseJsonDatajointworknew(salesforcejointwork);

                                    } else {

                                        // Without a salesforce master, a single unselected
                                        // Independent entry with the user's code is the only match
                                        // candidate.
                                        String SFTypeAdd = CustomerMeList.get(0).getSFCode();
                                        String names = getResources().getString(R.string.independent);
                                        Myjointworkclass groupItem1 = new Myjointworkclass(SFTypeAdd, names, false);
                                        listItemjwnew.add(groupItem1);
                                    }
                                    Log.d("jointwork111", jointwork);
                                    // Saved joint-work ids are separated by "$$". Turning that
                                    // into commas lets one split handle both forms. Example:
                                    // "A1$$A2$$" becomes "A1,A2,", which splits to ["A1", "A2"]
                                    // because String.split drops trailing empty strings.
                                    jointwork = jointwork.replace("$$", ",");
                                    Log.d("NEW STRING", jointwork);
                                    splittedcode = jointwork.split(",");
                                    arr1.clear();


                                    for (String item : splittedcode) {
                                        arr1.add(item);
                                        Log.d("jointworkcode", item + "\n" + arr1.size());
                                    }

                                    Log.d("Myjointworkclass123", String.valueOf(arr1.size()));
                                    Log.d("listItemjwnew", String.valueOf(listItemjwnew.size()));

                                    if (arr1.size() > 0) {
                                        arr2.clear();
                                        String jointworkid = "";

                                        // The master list is the outer loop here, so restored
                                        // joint-work items come out in master-list order, not in
                                        // saved order. Saved ids that are not in the master list
                                        // are dropped.
                                        for (int i1 = 0; i1 < listItemjwnew.size(); i1++) {

                                            for (int i11 = 0; i11 < arr1.size(); i11++) {
                                                Log.d("listItemjwnew", listItemjwnew.get(i1).getJointworkname() + "  " + listItemjwnew.get(i1).getJointworkid() + "  " + listItemjwnew.size());

                                                if (listItemjwnew.get(i1).getJointworkid().equals(arr1.get(i11))) {
                                                    Log.d("workcode111", listItemjwnew.get(i1).getJointworkid() + " " + arr1.get(i11));

                                                    // The ids accepted so far are kept as "id1,id2,". A
                                                    // leading comma is added so every id is wrapped in
                                                    // commas and the search matches whole ids only.
                                                    // Example: with "A1,A12," the text searched is
                                                    // ",A1,A12,". ",A1," is found at 0 and skipped;
                                                    // ",A2," returns -1 and is added. Each id is kept
                                                    // once even when listItemjwnew or the saved string
                                                    // holds it twice.
                                                    String option_Selected = "," + jointworkid;
                                                    boolean addpts = false;
                                                    int points = option_Selected.indexOf("," + listItemjwnew.get(i1).getJointworkid() + ",");
                                                    if (points < 0) {
                                                        addpts = true;
                                                    } else {
                                                        addpts = false;
                                                    }
                                                    if (addpts) {
                                                        String getmyvalues = listItemjwnew.get(i1).getJointworkname();
                                                        arr2.add(getmyvalues);
                                                        Myjointworkclass groupItem = new Myjointworkclass(arr1.get(i11), getmyvalues, true);
                                                        TodayCallListDetails.listItemdoc11.add(groupItem);
                                                        jointworkid = jointworkid + listItemjwnew.get(i1).getJointworkid() + ",";
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    for (int i12 = 0; i12 < TodayCallListDetails.listItemdoc11.size(); i12++) {
                                        Log.d("listItemjwnew", TodayCallListDetails.listItemdoc11.get(i12).getJointworkname() + "  " + TodayCallListDetails.listItemdoc11.get(i12).getJointworkid() + "  " + TodayCallListDetails.listItemdoc11.size());
                                    }
                                    HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
                                } catch (Exception e) {
                                    Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong)+ e.getMessage(), Toast.LENGTH_SHORT).show();
                                    Log.d("Item Detailsinput1", e.getMessage());

                                }
                            }

                            JSONObject jsonObject_pro = jsonArray.getJSONObject(2);
                            Log.d("Jsonobj2", jsonObject_pro.toString());
                            JSONArray Activity_POB_Report = jsonObject_pro.getJSONArray("Activity_POB_Report");
                            // The count shown is the raw array length, taken before empty entries
                            // and "-1" codes are skipped. It may be replaced by the list size
                            // further down.
                            String count_pro = String.valueOf(Activity_POB_Report.length());

                            tv_procount.setText(count_pro);

                            pList.clear();

                            for (int i13 = 0; i13 < Activity_POB_Report.length(); i13++) {
                                JSONObject json_objects;
                                json_objects = Activity_POB_Report.getJSONObject(i13);
                                if (json_objects.length() > 0) {

                                    String productname = json_objects.getString("product_Name");
                                    String pr_id = json_objects.getString("product_code");
                                    String qty = json_objects.getString("Qty");
                                    String sampleqty = json_objects.getString("Product_Sample_Qty");
                                    // A product code of "-1" is not restored as a selected
                                    // product.
                                    if (!pr_id.equals("-1")) {
                                        DCR_ProductListModel model = new DCR_ProductListModel();
                                        model.setProductid(pr_id);
                                        model.setProductname(productname);
                                        model.setProductsamle(sampleqty);
                                        model.setProductrxqty(qty);
                                        model.setChecked(true);
                                        pList.add(model);
                                    }
                                }
                            }

                            TodayCallListDetails.arrprocount.clear();
                            TodayCallListDetails.arrprocount.addAll(pList);


                            JSONObject jsonObject_input = jsonArray.getJSONObject(3);
                            Log.d("Jsonobj3", jsonObject_input.toString());

                            JSONArray Activity_Chm_Sample_Report = jsonObject_input.getJSONArray("Activity_Chm_Sample_Report");
                            String count_input = String.valueOf(Activity_Chm_Sample_Report.length());
                            tv_inputcount.setText(count_input);
                            Log.d("incount", count_input);
                            iList.clear();
                            for (int i14 = 0; i14 < Activity_Chm_Sample_Report.length(); i14++) {
                                JSONObject json_objects = Activity_Chm_Sample_Report.getJSONObject(i14);
                                if (json_objects.length() > 0) {
                                    String iname = json_objects.getString("Gift_Name");
                                    String id = json_objects.getString("Gift_Code");
                                    String qty = json_objects.getString("Gift_Qty");
                                    // An input code of "-1" is not restored as a selected input.
                                    if (!id.equals("-1")) {
                                        DCR_InputModel model = new DCR_InputModel();
                                        model.setChecked(true);
                                        model.setinputid(id);
                                        model.setinputname(iname);
                                        model.setinputrxqty(qty);
                                        model.setMainInput(qty);
                                        iList.add(model);
                                    }
                                }
                            }
                            TodayCallListDetails.arrinputcount.clear();
                            TodayCallListDetails.arrinputcount.addAll(iList);


                            //übernahme für Rcpa
                            if (Shared_Preference_Common.getrcpaneedFromSP(requireActivity()).equals("0") && Dcrdatas.getInstance().getMissed_intent_id() == 1 && Dcrdatas.getInstance().getTagId() == 1 && Dcrdatas.getInstance().Rcpa_intentmiss.equalsIgnoreCase("0")) {
                                // The raw ChemistRCPAEntry string is stored before it is parsed.
                                // Any failure here is swallowed. A failure before the clear leaves
                                // the old rows in place; one after it keeps only the rows added so
                                // far.
                                try {

                                    JSONObject jsonObject_rcpa = jsonObject_SubAct.getJSONObject("Activity_Chemist_Report");
                                    String rcpajsonarray = jsonObject_rcpa.getString("ChemistRCPAEntry");

                                    Shared_Preference_Common.putDocrcpamiseddDetails(requireActivity(), rcpajsonarray);
                                    rcpaArrayDcrChemist.clear();
                                    {


                                        JSONArray jsonArray_one = new JSONArray(rcpajsonarray);
                                        for (int j = 0; j < jsonArray_one.length(); j++) {
                                            JSONObject jsonObject_parent = jsonArray_one.getJSONObject(j);
                                            String rcpa_comp = jsonObject_parent.getString("RcpaComp");
                                            JSONArray jsonArray_Comp = new JSONArray(rcpa_comp);
                                            for (int k = 0; k < jsonArray_Comp.length(); k++) {
                                                RcpaClassNew rcpaClassNew = new RcpaClassNew();
                                                JSONObject jsonObject_child = jsonArray_Comp.getJSONObject(k);
                                                rcpaClassNew.setDoctorName(jsonObject_parent.getString("DrName"));
                                                rcpaClassNew.setDoctorId(jsonObject_parent.getString("DrCode"));

                                                rcpaClassNew.setChemistName(jsonObject_parent.getString("ChmName"));
                                                rcpaClassNew.setChemistId(jsonObject_parent.getString("ChmCode"));


                                                rcpaClassNew.setChemistProductId(jsonObject_parent.getString("OPCode"));
                                                rcpaClassNew.setChemistProductName(jsonObject_parent.getString("OPName"));
                                                rcpaClassNew.setChemistQuantity(jsonObject_parent.getString("OPQty"));
                                                rcpaClassNew.setOurProductRate(jsonObject_parent.getString("OPRate"));

                                                rcpaClassNew.setCompetitorBrandId(jsonObject_child.getString("CompCode"));
                                                rcpaClassNew.setCompetitorBrandName(jsonObject_child.getString("CompName"));
                                                rcpaClassNew.setCompetitorProductId(jsonObject_child.getString("CompPCode"));
                                                rcpaClassNew.setCompetitorProduct(jsonObject_child.getString("CompPName"));
                                                rcpaClassNew.setCompetitorQuantity(jsonObject_child.getString("CPQty"));
                                                rcpaClassNew.setCompetitorRate(jsonObject_child.getString("CPRate"));
                                                // Each saved RCPA entry is flattened to one row per
                                                // competitor, and the entry's doctor, chemist and
                                                // own-product fields are repeated on each row. The
                                                // first row of an entry gets type 0 and the rest
                                                // type 1. Example: an entry with three competitors
                                                // gives rows typed 0, 1, 1. An entry with no
                                                // competitors adds no rows.
                                                if (k == 0) {
                                                    rcpaClassNew.setType(0);
                                                } else {
                                                    rcpaClassNew.setType(1);
                                                }
                                                rcpaArrayDcrChemist.add(rcpaClassNew);
                                            }
                                        }
                                    }
                                } catch (Exception e) {

                                }
                            }

                            // The key is searched for in the whole array text, so its presence
                            // anywhere switches to reading slot 5 by position. Only the first
                            // activity object found there is kept.
                            if (jsonArray.toString().contains("Dynamic_Activity_App")) {
                                JSONObject jsonObject_activity = jsonArray.getJSONObject(5);
                                JSONArray jsonObject_actname = jsonObject_activity.getJSONArray("Dynamic_Activity_App");
                                JSONObject json_activity = jsonObject_actname.getJSONObject(0);
                                // Stored under "jsondatakey" in the "mypref" preferences as the
                                // activity object's JSON followed by "~". commit() writes
                                // synchronously, before actcount("3") runs.
                                String jsondatakey = json_activity.toString() + "~";
                                SharedPreferences csharedPreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = csharedPreferences.edit();
                                editor.putString("jsondatakey", jsondatakey);
                                editor.commit();
                                actcount("3");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            if (!Dcrdatas.getInstance().DCr_headquaters.equals("")) {
                et_spinhq.setText(dcrdatas.DCr_headquaters);
            }

            if (!dcrdatas.DCRCustName.equals("")) {
                et_spinche.setText(dcrdatas.DCRCustName);
            } else {
                et_spinche.setText("");
            }


            if (!dcrdatas.DCRPOB.equals("")) {
                et_chemistpob.setText(dcrdatas.DCRPOB);
            } else {
                et_chemistpob.setText("");
            }

            if (!dcrdatas.DCRFeedback.equals("")) {
                et_spinfeed.setText(dcrdatas.DCRFeedback);

            } else {
                et_spinfeed.setText("");
            }

            if (!dcrdatas.DCRRemarks.equals("")) {
                et_remaks.setText(dcrdatas.DCRRemarks);
            } else {
                et_remaks.setText("");
            }


            if (!dcrdatas.DCRJointworkid.equals("")) {

                String salesforcejointwork = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                if (salesforcejointwork != null && !salesforcejointwork.isEmpty() && !salesforcejointwork.equals("null")) {
                    parseJsonDatajointworknew(salesforcejointwork);

                } else {

                    String SFTypeAdd = CustomerMeList.get(0).getSFCode();
                    String names = getResources().getString(R.string.independent);
                    Myjointworkclass groupItem1 = new Myjointworkclass(SFTypeAdd, names, false);
                    listItemjwnew.add(groupItem1);
                }

                String jointwork = dcrdatas.DCRJointworkid;
                jointwork = jointwork.replace("$$", ",");
                Log.d("NEW STRING", jointwork);
                String jointworkname = dcrdatas.DCRJointworkname;

                splittedcode = jointwork.split(",");
                splittedname = jointworkname.split(",");


                String jointworkid = "";
                // listItemdoc11 is cleared so selections from an earlier call do not carry over.
                // listItemcall is then replaced with its contents.
                TodayCallListDetails.listItemdoc11.clear();

                // The saved codes drive the outer loop here, so items keep their saved order.
                // Codes missing from listItemjwnew are dropped without notice.
                for (int i = 0; i < splittedcode.length; i++) {

                    String jwid = splittedcode[i];

                    Log.d("Myjointworkclassnew", jwid + "  ");
                    for (int j = 0; j < listItemjwnew.size(); j++) {
                        if (splittedcode[i].equals(listItemjwnew.get(j).getJointworkid())) {
                            // Same whole-id duplicate guard as in the missed-call branch. The text
                            // searched is "," plus the accepted ids, so "A1" is not taken as part
                            // of "A12".
                            String option_Selected = "," + jointworkid;
                            boolean addpts = false;
                            int points = option_Selected.indexOf("," + splittedcode[i] + ",");
                            if (points < 0) {
                                addpts = true;
                            } else {
                                addpts = false;
                            }
                            if (addpts) {
                                String getmyvalues = listItemjwnew.get(j).getJointworkname();
                                Log.d("Myjointworkclass_id", jwid + "  " + getmyvalues);
                                Myjointworkclass groupItem = new Myjointworkclass(jwid, getmyvalues, true);
                                TodayCallListDetails.listItemdoc11.add(groupItem);


                                jointworkid = jointworkid + splittedcode[i] + ",";
                            }
                        }
                    }
                }
                HomeActivity.listItemcall.clear();
                HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
            }
            Log.d("Dcrdatas.DCRProductcode", dcrdatas.DCRProductcode);

            // Nothing is restored when the code or the name is null, empty or the text "null".
            if (dcrdatas.DCRProductcode == null || dcrdatas.DCRProductcode.isEmpty() || dcrdatas.DCRProductcode.equals("null") || dcrdatas.DCRProductname == null || dcrdatas.DCRProductname.isEmpty() || dcrdatas.DCRProductname.equals("null")) {

            }
            else {
                try{
                // "~#" alone marks an empty product entry and is skipped.
                if (dcrdatas.DCRProductcode.equals("~#") || dcrdatas.DCRProductname.equals("~#")) {

                } else {
                    // Saved products use "#" between items and "~" between an item's fields. "~"
                    // is turned into "$" so each item can be split on "[$]". Example: "P1~5#P2~3#"
                    // gives ["P1$5", "P2$3"], then ["P1", "5"] and ["P2", "3"].
                    String allproductcodes = dcrdatas.DCRProductcode.replace("~", "$");
                    String[] alproductcodes = allproductcodes.split("#");

                    String allproductnames = dcrdatas.DCRProductname.replace("~", "$");
                    String[] alproductname = allproductnames.split("#");

                    pList.clear();
                    for (int i = 0; i < alproductcodes.length; i++) {

                        // A bare "$" is the end-of-input anchor in a regex, so it is wrapped in a
                        // character class to split on the literal character. Names use the same
                        // index i, so the name string needs at least as many "#" items as the code
                        // string. Otherwise the catch below shows a toast and arrprocount keeps
                        // its previous contents.
                        String[] productids1 = alproductcodes[i].split("[$]");
                        String[] productname1 = alproductname[i].split("[$]");
                        Log.d("Item Details", "parseJsonDatatodaycallsdoc: " + productids1[0].toString());
                        DCR_ProductListModel model = new DCR_ProductListModel();
                        model.setProductsamle("");
                        // An item with no quantity part keeps only its id and name. The sample
                        // stays "" from above and no Rx quantity is set.
                        if (productids1.length == 1) {
                            Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + productids1[0].toString());
                            String code = productids1[0];
                            if (code != null && !code.isEmpty() && !code.equals("null")) {
                                model.setProductid(productids1[0]);
                            }
                            String name = productname1[0];
                            if (name != null && !name.isEmpty() && !name.equals("null")) {
                                model.setProductname(productname1[0]);
                            }
                            if (productids1.length == 3) {
                                if (productname1[1].equals("")) {
                                    model.setProductsamle("0");
                                } else {
                                    model.setProductsamle(productname1[1]);
                                }
                                if (productname1[2].equals("")) {
                                    model.setProductrxqty("0");
                                } else {
                                    model.setProductrxqty(productname1[2]);
                                }
                            }
                            model.setChecked(true);
                        } else {
                            Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + productids1[0].toString());
                            Log.d("Item Detailsinput2new", "parseJsonDatatodaycallsdoc123: " + productids1[1].toString() + " 111111111");
                            String code = productids1[0];
                            if (code != null && !code.isEmpty() && !code.equals("null")) {
                                model.setProductid(productids1[0]);
                            }
                            String name = productname1[0];
                            if (name != null && !name.isEmpty() && !name.equals("null")) {
                                model.setProductname(productname1[0]);
                            }
                            model.setChecked(true);
                            // The second code part is the Rx quantity. Example: "P1$5" gives id P1
                            // and quantity 5. An empty value or the text "null" leaves it unset.
                            String productrx = productids1[1];
                            if (productrx != null && !productrx.isEmpty() && !productrx.equals("null")) {
                                model.setProductrxqty(productids1[1]);
                            }

                            // When the code item has three parts, sample and Rx quantity come from
                            // the second and third parts of the name item. This replaces the Rx
                            // value set just above, and blank parts are stored as "0". The name
                            // item must then also have three parts.
                            if (productids1.length == 3) {
                                if (productname1[1].equals("")) {
                                    model.setProductsamle("0");
                                } else {
                                    model.setProductsamle(productname1[1]);
                                }
                                if (productname1[2].equals("")) {
                                    model.setProductrxqty("0");
                                } else {
                                    model.setProductrxqty(productname1[2]);
                                }
                            }
                        }
                        pList.add(model);
                    }

                    TodayCallListDetails.arrprocount.clear();
                    TodayCallListDetails.arrprocount.addAll(pList);

                    for (int i = 0; i < pList.size(); i++) {
                        Log.d("TEst Details", "parseJsonDatatodaycallsdoc: " + pList.get(i).getProductname() + "  " + pList.get(i).getProductid() + "  " + pList.get(i).getProductrxqty() + "  " + pList.get(i).getProductsamle());
                    }
                }
            } catch (Exception e) {
                Log.d("Item Detailsinput1", e.getMessage());
                Toast.makeText(getActivity(), "Something went wrong pro "+ e.getMessage(), Toast.LENGTH_SHORT).show();

            }
            }
            if (dcrdatas.DCRInputcode == null || dcrdatas.DCRInputcode.isEmpty() || dcrdatas.DCRInputcode.equals("null") || dcrdatas.DCRInputname == null || dcrdatas.DCRInputname.isEmpty() || dcrdatas.DCRInputname.equals("null")) {

            } else {
                Log.d("DCRInputcode", dcrdatas.DCRInputcode);
                try {
                    // An input code string of just "~#" marks an empty entry and is skipped.
                    if (dcrdatas.DCRInputcode.equals("~#") || dcrdatas.DCRInputcode.equals("~#")) {

                    } else {
                        // Inputs use the same "#" and "~" layout, but "~" becomes a comma.
                        // Example: "G1~2#G3#" gives ["G1,2", "G3"], so G1 is restored with
                        // quantity 2 and G3 with main input "0". Names use the same index i, so
                        // fewer name items than code items ends in the catch below and
                        // arrinputcount keeps its previous contents.
                        String allinputcodes = dcrdatas.DCRInputcode.replace("~", ",");
                        String[] alinputcodes = allinputcodes.split("#");

                        String allinputnames = dcrdatas.DCRInputname.replace("~", ",");
                        String[] alinputnames = allinputnames.split("#");


                        iList.clear();
                        for (int i = 0; i < alinputcodes.length; i++) {

                            String[] inputids1 = alinputcodes[i].split("[,]");
                            String[] inputname1 = alinputnames[i].split("[,]");


                            Log.d("Item Details", "parseJsonDatatodaycallsdoc: " + inputids1[0].toString());
                            DCR_InputModel model = new DCR_InputModel();
                            if (inputids1.length == 1) {
                                Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + inputids1[0].toString());
                                String code = inputids1[0];
                                if (code != null && !code.isEmpty() && !code.equals("null")) {
                                    model.setinputid(inputids1[0]);
                                }
                                String name = inputname1[0];
                                if (name != null && !name.isEmpty() && !name.equals("null")) {
                                    model.setinputname(inputname1[0]);
                                }
                                model.setMainInput("0");
                                model.setChecked(true);
                            } else {
                                Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + inputids1[0].toString());
                                Log.d("Item Detailsinput2new", "parseJsonDatatodaycallsdoc123: " + inputids1[1].toString() + " 111111111");
                                String code = inputids1[0];
                                if (code != null && !code.isEmpty() && !code.equals("null")) {
                                    model.setinputid(inputids1[0]);
                                }
                                String name = inputname1[0];
                                if (name != null && !name.isEmpty() && !name.equals("null")) {
                                    model.setinputname(inputname1[0]);
                                }
                                model.setChecked(true);
                                String inputrx = inputids1[1];
                                if (inputrx != null && !inputrx.isEmpty() && !inputrx.equals("null")) {
                                    model.setinputrxqty(inputids1[1]);
                                }
                                model.setMainInput(inputids1[1]);
                            }
                            iList.add(model);
                        }

                        TodayCallListDetails.arrinputcount.clear();
                        TodayCallListDetails.arrinputcount.addAll(iList);

                        for (int i = 0; i < iList.size(); i++) {
                            Log.d("TEst Details", "parseJsonDatatodaycallsdoc: " + iList.get(i).getinputid() + "  " + iList.get(i).getinputname() + "  " + iList.get(i).getinputrxqty() + "  " + iList.get(i).getinputsamle());
                        }
                    }
                } catch (Exception e) {
                    Log.d("Item Detailsinput1", e.getMessage());
                    Toast.makeText(getActivity(), "Something went wrong  in"+ e.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            if (Shared_Preference_Common.getSp_ActivityNeedFromSP(getActivity()).equalsIgnoreCase("0")) {
                // Today's activity details load only when activities are enabled and both
                // transaction ids are set.
                if (!Dcrdatas.getInstance().DCRTransid.equals("") && !Dcrdatas.getInstance().DCRTransids.equals("")) {

                    todaycallactivitydetails(Dcrdatas.getInstance().DCRTransid, Dcrdatas.getInstance().DCRTransids);
                }
            }
        }
        // When HomeActivity.listinput has items, DCR_InputListFragment.count is shown. Otherwise
        // the size of the restored iList is shown, and an empty iList leaves the text as it was.
        if (HomeActivity.listinput.size() != 0) {
            tv_inputcount.setText(DCR_InputListFragment.count);
        } else {

            if (iList.size() != 0) {
                tv_inputcount.setText(String.valueOf(iList.size()));
            }
        }

        // Same rule for products: DCR_ProductListFragment.count wins when
        // HomeActivity.listedproduct has items, and the restored pList size is the fallback.
        if (HomeActivity.listedproduct.size() != 0) {
            tv_procount.setText(String.valueOf(DCR_ProductListFragment.count));
        } else {
            if (pList.size() != 0) {
                tv_procount.setText(String.valueOf(pList.size()));
            }

        }

        // RCPA rows are reloaded from today's call only when a transaction id exists, Rcpa_intent1
        // is "0" and backFromRcpa is false. The back and submit buttons reset that flag.
        if (!Dcrdatas.getInstance().DCRTransid.equals("")) {
            if (Dcrdatas.getInstance().Rcpa_intent1.equals("0") && !backFromRcpa) {
                todayCallRcpaDetails();
            }
        }

        // Shows the number of rows in rcpaArrayDcrChemist. Rows built above are one per
        // competitor, not one per RCPA entry.
        if (rcpaArrayDcrChemist.size() != 0) {

            tv_rcpacount.setText(String.valueOf(rcpaArrayDcrChemist.size()));

        } else {
            tv_rcpacount.setText("0");
        }


        // Runs after the restore steps, so a matching DCRrx id overrides any feedback text set
        // earlier. With several matches the last one wins. No match leaves DCRFeedback and the
        // field unchanged.
        if (Dcrdatas.getInstance().DCRrx != null) {
            if (!Dcrdatas.getInstance().DCRrx.isEmpty() && !Dcrdatas.getInstance().DCRrx.equals("null")) {

                for (int i = 0; i < feedbackreportlistid.size(); i++) {
                    if (Dcrdatas.getInstance().DCRrx.equals(feedbackreportlistid.get(i))) {

                        Dcrdatas.getInstance().DCRFeedback = feedbackreportlist.get(i);

                        String feed = feedbackreportlistid.get(i);
                        Log.d("DCRrx111", Dcrdatas.getInstance().DCRFeedback + "  " + feed);
                    }
                }
                Log.d("DCRrx22", Dcrdatas.getInstance().DCRFeedback);

                et_spinfeed.setText(Dcrdatas.getInstance().DCRFeedback);

            }
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backFromRcpa = false;



                // In mode 2/2, unless Intent_value is 1, back runs the chemist, POB, joint-work
                // and event-capture checks before leaving.
                if (missedcall == 2 && tadidcall == 2 && Dcrdatas.getInstance().Intent_value != 1) {


                    if (et_spinche.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select)+" " + Shared_Preference_Common.getChmCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();

                    } else if (Shared_Preference_Common.getChm_Pob_Mandatory_NeedFromSP(getActivity()).equals("0") && et_chemistpob.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), resources.getString(R.string.entr_pob), Toast.LENGTH_SHORT).show();

                    } else if (Shared_Preference_Common.geChm_jointwork_NeedFromSP(getActivity()).equals("0") &&
                            Shared_Preference_Common.getChm_jointwork_Mandatory_NeedFromSP(getActivity()).equals("0")
                            && i_count_che == 0) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+ resources.getString(R.string.joint_wrk), Toast.LENGTH_SHORT).show();


                    }  else if (Shared_Preference_Common.getChmEvent_Md(getActivity()).equals("0") &&
                            (EventCaptureActivity.imglist.size() == 0)) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+ resources.getString(R.string.evnt_capture), Toast.LENGTH_SHORT).show();


                    } else {
                        Dcrdatas.getInstance().miss_dcr_back = 0;

                        back();
                    }
                } else {
                    // An edit-call session returns straight to the call list. Otherwise
                    // miss_dcr_back is set to 1 before showalert().
                    if (Shared_Preference_Common.getEditCallSelectedDateFlag(getActivity()) == 1) {
                        FragmentManager fragmentManager = getFragmentManager();
                        fragmentManager.beginTransaction()
                                .replace(R.id.DCRMain_Frame, new TodayCallListDetails())
                                .commit();
                    } else {
                        Dcrdatas.getInstance().miss_dcr_back = 1;

                        showalert();
                    }

                }

            }
        });


        Log.d("JWJW", Shared_Preference_Common.getjointwork_selected(getActivity()));
        // A preselected joint work from preferences is applied only in mode 6/2, and listItemdoc11
        // and listItemcall are rebuilt from it.
        if (!Shared_Preference_Common.getjointwork_selected(getActivity()).equals("")) {
            if (tadidcall == 2) {
                if (missedcall == 6) {
                    try {
                        String salesforcejointworkn = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                        if (salesforcejointworkn != null && !salesforcejointworkn.isEmpty() && !salesforcejointworkn.equals("null")) {
                            parseJsonDatajointworknew(salesforcejointworkn);

                        } else {

                            String SFTypeAdd = CustomerMeList.get(0).getSFCode();
                            String names = getResources().getString(R.string.independent);
                            Myjointworkclass groupItem1 = new Myjointworkclass(SFTypeAdd, names, false);
                            listItemjwnew.add(groupItem1);
                        }
                        String jointwork = Shared_Preference_Common.getjointwork_selected(getActivity());
                        jointwork = jointwork.replace("$$", ",");
                        Log.d("NEW STRING", jointwork);
                        String jointworkname = dcrdatas.DCRJointworkname;

                        // Trimmed before splitting, so a leading or trailing space does not end up
                        // in the first or last id.
                        splittedcode = jointwork.trim().split(",");
                        splittedname = jointworkname.trim().split(",");


                        String jointworkid = "",jwid;
                        TodayCallListDetails.listItemdoc11.clear();

                        for (int i = 0; i < splittedcode.length; i++) {

                            jwid = splittedcode[i];

                            Log.d("Myjointworkclassnew", jwid + "  ");
                            for (int j = 0; j < listItemjwnew.size(); j++) {
                                if (splittedcode[i].equals(listItemjwnew.get(j).getJointworkid())) {

                                    // Whole-id duplicate guard. The accepted text always ends with
                                    // a comma, so the last id is wrapped as well.
                                    String option_Selected = "," + jointworkid;
                                    boolean addpts = false;
                                    int points = option_Selected.indexOf("," + splittedcode[i] + ",");
                                    if (points < 0) {
                                        addpts = true;
                                    } else {
                                        addpts = false;
                                    }
                                    if (addpts) {
                                        String getmyvalues = listItemjwnew.get(j).getJointworkname();
                                        Log.d("Myjointworkclass_id", jwid + "  " + getmyvalues);
                                        Myjointworkclass groupItem = new Myjointworkclass(jwid, getmyvalues, true);
                                        TodayCallListDetails.listItemdoc11.add(groupItem);


                                        jointworkid = jointworkid + splittedcode[i] + ",";
                                    }

                                }

                            }
                        }
                        HomeActivity.listItemcall.clear();
                        HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
                        Log.e("Myjointworkclass", HomeActivity.listItemcall.size() + "-2");

                    } catch (Exception e) {
                        Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong)+ e.getMessage(), Toast.LENGTH_SHORT).show();

                        Log.d("Item Detailsinput123456", e.getMessage());
                    }


                }


            }
        }

        // Builds the joint-work groups for the list. Without master data, a single unselected
        // Independent item with the user's code is the only choice.
        String jointwork= getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        if (jointwork != null && !jointwork.isEmpty() && !jointwork.equals("null")) {

            parseJsonDatajointwork(jointwork);

        } else {
            String Addsfcode = CustomerMeList.get(0).getSFCode();
            String names = getResources().getString(R.string.independent);
            Myjointworkclass groupItem = new Myjointworkclass(Addsfcode, names, false);
            listItem.add(groupItem);
            createGroupList();
            createCollection(listItem);
        }


        expListAdapter = new ExpandableListAdapter(getActivity(), listHeaderParent, mapStandardsAndGroups, expListView, new OnClassGroupItemCheckListener() {
            @Override
            public void classGropItem_addClass(String type, Myjointworkclass jointworkclass) {
                Log.d("TYPE", type);
                // Independent is recognised by its display name, so the fallback item built from
                // R.string.independent and this check must use the same string. Choosing it
                // deselects every item in every group, makes it the only entry in
                // listjointworkSELECTED, and sets the counter to 1.
                if (jointworkclass.jointworkname.equalsIgnoreCase(getResources().getString(R.string.independent))) {
                    for (Map.Entry<String, ArrayList<Myjointworkclass>> entry : mapStandardsAndGroups.entrySet()) {
                        String Key = entry.getKey();
                        for (Myjointworkclass h : entry.getValue()) {
                            h.setSelected(false);
                        }
                    }
                    jointworkclass.setSelected(true);
                    HomeActivity.listjointworkSELECTED.clear();

                    HomeActivity.listjointworkSELECTED.add(jointworkclass);
                    expListAdapter.notifyDataSetChanged();
                    i_count_che = 1;

                } else {
                    // Choosing anyone else only clears the Independent check mark. Only items
                    // whose group type equals the joint-work caption are added to
                    // listjointworkSELECTED and counted.
                    for (Map.Entry<String, ArrayList<Myjointworkclass>> entry : mapStandardsAndGroups.entrySet()) {
                        String Key = entry.getKey();

                        for (Myjointworkclass h : entry.getValue()) {


                            if (h.getJointworkname().equalsIgnoreCase(getResources().getString(R.string.independent))){
                                h.setSelected(false);
                            }

                        }

                    }


                    if (type.equals(resources.getString(R.string.joint_wrk))) {

                        if (jointworkclass != null) {

                            HomeActivity.listjointworkSELECTED.add(jointworkclass);
                            i_count_che = i_count_che + 1;

                        }
                    }

                    expListAdapter.notifyDataSetChanged();


                }
            }

            @Override
            public void classGropItem_removeClass(String type, Myjointworkclass jointworkclass) {

                Log.d("TYPE", type);

                // The list and the counter change together here, because the submit and back
                // checks read only i_count_che.
                if (jointworkclass != null) {
                    HomeActivity.listjointworkSELECTED.remove(jointworkclass);
                    i_count_che = i_count_che - 1;

                }
            }
        });
        expListView.setAdapter(expListAdapter);

        Log.d("LENGTH", "" + expListView.getCount());
        Log.d("LENGTHChild", "" + expListView.getChildCount());

        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView arg0, View arg1, int index, long arg3) {

                // Returning false keeps the default expand and collapse after the height is
                // recomputed.
                setExpandableListViewHeight(arg0, index);
                return false;
            }
        });


        temp_che.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CharSequence[] temp = feedbacktemplist.toArray(new String[feedbacktemplist.size()]);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                builder1.setTitle(resources.getString(R.string.sclt_option));
                builder1.setItems(temp, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // The picked template replaces the whole remarks text, and the remarks
                        // watcher then stores it.
                        String sitemp = temp[item].toString();
                        et_remaks.setText(sitemp);

                    }
                });

                builder1.create().show();
            }
        });

        btn_chemist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backFromRcpa = false;

                // Checks run in order and stop at the first failure: chemist, mandatory POB ("0"),
                // joint work when both needed and mandatory, then mandatory event capture.
                if (et_spinche.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select)+" " + Shared_Preference_Common.getChmCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
                } else if (Shared_Preference_Common.getChm_Pob_Mandatory_NeedFromSP(getActivity()).equals("0") && et_chemistpob.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.entr_pob), Toast.LENGTH_SHORT).show();

                } else if (Shared_Preference_Common.geChm_jointwork_NeedFromSP(getActivity()).equals("0") &&
                        Shared_Preference_Common.getChm_jointwork_Mandatory_NeedFromSP(getActivity()).equals("0")
                        && i_count_che == 0) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+ resources.getString(R.string.joint_wrk), Toast.LENGTH_SHORT).show();


                }
                else if (Shared_Preference_Common.getChmEvent_Md(getActivity()).equals("0") &&
                        (EventCaptureActivity.imglist.size() == 0)) {
                    // Missing event capture blocks submit only when tadidcall is 2. Otherwise
                    // submit goes ahead exactly as in the branch below.
                    if (tadidcall == 2) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+ resources.getString(R.string.evnt_capture), Toast.LENGTH_SHORT).show();
                    } else {
                        if (!Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
                            if (Dcrdatas.getInstance().Intent_value == 1) {
                                Dcrdatas.getInstance().miss_dcr_back = 0;

                                back();
                            } else {
                                Dcrdatas.getInstance().miss_dcr_back = 0;

                                submit();
                            }
                        } else {
                            if (isFineLocationPermissionGranted()) {
                                location();
                            } else {
                                showAlertlocation(resources.getString(R.string.alert), resources.getString(R.string.permission_notgiven));
                            }
                        }
                    }
                } else {
                    // Geo check "0" goes through location() and needs fine-location permission.
                    // Any other value saves directly, and Intent_value 1 uses back() instead of
                    // submit().
                    if (!Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
                        if (Dcrdatas.getInstance().Intent_value == 1) {
                            Dcrdatas.getInstance().miss_dcr_back = 0;
                            back();
                        } else {

                            Dcrdatas.getInstance().miss_dcr_back = 0;
                            submit();
                        }
                    } else {
                        if (isFineLocationPermissionGranted()) {
                            location();
                        } else {
                            showAlertlocation(resources.getString(R.string.alert), resources.getString(R.string.permission_notgiven));
                        }
                    }
                }

            }
        });

        et_chemistpob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // POB is stored exactly as typed. filter_1 and the 7-character limit are the only
                // limits on it.
                dcrdatas.DCRPOB = et_chemistpob.getText().toString();

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        et_remaks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Apostrophes are removed from the stored remarks only; the field still shows
                // them.
                dcrdatas.DCRRemarks = et_remaks.getText().toString().replaceAll("'", "");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        et_spinche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // In sequential DCR for a new entry, the chemist picker needs an HQ (unless the
                // user is MR) and a cluster first. The field is disabled as the picker opens.
                if (Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equals("0") &&
                        Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR") || !et_spinhq.getText().toString().equals("")) {
                        if (!et_cluster.getText().toString().equals("")) {

                            et_spinche.setEnabled(false);
                            showalertche();
                        } else {

                            Toast.makeText(getActivity(), resources.getString(R.string.sclt_cluster), Toast.LENGTH_SHORT).show();

                        }
                    } else {

                        Toast.makeText(getActivity(), resources.getString(R.string.sclt_headquater), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    et_spinche.setEnabled(false);
                    showalertche();
                }

            }
        });

        et_spinfeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showalertfeed();
            }
        });

        et_spinhq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The HQ picker needs a network connection.
                if (isNetworkConnected()) {
                    showalerthq();
                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.nointernetcnnection), Toast.LENGTH_SHORT).show();
                }


            }

        });

        et_cluster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR") || !et_spinhq.getText().toString().equals("")) {
                    showalertsinglecluster();
                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_headquater), Toast.LENGTH_SHORT).show();
                }

            }
        });

        dcr_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Locationstatus("0");

            }

        });

        rl_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(et_spinche.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+Shared_Preference_Common.getChmCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
                }else if(missedcall==2){
                    Dcrdatas.getInstance().hideKeyboard(getActivity());

                    FragmentManager missedproduct = getFragmentManager();
                    missedproduct.beginTransaction()
                            .replace(R.id.DCRMain_Frame, new DCR_ProductListFragment())
                            .commit();

                }else{
                    Dcrdatas.getInstance().hideKeyboard(getActivity());

                    FragmentManager missedproduct = getFragmentManager();
                    missedproduct.beginTransaction()
                            .replace(R.id.DCRMain_Frame, new DCR_ProductListFragment())
                            .commit();
                }
            }
        });

        rl_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(et_spinche.getText().toString().equals("")){
                    Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+Shared_Preference_Common.getChmCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
                }else if(missedcall==2){
                    Dcrdatas.getInstance().hideKeyboard(getActivity());
                    FragmentManager missedproduct = getFragmentManager();
                    missedproduct.beginTransaction()
                            .replace(R.id.DCRMain_Frame, new DCR_InputListFragment())
                            .commit();

                }else{
                    Dcrdatas.getInstance().hideKeyboard(getActivity());

                    FragmentManager missedproduct = getFragmentManager();
                    missedproduct.beginTransaction()
                            .replace(R.id.DCRMain_Frame, new DCR_InputListFragment())
                            .commit();
                }

            }
        });

        r1_rcpa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_spinche.getText().toString().equals("")){
                    Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+ Shared_Preference_Common.getChmCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
                }else {
                    Dcrdatas.getInstance().hideKeyboard(getActivity());

                    Dcrdatas.getInstance().Rcpa_intent = "2";
                    Dcrdatas.getInstance().rcpachee = 1;
                    FragmentManager missedproduct = getFragmentManager();
                    missedproduct.beginTransaction()
                            .replace(R.id.DCRMain_Frame, new Rcpa_new())
                            .commit();

                }

            }
        });

        rl_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_spinche.getText().toString().equals("")){
                    Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+ Shared_Preference_Common.getChmCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
                }else {
                    // The event screen receives the chemist name as shown in the field, plus the
                    // chemist caption.
                    Intent eventintent = new Intent(getActivity(), EventCaptureActivity.class);
                    eventintent.putExtra("selectname", et_spinche.getText().toString());
                    eventintent.putExtra("selectcaption", Shared_Preference_Common.getChmCapFromSP(getActivity()));
                    startActivity(eventintent);

                }
            }
        });

        Declaration_View(view);
        actcount("2");

        return view;
    }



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
                                Dcrdatas.dcr_latitude = selLat;
                                Dcrdatas.dcr_longitute = selLong;
                            }
                        }
                    });
                    // These copy selLat and selLong as they stand when the LocationFinder
                    // constructor returns. Coordinates that reach the callback later are stored
                    // there, so a retry finds them.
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


    /**
     * Returns 1 when the given point lies within the scaled fence radius of the stored DCR
     * coordinates, otherwise 0.
     */
    public int filterByFenc(String LatPt, String LngPt) {
        // The radius preference must parse as a double, or this throws before any location work.
        double radi = Double.parseDouble(Shared_Preference_Common.getdiisradFromSP(getActivity()));
        selLat = "";
        selLong = "";
        // A new location lookup starts in three cases: the latitude is "0.0", the longitude is "",
        // or the longitude is "0.0" while the latitude is "". A longitude of "0.0" with a
        // non-empty latitude keeps the stored pair.
        if (Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") || (Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") && Dcrdatas.dcr_latitude.equalsIgnoreCase(""))
                || Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
            new LocationFinder(getActivity(), new LocationEvents() {
                @Override
                public void OnLocationRecived(Location loc) {
                    mlocation = loc;
                    if (mlocation == null)
                        Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                    else {
                        Log.d("locdata123", "\n" + mlocation.getLatitude() + "-" + mlocation.getLongitude() + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                        selLat = String.valueOf(mlocation.getLatitude());
                        selLong = String.valueOf(mlocation.getLongitude());
                    }
                }
            });
            // These copy whatever selLat and selLong hold when this line runs. Both were reset to
            // "" at the top of the method, so the stored pair becomes empty unless the callback
            // has already filled them.
            Dcrdatas.dcr_latitude = selLat;
            Dcrdatas.dcr_longitute = selLong;
        } else {
            selLat = Dcrdatas.dcr_latitude;
            selLong = Dcrdatas.dcr_longitute;

        }
        // The distance check is skipped only when both stored coordinates are empty. Every value
        // passed to parseDouble here must be numeric. A NumberFormatException goes to the caller,
        // where parseJsonDatachemist catches it and leaves its lists part-built and unsorted.
        if (!(Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase(""))) {
            Log.d("GPS Tracker", "Latitude :" + selLat + " Longitude :" + selLong);
            Double distance = distance(Double.parseDouble(selLat), Double.parseDouble(selLong), Double.parseDouble(LatPt), Double.parseDouble(LngPt));
            radi = (radi * 1300);
            // The scaled radius is compared against the distance in metres, and 1 is returned when
            // the distance is not greater than it. For example, a stored radius of "0.5" gives 0.5
            // * 1300 = 650, so a point 640 metres away passes and one 700 metres away does not.
            if (distance.compareTo(radi) != 1) return 1;
        }
        return 0;
    }

    // Haversine distance between two points, in metres
    public double distance(double StartLat, double Startlong, double EndLat, double Endlong) {
        double Radius = 6371000;// metres
        double dLat = Math.toRadians(EndLat - StartLat);
        double dLon = Math.toRadians(Endlong - Startlong);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(StartLat)) * Math.cos(Math.toRadians(EndLat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // The result is rounded through float, so only about seven significant digits survive. A
        // distance near 1,234,567.8 metres comes back only to the nearest 0.125 metre.
        double distance = (float) (c * Radius);
        Log.d("Distance", String.valueOf(distance));
        return distance;
    }

    /**
     * Requests the active chemist master list for the logged-in division and passes a successful
     * response to parseJsonDatachemist.
     */
    private void today_che() {
        try {
            SQLite = new SQLite(getActivity());
            Cursor c = SQLite.FetchLoginDetails();
            String strCustomerMeData = null;
            // With no login row the string stays null. Gson then returns null, and the get(0)
            // below throws into the outer catch.
            if (c.moveToFirst()) {
                strCustomerMeData = c.getString(c.getColumnIndex("Log_Values"));
            }
            c.close();
            final Gson g = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            List<CustomerMe> customerList = g.fromJson(strCustomerMeData, type);
            Log.d("CustomerMeListDataSF11", customerList.get(0).getSFCode() + " " + customerList.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> mapdayplan = new HashMap<>();
            mapdayplan.put("axn", "table/list");
            mapdayplan.put("divisionCode", customerList.get(0).getDivisionCode());
            mapdayplan.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            mapdayplan.put("rSF", customerList.get(0).getSFCode());
            mapdayplan.put("orderBy", "");
            JSONObject json_base_doc = new JSONObject();
            try {
                json_base_doc.put("tableName", "vwChemists_Master_APP");
                // The aliases give each row the "id" and "name" keys that parseJsonDatachemist
                // reads, along with the lat, long and town_code fields.
                json_base_doc.put("coloumns", "[\"chemists_code as id\", \"chemists_name as name\",\"lat\",\"long\",\"Chm_cat\",\"town_code\",\"town_name\"]");
                json_base_doc.put("today", "");
                json_base_doc.put("where", "'[\"isnull(Chemist_Status,0)=0\"]'");
                json_base_doc.put("or", "");
                json_base_doc.put("wt", "");
                json_base_doc.put("orderBy", "");
                json_base_doc.put("divisionCode", customerList.get(0).getDivisionCode());
                Log.d("doctor", json_base_doc.toString());
                AppConfig.getInstance(getActivity());
                Call<JsonArray> callto = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), mapdayplan, json_base_doc.toString());
                Log.d("edit Request", mapdayplan + customerList.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", json_base_doc.toString());
                // Retrofit runs these callbacks on the Android main thread, so the dialog can be
                // touched here.
                callto.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        // The user cannot cancel this dialog, so both callbacks have to dismiss
                        // it.
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        // Only 200 and 201 are parsed. Any other status leaves the previous
                        // chemist lists as they were.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            parseJsonDatachemist(response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    private void parseJsonData_hq(String response) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(response);
                Log.d("subid1", response);
                // Names and ids are cleared and filled together so one index always refers to one
                // headquarters.
                hq_list1.clear();
                hq_list1id.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String id = jsonobject.optString("id");
                    String name = jsonobject.optString("name");
                    hq_list1.add(name);
                    hq_list1id.add(id);
                }
                // For any designation other than "MR", the headquarters whose id equals the stored
                // subordinate id is shown in the field. If several ids match, the last one wins.
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    for (int i = 0; i < hq_list1.size(); i++) {
                        sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        String subordinate = sharedpreferences.getString("subordinate", "");
                        Log.d("subid", subordinate + "," + hq_list1id.get(i));
                        if (subordinate.equals(hq_list1id.get(i))) {
                            et_spinhq.setText(hq_list1.get(i));
                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseJsonDatachemist(String response) {
        // The flag is reset before parsing, so it reads "0" even when the response fails to parse.
        Dcrdatas.ADD_Chemist = "0";
        try {
            try {
                JSONArray jsonarray = new JSONArray(response);
                // All five lists are cleared together so a later response replaces them instead of
                // extending them. The name, id and split lists share indexes.
                chemistnamelist.clear();
                chemistnamelistid.clear();
                chemistnamelistsplit.clear();
                chemistlistnew.clear();
                chemistlistnewALL.clear();
                // An empty array puts one "" entry into the name and id lists only. The split and
                // JSON lists stay empty, so the sizes differ.
                if (jsonarray.length() > 0) {
                    // A TBase of "0" filters by town codes only. Any other value uses the
                    // geofencing and cluster paths below.
                    if (Shared_Preference_Common.getTBaseFromSP(getActivity()).equals("0")) {
                        // The towns of the day's cluster, its Tcodes less a trailing 'x'.
                        for (int i = 0; i < clustcode.size(); i++) {
                            if (clustcode.get(i).equals(Shared_Preference_Common.getclusterFromSP(getActivity()))) strtowncode = towncode.get(i);
                        }
                        if (strtowncode.endsWith("x")) strtowncode = strtowncode.substring(0, strtowncode.length() - 1);
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String town = jsonobject.optString("town_code");
                            if (tadidcall == 2 && missedcall == 2) {
                                town = "," + town + ",";
                                // Wrapping both sides in commas turns membership in a comma list
                                // into a substring test. Town "12,15" becomes ",12,15,", which
                                // contains ",15," but not ",5,".
                                int idx = town.indexOf("," + Dcrdatas.str_clusterid + ",");
                                if (idx > -1) {
                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");
                                    chemistnamelist.add(name);
                                    chemistnamelistid.add(id);
                                    chemistnamelistsplit.add(id + "," + name);
                                    chemistlistnew.add(jsonobject);
                                    chemistlistnewALL.add(jsonobject);
                                }
                            } else {
                                // When strtowncode holds several codes, each one is compared for
                                // equality with the whole town_code, so a chemist whose town_code
                                // lists several towns never matches here. A code repeated in
                                // strtowncode, such as "3,3", adds the same chemist once per
                                // repeat.
                                if (strtowncode.contains(",")) {
                                    for (String item : strtowncode.split(",")) {
                                        System.out.println("item = " + item);
                                        if (town.equals(item)) {
                                            String id = jsonobject.optString("id");
                                            String name = jsonobject.optString("name");
                                            chemistnamelist.add(name);
                                            chemistnamelistid.add(id);
                                            chemistnamelistsplit.add(id + "," + name);
                                            chemistlistnew.add(jsonobject);
                                            chemistlistnewALL.add(jsonobject);
                                        }
                                    }
                                } else {
                                    // With a single code the test runs the other way: that code
                                    // must be one entry of the chemist's comma-separated
                                    // town_code.
                                    town = "," + town + ",";
                                    int idx = town.indexOf("," + strtowncode + ",");
                                    if (idx > -1) {
                                        String id = jsonobject.optString("id");
                                        String name = jsonobject.optString("name");
                                        chemistnamelist.add(name);
                                        chemistnamelistid.add(id);
                                        chemistnamelistsplit.add(id + "," + name);
                                        chemistlistnew.add(jsonobject);
                                        chemistlistnewALL.add(jsonobject);
                                    }
                                }
                            }
                        }
                        Log.d("chemistnamelist", String.valueOf(chemistnamelist.size()));
                    } else {
                        boolean fencFl = false;
                        String ids = "";

                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String town = jsonobject.optString("town_code");
                            // This case filters by geofencing or by the stored cluster. tadidcall
                            // 2 with missedcall 2 uses the chosen cluster id, and any other pair
                            // uses DCRClust_id.
                            if (tadidcall == 2 && missedcall == 6) {
                                String mul = Shared_Preference_Common.getgeofencingcheFromSP(getActivity());
                                Log.d("FencSetup",mul);
                                String clustCode =Shared_Preference_Common.getclusterFromSP(getActivity());
                                if(mul.equals("1")) {
                                    if (!(jsonobject.optString("lat")).equals("") && !(jsonobject.optString("long")).equals(""))
                                    {
                                        // Only rows that have coordinates and a StatFlag of "0" go
                                        // through the distance check. While geofencing is "1",
                                        // every other row is left out.
                                        if (jsonobject.optString("StatFlag").equalsIgnoreCase("0") ) {
                                            // filterByFenc resets the shared selLat and selLong on
                                            // every call and may rewrite the stored DCR
                                            // coordinates, and here it runs once for each
                                            // qualifying row.
                                            fencFl = filterByFenc(jsonobject.optString("lat"), jsonobject.optString("long")) == 1;
                                        } else {
                                            fencFl = false;
                                        }
                                    }else{
                                        fencFl=false;
                                    }
                                }else{
                                    fencFl=false;
                                    // The two settings test membership in opposite directions.
                                    // With "0", the chemist's town_code must be one entry of the
                                    // stored cluster list. Otherwise, the whole stored cluster
                                    // value must be one entry of the chemist's town_code.
                                    if(Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")){
                                        if (("," + clustCode + ",").indexOf("," + town + ",") > -1) {
                                            fencFl = true;
                                        }else{
                                            fencFl = false;
                                        }
                                    }else {
                                        if (("," + town + ",").indexOf("," + Shared_Preference_Common.getclusterFromSP(getActivity()) + ",") > -1) {
                                            fencFl = true;
                                        }else{
                                            fencFl = false;
                                        }
                                    }

                                }


                                if (fencFl == true) {
                                    Log.d("fencFl", String.valueOf(fencFl ? 1 : 0));
                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");
                                    chemistnamelist.add(name);
                                    chemistnamelistid.add(id);
                                    chemistnamelistsplit.add(id + "," + name);
                                    // ids holds every chemist id already added, as "7,12,".
                                    // Prefixing a comma gives ",7,12,", so searching ",12,"
                                    // matches the whole id 12 and not 112. This removes repeats
                                    // only from the two JSON lists; the name, id and split lists
                                    // above still receive every repeat.
                                    if (("," + ids).indexOf("," + jsonobject.optString("id") + ",") < 0) {
                                        chemistlistnew.add(jsonobject);
                                        chemistlistnewALL.add(jsonobject);
                                        ids = ids + jsonobject.optString("id") + ",";
                                    }
                                }
                            } else if (tadidcall == 2 && missedcall == 2) {
                                town = "," + town + ",";
                                int idx = town.indexOf("," + Dcrdatas.str_clusterid + ",");
                                if (idx > -1) {
                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");
                                    chemistnamelist.add(name);
                                    chemistnamelistid.add(id);
                                    chemistnamelistsplit.add(id + "," + name);
                                    chemistlistnew.add(jsonobject);
                                    chemistlistnewALL.add(jsonobject);
                                }
                            } else {
                                town = "," + town + ",";
                                int idx = town.indexOf("," + Dcrdatas.DCRClust_id + ",");
                                if (idx > -1) {
                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");
                                    chemistnamelist.add(name);
                                    chemistnamelistid.add(id);
                                    chemistnamelistsplit.add(id + "," + name);
                                    chemistlistnew.add(jsonobject);
                                    chemistlistnewALL.add(jsonobject);
                                }
                            }
                        }
                    }
                    sortlist(chemistlistnew);
                    sortlist(chemistlistnewALL);
                } else {
                    chemistnamelist.add("");
                    chemistnamelistid.add("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseJsonDataclust(String response) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(response);
                clustcode.clear();
                towncode.clear();
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        Log.v("printing_town", "" + jsonobject);
                        String tcode = jsonobject.optString("Tcodes");
                        String distcode = jsonobject.optString("id");
                        Log.v("printing_town", "" + tcode + " kk " + distcode);
                        clustcode.add(distcode);
                        towncode.add(tcode);
                    }
                } else {
                    // An empty response leaves one "" placeholder in each list, which keeps
                    // clustcode and towncode the same length.
                    clustcode.add("");
                    towncode.add("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void parseJsonDatafeedbackreport(String response) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(response);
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
                    // The same placeholder rule applies here: one "" in each list when nothing
                    // comes back.
                    feedbackreportlist.add("");
                    feedbackreportlistid.add("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void parseJsonDatafeedbacktemp(String response) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(response);
                feedbacktemplist.clear();
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String id = jsonobject.optString("id");
                        String name = jsonobject.optString("name");
                        feedbacktemplist.add(name);
                    }
                } else {
                    feedbacktemplist.add("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void alert(String msg) {
        final AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
        alert.setTitle(getResources().getString(R.string.alerthead));
        alert.setMessage(msg);
        // The dialog cannot be closed without pressing OK, and OK always opens HomeActivity.
        alert.setCancelable(false);
        alert.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The static list is cleared before leaving, so the next chemist entry starts with
                // no RCPA rows.
                rcpaArrayDcrChemist.clear();
                Intent i = new Intent(getActivity(), HomeActivity.class);
                startActivity(i);
            }
        });
        alert.show();
    }

    private void createGroupList() {
        if (listItem.size() > 0)
            listHeaderParent.add(resources.getString(R.string.joint_wrk));
    }

    private void createCollection(ArrayList<Myjointworkclass> array) {
        mapStandardsAndGroups = new LinkedHashMap<String, ArrayList<Myjointworkclass>>();
        for (String standard : listHeaderParent) {
            if (standard.equals(resources.getString(R.string.joint_wrk))) {
                loadSubList(listItem);
            }
            // Every header maps to the last list built. Only the joint-work header rebuilds that
            // list, and createGroupList adds no other header.
            mapStandardsAndGroups.put(standard, listClassGroupsCollection);
        }
    }

    private void loadSubList(ArrayList<Myjointworkclass> arraywork) {
        // A new list is made on each call, so the map keeps its own list even if listItem changes
        // later. The elements themselves are shared.
        listClassGroupsCollection = new ArrayList<>();
        for (Myjointworkclass arflist : arraywork) {
            listClassGroupsCollection.add(arflist);
        }
    }

    private String getUserIds() {
        String user_Ids = "";

        // While i_count_che is 0, no ids are returned whatever is selected. With ids "A" and "B"
        // selected the result is "A$$B", because the trailing "$$" is cut.
        if (i_count_che != 0) {
            if (listItem.size() > 0) {
                for (int m = 0; m < listItem.size(); m++) {
                    if (listItem.get(m).isSelected())
                        user_Ids += listItem.get(m).getJointworkid() + "$$";
                }
            }
            if (!user_Ids.equalsIgnoreCase(""))
                user_Ids = user_Ids.substring(0, user_Ids.length() - 2);
        }
        return user_Ids;
    }

    private String getUserNames() {
        String user_names = "";

        // Same joining rule as getUserIds, with names instead of ids.
        if (i_count_che != 0) {
            if (listItem.size() > 0) {
                for (int m = 0; m < listItem.size(); m++) {
                    if (listItem.get(m).isSelected())
                        user_names += listItem.get(m).getJointworkname() + "$$";
                }
            }
            if (!user_names.equalsIgnoreCase(""))
                user_names = user_names.substring(0, user_names.length() - 2);
        }
        return user_names;
    }

    /**
     * Returns true when every permission is granted. A null context, a null array or an empty
     * array also gives true.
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



    public void submit() {
        // Disabled first so a second tap cannot start another submission while this one runs. It
        // is enabled again only when building the entry fails before it is saved.
        btn_chemist.setEnabled(false);

        // Any non-zero DCR new/edit mode leaves through back() without building or saving a
        // payload.
        if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) != 0) {
            back();
        } else {
            final ProgressDialog dialog = new ProgressDialog(getActivity());
            boolean saved = false;
            try {
                dialog.setIndeterminate(true);
                dialog.setMessage(resources.getString(R.string.loading));
                dialog.setCancelable(false);
                dialog.show();
                SharedPreferences settings = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String userName = "";

                String dyanmicdata = settings.getString("jsondatakey", "");
                Log.d("check me plz", dyanmicdata);
                strpob = et_chemistpob.getText().toString();
                apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
                jointworkid = getUserIds();


                // feedbackreportlist and feedbackreportlistid are parallel lists. The id at the
                // index whose label equals the typed feedback becomes DCRrx, and the last match
                // wins. With no match, DCRrx keeps its previous value.
                for (int i = 0; i < feedbackreportlist.size(); i++) {
                    if (et_spinfeed.getText().toString().equals(feedbackreportlist.get(i))) {
                        Dcrdatas.DCRrx = feedbackreportlistid.get(i);
                    }
                }


                final String dateStr;
                if (Dcrdatas.DCRCustDate.equals("")) {
                    dateStr = "";
                } else {
                    String seldate = Dcrdatas.DCRCustDate;
                    Date date = null;
                    SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);
                    try {
                        date = originalFormat.parse(seldate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // If parsing fails, date stays null and this format call throws. That ends in
                    // the outer catch with a toast. A successful parse turns the 12-hour time with
                    // AM/PM into 24-hour time; for example, "02:30:00 PM" becomes "14:30:00".
                    dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(date);
                }
                // One Calendar instant feeds the meet time, the modified time, the activity date
                // and the month used for local storage, so they all agree.
                Calendar c = Calendar.getInstance();
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                // The digits and dot in this pattern are not pattern letters, so they are printed
                // literally. The result is the current day with a fixed midnight time, e.g.
                // "yyyy-MM-dd 00:00:00.000".
                SimpleDateFormat dateudate = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);

                userName = Shared_Preference_Common.getusernameFromSP(getActivity());
                SQLite db = new SQLite(getActivity());
                String value1 = null;
                // The first login row's Log_Values holds a JSON list of CustomerMe. Element 0
                // supplies the SF code, division code and designation used in the payload and the
                // query. A stored login row is required.
                Cursor cur = db.FetchLoginDetails();
                if (cur.moveToFirst()) {
                    value1 = cur.getString(cur.getColumnIndex("Log_Values"));
                }
                cur.close();
                List<CustomerMe> customerMeListData = new Gson().fromJson(value1, new TypeToken<List<CustomerMe>>() {
                }.getType());

                Log.d("CustomerMeListDataSF", customerMeListData.get(0).getSFCode() + " " + customerMeListData.get(0).getDivisionCode());

                String mytime = dateformat.format(c.getTime());
                String mytime1 = dateudate.format(c.getTime());
                // The joint-work ids are read again here only to store them in preferences. The
                // payload uses jointworkid from above.
                String jointId = getUserIds();
                Shared_Preference_Common.putjointwork_selected(getActivity(), jointId);
                Log.d("formattedDate", mytime + " " + Dcrdatas.DCRCustDate);
                String strRemarks = et_remaks.getText().toString();
                // Single quotes are stripped from remarks before they go into both
                // Activity_Remarks and Daywise_Remarks.
                strRemarks = strRemarks.replaceAll("'", "");

                // GeoAddress for the DCR entry
                if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")){
                // Coordinates already held in Dcrdatas are reused unless either is empty or "0.0".
                // Only then is a fresh fix requested.
                if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") &&
                        !Dcrdatas.dcr_latitude.equalsIgnoreCase("") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    selLat = Dcrdatas.dcr_latitude;
                    selLong = Dcrdatas.dcr_longitute;
                } else {
                    LocationFinder locationFinder = new LocationFinder(getActivity(), new LocationEvents() {
                        @Override
                        public void OnLocationRecived(Location mlocation) {
                            ChemistFragment.this.mlocation = mlocation;
                            if (mlocation == null) {
                                Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.d("locdata123", "\n" + String.valueOf(ChemistFragment.this.mlocation.getLatitude()) + "-" + String.valueOf(ChemistFragment.this.mlocation.getLongitude()) + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                                selLat = String.valueOf(ChemistFragment.this.mlocation.getLatitude());
                                selLong = String.valueOf(ChemistFragment.this.mlocation.getLongitude());
                            }

                        }
                    });
                    // selLat and selLong are static. Unless the callback above has already run,
                    // these lines copy whatever they held before this point, which may be a value
                    // from an earlier submit.
                    Dcrdatas.dcr_latitude = selLat;
                    Dcrdatas.dcr_longitute = selLong;
                }
                if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    mAddress = "";
                } else {
                    try {
                        Geocoder geocoder;
                        List<Address> addresses;
                        geocoder = new Geocoder(getActivity(), Locale.getDefault());

                        // A coordinate that is not a number throws NumberFormatException here.
                        // That is not caught by the IOException handler and ends in the outer
                        // catch.
                        latitude = Double.parseDouble(Dcrdatas.dcr_latitude);
                        longitude = Double.parseDouble(Dcrdatas.dcr_longitute);

                        addresses = geocoder.getFromLocation(latitude, longitude, 1); // 1 = max number of results
                        if (addresses != null && addresses.size() > 0) {
                            mAddress = addresses.get(0).getAddressLine(0);
                            // Single quotes and "&" are removed from the geocoded address, just as
                            // quotes are removed from the remarks.
                            mAddress=mAddress.replaceAll("'", "");
                            mAddress=mAddress.replaceAll("&","");
                        } else {
                            mAddress = "";
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                }else {
                    mAddress="";
                    selLat = "0.0";
                    selLong = "0.0";
                }


                try {
                    JSONArray array_doc = new JSONArray();
                    JSONObject Activity_Report_APP = new JSONObject();
                    JSONObject Activity_Chemist_Report = new JSONObject();
                    JSONObject Activity_POB_Report = new JSONObject();
                    JSONObject Activity_Chm_Sample_Report = new JSONObject();
                    JSONObject Activity_Event_Captures = new JSONObject();


                    //Activity_Chemist_Report
                    JSONObject json_che = new JSONObject();
                    json_che.put("Chemist_POB", strpob);
                    // Session and unlisted joint work are sent only when the Medlay setup
                    // preference is "0".
                    if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
                        json_che.put("session", selectedSession);
                        json_che.put("unlst_jointwork", et_unlisted_jntwrk.getText().toString().trim());
                    }
                    // tadidcall 2 identifies the chemist by cheid; any other value uses
                    // trandetailcode.
                    if (tadidcall == 2) {
                        json_che.put("chemist_code", Dcrdatas.cheid);
                    } else {
                        json_che.put("chemist_code", Dcrdatas.trandetailcode);
                    }
                    json_che.put("chemist_name", Dcrdatas.DCRCustName);
                    json_che.put("Worked_With", jointworkid);
                    // A new entry, where both transaction ids are empty, always sends the location
                    // just resolved. An edit keeps the location and address stored with the entry,
                    // falling back to the current ones only when the stored coordinates are empty
                    // or "0.0".
                    if (Dcrdatas.DCRTransid.equals("") && Dcrdatas.DCRTransids.equals("")) {
                        json_che.put("location", selLat + ":" + selLong);
                        json_che.put("geoaddress", mAddress);
                    }else {
                        if (!Dcrdatas.Edit_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.Edit_longitude.equalsIgnoreCase("0.0") &&
                                !Dcrdatas.Edit_latitude.equalsIgnoreCase("") && !Dcrdatas.Edit_longitude.equalsIgnoreCase("")) {
                            json_che.put("location", Dcrdatas.Edit_latitude + ":" + Dcrdatas.Edit_longitude);
                            json_che.put("geoaddress", Dcrdatas.Edit_Address);
                        }else {
                            json_che.put("location", selLat + ":" + selLong);
                            json_che.put("geoaddress", mAddress);
                        }
                    }
                    // A new entry records the current time as the meet time. An update sends the
                    // original time parsed from DCRCustDate, which is "" when that date is empty.
                    if (Dcrdatas.DCRTransid.equals(""))
                    {
                        json_che.put("Chm_Meet_Time", mytime);
                    }
                    else
                    {
                        json_che.put("Chm_Meet_Time",dateStr);
                    }


                    json_che.put("modified_time", mytime);
                    json_che.put("Activity_Remarks", strRemarks);
                    JSONObject Activity_Chemist_Report_APP = new JSONObject();
                    // The f_key object is attached before it is filled. JSONObject.put keeps the
                    // reference, so the later Activity_Report_Code entry still appears when the
                    // payload is serialised. The same pattern is used for every f_key below.
                    json_che.put("f_key", Activity_Chemist_Report_APP);
                    Activity_Chemist_Report_APP.put("Activity_Report_Code", "Activity_Report_APP");

                    //ChemistRCPAEntry
                    JSONArray Arr_Doc_for_array = new JSONArray();
                    for (int k = 0; k < rcpaArrayDcrChemist.size(); k++) {
                        JSONObject Chemist_RCPA_Entry = new JSONObject();
                        Chemist_RCPA_Entry.put("doc_id", rcpaArrayDcrChemist.get(k).doctorId);
                        Chemist_RCPA_Entry.put("doc_name", rcpaArrayDcrChemist.get(k).doctorName);
                        Chemist_RCPA_Entry.put("chemist_id", rcpaArrayDcrChemist.get(k).chemistId);
                        Chemist_RCPA_Entry.put("chemist_name", rcpaArrayDcrChemist.get(k).chemistName);
                        Chemist_RCPA_Entry.put("obid", rcpaArrayDcrChemist.get(k).chemistProductId);
                        Chemist_RCPA_Entry.put("obname", rcpaArrayDcrChemist.get(k).chemistProductName);

                        String selectDoctor = rcpaArrayDcrChemist.get(k).chemistId;
                        String selectedDrName = rcpaArrayDcrChemist.get(k).chemistName;
                        String selectedOurProdName = rcpaArrayDcrChemist.get(k).chemistProductName;
                        String selectedOurProdId = rcpaArrayDcrChemist.get(k).chemistProductId;
                        Chemist_RCPA_Entry.put("obqty", rcpaArrayDcrChemist.get(k).chemistQuantity);
                        Chemist_RCPA_Entry.put("obprice", rcpaArrayDcrChemist.get(k).ourProductRate);
                        // obamount is always sent empty; the computed total goes in "tamount".
                        Chemist_RCPA_Entry.put("obamount", "");
                        JSONArray compts = new JSONArray();
                        // Each row matching row k on chemist id, chemist name, our product name
                        // and our product id adds one competitor entry to "compats". A group of
                        // three such rows gives one RCPA entry with three competitors.
                        for (int l = 0; l < rcpaArrayDcrChemist.size(); l++) {
                            if (selectDoctor.equals(rcpaArrayDcrChemist.get(l).chemistId)
                                    && selectedDrName.equals(rcpaArrayDcrChemist.get(l).chemistName)
                                    && selectedOurProdName.equals(rcpaArrayDcrChemist.get(l).chemistProductName)
                                    && selectedOurProdId.equals(rcpaArrayDcrChemist.get(l).chemistProductId)
                            ) {
                                JSONObject otherBrands = new JSONObject();
                                otherBrands.put("comptid", rcpaArrayDcrChemist.get(l).getCompetitorBrandId());
                                otherBrands.put("comptname", rcpaArrayDcrChemist.get(l).getCompetitorBrandName());
                                otherBrands.put("comptbqty", rcpaArrayDcrChemist.get(l).getCompetitorQuantity());
                                otherBrands.put("comptpname", rcpaArrayDcrChemist.get(l).getCompetitorProduct());
                                otherBrands.put("comptpbid", rcpaArrayDcrChemist.get(l).getCompetitorProductId());
                                // Reason and remarks for competitors come from each row only
                                // when the rcpaextra preference is "0". Otherwise reason and
                                // remarks are sent blank; the rate always comes from each row.
                                if (Shared_Preference_Common.getrcpaextraFromSP(requireActivity()).equals("0")) {
                                    otherBrands.put("compreasonid", rcpaArrayDcrChemist.get(l).getCompetitorReasonId());
                                    otherBrands.put("compreason", rcpaArrayDcrChemist.get(l).getCompetitorReason());
                                    otherBrands.put("comptbprice", rcpaArrayDcrChemist.get(l).getCompetitorRate());
                                    otherBrands.put("compremarks", rcpaArrayDcrChemist.get(l).getRemarks());
                                } else {
                                    otherBrands.put("compreasonid", "");
                                    otherBrands.put("compreason", "");
                                    otherBrands.put("comptbprice", rcpaArrayDcrChemist.get(l).getCompetitorRate());
                                    otherBrands.put("compremarks", "");
                                }
                                // Competitor unit is sent only when the RCPA unit preference is
                                // "0"; otherwise it is blank.
                                if (Shared_Preference_Common.getSp_RCPA_unit_nd(requireActivity()).equals("0")) {
                                    otherBrands.put("compunit", rcpaArrayDcrChemist.get(l).getUnit());
                                } else {
                                    otherBrands.put("compunit", "");
                                }

                                double rate = 0.0;
                                int count = 0;
                                if (!rcpaArrayDcrChemist.get(l).getCompetitorRate().equals("")) {
                                    rate = Double.parseDouble(rcpaArrayDcrChemist.get(l).getCompetitorRate());
                                }
                                if (!rcpaArrayDcrChemist.get(l).getCompetitorQuantity().equals("")) {
                                    count = Integer.parseInt(rcpaArrayDcrChemist.get(l).getCompetitorQuantity());
                                }
                                // Competitor amount is quantity times rate. For example, 4 and 3.0
                                // give 12.0. Empty strings leave count 0 and rate 0.0, so the
                                // amount is 0.0.
                                otherBrands.put("comptbamount", (count * rate));
                                compts.put(otherBrands);
                                // Moves k to the last row of the group just matched, so the outer
                                // loop resumes after it and each group becomes one RCPA entry.
                                // This only works when rows of one group sit next to each other in
                                // rcpaArrayDcrChemist; the inner loop scans from index 0 and
                                // collects every row with the same chemist id, chemist name,
                                // product name and product id.
                                k = l;
                            }
                        }
                        Chemist_RCPA_Entry.put("compats", compts);
                        double orate = 0.0;
                        int ocount = 0;
                        if (!rcpaArrayDcrChemist.get(k).getOurProductRate().equals("")) {
                            orate = Double.parseDouble(rcpaArrayDcrChemist.get(k).getOurProductRate());
                        }
                        if (!rcpaArrayDcrChemist.get(k).getChemistQuantity().equals("")) {
                            ocount = Integer.parseInt(rcpaArrayDcrChemist.get(k).getChemistQuantity());
                        }
                        // Our-product amount is quantity times rate, taken from the group's last
                        // row after k has moved. For example, quantity "10" and rate "2.5" give
                        // 25.0. An empty string counts as 0, and a non-numeric value throws
                        // NumberFormatException, which ends in the outer catch.
                        Chemist_RCPA_Entry.put("tamount", (ocount * orate));
                        Arr_Doc_for_array.put(Chemist_RCPA_Entry);
                    }
                    Log.e("test", "ChemistRCPAEntry : " + Arr_Doc_for_array);
                    json_che.put("ChemistRCPAEntry", Arr_Doc_for_array);

                    //Activity_Report_APP
                    JSONObject json_Rep = new JSONObject();
                    // Town code: any designation other than "MR" on a call where tadidcall is not
                    // 2 sends DCRClust_id. Every other case sends town_code when multi_cluster is
                    // "0", and otherwise the cluster stored in preferences.
                    if (!customerMeListData.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        if (tadidcall == 2) {
                            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                                json_Rep.put("Town_code", Dcrdatas.town_code);
                            } else {
                                json_Rep.put("Town_code", Shared_Preference_Common.getclusterFromSP(getActivity()));
                            }

                        } else {
                            json_Rep.put("Town_code", Dcrdatas.DCRClust_id);
                        }
                    } else {
                        if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                            json_Rep.put("Town_code", Dcrdatas.town_code);
                        } else {
                            json_Rep.put("Town_code", Shared_Preference_Common.getclusterFromSP(getActivity()));
                        }
                    }
                    json_Rep.put("Town_name", Dcrdatas.town_name);
                    json_Rep.put("Worktype_code", Shared_Preference_Common.getworktypeFromSP(getActivity()));
                    json_Rep.put("Worktype_name", Shared_Preference_Common.getworktypenameFromSP(getActivity()));
                    json_Rep.put("username", userName);
                    json_Rep.put("app_device_id", Shared_Preference_Common.getDevice_idFromSP(getActivity()));
                    json_Rep.put("app_version", Shared_Preference_Common.getApp_version(getActivity()));
                    json_Rep.put("Mode", "Android-App");
                    BatteryManager bm = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
                    mBatteryPercent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                    json_Rep.put("battery", String.valueOf(mBatteryPercent));
                    json_Rep.put("Daywise_Remarks", strRemarks);
                    json_Rep.put("rx", "");
                    json_Rep.put("nrx_t", "");
                    json_Rep.put("rx_t", Dcrdatas.DCRrx);
                    json_Rep.put("DataSF", customerMeListData.get(0).getSFCode());
                    json_Rep.put("DcrHQ", Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                    json_Rep.put("dcr_activity_date", mytime1);

                    json_Rep.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                    json_Rep.put("input_validation",Shared_Preference_Common.get_input_validation_Need(getActivity()));

                    //Activity_POB_Report
                    JSONArray POB_array = new JSONArray();
                    if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {
                        // The loop count comes from Commmonlistproductdoc_count, but the values
                        // are read from HomeActivity.listedproduct at the same index.
                        // listedproduct must hold at least as many entries. pList is used only
                        // when the count list is empty.
                        for (int i1 = 0; i1 < DCR_ProductListFragment.Commmonlistproductdoc_count.size(); i1++) {
                            JSONObject jn = new JSONObject();
                            jn.put("product_code", HomeActivity.listedproduct.get(i1).getProductid());
                            jn.put("product_Name", HomeActivity.listedproduct.get(i1).getProductname());
                            if (HomeActivity.listedproduct.get(i1).getProductrxqty().equals(""))
                                jn.put("Qty", "0");
                            else
                                jn.put("Qty", HomeActivity.listedproduct.get(i1).getProductrxqty());
                            if (HomeActivity.listedproduct.get(i1).getProductsamle().equals(""))
                                jn.put("Product_Sample_Qty", "0");
                            else
                                jn.put("Product_Sample_Qty", HomeActivity.listedproduct.get(i1).getProductsamle());

                            if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")){
                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite_Stock = new SQLite(getActivity());
                                    String strCurrentSampleAvailalbestock = "0";
                                    int mIntCurrentSampleAvailableStock = 0;
                                    strCurrentSampleAvailalbestock = SQLite_Stock.GetSampleAvailableStock(HomeActivity.listedproduct.get(i1).getProductid());
                                    // A value containing "-" (negative), the text "null", or an
                                    // empty string is treated as 0 stock before parsing. The same
                                    // normalisation appears in every stock block below.
                                    if (strCurrentSampleAvailalbestock.contains("-") || strCurrentSampleAvailalbestock.equalsIgnoreCase("null")
                                            || strCurrentSampleAvailalbestock.isEmpty() || strCurrentSampleAvailalbestock.equalsIgnoreCase("")) {
                                        strCurrentSampleAvailalbestock = "0";
                                    }
                                    int TodayCallSampleQty = 0;
                                    if (!HomeActivity.listedproduct.get(i1).getProductsamle().equalsIgnoreCase("")) {
                                        TodayCallSampleQty = Integer.parseInt(HomeActivity.listedproduct.get(i1).getProductsamle());
                                    }
                                    mIntCurrentSampleAvailableStock = Integer.parseInt(strCurrentSampleAvailalbestock);
                                    // Stock is reduced only when it covers the whole sample
                                    // quantity. Stock 20 with sample 5 is stored as 15. Stock 3
                                    // with sample 5 is left unchanged and no deduction happens.
                                    if (mIntCurrentSampleAvailableStock >= TodayCallSampleQty) {
                                        mIntCurrentSampleAvailableStock = mIntCurrentSampleAvailableStock - TodayCallSampleQty;
                                        SQLite_Stock.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(i1).getProductid(), String.valueOf(mIntCurrentSampleAvailableStock));
                                    }
                                }
                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite_Stock = new SQLite(getActivity());
                                    // In edit mode, the stored before-edit snapshot's
                                    // new_available_stock_balance replaces the current stock. The
                                    // snapshot row is then deleted, so it is applied at most once
                                    // per product.
                                    if (SQLite_Stock.GetBeforeEditSampleStockValueCount(HomeActivity.listedproduct.get(i1).getProductid()) > 0) {
                                        String strCurrentSampleAvailalbestock = "0";
                                        int mIntCurrentSampleAvailableStock = 0;
                                        strCurrentSampleAvailalbestock = SQLite_Stock.GetBeforeEditSampleStockValue(HomeActivity.listedproduct.get(i1).getProductid(), "new_available_stock_balance");
                                        if (strCurrentSampleAvailalbestock.contains("-") || strCurrentSampleAvailalbestock.equalsIgnoreCase("null")
                                                || strCurrentSampleAvailalbestock.isEmpty() || strCurrentSampleAvailalbestock.equalsIgnoreCase("")) {
                                            strCurrentSampleAvailalbestock = "0";
                                        }
                                        SQLite_Stock.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(i1).getProductid(), strCurrentSampleAvailalbestock);
                                        SQLite_Stock.DeleteEditSampleStockDetails(HomeActivity.listedproduct.get(i1).getProductid());
                                    }
                                }
                            }

                            JSONObject fKeyObject = new JSONObject();
                            jn.put("f_key", fKeyObject);
                            fKeyObject.put("activity_chemist_code", "Activity_Chemist_Report");
                            POB_array.put(jn);
                        }
                    } else if (pList.size() != 0) {
                        for (int i1 = 0; i1 < pList.size(); i1++) {
                            JSONObject jn = new JSONObject();
                            jn.put("product_code", pList.get(i1).getProductid());
                            jn.put("product_Name", pList.get(i1).getProductname());
                            if (pList.get(i1).getProductrxqty().equals(""))
                                jn.put("Qty", "0");
                            else
                                jn.put("Qty", pList.get(i1).getProductrxqty());
                            if (pList.get(i1).getProductsamle().equals(""))
                                jn.put("Product_Sample_Qty", "0");
                            else
                                jn.put("Product_Sample_Qty", pList.get(i1).getProductsamle());

                            if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")){
                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite_Stock = new SQLite(getActivity());
                                    String strCurrentSampleAvailalbestock = "0";
                                    int mIntCurrentSampleAvailableStock = 0;
                                    strCurrentSampleAvailalbestock = SQLite_Stock.GetSampleAvailableStock(pList.get(i1).getProductid());
                                    if (strCurrentSampleAvailalbestock.contains("-") || strCurrentSampleAvailalbestock.equalsIgnoreCase("null")
                                            || strCurrentSampleAvailalbestock.isEmpty() || strCurrentSampleAvailalbestock.equalsIgnoreCase("")) {
                                        strCurrentSampleAvailalbestock = "0";
                                    }
                                    int TodayCallSampleQty = 0;
                                    if (!pList.get(i1).getProductsamle().equalsIgnoreCase("")) {
                                        TodayCallSampleQty = Integer.parseInt(pList.get(i1).getProductsamle());
                                    }
                                    mIntCurrentSampleAvailableStock = Integer.parseInt(strCurrentSampleAvailalbestock);
                                    if (mIntCurrentSampleAvailableStock >= TodayCallSampleQty) {
                                        mIntCurrentSampleAvailableStock = mIntCurrentSampleAvailableStock - TodayCallSampleQty;
                                        SQLite_Stock.UpdateSampleAvailableStock(pList.get(i1).getProductid(), String.valueOf(mIntCurrentSampleAvailableStock));
                                    }
                                }
                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite_Stock = new SQLite(getActivity());
                                    if (SQLite_Stock.GetBeforeEditSampleStockValueCount(pList.get(i1).getProductid()) > 0) {
                                        String strCurrentSampleAvailalbestock = "0";
                                        int mIntCurrentSampleAvailableStock = 0;
                                        strCurrentSampleAvailalbestock = SQLite_Stock.GetBeforeEditSampleStockValue(pList.get(i1).getProductid(), "new_available_stock_balance");
                                        if (strCurrentSampleAvailalbestock.contains("-") || strCurrentSampleAvailalbestock.equalsIgnoreCase("null")
                                                || strCurrentSampleAvailalbestock.isEmpty() || strCurrentSampleAvailalbestock.equalsIgnoreCase("")) {
                                            strCurrentSampleAvailalbestock = "0";
                                        }
                                        SQLite_Stock.UpdateSampleAvailableStock(pList.get(i1).getProductid(), strCurrentSampleAvailalbestock);
                                        SQLite_Stock.DeleteEditSampleStockDetails(pList.get(i1).getProductid());
                                    }
                                }
                            }

                            JSONObject fKeyObject = new JSONObject();
                            jn.put("f_key", fKeyObject);
                            fKeyObject.put("activity_chemist_code", "Activity_Chemist_Report");
                            POB_array.put(jn);
                        }
                    }
                    // Edit Sample Stock Deletion ...
                    if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1") && Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")){
                        SQLite SQLite_Stock = new SQLite(getActivity());
                        if (SQLite_Stock.GetBeforeEditSampleStockValueOverAllCount() > 0) {
                            ArrayList<DCR_ProductLocalTableModel> mDcrSampleTable = new ArrayList<>();
                            mDcrSampleTable = SQLite_Stock.GetDCRSampleLocalTableRecordList();
                            for (int i=0; i<mDcrSampleTable.size();i++) {
                                SQLite_Stock.UpdateSampleAvailableStock(mDcrSampleTable.get(i).getProduct_code(),mDcrSampleTable.get(i).getNew_available_stock_balance());
                                SQLite_Stock.DeleteEditSampleStockDetails(mDcrSampleTable.get(i).getProduct_code());
                            }
                        }
                    }
                    //Activity_Chm_Sample_Report
                    JSONArray Sample_array = new JSONArray();
                    if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {
                        // Same pairing as products: the count comes from Commmonlistinputdoc_count
                        // and the values from HomeActivity.listinput at the same index. iList is
                        // the fallback when the count list is empty.
                        for (int i2 = 0; i2 < DCR_InputListFragment.Commmonlistinputdoc_count.size(); i2++) {
                            JSONObject Sdata = new JSONObject();
                            Sdata.put("Gift_Code", HomeActivity.listinput.get(i2).getinputid());
                            Sdata.put("Gift_Name", HomeActivity.listinput.get(i2).getinputname());
                            if (HomeActivity.listinput.get(i2).getinputrxqty().equals(""))
                                Sdata.put("Gift_Qty", "0");
                            else
                                Sdata.put("Gift_Qty", HomeActivity.listinput.get(i2).getinputrxqty());

                            // Placeholder rows whose name contains "No Input Selected" are sent in
                            // the payload but never touch input stock.
                            if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && !HomeActivity.listinput.get(i2).getinputname().contains("No Input Selected")){
                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite_Stock = new SQLite(getActivity());
                                    String strCurrentSampleAvailalbestock = "0";
                                    int mIntCurrentSampleAvailableStock = 0;
                                    strCurrentSampleAvailalbestock = SQLite_Stock.GetInputAvailableStock(HomeActivity.listinput.get(i2).getinputid());
                                    if (strCurrentSampleAvailalbestock.contains("-") || strCurrentSampleAvailalbestock.equalsIgnoreCase("null")
                                            || strCurrentSampleAvailalbestock.isEmpty() || strCurrentSampleAvailalbestock.equalsIgnoreCase("")) {
                                        strCurrentSampleAvailalbestock = "0";
                                    }
                                    int TodayCallSampleQty = 0;
                                    if (!HomeActivity.listinput.get(i2).getinputrxqty().equalsIgnoreCase("")) {
                                        TodayCallSampleQty = Integer.parseInt(HomeActivity.listinput.get(i2).getinputrxqty());
                                    }
                                    mIntCurrentSampleAvailableStock = Integer.parseInt(strCurrentSampleAvailalbestock);
                                    if (mIntCurrentSampleAvailableStock >= TodayCallSampleQty) {
                                        mIntCurrentSampleAvailableStock = mIntCurrentSampleAvailableStock - TodayCallSampleQty;
                                        SQLite_Stock.UpdateInputAvailableStock(HomeActivity.listinput.get(i2).getinputid(), String.valueOf(mIntCurrentSampleAvailableStock));
                                    }
                                }
                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite_Stock = new SQLite(getActivity());
                                    if (SQLite_Stock.GetBeforeEditInputStockValueCount(HomeActivity.listinput.get(i2).getinputid()) > 0) {
                                        String strCurrentSampleAvailalbestock = "0";
                                        int mIntCurrentSampleAvailableStock = 0;
                                        strCurrentSampleAvailalbestock = SQLite_Stock.GetBeforeEditInputStockValue(HomeActivity.listinput.get(i2).getinputid(), "new_available_stock_balance");
                                        if (strCurrentSampleAvailalbestock.contains("-") || strCurrentSampleAvailalbestock.equalsIgnoreCase("null")
                                                || strCurrentSampleAvailalbestock.isEmpty() || strCurrentSampleAvailalbestock.equalsIgnoreCase("")) {
                                            strCurrentSampleAvailalbestock = "0";
                                        }
                                        SQLite_Stock.UpdateInputAvailableStock(HomeActivity.listinput.get(i2).getinputid(), strCurrentSampleAvailalbestock);
                                        SQLite_Stock.DeleteEditInputStockDetails(HomeActivity.listinput.get(i2).getinputid());
                                    }
                                }
                            }

                            JSONObject fKeyObject = new JSONObject();
                            Sdata.put("f_key", fKeyObject);
                            fKeyObject.put("activity_chemist_code", "Activity_Chemist_Report");
                            Sample_array.put(Sdata);
                        }
                    } else if (iList.size() != 0) {
                        for (int i2 = 0; i2 < iList.size(); i2++) {
                            JSONObject Sdata = new JSONObject();
                            Sdata.put("Gift_Code", iList.get(i2).getinputid());
                            Sdata.put("Gift_Name", iList.get(i2).getinputname());
                            if (iList.get(i2).getinputrxqty().equals(""))
                                Sdata.put("Gift_Qty", "0");
                            else
                                Sdata.put("Gift_Qty", iList.get(i2).getinputrxqty());

                            if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && !iList.get(i2).getinputname().contains("No Input Selected")){
                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite_Stock = new SQLite(getActivity());
                                    String strCurrentSampleAvailalbestock = "0";
                                    int mIntCurrentSampleAvailableStock = 0;
                                    strCurrentSampleAvailalbestock = SQLite_Stock.GetInputAvailableStock(iList.get(i2).getinputid());
                                    if (strCurrentSampleAvailalbestock.contains("-") || strCurrentSampleAvailalbestock.equalsIgnoreCase("null")
                                            || strCurrentSampleAvailalbestock.isEmpty() || strCurrentSampleAvailalbestock.equalsIgnoreCase("")) {
                                        strCurrentSampleAvailalbestock = "0";
                                    }
                                    int TodayCallSampleQty = 0;
                                    if (!iList.get(i2).getinputrxqty().equalsIgnoreCase("")) {
                                        TodayCallSampleQty = Integer.parseInt(iList.get(i2).getinputrxqty());
                                    }
                                    mIntCurrentSampleAvailableStock = Integer.parseInt(strCurrentSampleAvailalbestock);
                                    if (mIntCurrentSampleAvailableStock >= TodayCallSampleQty) {
                                        mIntCurrentSampleAvailableStock = mIntCurrentSampleAvailableStock - TodayCallSampleQty;
                                        SQLite_Stock.UpdateInputAvailableStock(iList.get(i2).getinputid(), String.valueOf(mIntCurrentSampleAvailableStock));
                                    }
                                }
                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite_Stock = new SQLite(getActivity());
                                    if (SQLite_Stock.GetBeforeEditInputStockValueCount(iList.get(i2).getinputid()) > 0) {
                                        String strCurrentSampleAvailalbestock = "0";
                                        int mIntCurrentSampleAvailableStock = 0;
                                        strCurrentSampleAvailalbestock = SQLite_Stock.GetBeforeEditInputStockValue(iList.get(i2).getinputid(), "new_available_stock_balance");
                                        if (strCurrentSampleAvailalbestock.contains("-") || strCurrentSampleAvailalbestock.equalsIgnoreCase("null")
                                                || strCurrentSampleAvailalbestock.isEmpty() || strCurrentSampleAvailalbestock.equalsIgnoreCase("")) {
                                            strCurrentSampleAvailalbestock = "0";
                                        }
                                        SQLite_Stock.UpdateInputAvailableStock(iList.get(i2).getinputid(), strCurrentSampleAvailalbestock);
                                        SQLite_Stock.DeleteEditInputStockDetails(iList.get(i2).getinputid());
                                    }
                                }
                            }

                            JSONObject fKeyObject = new JSONObject();
                            Sdata.put("f_key", fKeyObject);
                            fKeyObject.put("activity_chemist_code", "Activity_Chemist_Report");
                            Sample_array.put(Sdata);
                        }
                    }
                    // Edit Input Stock Deletion ...
                    if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")){
                        SQLite SQLite_Stock = new SQLite(getActivity());
                        if (SQLite_Stock.GetBeforeEditInputStockValueOverAllCount() > 0) {
                            ArrayList<DCR_InputLocalTableModel> mDcrInputTable = new ArrayList<>();
                            mDcrInputTable = SQLite_Stock.GetDCRInputLocalTableRecordList();
                            for (int i=0;i<mDcrInputTable.size();i++) {
                                if (!mDcrInputTable.get(i).getProduct_name().equalsIgnoreCase("No Input Selected")){
                                    SQLite_Stock.UpdateInputAvailableStock(mDcrInputTable.get(i).getProduct_code(),mDcrInputTable.get(i).getNew_available_stock_balance());
                                    SQLite_Stock.DeleteEditInputStockDetails(mDcrInputTable.get(i).getProduct_code());
                                }
                            }
                        }
                    }

                    //Activity_Event_Captures
                    JSONArray image_array = new JSONArray();
                    // The guard checks EventCaptureActivity.imglist, but the loop walks
                    // EventCaptureAdapter.SelectedImageList. When imglist is empty, no images are
                    // sent at all.
                    if (EventCaptureActivity.imglist.size() != 0) {
                        for (int i3 = 0; i3 < EventCaptureAdapter.SelectedImageList.size(); i3++) {
                            if (!EventCaptureAdapter.SelectedImageList.get(i3).getStrimgpath().equals("")) {
                                JSONObject img = new JSONObject();
                                img.put("title", EventCaptureAdapter.SelectedImageList.get(i3).getStrtitile());
                                img.put("remarks", EventCaptureAdapter.SelectedImageList.get(i3).getStrdescription());
                                String imagepath = EventCaptureAdapter.SelectedImageList.get(i3).getStrimgpath();
                                // The path must have at least nine "/"-separated parts, counting
                                // the empty part before a leading slash. Index 8 is taken as the
                                // file name. "/s1/s2/s3/s4/s5/s6/s7/pre_name.jpg" yields
                                // "pre_name.jpg". A shorter path throws and ends in the outer
                                // catch.
                                String[] imgurl = imagepath.split("/");
                                String finalurl = imgurl[8];
                                // Only the piece after the first underscore is sent.
                                // "pre_name.jpg" gives "name.jpg", and "a_b_c.jpg" gives just "b".
                                // A name without "_" throws ArrayIndexOutOfBoundsException.
                                String[] urllast=finalurl.split("_");
                                Log.d("splitet",finalurl+"--"+urllast[1]);
                                img.put("imgurl",urllast[1]);

                                image_array.put(img);

                            } else {
                                JSONObject img = new JSONObject();
                                img.put("title", "");
                                img.put("remarks", "");
                                img.put("imgurl", "");
                                image_array.put(img);
                            }
                        }
                    }



                    JSONObject Dynamic_Activity_App = new JSONObject();
                    if (dyanmicdata.equals(""))
                    {
                        Dynamic_Activity_App.put("Dynamic_Activity_App", "");
                    }else
                    {
                        // The stored dynamic data is a "~"-separated list of JSON objects. One
                        // trailing "~" is stripped first, so "{..}~{..}~" splits into two objects.
                        // Each object needs a "val" key holding a JSON array as a string, and a
                        // missing key throws JSONException.
                        String[] finaldata=dyanmicdata.replaceAll("(~)$", "").split("\\~");
                        Log.d("check me plzzzzzz",dyanmicdata.replaceAll("(~)$", ""));
                        JSONObject myjson__2 = null;
                        JSONArray jsonArr1=new JSONArray();
                        for (int i=0;i<finaldata.length;i++) //looping through the array and convert to json object
                        {
                            myjson__2 = new JSONObject(finaldata[i]);
                            Log.d("check me plzzzqq", finaldata[i]);
                            Log.d("check me obj",myjson__2.toString());
                            String values12=myjson__2.getString("val");
                            JSONArray valjson=new JSONArray(values12);
                            String cusnames=valjson.getJSONObject(0).getString("cusname");
                            Log.d("chmname",cusnames);
                            Log.d("chmname1",Dcrdatas.DCRCustName);
                            JSONArray finalarray=new JSONArray();
                            // Entries whose first element already names the current customer are
                            // passed through unchanged. All others are rebuilt below with the
                            // current customer name and cheid, with WT and Pl set to "0" and lat
                            // and lng left blank.
                            if (cusnames.equals(Dcrdatas.DCRCustName))
                            {
                                jsonArr1.put(myjson__2);

                            }else
                            {
                                for (int b=0;b<valjson.length();b++)
                                {
                                    JSONObject finalobj=valjson.getJSONObject(b);

                                    String SF=finalobj.getString("SF");
                                    String div=finalobj.getString("div");
                                    String act_date=finalobj.getString("act_date");
                                    String dcr_date=finalobj.getString("dcr_date");
                                    String update_time=finalobj.getString("update_time");
                                    String slno=finalobj.getString("slno");
                                    String ctrl_id=finalobj.getString("ctrl_id");
                                    String creat_id=finalobj.getString("creat_id");
                                    String group_creat_id=finalobj.getString("group_creat_id");
                                    String DataSF=finalobj.getString("DataSF");
                                    String type=finalobj.getString("type");
                                    String values=finalobj.getString("values");
                                    String codes=finalobj.getString("codes");
                                    // For control id "10", a non-empty value is a file name. The
                                    // original goes to uploadingfiles and the renamed form
                                    // "<SFCode>_<yyyyMMdd>_<millis>_<original>" goes to rename at
                                    // the same index. Both lists are fields and keep growing
                                    // across submits of this fragment.
                                    if (ctrl_id.equals("10"))
                                    {
                                        if (!values.equals(""))
                                        {
                                            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                                            Date date = new Date();
                                            String datefor = format.format(date);
                                            uploadingfiles.add(values);
                                            values=customerMeListData.get(0).getSFCode()+"_"+datefor+"_"+System.currentTimeMillis()+"_"+values;
                                            rename.add(values);
                                        }

                                    }

                                    JSONObject jsonobj=new JSONObject();
                                    jsonobj.put("SF",SF);
                                    jsonobj.put("div",div);
                                    jsonobj.put("act_date",act_date);
                                    jsonobj.put("dcr_date",dcr_date);
                                    jsonobj.put("update_time",update_time);
                                    jsonobj.put("slno",slno);
                                    jsonobj.put("ctrl_id",ctrl_id);
                                    jsonobj.put("creat_id",creat_id);
                                    jsonobj.put("group_creat_id",group_creat_id);
                                    jsonobj.put("WT","0");
                                    jsonobj.put("Pl","0");
                                    jsonobj.put("lat","");
                                    jsonobj.put("lng","");
                                    jsonobj.put("cusname",Dcrdatas.DCRCustName);
                                    jsonobj.put("cus_code",Dcrdatas.cheid);
                                    jsonobj.put("DataSF",DataSF);
                                    jsonobj.put("type",type);
                                    jsonobj.put("values",values);
                                    jsonobj.put("codes",codes);
                                    finalarray.put(jsonobj);
                                }
                                JSONObject  ii = new JSONObject();
                                ii.put("val",finalarray);
                                jsonArr1.put(ii);


                            }
                        }

                        Dynamic_Activity_App.put("Dynamic_Activity_App", jsonArr1);

                    }


                    Activity_Report_APP.put("Activity_Report_APP", json_Rep);
                    Activity_Chemist_Report.put("Activity_Chemist_Report", json_che);
                    Activity_POB_Report.put("Activity_POB_Report", POB_array);
                    Activity_Chm_Sample_Report.put("Activity_Chm_Sample_Report", Sample_array);
                    Activity_Event_Captures.put("Activity_Event_Captures", image_array);


                    // The body is six single-key objects added in this order: report, chemist,
                    // POB, samples, event captures, dynamic activity.
                    array_doc.put(Activity_Report_APP);
                    array_doc.put(Activity_Chemist_Report);
                    array_doc.put(Activity_POB_Report);

                    array_doc.put(Activity_Chm_Sample_Report);
                    array_doc.put(Activity_Event_Captures);
                    array_doc.put(Dynamic_Activity_App);


                    Map<String, String> QStr = new HashMap<>();
                    // An empty DCRTransid means a new entry ("dcr/save"). Otherwise it is an
                    // update, and arc and amc carry both transaction ids.
                    if (Dcrdatas.DCRTransid.equals("")) {
                        QStr.put("axn", "dcr/save");
                    } else {
                        QStr.put("axn", "dcr/updateEntry");
                    }
                    QStr.put("sfCode", customerMeListData.get(0).getSFCode());
                    QStr.put("divisionCode", customerMeListData.get(0).getDivisionCode());
                    QStr.put("username", userName);
                    QStr.put("sample_validation",Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                    QStr.put("input_validation",Shared_Preference_Common.get_input_validation_Need(getActivity()));
                    if (!Dcrdatas.DCRTransid.equals("")) {
                        QStr.put("arc", Dcrdatas.DCRTransid);
                        QStr.put("amc", Dcrdatas.DCRTransids);
                    }

                    Log.d("array_doc input", array_doc.toString());
                    Log.d("QStrmap input", QStr.toString());
                    AppConfig.getInstance(getActivity());
                    // the call is only built here; the entry is saved locally and sent later
                    apiService.getDataAsJObj(AppConfig.getBaseurl(), QStr, array_doc.toString());
                    if (isNetworkConnected()) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        String activity_Date_Time = dateudate.format(c.getTime());
                        String monthNo = Dcrdatas.getmonthformat(activity_Date_Time);
                        String tblName = "D";
                        // The local id is "DCR" plus the current time to the millisecond plus
                        // cheid, so two saves within the same millisecond for the same chemist
                        // share an id.
                        String uniquedcrid = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.cheid;
                        // With a network, the entry is also stored locally with status
                        // "Sending...". Only this branch clears the saved dynamic data and the
                        // static RCPA list and returns to HomeActivity.
                        db.SaveEntryToLocal("Chemistoffline", array_doc.toString(), QStr.toString(), "Sending...", "", "", monthNo, tblName, "0", uniquedcrid);
                        saved = true;
                        SharedPreferences preference = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preference.edit();
                        editor.putString("jsondatakey", "");
                        editor.commit();
                        rcpaArrayDcrChemist.clear();
                        if (!uploadingfiles.isEmpty()) {
                            tag_Image();
                        } else {
                            Toast.makeText(getActivity(), Shared_Preference_Common.getChmCapFromSP(getActivity()) + " " + resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(getActivity(), HomeActivity.class));
                            getActivity().overridePendingTransition(0, 0);
                        }

                        // Checkout and the hospital reset happen only for new entries and only
                        // when the ChmSrtNd preference is "0".
                        if (Shared_Preference_Common.getChmSrtNd(requireActivity()).equals("0") && Dcrdatas.DCRTransid.equals("")) {
                            checkout_data(Dcrdatas.cheid, Dcrdatas.DCRCustName);
                            Shared_Preference_Common.puthospital_data(requireActivity(), "", "");
                        }
                        // The next call starts empty, as after a doctor's call.
                        DoctorFragment.clearCall(getActivity());

                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        String activity_Date_Time = dateudate.format(c.getTime());
                        String monthNo = Dcrdatas.getmonthformat(activity_Date_Time);
                        String tblName = "D";
                        String uniquedcrid = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.cheid;
                        // Without a network, the entry is saved the same way. The dynamic data in
                        // preferences and rcpaArrayDcrChemist are kept, and an alert is shown
                        // instead of navigating.
                        db.SaveEntryToLocal("Chemistoffline", array_doc.toString(), QStr.toString(), "Sending...", "", "", monthNo, tblName, "0", uniquedcrid);
                        saved = true;
                        alert(resources.getString(R.string.localysave));
                        if (Shared_Preference_Common.getChmSrtNd(requireActivity()).equals("0") && Dcrdatas.DCRTransid.equals("")) {
                            checkout_data(Dcrdatas.cheid, Dcrdatas.DCRChmName);
                            Shared_Preference_Common.puthospital_data(requireActivity(), "", "");
                        }
                    }

                } catch (JSONException e) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (!saved)
                        btn_chemist.setEnabled(true);
                    e.printStackTrace();
                    Log.d("cheException : ", e.toString());
                    showAlert();
                }
            }catch (Exception e){
                if (dialog.isShowing())
                    dialog.dismiss();
                if (!saved)
                    btn_chemist.setEnabled(true);
                Log.d("Item Detailsinput1",e.getMessage());
                Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }





    /**
     * True when any network is active. This does not test that a server is reachable, and it needs
     * the fragment to be attached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }


    /**
     * Returns the stored value of the first row for key, or null when no row exists. The cursor is
     * always closed before returning.
     */
    public String getvalues(String key) {
        Cursor res = SQLite.getAllMasterSyncData(key);
        String curval=null;
        if (res.moveToFirst()) {
            curval = res.getString(res.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport",key);
        }
        res.close();
        return curval;
    }

    private void showAlert() {
        AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(getActivity());
        alertDialog1.setCancelable(false);
        alertDialog1.setTitle("Alert");
        alertDialog1.setMessage("Cannot process your request..Try again..!");
        alertDialog1.setPositiveButton(resources.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {

                    }
                });


        alertDialog1.show();
    }

    public void showalerthq() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = this.getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(dialogView);
        alertDialog.setNegativeButton(getResources().getString(R.string.close),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        final EditText editText = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        final ListView productlist = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        editText.setHint("Search.....");
        adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, hq_list1);
        productlist.setAdapter(adapter);
        final AlertDialog alertDialogr = alertDialog.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The ArrayAdapter filter runs asynchronously and matches the start of each word.
                // It acts on the adapter field, which is replaced each time this dialog opens.
                ChemistFragment.this.adapter.getFilter().filter(s);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        productlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {

                // The window is made untouchable here and cleared only in getdetails, once every
                // entry of list has answered or failed. This stops a second headquarters pick
                // while requests are still running.
                progressBar.setVisibility(View.VISIBLE);
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

             // The ArrayAdapter filter changes positions, so the clicked text is matched back
             // against hq_list1 to find its id. hq_list1id must stay index-aligned with hq_list1,
             // and a repeated name triggers getmasdatas once per match.
             String categoryName = productlist.getItemAtPosition(pos).toString();

                String hq_name="";
                for (int i = 0; i < hq_list1.size(); i++) {
                    Log.d("hq_list1idheadqua",hq_list1.get(i)+"   "+hq_list1id.get(i));
                    if (categoryName.equals(hq_list1.get(i))) {
                        et_spinhq.setText(categoryName);
                        // later entries are compared with the current DCR headquarters
                        categoryName = Dcrdatas.DCr_headquaters;
                        et_spinche.setText("");
                        et_spinche.setHint("Select the " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
                        hq_name = hq_list1id.get(i);
                        Log.d("hq_list1", categoryName + "  " + hq_name);
                        getmasdatas(hq_name);
                    }
                }
                // hq_name stays empty when no list entry matched the clicked text, and the chemist
                // lookup below then runs with that empty code.
                String strhq_nametest = hq_name;
                String str_hq_name = null;
                Log.d("DOC11", strhq_nametest);
                str_hq_name = strhq_nametest;

                //chemist list
                strchemist = fencingDataClass.mergeMethod_str_chemist(str_hq_name);

                // Missing, empty and the text "null" are all treated as no data.
                if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
                    Log.d("strchemist", strchemist);

                    parseJsonDatachemist(strchemist);
                } else {
                    // One empty entry is added to each of the three lists so they stay the same
                    // length.
                    chemistnamelist.add("");
                    chemistnamelistid.add("");
                    chemistnamelistsplit.add("");
                }

                //work type list from the stored master data
                String strWrktypejson=getvalues("mas_worktype");

                if (strWrktypejson != null && !strWrktypejson.isEmpty() && !strWrktypejson.equals("null")) {
                    parseJsonDataworktype(strWrktypejson);

                } else {
                    worktype_list.add("");
                    worktype_listid.add("");
                }
                // The dialog closes right away while the sync requests are still running.
                alertDialogr.cancel();

            }
        });
        alertDialogr.show();
    }

    /**
     * Rebuilds list on every call, and its size is the number of replies getdetails waits for.
     * That is 8 entries, or 9 when the chemist geofencing preference is not "0". Entries whose
     * getSfCode() is "1" are fetched and stored per headquarters code.
     */
    public void getmasdatas(String sfcode) {
        try {
            list.clear();

            list.add(new MasterSyncNewModel("Chemist Master", "chemist_master", "table/list", "0", "vwChemists_Master_APP", "", "", " '[\"isnull(Chemist_Status,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Product Master", "product_master", "table/list", "0", "product_master", "", "", "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Gift", "gift_master", "table/list", "0", "gift_master", "", "", "'[\"isnull(Gift_DeActivate_Flag,0)=0\"]'", "", "", "", ""));

            list.add(new MasterSyncNewModel("Salesforce Master", "salesforce_master", "get/jointwork", "0", "salesforce_master", "", "", "", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Headquaters master", "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", ""));

            list.add(new MasterSyncNewModel("Cluster", "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "[\"isnull(Town_Activation_Flag,0)=0\"]", "", "", "1", ""));
            list.add(new MasterSyncNewModel("FeedBack", "report_template_master", "table/list", "0", "vwFeedTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Remarks", "nonreport_template_master", "table/list", "0", "vwRmksTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", ""));

            if (!Shared_Preference_Common.getgeofencingcheFromSP(getActivity()).equalsIgnoreCase("0")) {
                list.add(new MasterSyncNewModel("Chemist Fencing", "chemist_fencing", "table/list", "0", "vwChemists_Master_APP_WithFencing", "", "", "'[\"isnull(Chemist_Status,0)=0\"]'", "", "", "1", ""));
            }
            // All requests run at once and their replies may arrive in any order. Nothing here
            // depends on reply order except the final count.
            for (int k = 0; k < list.size(); k++) {
                Log.d("getMastersyncKey",list.get(k).getMastersync_key());
                getdetails(list.get(k), sfcode, list.get(k).getMastersync_key(), list.get(k).getSfCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one master-sync request and stores the reply under a key built from tablename. The hq
     * code is appended when useSfFlag is "1".
     */
    public void getdetails(final MasterSyncNewModel getDatalist, final String hq_datasf, final String tablename, final String useSfFlag) {
        Log.d("hq_datasf", hq_datasf);
        try {

            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            final JSONObject paramObject = new JSONObject();


            // Gson returns null for a null login string, and an empty list has no index 0. Either
            // way CustomerMeList.get(0) throws outside the inner JSONException catch, and the
            // outer catch shows the toast instead of sending the request.
            Cursor res = SQLite.FetchLoginDetails();
            if (res.moveToFirst()) {
                curval = res.getString(res.getColumnIndex("Log_Values"));
            }
            res.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>(){}.getType();
            System.out.println("TYPETOKEN_LIST"+type);
            CustomerMeList = gson.fromJson(curval, type);

            if (useSfFlag.equals("1"))
            {
                str_sfcode = tablename + "_" + hq_datasf;
                strcode=hq_datasf;
            }
            else
            {
                str_sfcode =tablename;
                strcode=CustomerMeList.get(0).getSFCode();
            }
            Log.d("sfCode", strcode);
            try {
                final Map<String, String> QryParam = new HashMap<String, String>();



                QryParam.put("axn", getDatalist.getUrl());

                // sfCode is the chosen headquarters for per-headquarters tables and the logged-in
                // user otherwise. rSF is always the logged-in user.
                if (useSfFlag.equals("1")) {
                    QryParam.put("sfCode", hq_datasf);
                } else {
                    QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                }
                QryParam.put("orderBy", getDatalist.getOrderBy());
                QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QryParam.put("rSF", CustomerMeList.get(0).getSFCode());

                paramObject.put("tableName", getDatalist.getTableName());
                paramObject.put("coloumns", getDatalist.getColoumns());

                    // Filter, ordering and division fields go into the body for every table except
                    // vwMyDayPlan, which gets only tableName and coloumns.
                    if (!getDatalist.getTableName().equals("vwMyDayPlan")) {
                        paramObject.put("today", getDatalist.getToday());
                        paramObject.put("where", getDatalist.getWhere());
                        paramObject.put("or", getDatalist.getOr());
                        paramObject.put("wt", getDatalist.getWt());
                        if(getDatalist.getSfCode()=="") {
                            paramObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                        }
                        paramObject.put("orderBy",getDatalist.getOrderBy());
                        paramObject.put("divisionCode",CustomerMeList.get(0).getDivisionCode());
                    }

                System.out.println("Passing Querys"+QryParam.toString());
                System.out.println("Passing FormData"+paramObject.toString());
                Log.d("paramObject",paramObject.toString());
                Log.d("QryParam",QryParam.toString());
                Call<Object> masterldata = apiService.SyncMasterJSON(AppConfig.getSyncurl(), QryParam, paramObject.toString());

                masterldata.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(response.body()));
                        Log.e("Reponse:Res", response.toString());
                        // For a non-2xx reply Retrofit's body() is null, and Gson turns that into
                        // the text "null". That text is what gets stored, which is why readers of
                        // these keys treat "null" like a missing value.
                        String value = new Gson().toJson(response.body());
                        // A TourPlan reply is split into current, next and previous keys. The
                        // whole reply is still stored under KeyName below.
                        if (tablename.equals("TourPlan")) {
                            try {

                                JSONObject jsonObject = new JSONObject(value);
                                insertTable("tourplan_current", jsonObject.getString("current"));
                                insertTable("tourplan_next", jsonObject.getString("next"));
                                insertTable("tourplan_previous", jsonObject.getString("previous"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // The storage key matches the one built above: for tablename
                        // "chemist_master", hq "H12" and flag "1" the key is "chemist_master_H12".
                        // With any other flag it is just "chemist_master".
                        KeyName = tablename +
                                (getDatalist.getSfCode().equalsIgnoreCase("1") ? "_" + hq_datasf : "");
                        insertTable(KeyName, value);
                        // Written once per reply with the same values. Only the headquarter is
                        // stored; the rest of the stored plan is kept as it was.
                        Shared_Preference_Common.putMydayplanInfoToSP(getActivity(), Shared_Preference_Common.getworktypeFromSP(getActivity()), Shared_Preference_Common.getworktypenameFromSP(getActivity()), Shared_Preference_Common.getclusterFromSP(getActivity()), Shared_Preference_Common.getclusternameFromSP(getActivity()), hq_datasf, Shared_Preference_Common.getdateFromSP(getActivity()), Shared_Preference_Common.gettpflagFromSP(getActivity()), "", Shared_Preference_Common.getworktypestatusFromSP(getActivity()));


                    if (KeyName.equals("mypln")) {
                    }

                        // Every reply advances the counter, error replies and failures too
                        // (onFailure). The screen is released when the count equals
                        // list.size(). It is then reset to 0 so the next headquarters selection
                        // counts from zero.
                        sync_count++;
                        System.out.println("mastersyncsize1 :"+list.size());
                        System.out.println("mastersynccount1 :"+sync_count);
                        // all master tables answered: release the screen
                        if (sync_count == list.size()) {
                            progressBar.setVisibility(View.GONE);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                            sync_count = 0;
                            System.out.println("mastersyncsize :"+list.size());
                            System.out.println("mastersynccount :"+sync_count);
                        }


                    }

                    // DatabaseUtils.dumpCursorToString always returns header text, even for an
                    // empty cursor, so in practice the old row is deleted only when
                    // checksfcodekey(TableName) is true. The new value is then inserted in either
                    // case.
                    private void insertTable(final String TableName, final String value) {
                        Cursor res = SQLite.getAllMasterSyncData(TableName);
                        String countRec = DatabaseUtils.dumpCursorToString(res);
                        res.close();

                        if (countRec.length() > 0 && SQLite.checksfcodekey(TableName)) {
                            SQLite.getDelMasterSyncData(TableName);
                        }
                        SQLite.getAllMasterSyncData(TableName);

                        System.out.println(TableName + ":" + value);
                        SQLite.insertMasterSyncvalues(TableName, value);
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        Log.e("Reponse TAG", "onFailure " + tablename + ": " + t.toString());
                        sync_count++;
                        if (sync_count == list.size()) {
                            progressBar.setVisibility(View.GONE);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("JSON Expections"+paramObject.toString());
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the chemist picker. It cannot be dismissed by back or outside touch, only by the close
     * button or a selection, and both re-enable et_spinche.
     */
    public void showalertche() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = this.getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final EditText editText = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        TextView tvSearchHeader = (TextView) dialogView.findViewById(R.id.tv_searchheader);
        editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()) + " " + resources.getString(R.string.name1));
        tvSearchHeader.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()) + " " + resources.getString(R.string.name1));
        TextView tvRefree = dialogView.findViewById(R.id.refree);
        tvRefree.setVisibility(View.VISIBLE);
        builder.setNegativeButton(getResources().getString(R.string.close),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        et_spinche.setEnabled(true);
                        editText.getText().clear();
                        dialog.dismiss();
                    }
                });
        tvRefree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Locationstatus("1");
            }
        });
        final ListView productlist = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        Log.d("chemistrr", String.valueOf(chemistnamelistsplit.size()) + "--" + chemistnamelistsplit.toString());
        Log.d("chemistrr", String.valueOf(chemistname.size()) + "--" + chemistnameid.size());
        cuslistadapter = new cuslistadapter(getActivity(), chemistlistnew, 0, "0");
        productlist.setAdapter(cuslistadapter);
        alertDialog = builder.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter shows chemistlistnew itself, so it is rebuilt from chemistlistnewALL
                // on every keystroke. Matching is case-insensitive substring on "name". An entry
                // without "name" is skipped.
                chemistlistnew.clear();
                for (JSONObject docobj : chemistlistnewALL) {
                    try {
                        if (docobj.getString("name").toLowerCase().contains(s.toString().toLowerCase())) {
                            chemistlistnew.add(docobj);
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
        productlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {

                // pos indexes the filtered list, which is the same list the adapter shows.
                JSONObject item = chemistlistnew.get(pos);
                try {
                    // These fields are set in order. A missing key stops part way with the earlier
                    // Dcrdatas fields already changed, and the dialog stays open.
                    Dcrdatas.cheid = item.getString("id");
                    Dcrdatas.DCRCustName = item.getString("name");
                    Dcrdatas.DCRChmName = item.getString("name");
                    Dcrdatas.town_code = item.getString("town_code");
                    Dcrdatas.town_name = item.getString("town_name");
                    et_spinche.setText(Dcrdatas.DCRCustName);
                    if (!et_spinche.getText().toString().equalsIgnoreCase("")) {
                        // The check-in dialog appears only when the chemist start/end preference
                        // is "0".
                        if (Shared_Preference_Common.getChmSrtNd(requireActivity()).equals("0")) {
                            checkinalert(Dcrdatas.DCRCustId, Dcrdatas.DCRCustName);
                        }
                    }
                    editText.getText().clear();

                    et_spinche.setEnabled(true);
                    alertDialog.cancel();
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Asks whether to check in at the selected chemist. Either button closes the dialog, and every
     * path except a check-in clears the chemist field.
     */
    public void checkinalert(String id, String name) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.doc_checkin, null);
        alertDialog.setView(dialogView);
        Button cancelVisit = (Button) dialogView.findViewById(R.id.btn_tpyes);
        Button Done = (Button) dialogView.findViewById(R.id.btn_tpno);

        final AlertDialog alertDialog1 = alertDialog.create();
        alertDialog1.setCancelable(false);
        cancelVisit.setOnClickListener(v -> {

            // Check-in proceeds only when the geo-check preference is "0". Otherwise the selection
            // is cleared and a location message is shown.
            if (Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equalsIgnoreCase("0")) {
                checkin_data(id, name);
            } else {
                et_spinche.setText("");
                Toast.makeText(requireActivity(), getResources().getString(R.string.loc_not_enb), Toast.LENGTH_SHORT).show();
            }

            alertDialog1.cancel();
        });
        Done.setOnClickListener(v -> {
            et_spinche.setText("");

            alertDialog1.cancel();
        });

        alertDialog1.show();
    }

    /**
     * Builds one Checkin entry (time, coordinates, address) and posts it to "dcr/save". On
     * success, or when offline, it stores checkin_status "4" with the customer and time in
     * "mypref" and locks the customer field. The payload takes id and name from Dcrdatas, while
     * the parameters are what gets stored locally.
     */
    public void checkin_data(String DCRCustId, String DCRCustName) {
        ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // English locale keeps the digits ASCII on any device. checkin_dialog parses this exact
        // pattern back, so both must change together.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String currentDateandTime = simpleDateFormat.format(new Date());
        SQLite local_db = new SQLite(requireActivity());
        Cursor getLoginValues = local_db.FetchLoginDetails();
        String stringJson = null;
        // Login details are a JSON list of CustomerMe in column "Log_Values". If there is no row,
        // stringJson stays null. Element 0 is read below for division, sfCode and username, so a
        // stored login is required.
        if (getLoginValues.moveToFirst()) {
            stringJson = getLoginValues.getString(getLoginValues.getColumnIndex("Log_Values"));
        }
        getLoginValues.close();
        Gson gson = new Gson();
        List<CustomerMe> userdetail = gson.fromJson(stringJson,
                new TypeToken<List<CustomerMe>>() {
                }.getType());

        // Only "0" captures coordinates and an address. Any other value sends empty lat, long and
        // address.
        if (Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equalsIgnoreCase("0")) {
            // Reuses the coordinates already held for the DCR when both are non-empty and not
            // "0.0". Otherwise a new fix is requested.
            if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0")&&!Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0")&&!Dcrdatas.dcr_latitude.equalsIgnoreCase("")&&!Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                selLat = Dcrdatas.dcr_latitude;
                selLong = Dcrdatas.dcr_longitute;
            } else {
                // The listener updates selLat and selLong when a fix arrives. A null fix shows a
                // toast and keeps the previous values, which are static and may come from an
                // earlier call.
                LocationFinder locationFinder = new LocationFinder(requireActivity(), new LocationFinder.MyLocationListener() {
                    @Override
                    public void locationDetect(Location mLocation) {
                        mlocation = mLocation;
                        if (mlocation == null) {
                            Toast.makeText(requireActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.d("locdata123", "\n" + mlocation.getLatitude() + "-" + mlocation.getLongitude() + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                            selLat = String.valueOf(mlocation.getLatitude());
                            selLong = String.valueOf(mlocation.getLongitude());
                        }
                    }
                });
                Dcrdatas.dcr_latitude = selLat;
                Dcrdatas.dcr_longitute = selLong;
            }
        } else {
            selLat = "";
            selLong = "";
            addressText = "";

        }

        // Reverse geocoding is skipped only when both DCR coordinates are empty.
        if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
            addressText = "";
        } else {
            Double lat = Double.valueOf(selLat);
            Double lng = Double.valueOf(String.valueOf(selLong));
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(requireActivity(), Locale.getDefault());
            Log.d("loocc", Double.valueOf(selLat) + "--" + Double.valueOf(selLong));
            if (!lat.equals("0.0") || !lng.equals("0.0")) {
                try {
                    // At most one result is requested and its first address line is used. An empty
                    // list gives an empty address. An IOException leaves addressText holding
                    // whatever it had before.
                    addresses = geocoder.getFromLocation(lat, lng, 1);
                    if (addresses == null || addresses.size() == 0) {
                        addressText = "";
                    } else {
                        String address = addresses.get(0).getAddressLine(0);
                        addressText = address;
                    }
                    Log.d("cust_add", addressText);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The body is a one-element array, [{"Checkin":{...}}], sent as a string. "type" is 2 for
        // both check-in and check-out.
        JSONObject inputObjCamp = new JSONObject();
        try {
            // Created the Json object
            inputObjCamp.put("cust_id", Dcrdatas.cheid);
            inputObjCamp.put("cust_name", Dcrdatas.DCRCustName);
            inputObjCamp.put("lat", selLat);
            inputObjCamp.put("long", selLong);
            inputObjCamp.put("intime", currentDateandTime);
            inputObjCamp.put("app_version", Shared_Preference_Common.getApp_version(requireActivity()));
            inputObjCamp.put("cust_add", addressText);
            inputObjCamp.put("type", 2);
            JSONObject inputObjheader = new JSONObject();
            inputObjheader.put("Checkin", inputObjCamp);
            JSONArray jsonheader = new JSONArray();
            jsonheader.put(inputObjheader);
            Log.d("Checkin", jsonheader.toString());
            // Call the Retrofit

            APIInterface apii = APIClient.getClient(requireActivity()).create(APIInterface.class);
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "dcr/save");
            QryParam.put("divisionCode", userdetail.get(0).getDivisionCode());
            QryParam.put("sfCode", userdetail.get(0).getSFCode());
            QryParam.put("username", userdetail.get(0).getUsername());
            Log.d("Qryparam", QryParam.toString());
            Call<JsonObject> callCheckin = apii.getDataAsJObj(AppConfig.getBaseurl(), QryParam, jsonheader.toString());
            // When offline, the same body and query map are queued locally under "checkinoffline"
            // with status "sending..", and the same local check-in state is written as on a server
            // success. The user therefore proceeds as checked in without any reply. The query map
            // is stored in its Map.toString() form.
            if (isNetworkConnected()) {
                callCheckin.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> output) {

                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("Stock_successvalue", output.toString());
                        // Only 200 and 201 are handled. Any other code just closes the progress
                        // dialog and leaves the field and preferences untouched. A 2xx body whose
                        // "success" is false is also ignored.
                        if (output.code() != 200 && output.code() != 201) {
                        } else {
                            Log.d("Stock_call:Res", output.body().toString());
                            try {
                                JSONObject jsonobj = new JSONObject(output.body().toString());
                                if (jsonobj.getBoolean("success")) {
                                    et_spinche.setEnabled(false);
                                    // Records the check-in with "false" and "2". checkout_data
                                    // later overwrites it with empty values and "true".
                                    Shared_Preference_Common.putCheckindcr(requireActivity(), "Chm", DCRCustId, DCRCustName, currentDateandTime, "false", "2");
                                    sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString("checkin_status", "4");
                                    editor.putString("cust_name", DCRCustName);
                                    editor.putString("cust_id", DCRCustId);
                                    editor.putString("in_time", currentDateandTime);
                                    editor.apply();
                                    // Passing "0" makes the dialog only close. Any other value
                                    // would reset the check-in and go home.
                                    checkin_dialog(addressText, selLat, selLong, currentDateandTime, "0");
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> callCheckin, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("Checkin TAG", "onFailure : " + t.toString());
                    }

                });
            } else {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(requireActivity(), resources.getString(R.string.localysave), Toast.LENGTH_SHORT).show();
                SQLite.SaveEntryToLocal("checkinoffline", jsonheader.toString(), QryParam.toString(), "sending..");
                et_spinche.setEnabled(false);
                Shared_Preference_Common.putCheckindcr(requireActivity(), "Chm", DCRCustId, DCRCustName, currentDateandTime, "false", "2");
                sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("checkin_status", "4");
                editor.putString("cust_name", DCRCustName);
                editor.putString("cust_id", DCRCustId);
                editor.putString("in_time", currentDateandTime);
                editor.apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a Checkout entry with "outtime". It uses the coordinates held in Dcrdatas and never
     * requests a new fix. Every path except a non-2xx response resets the stored state to
     * checkin_status "5" and re-enables the customer field.
     */
    public void checkout_data(String DCRCustId, String DCRCustName) {
        ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String currentDateandTime = simpleDateFormat.format(new Date());
        SQLite local_db = new SQLite(requireActivity());
        Cursor getLoginValues = local_db.FetchLoginDetails();
        String stringJson = null;
        if (getLoginValues.moveToFirst()) {
            stringJson = getLoginValues.getString(getLoginValues.getColumnIndex("Log_Values"));
        }
        getLoginValues.close();
        Gson gson = new Gson();
        List<CustomerMe> userdetail = gson.fromJson(stringJson,
                new TypeToken<List<CustomerMe>>() {
                }.getType());
        // Both coordinates must be empty to skip geocoding. Otherwise both are parsed as doubles.
        if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
            addressText = "";
            selLat = "";
            selLong = "";
        } else {
            selLat = Dcrdatas.dcr_latitude;
            selLong = Dcrdatas.dcr_longitute;
            Double lat = Double.valueOf(String.valueOf(selLat));
            Double lng = Double.valueOf(String.valueOf(selLong));
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(requireActivity(), Locale.getDefault());
            Log.d("loocc", Double.valueOf(selLat) + "--" + Double.valueOf(selLong));
            if (!lat.equals("0.0") && !lng.equals("0.0")) {
                try {
                    addresses = geocoder.getFromLocation(lat, lng, 1);
                    if (addresses == null || addresses.size() == 0) {
                        addressText = "";
                    } else {
                        String address = addresses.get(0).getAddressLine(0);
                        addressText = address;
                    }
                    Log.d("cust_add", addressText);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        JSONObject inputObjCamp = new JSONObject();
        try {
            // Created the Json object
            inputObjCamp.put("cust_id", Dcrdatas.cheid);
            inputObjCamp.put("cust_name", Dcrdatas.DCRCustName);
            inputObjCamp.put("lat", selLat);
            inputObjCamp.put("long", selLong);
            inputObjCamp.put("outtime", currentDateandTime);
            inputObjCamp.put("app_version", Shared_Preference_Common.getApp_version(requireActivity()));
            inputObjCamp.put("cust_add", addressText);
            inputObjCamp.put("type", 2);
            JSONObject inputObjheader = new JSONObject();
            inputObjheader.put("Checkout", inputObjCamp);
            JSONArray jsonheader = new JSONArray();
            jsonheader.put(inputObjheader);
            Log.d("Checkin", jsonheader.toString());
            // Call the Retrofit
            APIInterface apii = APIClient.getClient(requireActivity()).create(APIInterface.class);
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "dcr/save");
            QryParam.put("divisionCode", userdetail.get(0).getDivisionCode());
            QryParam.put("sfCode", userdetail.get(0).getSFCode());
            QryParam.put("username", userdetail.get(0).getUsername());
            Call<JsonObject> callCheckin = apii.getDataAsJObj(AppConfig.getBaseurl(), QryParam, jsonheader.toString());
            if (isNetworkConnected()) {
                callCheckin.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("Stock_Success", String.valueOf(response.body()));
                        Log.d("Stock_successvalue", response.toString());
                        // Unlike check-in, the body's "success" flag is not read here. Any 200 or
                        // 201 clears the check-in state and opens HomeActivity.
                        if (response.code() != 200 && response.code() != 201) {
                        } else {
                            Log.d("Stock_call:Res", response.body().toString());
                            et_spinche.setEnabled(true);
                            et_spinche.setText("");
                            // Empty values with "true" clear the entry written by checkin_data.
                            Shared_Preference_Common.putCheckindcr(requireActivity(), "", "", "", "", "true", "");
                            sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("checkin_status", "5");
                            editor.putString("cust_name", "");
                            editor.putString("cust_id", "");
                            editor.putString("in_time", "");
                            editor.apply();
                            // The RCPA list is shared statically, so clearing it here also empties
                            // it for every other instance.
                            rcpaArrayDcrChemist.clear();
                            Intent callhomeact = new Intent(requireActivity(), HomeActivity.class);
                            startActivity(callhomeact);
                            requireActivity().overridePendingTransition(0, 0);
                            // Empties "jsondatakey" in the same "mypref" file that holds the
                            // check-in fields.
                            SharedPreferences.Editor editor1 = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                            editor1.putString("jsondatakey", "");
                            editor1.apply();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("Checkin TAG", "onFailure : " + t);
                        SQLite.SaveEntryToLocal("checkoutoffline", jsonheader.toString(), QryParam.toString(), "sending..");
                        et_spinche.setEnabled(true);
                        et_spinche.setText("");
                        Shared_Preference_Common.putCheckindcr(requireActivity(), "", "", "", "", "true", "");
                        sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("checkin_status", "5");
                        editor.putString("cust_name", "");
                        editor.putString("cust_id", "");
                        editor.putString("in_time", "");
                        editor.apply();
                        SharedPreferences.Editor editor1 = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                        editor1.putString("jsondatakey", "");
                        editor1.apply();
                    }
                });
            } else {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(requireActivity(), resources.getString(R.string.localysave), Toast.LENGTH_SHORT).show();
                SQLite.SaveEntryToLocal("checkoutoffline", jsonheader.toString(), QryParam.toString(), "sending..");
                et_spinche.setEnabled(true);
                et_spinche.setText("");
                Shared_Preference_Common.putCheckindcr(requireActivity(), "", "", "", "", "true", "");
                sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("checkin_status", "5");
                editor.putString("cust_name", "");
                editor.putString("cust_id", "");
                editor.putString("in_time", "");
                editor.apply();
                SharedPreferences.Editor editor1 = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                editor1.putString("jsondatakey", "");
                editor1.apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the check-in time, coordinates and address. The dialog is not cancellable and closes
     * by itself or through OK.
     */
    private void checkin_dialog(String addressText, String doubleLat, String doubleLng, String
            currentDateandTime, String OnlyDismiss) {
        final AlertDialog alertD = new AlertDialog.Builder(requireActivity()).create();
        alertD.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.activity_display_location, null);
        final ImageView buttonOk = dialogLayout.findViewById(R.id.buttonOk);
        final GifImageView locationicon = dialogLayout.findViewById(R.id.locationicon);
        final TextView labelcheckin = dialogLayout.findViewById(R.id.labelcheckin);
        final TextView checkindetail = dialogLayout.findViewById(R.id.checkindetail);
        final TextView labellatitude = dialogLayout.findViewById(R.id.labellatitude);
        final TextView latitudedetail = dialogLayout.findViewById(R.id.latitudedetail);
        final TextView labellongitude = dialogLayout.findViewById(R.id.labellongitude);
        final TextView longitudedetail = dialogLayout.findViewById(R.id.longitudedetail);
        final TextView labeladdress = dialogLayout.findViewById(R.id.labeladdress);
        final TextView addressdetail = dialogLayout.findViewById(R.id.addressdetail);
        labelcheckin.setText(resources.getString(R.string.check_in));
        labellatitude.setText(resources.getString(R.string.latitude));
        labellongitude.setText(resources.getString(R.string.longitude));
        labeladdress.setText(resources.getString(R.string.address));
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date1 = null;
        try {
            // Callers pass a time built with this same pattern, so parsing succeeds. date1 would
            // stay null only for text in another shape.
            date1 = outputFormat.parse(currentDateandTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Converts the 24-hour stored time to 12-hour display, for example 14:05:00 becomes
        // 02:05PM.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy hh:mmaa", Locale.ENGLISH);
        // Values are wrapped in a font tag so Html.fromHtml renders them in colour. The address is
        // set as plain text.
        String checkin_Time = "<font color=#cc2311>" +
                dateFormat.format(date1) + "</font>";
        String checkin_Lat = "<font color=#cc2311>" + doubleLat + "</font>";
        String checkin_Long = "<font color=#cc2311>" + doubleLng + "</font>";
        checkindetail.setText(Html.fromHtml(checkin_Time));
        latitudedetail.setText(Html.fromHtml(checkin_Lat));
        longitudedetail.setText(Html.fromHtml(checkin_Long));
        addressdetail.setText(addressText);
        // Closes the dialog (or resets the check-in and goes home) after three seconds
        Handler handler = new Handler();
        // The timer and the OK button run the same branch; OK cancels the timer.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (OnlyDismiss.equals("0")) {
                    alertD.cancel();
                } else {
                    et_spinche.setEnabled(true);
                    et_spinche.setText("");
                    sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("checkin_status", "5");
                    editor.putString("cust_name", "");
                    editor.putString("cust_id", "");
                    editor.putString("in_time", "");
                    editor.apply();
                    rcpaArrayDcrChemist.clear();
                    Intent callhomeact = new Intent(requireActivity(), HomeActivity.class);
                    startActivity(callhomeact);
                    requireActivity().overridePendingTransition(0, 0);
                    SharedPreferences.Editor editor1 = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                    editor1.putString("jsondatakey", "");
                    editor1.apply();
                }
            }
        }, 3000);
        Animation animRotate = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_rotate);
        locationicon.startAnimation(animRotate);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacksAndMessages(null);
                if (OnlyDismiss.equals("0")) {
                    alertD.cancel();
                } else {
                    et_spinche.setEnabled(true);
                    et_spinche.setText("");
                    rcpaArrayDcrChemist.clear();
                    sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("checkin_status", "5");
                    editor.putString("cust_name", "");
                    editor.putString("cust_id", "");
                    editor.putString("in_time", "");
                    editor.apply();
                    Intent callhomeact = new Intent(requireActivity(), HomeActivity.class);
                    startActivity(callhomeact);
                    requireActivity().overridePendingTransition(0, 0);
                    SharedPreferences.Editor editor1 = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                    editor1.putString("jsondatakey", "");
                    editor1.apply();
                }
            }
        });
        alertD.setView(dialogLayout);
        // Must run before show(), because the window feature has to be requested before the dialog
        // installs its content view.
        alertD.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertD.show();
    }

    /*
     * Shows a searchable list of feedback entries, filters it as the user types
     * and stores the chosen feedback.
     */
    public void showalertfeed() {
        final AlertDialog.Builder  alert = new AlertDialog.Builder(getActivity());
        View customView = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alert.setView(customView);

        alert.setNegativeButton(
                getResources().getString(R.string.close),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        dialog.dismiss();
                    }
                });

        final EditText editText = (EditText) customView.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list = (ListView) customView.findViewById(R.id.dailogrv_list);
        final TextView tv_searchhead=customView.findViewById(R.id.tv_searchheader);
        // The resources field must already be set when this method runs.
        editText.setHint(resources.getString(R.string.search)+" "+resources.getString(R.string.feedback));
        tv_searchhead.setText(resources.getString(R.string.sclt_feedback));
        // The adapter shows feedbackreportlist directly, and feedbackreportlistid must stay
        // index-aligned with it for the id lookup below.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, feedbackreportlist);
        rv_list.setAdapter(adapter);

        // The dialog is created before the listeners are attached so the item click can cancel
        // this exact instance.
        final AlertDialog d = alert.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After filtering, the position refers to the filtered view, not to
                // feedbackreportlist, so the chosen text is looked up by value to find its id.
                Object s = rv_list.getItemAtPosition(position);
                String prod = s.toString();
                // The loop does not stop at the first match, so with duplicate names the last
                // matching id wins. If nothing matches, no value is stored but the dialog still
                // closes.
                for (int i = 0; i < feedbackreportlist.size(); i++) {
                    if (prod.equals(feedbackreportlist.get(i))) {
                        dcrdatas.DCRFeedbackid = (feedbackreportlistid.get(i));
                        strfeedbackid = feedbackreportlistid.get(i);
                        et_spinfeed.setText(prod);
                        dcrdatas.DCRFeedback=prod;
                        dcrdatas.DCRrx=feedbackreportlistid.get(i);
                    }
                }
                d.cancel();
            }
        });
        d.show();

    }



    /**
     * back() reads the form, resolves location and address, and builds the JSON report sections.
     * It adjusts local sample and input stock when validation is on, queues the call in
     * missedchelist, and navigates onward. Everything runs on the calling thread.
     */
    public void back() {

        try {
            strpob = et_chemistpob.getText().toString();
            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);

            jointworkid = getUserIds();

            // If several labels match, the last one wins. If none match, DCRrx keeps its earlier
            // value, which is sent as rx_t.
            for (int i = 0; i < feedbackreportlist.size(); i++) {
                if (et_spinfeed.getText().toString().equals(feedbackreportlist.get(i))) {
                    Dcrdatas.DCRrx = feedbackreportlistid.get(i);
                }
            }

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // The digits in this pattern are not pattern letters, so they print literally and the
            // time is always midnight.
            SimpleDateFormat df_helpdesk = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);

            String str_usname = Shared_Preference_Common.getusernameFromSP(getActivity());

            SQLite DbLogin = new SQLite(getActivity());
            Cursor cursor_Login = DbLogin.FetchLoginDetails();
            String strEmpCode = null;
            // If there is no login row, strEmpCode stays null. Gson then returns null for the
            // list, get(0) throws, and the outer catch shows the error toast.
            if (cursor_Login.moveToFirst()) {
                strEmpCode = cursor_Login.getString(cursor_Login.getColumnIndex("Log_Values"));
            }
            cursor_Login.close();

            Gson gson = new Gson();
            List<CustomerMe> customerMeList = gson.fromJson(strEmpCode, new TypeToken<List<CustomerMe>>() {
            }.getType());

            // The first CustomerMe is taken as the signed-in user; it supplies sfCode,
            // divisionCode, DataSF and the upload name prefix.
            Log.d("CustomerMeListDataSF", customerMeList.get(0).getSFCode() + " " + customerMeList.get(0).getDivisionCode());


            String modifiedDate = df.format(c.getTime());
            String today = df_helpdesk.format(c.getTime());
            // Apostrophes are removed from the remarks, and the same cleaned text goes into both
            // Activity_Remarks and Daywise_Remarks.
            String str_chemistremaks = et_remaks.getText().toString().replaceAll("'", "");

            SimpleDateFormat sfdate = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            // missed_date must be in the English "dd MMM yyyy" form. A parse failure goes to the
            // outer catch, before anything is saved.
            Date date = sfdate.parse(Dcrdatas.missed_date);
            SimpleDateFormat dcr_activity_date = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            // This gives the visit day at midnight in the form "yyyy-MM-dd 00:00:00.000". It is
            // used as the meet time, the DCR activity date and the dynamic activity dates.
            String dcractivitydate = dcr_activity_date.format(date);


            JSONArray ROOT_AppReport = new JSONArray();
            JSONObject jo_Report_APP_Root = new JSONObject();
            JSONObject jo_Chemist_Report_Root = new JSONObject();
            JSONObject jo_Activity_POB_Report = new JSONObject();
            JSONObject jo_Activity_Chm_Sample_Report = new JSONObject();
            JSONObject jo_Activity_Event_Captures = new JSONObject();
            JSONObject jo_Activity_Chemist_Report = new JSONObject();


            // A geo setting of "0" means the location is resolved. Any other value sends "0.0:0.0"
            // with an empty address.
            if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")) {
                // Stored coordinates are reused only when both are non-empty and neither is the
                // literal "0.0".
                if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_latitude.equalsIgnoreCase("") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    selLat = Dcrdatas.dcr_latitude;
                    selLong = Dcrdatas.dcr_longitute;
                } else {
                    new LocationFinder(getActivity(), new LocationEvents() {
                        @Override
                        public void OnLocationRecived(Location mlocation) {
                            ChemistFragment.this.mlocation = mlocation;
                            if (ChemistFragment.this.mlocation == null) {
                                Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.d("locdata123", "\n" + String.valueOf(mlocation.getLatitude() + "-" + String.valueOf(mlocation.getLongitude())) + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                                selLat = String.valueOf(mlocation.getLatitude());
                                selLong = String.valueOf(mlocation.getLongitude());
                            }
                        }
                    });
                    // This copies whatever selLat/selLong hold right now into Dcrdatas. The
                    // callback above only changes selLat/selLong, and it runs whenever
                    // LocationFinder reports a fix.
                    Dcrdatas.dcr_latitude = selLat;
                    Dcrdatas.dcr_longitute = selLong;
                }

                // The address is looked up unless both coordinates are empty. If only one is
                // empty, parseDouble throws, and the outer catch handles it.
                if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    mAddress = "";
                } else {
                    try {

                        Geocoder geocoder;
                        List<Address> addresses;
                        geocoder = new Geocoder(getActivity(), Locale.getDefault());

                        latitude = Double.parseDouble(Dcrdatas.dcr_latitude);
                        longitude = Double.parseDouble(Dcrdatas.dcr_longitute);

                        // If the lookup throws IOException, mAddress keeps whatever value it held
                        // before this save.
                        addresses = geocoder.getFromLocation(latitude, longitude, 1); // at most one address
                        if (addresses != null && addresses.size() > 0) {
                            mAddress = addresses.get(0).getAddressLine(0);
                            // Apostrophes and ampersands are removed from the address.
                            mAddress = mAddress.replaceAll("'", "");
                            mAddress = mAddress.replaceAll("&", "");
                        } else {
                            mAddress = "";
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                mAddress = "";
                selLat = "0.0";
                selLong = "0.0";
            }

            try {
                jo_Activity_Chemist_Report.put("Chemist_POB", et_chemistpob.getText().toString());
                // Session and unlisted joint work are sent only when the Medlay setup flag is "0".
                if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
                    jo_Activity_Chemist_Report.put("session", selectedSession);
                    jo_Activity_Chemist_Report.put("unlst_jointwork", et_unlisted_jntwrk.getText().toString().trim());
                }

                // A new DCR takes its chemist from cheid and DCRCustName. Any other mode uses the
                // missed-call customer.
                if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    jo_Activity_Chemist_Report.put("chemist_code", Dcrdatas.cheid);
                    jo_Activity_Chemist_Report.put("chemist_name", Dcrdatas.DCRCustName);
                } else {
                    jo_Activity_Chemist_Report.put("chemist_code", Dcrdatas.missed_custid);
                    jo_Activity_Chemist_Report.put("chemist_name", Dcrdatas.doc_missed_name);
                }

                // The joint-work selection is saved here for later screens, even if building the
                // report fails afterwards.
                Shared_Preference_Common.putjointwork_selected(getActivity(), jointworkid);

                jo_Activity_Chemist_Report.put("Worked_With", jointworkid);
                jo_Activity_Chemist_Report.put("location", selLat + ":" + selLong);
                jo_Activity_Chemist_Report.put("geoaddress", mAddress);
                jo_Activity_Chemist_Report.put("Chm_Meet_Time", dcractivitydate);
                jo_Activity_Chemist_Report.put("modified_time", modifiedDate);
                jo_Activity_Chemist_Report.put("Activity_Remarks", str_chemistremaks);


                JSONObject jo_AVf_key = new JSONObject();
                jo_Activity_Chemist_Report.put("f_key", jo_AVf_key);
                jo_AVf_key.put("Activity_Report_Code", "Activity_Report_APP");
                JSONArray ROOT_RCPA = new JSONArray();
                for (int i = 0; i < rcpaArrayDcrChemist.size(); i++) {
                    JSONObject JO_RCPA = new JSONObject();
                    JO_RCPA.put("doc_id", rcpaArrayDcrChemist.get(i).doctorId);
                    JO_RCPA.put("doc_name", rcpaArrayDcrChemist.get(i).doctorName);
                    JO_RCPA.put("chemist_id", rcpaArrayDcrChemist.get(i).chemistId);
                    JO_RCPA.put("chemist_name", rcpaArrayDcrChemist.get(i).chemistName);
                    JO_RCPA.put("obid", rcpaArrayDcrChemist.get(i).chemistProductId);
                    JO_RCPA.put("obname", rcpaArrayDcrChemist.get(i).chemistProductName);

                    String chemistIdC = rcpaArrayDcrChemist.get(i).chemistId;
                    String chemistNameC = rcpaArrayDcrChemist.get(i).chemistName;
                    String chemistProductNameC = rcpaArrayDcrChemist.get(i).chemistProductName;
                    String chemistProductIdC = rcpaArrayDcrChemist.get(i).chemistProductId;

                    JO_RCPA.put("obqty", rcpaArrayDcrChemist.get(i).chemistQuantity);
                    JO_RCPA.put("obprice", rcpaArrayDcrChemist.get(i).ourProductRate);
                    JO_RCPA.put("obamount", "");
                    JSONArray ROOT_CompArray = new JSONArray();
                    for (int n = 0; n < rcpaArrayDcrChemist.size(); n++) {

                        if ((chemistIdC.equals(rcpaArrayDcrChemist.get(n).chemistId)) && (chemistNameC.equals(rcpaArrayDcrChemist.get(n).chemistName)) && (chemistProductNameC.equals(rcpaArrayDcrChemist.get(n).chemistProductName)) && (chemistProductIdC.equals(rcpaArrayDcrChemist.get(n).chemistProductId))) {

                            JSONObject JSon_CompArray = new JSONObject();
                            JSon_CompArray.put("comptid", rcpaArrayDcrChemist.get(n).getCompetitorBrandId());
                            JSon_CompArray.put("comptname", rcpaArrayDcrChemist.get(n).getCompetitorBrandName());
                            JSon_CompArray.put("comptbqty", rcpaArrayDcrChemist.get(n).getCompetitorQuantity());
                            JSon_CompArray.put("comptpname", rcpaArrayDcrChemist.get(n).getCompetitorProduct());
                            JSon_CompArray.put("comptpbid", rcpaArrayDcrChemist.get(n).getCompetitorProductId());
                            // With the RCPA extra flag not "0", reason and remarks are sent blank,
                            // but the competitor rate is still sent.
                            if (Shared_Preference_Common.getrcpaextraFromSP(requireActivity()).equals("0")) {
                                JSon_CompArray.put("compreasonid", rcpaArrayDcrChemist.get(n).getCompetitorReasonId());
                                JSon_CompArray.put("compreason", rcpaArrayDcrChemist.get(n).getCompetitorReason());
                                JSon_CompArray.put("comptbprice", rcpaArrayDcrChemist.get(n).getCompetitorRate());
                                JSon_CompArray.put("compremarks", rcpaArrayDcrChemist.get(n).getRemarks());
                            } else {
                                JSon_CompArray.put("compreasonid", "");
                                JSon_CompArray.put("compreason", "");
                                JSon_CompArray.put("comptbprice", rcpaArrayDcrChemist.get(n).getCompetitorRate());
                                JSon_CompArray.put("compremarks", "");
                            }

                            // A unit is sent only when the RCPA unit flag is "0"; otherwise
                            // compunit is empty.
                            if (Shared_Preference_Common.getSp_RCPA_unit_nd(requireActivity()).equals("0")) {
                                JSon_CompArray.put("compunit", rcpaArrayDcrChemist.get(n).getUnit());
                            } else {
                                JSon_CompArray.put("compunit", "");
                            }
                            // An empty competitor rate or quantity counts as 0, but any other
                            // non-numeric text throws NumberFormatException and aborts the whole
                            // save. Example: quantity "5" at rate "12.5" gives a comptbamount of
                            // 62.5.
                            double comRate1 = !rcpaArrayDcrChemist.get(n).getCompetitorRate().equals("") ? Double.parseDouble(rcpaArrayDcrChemist.get(n).getCompetitorRate()) : 0.0;
                            int comQty = !rcpaArrayDcrChemist.get(n).getCompetitorQuantity().equals("") ? Integer.parseInt(rcpaArrayDcrChemist.get(n).getCompetitorQuantity()) : 0;
                            double comAmount = comQty * comRate1;

                            JSon_CompArray.put("comptbamount", comAmount);
                            ROOT_CompArray.put(JSon_CompArray);
                            // the outer loop resumes after the last row of this chemist/product group
                            i = n;
                        }

                    }
                    JO_RCPA.put("compats", ROOT_CompArray);
                    // Because i was moved to the group's last row, our rate and quantity come from
                    // that row. Example: quantity 4 at rate 25.0 gives a tamount of 100.0; an
                    // empty rate or quantity counts as 0.
                    double ourRate = !rcpaArrayDcrChemist.get(i).getOurProductRate().equals("") ? Double.parseDouble(rcpaArrayDcrChemist.get(i).getOurProductRate()) : 0.0;
                    int sumTQty = !rcpaArrayDcrChemist.get(i).getChemistQuantity().equals("") ? Integer.parseInt(rcpaArrayDcrChemist.get(i).getChemistQuantity()) : 0;

                    double totalQty = sumTQty * ourRate;
                    JO_RCPA.put("tamount", totalQty);
                    ROOT_RCPA.put(JO_RCPA);

                }
                Log.e("test", "ChemistRCPAEntry : " + ROOT_RCPA);
                jo_Activity_Chemist_Report.put("ChemistRCPAEntry", ROOT_RCPA);


                JSONObject jo_Activity_Report_APP = new JSONObject();
                // A new DCR takes town and work type from the current day's selection. Other modes
                // use the stored missed-call values.
                if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    jo_Activity_Report_APP.put("Town_code", Dcrdatas.getTownCode());
                    jo_Activity_Report_APP.put("Town_name", Dcrdatas.getTownName());
                    jo_Activity_Report_APP.put("Worktype_code", Shared_Preference_Common.getworktypeFromSP(getActivity()));
                    jo_Activity_Report_APP.put("Worktype_name", Shared_Preference_Common.getworktypenameFromSP(getActivity()));
                } else {
                    jo_Activity_Report_APP.put("Town_code", Dcrdatas.str_clusterid);
                    jo_Activity_Report_APP.put("Town_name", Dcrdatas.str_clustersname);
                    jo_Activity_Report_APP.put("Worktype_code", Dcrdatas.str_worktypeid);
                    jo_Activity_Report_APP.put("Worktype_name", Dcrdatas.missed_worktype);
                }
                jo_Activity_Report_APP.put("username", str_usname);
                jo_Activity_Report_APP.put("app_device_id", Shared_Preference_Common.getDevice_idFromSP(getActivity()));
                jo_Activity_Report_APP.put("app_version", Shared_Preference_Common.getApp_version(getActivity()));
                jo_Activity_Report_APP.put("Mode", "Android-App");
                BatteryManager bm = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
                // The capacity property is a percentage from 0 to 100. Devices that do not support
                // it report Integer.MIN_VALUE, and that value is sent as is.
                mBatteryPercent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                jo_Activity_Report_APP.put("battery", String.valueOf(mBatteryPercent));
                jo_Activity_Report_APP.put("Daywise_Remarks", str_chemistremaks);
                jo_Activity_Report_APP.put("rx", "");
                jo_Activity_Report_APP.put("nrx_t", "");
                jo_Activity_Report_APP.put("rx_t", Dcrdatas.DCRrx);
                jo_Activity_Report_APP.put("DataSF", customerMeList.get(0).getSFCode());
                jo_Activity_Report_APP.put("DcrHQ", Dcrdatas.missed_hqid);
                jo_Activity_Report_APP.put("dcr_activity_date", dcractivitydate);
                jo_Activity_Report_APP.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                jo_Activity_Report_APP.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));


                JSONArray ROOT_POBArray = new JSONArray();
                // When the shared product count is non-empty, rows come from
                // HomeActivity.listedproduct by index up to that count, so listedproduct must hold
                // at least that many entries. pList is used only when the shared count is empty.
                if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {
                    for (int i = 0; i < DCR_ProductListFragment.Commmonlistproductdoc_count.size(); i++) {
                        JSONObject jo_APOB = new JSONObject();
                        jo_APOB.put("product_code", HomeActivity.listedproduct.get(i).getProductid());
                        jo_APOB.put("product_Name", HomeActivity.listedproduct.get(i).getProductname());
                        jo_APOB.put("Qty", HomeActivity.listedproduct.get(i).getProductrxqty());
                        jo_APOB.put("Product_Sample_Qty", HomeActivity.listedproduct.get(i).getProductsamle());


                        if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLITE_DCR_SAMPLE = new SQLite(getActivity());

                                String AVL_Stock = SQLITE_DCR_SAMPLE.GetSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid());
                                // A balance that contains a minus sign, is empty, or is the text
                                // "null" is treated as 0, so parseInt never sees it and a negative
                                // stock is never carried forward.
                                if (AVL_Stock.contains("-") || AVL_Stock.equalsIgnoreCase("null") || AVL_Stock.isEmpty() || AVL_Stock.equalsIgnoreCase("")) {
                                    AVL_Stock = "0";
                                }
                                int sample_qty = !HomeActivity.listedproduct.get(i).getProductsamle().equalsIgnoreCase("") ? Integer.parseInt(HomeActivity.listedproduct.get(i).getProductsamle()) : 0;

                                int get_stock_qty = Integer.parseInt(AVL_Stock);
                                // Stock is lowered only when it covers the whole sample quantity;
                                // otherwise the stored balance stays as it is. Example: stock 10
                                // and sample 3 store "7".
                                if (get_stock_qty >= sample_qty) {
                                    SQLITE_DCR_SAMPLE.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid(), String.valueOf(get_stock_qty - sample_qty));
                                }
                            }

                            // When editing a call, the balance saved before the edit is written
                            // back and its snapshot row is deleted. The sweep after the loop then
                            // sees only products that were dropped from the call.
                            if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLITE_DCR_SAMPLE = new SQLite(getActivity());

                                int Count = SQLITE_DCR_SAMPLE.GetBeforeEditSampleStockValueCount(HomeActivity.listedproduct.get(i).getProductid());
                                if (Count > 0) {
                                    String AVL_Stock = SQLITE_DCR_SAMPLE.GetBeforeEditSampleStockValue(HomeActivity.listedproduct.get(i).getProductid(), "new_available_stock_balance");
                                    if (AVL_Stock.contains("-") || AVL_Stock.equalsIgnoreCase("null") || AVL_Stock.isEmpty() || AVL_Stock.equalsIgnoreCase("")) {
                                        AVL_Stock = "0";
                                    }

                                    SQLITE_DCR_SAMPLE.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid(), AVL_Stock);
                                    SQLITE_DCR_SAMPLE.DeleteEditSampleStockDetails(HomeActivity.listedproduct.get(i).getProductid());
                                }
                            }
                        }

                        JSONObject jo_ASf_key = new JSONObject();
                        jo_APOB.put("f_key", jo_ASf_key);
                        jo_ASf_key.put("activity_chemist_code", "Activity_Chemist_Report");
                        ROOT_POBArray.put(jo_APOB);
                    }
                } else if (pList.size() != 0) {
                    for (int i = 0; i < pList.size(); i++) {
                        JSONObject jo_APOB = new JSONObject();
                        jo_APOB.put("product_code", pList.get(i).getProductid());
                        jo_APOB.put("product_Name", pList.get(i).getProductname());
                        jo_APOB.put("Qty", pList.get(i).getProductrxqty());
                        jo_APOB.put("Product_Sample_Qty", pList.get(i).getProductsamle());

                        if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLITE_DCR_SAMPLE = new SQLite(getActivity());

                                String AVL_Stock = SQLITE_DCR_SAMPLE.GetSampleAvailableStock(pList.get(i).getProductid());
                                if (AVL_Stock.contains("-") || AVL_Stock.equalsIgnoreCase("null") || AVL_Stock.isEmpty() || AVL_Stock.equalsIgnoreCase("")) {
                                    AVL_Stock = "0";
                                }
                                int sample_qty = !pList.get(i).getProductsamle().equalsIgnoreCase("") ? Integer.parseInt(pList.get(i).getProductsamle()) : 0;

                                int get_stock_qty = Integer.parseInt(AVL_Stock);
                                if (get_stock_qty >= sample_qty) {
                                    SQLITE_DCR_SAMPLE.UpdateSampleAvailableStock(pList.get(i).getProductid(), String.valueOf(get_stock_qty - sample_qty));
                                }
                            }

                            if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLITE_DCR_SAMPLE = new SQLite(getActivity());

                                int Count = SQLITE_DCR_SAMPLE.GetBeforeEditSampleStockValueCount(pList.get(i).getProductid());
                                if (Count > 0) {
                                    String AVL_Stock = SQLITE_DCR_SAMPLE.GetBeforeEditSampleStockValue(pList.get(i).getProductid(), "new_available_stock_balance");
                                    if (AVL_Stock.contains("-") || AVL_Stock.equalsIgnoreCase("null") || AVL_Stock.isEmpty() || AVL_Stock.equalsIgnoreCase("")) {
                                        AVL_Stock = "0";
                                    }

                                    SQLITE_DCR_SAMPLE.UpdateSampleAvailableStock(pList.get(i).getProductid(), AVL_Stock);
                                    SQLITE_DCR_SAMPLE.DeleteEditSampleStockDetails(pList.get(i).getProductid());
                                }
                            }
                        }

                        JSONObject jo_ASf_key = new JSONObject();
                        jo_APOB.put("f_key", jo_ASf_key);
                        jo_ASf_key.put("activity_chemist_code", "Activity_Chemist_Report");
                        ROOT_POBArray.put(jo_APOB);
                    }
                }
                // This runs after the per-product restores, which delete their own rows. Only
                // edit-snapshot rows for products no longer on the call remain, and those get
                // their old balance back and are then removed.
                if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                        SQLite SQLITE_DCR_SAMPLE = new SQLite(getActivity());

                        int Count = SQLITE_DCR_SAMPLE.GetBeforeEditSampleStockValueOverAllCount();
                        if (Count > 0) {
                            ArrayList<DCR_ProductLocalTableModel> list_sample = SQLITE_DCR_SAMPLE.GetDCRSampleLocalTableRecordList();
                            for (int i = 0; i < list_sample.size(); i++) {
                                SQLITE_DCR_SAMPLE.UpdateSampleAvailableStock(list_sample.get(i).getProduct_code(), list_sample.get(i).getNew_available_stock_balance());
                                SQLITE_DCR_SAMPLE.DeleteEditSampleStockDetails(list_sample.get(i).getProduct_code());
                            }
                        }
                    }
                }
                JSONArray ROOT_SampleArray = new JSONArray();
                // This has the same precedence as products: HomeActivity.listinput is read up to
                // the size of the shared input count, and iList is used only when that count is
                // empty.
                if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {
                    for (int i = 0; i < DCR_InputListFragment.Commmonlistinputdoc_count.size(); i++) {
                        JSONObject jo_ASample = new JSONObject();
                        jo_ASample.put("Gift_Code", HomeActivity.listinput.get(i).getinputid());
                        jo_ASample.put("Gift_Name", HomeActivity.listinput.get(i).getinputname());
                        jo_ASample.put("Gift_Qty", HomeActivity.listinput.get(i).getinputrxqty());
                        // Placeholder rows named "No Input Selected" are still sent but never
                        // touch input stock.
                        if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && !HomeActivity.listinput.get(i).getinputname().contains("No Input Selected")) {
                            if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLITE_DCR_INPUT = new SQLite(getActivity());

                                String AVL_Stock = SQLITE_DCR_INPUT.GetInputAvailableStock(HomeActivity.listinput.get(i).getinputid());
                                if (AVL_Stock.contains("-") || AVL_Stock.equalsIgnoreCase("null") || AVL_Stock.isEmpty() || AVL_Stock.equalsIgnoreCase("")) {
                                    AVL_Stock = "0";
                                }
                                int input_qty = !HomeActivity.listinput.get(i).getinputrxqty().equalsIgnoreCase("") ? Integer.parseInt(HomeActivity.listinput.get(i).getinputrxqty()) : 0;

                                int get_stock_qty = Integer.parseInt(AVL_Stock);
                                if (get_stock_qty >= input_qty) {
                                    SQLITE_DCR_INPUT.UpdateInputAvailableStock(HomeActivity.listinput.get(i).getinputid(), String.valueOf(get_stock_qty - input_qty));
                                }
                            }

                            if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLITE_DCR_INPUT = new SQLite(getActivity());

                                int Count = SQLITE_DCR_INPUT.GetBeforeEditInputStockValueCount(HomeActivity.listinput.get(i).getinputid());
                                if (Count > 0) {
                                    String AVL_Stock = SQLITE_DCR_INPUT.GetBeforeEditInputStockValue(HomeActivity.listinput.get(i).getinputid(), "new_available_stock_balance");
                                    if (AVL_Stock.contains("-") || AVL_Stock.equalsIgnoreCase("null") || AVL_Stock.isEmpty() || AVL_Stock.equalsIgnoreCase("")) {
                                        AVL_Stock = "0";
                                    }

                                    SQLITE_DCR_INPUT.UpdateInputAvailableStock(HomeActivity.listinput.get(i).getinputid(), AVL_Stock);
                                    SQLITE_DCR_INPUT.DeleteEditInputStockDetails(HomeActivity.listinput.get(i).getinputid());
                                }
                            }
                        }
                        JSONObject jo_Sample_Skey = new JSONObject();
                        jo_ASample.put("f_key", jo_Sample_Skey);
                        jo_Sample_Skey.put("activity_chemist_code", "Activity_Chemist_Report");
                        ROOT_SampleArray.put(jo_ASample);
                    }
                } else if (iList.size() != 0) {
                    for (int i = 0; i < iList.size(); i++) {
                        JSONObject jo_ASample = new JSONObject();
                        jo_ASample.put("Gift_Code", iList.get(i).getinputid());
                        jo_ASample.put("Gift_Name", iList.get(i).getinputname());
                        jo_ASample.put("Gift_Qty", iList.get(i).getinputrxqty());
                        if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && !iList.get(i).getinputname().contains("No Input Selected")) {
                            if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLITE_DCR_INPUT = new SQLite(getActivity());

                                String AVL_Stock = SQLITE_DCR_INPUT.GetInputAvailableStock(iList.get(i).getinputid());
                                if (AVL_Stock.contains("-") || AVL_Stock.equalsIgnoreCase("null") || AVL_Stock.isEmpty() || AVL_Stock.equalsIgnoreCase("")) {
                                    AVL_Stock = "0";
                                }
                                int input_qty = !iList.get(i).getinputrxqty().equalsIgnoreCase("") ? Integer.parseInt(iList.get(i).getinputrxqty()) : 0;

                                int get_stock_qty = Integer.parseInt(AVL_Stock);
                                if (get_stock_qty >= input_qty) {
                                    SQLITE_DCR_INPUT.UpdateInputAvailableStock(iList.get(i).getinputid(), String.valueOf(get_stock_qty - input_qty));
                                }
                            }

                            if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLITE_DCR_INPUT = new SQLite(getActivity());

                                int Count = SQLITE_DCR_INPUT.GetBeforeEditInputStockValueCount(iList.get(i).getinputid());
                                if (Count > 0) {
                                    String AVL_Stock = SQLITE_DCR_INPUT.GetBeforeEditInputStockValue(iList.get(i).getinputid(), "new_available_stock_balance");
                                    if (AVL_Stock.contains("-") || AVL_Stock.equalsIgnoreCase("null") || AVL_Stock.isEmpty() || AVL_Stock.equalsIgnoreCase("")) {
                                        AVL_Stock = "0";
                                    }

                                    SQLITE_DCR_INPUT.UpdateInputAvailableStock(iList.get(i).getinputid(), AVL_Stock);
                                    SQLITE_DCR_INPUT.DeleteEditInputStockDetails(iList.get(i).getinputid());
                                }
                            }
                        }
                        JSONObject jo_Sample_Skey = new JSONObject();
                        jo_ASample.put("f_key", jo_Sample_Skey);
                        jo_Sample_Skey.put("activity_chemist_code", "Activity_Chemist_Report");
                        ROOT_SampleArray.put(jo_ASample);
                    }
                }
                // This is the input counterpart of the sample sweep above. "No Input Selected"
                // rows are skipped here, so their snapshot rows are not removed.
                if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                        SQLite SQLITE_DCR_SAMPLE = new SQLite(getActivity());
                        int Count = SQLITE_DCR_SAMPLE.GetBeforeEditInputStockValueOverAllCount();
                        if (Count > 0) {
                            ArrayList<DCR_InputLocalTableModel> list_sample = SQLITE_DCR_SAMPLE.GetDCRInputLocalTableRecordList();
                            for (int i = 0; i < list_sample.size(); i++) {
                                if (!list_sample.get(i).getProduct_name().equalsIgnoreCase("No Input Selected")) {
                                    SQLITE_DCR_SAMPLE.UpdateInputAvailableStock(list_sample.get(i).getProduct_code(), list_sample.get(i).getNew_available_stock_balance());
                                    SQLITE_DCR_SAMPLE.DeleteEditInputStockDetails(list_sample.get(i).getProduct_code());
                                }
                            }
                        }
                    }
                }

                JSONArray ROOT_EventCaptureArray = new JSONArray();
                Log.d("imagesze", String.valueOf(EventCaptureActivity.imglist.size()));
                // The check uses the size of imglist, but the loop walks SelectedImageList.
                if (EventCaptureActivity.imglist.size() != 0) {
                    for (int i = 0; i < EventCaptureAdapter.SelectedImageList.size(); i++) {
                        if (!EventCaptureAdapter.SelectedImageList.get(i).getStrimgpath().equals("")) {
                            JSONObject jo_AEvent = new JSONObject();
                            jo_AEvent.put("title", EventCaptureAdapter.SelectedImageList.get(i).getStrtitile());
                            jo_AEvent.put("remarks", EventCaptureAdapter.SelectedImageList.get(i).getStrdescription());
                            // The image path must have at least nine "/"-separated segments, and
                            // the ninth must contain "_". The part after the first "_" is sent as
                            // imgurl. Any other shape throws an index exception, which the outer
                            // catch turns into a toast.
                            String[] lastphoto_Split = EventCaptureAdapter.SelectedImageList.get(i).getStrimgpath().split("/");
                            String image = lastphoto_Split[8];
                            String[] abc = image.split("_");
                            Log.d("splitet", image + "--" + abc[1]);
                            jo_AEvent.put("imgurl", abc[1]);
                            ROOT_EventCaptureArray.put(jo_AEvent);
                        } else {
                            JSONObject jo_AEvent = new JSONObject();
                            jo_AEvent.put("title", "");
                            jo_AEvent.put("remarks", "");
                            jo_AEvent.put("imgurl", "");
                            ROOT_EventCaptureArray.put(jo_AEvent);
                        }
                    }
                }

                JSONObject jo_Dynamic_Activity_App = new JSONObject();
                SharedPreferences pref = getActivity().getSharedPreferences("mypref", 0); // 0 - for private mode
                String strvalue = pref.getString("jsondatakey", "");
                Log.d("check_me_plz", strvalue);
                if (strvalue.equals("")) {
                    jo_Dynamic_Activity_App.put("Dynamic_Activity_App", "");
                } else {
                    // stored entries are separated by "~"
                    String strpreviousval = strvalue.replaceAll("~$", "");
                    Log.d("check_me_plzzzzzz", strpreviousval);
                    String[] mystring = strpreviousval.split("~");
                    JSONArray ROOT_Dynamic_Activity_App = new JSONArray();


                    for (int i = 0; i < mystring.length; i++) {
                        JSONObject jsonObj_app_li = new JSONObject(mystring[i]);
                        Log.d("check_me_plzzzqq", mystring[i]);
                        Log.d("check_me_obj", jsonObj_app_li.toString());
                        String json_string = jsonObj_app_li.getString("val");
                        JSONArray jArray_fd = new JSONArray(json_string);

                        String cusname = jArray_fd.getJSONObject(0).getString("cusname");
                        Log.d("docname", cusname);
                        Log.d("docname1", Dcrdatas.DCRCustName);

                        JSONArray jsonArr_app = new JSONArray();


                        // The customer name in the first element decides the whole entry. A
                        // matching entry goes through unchanged. Any other entry is rebuilt for
                        // the current customer, with both of its dates replaced by
                        // dcractivitydate.
                        if (cusname.equals(Dcrdatas.DCRCustName)) {
                            ROOT_Dynamic_Activity_App.put(jsonObj_app_li);
                        } else {

                            for (int l = 0; l < jArray_fd.length(); l++) {
                                JSONObject json_objj = jArray_fd.getJSONObject(l);
                                String SF = json_objj.getString("SF");
                                String div = json_objj.getString("div");
                                String act_date = json_objj.getString("act_date");
                                String dcr_Date = json_objj.getString("dcr_date");
                                String updatetime = json_objj.getString("update_time");
                                String slno = json_objj.getString("slno");
                                String ctrl_id = json_objj.getString("ctrl_id");
                                String creat_id = json_objj.getString("creat_id");
                                String group_creat_id = json_objj.getString("group_creat_id");
                                String DataSF = json_objj.getString("DataSF");
                                String type = json_objj.getString("type");
                                String values = json_objj.getString("values");
                                String codes = json_objj.getString("codes");

                                // file controls get a unique upload name
                                if (ctrl_id.equals("10") && !values.equals("")) {
                                    String pattern = "yyyyMMdd";
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
                                    String fileDate = simpleDateFormat.format(new Date());
                                    uploadingfiles.add(values);
                                    values = customerMeList.get(0).getSFCode() + "_" + fileDate + "_" + System.currentTimeMillis() + "_" + values;
                                    rename.add(values);
                                }

                                JSONObject obj = new JSONObject();
                                obj.put("SF", SF);
                                obj.put("div", div);
                                obj.put("act_date", dcractivitydate);
                                obj.put("dcr_date", dcractivitydate);
                                obj.put("update_time", updatetime);
                                obj.put("slno", slno);
                                obj.put("ctrl_id", ctrl_id);
                                obj.put("creat_id", creat_id);
                                obj.put("group_creat_id", group_creat_id);
                                obj.put("WT", "0");
                                obj.put("Pl", "0");
                                obj.put("lat", "");
                                obj.put("lng", "");
                                obj.put("cusname", Dcrdatas.DCRCustName);
                                obj.put("cus_code", Dcrdatas.cheid);
                                obj.put("DataSF", DataSF);
                                obj.put("type", type);
                                obj.put("values", values);
                                obj.put("codes", codes);

                                jsonArr_app.put(obj);
                            }
                            JSONObject jsonObj_app = new JSONObject();
                            jsonObj_app.put("val", jsonArr_app);
                            ROOT_Dynamic_Activity_App.put(jsonObj_app);

                        }
                    }

                    jo_Dynamic_Activity_App.put("Dynamic_Activity_App", ROOT_Dynamic_Activity_App);
                    Log.d("docrrererr", jo_Dynamic_Activity_App.toString());


                }


                jo_Report_APP_Root.put("Activity_Report_APP", jo_Activity_Report_APP);
                jo_Chemist_Report_Root.put("Activity_Chemist_Report", jo_Activity_Chemist_Report);
                jo_Activity_POB_Report.put("Activity_POB_Report", ROOT_POBArray);
                jo_Activity_Chm_Sample_Report.put("Activity_Chm_Sample_Report", ROOT_SampleArray);
                jo_Activity_Event_Captures.put("Activity_Event_Captures", ROOT_EventCaptureArray);

                // The order of the six sections is fixed: report header, chemist report, POB,
                // samples, event captures, then dynamic activity.
                ROOT_AppReport.put(jo_Report_APP_Root);
                ROOT_AppReport.put(jo_Chemist_Report_Root);
                ROOT_AppReport.put(jo_Activity_POB_Report);
                ROOT_AppReport.put(jo_Activity_Chm_Sample_Report);
                ROOT_AppReport.put(jo_Activity_Event_Captures);
                ROOT_AppReport.put(jo_Dynamic_Activity_App);


                Map<String, String> dataArray = new HashMap<>();

                dataArray.put("axn", "dcr/save");

                // Head_id is sent only when a missed head id is set.
                if (!Dcrdatas.missedheadid.equals("")) {
                    dataArray.put("Head_id", Dcrdatas.missedheadid);
                }

                dataArray.put("sfCode", customerMeList.get(0).getSFCode());
                dataArray.put("divisionCode", customerMeList.get(0).getDivisionCode());
                dataArray.put("username", str_usname);
                dataArray.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                dataArray.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));

                // A new DCR always sends arc and amc as "0". Otherwise they are sent only when
                // Intent_value is 11 and sequential DCR is "0"; in every other case both keys are
                // absent.
                if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    dataArray.put("arc", "0");
                    dataArray.put("amc", "0");
                } else {
                    if (Dcrdatas.Intent_value == 11) {
                        if ((Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equalsIgnoreCase("0"))) {
                            dataArray.put("arc", Dcrdatas.DCRTransid);
                            dataArray.put("amc", Dcrdatas.DCRTransids);
                        }
                    }
                }
                Log.d("array_doc input", ROOT_AppReport.toString());
                Log.d("QStrmap input", dataArray.toString());

                // missedchelist holds one entry per customer id. A matching entry is removed and
                // the new version is appended at the end.
                if (HomeActivity.missedchelist.size() == 0) {
                    Log.d("missed_custid1", Dcrdatas.missed_custid);
                    Missedcallsaveclass missedcallsaveclass = new Missedcallsaveclass(Dcrdatas.missed_custid, ROOT_AppReport.toString(), dataArray.toString(), Dcrdatas.DCRTransids);
                    HomeActivity.missedchelist.add(missedcallsaveclass);
                } else {

                    Log.d("missed_custid2", Dcrdatas.missed_custid);

                    // An existing entry for this customer id is replaced; a call not yet in the
                    // list is added.
                    boolean found = false;
                    for (int m = 0; m < HomeActivity.missedchelist.size(); m++) {

                        if (Dcrdatas.missed_custid.equals(HomeActivity.missedchelist.get(m).getCall_id())) {
                            HomeActivity.missedchelist.remove(m);
                            Missedcallsaveclass missedcallsaveclass = new Missedcallsaveclass(Dcrdatas.missed_custid, ROOT_AppReport.toString(), dataArray.toString(), Dcrdatas.DCRTransids);
                            HomeActivity.missedchelist.add(missedcallsaveclass);
                            found = true;
                        }
                    }
                    if (!found) {
                        HomeActivity.missedchelist.add(new Missedcallsaveclass(Dcrdatas.missed_custid, ROOT_AppReport.toString(), dataArray.toString(), Dcrdatas.DCRTransids));
                    }
                }

                // The stored dynamic entries are cleared only after the call has been queued, so
                // they are sent with one call. commit writes synchronously, so the clear is done
                // before navigation.
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                editor.putString("jsondatakey", "");
                editor.commit();

                Dcrdatas.hideKeyboard(getActivity());

                // Intent_value 1 returns to the call list. Other cases go to today's calls in edit
                // mode, or to the doctor list otherwise.
                if (Dcrdatas.Intent_value == 1) {
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Call_list_activity()).commit();
                } else {
                    if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) != 0) {

                        // In edit mode the built call is also kept locally in cheeditcallslocally,
                        // as its query map and report strings.
                        createtodaycalls();

                        EditCallDetails editCallDetails = new EditCallDetails(dataArray.toString(), ROOT_AppReport.toString());

                        editCallDetails.setInputParams(dataArray.toString());
                        editCallDetails.setDCRParams(ROOT_AppReport.toString());
                        cheeditcallslocally.add(editCallDetails);

                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                    } else {
                        // rcpaArrayDcrChemist is static and is cleared only on this path; the
                        // other paths keep its rows for the next screen.
                        rcpaArrayDcrChemist.clear();
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Doctor_list()).commit();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("cheException : ", e.toString());
                showAlert();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }



    // Appends this chemist call to the stored list of new chemist calls
    private void createtodaycalls() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Trans_SlNo", "");
            jsonObject.put("Trans_Detail_Slno", "");
            // CustomerMeList must hold at least one entry. Otherwise get(0) throws, the catch
            // below swallows it and nothing is stored.
            jsonObject.put("sf_code", CustomerMeList.get(0).getSFCode());
            jsonObject.put("Trans_Detail_Info_Type", "");
            jsonObject.put("Trans_Detail_Info_Code", Dcrdatas.cheid);
            jsonObject.put("POB", et_chemistpob.getText().toString());
            jsonObject.put("Worked_with_Code", getUserIds());
            jsonObject.put("Worked_with_Name", getUserNames());
            jsonObject.put("SDP", "");
            // Single quotes are removed from the remarks before they are stored.
            jsonObject.put("Activity_Remarks", et_remaks.getText().toString().replaceAll("'", ""));
            jsonObject.put("Division_Code", CustomerMeList.get(0).getDivisionCode());
            jsonObject.put("Visit_Type", "");
            jsonObject.put("Trans_Detail_Name", et_spinche.getText().toString());
            jsonObject.put("SDP_Name", "");
            jsonObject.put("Additional_Prod_Code", "");
            jsonObject.put("Additional_Prod_Dtls", "");
            jsonObject.put("Additional_Gift_Code", "");
            jsonObject.put("Additional_Gift_Dtl", "");
            jsonObject.put("Session", "");
            JSONObject jsonObject1 = new JSONObject();
            // The visit, activity and DCR times all use the date chosen for the call being edited.
            // Only ModTime below uses the device clock.
            jsonObject1.put("date", Shared_Preference_Common.getEditCallSelectedDate(getActivity()));
            jsonObject1.put("timezone_type", "3");
            jsonObject1.put("timezone", "Asia/Kolkata");

            jsonObject.put("vstTime", jsonObject1);
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("date", CurrentDate());
            jsonObject2.put("timezone_type", "3");
            jsonObject2.put("timezone", "Asia/Kolkata");
            jsonObject.put("ModTime", jsonObject2);
            jsonObject.put("Rx", Dcrdatas.DCRrx);
            // These static coordinates are "" until set, and they are shared by every instance of
            // this fragment.
            jsonObject.put("lati", selLat);
            jsonObject.put("long", selLong);
            jsonObject.put("Entry_Mode", "");
            jsonObject.put("DataSF", CustomerMeList.get(0).getSFCode());
            jsonObject.put("GeoAddrs", "");
            JSONObject jsonObject3 = new JSONObject();
            jsonObject3.put("date", Shared_Preference_Common.getEditCallSelectedDate(getActivity()));
            jsonObject3.put("timezone_type", "3");
            jsonObject3.put("timezone", "Asia/Kolkata");
            jsonObject.put("ATime", jsonObject3);
            JSONObject jsonObject4 = new JSONObject();
            jsonObject4.put("date", Shared_Preference_Common.getEditCallSelectedDate(getActivity()));
            jsonObject4.put("timezone_type", "3");
            jsonObject4.put("timezone", "Asia/Kolkata");
            jsonObject.put("DCRDt", jsonObject4);

            // The stored value is a JSON array kept as a string, or "" when nothing is stored yet.
            // An empty string starts a new one-element array.
            String dchcData = Shared_Preference_Common.getDCRCheNewCallsData(getActivity());
            if (dchcData.equals("")) {
                String nstringdata = "[" + jsonObject.toString() + "]";
                Shared_Preference_Common.putDCRCheNewCallsData(getActivity(), nstringdata, 1);

            } else {
                // The array is rebuilt as text: each stored object is followed by a comma, then
                // the new object goes last. For example, "[{a},{b}]" becomes "[{a},{b},{new}]". A
                // stored "[]" leaves vams empty and gives "[{new}]".
                JSONArray jsonAray = new JSONArray(dchcData);
                String vams = "";
                if (jsonAray.length() > 0) {
                    for (int i = 0; i < jsonAray.length(); i++) {
                        JSONObject Moburl = jsonAray.getJSONObject(i);
                        if (i == 0) {
                            vams = Moburl + ",";
                        } else {
                            vams = vams + Moburl + ",";
                        }
                    }
                }
                String strings = vams + jsonObject;
                String nstringdata = "[" + strings + "]";
                Shared_Preference_Common.putDCRCheNewCallsData(getActivity(), nstringdata, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String CurrentDate() {
        final Calendar c = Calendar.getInstance();
        // Locale.ENGLISH keeps the digits and separators Latin whatever the device locale is.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.ENGLISH);
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    private void parseJsonDatajointworknew(String savedarray) {
        try {
            // The array is parsed before the list is cleared. Invalid JSON therefore leaves the
            // previous entries in place.
            JSONArray dataArray = new JSONArray(savedarray);
            listItemjwnew.clear();
            Log.d("24", "4444");

            JSONObject seldata = new JSONObject();
            seldata.put("id", CustomerMeList.get(0).getSFCode());
            seldata.put("name", getResources().getString(R.string.independent));

            // An "independent" entry with the user's own SF code is always appended last. Every
            // entry starts unselected, and a missing id or name becomes "".
            dataArray.put(seldata);

            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject data = dataArray.getJSONObject(i);

                String id = data.optString("id");
                String name = data.optString("name");
                Myjointworkclass myjointworkclass = new Myjointworkclass(id, name, false);
                listItemjwnew.add(myjointworkclass);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showalert() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater1 = getActivity().getLayoutInflater();
        View dialogLayout = inflater1.inflate(R.layout.dialog_plan, null);
        dialogBuilder.setView(dialogLayout);
        Button btyes = (Button) dialogLayout.findViewById(R.id.btn_tpyes);
        Button btno = (Button) dialogLayout.findViewById(R.id.btn_tpno);

        TextView tTextentry1 = (TextView) dialogLayout.findViewById(R.id.tv_textentry1);
        tTextentry1.setText("Are you sure you want clear and exit?");
        final AlertDialog alertDialog = dialogBuilder.create();
        // The dialog cannot be dismissed by Back or an outside tap, so it closes only through one
        // of its two buttons.
        alertDialog.setCancelable(false);

        btyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dcrdatas.hideKeyboard(getActivity());
                // An Intent_value of 1 returns to the call list and switches the value to 2. The
                // other paths clear the RCPA list and blank "jsondatakey".
                if (Dcrdatas.Intent_value == 1) {
                    Dcrdatas.Intent_value = 2;
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Call_list_activity()).commit();
                    alertDialog.cancel();
                } else {
                    // Only the pair tadidcall 2 and missedcall 6 goes to the home screen. Every
                    // other combination opens today's call list.
                    if (tadidcall == 2 && missedcall == 6) {

                        rcpaArrayDcrChemist.clear();
                        Intent hp = new Intent(getActivity(), HomeActivity.class);
                        startActivity(hp);
                        getActivity().overridePendingTransition(0, 0);

                        alertDialog.cancel();
                        // Context here names the field, but MODE_PRIVATE is static, so the field's
                        // value is not read.
                        SharedPreferences sharedPreferencesjsondata = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferencesjsondata.edit();
                        editor.putString("jsondatakey", "");
                        editor.commit();


                    } else {

                        rcpaArrayDcrChemist.clear();
                        alertDialog.cancel();
                        Dcrdatas.hideKeyboard(getActivity());
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                        SharedPreferences sharedPreferencesjsondata = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferencesjsondata.edit();
                        editor.putString("jsondatakey", "");
                        editor.commit();
                    }
                }

            }

        });

        btno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.cancel();
            }
        });
        alertDialog.show();


    }

    public void dynamicactivity() {
        try {
            // This defaults to "2" before any lookup. It stays "2" when the request fails, returns
            // another status or finds no matching activity.
            Shared_Preference_Common.putactivity_need(getActivity(), "2");
            SQLite db = new SQLite(getActivity());
            Cursor curvale = db.FetchLoginDetails();
            String cursorDatas = null;
            if (curvale.moveToFirst()) {
                cursorDatas = curvale.getString(curvale.getColumnIndex("Log_Values"));
            }
            curvale.close();

            Gson gson = new Gson();
            // If no login row exists, cursorDatas stays null and Gson returns null. The get(0)
            // below then throws, and the outer catch shows the error toast.
            List<CustomerMe> CustomerMeListData = gson.fromJson(cursorDatas, new TypeToken<List<CustomerMe>>() {
            }.getType());

            Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode());
            APIInterface apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> data = new HashMap<>();
            data.put("axn", "get/dynactivity");
            JSONObject UserObject1 = new JSONObject();
            try {
                // A trailing comma is dropped from the division code, so "3,4," is sent as "3,4".
                String cudev = CustomerMeListData.get(0).getDivisionCode().replaceAll(",$", "");
                Log.d("testing", cudev);
                UserObject1.put("div", cudev);


                Log.d("doctor", UserObject1.toString());

                AppConfig.getInstance(getActivity());
                Call<JsonArray> call = apiService.getDataAsJArray(AppConfig.getBaseurl(), data, UserObject1.toString());

                Log.d("edit Request", data.toString() + "" + UserObject1.toString());
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        // Only 200 and 201 are parsed. Any other status is only logged, and the
                        // card keeps its current visibility.
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("dynamicscreen", response.body().toString());
                            try {
                                JSONArray doctorcategory = new JSONArray(response.body().toString());
                                actsno.clear();
                                actname.clear();
                                actfor.clear();
                                actdes.clear();
                                for (int i = 0; i < doctorcategory.length(); i++) {
                                    JSONObject doc_object = doctorcategory.getJSONObject(i);
                                    String actiNo = doc_object.optString("Activity_SlNo");
                                    String actName = doc_object.optString("Activity_Name");
                                    String actfors = doc_object.optString("Activity_For");
                                    String actaflag = doc_object.optString("Active_Flag");
                                    String actdess = doc_object.optString("Activity_Desig");
                                    // An Active_Flag of "0" marks an activity as active. Only
                                    // those rows go into the four lists, which stay index-aligned,
                                    // so actfor.get(i) and actdes.get(i) describe the same
                                    // activity.
                                    if (actaflag.equals("0")) {
                                        actsno.add(actiNo);
                                        actname.add(actName);
                                        actfor.add(actfors);
                                        actdes.add(actdess);
                                    }
                                }

                                if (actfor.size() > 0) {

                                    for (int i = 0; i < actfor.size(); i++) {
                                        String ispn = actfor.get(i);
                                        String[] loopspn = ispn.split(",");

                                        for (int j = 0; j < loopspn.length; j++) {

                                            // The card is shown, and activity_need raised to "1",
                                            // only when an active activity lists "2" in its
                                            // comma-separated Activity_For and the stored
                                            // designation matches one of its Activity_Desig
                                            // entries, ignoring case.
                                            if (loopspn[j].equals("2")) {


                                                String ispn1 = actdes.get(i);
                                                String[] loopspn1 = ispn1.split(",");
                                                for (int k = 0; k < loopspn1.length; k++) {

                                                    if (Shared_Preference_Common.getSp_DS_name(getActivity()).equalsIgnoreCase(loopspn1[k])) {

                                                        cardtre.setVisibility(View.VISIBLE);
                                                        Shared_Preference_Common.putactivity_need(getActivity(), "1");

                                                    }
                                                }


                                            }
                                        }
                                    }
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");

                        }

                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {

                        Log.d("mydayplan:Failure", t.toString());

                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception x) {
            x.printStackTrace();
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + x.toString(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * This walks the view tree depth-first and logs the text of every TextView leaf. A ViewGroup
     * is checked first, so its children are visited instead of the group itself.
     */
    public void findViews(View mainView) {
        try {
            if (mainView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) mainView;
                int children = viewGroup.getChildCount();
                for (int i = 0; i < children; i++) {
                    findViews(viewGroup.getChildAt(i));
                }
            } else if (mainView instanceof TextView) {
                TextView t1 = ((TextView) mainView);
                Log.d("Textview", t1.getText().toString());
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
    }


    /**
     * Renames each file in Pictures/SAN_Images from uploadingfiles[k] to rename[k], then uploads
     * it under the new name as multipart part "imgfile". The two lists are read by the same index,
     * so rename must hold at least as many names as uploadingfiles. The progress dialog stays up
     * until every upload has answered with 200 or 201.
     */
    private void tag_Image() {
        // Reads the stored login JSON from the Log_Values column. Only the first row is used, and
        // only its first CustomerMe entry is used below, so a login row holding a non-empty list
        // must exist before this runs.
        Cursor c = new SQLite(getActivity()).FetchLoginDetails();
        String Json_Response = null;
        if (c.moveToFirst()) {
            Json_Response = c.getString(c.getColumnIndex("Log_Values"));
        }
        c.close();
        List<CustomerMe> CustomerMeList = new Gson().fromJson(Json_Response, new TypeToken<List<CustomerMe>>() {
        }.getType());
        final ProgressDialog mProgressDialog;
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        for(int k=0;k<uploadingfiles.size();k++){
            File foloder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getPath(),"SAN_Images");
            File tempFile = new File(foloder, uploadingfiles.get(k));
            imgfile = rename.get(k);
            // The rename must come before the upload, because the File sent below is built from
            // the new name in imgfile.
            tempFile.renameTo(new File(foloder, rename.get(k)));
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            Shared_Preference_Common.getusernameFromSP(getActivity());
            // Retrofit requires a base URL whose path ends in "/", so the configured URL gets one
            // appended before the builder sees it.
            String baseUrl = Shared_Preference_Common.getconfig_url(getActivity()) + "/";
            APIInterface apii = new Retrofit.Builder().baseUrl(baseUrl).client(APIClient.Get_Ok_Client())
                    .addConverterFactory(GsonConverterFactory.create()).build().create(APIInterface.class);
            Map<String, String> map = new HashMap<>();
            map.put("axn", "fileAttachment");
            // Both doctor_code and sf_code carry the SF code of the logged-in user.
            map.put("doctor_code", CustomerMeList.get(0).getSFCode());
            map.put("sf_code",CustomerMeList.get(0).getSFCode());

            File path = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getPath(), "SAN_Images");
            File file=new File(path.getAbsolutePath()+"/", imgfile);
            Log.d("stringnamess", String.valueOf(file));
            RequestBody requestBody=RequestBody.create(MultipartBody.FORM, file);
            // imgfile is a field that the next iteration overwrites. The part takes the name now,
            // so each request keeps the name of its own file.
            MultipartBody.Part fileToUpload= MultipartBody.Part.createFormData("imgfile", imgfile, requestBody);

            AppConfig.getInstance(getActivity());
            Call<ResponseBody> call = apii.uploadFile(AppConfig.getBaseurl(),map, fileToUpload);
            Log.d("request", requestBody + "," + fileToUpload + "," + call);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                    // Only 200 and 201 count as success. Any other code is logged and adds nothing
                    // to upcount.
                    if (response.code() == 200||response.code() == 201) {
                        upcount.add(response.code());
                        Log.d("todaycallList:Res", response.body().toString());
                        Log.d("sizeoff11", String.valueOf(upcount.size()));
                    } else {
                        Log.d("todaycall:Res", "1112222233333444");
                    }

                    // This block runs only when the number of successful responses equals the
                    // number of files. With 3 files, the third 2xx reply triggers it, and a failed
                    // one never adds to the count.
                    if (uploadingfiles.size() == upcount.size()) {
                        mProgressDialog.dismiss();
                        // When tadidcall is 2 and missedcall is 6 or 2, a new chemist call was
                        // added. The stored counts are bumped and the user goes to HomeActivity.
                        // Any other pair counts as an edit and returns to the call list.
                        if (tadidcall == 2 && missedcall == 6) {
                            // Increment the stored chemist call count and save the counts back
                            try {
                                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                // countkey must already hold two arrays. The first holds objects
                                // with CustType 1 to 4 and Cnt. The second holds objects with
                                // FWFlg and Cnt. The catch below covers only JSONException from
                                // the org.json writes, not a parse of a missing or malformed
                                // value.
                                String myArrayString = sharedPreferences.getString("countkey", "");
                                JsonParser parser = new JsonParser();
                                JsonArray jsonArray = parser.parse(myArrayString).getAsJsonArray();
                                JsonArray getcounts = jsonArray.get(0).getAsJsonArray();
                                // A CustType absent from the stored array stays 0. If no type 2
                                // entry exists, the chemist count written back is "1".
                                int dr = 0, ch = 0, st = 0, ud = 0;
                                for (int i = 0; i < getcounts.size(); i++) {
                                    JsonObject getobjcount = getcounts.get(i).getAsJsonObject();
                                    if (getobjcount.get("CustType").getAsInt() == 1) {
                                        dr = getobjcount.get("Cnt").getAsInt();
                                    }
                                    if (getobjcount.get("CustType").getAsInt() == 2) {
                                        ch = getobjcount.get("Cnt").getAsInt();
                                    }
                                    if (getobjcount.get("CustType").getAsInt() == 3) {
                                        st = getobjcount.get("Cnt").getAsInt();
                                    }
                                    if (getobjcount.get("CustType").getAsInt() == 4) {
                                        ud = getobjcount.get("Cnt").getAsInt();
                                    }
                                }
                                // Index 2 is the chemist type, so only its count is incremented. A
                                // stored Cnt of "4" is written back as "5".
                                ch = ch +1;
                                JsonArray jsonArray1 = jsonArray.get(1).getAsJsonArray();
                                int fg = 0, lg = 0, hg = 0, og = 0;
                                for (int i = 0; i < jsonArray1.size(); i++) {
                                    JsonObject getobjflg = jsonArray1.get(i).getAsJsonObject();
                                    if (getobjflg.get("FWFlg").getAsString().equalsIgnoreCase("F")) {
                                        fg = getobjflg.get("Cnt").getAsInt();
                                    }
                                    if (getobjflg.get("FWFlg").getAsString().equalsIgnoreCase("L")) {
                                        lg = getobjflg.get("Cnt").getAsInt();
                                    }
                                    if (getobjflg.get("FWFlg").getAsString().equalsIgnoreCase("H")) {
                                        hg = getobjflg.get("Cnt").getAsInt();
                                    }
                                    if (getobjflg.get("FWFlg").getAsString().equalsIgnoreCase("O")) {
                                        og = getobjflg.get("Cnt").getAsInt();
                                    }
                                }
                                Log.d("Menu", "Mainmenu");
                                JSONArray allFiles = new JSONArray();
                                JSONArray flgFiles = new JSONArray();
                                JSONArray firstFiles = new JSONArray();
                                JSONObject FileCust = new JSONObject();
                                JSONObject fileCust1 = new JSONObject();
                                JSONObject fileCust2 = new JSONObject();
                                JSONObject fileCust3 = new JSONObject();
                                JSONObject fileFlg = new JSONObject();
                                JSONObject fileFlg1 = new JSONObject();
                                JSONObject fileFlg2 = new JSONObject();

                                // Counts are written back as strings. Gson's getAsInt parses them
                                // again on the next read, so the value survives the round trip.
                                FileCust.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                FileCust.put("CustType", "1");
                                FileCust.put("Cnt", String.valueOf(dr));
                                fileCust1.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                fileCust1.put("CustType", "2");
                                fileCust1.put("Cnt", String.valueOf(ch));
                                fileCust2.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                fileCust2.put("CustType", "3");
                                fileCust2.put("Cnt", String.valueOf(st));
                                fileCust3.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                fileCust3.put("CustType", "4");
                                fileCust3.put("Cnt", String.valueOf(ud));
                                allFiles.put(FileCust);
                                allFiles.put(fileCust1);
                                allFiles.put(fileCust2);
                                allFiles.put(fileCust3);

                                fileFlg.put("FWFlg", "F");
                                fileFlg.put("Cnt", String.valueOf(fg));
                                fileFlg1.put("FWFlg", "L");
                                fileFlg1.put("Cnt", String.valueOf(lg));
                                fileFlg2.put("FWFlg", "O");
                                fileFlg2.put("Cnt", String.valueOf(og));
                                flgFiles.put(fileFlg);
                                flgFiles.put(fileFlg1);
                                flgFiles.put(fileFlg2);
                                // The rebuilt value keeps the same two-array order that the reader
                                // above indexes with get(0) and get(1).
                                firstFiles.put(allFiles);
                                firstFiles.put(flgFiles);
                                Log.d("countread", firstFiles.toString());

                                SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences1.edit();
                                editor.putString("countkey", firstFiles.toString());
                                // commit writes synchronously, so the new count is stored before
                                // HomeActivity is started.
                                editor.commit();
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                            Toast.makeText(getActivity(), Shared_Preference_Common.getChmCapFromSP(getActivity()) + " " +resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getActivity(), HomeActivity.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(0, 0);
                        }else if (missedcall == 2 && tadidcall == 2) {
                            // Increment the stored chemist call count and save the counts back
                            try {
                                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                String myArrayString = sharedPreferences.getString("countkey", "");
                                JsonParser parser = new JsonParser();
                                JsonArray jsonArray = parser.parse(myArrayString).getAsJsonArray();
                                JsonArray getcounts = jsonArray.get(0).getAsJsonArray();
                                int dr = 0, ch = 0, st = 0, ud = 0;
                                for (int i = 0; i < getcounts.size(); i++) {
                                    JsonObject getobjcount = getcounts.get(i).getAsJsonObject();
                                    if (getobjcount.get("CustType").getAsInt() == 1) {
                                        dr = getobjcount.get("Cnt").getAsInt();
                                    }
                                    if (getobjcount.get("CustType").getAsInt() == 2) {
                                        ch = getobjcount.get("Cnt").getAsInt();
                                    }
                                    if (getobjcount.get("CustType").getAsInt() == 3) {
                                        st = getobjcount.get("Cnt").getAsInt();
                                    }
                                    if (getobjcount.get("CustType").getAsInt() == 4) {
                                        ud = getobjcount.get("Cnt").getAsInt();
                                    }
                                }
                                ch = ch +1;
                                JsonArray jsonArray1 = jsonArray.get(1).getAsJsonArray();
                                int fg = 0, lg = 0, hg = 0, og = 0;
                                for (int i = 0; i < jsonArray1.size(); i++) {
                                    JsonObject getobjflg = jsonArray1.get(i).getAsJsonObject();
                                    if (getobjflg.get("FWFlg").getAsString().equalsIgnoreCase("F")) {
                                        fg = getobjflg.get("Cnt").getAsInt();
                                    }
                                    if (getobjflg.get("FWFlg").getAsString().equalsIgnoreCase("L")) {
                                        lg = getobjflg.get("Cnt").getAsInt();
                                    }
                                    if (getobjflg.get("FWFlg").getAsString().equalsIgnoreCase("H")) {
                                        hg = getobjflg.get("Cnt").getAsInt();
                                    }
                                    if (getobjflg.get("FWFlg").getAsString().equalsIgnoreCase("O")) {
                                        og = getobjflg.get("Cnt").getAsInt();
                                    }
                                }
                                Log.d("Menu", "Mainmenu");
                                JSONArray allFiles = new JSONArray();
                                JSONArray flgFiles = new JSONArray();
                                JSONArray firstFiles = new JSONArray();
                                JSONObject FileCust = new JSONObject();
                                JSONObject fileCust1 = new JSONObject();
                                JSONObject fileCust2 = new JSONObject();
                                JSONObject fileCust3 = new JSONObject();
                                JSONObject fileFlg = new JSONObject();
                                JSONObject fileFlg1 = new JSONObject();
                                JSONObject fileFlg2 = new JSONObject();

                                FileCust.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                FileCust.put("CustType", "1");
                                FileCust.put("Cnt", String.valueOf(dr));
                                fileCust1.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                fileCust1.put("CustType", "2");
                                fileCust1.put("Cnt", String.valueOf(ch));
                                fileCust2.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                fileCust2.put("CustType", "3");
                                fileCust2.put("Cnt", String.valueOf(st));
                                fileCust3.put("SF_Code", CustomerMeList.get(0).getSFCode());
                                fileCust3.put("CustType", "4");
                                fileCust3.put("Cnt", String.valueOf(ud));
                                allFiles.put(FileCust);
                                allFiles.put(fileCust1);
                                allFiles.put(fileCust2);
                                allFiles.put(fileCust3);

                                fileFlg.put("FWFlg", "F");
                                fileFlg.put("Cnt", String.valueOf(fg));
                                fileFlg1.put("FWFlg", "L");
                                fileFlg1.put("Cnt", String.valueOf(lg));
                                fileFlg2.put("FWFlg", "O");
                                fileFlg2.put("Cnt", String.valueOf(og));
                                flgFiles.put(fileFlg);
                                flgFiles.put(fileFlg1);
                                flgFiles.put(fileFlg2);
                                firstFiles.put(allFiles);
                                firstFiles.put(flgFiles);
                                Log.d("countread", firstFiles.toString());

                                SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences1.edit();
                                editor.putString("countkey", firstFiles.toString());
                                editor.commit();
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                            Toast.makeText(getActivity(), Shared_Preference_Common.getChmCapFromSP(getActivity()) + " " +resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getActivity(), HomeActivity.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(0, 0);
                        }else{
                            // An edited call stays in the DCR screen and swaps the frame to the
                            // today's call list instead of opening HomeActivity.
                            Dcrdatas.hideKeyboard(getActivity());
                            Toast.makeText(getActivity(), Shared_Preference_Common.getChmCapFromSP(getActivity()) + " "+resources.getString(R.string.call_upd_success), Toast.LENGTH_SHORT).show();
                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A transport failure only closes the dialog. The remaining callbacks still
                    // run, and a failed file never adds to upcount.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("todaycall:Failure", t.toString());

                }
            });
        }
    }

    /**
     * Shows a wait dialog for SPLASH_TIME_OUT ms, then reads the last stored coordinates and loads
     * the chemist list. The chemist list is loaded whatever the location state is. The fragment
     * must still be attached to its activity when the delay ends, since getActivity() is used
     * inside the runnable.
     */
    public void Locationstatus(String loc) {

        final ProgressDialog mProgressDialog;
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.please_wait));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // A Handler built with no arguments binds to the calling thread's looper, so this must be
        // called from a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mProgressDialog.dismiss();

                sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String Latitude = sharedpreferences.getString("latitudekey", "");
                String Longitude = sharedpreferences.getString("longitudekey", "");
                Log.d("lomhh", Latitude +  "--" + Longitude);


                // Both "0.0" and an empty value mean no fix has been stored yet. The waiting toast
                // shows only when the GeoChk setting is "0" and the geofencing setting is "1".
                if (Latitude.equals("0.0") || Longitude.equals("0.0")) {
                    Log.d("lomhh1", Latitude +  "--" + Longitude);
                    chemistlist(strchemist);

                    if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")) {

                        if (Shared_Preference_Common.getgeofencingcheFromSP(getActivity()).equalsIgnoreCase("1")) {
                            Toast.makeText(getActivity(), resources.getString(R.string.loction_waiting), Toast.LENGTH_LONG).show();
                        }
                    }

                } else {
                    if (Latitude.equals("") || Longitude.equals("")) {
                        Log.d("lomhh2", Latitude +  "--" + Longitude);
                        chemistlist(strchemist);
                        if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")) {

                            if (Shared_Preference_Common.getgeofencingcheFromSP(getActivity()).equalsIgnoreCase("1")) {
                                Toast.makeText(getActivity(), resources.getString(R.string.loction_waiting), Toast.LENGTH_LONG).show();
                            }
                        }

                    } else {
                        chemistlist(strchemist);
                        Log.d("lomhh2", Latitude +  "--" + Longitude);
                    }
                }
                // With loc "1", alertDialog must already be set, because it is cancelled before
                // showalertche() opens the chemist dialog again.
                if (loc.equalsIgnoreCase("1")) {
                    alertDialog.cancel();
                    showalertche();
                }

            }
        }, SPLASH_TIME_OUT);

    }

    /**
     * Starts GPS_foreground with startService on every SDK level.
     */
    private void checkConnection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent1 = new Intent(getActivity(), GPS_foreground.class);
            getActivity().startService(intent1);
        } else {
            Intent intent1 = new Intent(getActivity(), GPS_foreground.class);
            getActivity().startService(intent1);
        }
    }

    /**
     * Fills worktype_list with names and worktype_listid with ids at matching indexes. Both lists
     * are cleared only after the array parses, so input that is not a JSON array leaves the
     * previous contents in place.
     */
    private void parseJsonDataworktype(String jsonResponse) {
        try {
            try {
                Log.d("jsonResponse", jsonResponse);
                JSONArray jsonArray = new JSONArray(jsonResponse);
                worktype_list.clear();
                worktype_listid.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // The local named name holds the "id" field and lable holds the "name" field.
                    // They go into the id list and the name list respectively.
                    String name = jsonObject.optString("id");
                    String lable = jsonObject.optString("name");

                    worktype_list.add(lable);
                    worktype_listid.add(name);
                    // workid becomes the id of the last entry whose name is "Field Work", ignoring
                    // case. If no entry matches, workid keeps its earlier value.
                    if (worktype_list.get(i).equalsIgnoreCase("Field Work")) {
                        workid = worktype_listid.get(i);
                    }
                }
                Log.d("workid", workid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Requests the "vwedit_activity" rows for transaction Trancode and TransSlno and hands the
     * JSON body to parsedataactivity. If no login row is stored, demoList.get(0) throws and the
     * outer catch shows the error toast.
     */
    public void todaycallactivitydetails(String Trancode, String TransSlno) {
        try {
            Cursor cursor = new SQLite(getActivity()).FetchLoginDetails();
            String loginJsonString = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("Log_Values")) : null;
            cursor.close();
            Gson gson = new Gson();
            java.util.List<CustomerMe> demoList = gson.fromJson(loginJsonString, new TypeToken<List<CustomerMe>>() {
            }.getType());
            Date currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            df.format(currentTime);
            Log.d("CustomerMeListDataSF11", demoList.get(0).getSFCode() + " " + demoList.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "table/list");
            QryParam.put("sfCode", demoList.get(0).getSFCode());
            QryParam.put("arc", Trancode);
            QryParam.put("arc_dt", TransSlno);
            JSONObject paramObject = new JSONObject();
            try {
                paramObject.put("tableName", "vwedit_activity");
                Log.d("doctor1", QryParam.toString());
                Log.d("doctor", paramObject.toString());
                // The dialog cannot be cancelled, so both onResponse and onFailure must dismiss it
                // or the screen stays blocked.
                ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                Call<JsonArray> getMasterSync = apiInterface.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), QryParam, paramObject.toString());
                getMasterSync.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("activity_url:Code", response.code() + " - " + response.toString());
                        // Only 200 and 201 are parsed. Any other status, and any failure, leaves
                        // the activity count as it was.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("activity_values:Res", response.body().toString());
                            String activitycallData = response.body().toString();
                            parsedataactivity(activitycallData);
                        } else {
                            Log.d("activitycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills mainid, groupid and editactivity as parallel lists: index i in each belongs to the
     * same server row, and subeditdata relies on that.
     */
    public void parsedataactivity(String result) {
        editactivity.clear();
        editctrlid.clear();
        editcrtnlname.clear();
        editcrtncode.clear();
        editcrtnid.clear();
        mainid.clear();
        groupid.clear();

        try {
            JSONArray jsonArray = new JSONArray(result);

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getString throws if a key is missing. So Main_Name, DCR_Date and Sf_code must be
                // present even though their values are dropped, and one bad row aborts the whole
                // parse before subeditdata runs.
                String MainId = jsonObject.getString("Main_id");
                jsonObject.getString("Main_Name");
                jsonObject.getString("DCR_Date");
                String GroupId = jsonObject.getString("Group_id");
                jsonObject.getString("Sf_code");
                String ActivityData = jsonObject.getString("Activity_data");
                Log.d("arrayactdata", ActivityData);
                editactivity.add(ActivityData);
                mainid.add(MainId);
                groupid.add(GroupId);
            }

            subeditdata();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns every activity group into one {"val":[...]} string, joins them with "~", and stores
     * the result under "jsondatakey" in "mypref". The number of groups becomes the activity count.
     */
    public void subeditdata() {
        jsondata.clear();
        Date date1 = new Date();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String datetodate = df.format(date1);
        // The same timestamp is sent as both act_date and update_time.
        String acrdate = datetodate;


        SimpleDateFormat dd1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Today at midnight, in the form "yyyy-MM-dd 00:00:00".
        String dcrdate = dd1.format(date1) + " 00:00:00";

        Log.d("acrdate", acrdate);
        Log.d("dcrdate", dcrdate);

        Cursor cursor = new SQLite(getActivity()).FetchLoginDetails();
        String loginJsonString = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("Log_Values")) : null;
        cursor.close();
        Gson gson = new Gson();
        java.util.List<CustomerMe> demoList = gson.fromJson(loginJsonString, new TypeToken<List<CustomerMe>>() {
        }.getType());


        // One listobj and one suparray are reused for every row and group. Each put overwrites the
        // previous row's value, so a snapshot is taken with toString() before moving on.
        JSONObject listobj = new JSONObject();
        JSONObject suparray = new JSONObject();
        dynamicscreendata.clear();

        try {
            Log.d("logsize", String.valueOf(editctrlid.size()));


            for (int jesan = 0; jesan < mainid.size(); jesan++) {

                JSONArray jsonArray = new JSONArray();


                // Activity_data is itself a JSON array string, one entry per control in the group.
                JSONArray jsonArray1 = new JSONArray(editactivity.get(jesan));

                for (int i = 0; i < jsonArray1.length(); i++) {

                    JSONObject jsonObject = jsonArray1.getJSONObject(i);
                    jsonObject.getString("Sf_Code");
                    String CtrlId = jsonObject.getString("Ctrl_id");
                    String creatId = jsonObject.getString("Creation_id");
                    String creatcode = jsonObject.getString("Creation_Code");
                    String creatname = jsonObject.getString("Creation_Name");

                    // Controls with Ctrl_id 14 or 16 produce no row at all.
                    if (CtrlId.equals("14") || CtrlId.equals("16")) {

                    } else {
                        listobj.put("SF", demoList.get(0).getSFCode());
                        // Drops one trailing comma from the division code, so "12," becomes "12".
                        listobj.put("div", demoList.get(0).getDivisionCode().replaceAll(",$", ""));
                        listobj.put("act_date", acrdate);
                        listobj.put("dcr_date", dcrdate);
                        listobj.put("update_time", acrdate);
                        listobj.put("slno", mainid.get(jesan));
                        listobj.put("ctrl_id", CtrlId);
                        listobj.put("creat_id", creatId);
                        listobj.put("group_creat_id", groupid.get(jesan));
                        listobj.put("WT", "0");
                        listobj.put("Pl", "0");
                        listobj.put("lat", "");
                        listobj.put("lng", "");
                        listobj.put("cusname", Dcrdatas.DCRCustName);
                        listobj.put("cus_code", Dcrdatas.docid);
                        listobj.put("DataSF", demoList.get(0).getSFCode());
                        listobj.put("type", "2");
                        if (CtrlId.equals("1")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("0")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("2")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("3")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("4")) {
                            // For controls 4 to 7, the picker's placeholder text means nothing was
                            // chosen, so empty values and codes are sent instead of the label.
                            if (creatname.equals("Select Date")) {
                                listobj.put("values", "");
                                listobj.put("codes", "");
                            } else {
                                listobj.put("values", creatname);
                                listobj.put("codes", creatcode);
                            }
                        } else if (CtrlId.equals("5")) {
                            if (creatname.equals("Select From Date")) {
                                listobj.put("values", "");
                                listobj.put("codes", "");
                            } else {
                                listobj.put("values", creatname);
                                listobj.put("codes", creatcode);
                            }
                        } else if (CtrlId.equals("6")) {
                            if (creatname.equals("Select Time")) {
                                listobj.put("values", "");
                                listobj.put("codes", "");
                            } else {
                                listobj.put("values", creatname);
                                listobj.put("codes", creatcode);
                            }
                        } else if (CtrlId.equals("7")) {
                            if (creatname.equals("Select From Time")) {
                                listobj.put("values", "");
                                listobj.put("codes", "");
                            } else {
                                listobj.put("values", creatname);
                                listobj.put("codes", creatcode);
                            }
                        } else if (CtrlId.equals("11")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("8")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("9")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("10")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("12")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("13")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("17")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        } else if (CtrlId.equals("18")) {
                            listobj.put("values", creatname);
                            listobj.put("codes", creatcode);
                        }

                        Log.d("editJsondata", listobj.toString());

                        // Stores a string snapshot, because listobj is changed again for the next
                        // row.
                        jsondata.add(listobj.toString());
                    }
                }
                // Rebuilds the snapshots as objects, so the group's array holds one distinct
                // object per row.
                for (int i = 0; i < jsondata.size(); i++) {
                    try {
                        JSONObject json = new JSONObject(jsondata.get(i));
                        jsonArray.put(json); // add JSONobject to jsonarray
                        Log.d("Json_data11", jsondata.get(i));
                    } catch (JSONException e) {
                        Log.d("Error", e.toString());
                    }
                }

                suparray.put("val", jsonArray);

                Log.d("Json_data", suparray.toString());

                // Snapshot of suparray. Its "val" is replaced for the next group.
                dynamicscreendata.add(suparray.toString());
                // Cleared per group so rows never carry over into the next group's array.
                jsondata.clear();
            }

            for (int i = 0; i < dynamicscreendata.size(); i++) {
                // Every entry ends with "~". For two groups, "{..}~{..}~" is stored with the
                // trailing separator, which actcount strips again.
                storingdata += dynamicscreendata.get(i) + "~";
            }

            sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("jsondatakey", storingdata);
            editor.apply();

            Log.d("jsondatasize", storingdata);

            if (!storingdata.equals("")) {

                // Removes the final "~" before splitting, so "{a}~{b}~" splits into 2 parts, not
                // 3.
                storingdata = storingdata.replaceAll("~$", "");

                Log.d("check_me_plzzzzzz", storingdata);

                String[] check_string = storingdata.split("~");
                Log.d("actlength", String.valueOf(check_string.length));

                if (check_string.length > 1) {
                    tv_activitycount.setText(String.valueOf(check_string.length));
                } else if (check_string.length == 1) {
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
     * Shows the activity count from what subeditdata last stored. The argument is only logged. An
     * empty stored value leaves the count unchanged.
     */
    public void actcount(String string) {
        Log.d("check_val", string);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        String checkme = sharedPreferences.getString("jsondatakey", "");
        Log.d("check_me_plz", checkme);

        if (!checkme.equals("")) {

            checkme = checkme.replaceAll("~$", "");

            Log.d("check_me_plzzzzzz", checkme);

            // The stored group strings are compact JSON objects built by subeditdata. "~" is the
            // group separator, so the number of parts is the number of groups.
            String[] check_string = checkme.split("~");

            for (int i = 0; i < check_string.length; i++) {
                Log.d("check_me_value", check_string[i]);
            }
            Log.d("actlength", String.valueOf(check_string.length));

            if (check_string.length > 1) {
                tv_activitycount.setText(String.valueOf(check_string.length));
            } else if (check_string.length == 1) {
                tv_activitycount.setText("1");
            } else {
                tv_activitycount.setText("0");

            }

        } else {
            Log.d("check_me_plz", "123456789");
        }
    }

    /**
     * With missedcall/tadidcall of 6/2 or 2/2, the logged-in SF code is always used. Otherwise a
     * non-"MR" designation uses Dcrdatas.DCRSFMR instead. Requires CustomerMeList and
     * fencingDataClass to be set before the call.
     */
    public void chemist_data() {
        if (missedcall == 6 && tadidcall == 2) {
            strchemist = fencingDataClass.mergeMethod_str_chemist(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        } else if (missedcall == 2 && tadidcall == 2) {
            strchemist = fencingDataClass.mergeMethod_str_chemist(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        } else {
            Log.d("DCRSFMR", Dcrdatas.DCRSFMR);
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))
                strchemist = fencingDataClass.mergeMethod_str_chemist(Dcrdatas.DCRSFMR);
            else
                strchemist = fencingDataClass.mergeMethod_str_chemist(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        }
        chemistlist(strchemist);
    }

    /**
     * Degrees to radians, for example 180 becomes Math.PI.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /**
     * Radians to degrees, for example Math.PI becomes 180.
     */
    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * A null, empty or literal "null" string adds one empty entry to each of the three chemist
     * lists, keeping them the same length.
     */
    public void chemistlist(String strchemist) {
        if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
            Log.d("strchemist", strchemist);
            parseJsonDatachemist(strchemist);
        } else {
            chemistnamelist.add("");
            chemistnamelistid.add("");
            chemistnamelistsplit.add("");
        }
    }

    /**
     * Sorts in place by "name", ignoring case. toLowerCase() uses the device's default locale. If
     * either object has no "name", the pair compares as equal and keeps its relative order,
     * because Collections.sort is stable.
     */
    public void sortlist(ArrayList<JSONObject> docArrayBeat) {
        Collections.sort(docArrayBeat, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int valA = 0;
                try {
                    valA = a.getString("name").toLowerCase().compareTo(b.getString("name").toLowerCase());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return valA;
            }
        });

    }

    /**
     * Requests the "rcpadetail_new" rows for the current transaction, ordered by name on the
     * server. Unlike the activity request, no progress dialog is shown.
     */
    public void todayCallRcpaDetails() {
        String Trancode;
        try {

            Trancode = Dcrdatas.DCRTransid;
            String TransSlNo = Dcrdatas.DCRTransids;

            Cursor cursor = new SQLite(getActivity()).FetchLoginDetails();
            String loginJsonString = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("Log_Values")) : null;
            cursor.close();
            Gson gson = new Gson();
            java.util.List<CustomerMe> demoList = gson.fromJson(loginJsonString, new TypeToken<List<CustomerMe>>() {
            }.getType());

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "table/list");
            QryParam.put("sfCode", demoList.get(0).getSFCode());
            QryParam.put("arc", Trancode);
            QryParam.put("arc_dt", TransSlNo);
            JSONObject paramObject = new JSONObject();
            try {
                // orderBy is sent as a JSON array encoded inside a string.
                paramObject.put("tableName", "rcpadetail_new");
                paramObject.put("orderBy", "[\"name asc\"]");
                Log.e("test", "QryParam -- " + QryParam.toString());
                Log.e("test", "paramObject -- " + paramObject.toString());
                Call<JsonArray> getMasterSync = apiInterface.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), QryParam, paramObject.toString());
                getMasterSync.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            String todaycallData = response.body().toString();
                            parseJsonDataTodayRcpaData(todaycallData);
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
        } catch (Exception e) {
            // Uses getResources() here, while todaycallactivitydetails uses the resources field.
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Flattens the rows into one RcpaClassNew per competitor entry, copying the parent row's
     * doctor, chemist and own-product fields into each. Two rows with 3 and 1 competitor entries
     * give a count of 4. A row with an empty RcpaComp adds nothing.
     */
    public void parseJsonDataTodayRcpaData(String response) {
        // The list is static, so it is shared by every instance of this fragment. Clearing it
        // first stops a second response from adding to the first.
        rcpaArrayDcrChemist.clear();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String ProdFeed = jsonObject.getString("RcpaComp");
                JSONArray jsonNewArray = new JSONArray(ProdFeed);
                for (int j = 0; j < jsonNewArray.length(); j++) {
                    RcpaClassNew rcn = new RcpaClassNew();
                    JSONObject Jobj = jsonNewArray.getJSONObject(j);
                    rcn.setDoctorName(jsonObject.getString("DrName"));
                    rcn.setDoctorId(jsonObject.getString("DrCode"));
                    rcn.setChemistName(jsonObject.getString("ChmName"));
                    rcn.setChemistId(jsonObject.getString("ChmCode"));
                    rcn.setChemistProductId(jsonObject.getString("OPCode"));
                    rcn.setChemistProductName(jsonObject.getString("OPName"));
                    rcn.setChemistQuantity(jsonObject.getString("OPQty"));
                    rcn.setOurProductRate(jsonObject.getString("OPRate"));
                    rcn.setCompetitorBrandId(Jobj.getString("CompCode"));
                    rcn.setCompetitorBrandName(Jobj.getString("CompName"));
                    rcn.setCompetitorProductId(Jobj.getString("CompPCode"));
                    rcn.setCompetitorProduct(Jobj.getString("CompPName"));
                    rcn.setCompetitorQuantity(Jobj.getString("CPQty"));
                    rcn.setCompetitorRate(Jobj.getString("CPRate"));
                    rcpaArrayDcrChemist.add(rcn);
                }
            }
            // Set only after every row parses. An exception part-way leaves a partly filled list
            // and the old count on screen.
            tv_rcpacount.setText(String.valueOf(rcpaArrayDcrChemist.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
