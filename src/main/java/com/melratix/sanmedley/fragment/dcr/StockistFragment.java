/*
 * Records one stockist call. onCreateView restores the draft from the Dcrdatas singleton, from a
 * saved missed call or from master tables cached in SQLite. The mode pair tadidcall and missedcall
 * decides which fields can be edited and which stockists are offered. submit() turns the form into
 * a six-part JSON array and saves it to a local offline table. back() builds the same array for
 * missed and edited calls and keeps it in shared static lists. Static lists here, in HomeActivity,
 * in TodayCallListDetails and in the product and input fragments carry selections between screens,
 * so they must be filled before this view is built.
 */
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
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.melratix.sanmedley.adapter.ExpandableListAdapterstockist;
import com.melratix.sanmedley.adapter.ListViewAdapter;
import com.melratix.sanmedley.adapter.SingleOptionSelector;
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

import org.json.JSONArray;
import org.json.JSONObject;
import android.content.DialogInterface;
import android.database.Cursor;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.MainActivity;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicstokistscrn;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.OnClassstockistItemCheckListener;
import com.melratix.sanmedley.modelclass.Commonclass;
import java.lang.reflect.Type;
import org.json.JSONException;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.melratix.sanmedley.listener.LocationEvents;
import com.melratix.sanmedley.location.LocationFinder;
import java.util.Arrays;
import java.util.Locale;
import android.database.DatabaseUtils;
import android.widget.AdapterView;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.AppConfig;
import java.util.HashMap;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.Manifest;
import android.content.IntentSender;
import android.location.LocationManager;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.Debug;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import java.util.LinkedHashMap;
import android.app.ProgressDialog;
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
import android.net.ConnectivityManager;
import com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity.Call_list_activity;
import com.melratix.sanmedley.fragment.missed.Doctor_list;
import com.melratix.sanmedley.modelclass.Missedcallsaveclass;
import android.annotation.SuppressLint;
import com.google.gson.JsonArray;
import android.os.Environment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import android.os.Build;
import android.os.Handler;
import com.melratix.sanmedley.activity.livetracking_closed.GPS_foreground;
import java.util.Collections;
import java.util.Comparator;

/**
 * DCR screen for a stockist call. Several lists are static, so their contents are shared by every
 * instance and outlive any single fragment.
 * <p>
 * Main Stockist Screen
 * Screen for recording a stockist call in the daily call report. It builds the report payload from
 * the shared Dcrdatas state, the product and input lists and any saved dynamic-activity data, and
 * stores it locally for sending.
 * Lets the user pick a stockist and a feedback entry from searchable dialogs, and writes each
 * choice into the static fields of Dcrdatas.
 * Stockist call screen for the daily call report; back() saves the call.
 * Fragment for entering a stockist call in the daily call report. It keeps the new stockist calls
 * as one JSON array string in shared preferences, and it shows the activity card only when the
 * server's activity setup allows it.
 * Stockist call screen in the DCR flow. After a save it uploads the call's images and then either
 * updates the stored call counts and goes home, or returns to the call list.
 * Stockist step of the daily call report. stockistnamelist, stockistnamelistid and
 * stockisttownname are read as parallel lists, so an entry added to one is added to all three.
 */
public class StockistFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "stockistryscreen";
    /**
     * Name of the shared preferences file. The methods below open "mypref" by its literal text
     * instead of through this constant, so the two must stay equal or drafts and counts would be
     * split across two files.
     */
    public static final String MyPREFERENCES = "mypref";

    /**
     * Request code for a storage permission. isFineLocationPermissionGranted also passes the
     * literal 1 as its request code, so a result callback cannot tell the two requests apart by
     * code alone.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL = 1;
    /**
     * Static, so these coordinates are shared by every instance and persist from one submit to the
     * next until they are overwritten.
     * Static fields, so the last coordinates survive across fragment instances and calls.
     * These are static, so every instance shares the last coordinates. They are written unchanged
     * into "lati" and "long" of each new call, and an empty string means no location was set.
     */
    static String selLat = "";
    static String selLong = "";
    public static ArrayList<ArrayList<EventCaptureModel>> Commmonlisteventstock = new ArrayList<>();
    /**
     * Static joint-work candidate list shared by every instance. parseJsonDatajointwork reads the
     * selection flag of each entry from it when HomeActivity already holds a selection, and
     * afterwards replaces its contents with the rebuilt listItem, so the flags survive leaving
     * this screen for the product or input list and coming back.
     */
    public static ArrayList<Myjointworkclass> listjointworksockist = new ArrayList<>();
    /**
     * Static, so the count of chosen joint work entries is shared by every instance of this
     * fragment. The submit and back checks read 0 as "none chosen".
     * Number of joint-work entries marked selected by the last parse. It is static and shared like
     * the list above.
     */
    public static int i_count_stock;
    /**
     * Save button. submit() disables it before any work starts. The catch blocks enable it again
     * only while the local flag saved is still false, so once an entry has reached the offline
     * table a second tap cannot store it twice.
     */
    Button btn_stockist;

    /**
     * Caption label above the stockist picker. onCreateView fills it with the stockist caption
     * from shared preferences, the same text used for the toolbar title and the picker hint.
     */
    TextView stckcap;

    /**
     * Mode code copied from Dcrdatas.getMissed_intent_id() in onCreateView. Only the values 3 and
     * 6 are tested. Paired with tadidcall it picks which fields can be edited, which stockist
     * master is read, whether a missed call is restored, and which counters tag_Image updates
     * after the upload.
     */
    int missedcall;

    /**
     * Lookup list of joint-work candidates built by parseJsonDatajointworknew. Every entry starts
     * unselected. It is used only to turn stored joint-work ids back into names when a previous
     * selection is restored, and it never backs the visible list.
     */
    public ArrayList<Myjointworkclass> listItemjwnew = new ArrayList<>();

    String worktype,worktypeid,worktypeflag;

    Bundle bundle;

    String clustername;
    String clusterid;
    String townid;
    /**
     * Label of the POB field. Its text is the stockist POB caption read from shared preferences in
     * onCreateView, so the wording can change without changing the layout.
     */
    TextView cap_pob;

    /**
     * Tag id copied from Dcrdatas.getTagId() in onCreateView. 3 is the only value compared.
     * Together with missedcall it chooses which stockist code submit sends, whether the
     * event-image check applies, and which branch of onCreateView restores the form.
     */
    int tadidcall;

    /**
     * Preference keys for the last stored coordinates. Locationstatus reads the same literal keys,
     * "latitudekey" and "longitudekey", from "mypref" instead of these constants.
     */
    public static final String lati = "latitudekey";
    public static final String longi = "longitudekey";

    /**
     * Delay in milliseconds before Locationstatus reads the stored coordinates and rebuilds the
     * stockist list. It gives a pending location update time to be written first.
     */
    private static int SPLASH_TIME_OUT = 500;
    /**
     * POB text captured at the start of submit() and back(). submit sends this copy, while back
     * reads the field again when it builds the stockist row.
     */
    String strpob;

    /**
     * Key of the selected subordinate in "mypref". parseJsonData_hq reads the same literal key to
     * preselect the headquarters shown to non-MR users.
     */
    public static final String suborid="subordinate";
    /**
     * Static list of edited calls kept in memory. back() adds one EditCallDetails for each call
     * saved while DCRNewOrEdit is not 0, holding the query map text and the JSON payload text of
     * that call.
     */
    public static ArrayList<EditCallDetails> stkeditcallslocally = new ArrayList<>();

    /**
     * Local database helper, named after its own type. onCreateView and submit() create a fresh
     * instance. getvalues, getdetails and createtodaycalls read the login record and the master
     * tables through whichever instance this field holds at that moment.
     */
    SQLite SQLite;

    /**
     * Adapter of the joint-work expandable list. It is created in onCreateView only after
     * mapStandardsAndGroups has been built, and its listener keeps i_count_stock and
     * HomeActivity.listjointworkSELECTEDsockist in step with the check marks.
     */
    ExpandableListAdapterstockist expListAdapter;

    public static ArrayList<String> jointworklist=new ArrayList<>();

    /**
     * Singleton holding the draft of the current call. Inside submit() a local String named
     * dcrdatas holds the dynamic-activity text and hides this field, so that method reaches the
     * singleton through the class name Dcrdatas instead.
     */
    Dcrdatas dcrdatas = Dcrdatas.getInstance();
    /**
     * Battery level read through BatteryManager.BATTERY_PROPERTY_CAPACITY at save time, a
     * percentage from 0 to 100, and sent as the "battery" field of the report header.
     */
    int mBatteryPercent = 0;

    /**
     * Source of the stockist master text. stockiest_master_and_fencing is called with an SF code,
     * and the JSON array it returns becomes strdoc, which is parsed into the stockist pick list.
     */
    FencingDataClass fencingDataClass;

    ImageView iv_back, iv_currentloc;
    LinearLayout lladdnewtag_stock;
    /**
     * Resources of the chosen language, taken in onCreateView from the context LocaleHelper
     * returns. Almost every toast and dialog text goes through it, so methods that use it can only
     * run after onCreateView has assigned it.
     */
    Resources resources;
    AlertDialog alertDialog;
    /**
     * Localised context returned by LocaleHelper.setLocale. The field shares its name with the
     * Context type, so the expression Context.MODE_PRIVATE in this class goes through this field;
     * static members are reached without dereferencing it, so this works even before the field is
     * set.
     */
    Context Context;
    /**
     * Retrofit service built from APIClient. getdetails, submit and back each replace it with a
     * new instance before use.
     */
    APIInterface apiService;

    String[] Split;
    String Hq_value, Wk_value;
    String Cl_value;
    String Dy_remark;
    /**
     * Handle to the "mypref" file. parseJsonData_hq, Locationstatus and subeditdata reassign it
     * before reading or writing, so no method relies on a value left here by another.
     */
    SharedPreferences sharedpreferences;

    /**
     * Login records parsed from the Log_Values JSON of the login table. Element 0 supplies the SF
     * code, division code and designation code. onCreateView, getdetails and createtodaycalls each
     * parse it again into this field, while submit, back and tag_Image keep their own local
     * copies.
     */
    List<CustomerMe> CustomerMeList;

    /**
     * List adapter shared by the headquarters and feedback dialogs. Each dialog replaces it with
     * one bound to its own list, so the search box of an open dialog filters only the list that
     * dialog created.
     */
    ArrayAdapter<String> adapter;
    /**
     * Adapter of the remark template list in popup(), backed by feedbacktemplist.
     */
    ArrayAdapter<String> adaptertemp;
    /**
     * Parsed copies of the stored coordinates, set just before the geocoder call in submit() and
     * back().
     */
    double latitude;
    double longitude;
    /**
     * Children of the joint-work group, rebuilt by loadSubList. createCollection puts this same
     * list into the map for every group title.
     */
    ArrayList<Myjointworkclass> listClassGroupsCollection;
    /**
     * Adapter for a plain ListView of joint-work rows, assigned by setAdapter().
     */
    ListViewAdapter listViewAdapter;
    ListView lv;
    /**
     * Group title to children map that the expandable joint-work list shows. createCollection
     * replaces the map object each time, so it must run before the adapter is created in
     * onCreateView, which keeps a reference to the map it was given.
     */
    Map<String, ArrayList<Myjointworkclass>> mapStandardsAndGroups;
    RecyclerView rv_jontwork;
    /**
     * Joint-work ids split from a stored "$$"-joined string after the separators are turned into
     * commas. For "7$$9" it holds "7" and "9".
     */
    String[] splittedcode;
    String[] splittedname;

    /**
     * Stockist master JSON returned by fencingDataClass. It is kept in the field so that
     * Locationstatus and the HQ picker can parse it again after the location changes without
     * fetching it a second time.
     */
    String strdoc = "";
    /**
     * Headquarters master JSON from the local cache. parseJsonData_hq reads it only when it is not
     * null, not empty and not the text "null".
     */
    String strhdq = "";
    /**
     * Stockist names used to map the text in the stockist field back to an id. back() scans this
     * list for that text and takes the id at the same index from stockistnamelistid.
     */
    ArrayList<String> stockistnamelist = new ArrayList<>();
    ArrayList<String> stockistnamelistid = new ArrayList<>();
    ArrayList<String> stockisttownname = new ArrayList<>();
    /**
     * Rows currently shown in the stockist dialog. The search box clears this list and refills it
     * from stockistnewALL on every keystroke, and the dialog adapter is bound to this very list,
     * so a refresh only needs notifyDataSetChanged.
     */
    ArrayList<JSONObject> stockistnew = new ArrayList<>();
    /**
     * Complete, de-duplicated and name-sorted stockist rows that the search filter reads from.
     * Filtering never changes it, so clearing the search text shows every row again.
     */
    ArrayList<JSONObject> stockistnewALL = new ArrayList<>();
    /**
     * Feedback names and, in feedbackreportlistid, their ids at the same index. Saved calls store
     * only the id (rx_t, DCRrx), and this pair of lists turns it back into the name shown in the
     * feedback field and the other way round.
     */
    ArrayList<String> feedbackreportlist = new ArrayList<>();
    ArrayList<String> feedbackreportlistid = new ArrayList<>();
    /**
     * Remark templates offered by the template button. When no remark master is cached it holds
     * the single entry "No value found".
     */
    ArrayList<String> feedbacktemplist = new ArrayList<>();
    /**
     * Active dynamic activities returned by dynamicactivity. actsno, actname, actfor and actdes
     * are parallel, so index i of each list describes the same activity.
     */
    ArrayList<String> actsno = new ArrayList<>();
    ArrayList<String> actname = new ArrayList<>();
    ArrayList<String> actfor = new ArrayList<>();
    ArrayList<String> actdes = new ArrayList<>();
    String strtowncode = "";
    /**
     * Cluster ids and their TCodes values at the same index, filled by parseJsonDataclust from the
     * town master cached for the SF code.
     */
    ArrayList<String> clustcode = new ArrayList<>();
    ArrayList<String> towncode = new ArrayList<>();
    /**
     * Raw login JSON read from the login table. getdetails and createtodaycalls parse it into
     * CustomerMeList.
     */
    String curval = null;
    /**
     * Joint-work rows shown by the expandable list. The adapter flips the selected flag on these
     * same objects, and getUserIds and getUserNames read those flags when the call is saved.
     */
    public ArrayList<Myjointworkclass> listItem = new ArrayList<>();
    /**
     * Original file names of dynamic-activity attachments. rename holds the new name at the same
     * index; tag_Image renames each file on disk and uploads it under the new name.
     */
    ArrayList<String> uploadingfiles = new ArrayList<>();
    ArrayList<String> rename = new ArrayList<>();
    /**
     * Status codes of successful uploads. tag_Image treats the batch as finished when this list
     * has as many entries as uploadingfiles.
     */
    ArrayList<Integer> upcount = new ArrayList<>();
    /**
     * Titles of the expandable list groups. createGroupList adds the joint-work title, and
     * createCollection builds one map entry for each title in this list.
     */
    ArrayList<String> listHeaderParent = new ArrayList<>();
    int PERMISSION_ALL = 1;
    /**
     * Ids split from a stored Worked_With value while a missed call is restored. arr2 collects the
     * names matched to them.
     */
    ArrayList<String> arr1 = new ArrayList<>();
    ArrayList<String> arr2 = new ArrayList<>();
    /**
     * Products restored when the screen loads, from a saved missed call or from the Dcrdatas code
     * and name strings. submit and back fall back to this list only when the product screen's
     * shared list is empty.
     */
    ArrayList<DCR_ProductListModel> pList = new ArrayList<>();
    /**
     * Inputs restored in the same way as pList, used as the fallback when the input screen's
     * shared list is empty.
     */
    ArrayList<DCR_InputModel> iList = new ArrayList<>();
    ArrayList<String> pro_countlist = new ArrayList<>();
    ArrayList<String> in_countlist = new ArrayList<>();
    /**
     * Name of the file being uploaded by the current pass of the tag_Image loop. It is read within
     * the same pass that sets it.
     */
    String imgfile = "";
    /**
     * Headquarters names and, in hq_list1id, their ids at the same index. The HQ picker maps the
     * tapped name back to its id through these two lists.
     */
    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();
    /**
     * Master-sync requests queued by getmasdatas. getdetails compares sync_count with its size to
     * decide when every request has answered.
     */
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    String tablename = "";
    /**
     * Key under which the last sync response was stored: the master key, plus "_" and the HQ code
     * for per-HQ masters.
     */
    String KeyName = "";
    String str_sfcode = ""; //sfcode
    String strcode = "";
    int TPFLAG = 1;
    /**
     * Number of master-sync requests that have answered, whether they succeeded or failed. It goes
     * back to 0 when it reaches list.size(), so the next HQ choice counts from zero again.
     */
    int sync_count = 0;
    /**
     * Dynamic-activity text built by subeditdata, with one {"val":[...]} object per activity, each
     * followed by "~". It is also written to "jsondatakey".
     */
    String storingdata = "";
    String ah = "";
    String filename = "";
    /**
     * Lists filled while a saved activity is read back for an edit. editactivity, mainid and
     * groupid are parallel, one entry per activity row of the server reply.
     */
    ArrayList<String> editctrlid = new ArrayList<>();
    ArrayList<String> editactivity = new ArrayList<>();
    ArrayList<String> editcrtnlname = new ArrayList<>();
    ArrayList<String> editcrtncode = new ArrayList<>();
    ArrayList<String> editcrtnid = new ArrayList<>();
    ArrayList<String> mainid = new ArrayList<>();
    ArrayList<String> groupid = new ArrayList<>();
    /**
     * Per-control JSON strings of the activity being converted in subeditdata. It is cleared after
     * each activity.
     */
    ArrayList<String> jsondata = new ArrayList<>();
    ArrayList<String> dynamicscreendata = new ArrayList<>();
    /**
     * Last fix delivered to a LocationFinder callback.
     */
    Location mlocation = null;
    /**
     * Address of the current position from the geocoder, with apostrophes and ampersands removed,
     * or empty when no position is known or the geo check is off.
     */
    String mAddress = "";
    /**
     * Session code sent as "session": "M", "E" or empty. ShowSession and the missed-call restore
     * set it.
     */
    String selectedSession = "";
    /**
     * Fixed session choices. "name" is what the field shows; "code" ("M" or "E") is what is kept
     * in selectedSession.
     * This lists the two sessions, with codes "M" and "E". It is parsed only when Medlay setup is
     * "0".
     */
    String SessionDataList = "[{\"id\": \"1\",\"name\":\"Morning\",\"code\":\"M\"},{\"id\": \"2\",\"name\":\"Evening\",\"code\":\"E\"}]";
    /**
     * Session choices parsed from SessionDataList. Their order matches the rows the single-choice
     * selector shows, so a selected index refers to the same entry here.
     */
    ArrayList<JSONObject> SessionArrayList = new ArrayList<>();

    BlockedCharacters1 mBlock_1;
    /**
     * Characters rejected by filter_1. The value is read once, when the fragment is constructed,
     * from the BLOCKED_CHARACTERS_1 constant.
     */
    public String blockCharacterSet_1 = (mBlock_1 = BlockedCharacters1.BLOCKED_CHARACTERS_1).BlockedValue;
    // Rejects input that is one of the blocked characters
    // Rejects typed text that appears in the first blocked character set
    private InputFilter filter_1 = (source, start, end, dest, dstart, dend) -> {
        // Returning "" drops the inserted text and returning null keeps it. The test asks whether
        // the whole inserted chunk occurs inside the blocked set. With a blocked set "abc", typing
        // "b" is refused, while pasting "xb" is kept because "abc" does not contain "xb".
        if (source != null && blockCharacterSet_1.contains(("" + source))) {
            return "";
        }
        return null;
    };

    BlockedCharacters2 mBlock_2;
    /**
     * Characters rejected by filter_2, read once from BLOCKED_CHARACTERS_2 when the fragment is
     * constructed.
     */
    public String blockCharacterSet_2 = (mBlock_2 = BlockedCharacters2.BLOCKED_CHARACTERS_2).BlockedValue;
    // Rejects typed text that appears in the second blocked character set
    private InputFilter filter_2 = (source, start, end, dest, dstart, dend) -> {
        // Same rule as filter_1: the inserted chunk is refused only when it occurs as a whole
        // inside the second blocked set.
        if (source != null && blockCharacterSet_2.contains(("" + source))) {
            return "";
        }
        return null;
    };

    ExpandableListView expListView;

    CardView cardhdq;
    EditText et_spindoc,et_spinhq,et_spinfeed,et_remaks,et_stockistpob,et_unlisted_jntwrk,show_session;
    LinearLayout ll_tool;
    CardView cardevent,cardactivity,cardjointwork,card_unlisted_jntwrk,cardfeedback,cardinput,cardproduct,cardpob,card_session;
    /**
     * Tooltip of the current-location icon. It is built on the first tap and only shown or hidden
     * on later taps.
     */
    Tooltip mTooltip;
    TextView tv_procount,tv_pro,tv_inputcount,tv_input,tv_activitycount,tittlecap;
    ImageView iv_product,iv_input,iv_arrow,iv_event,img_spin_session;
    FrameLayout productframe,inputframe;
    ProgressBar progressBar;

    /**
     * Replaces SessionArrayList with the objects of the given JSON array, kept in order. If a
     * parse error happens midway, the objects read before it stay in the list and the rest are
     * missing.
     */
    private void ParseJsonSession(String s) {
        SessionArrayList.clear();
        try {
            JSONArray array = new JSONArray(s);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                SessionArrayList.add(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the sessions as a single-choice list. The Done button reads the chosen index from the
     * static Dcrdatas.singleOptionselect instead of asking the adapter, and sets both the visible
     * name and the stored code.
     */
    public void ShowSession() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View view = getLayoutInflater().inflate(R.layout.singleselectionlist, null);
            builder.setView(view);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dailogrv_list_mul);
            SingleOptionSelector selector = new SingleOptionSelector(getActivity(), SessionArrayList);
            builder.setNegativeButton(getResources().getString(R.string.done), (dialog, which) -> {
                try {
                    // An index outside SessionArrayList throws here. The catch swallows it, so the
                    // field keeps its old text and the dialog still closes.
                    JSONObject object = SessionArrayList.get(Dcrdatas.singleOptionselect);
                    show_session.setText(object.getString("name"));
                    // The display text goes to the field and its TextWatcher copies it into
                    // Dcrdatas.DCRSession, while the code ("M" or "E") kept here is what submit
                    // and back send.
                    selectedSession = object.getString("code");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(selector);
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs each time the screen returns to the front. It checks location settings when the geo
     * check needs them, sends the user to the warning screen if automatic time is off, and
     * recounts the stored dynamic activities, which the activity screen may have changed.
     */
    @Override
    public void onResume() {
        super.onResume();

        // A geo check flag of "0" asks for high-accuracy location settings. Location status is
        // refreshed only when fine-location permission is already granted; otherwise
        // isFineLocationPermissionGranted starts a permission request.
        if(Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")){
            enableGPS();
            if(isFineLocationPermissionGranted()){
                Dcrdatas.getlocation_status(getActivity());
            }
        }

            // Either automatic date-time or automatic time zone being off is enough to open the
            // warning screen. The extra's key and value are both localised strings, so the warning
            // screen must look them up the same way.
            if (!isTimeAutomatic(getActivity()) || !isTimeZoneAutomatic(getActivity())) {

                Intent ms=new Intent(getActivity(), Mock_locationActivity.class);
                ms.putExtra(getResources().getString(R.string.warning),getResources().getString(R.string.autotime_off));
                startActivity(ms);


            }

        // Recounts the "~"-separated activities kept in "jsondatakey" and updates the badge. The
        // argument only appears in the log.
        actcount("1");
    }




    LinearLayout btn;
    RelativeLayout rl_pro,rl_input,rl_event,rl_submit;
    cuslistadapter cuslistadapter;

    String strfeedbackid;
    int lastPosition;
    ImageView dcr_refresh;

    /**
     * Reads Settings.Global.AUTO_TIME. A missing setting defaults to 0, which counts as manual
     * time and so triggers the warning screen.
     */
    public static boolean isTimeAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }
    /**
     * Same test for Settings.Global.AUTO_TIME_ZONE, with a missing setting also read as 0.
     */
    public boolean isTimeZoneAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    /**
     * Puts one fixed key and value into the outgoing bundle and then lets Fragment save its own
     * state. Nothing in this class reads that key back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);

    }













    /**
     * Builds the screen in one pass: language, views, the Medlay and geo options, then the draft,
     * restored either from a saved missed call (mode 3/3) or from Dcrdatas. Next the masters are
     * loaded from SQLite and joint work is parsed, and only then are the listeners attached.
     * createGroupList and createCollection must run before the expandable adapter is created near
     * the end, because the adapter receives the map they build.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.stockistfragment, container, false);
        (getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The chosen language is kept under "language_string" in the "Preference" file. An empty
        // value falls back to English, so resources is always set.
        String lang = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE).getString("language_string", "");
        if (!lang.equals("")) {
            Log.d("conflang", lang);
            // selected changes the locale of the activity's own resources, while LocaleHelper
            // returns a localised context whose Resources are kept in the field for toasts and
            // dialogs.
            selected(lang);
            Context = LocaleHelper.setLocale(getActivity(), lang);
            resources = Context.getResources();
        } else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(getActivity(), "en");
            resources = Context.getResources();
        }
        // Binding runs before anything reads these views; the restore code below writes into
        // several of them.
        btn_stockist = (Button) v.findViewById(R.id.stockist_submit);
        ll_tool = (LinearLayout) v.findViewById(R.id.toolbarheadstockist);
        Commonclass.typedata = 2;

        et_stockistpob = (EditText) v.findViewById(R.id.et_stockist_pob);

        et_remaks = (EditText) v.findViewById(R.id.et_feedbackstockist);

        btn = (LinearLayout) v.findViewById(R.id.btnstockist);
        productframe = v.findViewById(R.id.productlist);
        inputframe = v.findViewById(R.id.inputlist);


        iv_back = v.findViewById(R.id.back_btnstockist);
        SQLite = new SQLite(getActivity());
        progressBar = v.findViewById(R.id.progress_hq);

        expListView = (ExpandableListView) v.findViewById(R.id.lvExpstockist);


        et_spindoc = (EditText) v.findViewById(R.id.showstock);
        et_spinfeed = (EditText) v.findViewById(R.id.showfeedstock);


        rl_pro = (RelativeLayout) v.findViewById(R.id.ll_productstock);
        rl_input = (RelativeLayout) v.findViewById(R.id.ll_instock);
        rl_event = (RelativeLayout) v.findViewById(R.id.ll_docevent);
        rl_submit = (RelativeLayout) v.findViewById(R.id.linear_stockist_bottom);

        cardpob = (CardView) v.findViewById(R.id.cardstockpob);
        cardjointwork = (CardView) v.findViewById(R.id.cardstockjw);
        cardproduct = (CardView) v.findViewById(R.id.cardprostock);
        cardinput = (CardView) v.findViewById(R.id.cardinputstock);
        cardfeedback = (CardView) v.findViewById(R.id.cardfeedbackstock);
        tv_procount = (TextView) v.findViewById(R.id.procountstock);
        tv_inputcount = (TextView) v.findViewById(R.id.inputcountstock);
        tv_pro = (TextView) v.findViewById(R.id.tv_prostock);
        tv_input = (TextView) v.findViewById(R.id.tv_inputstock);

        tv_activitycount = (TextView) v.findViewById(R.id.objcountdcr);
        iv_arrow = (ImageView) v.findViewById(R.id.stock_arrow);

        cardactivity = (CardView) v.findViewById(R.id.cardtre);

        lladdnewtag_stock = (LinearLayout) v.findViewById(R.id.addnewtag_stock);
        dcr_refresh = (ImageView) v.findViewById(R.id.dcr_refresh);

        cardhdq = (CardView) v.findViewById(R.id.cardhq);

        cardevent = (CardView) v.findViewById(R.id.cardeventdoc);

        et_spinhq = (EditText) v.findViewById(R.id.showhq);

        tittlecap = (TextView) v.findViewById(R.id.toolbar_title);

        stckcap = (TextView) v.findViewById(R.id.txt_stck);
        cap_pob = (TextView) v.findViewById(R.id.cap_pob);
        iv_currentloc = (ImageView) v.findViewById(R.id.iv_currentloc);

        card_session = (CardView) v.findViewById(R.id.card_session);
        show_session = (EditText) v.findViewById(R.id.show_session);
        img_spin_session = (ImageView) v.findViewById(R.id.img_spin_session);

        card_unlisted_jntwrk = (CardView) v.findViewById(R.id.card_unlisted_jntwrk);
        et_unlisted_jntwrk = (EditText) v.findViewById(R.id.et_unlisted_jntwrk);

        // The POB label comes from shared preferences, so each deployment can use its own wording.
        cap_pob.setText(Shared_Preference_Common.getstk_pob_cap(getActivity()));

        // Enabled again each time the view is built, since a previous submit may have left the
        // button disabled.
        btn_stockist.setEnabled(true);
        fencingDataClass = new FencingDataClass(getActivity());


        // POB accepts at most 7 characters and unlisted joint work at most 100. Filters run in
        // array order, so a blocked chunk is dropped before the length limit is applied to what
        // remains.
        et_stockistpob.setFilters(new InputFilter[]{filter_1, new InputFilter.LengthFilter(7)});
        et_unlisted_jntwrk.setFilters(new InputFilter[]{filter_2, new InputFilter.LengthFilter(100)});

        // The session and unlisted joint-work cards appear only when the Medlay setup flag is "0".
        // The session list is parsed only in that case, so with any other flag SessionArrayList
        // stays empty.
        if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
            card_session.setVisibility(View.VISIBLE);
            card_unlisted_jntwrk.setVisibility(View.VISIBLE);
            // Restores text kept in Dcrdatas, so these fields survive a trip to the product or
            // input screen and back.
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

        // Tapping the read-only session field opens the choice list instead of the keyboard.
        show_session.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSession();
            }
        });

        show_session.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change is copied into Dcrdatas with apostrophes removed, so the draft
                // keeps the label even when this fragment is replaced. The session code itself
                // lives in selectedSession.
                Dcrdatas.getInstance().DCRSession = show_session.getText().toString().replaceAll("'", "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_unlisted_jntwrk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The unlisted joint-work text is copied into Dcrdatas with apostrophes removed on
                // every change, so it survives leaving the screen.
                Dcrdatas.getInstance().DCRUnlistJointWrk = et_unlisted_jntwrk.getText().toString().replaceAll("'", "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lladdnewtag_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        iv_currentloc.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The tooltip text is built from Dcrdatas.Loc_Lat_Pop, Loc_Long_Pop and
                // Loc_Addr_Pop at the first tap. Later taps only show or hide the same tooltip, so
                // its text does not change while this fragment lives.
                if (mTooltip == null) {
                    Spanned spanned = Html.fromHtml("<font color='black'> Latitude: " + Dcrdatas.getInstance().Loc_Lat_Pop
                            + ", Longitude: " + Dcrdatas.getInstance().Loc_Long_Pop + "<br><br>" + Dcrdatas.getInstance().Loc_Addr_Pop + "</font><br><br><font color='grey'><medium>Dismiss</medium></font>");

                    mTooltip = new Tooltip.Builder(iv_currentloc, R.style.Tooltip)
                            .setDismissOnClick(true)
                            .setGravity(Gravity.BOTTOM)
                            .setText(spanned)
                            .show();
                } else {
                    if (mTooltip.isShowing())
                        mTooltip.dismiss();
                    else
                        mTooltip.show();
                }
            }
        });
        // The toolbar title, the caption and the picker hint all use the stockist caption from
        // shared preferences.
        tittlecap.setText(Shared_Preference_Common.getStkCapFromSP(getActivity()));
        stckcap.setText(Shared_Preference_Common.getStkCapFromSP(getActivity()));

        et_spindoc.setHint(Shared_Preference_Common.getStkCapFromSP(getActivity()));
        tv_pro.setText(Shared_Preference_Common.getStk_Product_captionFromSP(getActivity()));
        tv_input.setText(Shared_Preference_Common.getStk_Input_captionFromSP(getActivity()));
        // Asks for location settings again while the view is built, whenever the geo check flag is
        // "0".
        if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
            enableGPS();
        }
        String strname = null;
        SQLite = new SQLite(getActivity());
        // The login record's Log_Values column holds the user list as JSON. Element 0 is read
        // straight away, so an empty login table or an empty list stops onCreateView with an
        // exception.
        Cursor c = SQLite.FetchLoginDetails();
        if (c.moveToFirst()) {
            strname = c.getString(c.getColumnIndex("Log_Values"));
        }
        c.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(strname, type);
        Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
        // Both mode codes are copied from Dcrdatas once, so later changes to Dcrdatas do not
        // affect this screen until it is rebuilt.
        tadidcall = Dcrdatas.getInstance().getTagId();
        missedcall = Dcrdatas.getInstance().getMissed_intent_id();
        Log.d("Valuestock", tadidcall + ", " + missedcall + "," + Dcrdatas.getInstance().str_clustername);
        // The host activity's toolbar is hidden because this layout has its own title bar.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        // Mode 6/3 lets the user pick a stockist and save. Mode 3/3 locks the stockist and hides
        // the save bar and the refresh icon, because saving then goes through the back arrow. Any
        // other pair locks the stockist but keeps the save bar.
        if (missedcall == 6 && tadidcall == 3) {
            et_spindoc.setEnabled(true);
            rl_submit.setVisibility(View.VISIBLE);
            iv_arrow.setVisibility(View.VISIBLE);
        } else if (missedcall == 3 && tadidcall == 3) {
            et_spindoc.setEnabled(false);
            rl_submit.setVisibility(View.GONE);
            iv_arrow.setVisibility(View.GONE);
            dcr_refresh.setVisibility(View.GONE);
        } else {
            et_spindoc.setEnabled(false);
            rl_submit.setVisibility(View.VISIBLE);
            iv_arrow.setVisibility(View.GONE);
            dcr_refresh.setVisibility(View.GONE);
        }
        // Intent_value 1 shows the save bar in every mode, including mode 3/3.
        if (Dcrdatas.getInstance().Intent_value == 1) {
            rl_submit.setVisibility(View.VISIBLE);
        }
        // The current-location icon is shown only in mode 6/3 with stockist geofencing set to "1",
        // the only case in which the stockist list depends on the device position.
        if (Shared_Preference_Common.getgeofencingstockFromSP(getActivity()).equals("1") &&
                tadidcall == 3 && missedcall == 6) {
            iv_currentloc.setVisibility(View.VISIBLE);
        } else {
            iv_currentloc.setVisibility(View.GONE);
        }

        // In mode 6/3, with this preference "0" and no stockist name kept, a customer name left
        // from an earlier call is cleared so that a new call does not start with it.
        if (Shared_Preference_Common.getcustsrtnd(getActivity()).equals("0")) {
            if (Dcrdatas.getInstance().DCRstkName.equalsIgnoreCase("")) {
                if (missedcall == 6 && tadidcall == 3) {
                    Dcrdatas.getInstance().DCRCustName = "";
                }
            }
        }


        // Same automatic-time check as in onResume, so the warning screen also appears the first
        // time the view is built.
        if (!isTimeAutomatic(getActivity()) || !isTimeZoneAutomatic(getActivity())) {

            Intent intent1 = new Intent(getActivity(), Mock_locationActivity.class);
            intent1.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
            startActivity(intent1);
        }


        // activity_need "1" shows the activity card and "2" hides it. Any other value asks the
        // server through dynamicactivity when the activity-need flag is "0". dynamicactivity
        // stores "2" first and "1" only on a match, so later openings use the stored answer.
        cardactivity.setVisibility(View.GONE);
        String sp_activitymode_need = Shared_Preference_Common.getactivity_need(getActivity());
        if (sp_activitymode_need.equalsIgnoreCase("1")) {
            cardactivity.setVisibility(View.VISIBLE);
        } else if (sp_activitymode_need.equalsIgnoreCase("2")) {
            cardactivity.setVisibility(View.GONE);
        } else if (Shared_Preference_Common.getSp_ActivityNeedFromSP(getActivity()).equalsIgnoreCase("0")) {
            dynamicactivity();
        }

        cardactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dynamic activities belong to one stockist, so the activity screen opens only
                // after one is chosen, and it receives that stockist's id and name.
                if (et_spindoc.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), Dynamicstokistscrn.class);
                    intent.putExtra("stkid", Dcrdatas.getInstance().stockid);
                    intent.putExtra("stkname", Dcrdatas.getInstance().DCRCustName);
                    startActivity(intent);
                }
            }
        });
        // Mode 3/3 refills the form from a missed call stored earlier by back(). The matching
        // entry in HomeActivity.missedstocklist holds the six-part array, read by position: 0
        // report header, 1 stockist row, 2 products, 3 inputs, 5 dynamic activity.
        if (tadidcall == 3 && missedcall == 3) {
            et_spindoc.setText(Dcrdatas.getInstance().doc_missed_name);
            // The missed customer id becomes the current stockist id, so the dynamic-activity
            // screen and the save use the same code.
            Dcrdatas.getInstance().stockid = Dcrdatas.getInstance().missed_custid;
            /*Checking for missed stockist details */
            if (HomeActivity.missedstocklist.size() != 0) {
                for (int i = 0; i < HomeActivity.missedstocklist.size(); i++) {
                    // Entries are matched on the missed customer id. A saved missed call for
                    // another stockist is left alone.
                    if (HomeActivity.missedstocklist.get(i).getCall_id().equals(Dcrdatas.getInstance().missed_custid)) {
                        Log.d("misseddoclistnew", HomeActivity.missedstocklist.size() + "," + HomeActivity.missedstocklist.get(i).getCall_jsonarray());
                        try {
                            String string = HomeActivity.missedstocklist.get(i).getCall_jsonarray();
                            JSONArray jsonarray = new JSONArray(string);
                            JSONObject jsonobject = jsonarray.getJSONObject(0);
                            Log.d("Jsonobj", jsonobject.toString());
                            JSONObject Activity_Report_APP = jsonobject.getJSONObject("Activity_Report_APP");
                            String strremarks = Activity_Report_APP.getString("Daywise_Remarks");
                            // Remarks saved with the missed call take priority. An empty saved
                            // value falls back to the draft kept in Dcrdatas.
                            if (!strremarks.equals("")) {
                                et_remaks.setText(strremarks);
                            } else {
                                et_remaks.setText(Dcrdatas.getInstance().DCRRemarks);
                            }
                            //feedback
                            String strfeed1 = getvalues("report_template_master");
                            if (strfeed1 != null && !strfeed1.isEmpty() && !strfeed1.equals("null")) {
                                Log.d("report_template11", strfeed1);
                                parseJsonDatafeedbackreport(strfeed1);
                            } else {
                                feedbackreportlist.add("");
                                feedbackreportlistid.add("");
                            }
                            // rx_t holds a feedback id. The loop shows the name of the last
                            // matching id; an empty id falls back to the draft feedback name.
                            String strfeed = Activity_Report_APP.getString("rx_t");
                            if (!strfeed.equals("")) {
                                for (int j = 0; j < feedbackreportlistid.size(); j++) {
                                    if (feedbackreportlistid.get(j).equals(strfeed)) {
                                        String name = feedbackreportlist.get(j);
                                        et_spinfeed.setText(name);
                                    }

                                }
                            } else {
                                et_spinfeed.setText(Dcrdatas.getInstance().DCRFeedback);
                            }
                            //stockist pob details
                            JSONObject stoclist = jsonarray.getJSONObject(1);
                            Log.d("Jsonobj", stoclist.toString());
                            JSONObject ActivityStockistReport = stoclist.getJSONObject("Activity_Stockist_Report");
                            // The stockist row is at index 1. Its POB value goes straight back
                            // into the field, which also updates Dcrdatas through the field's
                            // TextWatcher.
                            String pob = ActivityStockistReport.getString("Stockist_POB");
                            et_stockistpob.setText(pob);
                            if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {

                                String strsession = ActivityStockistReport.getString("session");
                                // A stored code "M" or "E" restores both the code sent with the
                                // call and the label shown in the field.
                                if (strsession.equalsIgnoreCase("M")) {
                                    selectedSession = "M";
                                    show_session.setText("Morning");
                                } else if (strsession.equalsIgnoreCase("E")) {


                                    selectedSession = "E";
                                    show_session.setText("Evening");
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
                                // The unlisted joint-work text is restored only under the Medlay
                                // setup, the only case in which back() writes it.
                                String strUnlisted = ActivityStockistReport.getString("unlst_jointwork");
                                et_unlisted_jntwrk.setText(strUnlisted);
                            }

                            //stockist jointwork details
                            String tempjoint = ActivityStockistReport.getString("Worked_With");
                            Log.d("jointwork1", tempjoint);
                            if (!tempjoint.equals("")) {
                                try {
                                    // The joint-work master is stored per SF code. Without it,
                                    // only the user's own Independent row can be matched.
                                    String jointwork = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                                    if (jointwork != null && !jointwork.isEmpty() && !jointwork.equals("null")) {
                                        parseJsonDatajointworknew(jointwork);
                                    } else {
                                        Myjointworkclass m = new Myjointworkclass(CustomerMeList.get(0).getSFCode(), getResources().getString(R.string.independent), false);
                                        listItemjwnew.add(m);
                                    }
                                    String new_string = "";
                                    Log.d("jointwork111", tempjoint);
                                    // "$$" becomes a comma before the split, so "7$$9" becomes
                                    // "7,9" and then the two ids "7" and "9".
                                    new_string = tempjoint.replace("$$", ",");
                                    Log.d("NEW STRING", new_string);
                                    splittedcode = new_string.split(",");
                                    arr1.clear();
                                    for (String strsplit : splittedcode) {
                                        arr1.add(strsplit);
                                        Log.d("jointworkcode", strsplit + "\n" + arr1.size());
                                    }
                                    Log.d("Myjointworkclass123", String.valueOf(arr1.size()));
                                    Log.d("listItemjwnew", String.valueOf(listItemjwnew.size()));
                                    if (arr1.size() > 0) {
                                        arr2.clear();
                                        String codecheck = "";
                                        for (int i1 = 0; i1 < listItemjwnew.size(); i1++) {
                                            for (int i2 = 0; i2 < arr1.size(); i2++) {

                                                Log.d("listItemjwnew", listItemjwnew.get(i1).getJointworkname() + "  " + listItemjwnew.get(i1).getJointworkid() + "  " + listItemjwnew.size());
                                                if (listItemjwnew.get(i1).getJointworkid().equals(arr1.get(i2))) {
                                                    // codecheck is a comma-terminated list of ids
                                                    // already added. Putting "," in front lets indexOf
                                                    // match whole ids: with codecheck "7," the id "7" is
                                                    // skipped but "17" is still added.
                                                    if (("," + codecheck).indexOf("," + listItemjwnew.get(i1).getJointworkid() + ",") < 0) {
                                                        Log.d("workcode111", listItemjwnew.get(i1).getJointworkid() + " " + arr1.get(i2));
                                                        String mName = listItemjwnew.get(i1).getJointworkname();
                                                        arr2.add(mName);
                                                        Myjointworkclass m = new Myjointworkclass(arr1.get(i2), mName, true);
                                                        // Matches go to the static
                                                        // TodayCallListDetails.listItemdoc11, which
                                                        // parseJsonDatajointwork later reads as the restored
                                                        // selection.
                                                        TodayCallListDetails.listItemdoc11.add(m);
                                                        codecheck = codecheck + listItemjwnew.get(i1).getJointworkid() + ",";
                                                    }


                                                }
                                            }
                                        }
                                    }
                                    for (int j = 0; j < TodayCallListDetails.listItemdoc11.size(); j++) {
                                        Log.d("listItemjwnew", TodayCallListDetails.listItemdoc11.get(j).getJointworkname() + "  " + TodayCallListDetails.listItemdoc11.get(j).getJointworkid() + "  " + TodayCallListDetails.listItemdoc11.size());
                                    }
                                    // The restored entries are appended to
                                    // HomeActivity.listItemcall, not put in place of its contents.
                                    HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);

                                } catch (Exception e) {
                                    Toast.makeText(getActivity(), "Something went wrong new jw  " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    Log.d("Item Detailsinput1", e.getMessage());
                                }
                            }

                            //products pob
                            JSONObject pob_prolist_report = jsonarray.getJSONObject(2);
                            Log.d("Jsonobj2", pob_prolist_report.toString());
                            JSONArray Activity_DCR_Chemist_POB_ReportArr = pob_prolist_report.getJSONArray("Activity_Stk_POB_Report");
                            String procount = String.valueOf(Activity_DCR_Chemist_POB_ReportArr.length());
                            tv_procount.setText(procount);
                            pList.clear();
                            for (int k1 = 0; k1 < Activity_DCR_Chemist_POB_ReportArr.length(); k1++) {
                                JSONObject pob_prolist_details = Activity_DCR_Chemist_POB_ReportArr.getJSONObject(k1);
                                if (pob_prolist_details.length() > 0) {
                                    String strpname = pob_prolist_details.getString("product_Name");
                                    String strpcode = pob_prolist_details.getString("product_code");
                                    String strprxqty = pob_prolist_details.getString("Qty");
                                    String strsamplqty = pob_prolist_details.getString("Product_Sample_Qty");
                                    if (!strpcode.equals("-1")) {
                                        DCR_ProductListModel DCRproductmodel = new DCR_ProductListModel();
                                        DCRproductmodel.setProductid(strpcode);
                                        DCRproductmodel.setProductname(strpname);
                                        DCRproductmodel.setProductsamle(strsamplqty);
                                        DCRproductmodel.setProductrxqty(strprxqty);
                                        DCRproductmodel.setChecked(true);
                                        pList.add(DCRproductmodel);
                                    }
                                }
                            }
                            TodayCallListDetails.arrprocount.clear();
                            // The restored products are also copied into the static
                            // TodayCallListDetails.arrprocount for the product screen to read.
                            TodayCallListDetails.arrprocount.addAll(pList);

                            //input details
                            JSONObject pob_inputlist_report = jsonarray.getJSONObject(3);

                            Log.d("Jsonobj3", pob_inputlist_report.toString());
                            JSONArray Activity_DCR_Chemist_POB_ReportArr1 = pob_inputlist_report.getJSONArray("Activity_Stk_Sample_Report");
                            String incount = String.valueOf(Activity_DCR_Chemist_POB_ReportArr1.length());
                            tv_inputcount.setText(incount);
                            Log.d("incount", incount);
                            iList.clear();
                            for (int m = 0; m < Activity_DCR_Chemist_POB_ReportArr1.length(); m++) {
                                JSONObject pob_inputlist_details = Activity_DCR_Chemist_POB_ReportArr1.getJSONObject(m);
                                if (pob_inputlist_details.length() > 0) {
                                    String strinputname = pob_inputlist_details.getString("Gift_Name");
                                    String strinputcode = pob_inputlist_details.getString("Gift_Code");
                                    String strinputrxqty = pob_inputlist_details.getString("Gift_Qty");
                                    if (!strinputcode.equals("-1")) {
                                        DCR_InputModel DCR_InputModel = new DCR_InputModel();
                                        DCR_InputModel.setChecked(true);
                                        DCR_InputModel.setinputid(strinputcode);
                                        DCR_InputModel.setinputname(strinputname);
                                        DCR_InputModel.setinputrxqty(strinputrxqty);
                                        DCR_InputModel.setMainInput(strinputrxqty);
                                        iList.add(DCR_InputModel);
                                    }
                                }
                            }
                            TodayCallListDetails.arrinputcount.clear();
                            TodayCallListDetails.arrinputcount.addAll(iList);

                            // The dynamic-activity object is read from index 5, and only its first
                            // activity is kept. It is stored in "jsondatakey" with a trailing "~",
                            // the same layout subeditdata writes, so submit, back and actcount can
                            // read it.
                            if (jsonarray.toString().contains("Dynamic_Activity_App")) {

                                JSONObject Dynamic_Activity_App5 = jsonarray.getJSONObject(5);
                                JSONArray Dynamic_Activity_App4 = Dynamic_Activity_App5.getJSONArray
                                        ("Dynamic_Activity_App");
                                JSONObject jsonobj = Dynamic_Activity_App4.getJSONObject(0);
                                StringBuilder strBuilder = new StringBuilder();

                                strBuilder.append(jsonobj.toString());
                                strBuilder.append("~");
                                SharedPreferences prefs = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();

                                editor.putString("jsondatakey", strBuilder.toString());

                                // commit writes the preference synchronously, so actcount on the
                                // next line sees the new value.
                                editor.commit();

                                actcount("3");

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    Log.e("Dcrdatas.DCRrx", Dcrdatas.getInstance().DCRrx);
                    // The feedback id in DCRrx is turned into its name. Ids of "null", empty or
                    // null text are ignored, so the field keeps what was restored above.
                    if (Dcrdatas.getInstance().DCRrx != null && !Dcrdatas.getInstance().DCRrx.isEmpty() &&
                            !Dcrdatas.getInstance().DCRrx.equals("null")) {
                        for (int j = 0; j < feedbackreportlistid.size(); j++) {
                            if (Dcrdatas.getInstance().DCRrx.equals(feedbackreportlistid.get(j))) {
                                Dcrdatas.getInstance().DCRFeedback = feedbackreportlist.get(j);
                                Log.d("DCRrx111", Dcrdatas.getInstance().DCRFeedback + "  " + feedbackreportlistid.get(j));
                            }
                        }
                        Log.d("DCRrx22", Dcrdatas.getInstance().DCRFeedback);
                        et_spinfeed.setText(Dcrdatas.getInstance().DCRFeedback);
                    }
                }

            }


        } else {
//      Todaycalllistdetails
            if (!Dcrdatas.getInstance().DCRJointworkid.equals("")) {
                // Rebuilds the selected joint-work entries from Dcrdatas.DCRJointworkid in the
                // same way as the missed-call path, with the codecheck list skipping repeated ids.
                // Here MainActivity.listItemcall is replaced rather than appended to.
                String jointwork = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                if (jointwork != null && !jointwork.isEmpty() && !jointwork.equals("null")) {
                    parseJsonDatajointworknew(jointwork);
                } else {
                    Myjointworkclass m = new Myjointworkclass(CustomerMeList.get(0).getSFCode(), getResources().getString(R.string.independent), false);
                    listItemjwnew.add(m);
                }
                String new_string = "";
                String sfmname = "";
                new_string = Dcrdatas.getInstance().DCRJointworkid.replace("$$", ",");
                Log.d("NEW STRING", new_string);
                sfmname = Dcrdatas.getInstance().DCRJointworkname;
                splittedcode = new_string.split(",");
                splittedname = sfmname.split(",");

                // Cleared first, so entries left over from an earlier screen do not mix with this
                // call's selection.
                TodayCallListDetails.listItemdoc11.clear();
                String codecheck = "";
                for (int i = 0; i < splittedcode.length; i++) {
                    String strsplit = splittedcode[i];
                    Log.d("Myjointworkclassnew", strsplit + "  ");
                    for (int i1 = 0; i1 < listItemjwnew.size(); i1++) {
                        if (splittedcode[i].equals(listItemjwnew.get(i1).getJointworkid())) {
                            if (("," + codecheck).indexOf("," + splittedcode[i] + ",") < 0) {
                                String mName = listItemjwnew.get(i1).getJointworkname();
                                Log.d("Myjointworkclass_id", strsplit + "  " + mName);
                                Myjointworkclass m = new Myjointworkclass(strsplit, mName, true);

                                TodayCallListDetails.listItemdoc11.add(m);
                                codecheck = codecheck + splittedcode[i] + ",";
                            }


                        }
                    }
                }
                MainActivity.listItemcall.clear();
                MainActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
            }


            // DCRProductcode lists products separated by "#", each as code~quantity, and the names
            // string uses the same layout. Both are checked for null, empty, "null" and the empty
            // marker "~#" before splitting.
            if (Dcrdatas.getInstance().DCRProductcode != null && !Dcrdatas.getInstance().DCRProductcode.isEmpty()
                    && !Dcrdatas.getInstance().DCRProductcode.equals("null") && Dcrdatas.getInstance().DCRProductname != null &&
                    !Dcrdatas.getInstance().DCRProductname.isEmpty() && !Dcrdatas.getInstance().DCRProductname.equals("null") &&
                    !Dcrdatas.getInstance().DCRProductcode.equals("~#") && !Dcrdatas.getInstance().DCRProductname.equals("~#")) {
                // "~" becomes "$", and the split uses the regex "[$]" because a bare "$" is the
                // end-of-input anchor. "P1~5#P2" gives P1 with quantity 5 and P2 without one. The
                // names string must split into at least as many parts as the codes, because
                // array_1[k] is read for every k.
                String doctourcode = Dcrdatas.getInstance().DCRProductcode.replace("~", "$");
                String doctourname = Dcrdatas.getInstance().DCRProductname.replace("~", "$");
                String array[] = doctourcode.split("#");
                String array_1[] = doctourname.split("#");
                pList.clear();
                for (int k = 0; k < array.length; k++) {
                    String code[] = array[k].split("[$]");
                    String name[] = array_1[k].split("[$]");
                    Log.d("Item Details", "parseJsonDatatodaycallsdoc: " + code[0].toString());
                    DCR_ProductListModel productmodel = new DCR_ProductListModel();
                    // The sample quantity starts empty; submit later sends an empty quantity as
                    // "0".
                    productmodel.setProductsamle("");
                    if (code.length == 1) {
                        Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + code[0].toString());


                        if (code[0] != null && !code[0].isEmpty() && !code[0].equals("null")) {
                            productmodel.setProductid(code[0]);
                        }
                        if (name[0] != null && !name[0].isEmpty() && !name[0].equals("null")) {
                            productmodel.setProductname(name[0]);
                        }
                        productmodel.setChecked(true);
                    } else {

                        Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + code[0].toString());
                        Log.d("Item Detailsinput2new", "parseJsonDatatodaycallsdoc123: " + code[1].toString() + " 111111111");


                        if (code[0] != null && !code[0].isEmpty() && !code[0].equals("null")) {
                            productmodel.setProductid(code[0]);
                        }
                        if (name[0] != null && !name[0].isEmpty() && !name[0].equals("null")) {
                            productmodel.setProductname(name[0]);
                        }
                        productmodel.setChecked(true);
                        if (code[1] != null && !code[1].isEmpty() && !code[1].equals("null")) {
                            productmodel.setProductrxqty(code[1]);

                        }
                    }
                    pList.add(productmodel);

                }
                TodayCallListDetails.arrprocount.clear();
                TodayCallListDetails.arrprocount.addAll(pList);
                for (int k = 0; k < pList.size(); k++) {
                    Log.d("TEst Details", "parseJsonDatatodaycallsdoc: " + pList.get(k).getProductname() + "  " + pList.get(k).getProductid() + "  " + pList.get(k).getProductrxqty() + "  " + pList.get(k).getProductsamle());

                }
            }

            // Inputs use the same "#" and "~" layout as products. A single-part entry gets main
            // input "0"; otherwise the second part becomes both the quantity and the main input,
            // so "G1~2" means two of G1.
            if (Dcrdatas.getInstance().DCRInputcode != null && !Dcrdatas.getInstance().DCRInputcode.isEmpty() && !Dcrdatas.getInstance().DCRInputcode.equals("null")
                    && Dcrdatas.getInstance().DCRInputname != null &&
                    !Dcrdatas.getInstance().DCRInputname.isEmpty() && !Dcrdatas.getInstance().DCRInputname.equals("null") &&
                    !Dcrdatas.getInstance().DCRInputcode.equals("~#") && !Dcrdatas.getInstance().DCRInputcode.equals("~#")) {
                String doctourcode = Dcrdatas.getInstance().DCRInputcode.replace("~", "$");
                String doctourname = Dcrdatas.getInstance().DCRInputname.replace("~", "$");
                String array[] = doctourcode.split("#");
                String array_1[] = doctourname.split("#");
                iList.clear();
                for (int k = 0; k < array.length; k++) {
                    String code[] = array[k].split("[$]");
                    String name[] = array_1[k].split("[$]");
                    Log.d("Item Details", "parseJsonDatatodaycallsdoc: " + code[0].toString());
                    DCR_InputModel inputmodel = new DCR_InputModel();
                    if (code.length == 1) {
                        Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + code[0].toString());


                        if (code[0] != null && !code[0].isEmpty() && !code[0].equals("null")) {
                            inputmodel.setinputid(code[0]);
                        }
                        if (name[0] != null && !name[0].isEmpty() && !name[0].equals("null")) {
                            inputmodel.setinputname(name[0]);
                        }
                        inputmodel.setMainInput("0");
                        inputmodel.setChecked(true);
                    } else {

                        Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + code[0].toString());
                        Log.d("Item Detailsinput2new", "parseJsonDatatodaycallsdoc123: " + code[1].toString() + " 111111111");


                        if (code[0] != null && !code[0].isEmpty() && !code[0].equals("null")) {
                            inputmodel.setinputid(code[0]);
                        }
                        if (name[0] != null && !name[0].isEmpty() && !name[0].equals("null")) {
                            inputmodel.setinputname(name[0]);
                        }
                        inputmodel.setChecked(true);
                        if (code[1] != null && !code[1].isEmpty() && !code[1].equals("null")) {
                            inputmodel.setinputrxqty(code[1]);

                        }
                        inputmodel.setMainInput(code[1]);
                    }
                    iList.add(inputmodel);

                }
                TodayCallListDetails.arrinputcount.clear();
                TodayCallListDetails.arrinputcount.addAll(iList);
                for (int k = 0; k < iList.size(); k++) {
                    Log.d("TEst Details", "parseJsonDatatodaycallsdoc: " + iList.get(k).getinputid() + "  " + iList.get(k).getinputname() + "  " + iList.get(k).getinputrxqty() + "  " + iList.get(k).getinputsamle());

                }
            }

            // When the activity-need flag is "0" and both transaction ids exist, the saved dynamic
            // activity of this call is fetched so that it is sent again with the edit.
            if (Shared_Preference_Common.getSp_ActivityNeedFromSP(getActivity()).equalsIgnoreCase("0")) {
                if (!Dcrdatas.getInstance().DCRTransid.equals("") && !Dcrdatas.getInstance().DCRTransids.equals("")) {
                    todaycallactivitydetails(Dcrdatas.getInstance().DCRTransid, Dcrdatas.getInstance().DCRTransids);
                }
            }
            // A transaction detail code, when present, becomes the stockist id used by the save
            // and the activity screen.
            if (!Dcrdatas.getInstance().trandetailcode.equalsIgnoreCase("")) {
                Dcrdatas.getInstance().stockid = Dcrdatas.getInstance().trandetailcode;
            }
            // The fields are refilled from the draft, and an empty draft value clears the field.
            if (!Dcrdatas.getInstance().DCRCustName.equals("")) {
                et_spindoc.setText(Dcrdatas.getInstance().DCRCustName);
            } else {
                et_spindoc.setText("");
            }
            if (!Dcrdatas.getInstance().DCRPOB.equals("")) {
                et_stockistpob.setText(Dcrdatas.getInstance().DCRPOB);
            } else {
                et_stockistpob.setText("");
            }
            if (!Dcrdatas.getInstance().DCRFeedback.equals("")) {
                et_spinfeed.setText(Dcrdatas.getInstance().DCRFeedback);
            } else {
                et_spinfeed.setText("");
            }
            if (!Dcrdatas.getInstance().DCRRemarks.equals("")) {
                et_remaks.setText(Dcrdatas.getInstance().DCRRemarks);
            } else {
                et_remaks.setText("");
            }

        }
        // The block below sets the same label again right after this one, so its choice is the one
        // shown: the input screen's shared count first, then the restored iList size, then 0.
        if (HomeActivity.listinput.size() != 0) {
            tv_inputcount.setText(DCR_InputListFragment.count);

        } else if (iList.size() != 0) {
            String incount1 = String.valueOf(iList.size());
            tv_inputcount.setText(incount1);
        } else {
            String incount1 = "0";
            tv_inputcount.setText(incount1);

        }
        if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {
            tv_inputcount.setText(DCR_InputListFragment.count);
        } else if (iList.size() != 0) {
            String incount1 = String.valueOf(iList.size());
            Log.e("in2", incount1);
            tv_inputcount.setText(incount1);

        } else {
            String incount1 = "0";
            tv_inputcount.setText(incount1);

        }
        // The product count follows the product screen's shared list when it has entries,
        // otherwise the restored pList, otherwise 0.
        if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {
            String procount1 = String.valueOf(DCR_ProductListFragment.count);
            tv_procount.setText(procount1);
        } else if (pList.size() != 0) {
            String procount1 = String.valueOf(pList.size());
            tv_procount.setText(procount1);
        } else {
            String procount1 = "0";
            tv_procount.setText(procount1);

        }
        // A "1" in any of these need flags hides the card, and any other value shows it.
        if (Shared_Preference_Common.getStk_Pob_NeedFromSP(getActivity()).equals("1")) {
            cardpob.setVisibility(View.GONE);
        } else {
            cardpob.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getStk_jointwork_NeedFromSP(getActivity()).equals("1")) {
            cardjointwork.setVisibility(View.GONE);
        } else {
            cardjointwork.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getSPNeedFromSP(getActivity()).equals("1")) {
            cardproduct.setVisibility(View.GONE);
        } else {
            cardproduct.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getSINeedFromSP(getActivity()).equals("1")) {
            cardinput.setVisibility(View.GONE);
        } else {
            cardinput.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getSFNeedFromSP(getActivity()).equals("1")) {
            cardfeedback.setVisibility(View.GONE);
        } else {
            cardfeedback.setVisibility(View.VISIBLE);
        }

        // The event card uses the opposite convention: only "0" shows it.
        if (Shared_Preference_Common.getseneed(getActivity()).equals("0")) {
            cardevent.setVisibility(View.VISIBLE);
        } else {
            cardevent.setVisibility(View.GONE);
        }

//      hq
        String prohq = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        if (prohq != null && !prohq.isEmpty() && !prohq.equals("null")) {
            parseJsonDataclust(getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity())));
        } else {
            clustcode.add("");
            towncode.add("");
        }
        // Parsing the headquarters master also preselects the HQ for non-MR users from the stored
        // subordinate id.
        strhdq = getvalues("headquaters_master");
        if (strhdq != null && !strhdq.isEmpty() && !strhdq.equals("null")) {
            Log.d("hospital_master", getvalues("headquaters_master"));
            parseJsonData_hq(strhdq);
        } else {
            hq_list1.add("");
        }


        // Modes 6/3 and 3/3 read the stockist master of the logged-in SF code. In any other mode,
        // a non-MR user reads the master of the representative in DCRSFMR, because the call is
        // being entered for that person.
        if (missedcall == 6 && tadidcall == 3) {
            strdoc = fencingDataClass.stockiest_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        } else if (missedcall == 3 && tadidcall == 3) {
            strdoc = fencingDataClass.stockiest_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        } else {
            Log.d("DCRSFMR", Dcrdatas.getInstance().DCRSFMR);
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                strdoc = fencingDataClass.stockiest_master_and_fencing(Dcrdatas.getInstance().DCRSFMR);
            } else {
                strdoc = fencingDataClass.stockiest_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));

            }
        }
        if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
            Log.d("strchemist", strdoc);
            // The fence is measured from the device's position: with none held yet, the list
            // waits for a fix, as on the doctor and hospital screens.
            if (missedcall == 6 && tadidcall == 3 && Shared_Preference_Common.getgeofencingstockFromSP(getActivity()).equals("1")
                    && (Dcrdatas.dcr_latitude.equals("") || Dcrdatas.dcr_latitude.equals("0.0") || Dcrdatas.dcr_longitute.equals("") || Dcrdatas.dcr_longitute.equals("0.0"))) {
                // The success lambda rebuilds the list only while the fragment is still attached,
                // since the fix may arrive after the user has left. The failure lambda does
                // nothing, so the list stays empty until a refresh.
                DoctorFragment.locate(getActivity(), true, (lat, lng, addr) -> {
                    if (isAdded()) parseJsonDatastockist(strdoc);
                }, () -> {
                });
            } else {
                parseJsonDatastockist(strdoc);
            }
        } else {
            // Placeholders keep the three parallel lists the same length when no master is cached.
            stockistnamelist.add("");
            stockistnamelistid.add("");
            stockisttownname.add("");
        }
//      feedback reports
        String strfeedback = getvalues("report_template_master");
        if (strfeedback != null && !strfeedback.isEmpty() && !strfeedback.equals("null")) {
            Log.d("report_template11", strfeedback);
            parseJsonDatafeedbackreport(strfeedback);
        } else {
            feedbackreportlist.add("");
            feedbackreportlistid.add("");
        }
        // Remark templates feed the template button's dialog. A missing master shows a single "No
        // value found" entry.
        String strtempfeedback = getvalues("nonreport_template_master");
        if (strtempfeedback != null && !strtempfeedback.isEmpty() && !strtempfeedback.equals("null")) {
            parseJsonDatafeedbacktemp(strtempfeedback);
        } else {
            feedbacktemplist.add("No value found");
        }
        Log.d("JWJW", Shared_Preference_Common.getjointwork_selected(getActivity()));
        // Joint-work ids saved by the last submit are restored for the next new call, but only in
        // mode 6/3.
        if (!Shared_Preference_Common.getjointwork_selected(getActivity()).equals("")) {
            if (tadidcall == 3 && missedcall == 6) {
                try {
                    String jointwork = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                    if (jointwork != null && !jointwork.isEmpty() && !jointwork.equals("null")) {
                        parseJsonDatajointworknew(jointwork);
                    } else {
                        Myjointworkclass m = new Myjointworkclass(CustomerMeList.get(0).getSFCode(), getResources().getString(R.string.independent), false);
                        listItemjwnew.add(m);
                    }

                    String new_string = "";
                    String sfmname = "";
                    // The saved ids are "$$"-joined. After the separators are turned into commas
                    // and the text trimmed, each id is matched once against the master, with
                    // codecheck skipping repeats.
                    new_string = Shared_Preference_Common.getjointwork_selected(getActivity()).replace("$$", ",");
                    Log.d("NEW STRING", new_string);
                    sfmname = Dcrdatas.getInstance().DCRJointworkname;
                    splittedcode = new_string.trim().split(",");
                    splittedname = sfmname.trim().split(",");

                    TodayCallListDetails.listItemdoc11.clear();
                    String codecheck = "";
                    for (int i = 0; i < splittedcode.length; i++) {
                        String strsplit = splittedcode[i];
                        Log.d("Myjointworkclassnew", strsplit + "  ");
                        for (int i1 = 0; i1 < listItemjwnew.size(); i1++) {
                            if (splittedcode[i].equals(listItemjwnew.get(i1).getJointworkid())) {
                                if (("," + codecheck).indexOf("," + splittedcode[i] + ",") < 0) {
                                    String mName = listItemjwnew.get(i1).getJointworkname();
                                    Log.d("Myjointworkclass_id", strsplit + "  " + mName);
                                    Myjointworkclass m = new Myjointworkclass(strsplit, mName, true);

                                    TodayCallListDetails.listItemdoc11.add(m);
                                    codecheck = codecheck + splittedcode[i] + ",";
                                }


                            }
                        }
                    }
                    // MainActivity.listItemcall is replaced with the rebuilt selection.
                    MainActivity.listItemcall.clear();
                    MainActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
                    Log.e("Myjointworkclass", MainActivity.listItemcall.size() + "-2");
                } catch (Exception e) {
                    Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.d("Item Detailsinput123456", e.getMessage());
                }
            }


        }
        String masterData = "";
        // The joint-work master of the user's SF code fills the expandable list.
        // parseJsonDatajointwork also builds its group and collection.
        masterData = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        if (masterData != null && !masterData.isEmpty() && !masterData.equals("null")) {
            parseJsonDatajointwork(masterData);
        } else {
            // Without a master, the only candidate is the user's own Independent row, left
            // unselected.
            Myjointworkclass m = new Myjointworkclass(CustomerMeList.get(0).getSFCode(), getResources().getString(R.string.independent), false);
            listItem.add(m);
            createGroupList();
            createCollection(listItem);
        }


        // The draft feedback id is turned into its name again, now that the general feedback
        // master is loaded.
        if (Dcrdatas.getInstance().DCRrx != null && !Dcrdatas.getInstance().DCRrx.isEmpty() &&
                !Dcrdatas.getInstance().DCRrx.equals("null")) {
            for (int i = 0; i < feedbackreportlistid.size(); i++) {
                if (Dcrdatas.getInstance().DCRrx.equals(feedbackreportlistid.get(i))) {
                    Dcrdatas.getInstance().DCRFeedback = feedbackreportlist.get(i);
                    Log.d("DCRrx111", Dcrdatas.getInstance().DCRFeedback + "  " + feedbackreportlistid.get(i));
                }
            }
            Log.d("DCRrx22", Dcrdatas.getInstance().DCRFeedback);
            et_spinfeed.setText(Dcrdatas.getInstance().DCRFeedback);
        }
        // In mode 3/3 outside the call-list flow, the back arrow saves the missed call after the
        // same checks as the save button: stockist chosen, POB when mandatory, joint work when
        // shown and mandatory, event images when mandatory. Elsewhere it returns to the edit list
        // or asks before discarding the draft.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dcrdatas.getInstance().hideKeyboard(getActivity());
                if (missedcall == 3 && tadidcall == 3 && Dcrdatas.getInstance().Intent_value != 1) {
                    if (et_spindoc.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();

                    } else if (Shared_Preference_Common.getStk_Pob_Mandatory_NeedFromSP(getActivity()).equals("0") &&
                                   et_stockistpob.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), resources.getString(R.string.entr_pob), Toast.LENGTH_SHORT).show();
                    } else if (Shared_Preference_Common.getStk_jointwork_NeedFromSP(getActivity()).equals("0") &&
                                   Shared_Preference_Common.getStk_jointwork_Mandatory_NeedFromSP(getActivity()).equals("0") && i_count_stock == 0) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + resources.getString(R.string.joint_wrk), Toast.LENGTH_SHORT).show();
                    } else if (Shared_Preference_Common.getStkEvent_Md(getActivity()).equals("0") &&
                                   EventCaptureActivity.imglist.size() == 0) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + resources.getString(R.string.evnt_capture), Toast.LENGTH_SHORT).show();
                    } else {
                        // miss_dcr_back is 0 when the arrow saves and 1 when it only asks to
                        // leave.
                        Dcrdatas.getInstance().miss_dcr_back = 0;
                        back();
                    }
                } else {
                    // When an edit-call date is selected, the arrow goes back to the today-call
                    // list without asking.
                    if (Shared_Preference_Common.getEditCallSelectedDateFlag(getActivity()) == 1) {
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                    } else {
                        Dcrdatas.getInstance().miss_dcr_back = 1;
                        showalert();
                    }
                }

            }
        });
        // Choosing Independent clears every other check mark and leaves it as the only selection.
        // Choosing anyone else clears Independent. i_count_stock follows the number of entries
        // added to or removed from HomeActivity.listjointworkSELECTEDsockist, and the mandatory
        // check reads it.
        expListAdapter = new ExpandableListAdapterstockist(getActivity(), listHeaderParent, mapStandardsAndGroups, expListView, new OnClassstockistItemCheckListener() {
            @Override
            public void classstockistItemdoc_addClass(String type, Myjointworkclass n) {
                // Independent is recognised by its localised name, so the master must not hold
                // another entry with that same name.
                if (n.jointworkname.equalsIgnoreCase(getResources().getString(R.string.independent))) {
                    for (Map.Entry<String, ArrayList<Myjointworkclass>> entry : mapStandardsAndGroups.entrySet()) {
                        String strbrand = entry.getKey();
                        for (Myjointworkclass Object : entry.getValue()
                        ) {
                            Object.setSelected(false);
                        }
                    }
                    n.setSelected(true);
                    HomeActivity.listjointworkSELECTEDsockist.clear();
                    HomeActivity.listjointworkSELECTEDsockist.add(n);
                    expListAdapter.notifyDataSetChanged();
                    // After Independent the count is exactly 1, because the shared selected list
                    // was cleared and holds only that entry.
                    i_count_stock = 1;

                } else {
                    for (Map.Entry<String, ArrayList<Myjointworkclass>> entry : mapStandardsAndGroups.entrySet()) {
                        for (Myjointworkclass Object : entry.getValue()
                        ) {

                          // Independent loses its mark on screen, but it is not removed from the
                          // shared selected list here.
                          if (Object.getJointworkname().equalsIgnoreCase(getResources().getString(R.string.independent))) {
                            Object.setSelected(false);
                             }
                        }
                    }
                    // Only items of the joint-work group are added and counted.
                    if (type.equals(resources.getString(R.string.joint_wrk))) {
                        if (n != null) {
                            HomeActivity.listjointworkSELECTEDsockist.add(n);
                            i_count_stock = i_count_stock + 1;
                        }
                    }
                    expListAdapter.notifyDataSetChanged();
                }
            }


            @Override
            public void classstockistItemdoc_removeClass(String type, Myjointworkclass n) {
                Log.d("TYPE", type);
                // Removing a null item is skipped, so the count only drops for a real entry.
                if (n != null) {
                    HomeActivity.listjointworkSELECTEDsockist.remove(n);
                    i_count_stock = i_count_stock - 1;
                }

            }
        });
        expListView.setAdapter(expListAdapter);
        Log.d("LENGTH", String.valueOf(expListView.getCount()));
        Log.d("LENGTHChild", String.valueOf(expListView.getChildCount()));
        // The list is given its full height before each expand or collapse. Returning false lets
        // the default toggle run afterwards.
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView p, final View v, int pos, final long id) {
                setExpandableListViewHeight(p, pos);
                return false;
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remark templates are shown as a plain list; choosing one replaces the remarks
                // text.
                final CharSequence[] temp = feedbacktemplist.toArray(new String[feedbacktemplist.size()]);
                AlertDialog.Builder myDialog = new AlertDialog.Builder(getActivity());
                myDialog.setTitle(resources.getString(R.string.sclt_option));
                myDialog.setItems(temp, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        String str = temp[item].toString();
                        et_remaks.setText(str);
                    }
                });
                AlertDialog di = myDialog.create();
                di.show();

            }
        });
        et_stockistpob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The POB text goes to Dcrdatas on every change, without removing apostrophes.
                String strpob = et_stockistpob.getText().toString();
                Dcrdatas.getInstance().DCRPOB = strpob;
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
                // Remarks are copied into Dcrdatas with apostrophes removed.
                String strremakr = et_remaks.getText().toString().replaceAll("'", "");
                Dcrdatas.getInstance().DCRRemarks = strremakr;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_spindoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is disabled while the picker is open, so a second tap cannot open a
                // second dialog. The picker enables it again on close or selection.
                et_spindoc.setEnabled(false);
                showalertstock();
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
                showalerthq();
            }
        });
        dcr_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh waits briefly, then rebuilds the stockist list from the stored
                // coordinates without reopening the picker.
                Locationstatus("0");
            }
        });
        // Checks run in order and stop at the first failure: stockist chosen, POB when mandatory,
        // joint work when shown and mandatory, event images when mandatory with tadidcall 3. A geo
        // check flag other than "0" saves straight away. "0" needs fine-location permission and
        // goes through location(), and a refusal sends the user to the app settings.
        btn_stockist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_spindoc.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select) + " " +
                            Shared_Preference_Common.getStkCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
                } else if (Shared_Preference_Common.getStk_Pob_Mandatory_NeedFromSP(getActivity()).equals("0") && et_stockistpob.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.entr_pob), Toast.LENGTH_SHORT).show();
                } else if (Shared_Preference_Common.getStk_jointwork_NeedFromSP(getActivity()).equals("0") && Shared_Preference_Common.getStk_jointwork_Mandatory_NeedFromSP(getActivity()).equals("0") && i_count_stock == 0) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + resources.getString(R.string.joint_wrk), Toast.LENGTH_SHORT).show();
                } else if (Shared_Preference_Common.getStkEvent_Md(getActivity()).equals("0") && EventCaptureActivity.imglist.size() == 0 && tadidcall == 3) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + resources.getString(R.string.evnt_capture), Toast.LENGTH_SHORT).show();
                } else if (!Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
                    // Intent_value 1 saves through back() into the shared lists instead of the
                    // offline table.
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
        });
        // Opens the product list in the main DCR frame in place of this fragment. The draft
        // survives in Dcrdatas and the shared static lists, so the form can be rebuilt on return.
        rl_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_spindoc.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();

                } else if (missedcall == 3) {
                    Dcrdatas.getInstance().hideKeyboard(getActivity());
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_ProductListFragment()).commit();

                } else {
                    Dcrdatas.getInstance().hideKeyboard(getActivity());
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_ProductListFragment()).commit();
                }

            }
        });
        // Opens the input list in place of this fragment, after the same stockist check.
        rl_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_spindoc.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();

                } else if (missedcall == 3) {
                    Dcrdatas.getInstance().hideKeyboard(getActivity());
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_InputListFragment()).commit();
                } else {
                    Dcrdatas.getInstance().hideKeyboard(getActivity());
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_InputListFragment()).commit();
                }

            }
        });
        // The event screen receives the stockist name and caption to label the images it captures.
        rl_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_spindoc.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();

                } else {
                    Intent intent = new Intent(getActivity(), EventCaptureActivity.class);
                    intent.putExtra("selectname", et_spindoc.getText().toString());
                    intent.putExtra("selectcaption", Shared_Preference_Common.getStkCapFromSP(getActivity()));
                    startActivity(intent);
                }

            }
        });

        // Header icons are bound last. actcount then shows the number of stored dynamic
        // activities.
        Declaration_View(v);
        actcount("2");
        return v;
    }


    public void selected(String lang) {
        // Applies the given language to the app resources
        Locale locale = new Locale(lang);
        // This local variable hides the field of the same name, so the locale change applies to
        // the fragment's own Resources and not to the localised copy kept in the field.
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }

    /**
     * Binds the three header icons to this fragment's onClick.
     */
    private void Declaration_View(View view){
        iv_product=(ImageView)view.findViewById(R.id.head_stockist_product);
        iv_product.setOnClickListener(this);
        iv_input=(ImageView)view.findViewById(R.id.head_stockist_input);
        iv_input.setOnClickListener(this);
        iv_event=(ImageView)view.findViewById(R.id.head_stockist_event);
        iv_event.setOnClickListener(this);
    }

    /**
     * Each header icon needs a chosen customer name in Dcrdatas. The product and input lists load
     * into their own inline frames instead of replacing this screen, and the event icon starts the
     * capture activity.
     */
    @Override
    public void onClick(View view) {
        bundle=new Bundle();
        switch (view.getId()){
          case R.id.head_stockist_product:
                if (Dcrdatas.DCRCustName.equals("")) {
                    Toast.makeText(getActivity(), "Select the doctor name", Toast.LENGTH_SHORT).show();
                } else {
                    Fragment fragment;
                    Dcrdatas.hideKeyboard(getActivity());
                    MainActivity.tool_Rel.setVisibility(View.GONE);
                    fragment = new DCR_ProductListFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.productlist, fragment);
                    fragmentTransaction.commit();
                }
               break;
            case R.id.head_stockist_input:
                if (Dcrdatas.DCRCustName.equals("")) {
                    Toast.makeText(getActivity(), "Select the doctor name", Toast.LENGTH_SHORT).show();
                } else {
                    Fragment fragment;
                    Dcrdatas.hideKeyboard(getActivity());
                    MainActivity.tool_Rel.setVisibility(View.GONE);
                    fragment = new DCR_InputListFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.inputlist, fragment);
                    fragmentTransaction.commit();
                }
                break;
            case R.id.head_stockist_event:
                if (Dcrdatas.DCRCustName.equals("")) {
                    Toast.makeText(getActivity(), "Select the doctor name", Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(getActivity(), EventCaptureActivity.class);

                    Dcrdatas.hideKeyboard(getActivity());
                    startActivity(i);

                }
               break;
        }
    }

    /**
     * Returns false at the first permission not granted. A null context or array, or an empty
     * array, skips the check and returns true.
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

    /**
     * Sizes the list so every row shows without scrolling inside it. It runs before the clicked
     * group toggles, so that group is counted in its coming state: other expanded groups add their
     * children, and the clicked group adds its children only if it is collapsed now.
     */
    private void setExpandableListViewHeight(ExpandableListView listView,
                                             int group) {
        ExpandableListAdapterstockist listAdapter = (ExpandableListAdapterstockist) listView
                .getExpandableListAdapter();
        int totalHeight = 0;
        // Children are measured at the list's exact current width with unlimited height, so
        // wrapped text is counted at its real height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                View.MeasureSpec.EXACTLY);
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += groupItem.getMeasuredHeight();
            if (((listView.isGroupExpanded(i)) && (i != group))
                    || ((!listView.isGroupExpanded(i)) && (i == group))) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null,
                            listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                    totalHeight += listItem.getMeasuredHeight();

                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between groups, one fewer than there are groups. Three groups of 50 px
        // with a 2 px divider give 150 + 4 = 154. A total below 10 px falls back to 200.
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        if (height < 10)
            height = 200;
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();

    }

    private void setAdapter() {
        listViewAdapter = new ListViewAdapter(getActivity(), listItem);
        lv.setAdapter(listViewAdapter);
    }

    /**
     * Fills listItem, which the list shows, and the static listjointworksockist, and marks
     * selected rows. If a selection is already held it is kept from listjointworksockist.
     * Otherwise restored choices in listItemdoc11 come first, followed by the unselected master
     * rows. Failing both, ids saved under the joint-work preference mark the rows. Each path ends
     * with createGroupList and createCollection.
     */
    private void parseJsonDatajointwork(String response) {
        try {
            try {
                // A selection already held means this screen was visited before; the flags are
                // copied from the shared list so returning from another screen keeps the check
                // marks.
                if (!HomeActivity.listjointworkSELECTEDsockist.isEmpty()) {

                    listItem.clear();
                    HomeActivity.listjointworkSELECTEDsockist.clear();
                    Log.d("listjointworkSELECTED", HomeActivity.listjointworkSELECTEDsockist.size() + "" + listjointworksockist.size());
                    for (int i = 0; i < listjointworksockist.size(); i++) {
                        if (listjointworksockist.get(i).isSelected()) {
                            HomeActivity.listjointworkSELECTEDsockist.add(listjointworksockist.get(i));
                        }
                        Log.d("listjointworkSELECTED1", listjointworksockist.get(i).isSelected() + "");
                        Myjointworkclass poObj = new Myjointworkclass(listjointworksockist.get(i).getJointworkid(), listjointworksockist.get(i).getJointworkname(), listjointworksockist.get(i).isSelected());
                        listItem.add(poObj);
                    }
                    listjointworksockist.clear();
                    listjointworksockist.addAll(listItem);
                } else {
                    // listItemdoc11 is filled by the restore code in onCreateView; its size
                    // becomes the selection count.
                    if(TodayCallListDetails.listItemdoc11.size()>0){
                        Log.d("listItemdoc11.size", TodayCallListDetails.listItemdoc11.size()+"");
                        HomeActivity.listjointworkSELECTEDsockist.addAll(TodayCallListDetails.listItemdoc11);
                        i_count_stock=TodayCallListDetails.listItemdoc11.size();
                        JSONObject jsonObject1;
                        ArrayList<Myjointworkclass> temp = new ArrayList<>();
                        JSONArray jsonArray1 = new JSONArray(response);
                        listItem.clear();
                        listjointworksockist.clear();
                        temp.clear();
                        Log.d("22","2222");
                       // An Independent row carrying the user's own SF code is appended to the
                       // server list, so it is always the last candidate.
                       jsonObject1 = new JSONObject();
                       jsonObject1.put("id",CustomerMeList.get(0).getSFCode());
                       jsonObject1.put("name",getResources().getString(R.string.independent));
                       jsonArray1.put(jsonObject1);
                       for (int i = 0; i < jsonArray1.length(); i++) {
                           JSONObject jsonObj = jsonArray1.getJSONObject(i);
                           String id = jsonObj.optString("id");
                           String name = jsonObj.optString("name");
                           Myjointworkclass poObj = new Myjointworkclass(id, name, false);
                           listItem.add(poObj);
                       }
                       listjointworksockist.addAll(listItem);
                       listItem.addAll(listjointworksockist);
                       if (HomeActivity.listjointworkSELECTEDsockist.size() > 0){
                           listItem.clear();
                           Log.d("23","3333");
                           Log.d("listItemdocsizedoccall",listjointworksockist.size()+"   "+HomeActivity.listjointworkSELECTEDsockist.size());
                               // When every candidate is already selected, the selected list is
                               // used as it stands. Otherwise the ids of selected rows are
                               // collected into a comma list, and the master rows not in it are
                               // added after the selected ones.
                               if(HomeActivity.listjointworkSELECTEDsockist.size()==listjointworksockist.size()){
                                   listItem.addAll(HomeActivity.listjointworkSELECTEDsockist);
                               }else {
                                   String a = "";
                                   for (int i = 0; i < HomeActivity.listjointworkSELECTEDsockist.size(); i++) {
                                       a = a + HomeActivity.listjointworkSELECTEDsockist.get(i).getJointworkid() + ",";
                                   }
                                   for (int i = 0; i < listjointworksockist.size(); i++) {
                                       // Putting "," in front makes contains match whole ids: with
                                       // a = "7,", ",7," excludes row 7 while row 17 stays.
                                       if (!("," + a).contains("," + listjointworksockist.get(i).getJointworkid() + ",")) {
                                           temp.add(listjointworksockist.get(i));
                                       }
                                   }
                                   listjointworksockist.clear();
                                   listjointworksockist.addAll(temp);
                                   TodayCallListDetails.listItemdoc11.addAll(listjointworksockist);
                                   listItem.addAll(TodayCallListDetails.listItemdoc11);
                               }
                               Log.d("listItem***che",listjointworksockist.size()+"   "+HomeActivity.listjointworkSELECTEDsockist.size()+"   "+listItem.size());
                               listjointworksockist.clear();
                               listjointworksockist.addAll(listItem);
                       }
                       // The restored selection becomes the shared selected list and listItemdoc11
                       // is emptied, so the next load does not restore it again.
                       Dcrdatas.DCRJointworkid="";
                       HomeActivity.listjointworkSELECTEDsockist.clear();
                       HomeActivity.listjointworkSELECTEDsockist.addAll(TodayCallListDetails.listItemdoc11);
                       TodayCallListDetails.listItemdoc11.clear();
                   }else{
                       // The saved ids are "$$"-joined, and the split uses an escaped regex
                       // because "$" is special. For "7$$9", rows 7 and 9 start selected and
                       // i_count_stock becomes 2.
                       List<String> jointworkidselected = Arrays.asList(Shared_Preference_Common.getjointwork_selected(requireActivity()).split("\\$\\$"));
                       i_count_stock=0;
                       JSONObject jsonObject1;
                       JSONArray jsonArray1 = new JSONArray(response);
                       listItem.clear();
                       listjointworksockist.clear();
                       jsonObject1 = new JSONObject();
                       jsonObject1.put("id",CustomerMeList.get(0).getSFCode());
                       jsonObject1.put("name",getResources().getString(R.string.independent));
                       jsonArray1.put(jsonObject1);
                       for (int i = 0; i < jsonArray1.length(); i++) {
                           JSONObject jsonObj = jsonArray1.getJSONObject(i);
                           String id = jsonObj.optString("id");
                           String name = jsonObj.optString("name");
                           Myjointworkclass poObj;
                           if(jointworkidselected.contains(id)) {
                               poObj = new Myjointworkclass(id, name, true);
                               HomeActivity.listjointworkSELECTEDsockist.add(poObj);
                               i_count_stock++;
                           }
                           else poObj = new Myjointworkclass(id, name, false);
                           listItem.add(poObj);
                       }
                       listjointworksockist.addAll(listItem);
                   }
                }
                createGroupList();
                createCollection(listItem);
                Log.d("listItemdocsize",listjointworksockist.size()+"");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(),
                    Toast.LENGTH_SHORT).show();

        }

    }

    private void parseJsonDatastockistt(String response) {
        try {
            try {
                JSONArray jsonArray1 = new JSONArray(response);
                if (jsonArray1.length() > 0) {
                    stockistnamelist.clear();
                    stockistnamelistid.clear();
                    stockisttownname.clear();
                    stockistnamelist.clear();
                    stockistnamelistid.clear();
                    stockisttownname.clear();
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject jsonObj = jsonArray1.getJSONObject(i);
                        townid = jsonObj.optString("town_code");
                        String id = jsonObj.optString("id");
                        String name = jsonObj.optString("name");

                        String town_name = jsonObj.optString("town_name");


                        stockistnamelist.add(name);
                        stockistnamelistid.add(id);
                        stockisttownname.add(town_name);

                    }

                } else {
                    stockistnamelist.add("");
                    stockistnamelistid.add("");
                    stockisttownname.add("");
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(),
                    Toast.LENGTH_SHORT).show();

        }

    }

    // Returns 1 when the given point lies within the geofence radius, otherwise 0
    public int filterByFenc(String slat, String slng) {

        // The fence radius preference is parsed as a double. A non-numeric value throws, and
        // parseJsonDatastockist catches it and shows a toast.
        double radisFenc = Double.parseDouble(Shared_Preference_Common.getdiisradFromSP(getActivity()));
        selLat = "";
        selLong = "";

        if (Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") || Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") || Dcrdatas.dcr_latitude.equalsIgnoreCase("")
                || (Dcrdatas.dcr_longitute.equalsIgnoreCase("") && Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0"))) {

            new LocationFinder(getActivity(), new LocationEvents() {
                @Override
                public void OnLocationRecived(Location location) {
                    mlocation = location;

                    if (mlocation == null) {
                        Toast.makeText(getActivity(),"Location Not Dectected",Toast.LENGTH_SHORT).show();
                    }else {
                        Log.d("locdata123", "\n" + String.valueOf(mlocation.getLatitude()) + "-" + String.valueOf(mlocation.getLongitude()) + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                        selLat = String.valueOf(mlocation.getLatitude());
                        selLong = String.valueOf(mlocation.getLongitude());
                    }
                }
            });
            Dcrdatas.dcr_latitude = selLat;
            Dcrdatas.dcr_longitute = selLong;
        } else {
            // When a device position is already stored, the fence is measured from it.
            selLat = Dcrdatas.dcr_latitude;
            selLong = Dcrdatas.dcr_longitute;
        }



        if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("") || !Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
            double calradis = distance(Double.parseDouble(selLat), Double.parseDouble(selLong), Double.parseDouble(slat), Double.parseDouble(slng));
            // compareTo gives 1 only when the distance is strictly larger than the limit, so a
            // point exactly at the limit counts as inside. With a stored radius of 1 the limit is
            // 1300, and a distance of 1300.0 returns 1.
            return (Double.valueOf(calradis).compareTo(Double.valueOf(radisFenc * 1300)) == 1) ? 0 : 1;
        } else {
            // With neither stored coordinate set, the stockist counts as outside.
            return 0;
        }

    }

    // Haversine distance in metres
    public double distance(double lat1, double lon1, double lat2, double lon2) {
        // Mean Earth radius in metres, so the result is in metres.
        double Radius = 6371000;

        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);

        // a is the square of half the chord length between the points; c is the angular distance
        // in radians.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // The float cast rounds the distance to about seven significant digits before it widens
        // back to double.
        double dist = (float)(Radius * c);

        Log.d("Distance", String.valueOf(dist));
        return dist;
    }




    /**
     * Fills stockistnew and stockistnewALL from the master array, keeping the first row for each
     * id, then sorts both by name. Only modes 3/3 and 6/3 add rows. In 6/3 with stockist
     * geofencing "1", a row is kept only if it has coordinates, StatFlag "0" and filterByFenc
     * reports it inside.
     */
    private void parseJsonDatastockist(String result) {

        try {
            JSONArray jArry = new JSONArray(result);
            stockistnamelist.clear();
            stockistnamelistid.clear();
            stockisttownname.clear();
            stockistnew.clear();
            stockistnewALL.clear();
            // comma-separated ids already added, used to skip duplicates
            String s = "";
            // An empty array adds blank entries to the name lists and leaves both dialog lists
            // empty.
            if (jArry.length() > 0) {
                for (int i = 0; i < jArry.length(); i++) {
                    JSONObject jsonObject = jArry.getJSONObject(i);
                    if(tadidcall ==3 && missedcall ==3) {
                        // s is a comma-terminated list of ids already taken; the "," prefix makes
                        // indexOf match whole ids.
                        if (("," + s).indexOf("," + jsonObject.optString("id") + ",") < 0) {
                            stockistnew.add(jsonObject);
                            stockistnewALL.add(jsonObject);
                            s = s + jsonObject.optString("id") + ",";
                        }
                    }
                    else  if(missedcall ==6 && tadidcall ==3)
                    {
                        if (Shared_Preference_Common.getgeofencingstockFromSP(getActivity()).equals("1")) {
                            int i1 = 0;
                            // Rows without coordinates, or with a StatFlag other than "0", keep i1
                            // at 0 and are left out of the list.
                            if (!jsonObject.optString("lat").equals("") && !jsonObject.optString("long").equals("") && jsonObject.optString("StatFlag").equalsIgnoreCase("0")) {
                                i1 = filterByFenc(jsonObject.optString("lat"), jsonObject.optString("long"));
                            }
                            if (i1 == 1) {
                                if (("," + s).indexOf("," + jsonObject.optString("id") + ",") < 0) {
                                    stockistnew.add(jsonObject);
                                    stockistnewALL.add(jsonObject);
                                    s = s + jsonObject.optString("id") + ",";
                                }
                            }
                        }else {
                            if (("," + s).indexOf("," + jsonObject.optString("id") + ",") < 0) {
                                stockistnew.add(jsonObject);
                                stockistnewALL.add(jsonObject);
                                s = s + jsonObject.optString("id") + ",";
                            }
                        }
                    }

                }
                // Both lists are sorted, so the unfiltered dialog and the filtered one share the
                // same order.
                sortlist(stockistnew);
                sortlist(stockistnewALL);
            }
            else {
                stockistnamelist.add("");
                stockistnamelistid.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch(Exception e){
            Log.d("Item Detailsinput1",e.getMessage());
            Toast.makeText(getActivity(),resources.getString(R.string.somthingwrong)+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lets the user pick a headquarters. Choosing one clears the stockist field, requests fresh
     * masters for that HQ through getmasdatas, and rebuilds the stockist pick list from the cached
     * master.
     */
    public void showalerthq() {
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertdialog.setView(convertView);
        alertdialog.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText et_productsearch = (EditText) convertView.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list = (ListView) convertView.findViewById(R.id.dailogrv_list);
        et_productsearch.setHint("Search.....");
        // ArrayAdapter's own filter narrows the visible rows. getItemAtPosition returns the
        // filtered row's text, so the id is found by looking up that name in hq_list1.
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, hq_list1);
        rv_list.setAdapter(adapter);
        final AlertDialog alertDialog = alertdialog.create();
        et_productsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                adapter.getFilter().filter(s);
            }
        });
        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                progressBar.setVisibility(View.VISIBLE);
                // Touches stay blocked until getdetails clears this flag. That happens only once
                // every request in list has produced a response or failed.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                String selectedFromList = (String) (rv_list.getItemAtPosition(position));
                for (int i = 0; i < hq_list1.size(); i++) {
                    Log.d("hq_list1idheadqua", hq_list1.get(i) + "   " + hq_list1id.get(i));
                    // If two HQs share a name, each match starts its own round of sync requests.
                    if (selectedFromList.equals(hq_list1.get(i))) {
                        et_spinhq.setText(selectedFromList);
                        // The chosen stockist belongs to the old HQ, so it is cleared, and the
                        // hint uses the doctor caption.
                        et_spindoc.setText("");
                        et_spindoc.setHint("Select the " + Shared_Preference_Common.getDrCapFromSP(getActivity()));
                        String HQ_id = hq_list1id.get(i);
                        Log.d("hq_list1", selectedFromList + "  " + HQ_id);
                        getmasdatas(HQ_id);
                    }
                }
                strdoc = fencingDataClass.stockiest_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
                    Log.d("strchemist", strdoc);
                    parseJsonDatastock(strdoc);

                } else {
                    stockistnamelist.add("");
                    stockistnamelistid.add("");
                    stockisttownname.add("");
                }
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Queues one master request per entry for the chosen HQ, with stockist fencing added when
     * stockist geofencing is "1". The model's getSfCode value decides in getdetails whether the
     * request and its stored key use the HQ code.
     */
    public void getmasdatas(String hq_data) {
        try {
            list.clear();

            list.add(new MasterSyncNewModel(
                    "Stockist Master",
                    "stockist_master",
                    "table/list",
                    "0",
                    "vwstockiest_Master_APP",
                    "",
                    "",
                    "'[\"isnull(Stockist_Status,0)=0\"]'",
                    "",
                    "",
                    "1",
                    ""
            ));

            list.add(new MasterSyncNewModel(
                    "Product Master",
                    "product_master",
                    "table/list",
                    "0",
                    "product_master",
                    "",
                    "",
                    "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'",
                    "",
                    "",
                    "",
                    ""
            ));

            list.add(new MasterSyncNewModel(
                    "Gift",
                    "gift_master",
                    "table/list",
                    "0",
                    "gift_master",
                    "",
                    "",
                    "'[\"isnull(Gift_DeActivate_Flag,0)=0\"]'",
                    "",
                    "",
                    "",
                    ""
            ));
            list.add(new MasterSyncNewModel(
                    "Salesforce Master",
                    "salesforce_master",
                    "get/jointwork",
                    "0",
                    "salesforce_master",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "1",
                    ""
            ));

            list.add(new MasterSyncNewModel(
                    "Headquaters master",
                    "headquaters_master",
                    "get/subordinate",
                    "0",
                    "subordinate_master",
                    "",
                    "",
                    "'[\"isnull(Town_Activation_Flag,0)=0\"]'",
                    "",
                    "",
                    "",
                    ""
            ));

            list.add(new MasterSyncNewModel(
                    "Cluster",
                    "town_master",
                    "table/list",
                    "0",
                    "vwTown_Master_APP",
                    "",
                    "",
                    "[\"isnull(Town_Activation_Flag,0)=0\"]",
                    "",
                    "",
                    "1",
                    ""
            ));

            list.add(new MasterSyncNewModel(
                    "FeedBack",
                    "report_template_master",
                    "table/list",
                    "0",
                    "vwFeedTemplate",
                    "",
                    "",
                    "'[\"isnull(ActFlag,0)=0\"]'",
                    "",
                    "",
                    "",
                    ""
            ));

            list.add(new MasterSyncNewModel(

                    "Remarks",
                    "nonreport_template_master",
                    "table/list",
                    "0",
                    "vwRmksTemplate",
                    "",
                    "",
                    "'[\"isnull(ActFlag,0)=0\"]'",
                    "",
                    "",
                    "",
                    ""

            ));

            // The fencing master is requested only when stockist geofencing is on, since only then
            // are stockists filtered by distance.
            if (Shared_Preference_Common.getgeofencingstockFromSP(getActivity()).equals("1")) {
                //adding stockist fencing
                list.add(new MasterSyncNewModel(
                        "Stockist fencing",
                        "stockist_fencing",
                        "table/list",
                        "0",
                        "vwstockiest_Master_APP_WithFencing",
                        "",
                        "",
                        "'[\"isnull(Stockist_Status,0)=0\"]'",
                        "",
                        "",
                        "1",
                        ""));

            }


            // All requests are sent at once. getdetails counts replies in sync_count, and touches
            // are allowed again only when that count equals list.size().
            for(int a=0;a<list.size();a++){
                Log.d("getMastersyncKey",list.get(a).getMastersync_key());
                getdetails(list.get(a),hq_data,list.get(a).getMastersync_key(), list.get(a).getSfCode());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one master-sync request and stores the reply in the local master table. With sf_type
     * "1" the query uses the HQ code as sfCode, and the stored key becomes for example
     * "stockist_master_" plus that code. Otherwise the user's own code is sent and the key is the
     * plain master name.
     */
    public void getdetails(final MasterSyncNewModel getDatalist, final String hq_datasf, final String tablename, String sf_type) {
        Log.d("hq_datasf", hq_datasf);
        try {
            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            JSONObject paramObject = new JSONObject();
            Cursor cursor = SQLite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();

            // Login data is parsed again for each request, so the SF and division codes always
            // come from the current login record.
            CustomerMeList = gson.fromJson(curval, type);

            if(sf_type.equals("1"))
            {
                str_sfcode=tablename+"_"+hq_datasf;
                strcode=hq_datasf;
            }
            else {
                str_sfcode=tablename;
                strcode =CustomerMeList.get(0).getSFCode();
            }
            Log.d("sfCode", strcode);
            try {
                Map<String, String> QryParam = new HashMap<>();

                // The query string carries the action, SF code, order and division; the table
                // details travel in the body.
                QryParam.put("axn", getDatalist.getUrl());
                if(sf_type.equals("1"))
                {
                    QryParam.put("sfCode", hq_datasf);
                }
                else {
                    QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                }

                QryParam.put("orderBy", getDatalist.getOrderBy());

                QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QryParam.put("rSF", CustomerMeList.get(0).getSFCode());

                paramObject.put("tableName", getDatalist.getTableName());
                paramObject.put("coloumns", getDatalist.getColoumns());
                // "vwMyDayPlan" requests send only table name and columns; every other table also
                // sends date, filter, order and division.
                if (!getDatalist.getTableName().equals("vwMyDayPlan")) {
                    paramObject.put("today", getDatalist.getToday());
                    paramObject.put("where", getDatalist.getWhere());
                    paramObject.put("or", getDatalist.getOr());
                    paramObject.put("wt", getDatalist.getWt());
                    if (getDatalist.getSfCode() == "") {
                        paramObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                    }
                    paramObject.put("orderBy", getDatalist.getOrderBy());
                    paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());


                }

                System.out.println("Passing Querys" + QryParam.toString());
                System.out.println("Passing FormData" + paramObject.toString());
                Log.d("paramObject", paramObject.toString());
                Log.d("QryParam", QryParam.toString());

                apiService.SyncMasterJSON(AppConfig.getSyncurl(), QryParam, paramObject.toString()).enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(response.body()));
                        Log.e("Reponse:Res", response.toString());
                        String data = new Gson().toJson(response.body());

                        // A "TourPlan" reply is also split into its current, next and previous
                        // parts, each stored under its own key.
                        if (tablename.equals("TourPlan")) {

                            try {
                                JSONObject JSON = new JSONObject(data);
                                insertTable("tourplan_current", JSON.getString("current"));
                                insertTable("tourplan_next", JSON.getString("next"));
                                insertTable("tourplan_previous", JSON.getString("previous"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                             // sfcode add tablename
                        KeyName = tablename +(getDatalist.getSfCode().equalsIgnoreCase("1")? "_" +hq_datasf: "");

                        // The earlier row for the key is deleted when checksfcodekey reports it,
                        // so getvalues later sees only the newest reply.
                        insertTable(KeyName, data);
                        // Every response records the HQ that was just synced as the day-plan HQ;
                        // the rest of the stored plan is kept as it was.
                        Shared_Preference_Common.putMydayplanInfoToSP(getActivity(), Shared_Preference_Common.getworktypeFromSP(getActivity()), Shared_Preference_Common.getworktypenameFromSP(getActivity()), Shared_Preference_Common.getclusterFromSP(getActivity()), Shared_Preference_Common.getclusternameFromSP(getActivity()), hq_datasf, Shared_Preference_Common.getdateFromSP(getActivity()), Shared_Preference_Common.gettpflagFromSP(getActivity()), "", Shared_Preference_Common.getworktypestatusFromSP(getActivity()));

                        if(KeyName.equals("mypln")){

                        }
                        // Counted after storing, so the last reply's data is in the table before
                        // touches are allowed again.
                        sync_count++;
                        System.out.println("mastersyncsize1 :"+list.size());
                        System.out.println("mastersynccount1 :"+sync_count);

                        // Failed requests are counted in onFailure as well. Resetting to 0 lets
                        // the next HQ selection start a fresh count.
                        if(sync_count ==list.size())
                        {
                            progressBar.setVisibility(View.GONE);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count=0;
                            System.out.println("mastersyncsize :"+list.size());
                            System.out.println("mastersynccount :"+sync_count);
                        }

                    }
                    // dumpCursorToString always returns at least its header text, so the length
                    // test passes and whether a row is deleted depends only on checksfcodekey.
                    private void insertTable(String key, String data){

                        Cursor c = SQLite.getAllMasterSyncData(key);
                        String s = DatabaseUtils.dumpCursorToString(c);
                        c.close();
                        if(s.length()>0){
                            boolean  flag = SQLite.checksfcodekey(key);
                            if(flag)
                                SQLite.getDelMasterSyncData(key); // delete key
                        }
                        Cursor cv = SQLite.getAllMasterSyncData(key);
                        System.out.println(key+":"+data);
                        SQLite.insertMasterSyncvalues(key, data);

                    }

                    // Failures count toward sync_count like successes, so one failed request
                    // cannot leave the screen blocked.
                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        Log.e("Reponse TAG", "onFailure " + tablename + ": " + t.toString());
                        sync_count++;
                        if(sync_count ==list.size())
                        {
                            progressBar.setVisibility(View.GONE);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count=0;
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("JSON Expections" + paramObject.toString());
            }

        }catch(Exception e){
            Toast.makeText(getActivity(),resources.getString(R.string.somthingwrong)+e.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fills hq_list1 and hq_list1id from the HQ master. For non-MR users the HQ field is prefilled
     * with the name whose id equals the "subordinate" value stored in "mypref".
     */
    private void parseJsonData_hq(String result) {
        try {
            JSONArray jArry = new JSONArray(result);
            Log.d("subid1", result);
            hq_list1.clear();
            hq_list1id.clear();
            for (int i = 0; i < jArry.length(); i++) {

                JSONObject jsonObject = jArry.getJSONObject(i);
                String HQ_id = jsonObject.optString("id");
                String HQ_name = jsonObject.optString("name");
                hq_list1.add(HQ_name);
                hq_list1id.add(HQ_id);
            }
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                for (int i = 0; i < hq_list1.size(); i++) {
                    SharedPreferences settings = sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    String subid = settings.getString("subordinate", "");
                    Log.d("subid", subid + "," + hq_list1id.get(i));
                    if (subid.equals(hq_list1id.get(i))) {
                        et_spinhq.setText(hq_list1.get(i));


                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


	/**
	 * Unlike parseJsonDatastockist, this fills all three parallel name lists for every row and
	 * applies no mode or fence filter. The dialog rows are de-duplicated by id but not sorted.
	 */
	private void parseJsonDatastock(String json) {
		String value = "";
		try {
			try {
				JSONArray al = new JSONArray(json);
				stockistnamelist.clear();
				stockistnamelistid.clear();
				stockisttownname.clear();
				stockistnew.clear();
				stockistnewALL.clear();
				
					// An empty array adds one blank entry to each name list, keeping their lengths
					// equal.
					if (al.length() > 0) {
						for (int i = 0; i < al.length(); i++) {
							JSONObject jsonObject = al.getJSONObject(i);
							String sid = jsonObject.optString("id");
							String sname = jsonObject.optString("name");
							String town_nname = jsonObject.optString("town_name");
							stockistnamelist.add(sname);
							stockistnamelistid.add(sid);
							stockisttownname.add(town_nname);
							
							// keep only the first entry for each id
							if(("," + value).indexOf("," + jsonObject.optString("id") + ",") < 0) {
								stockistnew.add(jsonObject);
								stockistnewALL.add(jsonObject);
								value = value + jsonObject.optString("id") + ",";
							}
						}
					}
					else {
						stockistnamelist.add("");
						stockistnamelistid.add("");
						stockisttownname.add("");
						
					}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		} catch (Exception e) {
			Log.d("Item Detailsinput1", e.getMessage());
			Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
	}

	/**
	 * Pairs each cluster id with its TCodes value at the same index. An empty array leaves one
	 * blank pair.
	 */
	private void parseJsonDataclust(String json) {
		try {
			try {
				JSONArray al = new JSONArray(json);
				clustcode.clear();
				towncode.clear();
				
				if (al.length() > 0) {
					for (int i = 0; i < al.length(); i++) {
						JSONObject jsonObject = al.getJSONObject(i);
						String tcodes = jsonObject.optString("TCodes");
						String sname = jsonObject.optString("id");
						clustcode.add(sname);
						towncode.add(tcodes);
						
						
					}
				}
				else {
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

	/**
	 * Fills the feedback names and ids at matching indices. A parse error after the clear leaves
	 * only the rows read so far.
	 */
	private void parseJsonDatafeedbackreport(String json) {
		try {
			try {
				
				Log.d("jsonResponse11", json);
				JSONArray al = new JSONArray(json);
				feedbackreportlist.clear();
				feedbackreportlistid.clear();
				
				if (al.length() > 0) {
					for (int i = 0; i < al.length(); i++) {
						JSONObject jsonObject = al.getJSONObject(i);
						String sid = jsonObject.optString("id");
						String sname = jsonObject.optString("name");
						feedbackreportlist.add(sname);
						feedbackreportlistid.add(sid);
					}
				}
				else {
					feedbackreportlist.add("");
					feedbackreportlistid.add("");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		} catch (Exception e) {
			Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
	}

	/**
	 * Keeps only the template names; ids are read and dropped, since a template only fills the
	 * remarks text.
	 */
	private void parseJsonDatafeedbacktemp(String json) {
		try {
			try {
				JSONArray al = new JSONArray(json);
				feedbacktemplist.clear();
				
				
				if (al.length() > 0) {
					for (int i = 0; i < al.length(); i++) {
						JSONObject jsonObject = al.getJSONObject(i);
						jsonObject.optString("id");
						String sname = jsonObject.optString("name");
						feedbacktemplist.add(sname);
						
					}
				}
				else {
					feedbacktemplist.add("");
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		} catch (Exception e) {
			Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
	}

	/**
	 * Cannot be dismissed. OK starts HomeActivity. submit uses it to confirm an offline save.
	 */
	public void alert(String msg) {
		
		AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		alertDialog.setTitle(getResources().getString(R.string.alerthead));
		alertDialog.setCancelable(false);
		alertDialog.setMessage(msg);
		
		alertDialog.setButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Dcrdatas.hideKeyboard(getActivity());
				Intent intent=new Intent(getActivity(), HomeActivity.class);
				startActivity(intent);
				
			}
		});
		alertDialog.show();
		
	}

	/**
	 * Adds the joint-work title only when there are candidates. Each call appends it again.
	 */
	private void createGroupList() {
		if(listItem.size()>0) {
			listHeaderParent.add(resources.getString(R.string.joint_wrk));
		}
	}

	/**
	 * Builds a new ordered map from listHeaderParent. Each title maps to
	 * listClassGroupsCollection, which the joint-work title refreshes from listItem just before it
	 * is put.
	 */
	private void createCollection(ArrayList<Myjointworkclass> list) {
		
		mapStandardsAndGroups = new LinkedHashMap<>();
		
		for (String standard : listHeaderParent) {
			
			if (standard.equals(resources.getString(R.string.joint_wrk))) {
				loadSubList(listItem);
			}
			mapStandardsAndGroups.put(standard, listClassGroupsCollection);
		}
		
	}

	/**
	 * Copies references, not items, so toggling a check mark in the adapter changes the same
	 * objects that listItem holds and getUserIds later reads.
	 */
	private void loadSubList(ArrayList<Myjointworkclass> list) {
		listClassGroupsCollection = new ArrayList<Myjointworkclass>();
		
		for (Myjointworkclass modelu : list) {
			listClassGroupsCollection.add(modelu);
		}
	}

	/**
	 * Lets the user pick a remark template and asks to confirm it; OK writes it into remarks.
	 */
	private void popup()
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
		builder.setTitle("Select The Template:-");
		adaptertemp=new ArrayAdapter<String>(getActivity(),android.R.layout.select_dialog_singlechoice,feedbacktemplist);
		builder.setAdapter(adaptertemp, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final String strName = adaptertemp.getItem(which);
				AlertDialog.Builder builderInner = new AlertDialog.Builder(getActivity());
				builderInner.setMessage(strName);
				builderInner.setTitle("Your Selected Template is");
				builderInner.setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						et_remaks.setText(strName);
						
						dialog.dismiss();
					}
				});
				builderInner.show();
				
			}
		});
		builder.show();
	}

	/**
	 * Joins the ids of selected items with "$$" and strips the trailing separator, e.g. "7$$9$$"
	 * becomes "7$$9". When nothing is selected the result stays empty.
	 */
	private String getUserIds() {
		String ids = "";
		// A count of 0 gives an empty string even if some rows are still marked.
		if(i_count_stock == 0) {
			ids = "";
		} else {
			if (listItem.size() > 0) {
				for (int i = 0; i < listItem.size(); i++) {
					if (listItem.get(i).isSelected()) {
						ids += listItem.get(i).getJointworkid() + "$$";
					}
				}
			}
			int len = ids.length();
			if (len >= 2) {
				ids = ids.substring(0, len - 2);
			}
		}
		return ids;
	}

	/**
	 * Same as getUserIds but joins the names: two selected rows A and B give "A$$B".
	 */
	private String getUserNames() {
		String ids = "";
		if(i_count_stock == 0) {
			ids = "";
		} else {
			if (listItem.size() > 0) {
				for (int i = 0; i < listItem.size(); i++) {
					if (listItem.get(i).isSelected()) {
						ids += listItem.get(i).getJointworkname() + "$$";
					}
				}
			}
			int len = ids.length();
			if (len >= 2) {
				ids = ids.substring(0, len - 2);
			}
		}
		return ids;
	}

	/**
	 * Cannot be dismissed. OK finishes the activity and opens this app's settings page, where the
	 * location permission can be granted.
	 */
	private void showAlertlocation(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				getActivity().finish();
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);
			}
		});
		builder.show();
	}

	/**
	 * Returns the current grant. When it is not granted, this also starts a permission request
	 * with code 1 and returns false at once, so the caller goes on only on a later tap.
	 */
	public boolean isFineLocationPermissionGranted() {
		if (getActivity().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			Log.v("Write_Etnl_Permission", "Permission is granted");
			return true;
		} else {
			Log.v("Write_Etnl_Permission", "Permission is revoked");
			ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
			return false;
		}
	}

	/**
	 * Save path used when the geo check needs a position. It requires permission and GPS, uses the
	 * position stored in Dcrdatas when there is one, and otherwise asks LocationFinder for one. It
	 * then calls back() for Intent_value 1 or submit() otherwise, or warns that no location was
	 * captured.
	 */
	public void location() {
		selLat = "";
		selLong = "";
		if (isFineLocationPermissionGranted()) {
			LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
			// With GPS off it only asks to turn location on; nothing is saved, and the user must
			// tap save again.
			if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
					enableGPS();
				}
				
			} else {

					if (Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") || (Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") &&
							Dcrdatas.dcr_latitude.equalsIgnoreCase("")) || Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
						new LocationFinder(getActivity(), new LocationEvents() {
							@Override
							public void OnLocationRecived(Location mLocation) {
								mlocation = mLocation;
								if (mlocation == null) {
									Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
								} else {
									Log.d("locdata123", "\n" + mlocation.getLatitude() + "-" + mlocation.getLongitude() + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
									
									selLat = String.valueOf(mlocation.getLatitude());
									selLong = String.valueOf(mlocation.getLongitude());
									Dcrdatas.dcr_latitude = selLat;
									Dcrdatas.dcr_longitute = selLong;
								
									
								}
							}
						});
						
						Dcrdatas.dcr_latitude = selLat;
						Dcrdatas.dcr_longitute = selLong;
					} else {
						selLat = Dcrdatas.dcr_latitude;
						selLong = Dcrdatas.dcr_longitute;
					}
				Log.d("GPS Tracker", "Latitude :" + selLat + " Longitude :" + selLong);
				if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
					// A position of exactly "0.0","0.0" counts as not captured. The alert's OK
					// button runs this method again.
					if (selLat != null && !selLat.isEmpty() && !selLat.equals("null") && selLat.equals("0.0")) {
						if (selLong != null && !selLong.isEmpty() && !selLong.equals("null") && selLong.equals("0.0")) {
							alertloc(resources.getString(R.string.loc_notcapture));
							return;
						}
					}
					if (et_spindoc.getText().toString().equals("")) {
						Toast.makeText(getActivity(), resources.getString(R.string.select) + " "+Shared_Preference_Common.getStkCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
					} else {
						if (!(selLat.equalsIgnoreCase("") && selLat.equalsIgnoreCase(""))) {
							if (Dcrdatas.Intent_value == 1) {
								back();
							} else
								submit();
						} else {
							alertloc(resources.getString(R.string.loc_notcapture));
						}
					}
				} else {
					// When the geo check is not "0", the position is not checked; only the
					// stockist is required.
					if (et_spindoc.getText().toString().equals("")) {
						Toast.makeText(getActivity(), resources.getString(R.string.select) + " "+Shared_Preference_Common.getStkCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
					} else {
						if (Dcrdatas.Intent_value == 1) {
							back();
						} else
							submit();
					}
				}
			}
		}
	}

	/**
	 * Shows a message whose OK button calls location() again, so the user can retry capturing the
	 * position.
	 */
	public void alertloc(String msg) {
		AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		alertDialog.setTitle(getResources().getString(R.string.alerthead));
		alertDialog.setMessage(msg);
		
		alertDialog.setButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				location();
			}
		});
		alertDialog.show();
		
	}

	/**
	 * Asks Play services whether the high-accuracy location settings are met. If not and the
	 * problem can be resolved, it shows the system dialog with request code 1000. The intervals
	 * only describe the request being checked; no updates are started here.
	 */
	public void enableGPS() {
		LocationRequest mLocationRequestHighAccuracy;
		long UPDATE_INTERVAL = 1000;
		long FASTEST_INTERVAL = 500;  /* 500 ms */
		mLocationRequestHighAccuracy = new LocationRequest();
		mLocationRequestHighAccuracy.setInterval(UPDATE_INTERVAL);
		mLocationRequestHighAccuracy.setFastestInterval(FASTEST_INTERVAL);
		mLocationRequestHighAccuracy.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequestHighAccuracy);
		// setAlwaysShow shows the dialog without a "never" choice.
		builder.setAlwaysShow(true);
		Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(getActivity().getApplicationContext()).checkLocationSettings(builder.build());
		result.addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
			@Override
			public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
				Debug.getLocation();
			}
		});
		result.addOnFailureListener(getActivity(), new OnFailureListener() {
			@Override
			public void onFailure(@NonNull Exception e) {
				
				// Settings-check failures are delivered as ApiException, whose status code chooses
				// between the dialog and the toast.
				int statusCode = ((ApiException) e).getStatusCode();
				switch (statusCode) {
					case CommonStatusCodes.RESOLUTION_REQUIRED:
						try {
							// Show the dialog by calling startResolutionForResult().
							Log.i("stockistryscreen", "PendingIntent INSAP.");
							Log.v("LOACTION_SUCCESS", "ONFAILURE");
							ResolvableApiException rae = (ResolvableApiException) e;
							rae.startResolutionForResult(getActivity(), 1000);
						} catch (IntentSender.SendIntentException sie) {
							Log.i("stockistryscreen", "PendingIntent unable to execute request.");
						}
						break;
					case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
						Toast.makeText(getActivity(), "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", Toast.LENGTH_LONG).show();
						break;
				}
			}
		});
	}

	public void showSettingsAlert() {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setTitle(resources.getString(R.string.gps_setting));
		alertDialog.setMessage(resources.getString(R.string.gps_notenable));
		alertDialog.setPositiveButton(resources.getString(R.string.setting), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(intent);
			}

		});

		alertDialog.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		alertDialog.show();
	}




    /**
     * Saves a new call (DCRNewOrEdit 0) to the local offline table; any other value goes to
     * back(). It works out the position and address, builds a six-part JSON array, adjusts local
     * stock when validation is on, and gives dynamic activities of other customers this stockist's
     * details. Attached files go up afterwards through tag_Image.
     */
    public void submit()
    {
        // Disabled first so a second tap cannot queue a duplicate entry. It is enabled again
        // only when building the entry fails before it is saved.
        btn_stockist.setEnabled(false);
        if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 0) {
            // Set once the entry is in the local table. The catch blocks use it to keep the button
            // disabled after that point.
            boolean saved = false;
            try {
                ProgressDialog mDialog = new ProgressDialog(getActivity());
                mDialog.setIndeterminate(true);
                mDialog.setMessage(resources.getString(R.string.loading));
                mDialog.setCancelable(false);
                mDialog.show();
                SharedPreferences mypref;
                mypref = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                // Dynamic activities saved by the activity screen or subeditdata, as one
                // "~"-separated string. This local String hides the dcrdatas field.
                String dcrdatas = mypref.getString("jsondatakey", "");

                try {
                    strpob = et_stockistpob.getText().toString();
                    apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
                    final Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
                    // The feedback name in the field is turned into its id, which is sent as rx_t.
                    for (int i = 0; i < feedbackreportlist.size(); i++) {
                        if (et_spinfeed.getText().toString().equals(feedbackreportlist.get(i))) {
                            Dcrdatas.DCRrx = feedbackreportlistid.get(i);
                        }
                    }
                    // An edit's original meet time is converted from "dd-MM-yyyy hh:mm:ss a" to
                    // "yyyy-MM-dd HH:mm:ss", so "02:30:00 PM" becomes "14:30:00". An unparseable
                    // value leaves the date null, and format then throws into the outer catch.
                    String dataval = Dcrdatas.DCRCustDate;
                    String formattedDatepri = "";
                    Date formattedDate1 = null;
                    if (dataval.equals("")) {
                        formattedDatepri = "";
                    } else {
                        SimpleDateFormat formatterpeie = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);
                        try {
                            formattedDate1 = formatterpeie.parse(dataval);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat formatterpay = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        formattedDatepri = formatterpay.format(formattedDate1);
                    }
                    SQLite = new SQLite(getActivity());
                    Cursor cursor = SQLite.FetchLoginDetails();
                    String receivedUser_Response = Shared_Preference_Common.getusernameFromSP(getActivity());
                    if (cursor.moveToFirst()) {
                        curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
                    }
                    cursor.close();
                    Gson gsonGetCustomers = new Gson();
                    Type userListGetCustomers = new TypeToken<List<CustomerMe>>() {
                    }.getType();
                    List<CustomerMe> CustomerMeList = gsonGetCustomers.fromJson(curval, userListGetCustomers);
                    Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
                    String formattedDatetime = df.format(c.getTime());
                    String formattedDate = df1.format(c.getTime());
                    String remarks = et_remaks.getText().toString();
                    remarks = remarks.replaceAll("'", "");
                    // The chosen joint-work ids are saved, so the next new call starts with them
                    // marked.
                    String workid = getUserIds();
                    Shared_Preference_Common.putjointwork_selected(getActivity(), workid);
                    // "null", empty and "0.0" coordinates are all turned into an empty string
                    // before the position is decided.
                    if (selLat == null || selLat.isEmpty() || selLat.equals("null") || selLat.equals("0.0")) {
                        selLat = "";
                    }
                    if (selLong == null || selLong.isEmpty() || selLong.equals("null") || selLong.equals("0.0")) {
                        selLong = "";
                    }
                    // With the geo check flag "0", a stored Dcrdatas position is used. Any other
                    // flag saves the call with "0.0" for both coordinates and no address.
                    if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")) {
                        if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_latitude.equalsIgnoreCase("") && !Dcrdatas.dcr_longitute.equalsIgnoreCase(""))
                        {
                            selLat=Dcrdatas.dcr_latitude;
                            selLong=Dcrdatas.dcr_longitute;
                        }
                        else {
                            new LocationFinder(getActivity(), new LocationEvents() {
                                @Override
                                public void OnLocationRecived(Location mLocation) {
                                    mlocation = mLocation;
                                    if (mlocation == null) {
                                        Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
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

                        // The geocoder gives the first address line, with apostrophes and
                        // ampersands removed. An IOException leaves mAddress as it was last set.
                        if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                            mAddress = "";

                        } else {
                            try {
                                String addresss = "";
                                Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                                latitude = Double.parseDouble(Dcrdatas.dcr_latitude);
                                longitude = Double.parseDouble(Dcrdatas.dcr_longitute);
                                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

                                if (addresses != null && addresses.size() > 0) {
                                    addresss = addresses.get(0).getAddressLine(0);
                                    addresss = addresss.replaceAll("'", "");
                                    addresss = addresss.replaceAll("&", "");
                                    mAddress = addresss;
                                } else mAddress = "";

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }

                    } else {
                        mAddress = "";
                        selLat="0.0";
                        selLong="0.0";
                    }
                    try {

                        JSONArray js_StockNonListed = new JSONArray();
                        //DCR
                        JSONObject jphysician = new JSONObject();
                        JSONObject jobj1Stock = new JSONObject();
                        JSONObject POBRep = new JSONObject();
                        JSONObject SampleRep = new JSONObject();
                        JSONObject js_EventApp = new JSONObject();
                        JSONObject jobjpStock = new JSONObject();
                        jobjpStock.put("Stockist_POB", strpob);
                        // Session and unlisted joint work are sent only under the Medlay setup,
                        // the same case in which their cards are shown.
                        if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
                            jobjpStock.put("session", selectedSession);
                            jobjpStock.put("unlst_jointwork", et_unlisted_jntwrk.getText().toString().trim());
                        }
                        // tadidcall 3 sends the picked stockist id; any other value sends the
                        // transaction detail code kept for the call being edited.
                        if(tadidcall==3){
                            jobjpStock.put("stockist_code", Dcrdatas.stockid);
                        }else jobjpStock.put("stockist_code", Dcrdatas.trandetailcode);

                        jobjpStock.put("stockist_name", Dcrdatas.DCRCustName);
                        jobjpStock.put("Worked_With", getUserIds());

                        // A new call (both transaction ids empty) sends the current position. An
                        // edit keeps the position and address first recorded when they are set,
                        // and otherwise uses the current ones.
                        if (Dcrdatas.DCRTransid.equals("") && Dcrdatas.DCRTransids.equals("")) {
                            jobjpStock.put("location", selLat + ":" + selLong);
                            jobjpStock.put("geoaddress", mAddress);
                        } else {
                            if (!Dcrdatas.Edit_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.Edit_longitude.equalsIgnoreCase("0.0") && !Dcrdatas.Edit_latitude.equalsIgnoreCase("") && !Dcrdatas.Edit_longitude.equalsIgnoreCase("")) {
                                jobjpStock.put("location", Dcrdatas.Edit_latitude + ":" + Dcrdatas.Edit_longitude);
                                jobjpStock.put("geoaddress", Dcrdatas.Edit_Address);
                            } else {
                                jobjpStock.put("location", selLat + ":" + selLong);
                                jobjpStock.put("geoaddress", mAddress);
                            }
                        }
                        // A new call is stamped with now; an edit keeps its original meet time.
                        if (Dcrdatas.DCRTransid.equals("")) {
                            jobjpStock.put("Stk_Meet_Time", formattedDatetime);
                        } else {
                            jobjpStock.put("Stk_Meet_Time", formattedDatepri);
                        }
                        jobjpStock.put("modified_time", formattedDatetime);
                        jobjpStock.put("Activity_Remarks", remarks);
                        // FKStockReport is filled after it is put into jobjpStock. JSONObject
                        // keeps the reference, so the key still appears in the output.
                        JSONObject FKStockReport = new JSONObject();
                        jobjpStock.put("f_key", FKStockReport);
                        FKStockReport.put("Activity_Report_Code", "Activity_Report_APP");

                        JSONObject jsonObject = new JSONObject();

                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            if(tadidcall==3){
                                jsonObject.put("Town_code", Dcrdatas.str_clustername);
                            }else jsonObject.put("Town_code", Dcrdatas.str_clustername);
                        }
                        else jsonObject.put("Town_code",Dcrdatas.str_clustername);
                        jsonObject.put("Town_name", Dcrdatas.str_clustername);
                        jsonObject.put("Worktype_code", Shared_Preference_Common.getworktypeFromSP(getActivity()));
                        jsonObject.put("Worktype_name", Shared_Preference_Common.getworktypenameFromSP(getActivity()));
                        jsonObject.put("username", receivedUser_Response);
                        jsonObject.put("app_device_id", Shared_Preference_Common.getDevice_idFromSP(getActivity()));
                        jsonObject.put("app_version", Shared_Preference_Common.getApp_version(getActivity()));
                        jsonObject.put("Mode", "Android-App");
                        BatteryManager bm = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
                        mBatteryPercent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                        jsonObject.put("battery", String.valueOf(mBatteryPercent));
                        // The same remarks go into the report header and the stockist row.
                        jsonObject.put("Daywise_Remarks", remarks);

                        jsonObject.put("rx", "");
                        jsonObject.put("nrx_t", "");
                        jsonObject.put("rx_t", Dcrdatas.DCRrx);
                        jsonObject.put("DataSF", CustomerMeList.get(0).getSFCode());
                        jsonObject.put("DcrHQ", Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                        jsonObject.put("dcr_activity_date", formattedDate);
                        jsonObject.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                        jsonObject.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));
                        JSONArray js_StockProducts = new JSONArray();
                        // Products come from the product screen's shared lists when it has any,
                        // otherwise from pList restored at load time. The loop count comes from
                        // Commmonlistproductdoc_count, while every field is read from
                        // HomeActivity.listedproduct at the same index.
                        if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {
                            for (int i = 0; i < DCR_ProductListFragment.Commmonlistproductdoc_count.size(); i++) {
                                JSONObject jobjprod = new JSONObject();

                                jobjprod.put("product_code", HomeActivity.listedproduct.get(i).getProductid());

                                jobjprod.put("product_Name", HomeActivity.listedproduct.get(i).getProductname());
                                // Empty quantities are sent as "0".
                                if (HomeActivity.listedproduct.get(i).getProductrxqty().equals("")) {
                                    jobjprod.put("Qty", "0");

                                } else {
                                    jobjprod.put("Qty", HomeActivity.listedproduct.get(i).getProductrxqty());
                                }

                                if (HomeActivity.listedproduct.get(i).getProductsamle().equals("")) {
                                    jobjprod.put("Product_Sample_Qty", "0");

                                } else {
                                    jobjprod.put("Product_Sample_Qty", HomeActivity.listedproduct.get(i).getProductsamle());
                                }

                                // With sample validation "1" and both new-call product flags "1",
                                // the local stock goes down by the sample quantity. A balance that
                                // is negative, empty or "null" counts as 0, and a quantity larger
                                // than the balance changes nothing. Balance 10 with 3 samples
                                // stores 7; balance 2 with 3 samples stays 2.
                                if(Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1"))
                                {
                                    if(Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1"))
                                    {
                                        SQLite sqLite = new SQLite(getActivity());
                                        String dcr_stock_balQty = sqLite.GetSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid());
                                        if(dcr_stock_balQty.contains("-") || dcr_stock_balQty.equalsIgnoreCase("null") || dcr_stock_balQty.isEmpty() || dcr_stock_balQty.equalsIgnoreCase(""))
                                        {
                                            dcr_stock_balQty="0";
                                        }
                                        int dcr_sample_qty=0;
                                        if(!HomeActivity.listedproduct.get(i).getProductsamle().equalsIgnoreCase(""))
                                        {
                                            dcr_sample_qty=Integer.parseInt(HomeActivity.listedproduct.get(i).getProductsamle());
                                        }
                                        int dcr_new_stock_value=Integer.parseInt(dcr_stock_balQty);
                                        if(dcr_new_stock_value >= dcr_sample_qty)
                                        {
                                            sqLite.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid(), String.valueOf(dcr_new_stock_value-dcr_sample_qty));
                                        }
                                    }

                                    // While an edit is saved, the product's
                                    // new_available_stock_balance from the edit table becomes its
                                    // available stock, and that edit record is removed.
                                    if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                                    {
                                        SQLite sqLite = new SQLite(getActivity());
                                        int beforeEditSSCount=sqLite.GetBeforeEditSampleStockValueCount(HomeActivity.listedproduct.get(i).getProductid());
                                        if(beforeEditSSCount > 0){
                                            String stock_bal_amt=sqLite.GetBeforeEditSampleStockValue(HomeActivity.listedproduct.get(i).getProductid(), "new_available_stock_balance");
                                            if(stock_bal_amt.contains("-") || stock_bal_amt.equalsIgnoreCase("null") || stock_bal_amt.isEmpty() || stock_bal_amt.equalsIgnoreCase("")){
                                                stock_bal_amt="0";
                                            }
                                            sqLite.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid(), stock_bal_amt);
                                            sqLite.DeleteEditSampleStockDetails(HomeActivity.listedproduct.get(i).getProductid());
                                        }

                                    }
                                }

                                JSONObject FKStockProdReport = new JSONObject();
                                jobjprod.put("f_key", FKStockProdReport);
                                FKStockProdReport.put("activity_stockist_code", "Activity_Stockist_Report");
                                js_StockProducts.put(jobjprod);
                            }
                        } else if (pList.size() != 0) {
                            for (int i = 0; i < pList.size(); i++) {
                                JSONObject jobjprod = new JSONObject();

                                jobjprod.put("product_code", pList.get(i).getProductid());
                                jobjprod.put("product_Name", pList.get(i).getProductname());
                                if (pList.get(i).getProductrxqty().equals("")) {
                                    jobjprod.put("Qty", "0");

                                } else {
                                    jobjprod.put("Qty", pList.get(i).getProductrxqty());
                                }

                                if (pList.get(i).getProductsamle().equals("")) {
                                    jobjprod.put("Product_Sample_Qty", "0");

                                } else {
                                    jobjprod.put("Product_Sample_Qty", pList.get(i).getProductsamle());
                                }

                                if(Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1"))
                                {
                                    if(Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1"))
                                    {
                                        SQLite sqLite = new SQLite(getActivity());
                                        String dcr_stock_balQty = sqLite.GetSampleAvailableStock(pList.get(i).getProductid());
                                        if(dcr_stock_balQty.contains("-") || dcr_stock_balQty.equalsIgnoreCase("null") || dcr_stock_balQty.isEmpty() || dcr_stock_balQty.equalsIgnoreCase(""))
                                        {
                                            dcr_stock_balQty="0";
                                        }
                                        int dcr_sample_qty=0;
                                        if(!pList.get(i).getProductsamle().equalsIgnoreCase(""))
                                        {
                                            dcr_sample_qty=Integer.parseInt(pList.get(i).getProductsamle());
                                        }
                                        int dcr_new_stock_value=Integer.parseInt(dcr_stock_balQty);
                                        if(dcr_new_stock_value >= dcr_sample_qty)
                                        {
                                            sqLite.UpdateSampleAvailableStock(pList.get(i).getProductid(), String.valueOf(dcr_new_stock_value-dcr_sample_qty));
                                        }
                                    }

                                    if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                                    {
                                        SQLite sqLite = new SQLite(getActivity());
                                        int beforeEditSSCount=sqLite.GetBeforeEditSampleStockValueCount(pList.get(i).getProductid());
                                        if(beforeEditSSCount > 0){
                                            String stock_bal_amt=sqLite.GetBeforeEditSampleStockValue(pList.get(i).getProductid(), "new_available_stock_balance");
                                            if(stock_bal_amt.contains("-") || stock_bal_amt.equalsIgnoreCase("null") || stock_bal_amt.isEmpty() || stock_bal_amt.equalsIgnoreCase("")){
                                                stock_bal_amt="0";
                                            }
                                            sqLite.UpdateSampleAvailableStock(pList.get(i).getProductid(), stock_bal_amt);
                                            sqLite.DeleteEditSampleStockDetails(pList.get(i).getProductid());
                                        }
                                    }
                                }

                                JSONObject FKStockProdReport = new JSONObject();
                                jobjprod.put("f_key", FKStockProdReport);
                                FKStockProdReport.put("activity_stockist_code", "Activity_Stockist_Report");
                                js_StockProducts.put(jobjprod);
                            }
                        }

                        // Edit records still left after the loop, for products no longer in the
                        // list, are applied and removed the same way.
                        if(Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1"))
                        {
                            if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                            {
                                SQLite sqLite = new SQLite(getActivity());
                                int beforeEditSSCount=sqLite.GetBeforeEditSampleStockValueOverAllCount();
                                if(beforeEditSSCount > 0){
                                    ArrayList<DCR_ProductLocalTableModel> list=sqLite.GetDCRSampleLocalTableRecordList();
                                    for(int ll=0; ll<list.size(); ll++)
                                    {
                                        sqLite.UpdateSampleAvailableStock(list.get(ll).getProduct_code(), list.get(ll).getNew_available_stock_balance());
                                        sqLite.DeleteEditSampleStockDetails(list.get(ll).getProduct_code());
                                    }
                                }

                            }
                        }

                        JSONArray js_StockSamples = new JSONArray();
                        // Inputs follow the product rules: the count comes from the input screen's
                        // shared list and the fields from HomeActivity.listinput at the same
                        // index, with iList as the fallback.
                        if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {
                            for (int i = 0; i < DCR_InputListFragment.Commmonlistinputdoc_count.size(); i++) {
                                JSONObject jobjsa = new JSONObject();

                                jobjsa.put("Gift_Code", HomeActivity.listinput.get(i).getinputid());

                                jobjsa.put("Gift_Name", HomeActivity.listinput.get(i).getinputname());
                                if (HomeActivity.listinput.get(i).getinputrxqty().equals("")) {
                                    jobjsa.put("Gift_Qty", "0");

                                } else {
                                    jobjsa.put("Gift_Qty", HomeActivity.listinput.get(i).getinputrxqty());
                                }

                                if(Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1"))
                                {
                                    // Rows whose name contains "No Input Selected" never change
                                    // stock.
                                    if(!HomeActivity.listinput.get(i).getinputname().contains("No Input Selected"))
                                    {
                                        if(Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1"))
                                        {
                                            SQLite sqLite = new SQLite(getActivity());
                                            String dcr_stock_balQty = sqLite.GetInputAvailableStock(HomeActivity.listinput.get(i).getinputid());
                                            if(dcr_stock_balQty.contains("-") || dcr_stock_balQty.equalsIgnoreCase("null") || dcr_stock_balQty.isEmpty() || dcr_stock_balQty.equalsIgnoreCase(""))
                                            {
                                                dcr_stock_balQty="0";
                                            }
                                            int dcr_sample_qty=0;
                                            if(!HomeActivity.listinput.get(i).getinputrxqty().equalsIgnoreCase(""))
                                            {
                                                dcr_sample_qty=Integer.parseInt(HomeActivity.listinput.get(i).getinputrxqty());
                                            }
                                            int dcr_new_stock_value=Integer.parseInt(dcr_stock_balQty);
                                            if(dcr_new_stock_value >= dcr_sample_qty)
                                            {
                                                sqLite.UpdateInputAvailableStock(HomeActivity.listinput.get(i).getinputid(), String.valueOf(dcr_new_stock_value-dcr_sample_qty));
                                            }

                                        }

                                        if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                                        {
                                            SQLite sqLite = new SQLite(getActivity());
                                            int beforeEditSSCount=sqLite.GetBeforeEditInputStockValueCount(HomeActivity.listinput.get(i).getinputid());
                                            if(beforeEditSSCount > 0){
                                                String stock_bal_amt=sqLite.GetBeforeEditInputStockValue(HomeActivity.listinput.get(i).getinputid(), "new_available_stock_balance");
                                                if(stock_bal_amt.contains("-") || stock_bal_amt.equalsIgnoreCase("null") || stock_bal_amt.isEmpty() || stock_bal_amt.equalsIgnoreCase("")){
                                                    stock_bal_amt="0";
                                                }
                                                sqLite.UpdateInputAvailableStock(HomeActivity.listinput.get(i).getinputid(), stock_bal_amt);
                                                sqLite.DeleteEditInputStockDetails(HomeActivity.listinput.get(i).getinputid());
                                            }

                                        }
                                    }

                                }

                                JSONObject FKStockSampReport = new JSONObject();
                                jobjsa.put("f_key", FKStockSampReport);
                                FKStockSampReport.put("activity_stockist_code", "Activity_Stockist_Report");
                                js_StockSamples.put(jobjsa);
                            }
                        } else if (iList.size() != 0) {
                            for (int i = 0; i < iList.size(); i++) {
                                JSONObject jobjsa = new JSONObject();

                                jobjsa.put("Gift_Code", iList.get(i).getinputid());
                                jobjsa.put("Gift_Name", iList.get(i).getinputname());
                                if (iList.get(i).getinputrxqty().equals("")) {
                                    jobjsa.put("Gift_Qty", "0");

                                } else {
                                    jobjsa.put("Gift_Qty", iList.get(i).getinputrxqty());
                                }

                                if(Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1"))
                                {
                                    if(!iList.get(i).getinputname().contains("No Input Selected"))
                                    {
                                        if(Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1"))
                                        {
                                            SQLite sqLite = new SQLite(getActivity());
                                            String dcr_stock_balQty = sqLite.GetInputAvailableStock(iList.get(i).getinputid());
                                            if(dcr_stock_balQty.contains("-") || dcr_stock_balQty.equalsIgnoreCase("null") || dcr_stock_balQty.isEmpty() || dcr_stock_balQty.equalsIgnoreCase(""))
                                            {
                                                dcr_stock_balQty="0";
                                            }
                                            int dcr_sample_qty=0;
                                            if(!iList.get(i).getinputrxqty().equalsIgnoreCase(""))
                                            {
                                                dcr_sample_qty=Integer.parseInt(iList.get(i).getinputrxqty());
                                            }
                                            int dcr_new_stock_value=Integer.parseInt(dcr_stock_balQty);
                                            if(dcr_new_stock_value >= dcr_sample_qty)
                                            {
                                                sqLite.UpdateInputAvailableStock(iList.get(i).getinputid(), String.valueOf(dcr_new_stock_value-dcr_sample_qty));
                                            }

                                        }

                                        if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                                        {
                                            SQLite sqLite = new SQLite(getActivity());
                                            int beforeEditSSCount=sqLite.GetBeforeEditInputStockValueCount(iList.get(i).getinputid());
                                            if(beforeEditSSCount > 0){
                                                String stock_bal_amt=sqLite.GetBeforeEditInputStockValue(iList.get(i).getinputid(), "new_available_stock_balance");
                                                if(stock_bal_amt.contains("-") || stock_bal_amt.equalsIgnoreCase("null") || stock_bal_amt.isEmpty() || stock_bal_amt.equalsIgnoreCase("")){
                                                    stock_bal_amt="0";
                                                }
                                                sqLite.UpdateInputAvailableStock(iList.get(i).getinputid(), stock_bal_amt);
                                                sqLite.DeleteEditInputStockDetails(iList.get(i).getinputid());
                                            }

                                        }
                                    }

                                }

                                JSONObject FKStockSampReport = new JSONObject();
                                jobjsa.put("f_key", FKStockSampReport);
                                FKStockSampReport.put("activity_stockist_code", "Activity_Stockist_Report");
                                js_StockSamples.put(jobjsa);
                            }
                        }

                        // Input edit records not matched in the loop are applied here, except the
                        // "No Input Selected" row.
                        if(Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1"))
                        {
                            if(Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1"))
                            {
                                SQLite sqLite = new SQLite(getActivity());
                                int beforeEditSSCount=sqLite.GetBeforeEditInputStockValueOverAllCount();
                                if(beforeEditSSCount > 0){
                                    ArrayList<DCR_InputLocalTableModel> list=sqLite.GetDCRInputLocalTableRecordList();
                                    for(int ll=0; ll<list.size(); ll++)
                                    {
                                        if(!list.get(ll).getProduct_name().equalsIgnoreCase("No Input Selected")){
                                            sqLite.UpdateInputAvailableStock(list.get(ll).getProduct_code(), list.get(ll).getNew_available_stock_balance());
                                            sqLite.DeleteEditInputStockDetails(list.get(ll).getProduct_code());
                                        }
                                    }
                                }

                            }
                        }

                        JSONArray js_EventArray = new JSONArray();
                        //Event Capture
                        if (EventCaptureActivity.imglist.size() != 0) {
                            for (int i = 0; i < EventCaptureAdapter.SelectedImageList.size(); i++) {
                                if (!EventCaptureAdapter.SelectedImageList.get(i).getStrimgpath().equals("")) {
                                    JSONObject js_EventImage = new JSONObject();
                                    js_EventImage.put("title", EventCaptureAdapter.SelectedImageList.get(i).getStrtitile());
                                    js_EventImage.put("remarks", EventCaptureAdapter.SelectedImageList.get(i).getStrdescription());
                                    // The path is split on "/", and element 8 is taken (the
                                    // leading "/" produces an empty element 0). The part after its
                                    // first "_" becomes imgurl, so a segment "IMG_123_x.jpg" gives
                                    // "123". A shorter path throws, and the save reports an error.
                                    String str_imgpath=EventCaptureAdapter.SelectedImageList.get(i).getStrimgpath();
                                    String[] str_imgpath_split_arr = str_imgpath.split("/");
                                    String str_imgpath_split = str_imgpath_split_arr[8];
                                    String[] str_imgpath_split_splitarr = str_imgpath_split.split("_");
                                    Log.d("splitet", str_imgpath_split + "--" + str_imgpath_split_splitarr[1]);
                                    js_EventImage.put("imgurl", str_imgpath_split_splitarr[1]);
                                    js_EventArray.put(js_EventImage);
                                } else {
                                    JSONObject js_EventImage = new JSONObject();
                                    js_EventImage.put("title", "");
                                    js_EventImage.put("remarks", "");
                                    js_EventImage.put("imgurl", "");
                                    js_EventArray.put(js_EventImage);
                                }
                            }
                        }
                        JSONObject js_DynamicObjArray = new JSONObject();
                        // Dynamic Activity   ============================================
                        if (dcrdatas.equals("")) {
                            String strDynamicEmpty = "";
                            js_DynamicObjArray.put("Dynamic_Activity_App", strDynamicEmpty);
                        } else {
                            // "~$" removes one trailing "~", so "A~B~" splits into the two
                            // activities A and B.
                            dcrdatas = dcrdatas.replaceAll("~$", "");
                            Log.d("check me plzzzzzz", dcrdatas);
                            String[] separated = dcrdatas.split("~");
                            JSONArray js_DynamicArray = new JSONArray();
                            for (int ig = 0; ig < separated.length; ig++) {
                                JSONObject jobjDynamic = new JSONObject(separated[ig]);
                                Log.d("check me plzzzqq", separated[ig]);
                                Log.d("check me obj", jobjDynamic.toString());
                                String dystr = jobjDynamic.getString("val");
                                JSONArray js_Object = new JSONArray(dystr);
                                String jsonDCRCustName = js_Object.getJSONObject(0).getString("cusname");
                                Log.d("stkname", jsonDCRCustName);
                                Log.d("stkname1", Dcrdatas.DCRCustName);
                                JSONArray js_Object_in = new JSONArray();
                                if (jsonDCRCustName.equals(Dcrdatas.DCRCustName)) {
                                    js_DynamicArray.put(jobjDynamic);
                                } else {
                                    for (int k = 0; k < js_Object.length(); k++) {
                                        JSONObject js_Object_Values = js_Object.getJSONObject(k);
                                        String logsfcode = js_Object_Values.getString("SF");
                                        String logdivcode = js_Object_Values.getString("div");
                                        String logactdate = js_Object_Values.getString("act_date");
                                        String logdcrdate = js_Object_Values.getString("dcr_date");
                                        String logupdatetime = js_Object_Values.getString("update_time");
                                        String logsltno = js_Object_Values.getString("slno");
                                        String logctlid = js_Object_Values.getString("ctrl_id");
                                        String logcreatid = js_Object_Values.getString("creat_id");
                                        String loggroucreatid = js_Object_Values.getString("group_creat_id");
                                        String logDataSF = js_Object_Values.getString("DataSF");
                                        String logtype = js_Object_Values.getString("type");
                                        String logvalues = js_Object_Values.getString("values");
                                        String logcodes = js_Object_Values.getString("codes");
                                        // For control 10 the value is a file name. The original is
                                        // queued in uploadingfiles and the sent value is SF code,
                                        // "_", the yyyyMMdd date, "_", the current milliseconds,
                                        // "_", the original; for SF code S1 and "a.jpg" that is
                                        // S1_yyyyMMdd_<millis>_a.jpg.
                                        if(logctlid.equals("10"))
                                        {
                                            if(!logvalues.equals(""))
                                            {
                                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                                                String date = dateFormat.format(new Date());
                                                uploadingfiles.add(logvalues);
                                                String filename=CustomerMeList.get(0).getSFCode() + "_"+date+"_"+System.currentTimeMillis()+"_"+logvalues;
                                                logvalues=filename;
                                                rename.add(filename);
                                            }

                                        }

                                        JSONObject js_Object_Key = new JSONObject();
                                        js_Object_Key.put("SF", logsfcode);
                                        js_Object_Key.put("div", logdivcode);
                                        js_Object_Key.put("act_date", logactdate);
                                        js_Object_Key.put("dcr_date", logdcrdate);
                                        js_Object_Key.put("update_time", logupdatetime);
                                        js_Object_Key.put("slno", logsltno);
                                        js_Object_Key.put("ctrl_id", logctlid);
                                        js_Object_Key.put("creat_id", logcreatid);
                                        js_Object_Key.put("group_creat_id", loggroucreatid);
                                        js_Object_Key.put("WT", "0");
                                        js_Object_Key.put("Pl", "0");
                                        js_Object_Key.put("lat", "");
                                        js_Object_Key.put("lng", "");
                                        js_Object_Key.put("cusname", Dcrdatas.DCRCustName);
                                        js_Object_Key.put("cus_code", Dcrdatas.stockid);
                                        js_Object_Key.put("DataSF", logDataSF);
                                        js_Object_Key.put("type", logtype);
                                        js_Object_Key.put("values", logvalues);
                                        js_Object_Key.put("codes", logcodes);
                                        js_Object_in.put(js_Object_Key);
                                    }

                                    JSONObject js_Object_in_Parent = new JSONObject();
                                    js_Object_in_Parent.put("val", js_Object_in);
                                    js_DynamicArray.put(js_Object_in_Parent);
                                }

                            }
                            js_DynamicObjArray.put("Dynamic_Activity_App", js_DynamicArray);
                        }
                        // Dynamic Activity Ends   ============================================

                        jphysician.put("Activity_Report_APP", jsonObject);
                        jobj1Stock.put("Activity_Stockist_Report", jobjpStock);
                        POBRep.put("Activity_Stk_POB_Report", js_StockProducts);
                        SampleRep.put("Activity_Stk_Sample_Report", js_StockSamples);
                        js_EventApp.put("Activity_Event_Captures", js_EventArray);
                        js_StockNonListed.put(jphysician);
                        js_StockNonListed.put(jobj1Stock);
                        js_StockNonListed.put(POBRep);
                        js_StockNonListed.put(SampleRep);
                        js_StockNonListed.put(js_EventApp);
                        js_StockNonListed.put(js_DynamicObjArray);


                        Map<String, String> QryStrmap = new HashMap<String, String>();

                        // A call without a transaction id is saved as new; otherwise it updates
                        // the existing entry, and arc and amc carry its ids.
                        if (Dcrdatas.DCRTransid.equals("")) {
                            QryStrmap.put("axn", "dcr/save");
                        } else {
                            QryStrmap.put("axn", "dcr/updateEntry");
                        }
                        QryStrmap.put("sfCode", CustomerMeList.get(0).getSFCode());
                        QryStrmap.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        QryStrmap.put("username", receivedUser_Response);
                        QryStrmap.put("sample_validation",Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                        QryStrmap.put("input_validation",Shared_Preference_Common.get_input_validation_Need(getActivity()));

                        if (!Dcrdatas.DCRTransid.equals("")) {
                            QryStrmap.put("arc", Dcrdatas.DCRTransid);
                            QryStrmap.put("amc", Dcrdatas.DCRTransids);
                        }
                        Log.d("array_stock input", js_StockNonListed.toString());
                        Log.d("QStrmap inputstock", QryStrmap.toString());

                        AppConfig.getInstance(getActivity());
                        apiService.getDataAsJObj(AppConfig.getBaseurl(), QryStrmap, js_StockNonListed.toString());
                        // Online or offline, the entry is stored in the local "Stockistoffline"
                        // table with status "Sending...". Online, the dynamic-activity key is
                        // cleared, files are uploaded or the app goes home, and the draft is
                        // cleared. Offline shows a notice whose OK goes home.
                        if(isNetworkConnected()) {
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();

                            }
                            String dcrActualDate = Dcrdatas.getmonthformat(formattedDate);
                            // The local entry number is "DCR", then a 17-digit timestamp down to
                            // milliseconds, then the stockist id.
                            String localentryno = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.stockid;
                            SQLite.SaveEntryToLocal("Stockistoffline", js_StockNonListed.toString(), QryStrmap.toString(), "Sending...","","",dcrActualDate,"D","0",localentryno);
                            saved = true;

                            SharedPreferences.Editor editor = (getActivity()).getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                            editor.putString("jsondatakey", "");
                            editor.commit();

                            if (!uploadingfiles.isEmpty()) {
                                tag_Image();
                            } else {
                                Toast.makeText(getActivity(), resources.getString(R.string.Stockist) + " " + resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(getActivity(), HomeActivity.class));
                                getActivity().overridePendingTransition(0, 0);
                            }
                            // The next call starts empty, as after a doctor's call.
                            DoctorFragment.clearCall(getActivity());
                        }
                        else
                        {
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            String dcrActualDate = Dcrdatas.getmonthformat(formattedDate);
                            String localentryno = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.stockid;
                            SQLite.SaveEntryToLocal("Stockistoffline", js_StockNonListed.toString(), QryStrmap.toString(), "Sending...","","",dcrActualDate,"D","0",localentryno);
                            saved = true;
                            // The offline notice cannot be dismissed; its OK button returns to the
                            // home screen.
                            alert(resources.getString(R.string.localysave));
                        }


                    } catch (JSONException ex) {
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        // Before the save the button is enabled again so the user can retry; after
                        // it the button stays disabled.
                        if (!saved)
                            btn_stockist.setEnabled(true);
                        ex.printStackTrace();

                        Log.d("Exception : ", ex.toString());
                        showAlert("Alert", "Cannot process your request..Try again..!");
                    }

                } catch (Exception ex) {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    if (!saved)
                        btn_stockist.setEnabled(true);
                    Log.e("Exception1111", ex.getMessage());
                    Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + ex.getMessage(), Toast.LENGTH_SHORT).show();

                }

            } catch (Exception ex) {
                Log.e("Exception", ex.getMessage());
                Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // DCRNewOrEdit other than 0 means an edit, which back() saves into the edit lists.
            back();
        }
    }



    /**
     * Cannot be dismissed except through OK, which only closes it.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();

    }

    /**
     * Returns the first stored value for the key, or null when there is none. Callers check for
     * null, empty and the text "null" before parsing.
     */
    public String getvalues(String MasterType) {
        String tp = null;
        Cursor cursor = SQLite.getAllMasterSyncData(MasterType);
        if (cursor.moveToFirst()) {
            tp = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport", MasterType);
        }
        cursor.close();
        return tp;
    }

    /**
     * Only tells whether an active network exists, not whether the server can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Shows stockistnew in a searchable list. Choosing a row writes its id, name and town into
     * Dcrdatas. The refresh link runs Locationstatus("1"), which rebuilds the list and reopens
     * this dialog.
     */
    public void showalertstock() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);
        builder.setCancelable(false);
        EditText et_search = (EditText) view.findViewById(R.id.et_productsearch_alert);
        TextView tv_header = (TextView) view.findViewById(R.id.tv_searchheader);
        et_search.setHint(resources.getString(R.string.search) + " " + resources.getString(R.string.Stockist));
        tv_header.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()));
        TextView tv_refree = (TextView) view.findViewById(R.id.refree);
        // Closing the dialog enables the field again and clears the search, so the next opening
        // starts unfiltered.
        builder.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> {
            et_spindoc.setEnabled(true);
            et_search.getText().clear();
            dialog.dismiss();
        });
        tv_refree.setVisibility(View.VISIBLE);
        tv_refree.setOnClickListener(v -> {
            Locationstatus("1");

        });

        ListView rv_list = (ListView) view.findViewById(R.id.dailogrv_list);

        // The adapter is bound to stockistnew itself, so refilling that list and calling
        // notifyDataSetChanged updates the rows.
        cuslistadapter = new cuslistadapter(getActivity(), stockistnew, 0, "0");
        rv_list.setAdapter(cuslistadapter);

        alertDialog = builder.create();
        // Filters the stockist list by name as the user types
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Matching is a case-insensitive substring test on "name": "pha" keeps "Alpha
                // Stores". A row without a name is skipped.
                stockistnew.clear();
                for (JSONObject hdv : stockistnewALL) {
                    try {
                        if (hdv.getString("name").toLowerCase().contains(sequence.toString().toLowerCase())) {
                            stockistnew.add(hdv);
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


        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the filtered list, which is the list the adapter shows.
                JSONObject selectedStkst_list = stockistnew.get(position);
                try {
                    Dcrdatas.DCRCustId = selectedStkst_list.getString("id");
                    Dcrdatas.stockid = selectedStkst_list.getString("id");
                    // The town name becomes str_clustername, which submit sends as both Town_code
                    // and Town_name.
                    Dcrdatas.str_clustername = selectedStkst_list.getString("town_name");
                    Dcrdatas.DCRCustName = selectedStkst_list.getString("name");
                    Dcrdatas.DCRstkName = selectedStkst_list.getString("name");
                    et_spindoc.setText(Dcrdatas.DCRCustName);
                    et_search.getText().clear();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                et_spindoc.setEnabled(true);
                alertDialog.cancel();
            }
        });

        alertDialog.show();

    }

    /**
     * Lets the user pick a feedback entry by name from a searchable list.
     */
    public void showalertfeed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);

        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText et_search = (EditText) view.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = (ListView) view.findViewById(R.id.dailogrv_list);
        TextView tv_header = (TextView) view.findViewById(R.id.tv_searchheader);
        et_search.setHint(resources.getString(R.string.search) + " " + resources.getString(R.string.feedback));
        tv_header.setText(resources.getString(R.string.sclt_feedback));

        // ArrayAdapter's built-in filter narrows the rows, so the tapped text has to be mapped
        // back to an id below.
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, feedbackreportlist);
        rv_list.setAdapter(adapter);
        final AlertDialog alertDialog = builder.create();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                adapter.getFilter().filter(sequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String Selected_list_position = rv_list.getItemAtPosition(position).toString();
                // The list may be filtered, so the id is looked up by the selected name
                for(int i=0;i<feedbackreportlist.size();i++){
                    if(Selected_list_position.equals(feedbackreportlist.get(i))){
                        strfeedbackid = feedbackreportlistid.get(i);
                        et_spinfeed.setText(Selected_list_position);
                        // The name, its id and DCRrx are all set, so both the save and the name
                        // lookup on reload use the same id.
                        Dcrdatas.DCRFeedback=Selected_list_position;
                        Dcrdatas.DCRFeedbackid=feedbackreportlistid.get(i);
                        Dcrdatas.DCRrx=feedbackreportlistid.get(i);
                    }
                }
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }


    /**
     * Builds the same six-part payload as submit for a call that is not sent straight away: a
     * missed call, kept in HomeActivity.missedstocklist under missed_custid, or an edited call
     * (DCRNewOrEdit 1) added to the edit lists. Dates come from Dcrdatas.missed_date, and it ends
     * by moving to the call list, the today-call list or the missed list.
     */
    public void back() {
        try {
            strpob = et_stockistpob.getText().toString();
            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat outputFormat1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);


            // The stockist id is looked up by the name in the field; with no match the earlier id
            // stays.
            for (int i = 0; i < stockistnamelist.size(); i++) {
                if (et_spindoc.getText().toString().equals(stockistnamelist.get(i))) {
                    Dcrdatas.stockid = stockistnamelistid.get(i);
                }

            }

            Log.e("feedbackreportlist11", et_spinfeed.getText().toString() + "  " + feedbackreportlist.size());
            for (int i = 0; i < feedbackreportlist.size(); i++) {

                Log.e("feedbackreportlist", et_spinfeed.getText().toString() + "  " + feedbackreportlist.get(i));
                if (et_spinfeed.getText().toString().equals(feedbackreportlist.get(i))) {

                    Dcrdatas.DCRrx = feedbackreportlistid.get(i);
                }

            }

            Cursor c = new SQLite(getActivity()).FetchLoginDetails();
            String USername = Shared_Preference_Common.getusernameFromSP(getActivity());
            String logvalue = null;
            if (c.moveToFirst()) {
                logvalue = c.getString(c.getColumnIndex("Log_Values"));
            }
            c.close();
            Gson gson = new Gson();
            List<CustomerMe> CustromerList = gson.fromJson(logvalue, new TypeToken<List<CustomerMe>>() {
            }.getType());
            Log.d("CustomerMeListDataSF", CustromerList.get(0).getSFCode() + " " + CustromerList.get(0).getDivisionCode());
            String modified_time = outputFormat.format(cal.getTime());
            String modified_times = outputFormat1.format(cal.getTime());
            String strremarks = et_remaks.getText().toString().replaceAll("'", "");

            // missed_date is parsed as "dd MMM yyyy" in English and sent as "yyyy-MM-dd
            // 00:00:00.000", used for the meet time, the activity date and the dynamic dates. A
            // parse failure reaches the outer catch.
            Date missed_date = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(Dcrdatas.missed_date);
            String missed_dateConverted = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH).format(missed_date);

            if (selLat == null || selLat.isEmpty() || selLat.equals("null") || selLat.equals("0.0"))
                selLat = "";
            if (selLong == null || selLong.isEmpty() || selLong.equals("null") || selLong.equals("0.0"))
                selLong = "";


            // Same position rule as submit: "0" uses the stored or requested position and an
            // address, while other flags send "0.0" with no address.
            if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")) {

                if ((Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") || Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") || (Dcrdatas.dcr_latitude.equalsIgnoreCase("") || Dcrdatas.dcr_longitute.equalsIgnoreCase("")))) {

                    new LocationFinder(getActivity(), new LocationEvents() {
                        @Override
                        public void OnLocationRecived(Location mlocations) {
                            mlocation = mlocations;
                            if (mlocation == null) {
                                Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.d("locdata123", "\n" + String.valueOf(mlocation.getLatitude()) + "-" + String.valueOf(mlocation.getLongitude()) + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                                selLat = String.valueOf(mlocation.getLatitude());
                                selLong = String.valueOf(mlocation.getLongitude());
                            }

                        }
                    });
                    Dcrdatas.dcr_latitude = selLat;
                    Dcrdatas.dcr_longitute = selLong;


                } else {
                    selLat = Dcrdatas.dcr_latitude;
                    selLong = Dcrdatas.dcr_longitute;
                }
                if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    mAddress = "";
                } else {

                    try {
                        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                        latitude = Double.parseDouble(Dcrdatas.dcr_latitude);
                        longitude = Double.parseDouble(Dcrdatas.dcr_longitute);
                        List<Address> addresslist = geocoder.getFromLocation(
                                latitude, longitude, 1);
                        if (addresslist != null && addresslist.size() > 0) {
                            Address returnedAddress = addresslist.get(0);
                            mAddress = returnedAddress.getAddressLine(0).replaceAll("'", "");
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
                JSONArray jsonMainArr = new JSONArray();
                JSONObject Obj_Activity_Report_APP = new JSONObject();
                JSONObject Obj_Activity_Stockist_Report = new JSONObject();
                JSONObject Obj_Activity_Stk_POB_Report = new JSONObject();
                JSONObject Obj_Activity_Stk_SAMPLE_Report = new JSONObject();
                JSONObject Obj_Dynamic_Activity_App = new JSONObject();
                JSONObject Obj_Activity_Gallery = new JSONObject();

                JSONObject jsonObject_stockist = new JSONObject();

                jsonObject_stockist.put("Stockist_POB", et_stockistpob.getText().toString());
                if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
                    jsonObject_stockist.put("session", this.selectedSession);
                    jsonObject_stockist.put("unlst_jointwork", et_unlisted_jntwrk.getText().toString().trim());
                }

                // DCRNewOrEdit 1 uses the stockist from Dcrdatas; otherwise the missed customer's
                // id and name.
                if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    jsonObject_stockist.put("stockist_code", Dcrdatas.stockid);
                    jsonObject_stockist.put("stockist_name", Dcrdatas.DCRCustName);

                } else {
                    jsonObject_stockist.put("stockist_code", Dcrdatas.missed_custid);
                    jsonObject_stockist.put("stockist_name", Dcrdatas.doc_missed_name);

                }

                // The chosen joint-work ids are saved for the next call, as submit does.
                Shared_Preference_Common.putjointwork_selected(getActivity(), getUserIds());

                jsonObject_stockist.put("Worked_With", getUserIds());
                // Unlike submit, back always sends the position worked out above, with no fallback
                // to an earlier recorded one.
                jsonObject_stockist.put("location", selLat + ":" + selLong);
                jsonObject_stockist.put("geoaddress", mAddress);
                jsonObject_stockist.put("Stk_Meet_Time", missed_dateConverted);
                jsonObject_stockist.put("modified_time", modified_time);
                jsonObject_stockist.put("Activity_Remarks", strremarks);

                JSONObject jobjActivity_Stockist_Report = new JSONObject();
                jsonObject_stockist.put("f_key", jobjActivity_Stockist_Report);
                jobjActivity_Stockist_Report.put("Activity_Report_Code", "Activity_Report_APP");

                JSONObject jsonObject = new JSONObject();
                // Edits use the town and work type of the day. Missed calls use the cluster, work
                // type id and name kept for the missed day.
                if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    jsonObject.put("Town_code", Dcrdatas.getTownCode());
                    jsonObject.put("Town_name", Dcrdatas.getTownName());
                    jsonObject.put("Worktype_code", Shared_Preference_Common.getworktypeFromSP(getActivity()));
                    jsonObject.put("Worktype_name", Shared_Preference_Common.getworktypenameFromSP(getActivity()));
                } else {
                    jsonObject.put("Town_code", Dcrdatas.str_clustersname);
                    jsonObject.put("Town_name", Dcrdatas.str_clustersname);
                    jsonObject.put("Worktype_code", Dcrdatas.str_worktypeid);
                    jsonObject.put("Worktype_name", Dcrdatas.missed_worktype);
                }
                jsonObject.put("username", USername);
                jsonObject.put("app_device_id", Shared_Preference_Common.getDevice_idFromSP(getActivity()));
                jsonObject.put("app_version", Shared_Preference_Common.getApp_version(getActivity()));
                jsonObject.put("Mode", "Android-App");
                BatteryManager bm = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
                mBatteryPercent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                jsonObject.put("battery", String.valueOf(mBatteryPercent));
                jsonObject.put("Daywise_Remarks", strremarks);
                jsonObject.put("rx", "");
                jsonObject.put("nrx_t", "");
                jsonObject.put("rx_t", Dcrdatas.DCRrx);
                jsonObject.put("DataSF", CustromerList.get(0).getSFCode());
                jsonObject.put("DcrHQ", Dcrdatas.missed_hqid);
                jsonObject.put("dcr_activity_date", missed_dateConverted);
                jsonObject.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                jsonObject.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));


                // When the shared product count is non-empty, index i reads quantities and stock
                // ids from HomeActivity.listedproduct. That list must hold at least that many
                // entries, or get() throws and the outer catch runs.
                JSONArray jsonArry1 = new JSONArray();
                if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {
                    for (int i = 0; i < DCR_ProductListFragment.Commmonlistproductdoc_count.size(); i++) {

                        JSONObject object = new JSONObject();
                        object.put("product_code", HomeActivity.listedproduct.get(i).getProductid());
                        object.put("product_Name", HomeActivity.listedproduct.get(i).getProductname());
                        // Quantities are sent as stored, so an empty quantity stays empty here,
                        // unlike submit, which sends "0".
                        object.put("Qty", HomeActivity.listedproduct.get(i).getProductrxqty());
                        object.put("Product_Sample_Qty", HomeActivity.listedproduct.get(i).getProductsamle());

                        if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite dba = new SQLite(getActivity());
                                String available_sample_qty = dba.GetSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid());
                                if (available_sample_qty.contains("-") || available_sample_qty.equalsIgnoreCase("null") || available_sample_qty.isEmpty() || available_sample_qty.equalsIgnoreCase("")) {
                                    available_sample_qty = "0";
                                }
                                int product_sample_qty_Count = 0;
                                if (!HomeActivity.listedproduct.get(i).getProductsamle().equalsIgnoreCase("")) {
                                    product_sample_qty_Count = Integer.parseInt(HomeActivity.listedproduct.get(i).getProductsamle());
                                }
                                int available_sample_qty_Count = Integer.parseInt(available_sample_qty);
                                if (available_sample_qty_Count >= product_sample_qty_Count) {
                                    available_sample_qty_Count = available_sample_qty_Count - product_sample_qty_Count;
                                    dba.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid(), String.valueOf(available_sample_qty_Count));
                                }
                            }

                            if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite dba = new SQLite(getActivity());
                                if (dba.GetBeforeEditSampleStockValueCount(HomeActivity.listedproduct.get(i).getProductid()) > 0) {
                                    String available_sample_qty = dba.GetBeforeEditSampleStockValue(HomeActivity.listedproduct.get(i).getProductid(), "new_available_stock_balance");
                                    if (available_sample_qty.contains("-") || available_sample_qty.equalsIgnoreCase("null") || available_sample_qty.isEmpty() || available_sample_qty.equalsIgnoreCase("")) {
                                        available_sample_qty = "0";
                                    }
                                    dba.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(i).getProductid(), available_sample_qty);
                                    dba.DeleteEditSampleStockDetails(HomeActivity.listedproduct.get(i).getProductid());
                                }
                            }
                        }

                        JSONObject jobjActivity_Stk_POB_Report = new JSONObject();
                        object.put("f_key", jobjActivity_Stk_POB_Report);
                        jobjActivity_Stk_POB_Report.put("activity_stockist_code", "Activity_Stockist_Report");
                        jsonArry1.put(object);
                    }
                } else {
                    if (pList.size() != 0) {
                        for (int i = 0; i < pList.size(); i++) {
                            JSONObject object = new JSONObject();
                            object.put("product_code", pList.get(i).getProductid());
                            object.put("product_Name", pList.get(i).getProductname());
                            object.put("Qty", pList.get(i).getProductrxqty());
                            object.put("Product_Sample_Qty", pList.get(i).getProductsamle());

                            if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite dba = new SQLite(getActivity());
                                    String available_sample_qty = dba.GetSampleAvailableStock(pList.get(i).getProductid());
                                    if (available_sample_qty.contains("-") || available_sample_qty.equalsIgnoreCase("null") || available_sample_qty.isEmpty() || available_sample_qty.equalsIgnoreCase("")) {
                                        available_sample_qty = "0";
                                    }
                                    int product_sample_qty_Count = 0;
                                    if (!pList.get(i).getProductsamle().equalsIgnoreCase("")) {
                                        product_sample_qty_Count = Integer.parseInt(pList.get(i).getProductsamle());
                                    }
                                    int available_sample_qty_Count = Integer.parseInt(available_sample_qty);
                                    if (available_sample_qty_Count >= product_sample_qty_Count) {
                                        available_sample_qty_Count = available_sample_qty_Count - product_sample_qty_Count;
                                        dba.UpdateSampleAvailableStock(pList.get(i).getProductid(), String.valueOf(available_sample_qty_Count));
                                    }
                                }
                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite dba = new SQLite(getActivity());
                                    if (dba.GetBeforeEditSampleStockValueCount(pList.get(i).getProductid()) > 0) {
                                        String available_sample_qty = dba.GetBeforeEditSampleStockValue(pList.get(i).getProductid(), "new_available_stock_balance");
                                        if (available_sample_qty.contains("-") || available_sample_qty.equalsIgnoreCase("null") || available_sample_qty.isEmpty() || available_sample_qty.equalsIgnoreCase("")) {
                                            available_sample_qty = "0";
                                        }
                                        dba.UpdateSampleAvailableStock(pList.get(i).getProductid(), available_sample_qty);
                                        dba.DeleteEditSampleStockDetails(pList.get(i).getProductid());
                                    }
                                }
                            }

                            JSONObject jobjActivity_Stk_POB_Report = new JSONObject();
                            object.put("f_key", jobjActivity_Stk_POB_Report);
                            jobjActivity_Stk_POB_Report.put("activity_stockist_code", "Activity_Stockist_Report");
                            jsonArry1.put(object);
                        }
                    }
                }
                // Edit records left after the loop are applied and removed, as in submit.
                if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                        SQLite dba = new SQLite(getActivity());
                        if (dba.GetBeforeEditSampleStockValueOverAllCount() > 0) {
                            ArrayList<DCR_ProductLocalTableModel> SampleListLocalTable = dba.GetDCRSampleLocalTableRecordList();
                            for (int k = 0; k < SampleListLocalTable.size(); k++) {
                                dba.UpdateSampleAvailableStock(SampleListLocalTable.get(k).getProduct_code(), SampleListLocalTable.get(k).getNew_available_stock_balance());
                                dba.DeleteEditSampleStockDetails(SampleListLocalTable.get(k).getProduct_code());
                            }
                        }
                    }
                }

                JSONArray jsonArry_sample = new JSONArray();
                if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {
                    for (int i = 0; i < DCR_InputListFragment.Commmonlistinputdoc_count.size(); i++) {

                        JSONObject object = new JSONObject();
                        object.put("Gift_Code", HomeActivity.listinput.get(i).getinputid());
                        object.put("Gift_Name", HomeActivity.listinput.get(i).getinputname());

                        if (HomeActivity.listinput.get(i).getinputrxqty().equals("") || HomeActivity.listinput.get(i).getinputrxqty().equals("")) {
                            object.put("Gift_Qty", "0");
                        } else {
                            object.put("Gift_Qty", HomeActivity.listinput.get(i).getinputrxqty());
                        }

                        if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            if (!HomeActivity.listinput.get(i).getinputname().contains("No Input Selected")) {
                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite dba = new SQLite(getActivity());
                                    String available_input_qty = dba.GetInputAvailableStock(HomeActivity.listinput.get(i).getinputid());
                                    if (available_input_qty.contains("-") || available_input_qty.equalsIgnoreCase("null") || available_input_qty.isEmpty() || available_input_qty.equalsIgnoreCase("")) {
                                        available_input_qty = "0";
                                    }
                                    int product_input_qty_Count = 0;
                                    if (!HomeActivity.listinput.get(i).getinputrxqty().equalsIgnoreCase("")) {
                                        product_input_qty_Count = Integer.parseInt(HomeActivity.listinput.get(i).getinputrxqty());
                                    }
                                    int available_input_qty_Count = Integer.parseInt(available_input_qty);
                                    if (available_input_qty_Count >= product_input_qty_Count) {
                                        available_input_qty_Count = available_input_qty_Count - product_input_qty_Count;
                                        dba.UpdateInputAvailableStock(HomeActivity.listinput.get(i).getinputid(), String.valueOf(available_input_qty_Count));
                                    }
                                }

                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite dba = new SQLite(getActivity());
                                    if (dba.GetBeforeEditInputStockValueCount(HomeActivity.listinput.get(i).getinputid()) > 0) {
                                        String available_input_qty = dba.GetBeforeEditInputStockValue(HomeActivity.listinput.get(i).getinputid(), "new_available_stock_balance");
                                        if (available_input_qty.contains("-") || available_input_qty.equalsIgnoreCase("null") || available_input_qty.isEmpty() || available_input_qty.equalsIgnoreCase("")) {
                                            available_input_qty = "0";
                                        }
                                        dba.UpdateInputAvailableStock(HomeActivity.listinput.get(i).getinputid(), available_input_qty);
                                        dba.DeleteEditInputStockDetails(HomeActivity.listinput.get(i).getinputid());
                                    }
                                }
                            }
                        }

                        JSONObject jobjActivity_Stk_SAMPLE_Report = new JSONObject();
                        object.put("f_key", jobjActivity_Stk_SAMPLE_Report);
                        jobjActivity_Stk_SAMPLE_Report.put("activity_stockist_code", "Activity_Stockist_Report");
                        jsonArry_sample.put(object);
                    }
                } else {
                    if (iList.size() != 0) {
                        for (int i = 0; i < iList.size(); i++) {
                            JSONObject object = new JSONObject();
                            object.put("Gift_Code", iList.get(i).getinputid());
                            object.put("Gift_Name", iList.get(i).getinputname());
                            // Gift quantity is sent as stored, without the "0" used when the input
                            // screen's list is the source.
                            object.put("Gift_Qty", iList.get(i).getinputrxqty());

                            if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                                if (!iList.get(i).getinputname().contains("No Input Selected")) {
                                    if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                        SQLite dba = new SQLite(getActivity());
                                        String available_input_qty = dba.GetInputAvailableStock(iList.get(i).getinputid());
                                        if (available_input_qty.contains("-") || available_input_qty.equalsIgnoreCase("null") || available_input_qty.isEmpty() || available_input_qty.equalsIgnoreCase("")) {
                                            available_input_qty = "0";
                                        }
                                        int product_input_qty_Count = 0;
                                        if (!iList.get(i).getinputrxqty().equalsIgnoreCase("")) {
                                            product_input_qty_Count = Integer.parseInt(iList.get(i).getinputrxqty());
                                        }
                                        int available_input_qty_Count = Integer.parseInt(available_input_qty);
                                        if (available_input_qty_Count >= product_input_qty_Count) {
                                            available_input_qty_Count = available_input_qty_Count - product_input_qty_Count;
                                            dba.UpdateInputAvailableStock(iList.get(i).getinputid(), String.valueOf(available_input_qty_Count));
                                        }
                                    }
                                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                        SQLite dba = new SQLite(getActivity());
                                        if (dba.GetBeforeEditInputStockValueCount(iList.get(i).getinputid()) > 0) {
                                            String available_input_qty = dba.GetBeforeEditInputStockValue(iList.get(i).getinputid(), "new_available_stock_balance");
                                            if (available_input_qty.contains("-") || available_input_qty.equalsIgnoreCase("null") || available_input_qty.isEmpty() || available_input_qty.equalsIgnoreCase("")) {
                                                available_input_qty = "0";
                                            }
                                            dba.UpdateInputAvailableStock(iList.get(i).getinputid(), available_input_qty);
                                            dba.DeleteEditInputStockDetails(iList.get(i).getinputid());
                                        }
                                    }
                                }
                            }

                            JSONObject jobjActivity_Stk_SAMPLE_Report = new JSONObject();
                            object.put("f_key", jobjActivity_Stk_SAMPLE_Report);
                            jobjActivity_Stk_SAMPLE_Report.put("activity_stockist_code", "Activity_Stockist_Report");
                            jsonArry_sample.put(object);
                        }
                    }
                }
                if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                        SQLite dba = new SQLite(getActivity());
                        if (dba.GetBeforeEditInputStockValueOverAllCount() > 0) {
                            ArrayList<DCR_InputLocalTableModel> InputListLocalTable = dba.GetDCRInputLocalTableRecordList();
                            for (int k = 0; k < InputListLocalTable.size(); k++) {
                                if (!InputListLocalTable.get(k).getProduct_name().equalsIgnoreCase("No Input Selected")) {
                                    dba.UpdateInputAvailableStock(InputListLocalTable.get(k).getProduct_code(), InputListLocalTable.get(k).getNew_available_stock_balance());
                                    dba.DeleteEditInputStockDetails(InputListLocalTable.get(k).getProduct_code());
                                }
                            }
                        }
                    }
                }

                //Adding uploading file name using json
                JSONArray jsonArry_EventCapture = new JSONArray();
                Log.d("imagesze", String.valueOf(EventCaptureActivity.imglist.size()));

                if (EventCaptureActivity.imglist.size() != 0) {
                    for (int i = 0; i < EventCaptureAdapter.SelectedImageList.size(); i++) {
                        if (!EventCaptureAdapter.SelectedImageList.get(i).getStrimgpath().equals("")) {
                            JSONObject object = new JSONObject();
                            object.put("title", EventCaptureAdapter.SelectedImageList.get(i).getStrtitile());
                            object.put("remarks", EventCaptureAdapter.SelectedImageList.get(i).getStrdescription());
                            String img = EventCaptureAdapter.SelectedImageList.get(i).getStrimgpath();
                            String[] splitet = img.split("/");
                            String split1_data = splitet[8];
                            String[] splitet2 = split1_data.split("_");
                            Log.d("splitet", split1_data + "--" + splitet2[1]);
                            object.put("imgurl", splitet2[1]);
                            jsonArry_EventCapture.put(object);
                        } else {
                            JSONObject object = new JSONObject();
                            object.put("title", "");
                            object.put("remarks", "");
                            object.put("imgurl", "");
                            jsonArry_EventCapture.put(object);

                        }

                    }
                }


                // Dynamic activities are read from "jsondatakey" in the same "~" layout submit
                // reads.
                SharedPreferences prod_shared = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String ds = prod_shared.getString("jsondatakey", "");

                Log.d("check_me_plz", ds);
                if (ds.equals("")) {
                    Obj_Dynamic_Activity_App.put("Dynamic_Activity_App", "");
                } else {
                    String ds1 = ds.replaceAll("~$", "");
                    Log.d("check_me_plzzzzzz", ds1);
                    String[] values = ds1.split("~");
                    JSONArray jsonArray = new JSONArray();
                    for (int y = 0; y < values.length; y++) {
                        JSONObject obj = new JSONObject(values[y]);
                        Log.d("check_me_plzzzqq", values[y]);
                        Log.d("check_me_obj", obj.toString());
                        String val = obj.getString("val");
                        JSONArray j2 = new JSONArray(val);
                        JSONObject json_obj = j2.getJSONObject(0);
                        String docname = json_obj.getString("cusname");
                        Log.d("docname", docname);
                        Log.d("docname1", Dcrdatas.DCRCustName);
                        JSONArray jsonSubArray = new JSONArray();
                        if (docname.equals(Dcrdatas.DCRCustName)) {
                            jsonArray.put(obj);
                        } else {
                            for (int z = 0; z < j2.length(); z++) {
                                JSONObject layoutrep = j2.getJSONObject(z);
                                String SF = layoutrep.getString("SF");
                                String div = layoutrep.getString("div");
                                String act_date = layoutrep.getString("act_date");
                                String dcr_date = layoutrep.getString("dcr_date");
                                String update_time = layoutrep.getString("update_time");
                                String slno = layoutrep.getString("slno");
                                String ctrl_id = layoutrep.getString("ctrl_id");
                                String creat_id = layoutrep.getString("creat_id");
                                String group_creat_id = layoutrep.getString("group_creat_id");
                                String DataSF = layoutrep.getString("DataSF");
                                String type = layoutrep.getString("type");
                                String values12 = layoutrep.getString("values");
                                String codes = layoutrep.getString("codes");

                                if (ctrl_id.equals("10")) {
                                    if (!values12.equals("")) {
                                        String dateFormat = "yyyyMMdd";

                                        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                                        String formattedDate = sdf.format(new Date());

                                        uploadingfiles.add(values12);
                                        values12 = CustromerList.get(0).getSFCode() + "_" + formattedDate + "_" + System.currentTimeMillis() + "_" + values12;
                                        rename.add(values12);
                                    }
                                }

                                JSONObject acti_report_obj = new JSONObject();
                                acti_report_obj.put("SF", SF);
                                acti_report_obj.put("div", div);
                                // Activity dates are set to the missed day instead of the dates
                                // first recorded with the activity.
                                acti_report_obj.put("act_date", missed_dateConverted);
                                acti_report_obj.put("dcr_date", missed_dateConverted);
                                acti_report_obj.put("update_time", update_time);
                                acti_report_obj.put("slno", slno);
                                acti_report_obj.put("ctrl_id", ctrl_id);
                                acti_report_obj.put("creat_id", creat_id);
                                acti_report_obj.put("group_creat_id", group_creat_id);
                                acti_report_obj.put("WT", "0");
                                acti_report_obj.put("Pl", "0");
                                acti_report_obj.put("lat", "");
                                acti_report_obj.put("lng", "");
                                acti_report_obj.put("cusname", Dcrdatas.DCRCustName);
                                acti_report_obj.put("cus_code", Dcrdatas.stockid);
                                acti_report_obj.put("DataSF", DataSF);
                                acti_report_obj.put("type", type);
                                acti_report_obj.put("values", values12);
                                acti_report_obj.put("codes", codes);
                                jsonSubArray.put(acti_report_obj);
                            }

                            JSONObject acti_report_objs = new JSONObject();
                            acti_report_objs.put("val", jsonSubArray);
                            jsonArray.put(acti_report_objs);
                        }

                    }
                    Obj_Dynamic_Activity_App.put("Dynamic_Activity_App", jsonArray);
                    Log.d("docrrererr", Obj_Dynamic_Activity_App.toString());
                }


                Obj_Activity_Report_APP.put("Activity_Report_APP", jsonObject);
                Obj_Activity_Stockist_Report.put("Activity_Stockist_Report", jsonObject_stockist);
                Obj_Activity_Stk_POB_Report.put("Activity_Stk_POB_Report", jsonArry1);
                Obj_Activity_Stk_SAMPLE_Report.put("Activity_Stk_Sample_Report", jsonArry_sample);
                Obj_Activity_Gallery.put("Activity_Event_Captures", jsonArry_EventCapture);

                jsonMainArr.put(Obj_Activity_Report_APP);
                jsonMainArr.put(Obj_Activity_Stockist_Report);
                jsonMainArr.put(Obj_Activity_Stk_POB_Report);
                jsonMainArr.put(Obj_Activity_Stk_SAMPLE_Report);
                jsonMainArr.put(Obj_Activity_Gallery);
                jsonMainArr.put(Obj_Dynamic_Activity_App);

                Map<String, String> QStrmap = new HashMap<String, String>();


                // Always sent as a save. Head_id is added only when a missed head id is known.
                QStrmap.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals("")) {
                    QStrmap.put("Head_id", Dcrdatas.missedheadid);
                }
                QStrmap.put("sfCode", CustromerList.get(0).getSFCode());
                QStrmap.put("divisionCode", CustromerList.get(0).getDivisionCode());
                QStrmap.put("username", USername);
                QStrmap.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                QStrmap.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));

                // DCRNewOrEdit 1 sends "0" for arc and amc. Intent_value 11 with sequential DCR
                // "0" sends the transaction ids. In every other case neither key is sent.
                if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    QStrmap.put("arc", "0");
                    QStrmap.put("amc", "0");
                } else if (Dcrdatas.Intent_value == 11) {
                    if (Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equalsIgnoreCase("0")) {
                        QStrmap.put("arc", Dcrdatas.DCRTransid);
                        QStrmap.put("amc", Dcrdatas.DCRTransids);
                    }
                }


                Log.d("array_stock input",jsonMainArr.toString());
                Log.d("QStrmap inputstock", QStrmap.toString());

                // At most one entry per missed customer is intended: a matching entry is removed
                // and the new one added at the end, otherwise the new entry is appended.
                if(HomeActivity.missedstocklist.size() == 0){

                    Log.d("missed_custid1", Dcrdatas.missed_custid);
                    Missedcallsaveclass stknoninputmodel = new Missedcallsaveclass(Dcrdatas.missed_custid,  jsonMainArr.toString(), QStrmap.toString(),Dcrdatas.DCRTransids);

                    HomeActivity.missedstocklist.add(stknoninputmodel);
                }
                else {


                    Log.d("missed_custid2",Dcrdatas.missed_custid);
                    boolean found = false;
                    for (int i1=0; i1< HomeActivity.missedstocklist.size(); i1++){
                        if(Dcrdatas.missed_custid.equals(HomeActivity.missedstocklist.get(i1).getCall_id())){

                            HomeActivity.missedstocklist.remove(i1);
                            Missedcallsaveclass stknoninputmodel = new Missedcallsaveclass(Dcrdatas.missed_custid,  jsonMainArr.toString(), QStrmap.toString(),Dcrdatas.DCRTransids);

                            HomeActivity.missedstocklist.add(stknoninputmodel);
                            found = true;

                        }

                    }
                    // A call not yet in the list is added as a new entry
                    if (!found) {
                        HomeActivity.missedstocklist.add(new Missedcallsaveclass(Dcrdatas.missed_custid, jsonMainArr.toString(), QStrmap.toString(), Dcrdatas.DCRTransids));
                    }
                }

                // The dynamic-activity key is cleared so the next call starts without these
                // activities.
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("jsondatakey", "");
                editor.commit();

                Dcrdatas.hideKeyboard(getActivity());

                // Intent_value 1 returns to the call list. A non-zero new-or-edit flag also
                // records the call for the today-call list and the edit list. Otherwise the missed
                // list opens.
                if (Dcrdatas.Intent_value == 1) {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.DCRMain_Frame, new Call_list_activity());
                    transaction.commit();
                } else if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) != 0) {
                    createtodaycalls(jsonArry1.toString(), jsonArry_sample.toString());

                    // The query map and payload are kept as strings so the edit list can send them
                    // later.
                    EditCallDetails localEditCallStore = new EditCallDetails(QStrmap.toString(), jsonMainArr.toString());
                    localEditCallStore.setInputParams(QStrmap.toString());
                    localEditCallStore.setDCRParams(jsonMainArr.toString());
                    stkeditcallslocally.add(localEditCallStore);

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.DCRMain_Frame, new TodayCallListDetails());
                    transaction.commit();
                } else {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.DCRMain_Frame, new Doctor_list());
                    transaction.commit();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
                showAlert("Alert", "Cannot process your request..Try again..!");
            }
        } catch (Exception e) {
            try {
                Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception E1) {
                Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + E1.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

    }


    /**
     * Adds a row in the today-call layout, built from the form, to the JSON array text kept in
     * preferences. The existing array is written again element by element with the new object at
     * the end, so "[A]" becomes "[A,B]".
     */
    private void createtodaycalls(String stk, String chemists) {

        String currentString = "";

        JSONObject object = new JSONObject();

        try {
            Cursor cursor = SQLite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                int columnIndex1 = cursor.getColumnIndex("Log_Values");
                curval = cursor.getString(columnIndex1);
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + type);
            CustomerMeList = gson.fromJson(curval, type);

            object.put("Trans_SlNo", "");
            object.put("Trans_Detail_Slno", "");
            object.put("sf_code", CustomerMeList.get(0).getSFCode());
            object.put("Trans_Detail_Info_Type", "");
            object.put("Trans_Detail_Info_Code", Dcrdatas.stockid);
            object.put("POB", et_stockistpob.getText().toString());
            object.put("Worked_with_Code", getUserIds());
            object.put("Worked_with_Name", getUserNames());
            object.put("SDP", "");
            object.put("Activity_Remarks", et_remaks.getText().toString().replaceAll("'", ""));
            object.put("Division_Code", CustomerMeList.get(0).getDivisionCode());
            object.put("Visit_Type", "");
            object.put("Trans_Detail_Name", et_spindoc.getText().toString());
            object.put("SDP_Name", "");
            object.put("Additional_Prod_Code", "");
            object.put("Additional_Prod_Dtls", "");
            object.put("Additional_Gift_Code", "");
            object.put("Additional_Gift_Dtl", "");
            object.put("Session", "");
            JSONObject vstJsonOnj = new JSONObject();
            // The visit, arrival and DCR dates all use the edit-call date from preferences; only
            // ModTime is now.
            vstJsonOnj.put("date", Shared_Preference_Common.getEditCallSelectedDate(getActivity()));
            vstJsonOnj.put("timezone_type", "3");
            vstJsonOnj.put("timezone", "Asia/Kolkata");
            object.put("vstTime", vstJsonOnj);
            JSONObject vstJsonDccOnj = new JSONObject();
            vstJsonDccOnj.put("date", CurrentDate());
            vstJsonDccOnj.put("timezone_type", "3");
            vstJsonDccOnj.put("timezone", "Asia/Kolkata");
            object.put("ModTime", vstJsonDccOnj);
            object.put("Rx", Dcrdatas.DCRrx);
            // The static coordinates from the last save or fence check are written unchanged.
            object.put("lati", selLat);
            object.put("long", selLong);
            object.put("Entry_Mode", "");
            object.put("DataSF", CustomerMeList.get(0).getSFCode());
            object.put("GeoAddrs", "");
            JSONObject starttimedumdate = new JSONObject();
            starttimedumdate.put("date", Shared_Preference_Common.getEditCallSelectedDate(getActivity()));
            starttimedumdate.put("timezone_type", "3");
            starttimedumdate.put("timezone", "Asia/Kolkata");
            object.put("ATime", starttimedumdate);
            JSONObject dcrDtObject = new JSONObject();
            dcrDtObject.put("date", Shared_Preference_Common.getEditCallSelectedDate(getActivity()));
            dcrDtObject.put("timezone_type", "3");
            dcrDtObject.put("timezone", "Asia/Kolkata");
            object.put("DCRDt", dcrDtObject);


            // An empty stored value starts a new one-element array.
            String exDatas = Shared_Preference_Common.getDCRStkNewCallsData(getActivity());
            if (exDatas.equals("")) {
                currentString = "[" + object.toString() + "]";
                Shared_Preference_Common.putDCRStkNewCallsData(getActivity(), currentString, 1);
            } else {
                JSONArray jsonArray = new JSONArray(exDatas);
                if (jsonArray.length() > 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(j);
                        if (j == 0) {
                            currentString = jsonObj + ",";
                        } else {
                            currentString += jsonObj + ",";
                        }
                    }
                }
                String newArryVal = currentString + object;
                currentString = "[" + newArryVal + "]";
                Shared_Preference_Common.putDCRStkNewCallsData(getActivity(), currentString, 1);
            }

        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Current local time as "yyyy-MM-dd HH:mm:ss", formatted with the English locale so the digits
     * stay ASCII.
     */
    public String CurrentDate() {
        Calendar cal1 = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat strsplitdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String datte = strsplitdate.format((cal1.getTime()));
        return datte;
    }

    /**
     * Builds listItemjwnew from the joint-work master plus a last Independent row for the user. If
     * the text is not a JSON array, the old list is kept because the clear comes after the parse.
     */
    private void parseJsonDatajointworknew(String jsonDatajwtnew) {
        try {
            JSONArray arrayjwtnew = new JSONArray(jsonDatajwtnew);
            listItemjwnew.clear();
            Log.d("24", "4444");
            JSONObject json = new JSONObject();
            json.put("id", CustomerMeList.get(0).getSFCode());
            json.put("name", getResources().getString(R.string.independent));
            arrayjwtnew.put(json);
            for (int i = 0; i < arrayjwtnew.length(); i++) {
                JSONObject obj = arrayjwtnew.getJSONObject(i);
                String id = obj.optString("id");
                String name = obj.optString("name");
                Myjointworkclass mJob = new Myjointworkclass(id, name, false);
                listItemjwnew.add(mJob);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks before leaving without saving. Yes with Intent_value 1 sets it to 2 and opens the call
     * list. Mode 6/3 goes home. Other modes return to the today-call list. The last two clear
     * "jsondatakey", so unsaved dynamic activity does not carry over into the next call.
     */
    public void showalert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_plan, null);

        builder.setView(layout);

        final Button btn_pntyes = layout.findViewById(R.id.btn_tpyes);
        final Button btn_pntno = layout.findViewById(R.id.btn_tpno);
        final TextView text_entry = layout.findViewById(R.id.tv_textentry1);
        text_entry.setText("Are you sure you want clear and exit?");

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        btn_pntyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dcrdatas.hideKeyboard(getActivity());
                if (Dcrdatas.Intent_value == 1) {
                    Dcrdatas.Intent_value = 2;
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Call_list_activity()).commit();
                    alertDialog.cancel();

                } else {
                    if (tadidcall == 3 && missedcall == 6) {
                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(0, 0);
                        alertDialog.cancel();
                        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("jsondatakey", "");
                        editor.commit();

                    } else {
                        Dcrdatas.hideKeyboard(getActivity());
                        alertDialog.cancel();
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("jsondatakey", "");
                        editor.commit();
                    }
                }



            }
        });
        btn_pntno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();

            }
        });

        alertDialog.show();
    }

    /**
     * Asks the server for the division's dynamic activities. The card is shown when an active one
     * (Active_Flag "0") has "3" in its comma-separated Activity_For and the user's designation in
     * Activity_Desig. The "2" stored first remains when nothing matches, so later openings skip
     * the request.
     */
    public void dynamicactivity() {
        try {

            Shared_Preference_Common.putactivity_need(getActivity(), "2");
            SQLite db = new SQLite(getActivity());
            Cursor cursor = db.FetchLoginDetails();
            String val = null;
            if (cursor.moveToFirst()) {
                int columnIndex1 = cursor.getColumnIndex("Log_Values");
                val = cursor.getString(columnIndex1);
            }
            cursor.close();
            // Create a Gson object
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // Convert JSON string to a list of CustomerMe instances
            List<CustomerMe> customerMeList = gson.fromJson(val, type);
            Log.d("CustomerMeListDataSF11", customerMeList.get(0).getSFCode() + " " + customerMeList.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> params = new HashMap<String, String>();
            params.put("axn", "get/dynactivity");
            JSONObject reqData = new JSONObject();
            try {
                // A trailing comma is removed from the division code, so "12," is sent as "12".
                String replaceAll = customerMeList.get(0).getDivisionCode().replaceAll(",$", "");
                Log.d("testing", replaceAll);
                reqData.put("div", replaceAll);

                Log.d("doctor", reqData.toString());
                AppConfig.getInstance(getActivity());
                Call<JsonArray> repos = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), params, reqData.toString());
                Log.d("edit Request", params.toString() + reqData.toString());
                repos.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        // Only 200 and 201 are parsed; any other status leaves the card as it is.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("dynamicscreen", response.body().toString());
                            try {
                                JSONArray jsonArray = new JSONArray(response.body().toString());
                                actsno.clear();
                                actname.clear();
                                actfor.clear();
                                actdes.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String Activity_SLNo = obj.optString("Activity_SlNo");
                                    String Activity_Name = obj.optString("Activity_Name");
                                    String Activity_For = obj.optString("Activity_For");
                                    String Active_Flag = obj.optString("Active_Flag");
                                    String Activity_Desig = obj.optString("Activity_Desig");
                                    // Only activities with Active_Flag "0" are kept in the four
                                    // parallel lists.
                                    if (Active_Flag.equals("0")) {
                                        actsno.add(Activity_SLNo);
                                        actname.add(Activity_Name);
                                        actfor.add(Activity_For);
                                        actdes.add(Activity_Desig);

                                    }

                                }
                                if (actfor.size() > 0) {
                                    for (int i = 0; i < actfor.size(); i++) {
                                        String[] actandes = actfor.get(i).split(",");
                                        for (int k = 0; k < actandes.length; k++) {
                                            if (actandes[k].equals("3")) {
                                                String[] desname = actdes.get(i).split(",");
                                                for (int m = 0; m < desname.length; m++) {
                                                    // Designation names are compared without regard to
                                                    // case, and any one match on any activity is enough
                                                    // to show the card.
                                                    if(Shared_Preference_Common.getSp_DS_name(getActivity()).equalsIgnoreCase(desname[m])){
                                                        cardactivity.setVisibility(View.VISIBLE);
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
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    // Renames the captured images and uploads them one by one; once every upload has answered,
    // the stored call counts are updated and the user is taken to the next screen.
    private void tag_Image() {
        // The login record is parsed once for the whole batch; element 0 gives the SF code sent
        // with each file.
        SQLite sqLite = new SQLite(getActivity());
        Cursor cursor = sqLite.FetchLoginDetails();
        String jsonString = null;
        if (cursor.moveToFirst()) {
            jsonString = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        List<CustomerMe> myData;
        Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        myData = (List<CustomerMe>) gson.fromJson(jsonString, listType);
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // The uploads are sent at once. Each pass first renames the file in Pictures/SAN_Images
        // from its original name to the new name in rename, then sends it under the new name.
        for (int i = 0; i < uploadingfiles.size(); i++) {
            File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(), "SAN_Images");
            File from = new File(direct, uploadingfiles.get(i));
            imgfile = rename.get(i);
            from.renameTo(new File(direct, rename.get(i)));

            Log.d("CustomerMeListDataSF11", myData.get(0).getSFCode() + " " + myData.get(0).getDivisionCode());

            Shared_Preference_Common.getusernameFromSP(getActivity());
            String config_Url = Shared_Preference_Common.getconfig_url(getActivity()) + "/";

            // Each file gets its own Retrofit instance, built on the configured URL with a
            // trailing "/".
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(config_Url)
                    .client(APIClient.Get_Ok_Client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            APIInterface apiInterface = retrofit.create(APIInterface.class);
            Map<String, String> body = new HashMap<String, String>();

            body.put("axn", "fileAttachment");
            body.put("doctor_code", myData.get(0).getSFCode());
            body.put("sf_code", myData.get(0).getSFCode());
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(), "SAN_Images");

            File file1 = new File(folder.getAbsolutePath() + "/", imgfile);
            Log.d("stringnamess", String.valueOf(file1));

            RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file1);
            // The multipart part is named "imgfile" and carries the new file name.
            MultipartBody.Part filess = MultipartBody.Part.createFormData("imgfile", imgfile, requestFile);
            AppConfig.getInstance(getActivity());
            Call<ResponseBody> todayCallListCall = apiInterface.uploadFile(AppConfig.getBaseurl(), body, filess);
            Log.d("request", requestFile + "," + filess + "," + todayCallListCall);
            todayCallListCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                    // Only 200 and 201 are counted. The finish check runs after every reply, so
                    // the batch completes only when every file has succeeded.
                    if ((response.code() == 200) || (response.code() == 201)) {
                        upcount.add(response.code());
                        Log.d("todaycallList:Res", response.body().toString());

                        Log.d("sizeoff11", String.valueOf(upcount.size()));
                    } else {
                        Log.d("todaycall:Res", "1112222233333444");
                    }
                    if (uploadingfiles.size() == upcount.size()) {
                        mProgressDialog.dismiss();
                        // In mode 6/3, "countkey" holds two arrays, counts by CustType and by
                        // FWFlg. This call adds 1 to the CustType 3 count (4 becomes 5), copies
                        // CustType 1, 2 and 4 and the F, L and O counts, and writes both arrays
                        // back.
                        if (tadidcall == 3 && missedcall == 6) {
                                try {
                                    SharedPreferences sharedPrefer = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);

                                    String countkey = sharedPrefer.getString("countkey", "");
                                    //retrieving the values in json array
                                    JsonParser parser2 = new JsonParser();
                                    JsonArray gsonArr2 = parser2.parse(countkey).getAsJsonArray();
                                    //parsing the inner and outer values...
                                    JsonArray page2 = gsonArr2.get(0).getAsJsonArray();

                                    int d = 0, d1 = 0, m = 0, m1 = 0;

                                    for (int i = 0; i < page2.size(); i++) {
                                        JsonObject page = page2.get(i).getAsJsonObject();
                                        if (page.get("CustType").getAsInt() == 1) {
                                            d1 = page.get("Cnt").getAsInt();
                                        }
                                        if (page.get("CustType").getAsInt() == 2) {
                                            m = page.get("Cnt").getAsInt();
                                        }
                                        if (page.get("CustType").getAsInt() == 3) {
                                            d = page.get("Cnt").getAsInt();
                                        }
                                        if (page.get("CustType").getAsInt() == 4) {
                                            m1 = page.get("Cnt").getAsInt();
                                        }
                                    }
                                    // The stored CustType 3 count goes up by one for this call.
                                    d = d + 1;
                                    JsonArray page23 = gsonArr2.get(1).getAsJsonArray();
                                    int f = 0, l = 0, h = 0, o = 0;

                                    for (int i = 0; i < page23.size(); i++) {
                                        JsonObject page = page23.get(i).getAsJsonObject();
                                        if (page.get("FWFlg").getAsString().equalsIgnoreCase("F")) {
                                            f = page.get("Cnt").getAsInt();
                                        }
                                        if (page.get("FWFlg").getAsString().equalsIgnoreCase("L")) {
                                            l = page.get("Cnt").getAsInt();
                                        }
                                        if (page.get("FWFlg").getAsString().equalsIgnoreCase("H")) {
                                            h = page.get("Cnt").getAsInt();
                                        }
                                        if (page.get("FWFlg").getAsString().equalsIgnoreCase("O")) {
                                            o = page.get("Cnt").getAsInt();
                                        }

                                    }

                                    Log.d("Menu", "Mainmenu");
                                    JSONArray myEmptyArray = new JSONArray();
                                    JSONArray myEmptyArray1 = new JSONArray();
                                    JSONArray myEmptyArray2 = new JSONArray();
                                    JSONObject obj = new JSONObject();
                                    JSONObject obj2 = new JSONObject();
                                    JSONObject obj3 = new JSONObject();
                                    JSONObject obj1 = new JSONObject();
                                    JSONObject obj4 = new JSONObject();
                                    JSONObject obj5 = new JSONObject();
                                    JSONObject obj6 = new JSONObject();

                                    obj.put("SF_Code", myData.get(0).getSFCode());
                                    obj.put("CustType", "1");
                                    obj.put("Cnt", String.valueOf(d1));

                                    obj2.put("SF_Code", myData.get(0).getSFCode());
                                    obj2.put("CustType", "2");
                                    obj2.put("Cnt", String.valueOf(m));


                                    obj3.put("SF_Code", myData.get(0).getSFCode());
                                    obj3.put("CustType", "3");
                                    obj3.put("Cnt", String.valueOf(d));

                                    obj4.put("SF_Code", myData.get(0).getSFCode());
                                    obj4.put("CustType", "4");
                                    obj4.put("Cnt", String.valueOf(m1));

                                    myEmptyArray.put(obj);
                                    myEmptyArray.put(obj2);
                                    myEmptyArray.put(obj3);
                                    myEmptyArray.put(obj4);

                                    obj1.put("FWFlg", "F");
                                    obj1.put("Cnt", String.valueOf(f));

                                    obj5.put("FWFlg", "L");
                                    obj5.put("Cnt", String.valueOf(l));

                                    obj6.put("FWFlg", "O");
                                    obj6.put("Cnt", String.valueOf(o));

                                    myEmptyArray1.put(obj1);
                                    myEmptyArray1.put(obj5);
                                    myEmptyArray1.put(obj6);

                                    myEmptyArray2.put(myEmptyArray);
                                    myEmptyArray2.put(myEmptyArray1);
                                    Log.d("countread", myEmptyArray2.toString());

                                    SharedPreferences sharedPref1 = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPref1.edit();
                                    editor.putString("countkey", myEmptyArray2.toString());
                                    editor.commit();
                                }
                                catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(getActivity(), resources.getString(R.string.Stockist) + " " + resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
                                Intent i = new Intent(getActivity(), HomeActivity.class);
                                startActivity(i);
                                getActivity().overridePendingTransition(0, 0);
                            }else if(missedcall==3&&tadidcall==3) {

                            try {
                                SharedPreferences sharedPrefer = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);

                                String countkey = sharedPrefer.getString("countkey", "");
                                //retrieving the values in json array
                                JsonParser parser2 = new JsonParser();
                                JsonArray gsonArr2 = parser2.parse(countkey).getAsJsonArray();
                                //parsing the inner and outer values...
                                JsonArray page2 = gsonArr2.get(0).getAsJsonArray();

                                int d = 0, d1 = 0, m = 0, m1 = 0;

                                for (int i = 0; i < page2.size(); i++) {
                                    JsonObject page = page2.get(i).getAsJsonObject();
                                    if (page.get("CustType").getAsInt() == 1) {
                                        d1 = page.get("Cnt").getAsInt();
                                    }
                                    if (page.get("CustType").getAsInt() == 2) {
                                        m = page.get("Cnt").getAsInt();
                                    }
                                    if (page.get("CustType").getAsInt() == 3) {
                                        d = page.get("Cnt").getAsInt();
                                    }
                                    if (page.get("CustType").getAsInt() == 4) {
                                        m1 = page.get("Cnt").getAsInt();
                                    }
                                }
                                d = d + 1;
                                JsonArray page23 = gsonArr2.get(1).getAsJsonArray();
                                int f = 0, l = 0, h = 0, o = 0;

                                for (int i = 0; i < page23.size(); i++) {
                                    JsonObject page = page23.get(i).getAsJsonObject();
                                    if (page.get("FWFlg").getAsString().equalsIgnoreCase("F")) {
                                        f = page.get("Cnt").getAsInt();
                                    }
                                    if (page.get("FWFlg").getAsString().equalsIgnoreCase("L")) {
                                        l = page.get("Cnt").getAsInt();
                                    }
                                    if (page.get("FWFlg").getAsString().equalsIgnoreCase("H")) {
                                        h = page.get("Cnt").getAsInt();
                                    }
                                    if (page.get("FWFlg").getAsString().equalsIgnoreCase("O")) {
                                        o = page.get("Cnt").getAsInt();
                                    }

                                }

                                Log.d("Menu", "Mainmenu");
                                JSONArray myEmptyArray = new JSONArray();
                                JSONArray myEmptyArray1 = new JSONArray();
                                JSONArray myEmptyArray2 = new JSONArray();
                                JSONObject obj = new JSONObject();
                                JSONObject obj2 = new JSONObject();
                                JSONObject obj3 = new JSONObject();
                                JSONObject obj1 = new JSONObject();
                                JSONObject obj4 = new JSONObject();
                                JSONObject obj5 = new JSONObject();
                                JSONObject obj6 = new JSONObject();

                                obj.put("SF_Code", myData.get(0).getSFCode());
                                obj.put("CustType", "1");
                                obj.put("Cnt", String.valueOf(d1));

                                obj2.put("SF_Code", myData.get(0).getSFCode());
                                obj2.put("CustType", "2");
                                obj2.put("Cnt", String.valueOf(m));


                                obj3.put("SF_Code", myData.get(0).getSFCode());
                                obj3.put("CustType", "3");
                                obj3.put("Cnt", String.valueOf(d));

                                obj4.put("SF_Code", myData.get(0).getSFCode());
                                obj4.put("CustType", "4");
                                obj4.put("Cnt", String.valueOf(m1));

                                myEmptyArray.put(obj);
                                myEmptyArray.put(obj2);
                                myEmptyArray.put(obj3);
                                myEmptyArray.put(obj4);

                                obj1.put("FWFlg", "F");
                                obj1.put("Cnt", String.valueOf(f));

                                obj5.put("FWFlg", "L");
                                obj5.put("Cnt", String.valueOf(l));

                                obj6.put("FWFlg", "O");
                                obj6.put("Cnt", String.valueOf(o));

                                myEmptyArray1.put(obj1);
                                myEmptyArray1.put(obj5);
                                myEmptyArray1.put(obj6);

                                myEmptyArray2.put(myEmptyArray);
                                myEmptyArray2.put(myEmptyArray1);
                                Log.d("countread", myEmptyArray2.toString());

                                SharedPreferences sharedPref1 = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPref1.edit();
                                editor.putString("countkey", myEmptyArray2.toString());
                                editor.commit();
                            }
                            catch (JSONException e){
                                e.printStackTrace();
                            }
                            Toast.makeText(getActivity(), resources.getString(R.string.Stockist) + " " + resources.getString(R.string.call_add_success),Toast.LENGTH_SHORT).show();
                            Intent i=new Intent(getActivity(), HomeActivity.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(0,0);
                        }else {

                            Dcrdatas.hideKeyboard(getActivity());
                            Toast.makeText(getActivity(), resources.getString(R.string.Stockist) + " " + resources.getString(R.string.call_upd_success), Toast.LENGTH_SHORT).show();
                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();

                        }
                    }
                }
                // A failed upload closes the progress dialog; nothing else happens.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    Log.d("todaycall:Failure", t.toString());
                }
            });

        }
    }


    /**
     * After SPLASH_TIME_OUT ms, reads the stored coordinates and rebuilds the stockist list from
     * strdoc. A "0.0" or empty coordinate also warns that the location is awaited when both the
     * geo check and stockist geofencing require it. With check "1" it closes the open picker and
     * opens a new one.
     */
    public void Locationstatus(final String check) {
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(resources.getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // The progress dialog covers the wait and is closed as soon as the delayed work begins.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
                sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String latitude = sharedpreferences.getString("latitudekey", "");
                String longitude = sharedpreferences.getString("longitudekey", "");
                Log.d("lomhh", latitude + "--" + longitude);
                if (latitude.equals("0.0") || longitude.equals("0.0")) {
                    Log.d("lomhh1", latitude + "--" + longitude);
                    if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
                        Log.d("strchemist", strdoc);
                        parseJsonDatastockist(strdoc);
                    } else {
                        stockistnamelist.add("");
                        stockistnamelistid.add("");
                        stockisttownname.add("");
                    }

                    // Warn that the location is still pending when geofencing is enforced for stockists
                    if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0") && Shared_Preference_Common.getgeofencingstockFromSP(getActivity()).equalsIgnoreCase("1")) {
                        Toast.makeText(getActivity(), resources.getString(R.string.loction_waiting), Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (latitude.equals("") || longitude.equals("")) {
                        Log.d("lomhh2", latitude + "--" + longitude);
                        if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
                            Log.d("strchemist", strdoc);
                            parseJsonDatastockist(strdoc);
                        } else {
                            stockistnamelist.add("");
                            stockistnamelistid.add("");
                            stockisttownname.add("");
                        }
                        if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0") && Shared_Preference_Common.getgeofencingstockFromSP(getActivity()).equalsIgnoreCase("1")) {
                            Toast.makeText(getActivity(), resources.getString(R.string.loction_waiting), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
                            Log.d("strchemist", strdoc);
                            parseJsonDatastockist(strdoc);
                        } else {
                            stockistnamelist.add("");
                            stockistnamelistid.add("");
                            stockisttownname.add("");
                        }
                        Log.d("lomhh2", latitude + "--" + longitude);
                    }
                }
                // alertDialog is the picker created by showalertstock, so it is closed before the
                // new picker shows the rebuilt list.
                if (check.equalsIgnoreCase("1")) {
                    alertDialog.cancel();
                    showalertstock();
                }

            }
        }, SPLASH_TIME_OUT);
    }

    private void checkConnection() {

        if (Build.VERSION.SDK_INT >= 26) {
            Intent startIntent = new Intent(getActivity(), GPS_foreground.class);
            getActivity().startService(startIntent);
        } else {
            Intent serviceIntent = new Intent(getActivity(), GPS_foreground.class);
            getActivity().startService(serviceIntent);
        }

    }

    /**
     * Fetches this call's saved dynamic activity from "vwedit_activity", keyed by the two
     * transaction ids, and passes the reply to parsedataactivity, which stores it for submit and
     * back.
     */
    public void todaycallactivitydetails(String editpos, String docdate) {

        try {
            SQLite dbhelper = new SQLite(getActivity());

            Cursor cursor = dbhelper.FetchLoginDetails();
            String jsonString = null;
            if (cursor.moveToFirst()) {
                jsonString = cursor.getString(cursor.getColumnIndex("Log_Values"));

            }
            cursor.close();
            java.lang.reflect.Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeListDataSF = new Gson().fromJson(jsonString, listType);
            Date currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            df.format(currentTime);

            Log.d("CustomerMeListDataSF11", CustomerMeListDataSF.get(0).getSFCode() + " " + CustomerMeListDataSF.get(0).getDivisionCode());

            APIInterface apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> post = new HashMap<>();
            post.put("axn", "table/list");
            post.put("sfCode", CustomerMeListDataSF.get(0).getSFCode());
            post.put("arc", editpos);
            post.put("arc_dt", docdate);
            JSONObject object = new JSONObject();

            try {
                object.put("tableName", "vwedit_activity");
                Log.d("doctor1", post.toString());
                Log.d("doctor", object.toString());
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(resources.getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                AppConfig.getInstance(getActivity());
                Call<JsonArray> call = apiService.getDataAsJArray(AppConfig.getBaseurl(), post, object.toString());

                Log.d("Request", post + CustomerMeListDataSF.get(0).getDivisionCode() + "MR0417MR0417mu2");
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("activity_url:Code", response.code() + " - " + response.toString());
                        // Only 200 and 201 are parsed; other replies are logged and the stored
                        // activities stay as they are.
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("activity_values:Res", response.body().toString());
                            String values = response.body().toString();
                            parsedataactivity(values);
                        } else {
                            Log.d("activitycall:Res", "1112222233333444");
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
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
     * Stores Activity_data, Main_id and Group_id from each row in three lists at the same index,
     * then converts them in subeditdata. A row missing any of the keys read here throws and ends
     * the parse without converting.
     */
    public void parsedataactivity(String jsondata) {
        editactivity.clear();
        editctrlid.clear();
        editcrtnlname.clear();
        editcrtncode.clear();
        editcrtnid.clear();
        mainid.clear();
        groupid.clear();
        try {
            JSONArray jsonArray = new JSONArray(jsondata);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject responeobject = jsonArray.getJSONObject(i);

                String Main_id = responeobject.getString("Main_id");
                String Main_Name = responeobject.getString("Main_Name");
                String Dcr_date = responeobject.getString("DCR_Date");
                String Group_id = responeobject.getString("Group_id");
                String Sf_code = responeobject.getString("Sf_code");
                String Activity_data = responeobject.getString("Activity_data");
                Log.d("arrayactdata", Activity_data);
                editactivity.add(Activity_data);

                mainid.add(Main_id);
                groupid.add(Group_id);

            }
            subeditdata();

        } catch (JSONException e) {
            e.printStackTrace();

        }

    }

    /**
     * Turns each activity's controls into the per-control objects the save expects, wraps each
     * activity as {"val":[...]}, and writes them "~"-joined to "jsondatakey". Times are now; the
     * name comes from DCRCustName, the code from docid, and type is always "3".
     */
    public void subeditdata() {
        jsondata.clear();
        Date currentTime = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String dateact = df.format(currentTime);
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String datedcr = df1.format(currentTime) + " 00:00:00";
        Log.d("acrdate", dateact);
        Log.d("dcrdate", datedcr);
        SQLite dbhelper = new SQLite(getActivity());
        Cursor cursor1 = dbhelper.FetchLoginDetails();

        String jsonString = null;
        if (cursor1.moveToFirst()) {
            jsonString = cursor1.getString(cursor1.getColumnIndex("Log_Values"));

        }
        cursor1.close();
        java.lang.reflect.Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeListDataSF = new Gson().fromJson(jsonString, listType);
        JSONObject responseObjecttown = new JSONObject();
        JSONObject deviobj = new JSONObject();
        dynamicscreendata.clear();

        try {
            Log.d("logsize", String.valueOf(editctrlid.size()));
            for (int k = 0; k < mainid.size(); k++) {
                JSONArray valarray = new JSONArray();
                // Each activity's Activity_data is itself a JSON array with one object per
                // control.
                JSONArray jsonArray1 = new JSONArray(editactivity.get(k));
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jsonObject = jsonArray1.getJSONObject(i);

                    String Sf_code = jsonObject.getString("Sf_Code");
                    String Ctrl_id = jsonObject.getString("Ctrl_id");
                    String Creation_id = jsonObject.getString("Creation_id");
                    String Creation_Code = jsonObject.getString("Creation_Code");
                    String Creation_Name = jsonObject.getString("Creation_Name");
                    // Controls 14 and 16 are not sent
                    if (Ctrl_id.equals("14") || Ctrl_id.equals("16")) {
                        continue;
                    }

                    String WT = "0";
                    String Pl = "0";
                    String lat = "";
                    String lng = "";
                    String DCR_Cus_Name = Dcrdatas.DCRCustName;
                    String docode = Dcrdatas.docid;
                    String DataSF = CustomerMeListDataSF.get(0).getSFCode();


                    // The same object is reused for every control, but its text is copied into
                    // jsondata right after it is filled, so each stored entry keeps its own
                    // values.
                    responseObjecttown.put("SF", CustomerMeListDataSF.get(0).getSFCode());
                    // A trailing comma is removed from the division code.
                    responseObjecttown.put("div", CustomerMeListDataSF.get(0).getDivisionCode().replaceAll(",$", ""));
                    responseObjecttown.put("act_date", dateact);
                    responseObjecttown.put("dcr_date", datedcr);
                    responseObjecttown.put("update_time", dateact);
                    responseObjecttown.put("slno", mainid.get(k));
                    responseObjecttown.put("ctrl_id", Ctrl_id);
                    responseObjecttown.put("creat_id", Creation_id);
                    responseObjecttown.put("group_creat_id", groupid.get(k));
                    responseObjecttown.put("WT", WT);
                    responseObjecttown.put("Pl", Pl);
                    responseObjecttown.put("lat", lat);
                    responseObjecttown.put("lng", lng);
                    responseObjecttown.put("cusname", DCR_Cus_Name);

                    responseObjecttown.put("cus_code", docode);
                    responseObjecttown.put("DataSF", DataSF);
                    responseObjecttown.put("type", "3");
                    // Date and time controls holding their placeholder text are sent empty
                    if (Ctrl_id.equals("1")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("0")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);

                    } else if (Ctrl_id.equals("2")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("3")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("4")) {
                        // Placeholder text such as "Select Date" means no date was picked, so the
                        // value and code are sent empty.
                        if (Creation_Name.equals("Select Date")) {
                            responseObjecttown.put("values", "");
                            responseObjecttown.put("codes", "");
                        } else {
                            responseObjecttown.put("values", Creation_Name);
                            responseObjecttown.put("codes", Creation_Code);
                        }
                    } else if (Ctrl_id.equals("5")) {
                        if (Creation_Name.equals("Select From Date")) {
                            responseObjecttown.put("values", "");
                            responseObjecttown.put("codes", "");
                        } else {
                            responseObjecttown.put("values", Creation_Name);
                            responseObjecttown.put("codes", Creation_Code);
                        }
                    } else if (Ctrl_id.equals("6")) {
                        if (Creation_Name.equals("Select Time")) {
                            responseObjecttown.put("values", "");
                            responseObjecttown.put("codes", "");
                        } else {
                            responseObjecttown.put("values", Creation_Name);
                            responseObjecttown.put("codes", Creation_Code);
                        }
                    } else if (Ctrl_id.equals("7")) {
                        if (Creation_Name.equals("Select From Time")) {
                            responseObjecttown.put("values", "");
                            responseObjecttown.put("codes", "");
                        } else {
                            responseObjecttown.put("values", Creation_Name);
                            responseObjecttown.put("codes", Creation_Code);
                        }
                    } else if (Ctrl_id.equals("11")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("8")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("9")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("10")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("12")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("13")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("17")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    } else if (Ctrl_id.equals("18")) {
                        responseObjecttown.put("values", Creation_Name);
                        responseObjecttown.put("codes", Creation_Code);
                    }

                    Log.d("editJsondata", responseObjecttown.toString());

                    jsondata.add(responseObjecttown.toString());


                }

                // The copied control texts are parsed back into objects for this activity's "val"
                // array.
                for (int i = 0; i < this.jsondata.size(); i++) {
                    try {
                        valarray.put(new JSONObject(this.jsondata.get(i)));
                        Log.d("Json_data11", this.jsondata.get(i));
                    } catch (JSONException e) {
                        Log.d("Error", e.toString());
                    }
                }
                deviobj.put("val", valarray);
                Log.d("Json_data", deviobj.toString());
                // The wrapper's text is stored for this activity before the next activity
                // overwrites "val".
                dynamicscreendata.add(deviobj.toString());
                jsondata.clear();
            }
            // Activities are stored as one '~'-separated string
            for (int i = 0; i < dynamicscreendata.size(); i++) {
                storingdata = storingdata + dynamicscreendata.get(i) + "~";
            }

            sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("jsondatakey", storingdata);
            editor.commit();
            Log.d("jsondatasize", storingdata);
            // The badge counts the activities: the trailing "~" is removed and the text split, so
            // "A~B~" shows 2.
            if (!storingdata.equals("")) {
                storingdata = storingdata.replaceAll("~$", "");
                Log.d("check_me_plzzzzzz", storingdata);
                String value[] = storingdata.split("~");
                Log.d("actlength", String.valueOf(value.length));
                if (value.length > 1) {
                    tv_activitycount.setText(String.valueOf(value.length));
                } else if (value.length == 1) {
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
     * Updates the activity badge from "jsondatakey": the trailing "~" is removed and the rest
     * split on "~", so two stored activities show 2. An empty value leaves the badge unchanged;
     * val only appears in the log.
     */
    public void actcount(String val) {
        Log.d("check_val", val);
        String jsondataya = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE)
                .getString("jsondatakey", "");
        Log.d("check_me_plz", jsondataya);
        if (!jsondataya.equals("")) {
            String check_me_plz = jsondataya.replaceAll("~$", "");
            Log.d("check_me_plzzzzzz", check_me_plz);
            String value[] = check_me_plz.split("~");

            for (int i = 0; i < value.length; i++) {
                Log.d("check_me_value", value[i]);

            }

            Log.d("actlength", String.valueOf(value.length));
            if (value.length > 1) {
                tv_activitycount.setText(String.valueOf(value.length));
            } else if (value.length == 1) {
                tv_activitycount.setText("1");
            } else {
                tv_activitycount.setText("0");
            }
        } else {
            Log.d("check_me_plz", "123456789");
        }
    }

    /**
     * Sorts in place by name, ignoring case. A row without "name" compares as equal to any other.
     */
    public void sortlist(ArrayList<JSONObject> values) {
        Collections.sort(values, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                try {
                    return a.getString("name").toLowerCase().compareTo(b.getString("name").toLowerCase());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
    }

    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }
}
