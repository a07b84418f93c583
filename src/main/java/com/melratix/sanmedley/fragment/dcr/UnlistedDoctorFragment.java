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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.melratix.sanmedley.adapter.ExpandableListAdapterundoc;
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
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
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
import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicunlisteddoctor;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.dcraddoption.AddUnlistedDoctorActivity;
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.OnClassItemunlistdocCheckListener;
import java.lang.reflect.Type;
import org.json.JSONException;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import com.google.gson.JsonArray;
import com.melratix.sanmedley.modelclass.Commonclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.AppConfig;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.Manifest;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import androidx.constraintlayout.motion.widget.Debug;
import androidx.core.app.ActivityCompat;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.melratix.sanmedley.listener.LocationEvents;
import com.melratix.sanmedley.location.LocationFinder;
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
import android.widget.ListView;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.google.gson.JsonObject;
import pl.droidsonroids.gif.GifImageView;
import com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity.Call_list_activity;
import com.melratix.sanmedley.fragment.missed.Doctor_list;
import com.melratix.sanmedley.modelclass.Missedcallsaveclass;
import static com.melratix.sanmedley.activity.HomeActivity.listedproduct;
import static com.melratix.sanmedley.activity.HomeActivity.listinput;
import static com.melratix.sanmedley.activity.HomeActivity.missedunldoclist;
import static com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity.imglist;
import static com.melratix.sanmedley.common.Dcrdatas.DCRCustName;
import static com.melratix.sanmedley.common.Dcrdatas.DCRFeedback;
import static com.melratix.sanmedley.common.Dcrdatas.DCRFeedbackid;
import static com.melratix.sanmedley.common.Dcrdatas.DCRTransid;
import static com.melratix.sanmedley.common.Dcrdatas.DCRTransids;
import static com.melratix.sanmedley.common.Dcrdatas.DCRUnListName;
import static com.melratix.sanmedley.common.Dcrdatas.DCRrx;
import static com.melratix.sanmedley.common.Dcrdatas.Intent_value;
import static com.melratix.sanmedley.common.Dcrdatas.dcr_latitude;
import static com.melratix.sanmedley.common.Dcrdatas.dcr_longitute;
import static com.melratix.sanmedley.common.Dcrdatas.doc_missed_name;
import static com.melratix.sanmedley.common.Dcrdatas.missed_custid;
import static com.melratix.sanmedley.common.Dcrdatas.missed_hqid;
import static com.melratix.sanmedley.common.Dcrdatas.missed_worktype;
import static com.melratix.sanmedley.common.Dcrdatas.missedheadid;
import static com.melratix.sanmedley.common.Dcrdatas.str_DCR_Edit_Call_Flag;
import static com.melratix.sanmedley.common.Dcrdatas.str_DCR_Flag;
import static com.melratix.sanmedley.common.Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag;
import static com.melratix.sanmedley.common.Dcrdatas.str_DCR_Input_Edit_Flag;
import static com.melratix.sanmedley.common.Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag;
import static com.melratix.sanmedley.common.Dcrdatas.str_DCR_Product_Edit_Flag;
import static com.melratix.sanmedley.common.Dcrdatas.str_clusterid;
import static com.melratix.sanmedley.common.Dcrdatas.str_clustersname;
import static com.melratix.sanmedley.common.Dcrdatas.str_worktypeid;
import static com.melratix.sanmedley.common.Dcrdatas.unlistdocid;
import android.os.Environment;
import com.google.gson.JsonParser;
import java.io.File;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import android.os.Build;
import com.melratix.sanmedley.activity.livetracking_closed.GPS_foreground;
import java.util.Collections;
import java.util.Comparator;

/**
 * Screen for recording a visit to an unlisted doctor in the daily call report. Its state lives in
 * static fields of Dcrdatas, HomeActivity, TodayCallListDetails and the product and input
 * fragments, so it survives switching to those screens and back. onCreateView both builds the view
 * and restores that state.
 * Filters the unlisted-doctor list for a DCR entry by town, cluster or geofence distance. It also
 * gets the device location before moving on through back() or submit().
 * Screen for checking in and out of an unlisted doctor visit. Both actions post a single
 * "dcr/save" request with type 4. The visit state is kept in the "mypref" preferences:
 * checkin_status is "4" while checked in and "5" once checked out.
 * Fragment for recording a call on an unlisted doctor. back() builds the dcr/save payload and
 * queues it in missedunldoclist.
 * This fragment backs the unlisted-doctor call entry. It uploads captured images and then updates
 * the stored call counts.
 */
public class UnlistedDoctorFragment extends Fragment implements View.OnClickListener {

    View v;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL = 1;
    private static int SPLASH_TIME_OUT = 500;
    /**
     * Static, so the last captured coordinates are shared by every instance of this fragment and
     * outlive it.
     * Static, so the last coordinates are shared by every instance and carry over between submits.
     * These fields are static, so all instances share them and they keep their values between
     * calls. If geocoding throws, addressText still holds the address from the previous check-in
     * or check-out.
     * Static, so the last captured coordinates carry over between saves and instances.
     */
    static String selLat="",selLong="",addressText="";
    String str_sfcode="",strcode="";
    /**
     * These lists are static, so every instance of this fragment shares them and they outlive any
     * one fragment.
     * Static, so the joint-work list and the selected count are shared by all instances and survive
     * recreation of the fragment.
     */
    public static ArrayList<Myjointworkclass> listjointworkundoc=new ArrayList<>();
    public static ArrayList<ArrayList<EventCaptureModel>> Commmonlisteventundoc = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list=new ArrayList<>();
    String tablename="",KeyName="",ah="";
    int TPFLAG=1;
    int sync_count=0;
    int mBatteryPercent=0;
    int missedcall;
    Tooltip mTooltip;
    BlockedCharacters1 mBlock_1;
    /**
     * Assigns mBlock_1 and copies its BlockedValue in one step. The filter below reads this string
     * each time it runs.
     */
    public String blockCharacterSet_1 = (mBlock_1 = BlockedCharacters1.BLOCKED_CHARACTERS_1).BlockedValue;
    /**
     * Returning "" drops the typed text, and returning null keeps it unchanged. The test is
     * whether the whole inserted text appears in the blocked set as one substring, so a single
     * typed character is checked by itself. Pasted text is dropped only if the full pasted string
     * occurs in the set.
     * Null input passes unchanged. The whole src is tested against blockCharacterSet_1, not the
     * start..end slice. On a hit the insertion is replaced by nothing; returning null keeps it as
     * typed.
     */
    private InputFilter filter_1 = (source, start, end, dest, dstart, dend) -> {
        if (source != null && blockCharacterSet_1.contains("" + String.valueOf(source))) {
            return "";
        }
        return null;
    };
    BlockedCharacters2 mBlock_2;
    public String blockCharacterSet_2 = (mBlock_2 = BlockedCharacters2.BLOCKED_CHARACTERS_2).BlockedValue;
    /**
     * Works like filter_1, but checks against the second blocked set.
     * Same rule as filter_1, using blockCharacterSet_2, for the joint-work text.
     */
    private InputFilter filter_2=(source, start, end, dest, dstart, dend) -> {
        if (source != null && blockCharacterSet_2.contains("" + String.valueOf(source))) {
            return "";
        }
        return null;
    };
    FrameLayout inputframe,productframe;
    EditText et_remaks;
    Button save;
    ImageView iv_input,img_spin_session,iv_arrow,iv_back,dcr_refresh,iv_currentloc,iv_product,iv_event;
    RelativeLayout rl_input,rl_event,rl_pro,rl_submit;
    TextView undoc_title,nwundoc,cap_pob;
    ProgressBar progressBar;
    LinearLayout tv_temp,ll_tool,lladdnewtag_undoc;
    CardView cardhdq,cardfeedback,cardactivity,cardpob,cardinput,cardproduct,cardevent,cardjointwork,card_session,card_unlisted_jntwrk;
    TextView undoccap,tv_procount,tv_pro,tv_inputcount,tv_input,tv_activitycount;
    EditText et_spindoc,et_spinhq,et_spinfeed,et_docpob,et_unlisted_jntwrk,show_session;
    FencingDataClass fencingDataClass;
    ArrayList<String> arr1=new ArrayList<>();
    cuslistadapter cuslistadapter;
    SQLite SQLite;
    ArrayList<DCR_InputModel> iList=new ArrayList<>();
    String clusterid,clustername,worktypeid,worktypeflag,worktype,Dy_remark,Hq_value,Wk_value,Cl_value;
    List<CustomerMe> CustomerMeList;
    APIInterface apiService;
    Resources resources;
    ArrayAdapter<String> adapter;
    double latitude, longitude;
    String curval=null,selectedSession="",storingdata = "",mAddress="";
    public  static final String MyPREFERENCES = "mypref" ,checkin_status = "checkin_status",in_time="in_time",jsondatakey="jsondatakey",suborid ="subordinate",
            lati="latitudekey", longi="longitudekey",cust_name="cust_name",cust_id="cust_id";
    String[] splittedcode, splittedname;
    int tadidcall;
    ArrayList<String> uldoc_list=new ArrayList<>(),uldoc_listid=new ArrayList<>(),uldoc_listsplit=new ArrayList<>();
    AlertDialog alertDialog;
    ArrayList<JSONObject> uldoc_listnew=new ArrayList<>(),uldoc_listnewALL=new ArrayList<>();
    Map<String, ArrayList<Myjointworkclass>> mapStandardsAndGroups;
    SharedPreferences sharedpreferences;
    ArrayList<Myjointworkclass> listClassGroupsCollection;
    public ArrayList<Myjointworkclass> listItem=new ArrayList<>();
    ExpandableListView expListView;
    ExpandableListAdapterundoc expListAdapter;
    ArrayList<String> listHeaderParent=new ArrayList<>();
    ArrayList<String> feedbackreportlist=new ArrayList<>(),feedbackreportlistid=new ArrayList<>(),feedbacktemplist=new ArrayList<>();

    ArrayList<String> actsno=new ArrayList<>(),actname=new ArrayList<>(),actfor=new ArrayList<>(),actdes=new ArrayList<>();
    Dcrdatas dcrdatas=Dcrdatas.getInstance();
    String strdoc="",strhdq="";
    ArrayList<String> arr2=new ArrayList<>();
    ArrayList<DCR_ProductListModel> pList=new ArrayList<>();
    Context Context;
    ArrayList<String>clustcode=new ArrayList<>(),towncode=new ArrayList<>();
    String strtowncode="";
    public ArrayList<Myjointworkclass> listItemjwnew=new ArrayList<>();
    String imgfile="";
    /**
     * Parallel to rename: entry i here is the original value and rename's entry i is its upload
     * name. Both only grow inside submit().
     * back() appends to this list and to rename in step: index i of rename is the new name of the
     * file at index i here.
     * These are file names inside Pictures/SAN_Images, captured before upload.
     */
    ArrayList<String>uploadingfiles=new ArrayList<>();
    /**
     * Upload names built in submit(), index-aligned with uploadingfiles.
     * These are the target names for the files in uploadingfiles, at the same index.
     */
    ArrayList<String>rename=new ArrayList<>();
    /**
     * This list collects the status code of each successful upload.
     */
    ArrayList<Integer> upcount=new ArrayList<>();
    String filename="";
    ArrayList<String> hq_list1=new ArrayList<>(),hq_list1id=new ArrayList<>();
    /**
     * Static, so it is shared across instances. back() appends one entry per saved call when the
     * new-or-edit flag is not 0.
     */
    public static ArrayList<EditCallDetails> undoceditcallslocally= new ArrayList<>();
    ArrayList<String>editctrlid=new ArrayList<>(),editactivity=new ArrayList<>(),editcrtnlname=new ArrayList<>(),editcrtncode=new ArrayList<>(),editcrtnid=new ArrayList<>(),mainid =new ArrayList<>(),groupid =new ArrayList<>(),jsondata=new ArrayList<>(),dynamicscreendata=new ArrayList<>();
    Location mlocation = null;
    int PERMISSION_ALL = 1;
    /**
     * The fixed session choices. The dialog shows "name" and stores "code", so picking the second
     * entry shows "Evening" and sets selectedSession to "E".
     * Fixed session options: id "1" is Morning with code "M", id "2" is Evening with code "E". The
     * missed-call restore compares the saved session against these M/E codes.
     */
    String SessionDataList = "[{\"id\": \"1\",\"name\":\"Morning\",\"code\":\"M\"}," +
            "{\"id\": \"2\",\"name\":\"Evening\",\"code\":\"E\"}]";

    ArrayList<JSONObject> SessionArrayList = new ArrayList<>();
    /**
     * The list is cleared first so repeated calls do not add the sessions twice. If the JSON is
     * malformed, the entries parsed before the failure stay in the list.
     */
    private void ParseJsonSession(String jsonString) {
        SessionArrayList.clear();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject item = jsonArray.getJSONObject(index);
                SessionArrayList.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a single-choice dialog over SessionArrayList. That list must already be filled by
     * ParseJsonSession, or the dialog shows no rows.
     */
    public void ShowSession() {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            View dialogView = getLayoutInflater().inflate(R.layout.singleselectionlist, null);
            dialogBuilder.setView(dialogView);
            RecyclerView rv_list_mul = dialogView.findViewById(R.id.dailogrv_list_mul);
            SingleOptionSelector singgleselector = new SingleOptionSelector(getActivity(), SessionArrayList);
            dialogBuilder.setNegativeButton(getResources().getString(R.string.done), (dialog, whichButton) -> {
                try {
                    // Dcrdatas.singleOptionselect is used as an index into SessionArrayList. If it
                    // is out of range or an entry has no "name" or "code", the exception is logged
                    // and the previous session stays selected. The dialog is still dismissed.
                    JSONObject item = SessionArrayList.get(Dcrdatas.singleOptionselect);
                    show_session.setText(item.getString("name"));
                    selectedSession = item.getString("code");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            });
            rv_list_mul.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_list_mul.setItemAnimator(new DefaultItemAnimator());
            rv_list_mul.setAdapter(singgleselector);
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Count of joint-work picks. It is static, so every instance shares it and it survives view
     * recreation. Submit requires it above 0 when joint work is mandatory.
     * Number of selected joint-work entries. The back-button check and getUserIds/getUserNames
     * treat 0 as nothing selected.
     */
    public static int i_count_undoc=0;
    @Override
    public void onResume() {
        super.onResume();

        // Location is enabled and read only when the geo-check preference is "0". The read happens
        // only if fine location permission is granted. This runs on every resume, so the check
        // repeats when the user returns from settings.
        if(Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")){
            enableGPS();
            if (isFineLocationPermissionGranted()){
                Dcrdatas.getlocation_status(getActivity());

            }
        }

        // If either automatic time or automatic time zone is off, the user is sent to the warning
        // screen.
        if(!isTimeAutomatic(getActivity()) || !isTimeZoneAutomatic(getActivity())){
            Intent intent = new Intent(getActivity(), Mock_locationActivity.class);
            intent.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
            startActivity(intent);
        }
        actcount("1");
        // Unlisted data is loaded only when the flag equals "1", ignoring case.
        if (Dcrdatas.ADD_unlist.equalsIgnoreCase("1")) {
            unlisted_data();
        }
    }
    /**
     * A missing setting defaults to 0 and counts as off. Only the value 1 returns true.
     */
    public static boolean isTimeAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }
    public boolean isTimeZoneAutomatic(Context c){
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Adds a fixed entry so the saved state bundle always holds at least one key.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }



























        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            v = inflater.inflate(R.layout.activity_dcrunlisted, container, false);
            // Pan mode is set on the host activity's window, so it stays in effect for whatever
            // that window shows next.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            ll_tool = (LinearLayout) v.findViewById(R.id.toolbarheadundcr);

            // The language comes from the "Preference" prefs, and an empty value falls back to
            // "en". Strings read through `resources` follow the chosen locale. Calls to
            // getResources() use the activity's own configuration.
            SharedPreferences sh_Pref = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
            String language = sh_Pref.getString("language_string","");
            if(!language.equals(""))
            {
                Log.d("conflang",language);
                selected(language);
                Context = LocaleHelper.setLocale(getActivity(), language);
                resources = Context.getResources();
            }
            else
            {
                Log.d("conflang","1231213");
                selected("en");
                Context = LocaleHelper.setLocale(getActivity(), "en");
                resources = Context.getResources();
            }

            productframe = (FrameLayout) v.findViewById(R.id.productlistdcr);
            inputframe = (FrameLayout) v.findViewById(R.id.inputlistdcr);

            expListView = (ExpandableListView) v.findViewById(R.id.lvExpdocundoc);
            tv_temp = (LinearLayout) v.findViewById(R.id.tvtempundoc);

            et_docpob = (EditText) v.findViewById(R.id.et_doc_pobundoc);
            et_remaks = (EditText) v.findViewById(R.id.et_doc_feedback1undoc);

            et_spindoc = (EditText) v.findViewById(R.id.showundoc);
            et_spinfeed = (EditText) v.findViewById(R.id.showfeedundoc);

            SQLite = new SQLite(getActivity());

            rl_pro = (RelativeLayout) v.findViewById(R.id.ll_productundoc);
            rl_input = (RelativeLayout) v.findViewById(R.id.ll_inundoc);
            iv_arrow = (ImageView) v.findViewById(R.id.unlist_arrow);
            rl_event = (RelativeLayout) v.findViewById(R.id.ll_docevent);


            rl_submit = (RelativeLayout) v.findViewById(R.id.linear_unli_bottomundoc);

            tv_procount = (TextView) v.findViewById(R.id.procountunlist);
            tv_inputcount = (TextView) v.findViewById(R.id.inputcountunlist);
            tv_activitycount = (TextView) v.findViewById(R.id.objcountdcr);

            cardpob = (CardView) v.findViewById(R.id.cardundocpob);
            cardjointwork = (CardView) v.findViewById(R.id.cardundocjw);

            cardproduct = (CardView) v.findViewById(R.id.cardproundoc);
            cardinput = (CardView) v.findViewById(R.id.cardinputundoc);
            cardfeedback = (CardView) v.findViewById(R.id.cardundocfeedback);
            tv_pro = (TextView) v.findViewById(R.id.tv_prounld);
            tv_input = (TextView) v.findViewById(R.id.tv_inputunld);
            cardactivity = (CardView) v.findViewById(R.id.cardtre);

            lladdnewtag_undoc = (LinearLayout) v.findViewById(R.id.addnewtag_undoc);
            dcr_refresh = (ImageView) v.findViewById(R.id.dcr_refresh);

            cardhdq = (CardView) v.findViewById(R.id.cardhq);
            cardevent = (CardView) v.findViewById(R.id.cardeventdoc);
            progressBar = (ProgressBar) v.findViewById(R.id.progress_hq);
            et_spinhq = (EditText) v.findViewById(R.id.showhq);
            undoc_title = (TextView) v.findViewById(R.id.toolbar_titleundoc);
            nwundoc = (TextView) v.findViewById(R.id.new_undocs);
            undoccap = (TextView) v.findViewById(R.id.uncap);
            cap_pob = (TextView) v.findViewById(R.id.cap_pob);
            iv_currentloc = (ImageView) v.findViewById(R.id.iv_currentloc);

            save = (Button) v.findViewById(R.id.submit_dcrundoc);

            card_session = (CardView) v.findViewById(R.id.card_session);
            show_session = (EditText) v.findViewById(R.id.show_session);
            img_spin_session = (ImageView) v.findViewById(R.id.img_spin_session);
            card_unlisted_jntwrk = (CardView) v.findViewById(R.id.card_unlisted_jntwrk);
            et_unlisted_jntwrk = (EditText) v.findViewById(R.id.et_unlisted_jntwrk);

        // With Medlay setup "0", the session and unlisted joint-work cards are shown and prefilled
        // from Dcrdatas, and the session options are parsed. Otherwise both cards are hidden.
        if(Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0"))
        {
            card_session.setVisibility(VISIBLE);
            card_unlisted_jntwrk.setVisibility(VISIBLE);

            if(!Dcrdatas.DCRSession.equals("")) {
                show_session.setText(Dcrdatas.DCRSession);
            }else {
                show_session.setText("");
            }
            if(!Dcrdatas.DCRUnlistJointWrk.equals("")) {
                et_unlisted_jntwrk.setText(Dcrdatas.DCRUnlistJointWrk);
            }else {
                et_unlisted_jntwrk.setText("");
            }

            ParseJsonSession(SessionDataList);
        }
        else
        {
            card_session.setVisibility(GONE);
            card_unlisted_jntwrk.setVisibility(GONE);
        }

        show_session.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowSession();


            }
        });

        // Registered after the prefill above, so that setText does not echo back into Dcrdatas.
        // Later setText calls, such as the missed-call restore, do update it, and they store the
        // display name ("Morning") rather than the code. Single quotes are removed, e.g.
        // "Morning's" is stored as "Mornings".
        show_session.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String str2 = show_session.getText().toString().replaceAll("'","");
                Dcrdatas.DCRSession = str2;
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        // This mirrors edits into Dcrdatas.DCRUnlistJointWrk with single quotes removed. Length is
        // capped at 100 by the filters set below.
        et_unlisted_jntwrk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String str3 = et_unlisted_jntwrk.getText().toString().replaceAll("'","");
                Dcrdatas.DCRUnlistJointWrk = str3;
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });


            cap_pob.setText(Shared_Preference_Common.getuldoc_pob_cap(getActivity()));
            fencingDataClass = new FencingDataClass(getActivity());


            // Filters run in array order. filter_1 can drop an insertion before LengthFilter caps
            // POB at 7 characters, so an 8th character is rejected.
            et_docpob.setFilters(new InputFilter[]{
                    filter_1, new InputFilter.LengthFilter(7)
            });
            // filter_2 plus a 100-character cap for the unlisted joint-work text.
            et_unlisted_jntwrk.setFilters(new InputFilter[]{
                    filter_2, new InputFilter.LengthFilter(100)
            });

            SQLite = new SQLite(getActivity());
            // Precondition: the login table must hold a row whose Log_Values parses to a non-empty
            // CustomerMe list. With no row, VisitDoc is null and Gson returns null for it. Every
            // CustomerMeList.get(0) in this method depends on that first element.
            Cursor c = SQLite.FetchLoginDetails();
            String VisitDoc;
            if (c.moveToFirst()) {

                VisitDoc = c.getString(c.getColumnIndex("Log_Values"));
            } else {
                VisitDoc = null;
            }
            c.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();

            CustomerMeList = gson.fromJson(VisitDoc, type);
            Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            lladdnewtag_undoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AddUnlistedDoctorActivity.class);
                    startActivity(intent);
                }
            });
            iv_currentloc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tooltip is built once, with the coordinates and address held at that
                    // moment. Later taps only toggle it and reuse that text.
                    if (mTooltip == null) {
                        Spanned txt = Html.fromHtml("<font color='black'> Latitude: " + Dcrdatas.Loc_Lat_Pop + ", Longitude: " + Dcrdatas.Loc_Long_Pop + "<br><br>" + Dcrdatas.Loc_Addr_Pop +
                                "</font><br><br>" + "<font color='grey'>" + "<medium>" + "Dismiss" + "</medium></font>");
                        // instantiate Tooltip.Builder:
                        mTooltip = new Tooltip.Builder(iv_currentloc, R.style.Tooltip)
                                .setDismissOnClick(true)
                                .setGravity(Gravity.BOTTOM)
                                .setText
                                        (txt)
                                .show();

                    } else if (mTooltip.isShowing()) {
                        mTooltip.dismiss();
                    } else {
                        mTooltip.show();
                    }
                }
            });
            undoc_title.setText(Shared_Preference_Common.getNLCapFromSP(getActivity()));
            nwundoc.setText(Shared_Preference_Common.getNLCapFromSP(getActivity()));
            undoccap.setText(Shared_Preference_Common.getNLCapFromSP(getActivity()));


            et_spindoc.setHint(resources.getString(R.string.select) + " "
                    + Shared_Preference_Common.getNLCapFromSP(getActivity()));
            tv_pro.setText(Shared_Preference_Common.getUl_Product_captionFromSP(getActivity()));
            tv_input.setText(Shared_Preference_Common.getUl_Input_captionFromSP(getActivity()));


            // The result of getInstance() is not kept; the values below are read through static
            // getters.
            Dcrdatas.getInstance();
            tadidcall = Dcrdatas.getTagId();
            missedcall = Dcrdatas.getMissed_intent_id();
            Log.d("Valueunlisted", tadidcall + ", " + missedcall);
            // Hides the switcher activity's shared toolbar while this screen, with its own toolbar
            // layout, is shown.
            FragmentSwitcherActivity.toolbar111.setVisibility(GONE);

            // The two intent flags select the screen mode. (missed 6, tag 4) allows picking the
            // doctor and submitting. (4, 4) is read-only and hides submit, arrow, add link and
            // refresh. Any other pair keeps submit but locks the doctor field.
            if (missedcall == 6 && tadidcall == 4) {
                et_spindoc.setEnabled(true);
                rl_submit.setVisibility(VISIBLE);
                iv_arrow.setVisibility(VISIBLE);


                // The add-new link depends on designation. "MR" users need entryFormNeed "0";
                // every other designation needs entryFormMgr "0".
                if (Shared_Preference_Common.getentryFormNeed(getActivity()).equalsIgnoreCase("0")
                        && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    lladdnewtag_undoc.setVisibility(VISIBLE);
                }
                else if (Shared_Preference_Common.getentryFormMgr(getActivity()).equalsIgnoreCase("0")
                        && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    lladdnewtag_undoc.setVisibility(VISIBLE);
                }
                else {
                    lladdnewtag_undoc.setVisibility(GONE);
                }
            } else if (missedcall == 4 && tadidcall == 4) {
                et_spindoc.setEnabled(false);
                rl_submit.setVisibility(GONE);
                iv_arrow.setVisibility(GONE);
                lladdnewtag_undoc.setVisibility(GONE);
                dcr_refresh.setVisibility(GONE);
            } else {
                iv_arrow.setVisibility(GONE);
                et_spindoc.setEnabled(false);
                rl_submit.setVisibility(VISIBLE);
                lladdnewtag_undoc.setVisibility(GONE);
                dcr_refresh.setVisibility(GONE);
            }
            // This runs after the mode branch, so Intent_value 1 shows the submit bar even in the
            // (4, 4) read-only mode.
            if (Dcrdatas.Intent_value == 1) {
                rl_submit.setVisibility(VISIBLE);
            }


            // The location icon appears only when unlisted geofencing is "1" and the mode is (tag
            // 4, missed 6). Every other combination hides it.
            if (Shared_Preference_Common.getgeofencingunlistedFromSP(getActivity()).equals("1")) {
                if (tadidcall == 4 && missedcall == 6) {
                    iv_currentloc.setVisibility(VISIBLE);
                } else {
                    iv_currentloc.setVisibility(GONE);
                }

            } else {
                if (tadidcall == 4 && missedcall == 6) {
                    iv_currentloc.setVisibility(GONE);
                } else {
                    iv_currentloc.setVisibility(GONE);
                }
            }

            // Checkout mode (UnlistSrtNd "0") with no unlisted name stored: a new entry (6, 4)
            // starts with DCRCustName cleared.
            if (Shared_Preference_Common.getUnlistSrtNd(getActivity()).equals("0") && Dcrdatas.DCRunlName.equalsIgnoreCase("")) {
                if (missedcall == 6 && tadidcall == 4) {
                    Dcrdatas.DCRCustName = "";
                }
            }
            // In checkout mode the button reads submit / checkout and the same clearing rule is
            // applied. Otherwise it reads submit only.
            if (Shared_Preference_Common.getUnlistSrtNd(getActivity()).equals("0")) {
                save.setText(resources.getString(R.string.submit) + " / " + resources.getString(R.string.checkout));
                if (Dcrdatas.DCRunlName.equalsIgnoreCase("")) {
                    if (missedcall == 6 && tadidcall == 4) {
                        Dcrdatas.DCRCustName = "";
                    }
                }
            } else {
                save.setText(resources.getString(R.string.submit));
            }

            cardactivity.setVisibility(GONE);
            // Opens the warning screen when automatic time or automatic time zone is off. Setup
            // continues below without returning, so the view is still built behind it.
            if (!isTimeAutomatic(getActivity()) || !isTimeZoneAutomatic(getActivity())) {
                Intent in = new Intent(getActivity(), Mock_locationActivity.class);

                in.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
                startActivity(in);
            }

            // activity_need "1" forces the activity card on and "2" forces it off. Any other value
            // leaves it hidden unless SpActivityNeed is "0", in which case dynamicactivity() runs.
            String actnd = Shared_Preference_Common.getactivity_need(getActivity());
            if (actnd.equalsIgnoreCase("1")) {
                cardactivity.setVisibility(VISIBLE);
            } else if (actnd.equalsIgnoreCase("2")) {
                cardactivity.setVisibility(GONE);
            } else {
                if (Shared_Preference_Common.getSp_ActivityNeedFromSP(getActivity()).equalsIgnoreCase("0")) {
                    dynamicactivity();

                }
            }
            // With Medlay setup "0" this decides the add-new link again for every mode, overriding
            // the hide applied above in the read-only and other modes. The rule matches the
            // new-entry branch: entryFormNeed for "MR", entryFormMgr for all other designations.
            if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equals("0")) {
                if (Shared_Preference_Common.getentryFormNeed(getActivity()).equalsIgnoreCase("0")
                        && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    lladdnewtag_undoc.setVisibility(VISIBLE);
                }
                else if (Shared_Preference_Common.getentryFormMgr(getActivity()).equalsIgnoreCase("0")
                        && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    lladdnewtag_undoc.setVisibility(VISIBLE);
                }
                else {
                    lladdnewtag_undoc.setVisibility(GONE);
                }
            }
            cardactivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (et_spindoc.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), resources.getString(R.string.sclt_unlist), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(getActivity(), Dynamicunlisteddoctor.class);
                        intent.putExtra("unlistdocid", Dcrdatas.unlistdocid);
                        intent.putExtra("unlistdocname", Dcrdatas.DCRCustName);
                        startActivity(intent);


                    }
                }
            });
            if (missedcall == 4 && tadidcall == 4) {
                et_spindoc.setText(Dcrdatas.doc_missed_name);
                Dcrdatas.unlistdocid = Dcrdatas.missed_custid;
                Dcrdatas.DCRUnListName = Dcrdatas.doc_missed_name;

                if (HomeActivity.missedunldoclist.size()!=0)
                {
                    for (int i = 0; i < HomeActivity.missedunldoclist.size(); i++) {
                        if(HomeActivity.missedunldoclist.get(i).getCall_id().equals(Dcrdatas.missed_custid))
                        {
                            Log.d("missedunldoclistnew",HomeActivity.missedunldoclist.size()+","+HomeActivity.missedunldoclist.get(i).getCall_jsonarray());
                            // The saved call is a JSON array read by position: 0 day report, 1
                            // unlisted-doctor report, 2 samples, 3 gifts, 5 dynamic activity.
                            // Index 4 is never read. A JSONException at any step ends the restore
                            // for this call, and the fields after that point keep their current
                            // values.
                            try {
    // JSON array value parsing
                                String jsonstring = HomeActivity.missedunldoclist.get(i).getCall_jsonarray();
                                JSONArray jarray = new JSONArray(jsonstring);

                                JSONObject jsonobj = jarray.getJSONObject(0);
                                Log.d("Jsonobj", jsonobj.toString());
                                JSONObject Rep = jsonobj.getJSONObject("Activity_Report_APP");
                                String Remark = Rep.getString("Daywise_Remarks");

                                // An empty saved remark falls back to the in-progress Dcrdatas
                                // value. Feedback and POB below follow the same pattern.
                                if (!Remark.equals("")) {
                                    et_remaks.setText(Remark);
                                } else {
                                    et_remaks.setText(Dcrdatas.DCRRemarks);
                                }

                                String strfeed1 = getvalues("report_template_master");
                                if (strfeed1 != null && !strfeed1.isEmpty() && !strfeed1.equals("null")) {
                                    parseJsonDatafeedbackreport(getvalues("report_template_master"));
                                } else {
                                    feedbackreportlist.add("");
                                    feedbackreportlistid.add("");
                                }
    // Daywise Report
                                String str_fed = Rep.getString("rx_t");
                                Log.d("strfeed", str_fed + "vv" + feedbackreportlistid.toString());
                                if (!str_fed.equals("")) {
                                    // Maps the saved feedback id to its display text. With no
                                    // match the field keeps its current text; if ids repeat, the
                                    // last match wins.
                                    for (int j = 0; j < feedbackreportlistid.size(); j++) {
                                        if (feedbackreportlistid.get(j).equals(str_fed)) {
                                            final String SET_FEED_BACK = feedbackreportlist.get(j);
                                            et_spinfeed.setText(SET_FEED_BACK);
                                        }
                                    }
                                } else {
                                    et_spinfeed.setText(Dcrdatas.DCRFeedback);
                                }

    // UnListed Doctor POB
                                JSONObject jsonobj1 = jarray.getJSONObject(1);
                                Log.d("Jsonobj", jsonobj1.toString());
                                JSONObject Rep1 = jsonobj1.getJSONObject("Activity_UnListedDoctor_Report");

                                String docpob = Rep1.getString("UnListed_Doctor_POB");
                                if (!docpob.equals("")) {
                                    et_docpob.setText(docpob);
                                } else {
                                    et_docpob.setText(Dcrdatas.DCRPOB);
                                }

    // MEDLAY SETUP Session && UnListedDoctorJointWork
                                if(Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0"))
                                {
                                    // A session code of "M" or "E" in the saved report selects
                                    // Morning or Evening.
                                    String sesscode = Rep1.getString("session");
                                    if(sesscode.equalsIgnoreCase("M"))
                                    {
                                        selectedSession ="M" ;
                                        show_session.setText("Morning");
                                    }
                                    else if(sesscode.equalsIgnoreCase("E"))
                                    {
                                        selectedSession="E";
                                        show_session.setText("Evening");
                                    }
                                    else
                                    {
                                    if(Dcrdatas.DCRSession.equalsIgnoreCase(""))
                                    {
                                        if(Dcrdatas.DCRSession.equalsIgnoreCase("M"))
                                        {
                                            selectedSession="M";
                                            show_session.setText("Morning");
                                        }
                                        else if(Dcrdatas.DCRSession.equalsIgnoreCase("E"))
                                        {
                                            selectedSession="E";
                                            show_session.setText("Evening");
                                        }
                                    }
                                    }
                                    // The report's joint-work text replaces the field and, through
                                    // its watcher, Dcrdatas.DCRUnlistJointWrk.
                                    et_unlisted_jntwrk.setText(Rep1.getString("unlst_jointwork"));
                                }

    // Jointwork
                                String strJointworkname = Rep1.getString("Worked_With");
                                Log.d("jointwork1",strJointworkname);
                                if (!strJointworkname.equals("")) {
                                    try {
                                        String strjo;

                                        strjo = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));

                                        if (strjo != null && !strjo.isEmpty() && !strjo.equals("null")) {
                                            parseJsonDatajointworknew(strjo);
                                        } else {
                                            // Without the salesforce master, the only candidate is
                                            // an unselected "independent" entry for the signed-in
                                            // SF code, so only that code can be matched.
                                            Myjointworkclass ob1 = new Myjointworkclass(CustomerMeList.get(0).getSFCode(),
                                                    getResources().getString(R.string.independent), false);
                                            listItemjwnew.add(ob1);
                                        }
                                        Log.d("jointwork111",strJointworkname);
                                        String new1 = strJointworkname.replace("$$", ",");
                                        Log.d("NEW STRING", new1);
                                        splittedcode = new1.split(",");
                                        arr1.clear();
                                        for (String jcode : splittedcode) {
                                            arr1.add(jcode);
                                            Log.d("jointworkcode", jcode + "\n" + arr1.size());
                                        }
                                        Log.d("Myjointworkclass123", String.valueOf(arr1.size()));
                                        Log.d("listItemjwnew", String.valueOf(listItemjwnew.size()));

    //jointwork doc - 2
                                        if (arr1.size() > 0) {
                                            arr2.clear();
                                            String codesplit = "";
                                            for (int ii = 0; ii < listItemjwnew.size(); ii++) {
                                                for (int jj = 0; jj < arr1.size(); jj++) {
                                                    Log.d("listItemjwnew", listItemjwnew.get(ii).getJointworkname() + "  " + listItemjwnew.get(ii).getJointworkid() + "  " + listItemjwnew.size());

                                                    if (listItemjwnew.get(ii).getJointworkid().equals(arr1.get(jj))) {
                                                        // Duplicate guard on the ids already added. Commas
                                                        // on both sides make it match whole ids only. With
                                                        // codesplit "12,34,", the probe ",34," is found in
                                                        // ",12,34," and skipped. A probe ",2," is not found,
                                                        // so an id that is only part of another id still
                                                        // gets added.
                                                        if (("," + codesplit).indexOf("," + listItemjwnew.get(ii).getJointworkid() + ",") < 0) {
                                                            Log.d("workcode111", listItemjwnew.get(ii).getJointworkid() + " " + arr1.get(jj));
                                                            String newname = listItemjwnew.get(ii).getJointworkname();
                                                            arr2.add(newname);

                                                            final Myjointworkclass ob1 = new Myjointworkclass(arr1.get(jj),
                                                                    newname, true
                                                            );

                                                            TodayCallListDetails.listItemdoc11.add(ob1);
                                                            codesplit += (listItemjwnew.get(ii).getJointworkid() + ",");
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                        for (int i111 = 0; i111 < TodayCallListDetails.listItemdoc11.size(); i111++) {

                                            Log.d("listItemjwnew", TodayCallListDetails.listItemdoc11.get(i111).getJointworkname() + "  " + TodayCallListDetails.listItemdoc11.get(i111).getJointworkid() + "  " + TodayCallListDetails.listItemdoc11.size());

                                        }
                                        HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);

                                    } catch (Exception ex) {
                                        Toast.makeText(getActivity(), "Something went wrong new jw  " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                                        Log.d("Item Detailsinput1", ex.getMessage());
                                    }
                                }
    // Product
                                JSONObject jsonobj2 = jarray.getJSONObject(2);
                                Log.d("Jsonobj2", jsonobj2.toString());
                                JSONArray Productlist = jsonobj2.getJSONArray("Activity_Unlistedsample_Report");
                                // This count is the raw array length. It includes empty objects
                                // and "-1" rows, which are skipped below. The count refresh at the
                                // end of onCreateView overwrites it with the pList size unless the
                                // product screen already holds its own selection count.
                                String procount = String.valueOf(Productlist.length());
                                tv_procount.setText(procount);

    //Productlist
                                pList.clear();
                                for (int k = 0; k < Productlist.length(); k++)
                                {
                                    JSONObject samplelist = Productlist.getJSONObject(k);
                                    if (samplelist.length() > 0) {
                                        String pname = samplelist.getString("product_Name");
                                        String pcode = samplelist.getString("product_code");
                                        String pr = samplelist.getString("Product_Rx_Qty");
                                        String ps = samplelist.getString("Product_Sample_Qty");
                                        // A product code of "-1" marks a row that is left out of
                                        // pList.
                                        if (!pcode.equals("-1")) {
                                            DCR_ProductListModel pp = new DCR_ProductListModel();
                                            pp.setProductid(pcode);
                                            pp.setProductname(pname);
                                            pp.setProductsamle(ps);
                                            pp.setProductrxqty(pr);
                                            pp.setChecked(true);

                                            pList.add(pp);
                                        }
                                    }
                                }

                                TodayCallListDetails.arrprocount.clear();
                                TodayCallListDetails.arrprocount.addAll(pList);

    //Input
                                JSONObject jsonobj3 = jarray.getJSONObject(3);
                                Log.d("Jsonobj3", jsonobj3.toString());
                                JSONArray inputlist = jsonobj3.getJSONArray("activity_unlistedGift_Report");
                                String incount = String.valueOf(inputlist.length());
                                tv_inputcount.setText(incount);
                                Log.d("incount", incount);


    //Inputproduct
                                iList.clear();
                                for (int k = 0; k < inputlist.length(); k++) {
                                    JSONObject samplelist = inputlist.getJSONObject(k);
                                    if (samplelist.length() > 0)
                                    {
                                        String iname = samplelist.getString("Gift_Name");
                                        String icode = samplelist.getString("Gift_Code");
                                        String ir = samplelist.getString("Gift_Qty");
                                        // A gift code of "-1" marks a row that is left out of
                                        // iList.
                                        if(!icode.equals("-1")) {
                                            DCR_InputModel ii = new DCR_InputModel();
                                            ii.setChecked(true);
                                            ii.setinputid(icode);
                                            ii.setinputname(iname);
                                            ii.setinputrxqty(ir);
                                            ii.setMainInput(ir);

                                            iList.add(ii);
                                        }
                                    }
                                }
                                TodayCallListDetails.arrinputcount.clear();
                                TodayCallListDetails.arrinputcount.addAll(iList);

    //Activity
                                if(jarray.toString().contains("Dynamic_Activity_App")) {
                                    JSONObject jsonobj5 = jarray.getJSONObject(5);
                                    JSONArray Prolist = jsonobj5.getJSONArray("Dynamic_Activity_App");
                                    JSONObject samplelist = Prolist.getJSONObject(0);
                                    // A "~" is appended to the single activity object before it is
                                    // stored under "jsondatakey" in the "mypref" preferences.
                                    // commit() writes synchronously, so the value is stored before
                                    // actcount("3") runs.
                                    String strjsonobj = samplelist.toString() + "~";

                                    SharedPreferences mypref = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = mypref.edit();

                                    editor.putString("jsondatakey", strjsonobj);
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
                // Outside missed-call mode, the visit is restored from the in-progress Dcrdatas
                // fields instead of the saved JSON.
                if (!Dcrdatas.DCRJointworkid.equals("")) {
                        String strjo = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));

                        if (strjo != null && !strjo.isEmpty() && !strjo.equals("null")) {
                            parseJsonDatajointworknew(strjo);
                        } else {
                            Myjointworkclass ob1 = new Myjointworkclass(CustomerMeList.get(0).getSFCode(),
                                    getResources().getString(R.string.independent), false);
                            listItemjwnew.add(ob1);
                        }
                        String old = Dcrdatas.DCRJointworkid;
                        String new1 = old.replace("$$", ",");
                        Log.d("NEW STRING", new1);

                        String oldname = Dcrdatas.DCRJointworkname;
                        splittedcode = new1.split(",");
                        splittedname = oldname.split(",");

                        // Cleared before rebuilding so repeated view creation does not add
                        // duplicates. HomeActivity.listItemcall is then replaced with the rebuilt
                        // list.
                        TodayCallListDetails.listItemdoc11.clear();
                        String codesplit = "";

                        for (int i = 0; i < splittedcode.length; i++) {
                            final String singlecode = splittedcode[i];
                            Log.d("Myjointworkclassnew", singlecode + "  ");

                            for (int ii = 0; ii < listItemjwnew.size(); ii++) {
                                if (splittedcode[i].equals(listItemjwnew.get(ii).getJointworkid())) {
                                    if (("," + codesplit).indexOf("," + splittedcode[i] + ",") < 0) {

                                        String newname = listItemjwnew.get(ii).getJointworkname();
                                        Log.d("Myjointworkclass_id", singlecode + "  " + newname);
                                        final Myjointworkclass ob1 = new Myjointworkclass(singlecode,
                                                newname,
                                                true
                                        );
                                        TodayCallListDetails.listItemdoc11.add(ob1);
                                        codesplit += (splittedcode[i] + ",");
                                    }
                                }
                            }
                        }
                        HomeActivity.listItemcall.clear();
                        HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
                }
                if (Dcrdatas.DCRProductcode != null && !Dcrdatas.DCRProductcode.isEmpty() && !Dcrdatas.DCRProductcode.equals("null")) {
                    if (Dcrdatas.DCRProductname != null && !Dcrdatas.DCRProductname.isEmpty() && !Dcrdatas.DCRProductname.equals("null")) {
                        // A value of "~#" alone means no products were chosen. The rebuild is
                        // skipped, and pList and arrprocount keep their contents.
                        if (!Dcrdatas.DCRProductcode.equals("~#") && !Dcrdatas.DCRProductname.equals("~#")) {
                            String olds = Dcrdatas.DCRProductcode;
                            String newsplit = olds.replace("~", "$");
                            // DCRProductcode holds entries separated by "#", and the fields inside
                            // an entry are separated by "~". Each "~" becomes "$" so the entry can
                            // be split on the regex "[$]"; the brackets are needed because a bare
                            // "$" is the end-of-input anchor. Example: "P1~2~3#P2~0~1#" becomes
                            // "P1$2$3#P2$0$1#", which splits into "P1$2$3" and "P2$0$1".
                            String[] productcodes = newsplit.split("#");
//==============================================================================================
                            String order = Dcrdatas.DCRProductname;
                            String neworder = order.replace("~", "$");
                            String[] productnames = neworder.split("#");

                            pList.clear();

                            // Entries are matched by position. productnames must have at least as
                            // many entries as productcodes. Each code entry must split into three
                            // fields: id, sample quantity, Rx quantity. String.split drops
                            // trailing empty strings, so an entry whose last field is empty yields
                            // fewer than three.
                            for (int i = 0; i < productcodes.length; i++) {
//Bifurcate sample and code

                                final String subcode = productcodes[i];
                                String[] bi_data = subcode.split("[$]");

                                final String subname = productnames[i];
                                String[] bi_name = subname.split("[$]");

                                Log.d("Item Details", "parseJsonDatatodaycallsdoc: " + bi_data[0].toString());

                                DCR_ProductListModel pp = new DCR_ProductListModel();
                                pp.setProductid(bi_data[0]);
                                pp.setProductname(bi_name[0]);
                                pp.setChecked(true);
                                if (bi_data[1] != null && !bi_data[1].isEmpty() && !bi_data[1].equals("null")) {
                                    pp.setProductsamle(bi_data[1]);
                                }
                                if (bi_data[2] != null && !bi_data[2].isEmpty() && !bi_data[2].equals("null")) {
                                    pp.setProductrxqty(bi_data[2]);
                                }

                                pList.add(pp);

                            }

                            TodayCallListDetails.arrprocount.clear();
                            TodayCallListDetails.arrprocount.addAll(pList);
                            for (int jj = 0; jj < pList.size(); jj++) {
                                Log.d("TEst Details", "parseJsonDatatodaycallsdoc: " + pList.get(jj).getProductname() + "  " +
                                        pList.get(jj).getProductid()+ "  " +pList.get(jj).getProductrxqty()+"  " + pList.get(jj).getProductsamle());

                            }
                        }
                    }
                }

                Log.d("DCRInputcode", Dcrdatas.DCRInputcode);
                if (Dcrdatas.DCRInputcode != null && !Dcrdatas.DCRInputcode.isEmpty() && !Dcrdatas.DCRInputcode.equals("null")) {
                    if (Dcrdatas.DCRInputname != null && !Dcrdatas.DCRInputname.isEmpty() && !Dcrdatas.DCRInputname.equals("null")) {
                        if (!Dcrdatas.DCRInputcode.equals("~#") && !Dcrdatas.DCRInputcode.equals("~#")) {
                            String olds = Dcrdatas.DCRInputcode;
                            String newsplit = olds.replace("~", "$");
                            String[] inputcodes = newsplit.split("#");
//==============================================================================================
                            String order = Dcrdatas.DCRInputname;
                            String neworder = order.replace("~", "$");
                            String[] inputnames = neworder.split("#");

                            iList.clear();

                            for (int i = 0; i < inputcodes.length; i++)
                            {
//Bifurcate sample and code

                                final String subcode = inputcodes[i];
                                String[] bi_data = subcode.split("[$]");

                                final String subname = inputnames[i];
                                String[] bi_name = subname.split("[$]");

                                Log.d("Item Details", "parseJsonDatatodaycallsdoc: " + bi_data[0].toString());

                                final DCR_InputModel pp = new DCR_InputModel();
                                // Each input entry has an id and an optional quantity. With only
                                // an id, MainInput is "0" and the Rx quantity stays unset. With a
                                // quantity, that value is used both as Rx quantity and as
                                // MainInput. Example: "G1~5" gives id "G1" and quantity "5"; "G1"
                                // alone gives MainInput "0".
                                if(bi_data.length==1) {
                                    Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + bi_data[0].toString());
                                    if (bi_data[0] != null && !bi_data[0].isEmpty() && !bi_data[0].equals("null")) {
                                        pp.setinputid(bi_data[0]);
                                    }
                                    if (bi_name[0] != null && !bi_name[0].isEmpty() && !bi_name[0].equals("null")) {
                                        pp.setinputname(bi_name[0]);
                                    }

                                    pp.setMainInput("0");
                                    pp.setChecked(true);
                                }
                                else {
                                    Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + bi_data[0].toString());
                                    Log.d("Item Detailsinput2new","parseJsonDatatodaycallsdoc123: " + bi_data[1].toString()+" 111111111");

                                    if (bi_data[0] != null && !bi_data[0].isEmpty() && !bi_data[0].equals("null")) {
                                        pp.setinputid(bi_data[0]);
                                    }
                                    if (bi_name[0] != null && !bi_name[0].isEmpty() && !bi_name[0].equals("null")) {
                                        pp.setinputname(bi_name[0]);
                                    }

                                    pp.setChecked(true);
                                    if (bi_data[1] != null && !bi_data[1].isEmpty() && !bi_data[1].equals("null")) {
                                        pp.setinputrxqty(bi_data[1]);
                                    }

                                    pp.setMainInput(bi_data[1]);
                                }
                                iList.add(pp);
                            }

                            TodayCallListDetails.arrinputcount.clear();
                            TodayCallListDetails.arrinputcount.addAll(iList);
                            for (int jj = 0; jj < iList.size(); jj++) {
                                Log.d("TEst Details12", "parseJsonDatatodaycallsdoc: " + iList.get(jj).getinputid() + "  " +
                                        iList.get(jj).getinputname()+ "  " +iList.get(jj).getinputrxqty()+"  " + iList.get(jj).getinputsamle());

                            }


                        }
                    }
                }

//update today calls activity
                if (Shared_Preference_Common.getSp_ActivityNeedFromSP(getActivity()).equalsIgnoreCase("0")) {
                    // Today-call activity details are restored only when the activity feature is
                    // on (SpActivityNeed "0") and both transaction ids are present.
                    if (!Dcrdatas.DCRTransid.equals("") && !Dcrdatas.DCRTransids.equals("")) {
                        todaycallactivitydetails(Dcrdatas.DCRTransid, Dcrdatas.DCRTransids);
                    }
                }


                // A stored transaction detail code becomes the stock id.
                if (!Dcrdatas.trandetailcode.equalsIgnoreCase("")) {
                    Dcrdatas.stockid = Dcrdatas.trandetailcode;
                }

                // The gate is DCRCustName but the text shown is DCRUnListName.
                if (!Dcrdatas.DCRCustName.equals("")) {
                    et_spindoc.setText(Dcrdatas.DCRUnListName);
                } else {
                    et_spindoc.setText("");
                }

                if (!Dcrdatas.DCRPOB.equals("")) {
                    et_docpob.setText(Dcrdatas.DCRPOB);
                } else {
                    et_docpob.setText("");
                }

                if (!Dcrdatas.DCRFeedback.equals("")) {
                    et_spinfeed.setText(Dcrdatas.DCRFeedback);
                } else {
                    et_spinfeed.setText("");
                }

                if (!Dcrdatas.DCRRemarks.equals("")) {
                    et_remaks.setText(Dcrdatas.DCRRemarks);
                } else {
                    et_remaks.setText("");
                }
            }


            // For POB, joint work, product, input and feedback, a value of "1" hides the card. The
            // event card below is the reverse and is shown only on "0".
            if (Shared_Preference_Common.getUl_Pob_NeedFromSP(getActivity()).equals("1")) {
                cardpob.setVisibility(GONE);
            } else {
                cardpob.setVisibility(VISIBLE);
            }

            if (Shared_Preference_Common.getUl_jointwork_NeedFromSP(getActivity()).equals("1")) {
                cardjointwork.setVisibility(GONE);
            } else {
                cardjointwork.setVisibility(VISIBLE);
            }

            if (Shared_Preference_Common.getNPNeedFromSP(getActivity()).equals("1")) {
                cardproduct.setVisibility(GONE);
            } else {
                cardproduct.setVisibility(VISIBLE);
            }
            if (Shared_Preference_Common.getNINeedFromSP(getActivity()).equals("1")) {
                cardinput.setVisibility(GONE);
            } else {
                cardinput.setVisibility(VISIBLE);
            }
            if (Shared_Preference_Common.getNFNeedFromSP(getActivity()).equals("1")) {
                cardfeedback.setVisibility(GONE);
            } else {
                cardfeedback.setVisibility(VISIBLE);
            }
            if (Shared_Preference_Common.getneneed(getActivity()).equals("0")) {
                cardevent.setVisibility(VISIBLE);
            } else {
                cardevent.setVisibility(GONE);
            }


            // A master that is missing, empty or the text "null" gets a single empty placeholder
            // entry, so the lists are never empty.
            String strclust = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if (strclust != null && !strclust.isEmpty() && !strclust.equals("null")) {
                parseJsonDataclust(getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity())));
            } else {
                clustcode.add("");
                towncode.add("");
            }


            strhdq = getvalues("headquaters_master");
            if (strhdq != null && !strhdq.isEmpty() && !strhdq.equals("null")) {
                Log.d("hospital_master", getvalues("headquaters_master"));
                parseJsonData_hq(strhdq);

            } else {

                hq_list1.add("");

            }


            // Tag 4 loads the unlisted doctors for the signed-in SF code. Other modes load them
            // for Dcrdatas.DCRSFMR.
            if (tadidcall == 4) {
                strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                Log.v("iopiopppp22", strdoc + "ggg");

            } else {
                strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Dcrdatas.DCRSFMR);
                Log.v("iopiopppp222", strdoc + "ggg");

            }
            Log.v("iopiopppp2", strdoc + "ggg");

            String strdoctor = strdoc;
            if (strdoctor != null && !strdoctor.isEmpty() && !strdoctor.equals("null")) {
                // The fence is measured from the device's position: with none held yet, the list
                // waits for a fix, as on the stockist screen.
                if (tadidcall == 4 && missedcall == 6 && !Shared_Preference_Common.getTBaseFromSP(getActivity()).equals("0") && Shared_Preference_Common.getgeofencingunlistedFromSP(getActivity()).equals("1")
                        && (Dcrdatas.dcr_latitude.equals("") || Dcrdatas.dcr_latitude.equals("0.0") || Dcrdatas.dcr_longitute.equals("") || Dcrdatas.dcr_longitute.equals("0.0"))) {
                    DoctorFragment.locate(getActivity(), true, (lat, lng, addr) -> {
                        if (isAdded()) parseJsonData(strdoctor);
                    }, () -> {
                    });
                } else {
                    parseJsonData(strdoctor);
                }
            } else {
                uldoc_list.add("");
                uldoc_listid.add("");
            }
            String strfeed = getvalues("report_template_master");
            if (strfeed != null && !strfeed.isEmpty() && !strfeed.equals("null")) {
                parseJsonDatafeedbackreport(getvalues("report_template_master"));
            } else {
                feedbackreportlist.add("");
                feedbackreportlistid.add("");
            }
            String strnew_temp = getvalues("nonreport_template_master");
            if (strnew_temp != null && !strnew_temp.isEmpty() && !strnew_temp.equals("null")) {
                parseJsonDatafeedbacktemp(strnew_temp);
            } else {
                feedbacktemplist.add("");
            }

            Log.d("JWJW", Shared_Preference_Common.getjointwork_selected(getActivity()));

        // A saved joint-work selection is rebuilt only in new-entry mode (tag 4, missed 6). The
        // codes use the same "$$" separator.
        if (!Shared_Preference_Common.getjointwork_selected(getActivity()).equals("")) {
            if (tadidcall == 4 && missedcall == 6) {
                try {
                    String strjo = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));

                    if (strjo != null && !strjo.isEmpty() && !strjo.equals("null")) {
                        parseJsonDatajointworknew(strjo);
                    } else {
                        Myjointworkclass ob1 = new Myjointworkclass(CustomerMeList.get(0).getSFCode(),
                                getResources().getString(R.string.independent), false);
                        listItemjwnew.add(ob1);
                    }
                    String strjoi = Shared_Preference_Common.getjointwork_selected(getActivity());
                    String old = strjoi;
                    String new_jointwrk = old.replace("$$", ",");
                    Log.d("NEW STRING", new_jointwrk);
                    String oldname = Dcrdatas.DCRJointworkname;
                    // Whitespace around the whole string is trimmed before splitting, so a leading
                    // or trailing blank does not become part of the first or last code.
                    splittedcode = new_jointwrk.trim().split(",");
                    splittedname = oldname.trim().split(",");
                    // Cleared first so repeated view creation does not accumulate entries.
                    TodayCallListDetails.listItemdoc11.clear();

                    String codesplit = "";

                    for (int i = 0; i < splittedcode.length; i++) {
                        final String singlecode = splittedcode[i];
                        Log.d("Myjointworkclassnew", singlecode + "  ");

                        for (int ii = 0; ii < listItemjwnew.size(); ii++) {
                            if (splittedcode[i].equals(listItemjwnew.get(ii).getJointworkid())) {
                                if (("," + codesplit).indexOf("," + splittedcode[i] + ",") < 0) {

                                    String newname = listItemjwnew.get(ii).getJointworkname();
                                    Log.d("Myjointworkclass_id", singlecode + "  " + newname);
                                    final Myjointworkclass ob1 = new Myjointworkclass(singlecode,
                                            newname,
                                            true
                                    );
                                    TodayCallListDetails.listItemdoc11.add(ob1);
                                    codesplit += (splittedcode[i] + ",");
                                }
                            }
                        }
                    }
                    HomeActivity.listItemcall.clear();
                    HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
                    Log.e("Myjointworkclass", HomeActivity.listItemcall.size() + "-2");

                } catch (Exception ex) {
                    Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.d("Item Detailsinput123456", ex.getMessage());
                }
            }
        }

            // This master feeds the expandable joint-work selector. When it is missing or the text
            // "null", the selector gets one group holding a single unselected "independent" item
            // for the signed-in SF code.
            String strjo;
            strjo = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));

            if (strjo != null && !strjo.isEmpty() && !strjo.equals("null")) {
                parseJsonDatajointwork(strjo);
            } else {
                Myjointworkclass ob1 = new Myjointworkclass(CustomerMeList.get(0).getSFCode(),
                        getResources().getString(R.string.independent), false);
                listItem.add(ob1);
                createGroupList();
                createCollection(listItem);
            }

            // Maps the stored feedback id to its display text; if ids repeat, the last match wins.
            // This runs only when DCRrx is non-empty and not the text "null".
            if (Dcrdatas.DCRrx != null && !Dcrdatas.DCRrx.isEmpty() && !Dcrdatas.DCRrx.equals("null")) {
                for (int i = 0; i < feedbackreportlistid.size(); i++) {
                    if (Dcrdatas.DCRrx.equals(feedbackreportlistid.get(i))) {
                        Dcrdatas.DCRFeedback = feedbackreportlist.get(i);
                        Log.d("DCRrx111", Dcrdatas.DCRFeedback + "  " + feedbackreportlistid.get(i));
                    }
                }
                Log.d("DCRrx22", Dcrdatas.DCRFeedback);
                et_spinfeed.setText(Dcrdatas.DCRFeedback);
            }
            tv_temp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lists the non-report templates; the chosen one replaces the remarks text. An
                    // empty master shows one blank option.
                    final CharSequence[] temp = feedbacktemplist.toArray(new String[feedbacktemplist.size()]);
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                    builder1.setTitle(resources.getString(R.string.sclt_option));


                    builder1.setItems(temp, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String SET_FEED_BACK = temp[which].toString();
                            et_remaks.setText(SET_FEED_BACK);
                        }
                    });
                    builder1.create().show();

                }
            });

            save.setEnabled(true);
            // Checks run in order and stop at the first failure:
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
    //validate the entries, then submit
                    if (et_spindoc.getText().toString().equals(""))
                    {
                        Toast.makeText(getActivity(), resources.getString(R.string.select) + " "
                                + Shared_Preference_Common.getNLCapFromSP(getActivity())+ " " + resources.getString(R.string.name1),
                                Toast.LENGTH_SHORT).show();
                    }
                    else if(Shared_Preference_Common.getUl_Pob_Mandatory_NeedFromSP(getActivity()).equals("0")
                            && et_docpob.getText().toString().equals(""))
                    {
                        Toast.makeText(getActivity(), resources.getString(R.string.entr_pob), Toast.LENGTH_SHORT).show();
                    }
                    else if (Shared_Preference_Common.getUl_jointwork_NeedFromSP(getActivity()).equals("0")
                            && Shared_Preference_Common.getUl_jointwork_Mandatory_NeedFromSP(getActivity()).equals("0")
                            && i_count_undoc == 0) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + resources.getString(R.string.joint_wrk), Toast.LENGTH_SHORT).show();
                    }
                    else if (Shared_Preference_Common.getUlDrEvent_Md(getActivity()).equals("0")
                            && EventCaptureActivity.imglist.size() == 0 && tadidcall == 4) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + resources.getString(R.string.evnt_capture), Toast.LENGTH_SHORT).show();
                    }
                    else if (!Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
                        if (Dcrdatas.Intent_value == 1) {
                            Dcrdatas.miss_dcr_back = 0;
                            back();
                        } else {
                            Dcrdatas.miss_dcr_back = 0;
                            submit();
                        }
                    }
                    else if (isFineLocationPermissionGranted()) {
                        location();
                    }
                    else {
                        showAlertlocation(resources.getString(R.string.alert), resources.getString(R.string.permission_notgiven));
                    }
                }
            });


            FragmentActivity faActivity = getActivity();
            expListAdapter = new ExpandableListAdapterundoc(faActivity, listHeaderParent, mapStandardsAndGroups, expListView,
            new OnClassItemunlistdocCheckListener() {

            @Override
            public void classGropItemundoc_addClass(String groupType,
            Myjointworkclass grocery) {
                Log.d("TYPE", groupType);

            // Picking "independent" is exclusive. Every item is deselected, this one alone is
            // selected, the shared selection list is reset to it, and the count is set to 1.
            if (grocery.getJointworkname().equalsIgnoreCase(getResources().getString(R.string.independent))) {
                for (Map.Entry<String, ArrayList<Myjointworkclass>> entry : mapStandardsAndGroups.entrySet()) {
                    ArrayList<Myjointworkclass> value = entry.getValue();
                    for (Myjointworkclass c : value) {
                        c.setSelected(false);

                    }
                }
                grocery.setSelected(true);
                HomeActivity.listjointworkSELECTED_undoc.clear();
                HomeActivity.listjointworkSELECTED_undoc.add(grocery);
                expListAdapter.notifyDataSetChanged();
                i_count_undoc = 1;
            }else {
                // Any other pick clears the selected flag on "independent" items. Only picks under
                // the group titled with the localized joint-work caption are added and counted.
                for (Map.Entry<String, ArrayList<Myjointworkclass>> entry : mapStandardsAndGroups.entrySet()) {
                    ArrayList<Myjointworkclass> value = entry.getValue();
                    for (Myjointworkclass c : value) {
                        if (c.getJointworkname().equalsIgnoreCase(getResources().getString(R.string.independent))) {
                            c.setSelected(false);
                        }
                    }
                }
                if (groupType.equals(resources.getString(R.string.joint_wrk))) {
                    if (grocery != null) {
                        HomeActivity.listjointworkSELECTED_undoc.add(grocery);
                        i_count_undoc++;
                    }
                }
                expListAdapter.notifyDataSetChanged();
                        }
                    }

            @Override
            public void classGropItemundoc_removeClass(String removeType,
            Myjointworkclass grocery) {
                // Removing a pick takes it out of the shared selection list and decrements the
                // static count that the submit check reads.
                if (grocery != null) {
                    HomeActivity.listjointworkSELECTED_undoc.remove(grocery);
                    i_count_undoc--;
                }
                }
            });

            expListView.setAdapter(expListAdapter);

            int listcount = this.expListView.getCount();
            Log.d("LENGTH", listcount + "");
            int childcount = this.expListView.getChildCount();
            Log.d("LENGTHChild", childcount + "");


            expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                    // The height is adjusted before the default handling. Returning false lets the
                    // list still expand or collapse the group.
                    setExpandableListViewHeight(parent, groupPosition);
                    return false;
                }
            });

            // all click event

            et_spinhq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showalerthq();
                }
            });

            // In checkout mode, a stored check-in doctor name fixes the doctor: the field is
            // filled and disabled.
            if (Shared_Preference_Common.getUnlistSrtNd(getActivity()).equals("0")) {
                if (!Shared_Preference_Common.getCheckindcr_docname(getActivity()).equals("")) {
                    et_spindoc.setEnabled(false);
                    et_spindoc.setText(Shared_Preference_Common.getCheckindcr_docname(getActivity()));
                }
            }

            et_spindoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is disabled on tap, before the picker opens, so further taps do
                    // not open more pickers while this one is up.
                    et_spindoc.setEnabled(false);
                    showalertdoc();
                }
            });

            et_docpob.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // POB is stored as typed. Unlike remarks, single quotes are not stripped here;
                    // only the input filters and the 7-character cap apply.
                    Dcrdatas.DCRPOB = et_docpob.getText().toString();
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
                    // Remarks are stored with single quotes removed.
                    String valued = et_remaks.getText().toString();
                    String repced = valued.replaceAll("'", "");
                    Dcrdatas.DCRRemarks = repced;
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            et_spinfeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showalertfeed();
                }
            });


            dcr_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Locationstatus("0");
                }
            });
            // Both branches hide the keyboard and replace DCRMain_Frame with the product list. A
            // doctor must be selected first.
            rl_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (et_spindoc.getText().toString().equals("")) {

                        Toast.makeText(getActivity(), resources.getString(R.string.select) + " "
                                + Shared_Preference_Common.getNLCapFromSP(getActivity()) + " " + resources.getString(R.string.name1), Toast.LENGTH_SHORT).show();
                    } else if (missedcall == 4) {

                        Dcrdatas.hideKeyboard(getActivity());
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_ProductListFragment()).commit();
                    } else {

                        Dcrdatas.hideKeyboard(getActivity());
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_ProductListFragment()).commit();

                    }
                }
            });
            rl_input.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (et_spindoc.getText().toString().equals("")) {

                        Toast.makeText(getActivity(), resources.getString(R.string.select) + " "
                                + Shared_Preference_Common.getNLCapFromSP(getActivity()) + " " + resources.getString(R.string.name1), Toast.LENGTH_SHORT).show();
                    } else if (missedcall == 4) {

                        Dcrdatas.hideKeyboard(getActivity());
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_InputListFragment()).commit();
                    } else {

                        Dcrdatas.hideKeyboard(getActivity());
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_InputListFragment()).commit();


                    }
                }
            });
            rl_event.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (et_spindoc.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select) + " "
                                + Shared_Preference_Common.getNLCapFromSP(getActivity()) + " " + resources.getString(R.string.name1), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent  intent = new Intent(getActivity(), EventCaptureActivity.class);
                        intent.putExtra("selectname", et_spindoc.getText().toString());
                        intent.putExtra("selectcaption", Shared_Preference_Common.getNLCapFromSP(getActivity()));
                        startActivity(intent);
                    }
                }
            });
            // The product count prefers the product screen's own count once it has a selection,
            // then the restored pList size, else "0".
            if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {
                tv_procount.setText(String.valueOf(DCR_ProductListFragment.count));
            } else {
                if (pList.size() != 0) {
                    tv_procount.setText(String.valueOf(pList.size()));
                } else {
                    tv_procount.setText("0");
                }
            }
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
            //Unlistdoc
            if (!Dcrdatas.DCRCustName.equals("")) {
                for (int jj = 0; jj < uldoc_listnew.size(); jj++) {
                    JSONObject parsed = uldoc_listnew.get(jj);
                    try {
                        if (Dcrdatas.unlistdocid.equalsIgnoreCase(parsed.getString("id"))) {
                            Dcrdatas.DCRCustName = parsed.getString("name");
                            Dcrdatas.town_code = parsed.getString("town_code");
                            Dcrdatas.town_name = parsed.getString("town_name");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        Declaration_View(v);
        actcount("2");
//If missed_call get docspspcode
        if (missedcall == 4) {
            Dcrdatas.str_doc_specialityCode = GetDocSpcsCode(Dcrdatas.missed_custid);
        }
        return v;
    }





    /**
     * Changes the locale on this fragment's Resources configuration, so only strings looked up
     * after this call use the new language.
     */
    public void selected( String lang){
        Locale locale = new Locale(lang);

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, dm);

    }

    private void parseJsonDatafeedbackreport(String jsonResponse) {
        try {


            JSONArray jsonarray = new JSONArray(jsonResponse);


            // Both lists are cleared together and filled in the same order, so a name and its id
            // share an index.
            feedbackreportlist. clear();
            feedbackreportlistid.clear();
            if(jsonarray.length()>0) {
                for (int i = 0; i < jsonarray.length(); i++) {

                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String id = jsonobject.optString("id");
                    String name = jsonobject.optString("name");

                    new Commonclass(id, name);
                    feedbackreportlist.add(name);
                    feedbackreportlistid.add(id);
                }

            }
            else {
                // An empty array still yields one placeholder row with an empty id, which keeps
                // the two lists the same length.
                feedbackreportlist.add("No values found");
                feedbackreportlistid.add("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseJsonDatafeedbacktemp(String jsonResponse) {
        try {


            JSONArray jsonarray = new JSONArray(jsonResponse);


            feedbacktemplist. clear();

            if(jsonarray.length()>0) {
                for (int i = 0; i < jsonarray.length(); i++) {

                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String id = jsonobject.optString("id");
                    String name = jsonobject.optString("name");


                    feedbacktemplist.add(name);
                }

            }
            else {
                // An empty array leaves a single empty string, so the list is never empty after a
                // successful parse.
                feedbacktemplist.add("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            Toast.makeText( getActivity(),resources.getString(R.string.somthingwrong)+e.getMessage(),Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Sizes the list to fit all rows, so it can sit inside a scrolling parent without scrolling on
     * its own. Call it before toggling "group".
     */
    private void setExpandableListViewHeight(ExpandableListView listView, int group) {
        ExpandableListAdapterundoc listAdapter = (ExpandableListAdapterundoc) listView.getExpandableListAdapter();
        int totalHeight = 0;
        // Rows are measured against the list's current width, so a list that has not been laid out
        // yet is measured at width 0.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                View.MeasureSpec.EXACTLY);
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();

            // Children count only for groups that will be expanded after the toggle of "group"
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

        // Dividers sit only between groups, hence groupCount - 1; three 50px groups with a 2px
        // divider give 150 + 4 = 154.
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        // With no groups the total is 0 minus one divider, which falls below 10, so an empty list
        // still gets a 200px area.
        if (height < 10)
            height = 200;
        params.height = height;

        listView.setLayoutParams(params);
        listView.requestLayout();

    }

    private void Declaration_View(View view) {
        iv_product = (ImageView) view.findViewById(R.id.head_dcr_productundoc);
        iv_product.setOnClickListener(this);
        iv_input = (ImageView) view.findViewById(R.id.head_dcr_inputundoc);
        iv_input.setOnClickListener(this);
        iv_event = (ImageView) view.findViewById(R.id.head_dcr_eventundoc);
        iv_event.setOnClickListener(this);
        iv_back = (ImageView) view.findViewById(R.id.back_btndcrundoc);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_dcr_productundoc:{
                // Product, input and event screens open only after a customer name is set.
                if (! Dcrdatas.DCRCustName.equals("")) {

                    HomeActivity.tool_Rel.setVisibility(View.GONE);
                    Dcrdatas.hideKeyboard(getActivity());
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,
                            new DCR_ProductListFragment()).commit();
                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_unlist), Toast.LENGTH_SHORT).show();
                }
            }  break;

            case R.id.head_dcr_inputundoc: {
                if (! Dcrdatas.DCRCustName.equals("")) {

                    HomeActivity.tool_Rel.setVisibility(View.GONE);
                    Dcrdatas.hideKeyboard(getActivity());

                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,
                            new DCR_InputListFragment()).commit();
                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_unlist), Toast.LENGTH_SHORT).show();
                }
            }

            break;


            case R.id.head_dcr_eventundoc:{
                if (! Dcrdatas.DCRCustName.equals("")) {
                    Dcrdatas.hideKeyboard(getActivity());

                    Intent intent = new Intent(getActivity(), EventCaptureActivity.class);
                    startActivity(intent);


                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_unlist), Toast.LENGTH_SHORT).show();
                }
            }
            break;



            case R.id.back_btndcrundoc:{

                Dcrdatas.hideKeyboard(getActivity());
                // Checks run only when both call counters equal 4 and Intent_value is not 1. The
                // first check that fails shows its toast and stops. In the shared-preference
                // flags, a stored "0" turns each requirement on.
                if (missedcall==4 && tadidcall==4 && Dcrdatas.Intent_value!=1) {
                    if (et_spindoc.getText().toString().equals(""))
                    {Toast.makeText(getActivity(), resources.getString(R.string.sclt_unlist), Toast.LENGTH_SHORT).show(); }

                    else if(Shared_Preference_Common.getUl_Pob_Mandatory_NeedFromSP(getActivity()).equals("0") && et_docpob.getText().toString().equals(""))
                    { Toast.makeText(getActivity(),resources.getString(R.string.entr_pob), Toast.LENGTH_SHORT).show(); }

                    else if (Shared_Preference_Common.getUl_jointwork_NeedFromSP(getActivity()).equals("0")
                            && Shared_Preference_Common.getUl_jointwork_Mandatory_NeedFromSP(getActivity()).equals("0")
                            && i_count_undoc == 0)
                    {

                        Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+resources.getString(R.string.joint_wrk), Toast.LENGTH_SHORT).show();
                    }
                    else if(Shared_Preference_Common.getUlDrEvent_Md(getActivity()).equals("0") && EventCaptureActivity.imglist.size()==0) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+resources.getString(R.string.evnt_capture), Toast.LENGTH_SHORT).show();
                    }

                    else {
                        // Reached only after every enabled check passes; the unlisted name is
                        // cleared and miss_dcr_back is set to 0 before leaving.
                        Dcrdatas.DCRUnListName = "";
                        Dcrdatas.miss_dcr_back = 0;
                        back();
                    }


                } else {

                    // A flag value of 1 returns to the call list without the alert.
                    if (Shared_Preference_Common.getEditCallSelectedDateFlag(getActivity())==1) {
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,
                                new TodayCallListDetails()).commit();
                    }

                    else {
                        // Set to 1 before showing the alert, unlike the validated path, which sets
                        // 0.
                        Dcrdatas.miss_dcr_back=1;
                        showalert();
                    }

                }

            }

                break;

        }
    }

    private void parseJsonDatajointwork(String response) {
        try {
            try {
                // A selection already exists, so the list is rebuilt from the current entries with
                // their isSelected flags. The selected list is then refilled from those flags, so
                // both stay in step.
                if (HomeActivity.listjointworkSELECTED_undoc.size()>0 )
                {
                    listItem.clear();
                    HomeActivity.listjointworkSELECTED_undoc.clear();
                        Log.d("listjointworkSELECTED", String.valueOf(HomeActivity.listjointworkSELECTED_undoc.size())+listjointworkundoc.size());
                        for (int x = 0; x < listjointworkundoc.size(); x++) {

                            if (listjointworkundoc.get(x).isSelected() == true) {
                                HomeActivity.listjointworkSELECTED_undoc.add(listjointworkundoc.get(x));
                            }
                            Log.d("listjointworkSELECTED1", String.valueOf(listjointworkundoc.get(x).isSelected()) );

                            Myjointworkclass myTpClass = new Myjointworkclass(listjointworkundoc.get(x).getJointworkid(), listjointworkundoc.get(x).getJointworkname(),
                                    listjointworkundoc.get(x).isSelected());
                            listItem.add(myTpClass);

                        }
                    listjointworkundoc.clear();
                    listjointworkundoc.addAll(listItem);

                } else if (TodayCallListDetails.listItemdoc11.size()>0) {
                    i_count_undoc=TodayCallListDetails.listItemdoc11.size();
                    HomeActivity.listjointworkSELECTED_undoc.addAll(TodayCallListDetails.listItemdoc11);

                    ArrayList<Myjointworkclass> listItem12 = new ArrayList<Myjointworkclass>();
                    JSONArray jsonarray = new JSONArray(response);
                    listItem.clear();
                    listjointworkundoc.clear();
                    listItem12.clear();
                    Log.d("22","2222");

                    JSONObject jsonobject = new JSONObject();

                    jsonobject.put("id",CustomerMeList.get(0).getSFCode());
                    jsonobject.put("name",getResources().getString(R.string.independent));
                    // An extra entry for the logged-in user's own SF code, labelled independent,
                    // is always appended after the server rows.
                    jsonarray.put(jsonobject);

                    for (int i = 0; i < jsonarray.length(); i++) {

                        JSONObject Obj = jsonarray.getJSONObject(i);

                        String uid = Obj.optString("id");
                        String uname = Obj.optString("name");

                        boolean result = false;
                        Myjointworkclass myTpClass = new Myjointworkclass(uid, uname, result);
                        listItem.add(myTpClass);


                    }
                    listjointworkundoc.addAll(listItem);
                    listItem.addAll(listjointworkundoc);
                    if (HomeActivity.listjointworkSELECTED_undoc.size() > 0) {
                        String ids="";
                        listItem.clear();
                        Log.d("23","3333");
                        Log.d("listItemdocsizedoccall",listjointworkundoc.size()+"   "+HomeActivity.listjointworkSELECTED_undoc.size());
                        // When every entry is already selected, the selected list is used as the
                        // whole list.
                        if  (HomeActivity.listjointworkSELECTED_undoc.size() == listjointworkundoc.size()) {

                            listItem.addAll(HomeActivity.listjointworkSELECTED_undoc);

                        }
                        else
                        {
                            for (int x=0; x<HomeActivity.listjointworkSELECTED_undoc.size();x++)
                            {
                                // Every id gets a trailing comma, so the list always ends with a
                                // separator and the lookup below can search for ",id,".
                                ids=ids+HomeActivity.listjointworkSELECTED_undoc.get(x).getJointworkid() + ",";
                            }

                            // Keep only the users that are not already selected
                            for (int i = 0; i < listjointworkundoc.size(); i++)
                            {
                                // Both sides are wrapped in commas so only whole ids match: with
                                // ids "12,5," the test string ",12,5," contains ",5," but not
                                // ",1,", so id 1 is kept while 5 and 12 are dropped.
                                if (!("," + ids).contains("," + listjointworkundoc.get(i).getJointworkid() + ","))
                                    listItem12.add(listjointworkundoc.get(i));
                            }
                            listjointworkundoc.clear();
                            listjointworkundoc.addAll(listItem12);

                            // listItemdoc11 already holds the selected entries, so the selected
                            // entries come first and the unselected ones follow.
                            TodayCallListDetails.listItemdoc11.addAll(listjointworkundoc);
                            listItem.addAll(TodayCallListDetails.listItemdoc11);

                        }

                        Log.d("listItem***", listjointworkundoc.size() + "   " + HomeActivity.listjointworkSELECTED_undoc.size()+
                                "   " + listItem.size());

                        listjointworkundoc.clear();
                        listjointworkundoc.addAll(listItem);

                    }

                    // Resets the stored joint-work id string before the lists are rebuilt.
                    Dcrdatas.DCRJointworkid="";

                    HomeActivity.listjointworkSELECTED_undoc.clear();
                    HomeActivity.listjointworkSELECTED_undoc.addAll(TodayCallListDetails.listItemdoc11);
                    // Cleared so the entries passed from TodayCallListDetails are used only once.
                    TodayCallListDetails.listItemdoc11.clear();

                }
                else {
                    String resp=Shared_Preference_Common.getjointwork_selected(requireActivity());
                    // The pattern escapes "$" because it is a regex anchor. It splits on the same
                    // "$$" separator that getUserIds joins with.
                    List<String> elephantList = Arrays.asList(resp.split("\\$\\$"));

                    // Reset here and raised once per matched id, so it ends equal to the number of
                    // entries restored as selected.
                    i_count_undoc = 0;

                    JSONArray jsonarray = new JSONArray(response);

                    listItem.clear();
                    listjointworkundoc.clear();

                    JSONObject jsonobject = new JSONObject();

                    jsonobject.put("id",CustomerMeList.get(0).getSFCode());
                    jsonobject.put("name",getResources().getString(R.string.independent));
                    // Same independent entry as the other branch, always last in the list.
                    jsonarray.put(jsonobject);

                    for (int i = 0; i < jsonarray.length(); i++) {

                        JSONObject jsonobject1 = jsonarray.getJSONObject(i);

                        String id = jsonobject1.optString("id");
                        String name = jsonobject1.optString("name");

                        // List.contains uses exact string equality, so a stored id matches only an
                        // identical server id.
                        if (elephantList.contains(id)) {
                            boolean result = true;
                            Myjointworkclass myTpClass = new Myjointworkclass(id, name, result);
                            HomeActivity.listjointworkSELECTED_undoc.add(myTpClass);
                            i_count_undoc = i_count_undoc + 1;

                            listItem.add(myTpClass);
                        } else {
                            boolean result = false;
                            Myjointworkclass myTpClass = new Myjointworkclass(id, name, result);

                            listItem.add(myTpClass);
                        }


                    }



                    listjointworkundoc.addAll(listItem);

                }



                createGroupList();


                createCollection(listItem);

                Log.d("listItemdocsize",""+listjointworkundoc.size());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong)+ e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void createGroupList() {

        // A header is added only when there is at least one joint-work entry.
        if( listItem.size()>0){
        listHeaderParent.add(resources.getString(R.string.joint_wrk));}

    }

    private void createCollection(ArrayList<Myjointworkclass> listItem) {
        // LinkedHashMap keeps the headers in the order they were added.
        mapStandardsAndGroups = new LinkedHashMap<>();
        for (String standard : listHeaderParent) {
            if(standard.equals(resources.getString(R.string.joint_wrk))){
                // Reads the field, which is the same list passed in from parseJsonDatajointwork.
                loadSubList(this.listItem);
            }

            mapStandardsAndGroups.put(standard, listClassGroupsCollection);
        }
    }

    private void loadSubList(ArrayList<Myjointworkclass> listItem) {
        listClassGroupsCollection = new ArrayList<>();

        for (Myjointworkclass listClass : listItem) {
            listClassGroupsCollection.add(listClass);
        }
    }

    private String getUserIds(){
        if(i_count_undoc !=0) {
            String multiselectediduserslist = "";
            if (listItem.size() > 0) {
                for (int x = 0; x < listItem.size(); x++) {
                    if (listItem.get(x).isSelected() == true) {
                        multiselectediduserslist = multiselectediduserslist + listItem.get(x).getJointworkid() + "$$";

                    }

                }

            }

            String str = multiselectediduserslist;
            // Strips the final "$$" (two characters): "a$$b$$" becomes "a$$b"; with nothing
            // selected the result stays empty.
            return str.length() >= 2 ? str.substring(0, str.length() - 2) : str;
        }
        return "";
    }

    private String getUserNames(){
        if(i_count_undoc !=0){
            String multiselectedJointworkuserslist="";
            if (listItem.size() > 0) {
                for (int x = 0; x < listItem.size(); x++) {
                    if (listItem.get(x).isSelected() == true) {
                        multiselectedJointworkuserslist = multiselectedJointworkuserslist + listItem.get(x).getJointworkname() + "$$";

                    }

                }

            }

            String str = multiselectedJointworkuserslist;
            // Same rule as getUserIds: the last "$$" is dropped.
            return str.length() >= 2 ? str.substring(0, str.length() - 2) : str;
        }
        return "";
    }

    private void today_unlisted() {
         ProgressDialog mProgressDialog;
        try {
            SQLite = new SQLite(getActivity());
            Cursor cursor = SQLite.FetchLoginDetails();
            String str1 = null;
            if (cursor.moveToFirst()) {
                // Reads the stored login JSON from the first row only; with no row str1 stays
                // null.
                str1 = cursor.getString(cursor.getColumnIndex("Log_Values"));


            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            mProgressDialog = new ProgressDialog(getActivity());
            // Set progressdialog message
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            // The login JSON holds a list; index 0 supplies the SF and division codes used below.
            List<CustomerMe> customerMeList = gson.fromJson(str1, type);
            Log.d("CustomerMeListDataSF11",customerMeList.get(0).getSFCode()+
                    " "+ customerMeList.get(0).getDivisionCode());

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);

            Map<String, String> data = new HashMap<>();
            data.put("axn", "table/list");
            data.put("divisionCode", customerMeList.get(0).getDivisionCode());
            data.put("sfCode",Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            data.put("rSF",  customerMeList.get(0).getSFCode());
            data.put("orderBy", "");
            JSONObject jsonMainObj = new JSONObject();

            try {
                jsonMainObj.put("tableName", "vwunlisted_doctor_master_APP");
                // The column aliases make each row carry "id" and "name", the keys the parsers
                // read with optString.
                jsonMainObj.put("coloumns", "[\"unlisted_doctor_code as id\", \"unlisted_doctor_name as name\",\"lat\",\"long\",\"town_code\",\"town_name\"]");

                jsonMainObj.put("today", "");
                // Limits rows to those whose activation flag is 0 or null; the surrounding quotes
                // are sent as part of the value.
                jsonMainObj.put("where", "\'[\"isnull(unlisted_activation_flag,0)=0\"]\'");
                jsonMainObj.put("or", "");
                jsonMainObj.put("wt", "");
                jsonMainObj.put("orderBy", "");
                jsonMainObj.put("divisionCode", customerMeList.get(0).getDivisionCode());

                Log.d("doctor",jsonMainObj.toString());

                Call<JsonArray> yourObjcall = apiInterface.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(),
                        data, jsonMainObj.toString());

                Log.d("edit Request",data+""+customerMeList.get(0).getDivisionCode()+"MR0416MR0416mu1");
                Log.d("edit Request",jsonMainObj.toString());
                yourObjcall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        // The dialog cannot be cancelled by the user, so both callbacks must
                        // dismiss it.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        // Only 200 and 201 are parsed; any other code is logged and the list is
                        // left unchanged.
                        if (response.code() == 200 || response.code() == 201) {

                            String responseBody = response.body().toString();
                            parseJsonData(responseBody);

                        } else {
                            Log.d("todaycall:Res", "1112222233333444" );

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {

                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("mydayplan:Failure", t.toString());
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong)+ e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void parseJsonData_hq(String response) {
        try {

            JSONArray jsonarray = new JSONArray(response);
            Log.d("subid1", response);
            hq_list1.clear();
            hq_list1id.clear();
            for (int i = 0; i < jsonarray.length(); i++) {

                JSONObject jsonobject = jsonarray.getJSONObject(i);
                String id = jsonobject.optString("id");
                String name = jsonobject.optString("name");
                hq_list1.add(name);
                hq_list1id.add(id);
            }

            // For designations other than MR, the HQ whose id equals the stored subordinate id is
            // shown; if several match, the last one wins.
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                for (int i = 0; i < hq_list1.size(); i++) {
                    sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    String strsubid = sharedpreferences.getString("subordinate", "");
                    Log.d("subid", strsubid + "," + hq_list1id.get(i));
                    if (strsubid.equals(hq_list1id.get(i))) {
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
     * Rebuilds five lists from scratch on each call: names, ids, "id,name" strings and two lists
     * of the matching JSON objects. Which filter applies depends on the TBase preference and on
     * tadidcall and missedcall.
     */
    private void parseJsonData(String details) {
        // Reset on every call, even when parsing then fails.
        Dcrdatas.ADD_unlist = "0";
        try {
            JSONArray jArray = new JSONArray(details);
            uldoc_list.clear();
            uldoc_listid.clear();
            uldoc_listsplit.clear();
            uldoc_listnew.clear();
            uldoc_listnewALL.clear();
            if (jArray.length() > 0) {
                if (Shared_Preference_Common.getTBaseFromSP(getActivity()).equals("0")) {
                    // The towns of the day's cluster, its Tcodes less a trailing 'x'.
                    for (int i = 0; i < clustcode.size(); i++) {
                        if (clustcode.get(i).equals(Shared_Preference_Common.getclusterFromSP(getActivity()))) strtowncode = towncode.get(i);
                    }
                    if (strtowncode.endsWith("x")) strtowncode = strtowncode.substring(0, strtowncode.length() - 1);
                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject jsonObject = jArray.getJSONObject(i);

                        // optString returns an empty string when town_code is missing, and ",,"
                        // never matches a non-empty code.
                        String sat = jsonObject.optString("town_code");  //town code of current item

                        Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + sat);
                        if (tadidcall == 4 && missedcall == 4) {
                            // Wrapping both sides in commas makes this an exact token match
                            // against the comma-separated town_code. ",12,15," contains ",15," but
                            // not ",1,".
                            if (("," + sat + ",").indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                uldoc_list.add(name);           //Doctor Name List
                                uldoc_listid.add(id);           //Doctor Id List
                                uldoc_listsplit.add(id + "," + name);
                                uldoc_listnew.add(jsonObject);
                                uldoc_listnewALL.add(jsonObject);
                            }
                        } else {
                            // With several town codes, each is compared to sat by exact equality.
                            // A code listed twice in strtowncode adds the same doctor twice.
                            if (strtowncode.contains(",")) {
                                String[] items = strtowncode.split(",");
                                for (String item : items) {
                                    System.out.println("item = " + item);
                                    if (sat.equals(item)) {
                                        String id = jsonObject.optString("id");
                                        String name = jsonObject.optString("name");
                                        uldoc_list.add(name);           //Doctor Name List
                                        uldoc_listid.add(id);           //Doctor Id List
                                        uldoc_listsplit.add(id + "," + name);
                                        uldoc_listnew.add(jsonObject);
                                        uldoc_listnewALL.add(jsonObject);
                                    }
                                }
                            } else {
                                if (("," + sat + ",").indexOf("," + strtowncode + ",") > -1) {
                                    String id = jsonObject.optString("id");
                                    String name = jsonObject.optString("name");
                                    uldoc_list.add(name);           //Doctor Name List
                                    uldoc_listid.add(id);           //Doctor Id List
                                    uldoc_listsplit.add(id + "," + name);
                                    uldoc_listnew.add(jsonObject);
                                    uldoc_listnewALL.add(jsonObject);
                                }
                            }
                        }
                    }
                    Log.d("chemistnamelist", String.valueOf(uldoc_list.size()));
                } else {
                    String chk = "";
                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject jsonObject = jArray.getJSONObject(i);

                        String sat = jsonObject.optString("town_code");  //town code of current item
                        Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " u " + sat + " xx " + Dcrdatas.str_clusterid);
                        if (tadidcall == 4 && missedcall == 6) {
                            int fnc = 0;
                            String FencSetup = Shared_Preference_Common.getgeofencingunlistedFromSP(getActivity());
                            Log.d("FencSetup", FencSetup);
                            String DCRClust_id = Shared_Preference_Common.getclusterFromSP(getActivity());
                            if (FencSetup.equals("1")) {
                                //if geofencing unlisted enabled
                                if (!jsonObject.optString("lat").equals("") && !jsonObject.optString("long").equals("") && jsonObject.optString("StatFlag").equalsIgnoreCase("0")) {
                                    fnc = filterByFenc(jsonObject.optString("lat"), jsonObject.optString("long"));
                                }
                            } else if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0") && ("," + DCRClust_id + ",").indexOf("," + sat + ",") > -1 || (!Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0") && ("," + sat + ",").indexOf("," + Shared_Preference_Common.getclusterFromSP(getActivity()) + ",") > -1)) {
                                fnc = 1;
                            } else {
                                fnc = 0;
                            }
                            if (fnc == 1) {
                                Log.d("fencFl", String.valueOf(fnc));
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                uldoc_list.add(name);           //Doctor Name List
                                uldoc_listid.add(id);           //Doctor Id List
                                uldoc_listsplit.add(id + "," + name);
                                // Only uldoc_listnew and uldoc_listnewALL skip a repeated id. chk
                                // holds each added id followed by a comma, so with chk "7,9," the
                                // test searches ",7,9," for ",9," and finds it. The three string
                                // lists still take every match, so they can end up longer than the
                                // object lists.
                                if (("," + chk).indexOf("," + jsonObject.optString("id") + ",") < 0) {
                                    uldoc_listnew.add(jsonObject);
                                    uldoc_listnewALL.add(jsonObject);
                                    chk = chk + jsonObject.optString("id") + ",";
                                }
                            }

                        } else if (tadidcall == 4 && missedcall == 4) {
                            if (("," + sat + ",").indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                uldoc_list.add(name);           //Doctor Name List
                                uldoc_listid.add(id);           //Doctor Id List
                                uldoc_listsplit.add(id + "," + name);
                                uldoc_listnew.add(jsonObject);
                                uldoc_listnewALL.add(jsonObject);
                            }
                        } else if (("," + sat + ",").indexOf("," + Dcrdatas.DCRClust_id + ",") > -1) {
                            String id = jsonObject.optString("id");
                            String name = jsonObject.optString("name");
                            uldoc_list.add(name);           //Doctor Name List
                            uldoc_listid.add(id);           //Doctor Id List
                            uldoc_listsplit.add(id + "," + name);
                            uldoc_listnew.add(jsonObject);
                            uldoc_listnewALL.add(jsonObject);
                        }

                    }
                    Log.d("DOC112", String.valueOf(uldoc_listsplit.size()) + " " + uldoc_listsplit.toString());
                }
                sortlist(uldoc_listnew);            //Sort List
                sortlist(uldoc_listnewALL);
            } else {
                // An empty array leaves one empty entry in each string list, so those lists are
                // never empty after a successful parse. The JSONObject lists stay empty.
                uldoc_list.add("");
                uldoc_listid.add("");
                uldoc_listsplit.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }

    /**
     * Returns 1 when the device lies within the fence radius of the given point, otherwise 0.
     * Stored DCR coordinates are used when set; otherwise a new fix is requested through
     * LocationFinder.
     */
    public int filterByFenc(String lat, String longt) {
        // parseDouble throws on an empty or non-numeric radius. When called from parseJsonData,
        // that lands in its generic catch, which ends the whole parse with a toast.
        double fenc_dis = Double.parseDouble(Shared_Preference_Common.getdiisradFromSP(getActivity()));
        selLat = "";
        selLong = "";
        if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_latitude.equalsIgnoreCase("") && ((!Dcrdatas.dcr_longitute.equalsIgnoreCase("")) || !Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equalsIgnoreCase("0"))) {
            selLat = Dcrdatas.dcr_latitude;
            selLong = Dcrdatas.dcr_longitute;
        } else {
            new LocationFinder(getActivity(), new LocationEvents() {
                @Override
                public void OnLocationRecived(Location location) {
                    mlocation = location;
                    if (mlocation == null) {
                        Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d("locdata123", "\n" + String.valueOf(mlocation.getLatitude()) + "-" + String.valueOf(mlocation.getLongitude()) + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                        selLat = String.valueOf(mlocation.getLatitude());
                        selLong = String.valueOf(mlocation.getLongitude());
                    }
                }
            });
            // These copy selLat and selLong as they stand once the LocationFinder is built. Unless
            // the callback has already run, they are still the empty strings set above, and the
            // stored DCR coordinates become empty too.
            Dcrdatas.dcr_latitude = selLat;
            Dcrdatas.dcr_longitute = selLong;
        }
        // In both branches the DCR coordinates equal selLat and selLong at this point, so this
        // check keeps the parseDouble calls below from seeing empty strings.
        if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
            Double mydistance = distance(Double.parseDouble(selLat), Double.parseDouble(selLong), Double.parseDouble(lat), Double.parseDouble(longt));
            // Double.compareTo returns 1 only when the distance is greater than the limit, so a
            // distance equal to the limit still counts as inside. The limit is the stored radius
            // times 1300.0 metres; a stored radius of 0.5 gives 650.0.
            if ((mydistance.compareTo(fenc_dis * 1300.0)) != 1) {
                return 1;
            } else {
                return 0;
            }
        }
        return 0;
    }

    // Haversine distance in metres, rounded to float precision
    public double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Earth radius 6371000 m. Two points 0.01 degrees of latitude apart give about 1112 m.
        double d = (float) (Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 2 * 6371000);
        Log.d("Distance", String.valueOf(d));
        return d;
    }

    /**
     * Fills clustcode and towncode index by index, so position i in each belongs to the same item.
     * An empty array leaves one empty entry in each.
     */
    private void parseJsonDataclust(String details) {

        try {
            JSONArray jArray = new JSONArray(details);
            clustcode.clear();
            towncode.clear();
            Log.d("jarry", "" + jArray.length());

            if (jArray.length() > 0) {
                for (int i = 0; i < jArray.length(); i++) {

                    JSONObject jsonObject = jArray.getJSONObject(i);

                    Log.v("printing_town1", "" + jsonObject);

                    String typ = jsonObject.optString("Tcodes");
                    String splty = jsonObject.optString("id");
                    Log.v("printing_town1", typ + " kk " + splty + towncode);

                    // id goes to clustcode and Tcodes to towncode; missing keys give empty strings
                    // rather than an exception.
                    clustcode.add(splty);
                    towncode.add(typ);
                }
            } else {

                clustcode.add("");
                towncode.add("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    public void alert(String s) {

        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        // Not cancelable, so the only way out is OK, which opens HomeActivity.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(s);

        alertDialog.setButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent ik = new Intent(getActivity(), HomeActivity.class);
                startActivity(ik);
            }
        });
        alertDialog.show();
    }

    private void showAlert(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    private void showAlertlocation(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The activity is finished before app settings open, so returning from settings
                // does not land back on this screen.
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

    public boolean isFineLocationPermissionGranted() {
        if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Log.v("Write_Etnl_Permission", "Permission is granted");
            return true;
        } else {
            Log.v("Write_Etnl_Permission", "Permission is revoked");
            // Request code 1. This only starts the permission request, so location() returns
            // without doing anything more until it is called again.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }
    }

    public void location() {

        selLat = "";
        selLong = "";

        if (isFineLocationPermissionGranted()) {
            LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // With GPS off, the settings prompt is shown only when the geo-check preference is
                // "0"; otherwise nothing happens.
                if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0"))
                    enableGPS();
            } else {
                if (!(Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0")) && (!(Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0")) || !Dcrdatas.dcr_latitude.equalsIgnoreCase("")) && !(Dcrdatas.dcr_longitute.equalsIgnoreCase(""))) {
                    selLat = Dcrdatas.dcr_latitude;
                    selLong = Dcrdatas.dcr_longitute;
                } else {
                    new LocationFinder(getActivity(), new LocationEvents() {
                        @Override
                        public void OnLocationRecived(Location location) {
                            mlocation = location;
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
                    Dcrdatas.dcr_latitude = selLat;
                    Dcrdatas.dcr_longitute = selLong;
                }
                Log.d("GPS Tracker", "Latitude :" + selLat + " Longitude :" + selLong);


                // When the geo check is not "0", the flow continues whether or not coordinates
                // were captured.
                if (!Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
                    if (Dcrdatas.Intent_value == 1) {
                        back();
                    } else {
                        submit();
                    }
                } else {
                    // Only coordinates of exactly "0.0" for both values trigger this alert.
                    if (selLat != null && !selLat.isEmpty() && !selLat.equals("null") && selLat.equals("0.0") && selLong != null && !selLong.isEmpty() && !selLong.equals("null") && selLong.equals("0.0")) {
                        alertloc(resources.getString(R.string.loc_notcapture));
                    } else if (!selLat.equalsIgnoreCase("") && !selLat.equalsIgnoreCase("")) {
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
        }
    }

    public void alertloc(String s) {

        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        alertDialog.setMessage(s);

        alertDialog.setButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Pressing OK reruns the whole location step, so this alert can come back on every
                // attempt that fails. Unlike alert(), this dialog can be cancelled.
                location();
            }
        });
        alertDialog.show();
    }

    public void enableGPS() {
        LocationRequest mLocationRequestHighAccuracy = new LocationRequest();
        // Interval 1000 ms, fastest 500 ms; these only shape the settings check below.
        mLocationRequestHighAccuracy.setInterval(1000);
        mLocationRequestHighAccuracy.setFastestInterval(500);
        mLocationRequestHighAccuracy.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequestHighAccuracy);

        // Shows the enable-location dialog without a "never" choice, so the user is asked every
        // time.
        builder.setAlwaysShow(true);

        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(
                getActivity().getApplicationContext())
                .checkLocationSettings(builder.build());

        task.addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                Debug.getLocation();
            }
        });

        task.addOnFailureListener(getActivity(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The cast assumes the settings client fails with an ApiException. Status codes
                // other than the two below are ignored.
                switch (((ApiException) e).getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            Log.i("Location Finder", "PendingIntent INSAP.");
                            Log.v("LOACTION_SUCCESS", "ONFAILURE");
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            // Request code 1000. The result is delivered to the hosting activity,
                            // not to this fragment.
                            resolvable.startResolutionForResult(getActivity(), 1000);
                        } catch (IntentSender.SendIntentException sendEx) {
                            Log.i("Location Finder", "PendingIntent unable to execute request.");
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
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(getActivity());
        // Setting Dialog Title
        alertDialog.setTitle(resources.getString(R.string.gps_setting));
        // Setting Dialog Message
        alertDialog.setMessage(resources.getString(R.string.gps_notenable));

        // Setting Positive Button: opens the location source settings
        alertDialog.setPositiveButton(resources.getString(R.string.setting),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });
        // Setting Negative "Cancel" Button
        alertDialog.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }




    /*
     * Builds the unlisted doctor call payload, hands it to the API and stores it
     * locally for sending.
     */
    public void submit()
    {

        // Disabled before any work so a second tap cannot start a second submit. It is enabled
        // again only when building the entry fails before it is saved.
        save.setEnabled(false);
        // Any DCR mode other than 0 leaves through back() without building or sending anything.
        // The save button still stays disabled.
        if (Shared_Preference_Common.getDCRNewOrEdit(getActivity())!=0) {
            back();
        }else {


        final ProgressDialog dialog = new ProgressDialog(getActivity());
        boolean saved = false;
        try {
            /* Show Progress */
            dialog.setIndeterminate(true);
            dialog.setMessage(resources.getString(R.string.loading));
            dialog.setCancelable(false);
            dialog.show();

            // Holds the dynamic form entries as one "~"-separated string, read again in the
            // Dynamic_Activity_App step.
            SharedPreferences sp1 = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
            String idPreferenceValue = sp1.getString("jsondatakey", "");
            String uldoc_pob = et_docpob.getText().toString();
            // Apostrophes are stripped from remarks before they go into the payload.
            String uldoc_remark = et_remaks.getText().toString().replaceAll("'", "");

            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            Calendar cal = Calendar.getInstance();

            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // Digits are not pattern letters in SimpleDateFormat, so the time part is literal. A
            // call at 14:15:07 yields the day followed by " 00:00:00.000".
            SimpleDateFormat dateret = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            SQLite sqLite = new SQLite(getActivity());
            Cursor c = sqLite.FetchLoginDetails();
            // If no login row exists, curval keeps its previous value (initially null).
            if(c.moveToFirst()) {
                curval = c.getString(c.getColumnIndex("Log_Values"));
            }
            // The last feedback label equal to the text field sets DCRrx. If none match, DCRrx
            // keeps whatever it held before.
            for (int i = 0; i < feedbackreportlist.size(); i++) {
                if (et_spinfeed.getText().toString().equals(feedbackreportlist.get(i))) {
                    Dcrdatas.DCRrx = feedbackreportlistid.get(i);
                }
            }
            String bestime = "";
            Log.d("custdate",Dcrdatas.DCRCustDate);
            // Converts the 12-hour "dd-MM-yyyy hh:mm:ss a" form to 24-hour "yyyy-MM-dd HH:mm:ss",
            // so "02:15:00 PM" becomes "14:15:00". If DCRCustDate is empty, bestime stays "".
            if (!Dcrdatas.DCRCustDate.equals("")) {
                String strlastvisitdate = Dcrdatas.DCRCustDate;
                SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);
                Date datelastvisit = null;
                try {
                    datelastvisit = simpledateformat.parse(strlastvisitdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat lastseen = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                // On a parse failure datelastvisit is still null, format throws, and the outermost
                // catch shows the error toast.
                bestime = lastseen.format(datelastvisit);

            }

            String username = Shared_Preference_Common.getusernameFromSP(getActivity());
            // The cursor is only needed for curval, read above.
            c.close();
            Gson gson1 = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();

            String date = dateformat.format(cal.getTime());
            String datevalue = dateret.format(cal.getTime());
            String uldoc_remark1 = et_remaks.getText().toString().replaceAll("'", "");

            // The joint-work ids are also stored in preferences. getUserIds() is called again for
            // Worked_With.
            String jointwork = getUserIds();
            Shared_Preference_Common.putjointwork_selected(getActivity(),jointwork);
            // The rest of submit() reads CustomerMeList.get(0), so the stored login values must
            // hold at least one entry.
            CustomerMeList = gson1.fromJson(curval, type);

            Log.d("CustomerMeListDataSF",CustomerMeList.get(0).getSFCode()+" "+ CustomerMeList.get(0).getDivisionCode());

            String strTemp_select_interval = Shared_Preference_Common.getGeoChkFromSP(getActivity());
            // Location is gathered only when the geo check setting is "0". Otherwise location and
            // address are sent blank.
            if(strTemp_select_interval.equalsIgnoreCase("0")){
                //Get the latitude and longitute
                if(!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") &&
                        !Dcrdatas.dcr_latitude.equalsIgnoreCase("") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("")){
                    selLat = Dcrdatas.dcr_latitude;
                    selLong = Dcrdatas.dcr_longitute;
                }else{

                    new LocationFinder(getActivity(), new LocationEvents() {
                        @Override
                        public void OnLocationRecived(Location mlocation) {
                            UnlistedDoctorFragment.this.mlocation = mlocation;
                            if (UnlistedDoctorFragment.this.mlocation == null) {
                                Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                            }else{
                                Log.d("locdata123","\n"+ mlocation.getLatitude() + "-" + mlocation.getLongitude() +
                                        "\n"+Dcrdatas.dcr_latitude+"-"+Dcrdatas.dcr_longitute);

                                selLat = String.valueOf(UnlistedDoctorFragment.this.mlocation.getLatitude());
                                selLong = String.valueOf(UnlistedDoctorFragment.this.mlocation.getLongitude());
                            }
                        }
                    });

                    // Copies whatever selLat and selLong hold at this point into Dcrdatas. A
                    // location later delivered to the callback above updates only selLat and
                    // selLong, not Dcrdatas. So the geocoding step below and the saved coordinates
                    // use the values present here.
                    Dcrdatas.dcr_latitude = selLat;
                    Dcrdatas.dcr_longitute = selLong;

                }

                // Geocoding is skipped only when both values are empty. If only one is empty,
                // parseDouble throws and the outermost catch handles it.
                if(Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")){
                    mAddress = "";
                }else {
                    try {
                        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                        latitude = Double.parseDouble(Dcrdatas.dcr_latitude);
                        longitude = Double.parseDouble(Dcrdatas.dcr_longitute);
                        // An IOException from the geocoder leaves mAddress with its previous
                        // value.
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (null != addresses && addresses.size() > 0) {
                            mAddress = addresses.get(0).getAddressLine(0);
                            // Apostrophes and ampersands are removed from the address, as with the
                            // remarks.
                            mAddress = mAddress.replaceAll("'", "");
                            mAddress = mAddress.replaceAll("&", "");
                        } else {
                            mAddress = "";
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                selLat = "";
                selLong = "";
                mAddress = "";
            }

            try {
                JSONArray maincall = new JSONArray();

                JSONObject pfObj = new JSONObject();
                JSONObject unlistdocobj = new JSONObject();
                JSONObject productobj = new JSONObject();
                JSONObject inputobj = new JSONObject();
                JSONObject eventobj = new JSONObject();


                JSONObject actObjInst = new JSONObject();
                actObjInst.put("UnListed_Doctor_POB", uldoc_pob);
                // Session and joint-work text are sent only when the Medlay setup value is "0".
                if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")){
                    actObjInst.put("session", selectedSession);
                    actObjInst.put("unlst_jointwork",et_unlisted_jntwrk.getText().toString().trim());
                }

                actObjInst.put("Worked_With", getUserIds());
                // A new entry (both transaction ids empty) sends the current location. An edit
                // sends the stored Edit_ location and address when both coordinates are present
                // and not "0.0".
                if (Dcrdatas.DCRTransid.equals("") && Dcrdatas.DCRTransids.equals("")){
                    actObjInst.put("location", selLat + ":" + selLong);
                    actObjInst.put("geoaddress", mAddress);
                }else{
                    if (!Dcrdatas.Edit_latitude.equalsIgnoreCase("0.0") &&
                            !Dcrdatas.Edit_longitude.equalsIgnoreCase("0.0") &&
                            !Dcrdatas.Edit_latitude.equalsIgnoreCase("") &&
                            !Dcrdatas.Edit_longitude.equalsIgnoreCase("")){
                        actObjInst.put("location", Dcrdatas.Edit_latitude + ":" + Dcrdatas.Edit_longitude);
                        actObjInst.put("geoaddress", Dcrdatas.Edit_Address);
                    }else{
                        actObjInst.put("location", selLat + ":" + selLong);
                        actObjInst.put("geoaddress", mAddress);
                    }
                }
                // New entries use the current time as the meet time. Edits use bestime, which is
                // "" when DCRCustDate was empty.
                if (Dcrdatas.DCRTransid.equals("")){
                    actObjInst.put("UnListed_Doc_Meet_Time", date);
                }else{
                    actObjInst.put("UnListed_Doc_Meet_Time", bestime);
                }

                actObjInst.put("modified_time", date);
                // tadidcall 4 takes the doctor code from unlistdocid, and any other value takes it
                // from trandetailcode. Town_code below follows the same split for non-MR users.
                if(tadidcall == 4){
                    actObjInst.put("uldoctor_code", Dcrdatas.unlistdocid);
                }
                else{
                    actObjInst.put("uldoctor_code", Dcrdatas.trandetailcode);
                }
                actObjInst.put("uldoctor_name", Dcrdatas.DCRUnListName);
                actObjInst.put("Activity_Remarks", uldoc_remark1);
                JSONObject cusfkeyobj = new JSONObject();
                // The object is added before it is filled. JSONObject keeps the reference, so the
                // key added next still appears in the payload.
                actObjInst.put("f_key", cusfkeyobj);
                cusfkeyobj.put("Activity_MSL_Code", "Activity_UnListed_Doctor_Report");

                JSONObject actrepobj = new JSONObject();
                // MR users, and others when tadidcall is 4, take the town from town_code when
                // multi-cluster is "0", else from the stored cluster. All other cases use
                // DCRClust_id.
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")){
                        actrepobj.put("Town_code", Dcrdatas.town_code);
                    }else{
                        actrepobj.put("Town_code", Shared_Preference_Common.getclusterFromSP(getActivity()));
                    }
                } else {
                    if(tadidcall == 4){
                        if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")){
                            actrepobj.put("Town_code", Dcrdatas.town_code);
                        }else{
                            actrepobj.put("Town_code", Shared_Preference_Common.getclusterFromSP(getActivity()));
                        }
                    }
                    else{
                        actrepobj.put("Town_code", Dcrdatas.DCRClust_id);
                    }
                }


                actrepobj.put("Town_name", Dcrdatas.town_name);
                actrepobj.put("Worktype_code", Shared_Preference_Common.getworktypeFromSP(getActivity()));
                actrepobj.put("Worktype_name", Shared_Preference_Common.getworktypenameFromSP(getActivity()));
                actrepobj.put("username", username);
                actrepobj.put("app_device_id", Shared_Preference_Common.getDevice_idFromSP(getActivity()));
                actrepobj.put("app_version", Shared_Preference_Common.getApp_version(getActivity()));
                actrepobj.put("Mode", "Android-App");
                BatteryManager bm = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
                // The battery capacity percentage is sent as text.
                mBatteryPercent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                actrepobj.put("battery", String.valueOf(mBatteryPercent));
                actrepobj.put("Daywise_Remarks", uldoc_remark1);
                actrepobj.put("rx", "");
                actrepobj.put("nrx_t", "");
                actrepobj.put("rx_t", Dcrdatas.DCRrx);
                actrepobj.put("DataSF", CustomerMeList.get(0).getSFCode());
                actrepobj.put("DcrHQ", Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                actrepobj.put("dcr_activity_date", datevalue);

                actrepobj.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                actrepobj.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));


                //Product update
                JSONArray listprodobj = new JSONArray();
                // The count comes from DCR_ProductListFragment's list, but the rows are read from
                // HomeActivity.listedproduct. That list must hold at least as many entries. When
                // the count list is empty, the fragment's own pList is used instead.
                if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {
                    for (int product = 0; product < DCR_ProductListFragment.Commmonlistproductdoc_count.size(); product++) {
                        JSONObject prodObjinst = new JSONObject();
                        // Rows are read by the same index from listedproduct, so its order defines
                        // the product entries.
                        prodObjinst.put("product_code", HomeActivity.listedproduct.get(product).getProductid());
                        prodObjinst.put("product_Name", HomeActivity.listedproduct.get(product).getProductname());
                        if (HomeActivity.listedproduct.get(product).getProductrxqty().equals("")) {
                            prodObjinst.put("Product_Rx_Qty", "0");
                        }
                        else{
                            prodObjinst.put("Product_Rx_Qty", HomeActivity.listedproduct.get(product).getProductrxqty());
                        }
                        if (HomeActivity.listedproduct.get(product).getProductsamle().equals("")) {
                            prodObjinst.put("Product_Sample_Qty", "0");
                        }else{
                            prodObjinst.put("Product_Sample_Qty", HomeActivity.listedproduct.get(product).getProductsamle());
                        }

                        if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {

                            /*------------------------- start updating the available stock balance column in db for product ------------------------*/

                            if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLite = new SQLite(getActivity());
                                int int_finalOPBalSampleCount = 0;
                                int int_inputamount = 0;
                                String str_OPBalSampleCount = SQLite.GetSampleAvailableStock(HomeActivity.listedproduct.get(product).getProductid());
                                // Any stored reading containing "-", the text "null" or an empty
                                // string counts as zero stock before parsing.
                                if (str_OPBalSampleCount.contains("-") || str_OPBalSampleCount.equalsIgnoreCase("null") || str_OPBalSampleCount.isEmpty() || str_OPBalSampleCount.equalsIgnoreCase("")) {
                                    str_OPBalSampleCount = "0";
                                }

                                if (!HomeActivity.listedproduct.get(product).getProductsamle().equalsIgnoreCase("")) {
                                    // A non-numeric sample quantity throws NumberFormatException
                                    // here. That is not a JSONException, so it reaches the
                                    // outermost catch.
                                    int_inputamount = Integer.parseInt(HomeActivity.listedproduct.get(product).getProductsamle());
                                }

                                int_finalOPBalSampleCount = Integer.parseInt(str_OPBalSampleCount);

                                // Products deduct when stock is greater than or equal to the
                                // sample quantity, so stock can reach zero. With stock 10 and
                                // sample 3 the stock becomes 7. With stock 2 and sample 3 the
                                // stock is left at 2.
                                if (int_finalOPBalSampleCount >= int_inputamount) {
                                    int_finalOPBalSampleCount = int_finalOPBalSampleCount - int_inputamount;
                                    SQLite.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(product).getProductid(), String.valueOf(int_finalOPBalSampleCount));
                                }
                            }

                            // For an edited call, the saved new_available_stock_balance is written
                            // back as the available stock. The before-edit record is then deleted
                            // so it cannot be applied twice.
                            if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLite = new SQLite(getActivity());
                                int int_beforeeditopbalsamplecount = SQLite.GetBeforeEditSampleStockValueCount(HomeActivity.listedproduct.get(product).getProductid());
                                if (int_beforeeditopbalsamplecount > 0) {
                                    String str_curropeningbalsamplecount = SQLite.GetBeforeEditSampleStockValue(HomeActivity.listedproduct.get(product).getProductid(), "new_available_stock_balance");
                                    if (str_curropeningbalsamplecount.contains("-") || str_curropeningbalsamplecount.equalsIgnoreCase("null")
                                            || str_curropeningbalsamplecount.isEmpty() || str_curropeningbalsamplecount.equalsIgnoreCase("")) {
                                        str_curropeningbalsamplecount = "0";
                                    }
                                    SQLite.UpdateSampleAvailableStock(HomeActivity.listedproduct.get(product).getProductid(), str_curropeningbalsamplecount);
                                    SQLite.DeleteEditSampleStockDetails(HomeActivity.listedproduct.get(product).getProductid());
                                }
                            }
                            /*------------------------- end updating the available stock balance column in db for product ------------------------*/
                        }
                        // This branch sends Product_Rcpa_Qty as "0", while the pList branch sends
                        // an empty string.
                        prodObjinst.put("Product_Rcpa_Qty", "0");
                        prodObjinst.put("feedbk_id", "");
                        prodObjinst.put("feedbk", uldoc_remark);

                        JSONObject procobkey = new JSONObject();
                        prodObjinst.put("f_key", procobkey);
                        procobkey.put("activity_msl_code", "Activity_UnListedDoctor_Report");
                        listprodobj.put(prodObjinst);

                    }

                } else {
                    //Product update
                    if(pList.size() != 0){
                        for (int product = 0; product < pList.size(); product++) {
                            JSONObject prodObjinst = new JSONObject();
                            prodObjinst.put("product_code", pList.get(product).getProductid());
                            prodObjinst.put("product_Name", pList.get(product).getProductname());
                            if (pList.get(product).getProductrxqty().equals("")) {
                                prodObjinst.put("Product_Rx_Qty", "0");
                            }
                            else{
                                prodObjinst.put("Product_Rx_Qty", pList.get(product).getProductrxqty());
                            }
                            if (pList.get(product).getProductsamle().equals("")) {
                                prodObjinst.put("Product_Sample_Qty", "0");
                            }
                            else{
                                prodObjinst.put("Product_Sample_Qty", pList.get(product).getProductsamle());
                            }
                            prodObjinst.put("Product_Rcpa_Qty", "");
                            prodObjinst.put("feedbk_id", "");
                            prodObjinst.put("feedbk", uldoc_remark);

                            if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {

                                /*------------------------- start updating the available stock balance column in db for product ------------------------*/

                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite = new SQLite(getActivity());
                                    int int_finalOPBalSampleCount = 0;
                                    int int_inputamount = 0;
                                    String str_OPBalSampleCount = SQLite.GetSampleAvailableStock(pList.get(product).getProductid());
                                    if (str_OPBalSampleCount.contains("-") || str_OPBalSampleCount.equalsIgnoreCase("null") || str_OPBalSampleCount.isEmpty() || str_OPBalSampleCount.equalsIgnoreCase("")) {
                                        str_OPBalSampleCount = "0";
                                    }

                                    if (!pList.get(product).getProductsamle().equalsIgnoreCase("")) {
                                        int_inputamount = Integer.parseInt(pList.get(product).getProductsamle());
                                    }

                                    int_finalOPBalSampleCount = Integer.parseInt(str_OPBalSampleCount);

                                    if (int_finalOPBalSampleCount >= int_inputamount) {
                                        int_finalOPBalSampleCount = int_finalOPBalSampleCount - int_inputamount;
                                        SQLite.UpdateSampleAvailableStock(pList.get(product).getProductid(), String.valueOf(int_finalOPBalSampleCount));
                                    }
                                }

                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite = new SQLite(getActivity());
                                    int int_beforeeditopbalsamplecount = SQLite.GetBeforeEditSampleStockValueCount(pList.get(product).getProductid());
                                    if (int_beforeeditopbalsamplecount > 0) {
                                        String str_curropeningbalsamplecount = SQLite.GetBeforeEditSampleStockValue(pList.get(product).getProductid(), "new_available_stock_balance");
                                        if (str_curropeningbalsamplecount.contains("-") || str_curropeningbalsamplecount.equalsIgnoreCase("null")
                                                || str_curropeningbalsamplecount.isEmpty() || str_curropeningbalsamplecount.equalsIgnoreCase("")) {
                                            str_curropeningbalsamplecount = "0";
                                        }
                                        SQLite.UpdateSampleAvailableStock(pList.get(product).getProductid(), str_curropeningbalsamplecount);
                                        SQLite.DeleteEditSampleStockDetails(pList.get(product).getProductid());
                                    }
                                }
                                /*------------------------- end updating the available stock balance column in db for product ------------------------*/
                            }

                            JSONObject procobkey = new JSONObject();
                            prodObjinst.put("f_key", procobkey);
                            procobkey.put("activity_msl_code", "Activity_UnListedDoctor_Report");
                            listprodobj.put(prodObjinst);

                        }
                    }
                }

                // After the per-product loop, any before-edit records still present are applied
                // and deleted. These belong to products that were not in the list sent. This must
                // run after the loop, or products in the list would be restored twice.
                if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                    /*--------------------------------- clear all updated values in available stock while edit calls -------------------------------*/
                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                        SQLite SQLite = new SQLite(getActivity());
                        int int_beforeeditprodcount = SQLite.GetBeforeEditSampleStockValueOverAllCount();
                        if (int_beforeeditprodcount > 0) {
                            ArrayList<DCR_ProductLocalTableModel> arrayList = SQLite.GetDCRSampleLocalTableRecordList();
                            for (int i = 0; i < arrayList.size(); i++) {
                                SQLite.UpdateSampleAvailableStock(arrayList.get(i).getProduct_code(), arrayList.get(i).getNew_available_stock_balance());
                                SQLite.DeleteEditSampleStockDetails(arrayList.get(i).getProduct_code());
                            }
                        }
                    }
                    /*--------------------------------- end clear all updated values in available stock while edit calls -------------------------------*/
                }


                //Input Update
                JSONArray listinputobj = new JSONArray();
                // Same rule as products: the count is from DCR_InputListFragment and the rows come
                // from HomeActivity.listinput. iList is used only when the count list is empty.
                if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {
                    for (int input = 0; input < DCR_InputListFragment.Commmonlistinputdoc_count.size(); input++) {
                        JSONObject prodObjinst = new JSONObject();
                        prodObjinst.put("Gift_Code", HomeActivity.listinput.get(input).getinputid());
                        prodObjinst.put("Gift_Name", HomeActivity.listinput.get(input).getinputname());
                        if (HomeActivity.listinput.get(input).getinputrxqty().equals("")) {
                            prodObjinst.put("Gift_Qty", "0");
                        }
                        else{
                            prodObjinst.put("Gift_Qty", HomeActivity.listinput.get(input).getinputrxqty());
                        }

                        if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            // Placeholder rows named "No Input Selected" are still sent in the
                            // payload but never change stock.
                            if (!HomeActivity.listinput.get(input).getinputname().contains("No Input Selected")) {
                                /*------------------------- start updating the available stock balance column in db for input ------------------------*/

                                if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite = new SQLite(getActivity());
                                    int int_finalOPBalInputCount = 0;
                                    int int_inputamount = 0;
                                    String str_OPBalInputCount = SQLite.GetInputAvailableStock(HomeActivity.listinput.get(input).getinputid());
                                    if (str_OPBalInputCount.contains("-") || str_OPBalInputCount.equalsIgnoreCase("null") || str_OPBalInputCount.isEmpty() || str_OPBalInputCount.equalsIgnoreCase("")) {
                                        str_OPBalInputCount = "0";
                                    }

                                    if (!HomeActivity.listinput.get(input).getinputrxqty().equalsIgnoreCase("")) {
                                        int_inputamount = Integer.parseInt(HomeActivity.listinput.get(input).getinputrxqty());
                                    }

                                    int_finalOPBalInputCount = Integer.parseInt(str_OPBalInputCount);

                                    if (int_finalOPBalInputCount >= int_inputamount) {
                                        int_finalOPBalInputCount = int_finalOPBalInputCount - int_inputamount;
                                        SQLite.UpdateInputAvailableStock(HomeActivity.listinput.get(input).getinputid(), String.valueOf(int_finalOPBalInputCount));
                                    }
                                }

                                if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite = new SQLite(getActivity());
                                    int int_beforeeditopbalsamplecount = SQLite.GetBeforeEditInputStockValueCount(HomeActivity.listinput.get(input).getinputid());
                                    if (int_beforeeditopbalsamplecount > 0) {
                                        String str_curropeningbalinputcount = SQLite.GetBeforeEditInputStockValue(HomeActivity.listinput.get(input).getinputid(), "new_available_stock_balance");
                                        if (str_curropeningbalinputcount.contains("-") || str_curropeningbalinputcount.equalsIgnoreCase("null")
                                                || str_curropeningbalinputcount.isEmpty() || str_curropeningbalinputcount.equalsIgnoreCase("")) {
                                            str_curropeningbalinputcount = "0";
                                        }
                                        SQLite.UpdateInputAvailableStock(HomeActivity.listinput.get(input).getinputid(), str_curropeningbalinputcount);
                                        SQLite.DeleteEditInputStockDetails(HomeActivity.listinput.get(input).getinputid());
                                    }
                                }
                                /*------------------------- end updating the available stock balance column in db for input ------------------------*/
                            }
                        }
                        JSONObject ipcobkey = new JSONObject();
                        prodObjinst.put("f_key", ipcobkey);
                        ipcobkey.put("activity_msl_code", "Activity_UnListedDoctor_Report");
                        listinputobj.put(prodObjinst);

                    }

                } else {
                    //Input Update
                    if (iList.size() != 0) {
                        for (int input = 0; input < iList.size(); input++) {
                            JSONObject prodObjinst = new JSONObject();
                            prodObjinst.put("Gift_Code", iList.get(input).getinputid());
                            prodObjinst.put("Gift_Name", iList.get(input).getinputname());
                            if (iList.get(input).getinputrxqty().equals("")) {
                                prodObjinst.put("Gift_Qty", "0");
                            }
                            else{
                                prodObjinst.put("Gift_Qty", iList.get(input).getinputrxqty());
                            }

                            if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                                if (!iList.get(input).getinputname().contains("No Input Selected")) {

                                    /*------------------------- start updating the available stock balance column in db for input ------------------------*/

                                    if (Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                        SQLite SQLite = new SQLite(getActivity());
                                        int int_finalOPBalInputCount = 0;
                                        int int_inputamount = 0;
                                        String str_OPBalInputCount = SQLite.GetInputAvailableStock(iList.get(input).getinputid());
                                        if (str_OPBalInputCount.contains("-") || str_OPBalInputCount.equalsIgnoreCase("null") || str_OPBalInputCount.isEmpty() || str_OPBalInputCount.equalsIgnoreCase("")) {
                                            str_OPBalInputCount = "0";
                                        }

                                        if (!iList.get(input).getinputrxqty().equalsIgnoreCase("")) {
                                            int_inputamount = Integer.parseInt(iList.get(input).getinputrxqty());
                                        }

                                        int_finalOPBalInputCount = Integer.parseInt(str_OPBalInputCount);

                                        if (int_finalOPBalInputCount >= int_inputamount) {
                                            int_finalOPBalInputCount = int_finalOPBalInputCount - int_inputamount;
                                            SQLite.UpdateInputAvailableStock(iList.get(input).getinputid(), String.valueOf(int_finalOPBalInputCount));
                                        }
                                    }

                                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                        SQLite SQLite = new SQLite(getActivity());
                                        int int_beforeeditopbalsamplecount = SQLite.GetBeforeEditInputStockValueCount(iList.get(input).getinputid());
                                        if (int_beforeeditopbalsamplecount > 0) {
                                            String str_curropeningbalinputcount = SQLite.GetBeforeEditInputStockValue(iList.get(input).getinputid(), "new_available_stock_balance");
                                            if (str_curropeningbalinputcount.contains("-") || str_curropeningbalinputcount.equalsIgnoreCase("null")
                                                    || str_curropeningbalinputcount.isEmpty() || str_curropeningbalinputcount.equalsIgnoreCase("")) {
                                                str_curropeningbalinputcount = "0";
                                            }
                                            SQLite.UpdateInputAvailableStock(iList.get(input).getinputid(), str_curropeningbalinputcount);
                                            SQLite.DeleteEditInputStockDetails(iList.get(input).getinputid());
                                        }
                                    }

                                    /*------------------------- end updating the available stock balance column in db for input ------------------------*/
                                }
                            }
                            JSONObject ipcobkey = new JSONObject();
                            prodObjinst.put("f_key", ipcobkey);
                            ipcobkey.put("activity_msl_code", "Activity_UnListedDoctor_Report");
                            listinputobj.put(prodObjinst);
                        }


                    }
                }

                // Same clean-up for inputs after the loop. Rows named "No Input Selected" are
                // skipped and their records are left in place.
                if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                    /*--------------------------------- clear all updated values in available stock while edit calls -------------------------------*/
                    if (Dcrdatas.str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                        SQLite SQLite = new SQLite(getActivity());
                        int int_beforeeditoverallcount = SQLite.GetBeforeEditInputStockValueOverAllCount();
                        if (int_beforeeditoverallcount > 0) {
                            ArrayList<DCR_InputLocalTableModel> arrayList = SQLite.GetDCRInputLocalTableRecordList();
                            for (int i = 0; i < arrayList.size(); i++) {
                                if (!arrayList.get(i).getProduct_name().equalsIgnoreCase("No Input Selected")) {
                                    SQLite.UpdateInputAvailableStock(arrayList.get(i).getProduct_code(), arrayList.get(i).getNew_available_stock_balance());
                                    SQLite.DeleteEditInputStockDetails(arrayList.get(i).getProduct_code());
                                }
                            }
                        }
                    }
                    /*--------------------------------- end clear all updated values in available stock while edit calls -------------------------------*/
                }

                //Event Capture
                JSONArray listImgObj = new JSONArray();
                int imagex = 0;
                // The gate checks EventCaptureActivity.imglist, but the loop walks
                // EventCaptureAdapter.SelectedImageList. Both lists must be filled together for
                // images to be sent.
                if (EventCaptureActivity.imglist.size() != 0) {

                    for (imagex = 0; imagex < EventCaptureAdapter.SelectedImageList.size(); imagex++) {

                        // An entry with an empty path still adds an object with blank title,
                        // remarks and imgurl. This keeps the number of entries equal to
                        // SelectedImageList's size.
                        if (!EventCaptureAdapter.SelectedImageList.get(imagex).getStrimgpath().equals("")) {
                            JSONObject imglist = new JSONObject();
                            imglist.put("title", EventCaptureAdapter.SelectedImageList.get(imagex).getStrtitile());
                            imglist.put("remarks", EventCaptureAdapter.SelectedImageList.get(imagex).getStrdescription());

                            String getimgpath = EventCaptureAdapter.SelectedImageList.get(imagex).getStrimgpath();
                            String splitet[] = getimgpath.split("/");
                            // Assumes the image path has at least nine "/" segments and that the
                            // ninth segment contains an underscore. The text after the first
                            // underscore becomes imgurl. For a segment "IMG_123_a.jpg", split
                            // gives "IMG", "123", "a.jpg", so imgurl is "123".
                            String split2[] = splitet[8].split("_");

                            Log.d("splitet", splitet[8] + "--" + split2[1]);
                            imglist.put("imgurl", split2[1]);
                            listImgObj.put(imglist);
                        } else {
                            JSONObject imglist = new JSONObject();
                            imglist.put("title", "");
                            imglist.put("remarks", "");
                            imglist.put("imgurl", "");
                            listImgObj.put(imglist);
                        }

                    }


                }

                JSONObject dcrobj = new JSONObject();
                // With no stored dynamic data, Dynamic_Activity_App is sent as an empty string
                // rather than an array.
                if (idPreferenceValue.equals("")) {
                    dcrobj.put("Dynamic_Activity_App", "");
                } else {


                    // The stored value is a "~"-joined list of JSON objects, each with a "val"
                    // string holding a JSON array. Only one trailing "~" is stripped before
                    // splitting. For example, "{a}~{b}~" gives the parts "{a}" and "{b}".
                    String testing = idPreferenceValue.replaceAll("~$", "");

                    Log.d("check me plzzzzzz", testing);

                    String[] parts = testing.split("~");

                    JSONArray jvalue = new JSONArray();
                    for (int y = 0; y < parts.length; ++y) {
                        JSONObject obj = new JSONObject((parts[y]));


                        Log.d("check me plzzzqq", parts[y]);
                        Log.d("check me obj", obj.toString());

                        String dynvalue = obj.getString("val");

                        JSONArray array = new JSONArray(dynvalue);

                        String docname = array.getJSONObject(0).getString("cusname");

                        Log.d("unlisdocname",docname);

                        Log.d("unlisdocname1",Dcrdatas.DCRCustName);

                        JSONArray ja = new JSONArray();

                        // Only the first array entry's cusname is compared. When it matches the
                        // current customer, the object is passed through unchanged. Otherwise
                        // every entry is rebuilt with this call's customer name and code, WT and
                        // Pl set to "0", and lat and lng blank.
                        if (docname.equals(Dcrdatas.DCRCustName)) {

                            jvalue.put(obj);

                        }else {
                            for (int i = 0; i < array.length(); ++i) {
                                JSONObject jsonObject = array.getJSONObject(i);


                                String sf = jsonObject.getString("SF");

                                String div = jsonObject.getString("div");
                                String act_date = jsonObject.getString("act_date");
                                String dcr_date = jsonObject.getString("dcr_date");

                                String update_time = jsonObject.getString("update_time");
                                String slno = jsonObject.getString("slno");

                                String ctrl_no = jsonObject.getString("ctrl_id");

                                String creat_id = jsonObject.getString("creat_id");
                                String group_creat_id = jsonObject.getString("group_creat_id");

                                String DataSF = jsonObject.getString("DataSF");

                                String type1 = jsonObject.getString("type");
                                String values = jsonObject.getString("values");
                                String codes = jsonObject.getString("codes");

                                // File controls get a unique upload name
                                if (ctrl_no.equals("10")) {
                                    if (!values.equals("")) {

                                        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                                        String date1 = df.format(new Date());

                                        uploadingfiles.add(values);

                                        values = CustomerMeList.get(0).getSFCode() + "_" + date1.toString() + "_" + System.currentTimeMillis() + "_" + values;
                                        rename.add(values);
                                    }
                                }

                                JSONObject jsonObject1 = new JSONObject();
                                jsonObject1.put("SF", sf);
                                jsonObject1.put("div", div);
                                jsonObject1.put("act_date", act_date);
                                jsonObject1.put("dcr_date", dcr_date);
                                jsonObject1.put("update_time", update_time);
                                jsonObject1.put("slno", slno);

                                jsonObject1.put("ctrl_id", ctrl_no);
                                jsonObject1.put("creat_id", creat_id);
                                jsonObject1.put("group_creat_id", group_creat_id);
                                jsonObject1.put("WT", "0");
                                jsonObject1.put("Pl", "0");
                                jsonObject1.put("lat", "");
                                jsonObject1.put("lng", "");
                                jsonObject1.put("cusname", Dcrdatas.DCRCustName);
                                jsonObject1.put("cus_code", Dcrdatas.unlistdocid);

                                jsonObject1.put("DataSF", DataSF);
                                jsonObject1.put("type", type1);
                                jsonObject1.put("values", values);
                                jsonObject1.put("codes", codes);
                                ja.put(jsonObject1);
                            }


                            JSONObject obj1 = new JSONObject();

                            obj1.put("val", ja);


                            jvalue.put(obj1);

                        }
                    }
                    dcrobj.put("Dynamic_Activity_App", jvalue);
                }

                // The top-level array always holds six objects in this order: activity report,
                // unlisted doctor, samples, gifts, event captures, dynamic activity.
                pfObj.put("Activity_Report_APP", actrepobj);
                unlistdocobj.put("Activity_UnListedDoctor_Report", actObjInst);
                productobj.put("Activity_Unlistedsample_Report", listprodobj);
                inputobj.put("activity_unlistedGift_Report", listinputobj);
                eventobj.put("Activity_Event_Captures", listImgObj);
                maincall.put(pfObj);
                maincall.put(unlistdocobj);
                maincall.put(productobj);
                maincall.put(inputobj);
                maincall.put(eventobj);
                maincall.put(dcrobj);

                /*----------------- param -----------*/

                final Map<String, String> postparams = new HashMap<String, String>();
                // An empty DCRTransid means a new save. Otherwise an update is sent, and arc and
                // amc carry the transaction ids.
                if (Dcrdatas.DCRTransid.equals("")){
                    postparams.put("axn", "dcr/save");
                }else{
                    postparams.put("axn", "dcr/updateEntry");
                }
                postparams.put("sfCode", CustomerMeList.get(0).getSFCode());
                postparams.put("divisionCode",CustomerMeList.get(0).getDivisionCode());
                postparams.put("username", username);
                postparams.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                postparams.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));
                if (!Dcrdatas.DCRTransid.equals("")){
                    postparams.put("arc",Dcrdatas.DCRTransid);
                    postparams.put("amc",Dcrdatas.DCRTransids);
                }

                System.out.println("Passing Querys" + postparams.toString());
                System.out.println("Passing FormData" + maincall.toString());

                apiService.getDataAsJObj(AppConfig.getInstance(getActivity()).getBaseurl(),
                        postparams, maincall.toString());

                // Both branches store the entry locally with status "Sending..". Only the
                // connected branch clears jsondatakey and opens HomeActivity. The offline branch
                // keeps the dynamic data and shows the local-save alert.
                if (isNetworkConnected()) {
                    if (dialog.isShowing())
                        dialog.dismiss();
                    final String dcr_monthformat = Dcrdatas.getmonthformat(datevalue);
                    // The tag is "DCR", a 17-digit ddMMyyyyHHmmssSSS stamp and the doctor id, so
                    // entries saved in different milliseconds get different tags.
                    String dcr_tag = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.unlistdocid;
                    sqLite.SaveEntryToLocal("Unlisteddocoffline", maincall.toString(), postparams.toString(), "Sending..",
                            "", "", dcr_monthformat, "D","0", dcr_tag);
                    saved = true;

                    SharedPreferences sp = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor Ed = sp.edit();
                    // Clearing the dynamic form data keeps it from being attached to the next
                    // call.
                    Ed.putString("jsondatakey", "");
                    Ed.commit();

                    if (!uploadingfiles.isEmpty()) {
                        tag_Image();
                    } else {
                        Toast.makeText(getActivity(), resources.getString(R.string.Unlisted_Doctor) + " " + resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                        startActivity(intent);
                    }
                    // When this setting is "0", the connected branch checks out with the stored
                    // check-in doctor. The offline branch uses DCRCustId and DCRCustName instead.
                    if(Shared_Preference_Common.getUnlistSrtNd(requireActivity()).equals("0")){
                        checkout_data(Shared_Preference_Common.getCheckindcr_docid(requireActivity()),Shared_Preference_Common.getCheckindcr_docname(requireActivity()));
                        Shared_Preference_Common.puthospital_data(requireActivity(), "","");
                    }
                    // The next call starts empty, as after a doctor's call.
                    DoctorFragment.clearCall(getActivity());
                } else {
                    if (dialog.isShowing())
                        dialog.dismiss();
                    if(Shared_Preference_Common.getUnlistSrtNd(requireActivity()).equals("0")){
                        checkout_data(Dcrdatas.DCRCustId,Dcrdatas.DCRCustName);
                        Shared_Preference_Common.puthospital_data(requireActivity(), "","");
                    }
                    String dcr_monthformat = Dcrdatas.getmonthformat(datevalue);
                    String dcr_tag = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.unlistdocid;
                    sqLite.SaveEntryToLocal("Unlisteddocoffline", maincall.toString(), postparams.toString(), "Sending..",
                            "", "", dcr_monthformat, "D","0", dcr_tag);
                    saved = true;

                    alert(getResources().getString(R.string.localysave));
                }
            } catch (JSONException e) {
                if (dialog.isShowing())
                    dialog.dismiss();
                if (!saved)
                    save.setEnabled(true);
                e.printStackTrace();
                Log.d("UndocException : " , e.toString());
                showAlert("Alert","Cannot process your request..Try again..!");
            }
        } catch (Exception e) {
            if (dialog.isShowing())
                dialog.dismiss();
            if (!saved)
                save.setEnabled(true);
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    }






    /**
     * This is true whenever an active network exists. It does not check whether the server can be
     * reached.
     */
    private boolean isNetworkConnected() {
        return ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    /**
     * Only the first stored row for the key is read. The result is null when the key has no row.
     */
    public String getvalues(String sfCodeFlag) {
        Cursor c = SQLite.getAllMasterSyncData(sfCodeFlag);
        String category = null;
        if (c.moveToFirst()) {
            category = c.getString(c.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport", sfCodeFlag);
        }
        c.close();
        return category;
    }

    public void showalerthq() {
        final AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(getActivity());
        LayoutInflater factory = getActivity().getLayoutInflater();
        final View dialogView = factory.inflate(R.layout.dailog_searchablelist, null);
        alertDialog2.setView(dialogView);
        alertDialog2.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        EditText et_productsearch = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = (ListView) dialogView.findViewById(R.id.dailogrv_list);

        et_productsearch.setHint(getResources().getString(R.string.search) + "..... ");
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, hq_list1);
        rv_list.setAdapter(adapter);
        final AlertDialog alertDialog = alertDialog2.create();

        et_productsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                adapter.getFilter().filter(s);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                progressBar.setVisibility(View.VISIBLE);
                // Touch input stays blocked from here until every master request of getmasdatas
                // has answered or failed. It is cleared only in the completion branch of getdetails.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                String listdata = rv_list.getItemAtPosition(i).toString();
                String hq_datasf = "";

                // hq_list1 and hq_list1id are parallel lists, and a name's code is found by index.
                // Matching is by display text, so two HQs with the same name would each start a
                // sync.
                for (int j = 0; j < hq_list1.size(); j++) {
                    Log.d("hq_list1idheadqua", hq_list1.get(j) + "   " + hq_list1id.get(j));
                    if (listdata.equals(hq_list1.get(j))) {
                        et_spinhq.setText(listdata);
                        // The doctor chosen earlier belonged to the previous HQ, so the field is
                        // reset.
                        et_spindoc.setText("");
                        et_spindoc.setHint("Select the " + Shared_Preference_Common.getDrCapFromSP(getActivity()));
                        hq_datasf = hq_list1id.get(j);
                        Log.d("hq_list1", listdata + "  " + hq_datasf);

                        getmasdatas(hq_datasf);

                    }
                }

                Log.d("Doc11", hq_datasf);
                // This reads the fencing data already stored for the HQ. The requests started by
                // getmasdatas above finish later on their own callbacks.
                strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(hq_datasf);

                // A literal "null" string is treated like a missing value. In every such case a
                // single empty entry is added to both lists so they stay the same length.
                if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
                    parseJsonData(strdoc);
                } else {
                    uldoc_list.add("");
                    uldoc_listid.add("");
                }

                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    public void getmasdatas(String hq_datasf) {

        try {
            // Cleared first so that list.size() equals the number of requests of this round, which
            // is the completion target in getdetails.
            list.clear();

            list.add(new MasterSyncNewModel("Unlisted Doctor", "unlisted_doctor_master", "table/list", "0", "vwunlisted_doctor_master_APP", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Product Master", "product_master", "table/list", "0", "product_master", "", "", "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Gift", "gift_master", "table/list", "0", "gift_master", "", "", "'[\"isnull(Gift_DeActivate_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Salesforce Master", "salesforce_master", "get/jointwork", "0", "salesforce_master", "", "", "", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Headquaters master", "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Cluster", "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "[\"isnull(Town_Activation_Flag,0)=0\"]", "", "", "1", ""));
            list.add(new MasterSyncNewModel("FeedBack", "report_template_master", "table/list", "0", "vwFeedTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Remarks", "nonreport_template_master", "table/list", "0", "vwRmksTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", ""));
            // The fencing table is requested only when the unlisted geofencing setting is "1".
            if (Shared_Preference_Common.getgeofencingunlistedFromSP(getActivity()).equals("1")) {
                list.add(new MasterSyncNewModel("Unlisted fencing", "unlisted_doctor_fencing", "table/list", "0", "vwunlisted_doctor_master_APP_WithFencing", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", ""));
            }
            for (int i = 0; i < list.size(); i++) {
                Log.d("getMastersyncKey", list.get(i).getMastersync_key());
                getdetails(list.get(i), hq_datasf, list.get(i).getMastersync_key(), list.get(i).getSfCode());

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getdetails(MasterSyncNewModel getDatalist, String hq_datasf, String tablename, String sfCodeFlag) {
        Log.d("hq_datasf", hq_datasf);
        try {

            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            JSONObject paramObject = new JSONObject();

            Cursor c = SQLite.FetchLoginDetails();
            if (c.moveToFirst()) {
                curval = c.getString(c.getColumnIndex("Log_Values"));
            }
            c.close();
            Gson gson = new Gson();
            Type TYPETOKEN_LIST = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + TYPETOKEN_LIST);
            // The login details must parse to at least one entry, since element 0 supplies the SF
            // and division codes below.
            CustomerMeList = gson.fromJson(curval, TYPETOKEN_LIST);

            // With flag "1" the data is kept per HQ under tablename_hq. For example "town_master"
            // with HQ "HQ01" is stored as "town_master_HQ01". Otherwise it is kept under the table
            // name with the logged-in user's SF code.
            if (sfCodeFlag.equals("1")) {
                str_sfcode = tablename + "_" + hq_datasf;
                strcode = hq_datasf;
            } else {
                str_sfcode = tablename;
                strcode = CustomerMeList.get(0).getSFCode();

            }
            Log.d("sfCode", strcode);

            try {

                Map<String, String> QryParams = new HashMap<>();
                QryParams.put("axn", getDatalist.getUrl());

                if (sfCodeFlag.equals("1")) {
                    QryParams.put("sfCode", hq_datasf);
                } else {
                    QryParams.put("sfCode", CustomerMeList.get(0).getSFCode());
                }
                QryParams.put("orderBy", getDatalist.getOrderBy());
                QryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                // rSF is always the logged-in user, even when sfCode carries the selected HQ.
                QryParams.put("rSF", CustomerMeList.get(0).getSFCode());

                paramObject.put("tableName", getDatalist.getTableName());
                paramObject.put("coloumns", getDatalist.getColoumns());

                // The filter, sort and division fields are sent for every table except
                // vwMyDayPlan, which gets only the table name and columns.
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

                System.out.println("Passing Querys" + QryParams.toString());
                System.out.println("Passing FormData" + paramObject.toString());
                Log.d("paramObject", paramObject.toString());
                Log.d("QryParam", QryParams.toString());

                apiService.SyncMasterJSON(AppConfig.getSyncurl(), QryParams, paramObject.toString()).enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> responseBody) {
                        Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(responseBody.body()));
                        Log.e("Reponse:Res", responseBody.toString());

                        Object jsonBody = responseBody.body();
                        String ss = new Gson().toJson(jsonBody);
                        String tourplanKeyName = "tourplan";
                        // A TourPlan response is also split into its three parts under
                        // tourplan_current, tourplan_next and tourplan_previous. The whole
                        // response is still stored under its own key below.
                        if (tablename.equals("TourPlan")) {
                            try {
                                JSONObject jData = new JSONObject(ss);
                                insertTable(tourplanKeyName + "_current", jData.getString("current"));
                                insertTable(tourplanKeyName + "_next", jData.getString("next"));
                                insertTable(tourplanKeyName + "_previous", jData.getString("previous"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        String strMasKey = tablename;
                        // This must build the same key as str_sfcode above so that readers such as
                        // getvalues find the per-HQ rows.
                        if (getDatalist.getSfCode().equalsIgnoreCase("1")) {
                            strMasKey += "_" + hq_datasf;
                        }
                        KeyName = strMasKey;
                        insertTable(strMasKey, ss);
                        // This stores the selected HQ code in the day plan preferences on every
                        // answered table; the rest of the stored plan is kept as it was.
                        Shared_Preference_Common.putMydayplanInfoToSP(getActivity(), Shared_Preference_Common.getworktypeFromSP(getActivity()), Shared_Preference_Common.getworktypenameFromSP(getActivity()), Shared_Preference_Common.getclusterFromSP(getActivity()), Shared_Preference_Common.getclusternameFromSP(getActivity()), hq_datasf, Shared_Preference_Common.getdateFromSP(getActivity()), Shared_Preference_Common.gettpflagFromSP(getActivity()), "", Shared_Preference_Common.getworktypestatusFromSP(getActivity()));
                        if (KeyName.equals("mypln")) {
                        }
                        sync_count++;
                        System.out.println("mastersyncsize1 :" + list.size());
                        System.out.println("mastersynccount1 :" + sync_count);

                        // All master tables answered: hide the progress and unlock the screen
                        if (sync_count == list.size()) {
                            progressBar.setVisibility(View.GONE);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;

                            System.out.println("mastersyncsize :" + list.size());
                            System.out.println("mastersynccount :" + sync_count);
                        }


                    }

                    // The delete runs only when a lookup of the key returned something and
                    // checksfcodekey agrees. The new value is inserted in either case.
                    private void insertTable(String key, String value) {

                        Cursor c = SQLite.getAllMasterSyncData(key);
                        String cursor = DatabaseUtils.dumpCursorToString(c);
                        c.close();
                        if (cursor.length() > 0) {
                            if (SQLite.checksfcodekey(key)) {
                                SQLite.getDelMasterSyncData(key);
                            }
                        }
                        SQLite.getAllMasterSyncData(key);
                        System.out.println(key + ":" + value);
                        SQLite.insertMasterSyncvalues(key, value);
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
                System.out.println("JSON Expections" + paramObject.toString());
            }

        } catch (Exception e) {
            // Any exception while building or sending a request ends up here as a toast with the
            // exception message appended.
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    public void showalertdoc() {
        android.app.AlertDialog.Builder alertDialog2 = new android.app.AlertDialog.Builder(getActivity());
        LayoutInflater factory = getActivity().getLayoutInflater();
        final View dialogView = factory.inflate(R.layout.dailog_searchablelist, null);
        alertDialog2.setView(dialogView);
        // Not cancelable, so the close button is the only way out. That button also re-enables the
        // doctor field and clears the search.
        alertDialog2.setCancelable(false);

        EditText et_productsearch = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = (TextView) dialogView.findViewById(R.id.tv_searchheader);

        et_productsearch.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getNLCapFromSP(getActivity()));
        tv_searchheader.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getNLCapFromSP(getActivity()));
        TextView refree = (TextView) dialogView.findViewById(R.id.refree);
        alertDialog2.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                et_spindoc.setEnabled(true);
                et_productsearch.getText().clear();
                dialog.dismiss();
            }
        });
        refree.setVisibility(View.VISIBLE);
        refree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Locationstatus("1");
            }
        });
        ListView rv_list = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        cuslistadapter = new cuslistadapter(getActivity(), uldoc_listnew, 0, "0");
        rv_list.setAdapter(cuslistadapter);
        alertDialog = alertDialog2.create();
        et_productsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The shown list is rebuilt from uldoc_listnewALL on each keystroke using a
                // case-insensitive match on "name". Empty text shows every row, and rows without a
                // "name" are skipped.
                uldoc_listnew.clear();
                for (JSONObject row : uldoc_listnewALL) {
                    try {
                        String name = row.getString("name");

                        if (name.toLowerCase().contains(s.toString().toLowerCase())) {
                            uldoc_listnew.add(row);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                }

                cuslistadapter.notifyDataSetChanged();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the filtered list, which is the same list the adapter shows.
                JSONObject m = uldoc_listnew.get(i);
                try {
                    Dcrdatas.DCRCustId = m.getString("id");
                    Dcrdatas.unlistdocid = m.getString("id");
                    Dcrdatas.DCRCustName = m.getString("name");
                    Dcrdatas.DCRunlName = m.getString("name");
                    Dcrdatas.DCRUnListName = m.getString("name");
                    Dcrdatas.town_code = m.getString("town_code");
                    Dcrdatas.town_name = m.getString("town_name");
                    et_spindoc.setText(dcrdatas.DCRCustName);

                    // The check-in prompt appears only when a name was set and the unlisted start
                    // setting is "0".
                    if (!et_spindoc.getText().toString().equalsIgnoreCase("") && Shared_Preference_Common.getUnlistSrtNd(requireActivity()).equals("0")) {
                        checkinalert(Dcrdatas.DCRCustId, Dcrdatas.DCRCustName);
                    }
                    et_productsearch.getText().clear();

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                et_spindoc.setEnabled(true);
                // This runs even when reading the row failed, using whatever DCRCustId holds at
                // that point.
                Dcrdatas.str_doc_specialityCode = GetDocSpcsCode(dcrdatas.DCRCustId);
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    public void checkinalert(String dcrcustid, String dcrcustname) {
        android.app.AlertDialog.Builder alertDialog2 = new android.app.AlertDialog.Builder(requireActivity());
        LayoutInflater factory = requireActivity().getLayoutInflater();
        final View dialogView = factory.inflate(R.layout.doc_checkin, null);
        alertDialog2.setView(dialogView);
        Button btn_tpyes = (Button) dialogView.findViewById(R.id.btn_tpyes);
        Button btn_tpno = (Button) dialogView.findViewById(R.id.btn_tpno);

        final android.app.AlertDialog b = alertDialog2.create();
        b.setCancelable(false);
        btn_tpyes.setOnClickListener(view -> {
            // Check-in proceeds only when the geo check setting is "0". Otherwise the selection is
            // cleared and the user is told location is not enabled.
            if (Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equalsIgnoreCase("0")) {
                checkin_data(dcrcustid, dcrcustname);
            } else {
                et_spindoc.setText("");
                Toast.makeText(requireActivity(), getResources().getString(R.string.loc_not_enb), Toast.LENGTH_SHORT).show();
            }
            b.cancel();
        });
        btn_tpno.setOnClickListener(view -> {
            // Declining check-in also drops the doctor selection.
            et_spindoc.setText("");
            b.cancel();
        });
        b.show();
    }


    /**
     * Checks the user in. It reads the logged-in user from the first entry of the stored login
     * JSON, so that list must have at least one element. It then settles the coordinates, looks up
     * an address, and posts the check-in. When there is no network it stores the check-in for
     * later.
     */
    public void checkin_data(String DCRCustId, String DCRCustName) {
        final ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // This pattern must match the one checkin_dialog parses with. If they differ, the parse
        // fails and the check-in time cannot be formatted.
        String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        SQLite DBHelper = new SQLite(requireActivity());
        Cursor res1 = DBHelper.FetchLoginDetails();
        String Org_Details = null;
        if (res1.moveToFirst()) {
            Org_Details = res1.getString(res1.getColumnIndex("Log_Values"));
        }
        res1.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> customer_me = gson.fromJson(Org_Details, type);

        // A geo check value of "0" means coordinates are collected. Any other value sends blank
        // lat, long and address.
        if (Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equalsIgnoreCase("0")) {
            // Stored coordinates are reused only when both are non-empty and not "0.0", which is
            // how an unset double prints.
            if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0")
                    && !Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0")
                    && !Dcrdatas.dcr_latitude.equalsIgnoreCase("")
                    && !Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                selLat = Dcrdatas.dcr_latitude;
                selLong = Dcrdatas.dcr_longitute;
            } else {
                // The callback fills selLat and selLong. The two lines after this block copy
                // whatever selLat and selLong hold at that moment into Dcrdatas.
                new LocationFinder(requireActivity(), location -> {
                    this.mlocation = location;
                    // A null fix only shows a toast. selLat and selLong keep their earlier values.
                    if (location == null) {
                        Toast.makeText(requireActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d("locdata123", "\n" + String.valueOf(mlocation.getLatitude()) + "-"
                                + String.valueOf(mlocation.getLongitude()) + "\n" + Dcrdatas.dcr_latitude + "-"
                                + Dcrdatas.dcr_longitute);
                        selLat = String.valueOf(mlocation.getLatitude());
                        selLong = String.valueOf(mlocation.getLongitude());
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

        // Double.valueOf throws NumberFormatException on empty or non-numeric text. This branch
        // therefore relies on selLat and selLong holding numeric text whenever Dcrdatas is not
        // blank.
        if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
            addressText = "";
        } else {
            Double mLatitude = Double.valueOf(selLat);
            Double mLongitude = Double.valueOf(String.valueOf(selLong));
            Geocoder geocoder = new Geocoder(requireActivity(), Locale.getDefault());
            Log.d("loocc", Double.valueOf(selLat) + "--" + Double.valueOf(selLong));
            if (!mLatitude.equals("0.0") || !mLongitude.equals("0.0")) {
                try {
                    // Only one result is requested, and only its first address line is used. An
                    // empty result list gives an empty address.
                    List<Address> addressList = geocoder.getFromLocation(mLatitude, mLongitude, 1);
                    if (addressList == null || addressList.size() == 0) {
                        addressText = "";
                    } else addressText = addressList.get(0).getAddressLine(0);
                    Log.d("cust_add", addressText);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        // The request body is a one-element array, [{"Checkin": {...}}]. checkout_data sends the
        // same shape keyed "Checkout" with "outtime" in place of "intime".
        final JSONObject submitActivitiesObject = new JSONObject();
        try {
            submitActivitiesObject.put("cust_id", DCRCustId);
            submitActivitiesObject.put("cust_name", DCRCustName);
            submitActivitiesObject.put("lat", selLat);
            submitActivitiesObject.put("long", selLong);
            submitActivitiesObject.put("intime", currentDateandTime);
            submitActivitiesObject.put("app_version", Shared_Preference_Common.getApp_version(requireActivity()));
            submitActivitiesObject.put("cust_add", addressText);
            submitActivitiesObject.put("type", 4);
            JSONObject jobj = new JSONObject();
            jobj.put("Checkin", submitActivitiesObject);

            JSONArray jsonarray = new JSONArray();
            jsonarray.put(jobj);
            Log.d("Checkin", jsonarray.toString());

            APIInterface apii = APIClient.getClient(requireActivity()).create(APIInterface.class);
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "dcr/save");
            QryParam.put("divisionCode", customer_me.get(0).getDivisionCode());
            QryParam.put("sfCode", customer_me.get(0).getSFCode());
            QryParam.put("username", customer_me.get(0).getUsername());
            Log.d("Qryparam", QryParam.toString());
            retrofit2.Call<JsonObject> data = apii.getDataAsJObj(AppConfig.getBaseurl(), QryParam, jsonarray.toString());
            // When offline nothing is sent. The body and the query map's toString form, e.g.
            // "{axn=dcr/save, ...}", are saved under "checkinoffline" with the status "sending..".
            // The user is still marked as checked in.
            if (isNetworkConnected()) {
                data.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(retrofit2.Call<JsonObject> call,
                                           Response<JsonObject> response) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        Log.d("Stock_successvalue", response.toString());
                        // Check-in is recorded only when the status is 200 or 201 and the body
                        // also has "success": true. In every other case the progress dialog closes
                        // and the user stays checked out.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("Stock_call:Res", response.body().toString());
                            try {
                                JSONObject successObject = new JSONObject(response.body().toString());
                                Boolean blnsuccess = successObject.getBoolean("success");
                                if (blnsuccess) {
                                    et_spindoc.setEnabled(false);
                                    // Check-in state is written to two stores,
                                    // Shared_Preference_Common and "mypref". Check-out has to
                                    // clear both.
                                    Shared_Preference_Common.putCheckindcr(requireActivity(), "UlDoc", DCRCustId, DCRCustName, currentDateandTime, "false", "4");
                                    sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString("checkin_status", "4");
                                    editor.putString("cust_name", DCRCustName);
                                    editor.putString("cust_id", DCRCustId);
                                    editor.putString("in_time", currentDateandTime);
                                    editor.apply();
                                    // A dismissStatus of "0" makes the dialog only close itself.
                                    // It does not reset the check-in that was just saved.
                                    checkin_dialog(addressText, selLat, selLong, currentDateandTime, "0");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        Log.d("Checkin TAG", "onFailure : " + t.toString());
                    }
                });
            } else {
                if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                Toast.makeText(requireActivity(), resources.getString(R.string.localysave), Toast.LENGTH_SHORT).show();
                SQLite.SaveEntryToLocal("checkinoffline", jsonarray.toString(), QryParam.toString(), "sending..");
                et_spindoc.setEnabled(false);
                Shared_Preference_Common.putCheckindcr(requireActivity(), "UlDoc", DCRCustId, DCRCustName, currentDateandTime, "false", "4");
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
     * Checks the user out. Unlike check-in, it takes coordinates only from Dcrdatas, with no new
     * location fix and no geo check setting. If both values are empty, it sends blank lat, long
     * and address.
     */
    public void checkout_data(String DCRCustId, String DCRCustName) {

        final ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        SQLite DBHelper = new SQLite(requireActivity());
        Cursor res1 = DBHelper.FetchLoginDetails();
        String Org_Details = null;
        if (res1.moveToFirst()) {
            Org_Details = res1.getString(res1.getColumnIndex("Log_Values"));
        }
        res1.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> customer_me = gson.fromJson(Org_Details, type);

        if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
            addressText = "";
            selLat = "";
            selLong = "";
        } else {
            selLat = Dcrdatas.dcr_latitude;
            selLong = Dcrdatas.dcr_longitute;
            Double mLatitude = Double.valueOf(String.valueOf(selLat));
            Double mLongitude = Double.valueOf(String.valueOf(selLong));
            Geocoder geocoder = new Geocoder(requireActivity(), Locale.getDefault());
            Log.d("loocc", Double.valueOf(selLat) + "--" + Double.valueOf(selLong));
            if (!mLatitude.equals("0.0") && !mLongitude.equals("0.0")) {
                try {
                    List<Address> addressList = geocoder.getFromLocation(mLatitude, mLongitude, 1);
                    if (addressList == null || addressList.size() == 0) {
                        addressText = "";
                    } else addressText = addressList.get(0).getAddressLine(0);
                    Log.d("cust_add", addressText);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        final JSONObject submitActivitiesObject = new JSONObject();
        try {
            submitActivitiesObject.put("cust_id", DCRCustId);
            submitActivitiesObject.put("cust_name", DCRCustName);
            submitActivitiesObject.put("lat", selLat);
            submitActivitiesObject.put("long", selLong);
            submitActivitiesObject.put("outtime", currentDateandTime);
            submitActivitiesObject.put("app_version", Shared_Preference_Common.getApp_version(requireActivity()));
            submitActivitiesObject.put("cust_add", addressText);
            submitActivitiesObject.put("type", 4);
            JSONObject jobj = new JSONObject();
            jobj.put("Checkout", submitActivitiesObject);

            JSONArray jsonarray = new JSONArray();
            jsonarray.put(jobj);
            Log.d("Checkin", jsonarray.toString());

            APIInterface apii = APIClient.getClient(requireActivity()).create(APIInterface.class);
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "dcr/save");
            QryParam.put("divisionCode", customer_me.get(0).getDivisionCode());
            QryParam.put("sfCode", customer_me.get(0).getSFCode());
            QryParam.put("username", customer_me.get(0).getUsername());
            Call<JsonObject> data = apii.getDataAsJObj(AppConfig.getBaseurl(), QryParam, jsonarray.toString());

            if (isNetworkConnected()) {
                data.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        Log.d("Stock_Success", String.valueOf(response.body()));
                        Log.d("Stock_successvalue", response.toString());
                        // On 200 or 201 the check-out is applied without reading a "success" flag
                        // in the body, unlike check-in. Any other status code only closes the
                        // progress dialog.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("Stock_call:Res", response.body().toString());
                            et_spindoc.setEnabled(true);
                            et_spindoc.setText("");
                            Shared_Preference_Common.putCheckindcr(requireActivity(), "", "", "", "", "true", "");
                            sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("checkin_status", "5");
                            editor.putString("cust_name", "");
                            editor.putString("cust_id", "");
                            editor.putString("in_time", "");
                            editor.apply();
                            Intent in = new Intent(requireActivity(), HomeActivity.class);
                            startActivity(in);
                            // Passing 0 and 0 turns off the transition animation when returning to
                            // HomeActivity.
                            requireActivity().overridePendingTransition(0, 0);
                            SharedPreferences.Editor editorr = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                            // jsondatakey is cleared together with the visit fields, so
                            // HomeActivity opens with no pending visit data.
                            editorr.putString("jsondatakey", "");
                            editorr.apply();
                        }

                    }

                    @Override
                    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        Log.d("Checkin TAG", "onFailure : " + t);
                        // A failed call is handled like being offline. The payload is queued under
                        // "checkoutoffline" and the local state is cleared, so the user counts as
                        // checked out even though the server never confirmed it.
                        SQLite.SaveEntryToLocal("checkoutoffline", jsonarray.toString(), QryParam.toString(), "sending..");
                        et_spindoc.setEnabled(true);
                        et_spindoc.setText("");
                        Shared_Preference_Common.putCheckindcr(requireActivity(), "", "", "", "", "true", "");
                        sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("checkin_status", "5");
                        editor.putString("cust_name", "");
                        editor.putString("cust_id", "");
                        editor.putString("in_time", "");
                        editor.apply();
                        SharedPreferences.Editor editorr = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                        editorr.putString("jsondatakey", "");
                        editorr.apply();
                    }
                });
            } else {
                if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                Toast.makeText(requireActivity(), resources.getString(R.string.localysave), Toast.LENGTH_SHORT).show();
                SQLite.SaveEntryToLocal("checkoutoffline", jsonarray.toString(), QryParam.toString(), "sending..");
                et_spindoc.setEnabled(true);
                et_spindoc.setText("");
                Shared_Preference_Common.putCheckindcr(requireActivity(), "", "", "", "", "true", "");
                sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("checkin_status", "5");
                editor.putString("cust_name", "");
                editor.putString("cust_id", "");
                editor.putString("in_time", "");
                editor.apply();
                SharedPreferences.Editor editorr = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                editorr.putString("jsondatakey", "");
                editorr.apply();
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }

    }




    /**
     * Shows the check-in time, latitude, longitude and address; CustomerTitle receives the address
     * text. With dismissStatus "0" the dialog only closes. Any other value resets the stored state
     * to checked out and opens HomeActivity.
     */
    private void checkin_dialog(final String CustomerTitle, final String Latit, final String Longitude,
                                final String CurrentTime, final String dismissStatus) {
        final AlertDialog.Builder alertbox = new AlertDialog.Builder(requireActivity());
        final AlertDialog dialog = alertbox.create();
        dialog.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.activity_display_location, null);
        ImageView buttonOk = view.findViewById(R.id.buttonOk);
        GifImageView locationIcon = view.findViewById(R.id.locationicon);
        TextView labelCheckin = view.findViewById(R.id.labelcheckin);
        TextView checkindetail = view.findViewById(R.id.checkindetail);
        TextView labelLatitude = view.findViewById(R.id.labellatitude);
        TextView latitudedetail = view.findViewById(R.id.latitudedetail);
        TextView locationLongitude = view.findViewById(R.id.labellongitude);
        TextView longitudedetail = view.findViewById(R.id.longitudedetail);
        TextView labelAddress = view.findViewById(R.id.labeladdress);
        TextView addressdetail = view.findViewById(R.id.addressdetail);

        labelCheckin.setText(resources.getString(R.string.check_in));
        labelLatitude.setText(resources.getString(R.string.latitude));
        locationLongitude.setText(resources.getString(R.string.longitude));
        labelAddress.setText(resources.getString(R.string.address));
        // If CurrentTime does not match this pattern, strToDate stays null.
        SimpleDateFormat strToDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date strToDate = null;
        try {
            strToDate = strToDateFormat.parse(CurrentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Converts to a 12-hour display with an AM/PM marker, e.g. "14:05:00" becomes "02:05PM"
        // after the month, day and year.
        SimpleDateFormat dateFormatToDisplay = new SimpleDateFormat("MMM dd yyyy hh:mmaa", Locale.ENGLISH);
        String checkinText = "<font color=#cc2311>" + dateFormatToDisplay.format(strToDate) + "</font>";
        String latitudeText = "<font color=#cc2311>" + Latit + "" + "</font>";
        String longitudeText = "<font color=#cc2311>" + Longitude + "" + "</font>";


        checkindetail.setText(Html.fromHtml(checkinText));
        latitudedetail.setText(Html.fromHtml(latitudeText));
        longitudedetail.setText(Html.fromHtml(longitudeText));
        // The address is set as plain text, while the other values go through Html.fromHtml for
        // the red colour.
        addressdetail.setText(CustomerTitle);


        // Closes the dialog, or resets the state, 3000 ms after it is built, unless OK was pressed.
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (dismissStatus.equals("0")) {
                dialog.cancel();
            } else {
                et_spindoc.setEnabled(true);
                et_spindoc.setText("");
                sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("checkin_status", "5");
                editor.putString("cust_name", "");
                editor.putString("cust_id", "");
                editor.putString("in_time", "");
                editor.apply();
                startActivity(new Intent(requireActivity(), HomeActivity.class));
                requireActivity().overridePendingTransition(0, 0);
                SharedPreferences.Editor editorr = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                editorr.putString("jsondatakey", "");
                editorr.apply();
            }
        }, 3000);

        Animation shake = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_rotate);
        locationIcon.startAnimation(shake);

        buttonOk.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            if (dismissStatus.equals("0")) {
                dialog.cancel();
            } else {
                et_spindoc.setEnabled(true);
                et_spindoc.setText("");
                sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("checkin_status", "5");
                editor.putString("cust_name", "");
                editor.putString("cust_id", "");
                editor.putString("in_time", "");
                editor.apply();
                startActivity(new Intent(requireActivity(), HomeActivity.class));
                requireActivity().overridePendingTransition(0, 0);
                SharedPreferences.Editor editorr = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                editorr.putString("jsondatakey", "");
                editorr.apply();
            }
        });
        dialog.setView(view);
        // Window features must be requested before the dialog's content is set up. That is why
        // this call comes before show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }


    /**
     * Shows a searchable list of feedback options. The chosen one is written to the feedback field
     * and to the shared DCR state.
     */
    public void showalertfeed() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View cview = inflater.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(cview);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        EditText et_alert = (EditText) cview.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list = (ListView) cview.findViewById(R.id.dailogrv_list);
        TextView tv_header = (TextView) cview.findViewById(R.id.tv_searchheader);
        et_alert.setHint(getResources().getString(R.string.search) + " " + getResources().getString(R.string.feedback));
        tv_header.setText(getResources().getString(R.string.sclt_feedback));
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, feedbackreportlist);
        rv_list.setAdapter(adapter);
        final AlertDialog alertDialog = builder.create();
        et_alert.addTextChangedListener(new TextWatcher() {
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
                // Positions refer to the filtered list, so the choice is matched back to
                // feedbackreportlist by text to find its id. With duplicate names, the last one
                // wins.
                String itemvalue = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < feedbackreportlist.size(); i++) {
                    if (itemvalue.equals(feedbackreportlist.get(i))) {
                        et_spinfeed.setText(itemvalue);
                        DCRFeedback = itemvalue;
                        // The feedback id is stored both as DCRFeedbackid and as DCRrx, which is
                        // sent as rx_t.
                        DCRFeedbackid = feedbackreportlistid.get(i);
                        DCRrx = feedbackreportlistid.get(i);
                    }
                }
                // The dialog closes after any tap, even when no entry matched.
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Builds the full call payload from the form, the shared Dcrdatas fields and the local stock
     * tables. It then adjusts stock, queues the call and moves to the next screen. Any exception
     * other than JSONException ends it with a toast, and database changes made before the failure
     * are kept.
     */
    public void back() {
        try {
            // Single quotes are stripped from the remarks before sending.
            String remarks = et_remaks.getText().toString().replaceAll("'", "");
            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            Calendar c = Calendar.getInstance();
            SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat formattedDateact = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            Cursor c1 = new SQLite(getActivity()).FetchLoginDetails();
            // With no login row, curval keeps the value from the previous call of back().
            if (c1.moveToFirst()) {
                curval = c1.getString(c1.getColumnIndex("Log_Values"));
            }
            // The doctor id is found by name, and the last matching name wins. With no match,
            // unlistdocid keeps its earlier value. The feedback lookup below follows the same
            // rule.
            for (int i = 0; i < uldoc_list.size(); i++) {
                if (et_spindoc.getText().toString().equals(uldoc_list.get(i))) {
                    unlistdocid = uldoc_listid.get(i);
                }
            }
            for (int i = 0; i < feedbackreportlist.size(); i++) {
                if (et_spinfeed.getText().toString().equals(feedbackreportlist.get(i))) {
                    DCRrx = feedbackreportlistid.get(i);


                }
            }
            final String username = Shared_Preference_Common.getusernameFromSP(getActivity());
            c1.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            String date = formattedDate.format(c.getTime());
            String remarks1 = et_remaks.getText().toString().replaceAll("'", "");
            CustomerMeList = gson.fromJson(curval, type);
            // missed_date is "dd MMM yyyy" with English month names, whatever the app's language.
            // In the output pattern the time part is literal text, so the meet time is always that
            // day at 00:00:00.000.
            Date missed_date = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(Dcrdatas.missed_date);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);

            String finalDate1 = sdf.format(missed_date);
            // This needs at least one stored login record. An empty or missing list throws here,
            // and the outer handler shows the toast.
            Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            // Location and address are captured only when the geo check setting is "0". Any other
            // value sends blank coordinates and address.
            if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")) {
                if (Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") || Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") || Dcrdatas.dcr_latitude.equalsIgnoreCase("") || Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    LocationFinder mLocationFinder = new LocationFinder(getActivity(), new LocationEvents() {
                        @Override
                        public void OnLocationRecived(Location location) {
                            mlocation = location;
                            if (mlocation == null) {
                                // When no location arrives, a toast shows and the coordinates keep
                                // their previous values.
                                Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                            } else {

                                Log.d("locdata123", "\n" + String.valueOf(mlocation.getLatitude()) + "-" + String.valueOf(mlocation.getLongitude()) + "\n" + dcr_latitude + "-" + dcr_longitute);
                                selLat = String.valueOf(mlocation.getLatitude());
                                selLong = String.valueOf(mlocation.getLongitude());


                            }
                        }
                    });


                    // These copy selLat and selLong as they stand when the LocationFinder
                    // constructor returns. A fix delivered to the callback after that reaches only
                    // the static fields. Those fields are shared by every instance and carry over
                    // to the next save.
                    Dcrdatas.dcr_latitude = selLat;
                    Dcrdatas.dcr_longitute = selLong;

                } else {

                    selLat = Dcrdatas.dcr_latitude;
                    selLong = Dcrdatas.dcr_longitute;
                }
                // The address lookup is skipped only when both coordinates are blank. If just one
                // is blank, or either is not numeric, parseDouble throws NumberFormatException.
                // The IOException catch does not take it, so the save ends in the outer handler.
                if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    mAddress = "";
                } else {
                    try {
                        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                        latitude = Double.parseDouble(Dcrdatas.dcr_latitude);
                        longitude = Double.parseDouble(Dcrdatas.dcr_longitute);
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (addresses != null && addresses.size() > 0) {
                            Address address = addresses.get(0);
                            mAddress = address.getAddressLine(0);
                            // Ampersands are removed as well.
                            mAddress = mAddress.replaceAll("'", "");
                            mAddress = mAddress.replaceAll("&", "");
                            //remove the single quotes and store
                        } else {
                            mAddress = "";
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // With the geo check off, "location" goes out as ":".
                selLong = "";
                selLat = "";
                mAddress = "";
            }
            try {
                JSONArray jobj = new JSONArray();
                JSONObject objJson_activity_report_app = new JSONObject();
                JSONObject objJson_activity_Un_listed_doctor_report = new JSONObject();
                JSONObject objJson_activity_un_listed_sample_report = new JSONObject();
                JSONObject objJson_activity_un_listed_gift_report = new JSONObject();
                JSONObject objJson_activity_Event_capture = new JSONObject();
                JSONObject objJson_DynamicActivity = new JSONObject();

                JSONArray ListedDrSampleArray = new JSONArray();
                JSONObject subsampleObj;
                JSONArray ListedDrInputArray = new JSONArray();


                JSONObject objJson_Activity_UnListedDoctor_Report = new JSONObject();

                /// Activity UnListedDoctor Report////



                objJson_Activity_UnListedDoctor_Report.put("UnListed_Doctor_POB", et_docpob.getText().toString());
                // Session and joint work text are added only when the Medlay setup flag is "0".
                if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
                    objJson_Activity_UnListedDoctor_Report.put("session", selectedSession);
                    objJson_Activity_UnListedDoctor_Report.put("unlst_jointwork", et_unlisted_jntwrk.getText().toString().trim());
                }
                // getUserIds() is saved to preferences and sent as Worked_With whatever the setup
                // flag.
                Shared_Preference_Common.putjointwork_selected(getActivity(), getUserIds());


                objJson_Activity_UnListedDoctor_Report.put("Worked_With", getUserIds());
                // Sent as "lat:long", for example "1.5:2.5".
                objJson_Activity_UnListedDoctor_Report.put("location", selLat + ":" + selLong);
                objJson_Activity_UnListedDoctor_Report.put("geoaddress", mAddress);
                objJson_Activity_UnListedDoctor_Report.put("UnListed_Doc_Meet_Time", finalDate1);
                objJson_Activity_UnListedDoctor_Report.put("modified_time", date);
                // Both branches send unlistdocid; only the source of the name differs.
                if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    objJson_Activity_UnListedDoctor_Report.put("uldoctor_code", unlistdocid);
                    objJson_Activity_UnListedDoctor_Report.put("uldoctor_name", DCRUnListName);
                } else {
                    objJson_Activity_UnListedDoctor_Report.put("uldoctor_code", unlistdocid);
                    objJson_Activity_UnListedDoctor_Report.put("uldoctor_name", doc_missed_name);
                }


                objJson_Activity_UnListedDoctor_Report.put("Activity_Remarks", remarks1);
                JSONObject fkeyact = new JSONObject();
                // The f_key object is attached before it is filled. org.json keeps the reference,
                // so the key added next still appears in the output.
                objJson_Activity_UnListedDoctor_Report.put("f_key", fkeyact);
                fkeyact.put("Activity_MSL_Code", "Activity_UnListed_Doctor_Report");


                JSONObject objJson_activity_report = new JSONObject();
                // New calls take town and work type from Dcrdatas and saved preferences. Other
                // calls use the missed-call values.
                if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    objJson_activity_report.put("Town_code", Dcrdatas.getTownCode());
                    objJson_activity_report.put("Town_name", Dcrdatas.getTownName());
                    objJson_activity_report.put("Worktype_code", Shared_Preference_Common.getworktypeFromSP(getActivity()));
                    objJson_activity_report.put("Worktype_name", Shared_Preference_Common.getworktypenameFromSP(getActivity()));
                } else {
                    objJson_activity_report.put("Town_code", str_clusterid);
                    objJson_activity_report.put("Town_name", str_clustersname);
                    objJson_activity_report.put("Worktype_code", str_worktypeid);
                    objJson_activity_report.put("Worktype_name", missed_worktype);

                }
                objJson_activity_report.put("username", username);
                objJson_activity_report.put("app_device_id", Shared_Preference_Common.getDevice_idFromSP(getActivity()));
                objJson_activity_report.put("app_version", Shared_Preference_Common.getApp_version(getActivity()));
                objJson_activity_report.put("Mode", "Android-App");
                BatteryManager bm = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
                mBatteryPercent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                objJson_activity_report.put("battery", String.valueOf(mBatteryPercent));
                objJson_activity_report.put("Daywise_Remarks", remarks1);
                objJson_activity_report.put("rx", "");
                objJson_activity_report.put("nrx_t", "");
                // rx stays empty, while rx_t carries the selected feedback id.
                objJson_activity_report.put("rx_t", DCRrx);
                objJson_activity_report.put("DataSF", CustomerMeList.get(0).getSFCode());
                objJson_activity_report.put("DcrHQ", missed_hqid);
                objJson_activity_report.put("dcr_activity_date", finalDate1);
                objJson_activity_report.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                objJson_activity_report.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));


                /// Activity UnListedDoctor Report Sample Details ///

                if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {
                    // The count comes from Commmonlistproductdoc_count, but rows are read from
                    // listedproduct at the same index, so listedproduct must hold at least that
                    // many entries. pList is used only when that shared count is zero.
                    for (int i = 0; i < DCR_ProductListFragment.Commmonlistproductdoc_count.size(); i++) {
                        subsampleObj = new JSONObject();

                        subsampleObj.put("product_code", listedproduct.get(i).getProductid());
                        subsampleObj.put("product_Name", listedproduct.get(i).getProductname());
                        subsampleObj.put("Product_Rx_Qty", listedproduct.get(i).getProductrxqty());
                        subsampleObj.put("Product_Sample_Qty", listedproduct.get(i).getProductsamle());
                        subsampleObj.put("Product_Rcpa_Qty", "");
                        subsampleObj.put("feedbk_id", "");
                        subsampleObj.put("feedbk", remarks);
                        if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            if (str_DCR_Flag.equalsIgnoreCase("1") && str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLite = new SQLite(getActivity());
                                String sample_avb_stk1 = SQLite.GetSampleAvailableStock(listedproduct.get(i).getProductid());
                                // A blank, "null" or negative stock value (any text containing
                                // "-") counts as zero.
                                if (sample_avb_stk1.contains("-") || sample_avb_stk1.equalsIgnoreCase("null") || sample_avb_stk1.isEmpty() || sample_avb_stk1.equalsIgnoreCase("")) {
                                    sample_avb_stk1 = "0";
                                }
                                int sample_qty1 = listedproduct.get(i).getProductsamle().equalsIgnoreCase("") ? 0 : Integer.parseInt(listedproduct.get(i).getProductsamle());
                                int sample_avb_stk = Integer.parseInt(sample_avb_stk1);
                                // Stock is decremented only when it covers the quantity: 10 on
                                // hand with 3 given stores "7", while 2 on hand with 3 given
                                // leaves the stock as is. A blank quantity counts as zero; any other
                                // non-integer throws NumberFormatException and aborts the save. Stock rows already
                                // updated for earlier items stay changed.
                                if (sample_avb_stk >= sample_qty1) {
                                    int newQty = (sample_avb_stk - sample_qty1);
                                    SQLite.UpdateSampleAvailableStock(listedproduct.get(i).getProductid(), String.valueOf(newQty));
                                }
                            }
                            // When editing a saved call, the balance recorded before the edit is
                            // written back and its record deleted. This means the restore cannot
                            // run twice for this product.
                            if (str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite db = new SQLite(getActivity());
                                int sample_edit_cnt = db.GetBeforeEditSampleStockValueCount(listedproduct.get(i).getProductid());
                                if (sample_edit_cnt > 0) {
                                    String oldValue = db.GetBeforeEditSampleStockValue(listedproduct.get(i).getProductid(), "new_available_stock_balance");

                                    if (oldValue.contains("-") || oldValue.equalsIgnoreCase("null") || oldValue.isEmpty() || oldValue.equalsIgnoreCase("")) {
                                        oldValue = "0";
                                    }
                                    db.UpdateSampleAvailableStock(listedproduct.get(i).getProductid(), oldValue);
                                    db.DeleteEditSampleStockDetails(listedproduct.get(i).getProductid());
                                }
                            }

                        }
                        JSONObject objJson_activity_un_listed_sample_report_fkey = new JSONObject();
                        subsampleObj.put("f_key", objJson_activity_un_listed_sample_report_fkey);
                        objJson_activity_un_listed_sample_report_fkey.put("activity_msl_code", "Activity_UnListedDoctor_Report");
                        ListedDrSampleArray.put(subsampleObj);
                    }
                } else if (pList.size() != 0) {
                    for (int i = 0; i < pList.size(); i++) {
                        subsampleObj = new JSONObject();

                        subsampleObj.put("product_code", pList.get(i).getProductid());
                        subsampleObj.put("product_Name", pList.get(i).getProductname());
                        subsampleObj.put("Product_Rx_Qty", pList.get(i).getProductrxqty());
                        subsampleObj.put("Product_Sample_Qty", pList.get(i).getProductsamle());
                        subsampleObj.put("Product_Rcpa_Qty", "");
                        subsampleObj.put("feedbk_id", "");
                        subsampleObj.put("feedbk", remarks);

                        if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            if (str_DCR_Flag.equalsIgnoreCase("1") && str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite SQLite = new SQLite(getActivity());
                                String sample_avb_stk1 = SQLite.GetSampleAvailableStock(pList.get(i).getProductid());
                                if (sample_avb_stk1.contains("-") || sample_avb_stk1.equalsIgnoreCase("null") || sample_avb_stk1.isEmpty() || sample_avb_stk1.equalsIgnoreCase("")) {
                                    sample_avb_stk1 = "0";
                                }
                                int sample_qty1 = pList.get(i).getProductsamle().equalsIgnoreCase("") ? 0 : Integer.parseInt(pList.get(i).getProductsamle());
                                int sample_avb_stk = Integer.parseInt(sample_avb_stk1);
                                if (sample_avb_stk >= sample_qty1) {
                                    int newQty = (sample_avb_stk - sample_qty1);
                                    SQLite.UpdateSampleAvailableStock(pList.get(i).getProductid(), String.valueOf(newQty));
                                }
                            }
                            if (str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                SQLite db = new SQLite(getActivity());
                                int sample_edit_cnt = db.GetBeforeEditSampleStockValueCount(pList.get(i).getProductid());
                                if (sample_edit_cnt > 0) {
                                    String oldValue = db.GetBeforeEditSampleStockValue(pList.get(i).getProductid(), "new_available_stock_balance");

                                    if (oldValue.contains("-") || oldValue.equalsIgnoreCase("null") || oldValue.isEmpty() || oldValue.equalsIgnoreCase("")) {
                                        oldValue = "0";
                                    }
                                    db.UpdateSampleAvailableStock(pList.get(i).getProductid(), oldValue);
                                    db.DeleteEditSampleStockDetails(pList.get(i).getProductid());
                                }
                            }

                        }
                        JSONObject objJson_activity_un_listed_sample_report_fkey = new JSONObject();
                        subsampleObj.put("f_key", objJson_activity_un_listed_sample_report_fkey);
                        objJson_activity_un_listed_sample_report_fkey.put("activity_msl_code", "Activity_UnListedDoctor_Report");
                        ListedDrSampleArray.put(subsampleObj);
                    }
                }


                // After the per-product pass, any before-edit records still left are restored to
                // their recorded balance and removed. These are the products no longer in this
                // call.
                if (Shared_Preference_Common.get_sample_validation_Need(getActivity()).equalsIgnoreCase("1") && str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && str_DCR_Product_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                    SQLite db = new SQLite(getActivity());
                    int Sample_edit_overall_cnt = db.GetBeforeEditSampleStockValueOverAllCount();
                    if (Sample_edit_overall_cnt > 0) {
                        ArrayList<DCR_ProductLocalTableModel> editsampleList = db.GetDCRSampleLocalTableRecordList();
                        for (int i = 0; i < editsampleList.size(); i++) {
                            db.UpdateSampleAvailableStock(editsampleList.get(i).getProduct_code(), editsampleList.get(i).getNew_available_stock_balance());
                            db.DeleteEditSampleStockDetails(editsampleList.get(i).getProduct_code());
                        }
                    }
                }


                /////UnLited Inputs table JSON /////


                if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {
                    // Inputs use the same pairing as samples: the count comes from
                    // Commmonlistinputdoc_count and the rows from listinput. iList is the fallback
                    // only when the shared count is zero.
                    for (int i = 0; i < DCR_InputListFragment.Commmonlistinputdoc_count.size(); i++) {
                        JSONObject objJson_activity_un_listed_input_report = new JSONObject();

                        objJson_activity_un_listed_input_report.put("Gift_Code", listinput.get(i).getinputid());
                        objJson_activity_un_listed_input_report.put("Gift_Name", listinput.get(i).getinputname());
                        objJson_activity_un_listed_input_report.put("Gift_Qty", listinput.get(i).getinputrxqty());

                        if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            // The placeholder input never touches stock but is still sent in the
                            // payload.
                            if (!listinput.get(i).getinputname().contains("No Input Selected")) {
                                if (str_DCR_Flag.equalsIgnoreCase("1") && str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite = new SQLite(getActivity());
                                    String input_avb_stk1 = SQLite.GetInputAvailableStock(listinput.get(i).getinputid());
                                    if (input_avb_stk1.contains("-") || input_avb_stk1.equalsIgnoreCase("null") || input_avb_stk1.isEmpty() || input_avb_stk1.equalsIgnoreCase("")) {
                                        input_avb_stk1 = "0";
                                    }
                                    int input_qty1 = Integer.parseInt(listinput.get(i).getinputrxqty());
                                    int input_avb_stk = Integer.parseInt(input_avb_stk1);
                                    if (input_avb_stk >= input_qty1) {
                                        int newQty = (input_avb_stk - input_qty1);
                                        SQLite.UpdateInputAvailableStock(listinput.get(i).getinputid(), String.valueOf(newQty));
                                    }
                                }
                                if (str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite db = new SQLite(getActivity());
                                    int input_edit_cnt = db.GetBeforeEditInputStockValueCount(listinput.get(i).getinputid());
                                    if (input_edit_cnt > 0) {
                                        String oldValue = db.GetBeforeEditInputStockValue(listinput.get(i).getinputid(), "new_available_stock_balance");
                                        if (oldValue.contains("-") || oldValue.equalsIgnoreCase("null") || oldValue.isEmpty() || oldValue.equalsIgnoreCase("")) {
                                            oldValue = "0";
                                        }
                                        db.UpdateInputAvailableStock(listinput.get(i).getinputid(), oldValue);
                                        db.DeleteEditInputStockDetails(listinput.get(i).getinputid());
                                    }
                                }

                            }
                        }
                        JSONObject objJson_activity_un_listed_gift_report_fkey = new JSONObject();
                        objJson_activity_un_listed_input_report.put("f_key", objJson_activity_un_listed_gift_report_fkey);
                        objJson_activity_un_listed_gift_report_fkey.put("activity_msl_code", "Activity_UnListedDoctor_Report");
                        ListedDrInputArray.put(objJson_activity_un_listed_input_report);
                    }
                } else if (iList.size() != 0) {
                    for (int i = 0; i < iList.size(); i++) {
                        JSONObject objJson_activity_un_listed_input_report = new JSONObject();

                        objJson_activity_un_listed_input_report.put("Gift_Code", iList.get(i).getinputid());
                        objJson_activity_un_listed_input_report.put("Gift_Name", iList.get(i).getinputname());
                        objJson_activity_un_listed_input_report.put("Gift_Qty", iList.get(i).getinputrxqty());

                        if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1")) {
                            if (!iList.get(i).getinputname().contains("No Input Selected")) {
                                if (str_DCR_Flag.equalsIgnoreCase("1") && str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite SQLite = new SQLite(getActivity());
                                    String input_avb_stk1 = SQLite.GetInputAvailableStock(iList.get(i).getinputid());
                                    if (input_avb_stk1.contains("-") || input_avb_stk1.equalsIgnoreCase("null") || input_avb_stk1.isEmpty() || input_avb_stk1.equalsIgnoreCase("")) {
                                        input_avb_stk1 = "0";
                                    }
                                    int input_qty1 = Integer.parseInt(iList.get(i).getinputrxqty());
                                    int input_avb_stk = Integer.parseInt(input_avb_stk1);
                                    if (input_avb_stk >= input_qty1) {
                                        int newQty = (input_avb_stk - input_qty1);
                                        SQLite.UpdateInputAvailableStock(iList.get(i).getinputid(), String.valueOf(newQty));
                                    }
                                }
                                if (str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                                    SQLite db = new SQLite(getActivity());
                                    int input_edit_cnt = db.GetBeforeEditInputStockValueCount(iList.get(i).getinputid());
                                    if (input_edit_cnt > 0) {
                                        String oldValue = db.GetBeforeEditInputStockValue(iList.get(i).getinputid(), "new_available_stock_balance");
                                        if (oldValue.contains("-") || oldValue.equalsIgnoreCase("null") || oldValue.isEmpty() || oldValue.equalsIgnoreCase("")) {
                                            oldValue = "0";
                                        }
                                        db.UpdateInputAvailableStock(iList.get(i).getinputid(), oldValue);
                                        db.DeleteEditInputStockDetails(iList.get(i).getinputid());
                                    }
                                }

                            }
                        }
                        JSONObject objJson_activity_un_listed_gift_report_fkey = new JSONObject();
                        objJson_activity_un_listed_input_report.put("f_key", objJson_activity_un_listed_gift_report_fkey);
                        objJson_activity_un_listed_gift_report_fkey.put("activity_msl_code", "Activity_UnListedDoctor_Report");
                        ListedDrInputArray.put(objJson_activity_un_listed_input_report);
                    }


                }
                // This is the same sweep for inputs. A row named "No Input Selected" is neither
                // restored nor deleted.
                if (Shared_Preference_Common.get_input_validation_Need(getActivity()).equalsIgnoreCase("1") && str_DCR_Edit_Call_Flag.equalsIgnoreCase("1") && str_DCR_Input_Edit_Call_Edit_Flag.equalsIgnoreCase("1")) {
                    SQLite db = new SQLite(getActivity());
                    int input_edit_overall_cnt = db.GetBeforeEditInputStockValueOverAllCount();
                    if (input_edit_overall_cnt > 0) {
                        ArrayList<DCR_InputLocalTableModel> editinputList = db.GetDCRInputLocalTableRecordList();
                        for (int i = 0; i < editinputList.size(); i++) {
                            if (!editinputList.get(i).getProduct_name().equalsIgnoreCase("No Input Selected")) {
                                db.UpdateInputAvailableStock(editinputList.get(i).getProduct_code(), editinputList.get(i).getNew_available_stock_balance());
                                db.DeleteEditInputStockDetails(editinputList.get(i).getProduct_code());
                            }
                        }
                    }
                }
                ///Activity_Event_capture

                JSONArray ListedDrEveArray = new JSONArray();
                Log.d("imagesze", String.valueOf(imglist.size()));
                // The guard checks imglist, while the loop walks
                // EventCaptureAdapter.SelectedImageList.
                if (imglist.size() != 0) {
                    for (int i = 0; i < EventCaptureAdapter.SelectedImageList.size(); i++) {
                        if (!EventCaptureAdapter.SelectedImageList.get(i).getStrimgpath().equals("")) {
                            JSONObject objJson_activity_event_capture = new JSONObject();
                            objJson_activity_event_capture.put("title", EventCaptureAdapter.SelectedImageList.get(i).getStrtitile());
                            objJson_activity_event_capture.put("remarks", EventCaptureAdapter.SelectedImageList.get(i).getStrdescription());
                            // The ninth element of the path split on "/" is taken as the file
                            // name, and its second underscore-separated piece is sent, so
                            // "x_y_z.jpg" gives "y". A shorter path or a name without an
                            // underscore throws ArrayIndexOutOfBoundsException. The outer handler
                            // turns that into a toast and nothing is queued.
                            String firsthif = EventCaptureAdapter.SelectedImageList.get(i).getStrimgpath().split("/")[8];
                            String[] secondhif = firsthif.split("_");
                            Log.d("splitet", firsthif + "--" + secondhif[1]);
                            objJson_activity_event_capture.put("imgurl", secondhif[1]);
                            ListedDrEveArray.put(objJson_activity_event_capture);
                        } else {
                            // A blank image path still adds an entry with empty fields, so the
                            // array keeps one entry per selected item.
                            JSONObject objJson_activity_event_capture = new JSONObject();
                            objJson_activity_event_capture.put("title", "");
                            objJson_activity_event_capture.put("remarks", "");
                            objJson_activity_event_capture.put("imgurl", "");

                            ListedDrEveArray.put(objJson_activity_event_capture);
                        }

                    }

                }

                SharedPreferences loginPreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String strjsondata = loginPreferences.getString("jsondatakey", "");
                Log.d("check_me_plz",strjsondata);
                if(strjsondata.equals("")){
                    objJson_DynamicActivity.put("Dynamic_Activity_App","");
                }else {
                    // Only the last trailing "~" is removed. An empty piece between two separators
                    // fails to parse as JSON.
                    strjsondata = strjsondata.replaceAll("~$", "");
                    Log.d("check_me_plzzzzzz", strjsondata);
                    String[] hj = strjsondata.split("~");
                    JSONArray jsonArray1 = new JSONArray();
                    // Each "~"-separated piece must be a JSON object whose "val" holds JSON array
                    // text with at least one element. Otherwise a JSONException aborts the save
                    // with the alert below.
                    for (int k = 0; k < hj.length; k++) {
                        JSONObject jobjji = new JSONObject(hj[k]);
                        Log.d("check_me_plzzzqq", hj[k]);
                        Log.d("check_me_obj", jobjji.toString());
                        String firstvalue = jobjji.getString("val");
                        JSONArray jsonArray = new JSONArray(firstvalue);
                        String docname = jsonArray.getJSONObject(0).getString("cusname");
                        Log.d("docname", docname);
                        Log.d("docname1", DCRCustName);
                        JSONArray jsonArray2 = new JSONArray();
                        // Groups already tagged with this customer name are passed through
                        // unchanged. Any other group is rebuilt for the current doctor: the code
                        // comes from unlistdocid, both dates from finalDate1, lat and lng are
                        // blank, and WT and Pl are "0".
                        if (docname.equals(DCRCustName)) {
                            jsonArray1.put(jobjji);
                        } else {
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jobj1 = jsonArray.getJSONObject(j);
                                String cust_code = jobj1.getString("SF");
                                String divisioncode = jobj1.getString("div");
                                String activitydate = jobj1.getString("act_date");
                                String activitydate1 = jobj1.getString("dcr_date");
                                String updatetime = jobj1.getString("update_time");
                                String slno = jobj1.getString("slno");
                                String ctrl = jobj1.getString("ctrl_id");
                                String creationid = jobj1.getString("creat_id");
                                String gpcreationid = jobj1.getString("group_creat_id");
                                String datasf = jobj1.getString("DataSF");
                                String rptype = jobj1.getString("type");
                                String values = jobj1.getString("values");
                                String codes = jobj1.getString("codes");
                                // ctrl_id "10" marks a file answer. A non-empty value is renamed
                                // to SFCode_yyyyMMdd_millis_original. The original and new names
                                // are appended at the same index of uploadingfiles and rename.
                                if (ctrl.equals("10")) {
                                    if (!values.equals("")) {
                                        SimpleDateFormat imgname = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                                        String s = imgname.format(new Date());
                                        uploadingfiles.add(values);
                                        String getrename = CustomerMeList.get(0).getSFCode() + "_" + s + "_" + System.currentTimeMillis() + "_" + values;
                                        values = getrename;
                                        rename.add(values);
                                    }

                                }
                                JSONObject objJson_activity_dynamic_activity = new JSONObject();
                                objJson_activity_dynamic_activity.put("SF", cust_code);
                                objJson_activity_dynamic_activity.put("div", divisioncode);
                                objJson_activity_dynamic_activity.put("act_date", finalDate1);
                                objJson_activity_dynamic_activity.put("dcr_date", finalDate1);
                                objJson_activity_dynamic_activity.put("update_time", updatetime);
                                objJson_activity_dynamic_activity.put("slno", slno);
                                objJson_activity_dynamic_activity.put("ctrl_id", ctrl);
                                objJson_activity_dynamic_activity.put("creat_id", creationid);
                                objJson_activity_dynamic_activity.put("group_creat_id", gpcreationid);
                                objJson_activity_dynamic_activity.put("WT", "0");
                                objJson_activity_dynamic_activity.put("Pl", "0");
                                objJson_activity_dynamic_activity.put("lat", "");
                                objJson_activity_dynamic_activity.put("lng", "");
                                objJson_activity_dynamic_activity.put("cusname", DCRCustName);
                                objJson_activity_dynamic_activity.put("cus_code", unlistdocid);
                                objJson_activity_dynamic_activity.put("DataSF", datasf);
                                objJson_activity_dynamic_activity.put("type", rptype);
                                objJson_activity_dynamic_activity.put("values", values);
                                objJson_activity_dynamic_activity.put("codes", codes);
                                jsonArray2.put(objJson_activity_dynamic_activity);
                            }
                            JSONObject valObj = new JSONObject();
                            valObj.put("val", jsonArray2);
                            jsonArray1.put(valObj);
                        }
                    }

                    objJson_DynamicActivity.put("Dynamic_Activity_App", jsonArray1);
                    Log.d("docrrererr", objJson_DynamicActivity.toString());

                }
                objJson_activity_report_app.put("Activity_Report_APP", objJson_activity_report);
                objJson_activity_Un_listed_doctor_report.put("Activity_UnListedDoctor_Report", objJson_Activity_UnListedDoctor_Report);
                objJson_activity_un_listed_sample_report.put("Activity_Unlistedsample_Report", ListedDrSampleArray);
                objJson_activity_un_listed_gift_report.put("activity_unlistedGift_Report", ListedDrInputArray);
                objJson_activity_Event_capture.put("Activity_Event_Captures", ListedDrEveArray);
                jobj.put(objJson_activity_report_app);
                jobj.put(objJson_activity_Un_listed_doctor_report);
                jobj.put(objJson_activity_un_listed_sample_report);
                jobj.put(objJson_activity_un_listed_gift_report);
                jobj.put(objJson_activity_Event_capture);
                jobj.put(objJson_DynamicActivity);
                Map<String, String> data1 = new HashMap<>();
                data1.put("axn", "dcr/save");

                // Head_id is sent only when a header id is known.
                if (!missedheadid.equals("")) {
                    data1.put("Head_id", missedheadid);
                }

                data1.put("sfCode", CustomerMeList.get(0).getSFCode());
                data1.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                data1.put("username", username);
                data1.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(getActivity()));
                data1.put("input_validation", Shared_Preference_Common.get_input_validation_Need(getActivity()));

                // New calls send arc and amc as "0". Transaction ids are sent only for
                // Intent_value 11 with sequential DCR set to "0". In every other case neither key
                // is present.
                if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    data1.put("arc", "0");
                    data1.put("amc", "0");
                } else if (Intent_value == 11 && Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equalsIgnoreCase("0")) {
                    data1.put("arc", DCRTransid);
                    data1.put("amc", DCRTransids);
                }


                System.out.println("Passing Querys" + data1.toString());
                System.out.println("Passing FormData" + jobj.toString());
                // An empty list gets the new entry appended. Otherwise, the entry whose call id
                // equals missed_custid is removed and a fresh one appended. When no id matches,
                // the new entry is appended.
                if (missedunldoclist.size() == 0) {
                    Log.d("missed_custid1", missed_custid);
                    Missedcallsaveclass d = new Missedcallsaveclass(missed_custid, jobj.toString(), data1.toString(), DCRTransids);
                    missedunldoclist.add(d);

                } else {
                    Log.d("missed_custid2", missed_custid);
                    boolean found = false;
                    for (int i = 0; i < missedunldoclist.size(); i++) {
                        if (missed_custid.equals(missedunldoclist.get(i).getCall_id())) {
                            // The replaced entry moves to the end of the list.
                            missedunldoclist.remove(i);
                            Missedcallsaveclass d = new Missedcallsaveclass(missed_custid,jobj.toString(), data1.toString(), DCRTransids);
                            missedunldoclist.add(d);
                            found = true;
                        }

                    }
                    // A call not yet in the list is added as a new entry.
                    if (!found) {
                        missedunldoclist.add(new Missedcallsaveclass(missed_custid, jobj.toString(), data1.toString(), DCRTransids));
                    }
                }

                // jsondatakey is cleared after the payload is built, so the next back() does not
                // find these dynamic activity answers.
                SharedPreferences loginpref = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = loginpref.edit();
                editor.putString("jsondatakey","");
                editor.commit();
                Dcrdatas.hideKeyboard(getActivity());
                // Intent_value 1 returns to the call list before the new-or-edit flag is looked
                // at. Any non-zero new-or-edit value also records the call in
                // undoceditcallslocally before showing today's calls.
                if (Intent_value == 1) {
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Call_list_activity()).commit();
                } else if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) != 0) {
                    createtodaycalls(ListedDrSampleArray.toString(), ListedDrInputArray.toString());
                    EditCallDetails callDetails = new EditCallDetails(data1.toString(), jobj.toString());
                    callDetails.setInputParams(data1.toString());
                    callDetails.setDCRParams(jobj.toString());
                    undoceditcallslocally.add(callDetails);
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                } else {
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Doctor_list()).commit();

                }
            } catch (JSONException e) {
                // JSON errors show an alert; the stock updates made above are not undone.
                e.printStackTrace();
                Log.d("UndocException : ", e.toString());
                showAlert("Alert", "Cannot process your request..Try again..!");

            }
        } catch (Exception exception) {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }








    public void createtodaycalls(String product, String Cgift) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("Trans_SlNo", "");
            jsonParam.put("Trans_Detail_Slno", "");
            jsonParam.put("sf_code", CustomerMeList.get(0).getSFCode());
            jsonParam.put("Trans_Detail_Info_Type", "");
            jsonParam.put("Trans_Detail_Info_Code",  Dcrdatas.unlistdocid);
            jsonParam.put("Session", "");
            jsonParam.put("Session_Code", "");
            jsonParam.put("Time", "");

            jsonParam.put("Minutes", "");
            jsonParam.put("Seconds", "");


            jsonParam.put("POB", et_docpob.getText().toString());//pob value

            jsonParam.put("Worked_with_Code", getUserIds());
            jsonParam.put("Worked_with_Name", getUserNames());

            if(!product.isEmpty()) {
                // each entry: code~rx$sample$rcpa^feedback, entries joined by '#'
                JSONArray jsonArray = new JSONArray(product);
                String pc = "";
                String pd = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    // getString throws when a key is absent, which abandons the whole save rather
                    // than skipping the one product.
                    String pcode = jsonObject2.getString("product_code");
                    String pdes = jsonObject2.getString("product_Name");

                    String rx = jsonObject2.getString("Product_Rx_Qty");
                    String sam = jsonObject2.getString("Product_Sample_Qty");
                    String inp = jsonObject2.getString("Product_Rcpa_Qty");
                    String fbid = jsonObject2.getString("feedbk_id");
                    String fbd = jsonObject2.getString("feedbk");
                    if (i==0) {

                        // For example, code P1, Rx 2, sample 3, RCPA 0 and feedback 5 give
                        // P1~2$3$0^5. Product_Detail is built the same way but with the product
                        // name in place of the code.
                        pc = pcode + "~" + rx + "$" + sam + "$" + inp + "^" + fbid;
                        pd = pdes + "~" + rx + "$" + sam + "$" + inp + "^" + fbid;
                    }else{
                        pc += "#" + pcode + "~" + rx + "$" + sam + "$" + inp + "^" + fbid;
                        pd += "#" + pdes + "~" + rx + "$" + sam + "$" + inp + "^" + fbid;
                    }
                }
                jsonParam.put("Product_Code", pc);
                jsonParam.put("Product_Detail", pd);
            }else{
                jsonParam.put("Product_Code", "");
                jsonParam.put("Product_Detail", "");
            }
            jsonParam.put("Additional_Prod_Code", "");
            jsonParam.put("Additional_Prod_Dtls", "");

            // The first gift goes in Gift_Code, Gift_Name and Gift_Qty; the others follow as
            // "code~qty#" and "name~qty#", as today's calls read them back.
            String addgiftcode = "";
            String addgiftdtl = "";
            if(Cgift.isEmpty()) {
                jsonParam.put("Gift_Code", "");
                jsonParam.put("Gift_Name", "");
                jsonParam.put("Gift_Qty", "");
            } else {
                JSONArray giftArray =new JSONArray(Cgift);
                String giftcode="";
                String giftname = "";
                String giftqty="";
                for (int i = 0; i < giftArray.length(); i++) {

                    JSONObject giffcalInner = giftArray.getJSONObject(i);

                    if (i == 0) {
                        giftcode = giffcalInner.getString("Gift_Code");
                        giftname = giffcalInner.getString("Gift_Name");
                        giftqty = giffcalInner.getString("Gift_Qty");
                    } else {
                        addgiftcode += giffcalInner.getString("Gift_Code") + "~" + giffcalInner.getString("Gift_Qty") + "#";
                        addgiftdtl += giffcalInner.getString("Gift_Name") + "~" + giffcalInner.getString("Gift_Qty") + "#";
                    }

                }
                jsonParam.put("Gift_Code", giftcode);
                jsonParam.put("Gift_Name", giftname);
                jsonParam.put("Gift_Qty", giftqty);
            }
            jsonParam.put("Additional_Gift_Code", addgiftcode);
            jsonParam.put("Additional_Gift_Dtl", addgiftdtl);
            jsonParam.put("POB_Value", "");
            jsonParam.put("SDP", "");
            // Single quotes are removed from the remarks, so "doctor's" is sent as "doctors".
            String remar = et_remaks.getText().toString().replaceAll("'", "");
            jsonParam.put("Activity_Remarks", remar);

            jsonParam.put("Division_Code", CustomerMeList.get(0).getDivisionCode());
            jsonParam.put("Trans_Detail_Name", et_spindoc.getText().toString());
            jsonParam.put("SDP_Name", Dcrdatas.clust);
            jsonParam.put("Rx", Dcrdatas.DCRrx);

            JSONObject modeTime = new JSONObject();
            modeTime.put("date", CurrentDate());
            modeTime.put("timezone_type", "3");
            modeTime.put("timezone", " ");
            jsonParam.put("ModTime", modeTime);
            jsonParam.put("lati", selLat);
            jsonParam.put("long", selLong);

            jsonParam.put("Entry_Mode", "");
            jsonParam.put("DataSF", CustomerMeList.get(0).getSFCode());
            jsonParam.put("GeoAddrs",  "");


            // One object is shared by ETime, DCRDt and tm, so all three carry the selected
            // edit-call date. ModTime instead carries the device clock at save time.
            JSONObject sdp = new JSONObject();
            sdp.put("date", Shared_Preference_Common.getEditCallSelectedDate(getActivity()));
            sdp.put("timezone_type", "3");
            sdp.put("timezone", "Asia/Kolkata");
            jsonParam.put("ETime", sdp);
            jsonParam.put("DCRDt", sdp);
            jsonParam.put("tm", sdp);


            String DCRunlisUnDocCallsData = Shared_Preference_Common.getDCRUnDocNewCallsData(getActivity());
            if (DCRunlisUnDocCallsData.equals("")) {

                String sendjsondata = "[" + jsonParam.toString() + "]";
                Shared_Preference_Common.putDCRUnDocNewCallsData(getActivity(), sendjsondata, 1);

            } else {
                // The stored array is rebuilt as text: each saved call followed by a comma, then
                // the new call, all wrapped in brackets. For example, a stored [A,B] becomes
                // [A,B,new]. A stored "[]" gives len 0 and just [new].
                JSONArray jsonAr = new JSONArray(DCRunlisUnDocCallsData);
                String unlistdocjsonsale = "";
                int len = jsonAr.length();
                if (len > 0) {
                    for (int i = 0; i < jsonAr.length(); i++) {
                        JSONObject jsonob = jsonAr.getJSONObject(i);
                        if (i == 0) {
                            unlistdocjsonsale = jsonob.toString() + ",";
                        } else {
                            unlistdocjsonsale = unlistdocjsonsale + jsonob + ",";
                        }
                    }
                }

                String fordcrjsondata = unlistdocjsonsale + jsonParam;
                String sendjsondata = "[" + fordcrjsondata + "]";
                Shared_Preference_Common.putDCRUnDocNewCallsData(getActivity(), sendjsondata, 1);

            }
        } catch (Exception e) {
            // Any exception aborts the whole save, so nothing is stored for this call. This
            // includes a missing key read with getString, or product or gift text that is not a
            // JSON array.
            e.printStackTrace();
        }
    }

    public String CurrentDate() {
        Calendar c = Calendar.getInstance();
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is. HH gives a 24-hour
        // clock in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String CurrentDateTm = df.format(c.getTime());
        return CurrentDateTm;
    }

    public void showalert(){
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_plan, null);
        dialogBuilder.setView(dialogView);
        Button btncls = dialogView.findViewById(R.id.btn_tpyes);
        Button btnnc = dialogView.findViewById(R.id.btn_tpno);
        TextView txt=  dialogView.findViewById(R.id.tv_textentry1);
        txt.setText("Are you sure you want clear and exit?");
        final android.app.AlertDialog alertDialog = dialogBuilder.create();
        // Back presses and outside touches do not dismiss the dialog; only the two buttons close
        // it.
        alertDialog.setCancelable(false);
        btncls.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Dcrdatas.hideKeyboard(getActivity());
                // Intent_value is moved from 1 to 2 before returning to the call list. This branch
                // leaves "jsondatakey" untouched, while the other two branches clear it.
                if (Dcrdatas.Intent_value==1){
                    Dcrdatas.Intent_value=2;
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new Call_list_activity()).commit();
                    alertDialog.cancel();
                } else if (tadidcall== 4 && missedcall == 6) {
                    Intent i = new Intent(getActivity(), HomeActivity.class);
                    startActivity(i);
                    getActivity().overridePendingTransition(0,0);
                    alertDialog.cancel();
                    SharedPreferences mPrefs = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor mEditor = mPrefs.edit();
                    mEditor.putString("jsondatakey", "");
                    // commit writes synchronously, so the cleared key is on disk before the click
                    // handler returns.
                    mEditor.commit();

                }else {
                    alertDialog.cancel();
                    Dcrdatas.hideKeyboard(getActivity());
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                    SharedPreferences mPrefs = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor mEditor = mPrefs.edit();
                    mEditor.putString("jsondatakey", "");
                    mEditor.commit();
                }
            }
        });
        btnnc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    private void parseJsonDatajointworknew(String jsonData) {
        try {
            // The list is cleared only after jsonData parses as an array. On a parse failure the
            // previous entries stay as they were.
            JSONArray jsonArray = new JSONArray(jsonData);
            listItemjwnew.clear();
            Log.d("24","4444");

            // The "independent" entry is always appended last, using the user's own SF code as its
            // id. The list is therefore never empty, even when jsonData is "[]".
            JSONObject myObject = new JSONObject();
            myObject.put("id", CustomerMeList.get(0).getSFCode());
            myObject.put("name", getResources().getString(R.string.independent));


            // Add the object to the JSONArray
            jsonArray.put(myObject);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.optString("id");
                String name = jsonObject.optString("name");

                Myjointworkclass myjointworkclass = new Myjointworkclass(id, name, false);
                listItemjwnew.add(myjointworkclass);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void dynamicactivity() {
        try {

            // The flag starts as "2" on every call. It turns "1" only when a matching activity is
            // found, so a failed request or a non-2xx reply leaves it at "2".
            Shared_Preference_Common.putactivity_need(getActivity(),"2");
            final Cursor mCursor = new SQLite(getActivity()).FetchLoginDetails();
            String Log_Values = null;
            if (mCursor.moveToFirst()) {
                Log_Values = mCursor.getString(mCursor.getColumnIndex("Log_Values"));
            }
            mCursor.close();

            Gson gson =new Gson();
            Type type = new TypeToken<List<CustomerMe>>(){}.getType();
            // This local list shadows the CustomerMeList field, so the field is not filled here;
            // createtodaycalls and parseJsonDatajointworknew read the field and need it non-empty
            // beforehand.
            List<CustomerMe> CustomerMeList = gson.fromJson(Log_Values, type);

            Log.d("CustomerMeListDataSF11",CustomerMeList.get(0).getSFCode()+" "+
                    CustomerMeList.get(0).getDivisionCode());

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);

            Map<String, String> QryParams = new HashMap<String, String>();
            QryParams.put("axn", "get/dynactivity");

            JSONObject request = new JSONObject();
            try {

                // Only one trailing comma is removed, so "12,34," becomes "12,34". Commas inside
                // the value are kept.
                String divi1=CustomerMeList.get(0).getDivisionCode().replaceAll(",$","");
                Log.d("testing",divi1);
                request.put("div",divi1 );

                Log.d("doctor" , request.toString());
                AppConfig.getInstance(getActivity());
                Call<JsonArray> mCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl() ,QryParams,request.toString());
                Log.d("edit Request", QryParams.toString()+request.toString());
                mCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        // Only 200 and 201 are parsed. Any other status keeps the activity card in
                        // whatever visibility it had.
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("dynamicscreen", response.body().toString());

                            try {
                                JSONArray jsonArray = new JSONArray(response.body().toString());
                                actsno.clear();
                                actname.clear();
                                actfor.clear();
                                actdes.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String ActSlno = jsonObject.optString("Activity_SlNo");
                                    String ActName = jsonObject.optString("Activity_Name");
                                    String ActFor = jsonObject.optString("Activity_For");
                                    String ActFlag = jsonObject.optString("Active_Flag");
                                    String ActDesig = jsonObject.optString("Activity_Desig");
                                    // Only rows with Active_Flag "0" are kept. The four lists stay
                                    // parallel by index, which is what the designation lookup
                                    // below relies on.
                                    if (ActFlag.equals("0")) {
                                        actsno.add(ActSlno);
                                        actname.add(ActName);
                                        actfor.add(ActFor);
                                        actdes.add(ActDesig);
                                    }
                                }
                                // show the activity card when an activity for type "4" matches the user's designation
                                if (actfor.size() > 0) {
                                    for (int a = 0; a < actfor.size(); a++) {
                                        String[] act = actfor.get(a).split(",");
                                        for (int s = 0; s < act.length; s++) {
                                            if (act[s].equals("4")) {
                                                String[] des = actdes.get(a).split(",");
                                                for (int r = 0; r < des.length; r++) {
                                                    // The comparison ignores case but not spaces. The
                                                    // split on "," does not trim, so an entry " MR" does
                                                    // not match "MR".
                                                    if (Shared_Preference_Common.getSp_DS_name(getActivity()).equalsIgnoreCase(des[r])) {
                                                        cardactivity.setVisibility(View.VISIBLE);
                                                        Shared_Preference_Common.putactivity_need(getActivity(),"1");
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
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    // Renames and uploads each captured image; once every upload has succeeded,
    // updates the stored call counts and leaves the screen.
    private void tag_Image()
    {
        Cursor Daycursor = new SQLite(getActivity()).FetchLoginDetails();
        String  DayStartVal = null;

        if (Daycursor.moveToFirst()) {
            DayStartVal = Daycursor.getString(Daycursor.getColumnIndex("Log_Values"));
        }
        Daycursor.close();

        // Log_Values holds the login record as a JSON list of CustomerMe. Every use below takes
        // entry 0, so the list needs at least one element.
        final List<CustomerMe> tag_list = new Gson().fromJson(DayStartVal, new TypeToken<List<CustomerMe>>() {
        }.getType());

        // The dialog cannot be cancelled by the user. It is closed only when the batch completes
        // or when a request fails outright.
        final ProgressDialog mprogressDialog = new ProgressDialog(getActivity());
        mprogressDialog.setIndeterminate(true);
        mprogressDialog.setMessage(getResources().getString(R.string.loading));
        mprogressDialog.setCancelable(false);
        mprogressDialog.show();

        for (int i = 0; i < uploadingfiles.size(); i++) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getPath(), "SAN_Images");
            File currentFile = new File(dir, uploadingfiles.get(i));
            // uploadingfiles and rename are paired by index: entry i of rename is the new name for
            // entry i of uploadingfiles. rename must hold at least as many entries as
            // uploadingfiles.
            imgfile=rename.get(i);
            File newFile = new File(dir, rename.get(i));

            // The request body below reads the file under its new name, so the rename has to
            // happen before Folder2 is built.
            currentFile.renameTo(newFile);

            Log.d("CustomerMeListDataSF11",tag_list.get(0).getSFCode()+" "+tag_list.get(0).getDivisionCode());

            Shared_Preference_Common.getusernameFromSP(getActivity());

            String config_url = Shared_Preference_Common.getconfig_url(getActivity()) + "/";

            // Retrofit requires a base URL ending in "/", which is why it is appended to
            // config_url. A separate client is built for each file.
            Retrofit retrofit= new Retrofit.Builder().baseUrl(config_url)
                    .client(APIClient.Get_Ok_Client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            APIInterface api=retrofit.create(APIInterface.class);

            Map<String, String> Postval=new HashMap<>();

            Postval.put("axn", "fileAttachment");
            // doctor_code and sf_code are both filled from the stored login's SF code.
            Postval.put("doctor_code",tag_list.get(0).getSFCode());
            Postval.put("sf_code",tag_list.get(0).getSFCode());

            File folder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getPath(), "SAN_Images");
            // This is the same SAN_Images directory as dir above, now pointing at the renamed
            // file.
            File  Folder2 = new File(folder.getAbsolutePath()+"/", imgfile);
            Log.d("stringnamess", String.valueOf(Folder2));
            RequestBody regFile = RequestBody.create(MultipartBody.FORM, Folder2);
            // The multipart field is named "imgfile" and carries the new file name as its file
            // name.
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("imgfile", imgfile, regFile);

            AppConfig.getInstance(getActivity());
            // The endpoint address is passed per call from AppConfig. getInstance is called first
            // so that getBaseurl has a value.
            Call<ResponseBody> upload = api.uploadFile(AppConfig.getBaseurl(),Postval,fileToUpload);

            Log.d("request",regFile+","+fileToUpload+","+upload);

            // The call is asynchronous, so the loop sends every upload before any response
            // returns. Callbacks come back on the main thread, where the dialog and toasts can be
            // touched.
            upload.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                    if (response.code() == 200 || response.code() == 201) {
                        // There is one entry per successful upload, and the size of this list is
                        // the completion counter.
                        upcount.add(response.code());
                        Log.d("todaycallList:Res", response.body().toString());
                        Log.d("sizeoff11", String.valueOf(upcount.size()));

                    } else
                        Log.d("todaycall:Res","1112222233333444");

                    // Finishing runs only when every file has produced a 200 or 201. Any other
                    // status or a network failure leaves upcount short, so this block never runs
                    // for that batch. Responses arrive in any order, so the check is repeated in
                    // each callback.
                    if (uploadingfiles.size() == upcount.size()) {
                        mprogressDialog.dismiss();

                        // Both of these tadidcall/missedcall combinations rebuild the counts the
                        // same way and go to HomeActivity. Every other combination skips the count
                        // update and shows TodayCallListDetails instead.
                        if(tadidcall==4 && missedcall==6) {
                            try {
                                // The callback uses getActivity(), so the fragment must still be
                                // attached when the last response arrives.
                                SharedPreferences joint_preferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                // countkey is expected to hold a two-element array. Element 0
                                // lists {CustType, Cnt} objects and element 1 lists {FWFlg, Cnt}
                                // objects.
                                String jointarray = joint_preferences.getString("countkey", "");

                                JsonParser parser = new JsonParser();
                                JsonArray aa = parser.parse(jointarray).getAsJsonArray();

                                JsonArray temparray = aa.get(0).getAsJsonArray();
                                // A CustType that is absent from the stored array stays 0 and is
                                // still written back, so the rewritten array always has four
                                // entries.
                                int cnt1 = 0, cnt2 = 0, cnt3 = 0, cnt4 = 0;
                                for (int i = 0; i < temparray.size(); i++) {
                                    JsonObject jo = temparray.get(i).getAsJsonObject();
                                    if (jo.get("CustType").getAsInt() == 1)
                                        cnt1 = jo.get("Cnt").getAsInt();
                                    if (jo.get("CustType").getAsInt() == 2)
                                        cnt2 = jo.get("Cnt").getAsInt();
                                    if (jo.get("CustType").getAsInt() == 3)
                                        cnt3 = jo.get("Cnt").getAsInt();
                                    if (jo.get("CustType").getAsInt() == 4)
                                        cnt4 = jo.get("Cnt").getAsInt();
                                }
                                // Only the CustType 4 tally grows. For example, a stored Cnt of 3
                                // is written back as "4".
                                cnt4 = cnt4 + 1;

                                // Element 1 of the stored array holds the per-flag counts.
                                temparray = aa.get(1).getAsJsonArray();
                                // The rewritten flag array holds only F, L and O entries. The H
                                // count read here is not written back.
                                int FW = 0, LE = 0, HL = 0;
                                int CLs = 0;
                                for (int i = 0; i < temparray.size(); i++) {
                                    JsonObject jo = temparray.get(i).getAsJsonObject();
                                    if (jo.get("FWFlg").getAsString().equalsIgnoreCase("F"))
                                        FW = jo.get("Cnt").getAsInt();
                                    if (jo.get("FWFlg").getAsString().equalsIgnoreCase("L"))
                                        LE = jo.get("Cnt").getAsInt();
                                    if (jo.get("FWFlg").getAsString().equalsIgnoreCase("H"))
                                        HL = jo.get("Cnt").getAsInt();
                                    if (jo.get("FWFlg").getAsString().equalsIgnoreCase("O"))
                                        CLs = jo.get("Cnt").getAsInt();
                                }

                                Log.d("Menu", "Mainmenu");
                                JSONArray Cnt_ARR = new JSONArray();
                                JSONArray Cntfw_ARR = new JSONArray();
                                JSONArray _countarr = new JSONArray();

                                JSONObject _Cnt1 = new JSONObject();
                                JSONObject _Cnt2 = new JSONObject();
                                JSONObject _Cnt3 = new JSONObject();
                                JSONObject _Cnt4 = new JSONObject();

                                JSONObject _CntF = new JSONObject();
                                JSONObject _CntL = new JSONObject();
                                JSONObject _CntO = new JSONObject();

                                _Cnt1.put("SF_Code", tag_list.get(0).getSFCode());
                                _Cnt1.put("CustType", "1");
                                // Counts are stored as strings. Gson's getAsInt parses numeric
                                // strings, so the next read of countkey still works.
                                _Cnt1.put("Cnt", String.valueOf(cnt1));
                                _Cnt2.put("SF_Code", tag_list.get(0).getSFCode());
                                _Cnt2.put("CustType", "2");
                                _Cnt2.put("Cnt", String.valueOf(cnt2));
                                _Cnt3.put("SF_Code", tag_list.get(0).getSFCode());
                                _Cnt3.put("CustType", "3");
                                _Cnt3.put("Cnt", String.valueOf(cnt3));
                                _Cnt4.put("SF_Code", tag_list.get(0).getSFCode());
                                _Cnt4.put("CustType", "4");
                                _Cnt4.put("Cnt", String.valueOf(cnt4));

                                Cnt_ARR.put(_Cnt1);
                                Cnt_ARR.put(_Cnt2);
                                Cnt_ARR.put(_Cnt3);
                                Cnt_ARR.put(_Cnt4);

                                _CntF.put("FWFlg", "F");
                                _CntF.put("Cnt", String.valueOf(FW));
                                _CntL.put("FWFlg", "L");
                                _CntL.put("Cnt", String.valueOf(LE));
                                _CntO.put("FWFlg", "O");
                                _CntO.put("Cnt", String.valueOf(CLs));

                                Cntfw_ARR.put(_CntF);
                                Cntfw_ARR.put(_CntL);
                                Cntfw_ARR.put(_CntO);

                                _countarr.put(Cnt_ARR);
                                _countarr.put(Cntfw_ARR);
                                Log.d("countread", _countarr.toString());
                                SharedPreferences Shared_count = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edtcount = Shared_count.edit();
                                edtcount.putString("countkey", _countarr.toString());
                                // commit writes synchronously, so the new counts are stored before
                                // the screen changes below.
                                edtcount.commit();
                            } catch (JSONException e) {
                                e.printStackTrace();


                            }
                            // The keyboard is hidden before leaving so it does not stay open over
                            // the next screen.
                            Dcrdatas.hideKeyboard(getActivity());
                            // resources must be set before any upload finishes, because it is read
                            // only inside this callback.
                            Toast.makeText(getActivity(), resources.getString(R.string.Unlisted_Doctor) + " " + resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
                            Intent homeIntent = new Intent(getActivity(), HomeActivity.class);
                            startActivity(homeIntent);
                        }else if(tadidcall==4 && missedcall==4) {
                            try {
                                SharedPreferences joint_preferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                String jointarray = joint_preferences.getString("countkey", "");

                                JsonParser parser = new JsonParser();
                                JsonArray aa = parser.parse(jointarray).getAsJsonArray();

                                JsonArray temparray = aa.get(0).getAsJsonArray();
                                int cnt1 = 0, cnt2 = 0, cnt3 = 0, cnt4 = 0;
                                for (int i = 0; i < temparray.size(); i++) {
                                    JsonObject jo = temparray.get(i).getAsJsonObject();
                                    if (jo.get("CustType").getAsInt() == 1)
                                        cnt1 = jo.get("Cnt").getAsInt();
                                    if (jo.get("CustType").getAsInt() == 2)
                                        cnt2 = jo.get("Cnt").getAsInt();
                                    if (jo.get("CustType").getAsInt() == 3)
                                        cnt3 = jo.get("Cnt").getAsInt();
                                    if (jo.get("CustType").getAsInt() == 4)
                                        cnt4 = jo.get("Cnt").getAsInt();
                                }
                                cnt4 = cnt4 + 1;

                                temparray = aa.get(1).getAsJsonArray();
                                int FW = 0, LE = 0, HL = 0;
                                int CLs = 0;
                                for (int i = 0; i < temparray.size(); i++) {
                                    JsonObject jo = temparray.get(i).getAsJsonObject();
                                    if (jo.get("FWFlg").getAsString().equalsIgnoreCase("F"))
                                        FW = jo.get("Cnt").getAsInt();
                                    if (jo.get("FWFlg").getAsString().equalsIgnoreCase("L"))
                                        LE = jo.get("Cnt").getAsInt();
                                    if (jo.get("FWFlg").getAsString().equalsIgnoreCase("H"))
                                        HL = jo.get("Cnt").getAsInt();
                                    if (jo.get("FWFlg").getAsString().equalsIgnoreCase("O"))
                                        CLs = jo.get("Cnt").getAsInt();
                                }

                                Log.d("Menu", "Mainmenu");
                                JSONArray Cnt_ARR = new JSONArray();
                                JSONArray Cntfw_ARR = new JSONArray();
                                JSONArray _countarr = new JSONArray();

                                JSONObject _Cnt1 = new JSONObject();
                                JSONObject _Cnt2 = new JSONObject();
                                JSONObject _Cnt3 = new JSONObject();
                                JSONObject _Cnt4 = new JSONObject();

                                JSONObject _CntF = new JSONObject();
                                JSONObject _CntL = new JSONObject();
                                JSONObject _CntO = new JSONObject();

                                _Cnt1.put("SF_Code", tag_list.get(0).getSFCode());
                                _Cnt1.put("CustType", "1");
                                _Cnt1.put("Cnt", String.valueOf(cnt1));
                                _Cnt2.put("SF_Code", tag_list.get(0).getSFCode());
                                _Cnt2.put("CustType", "2");
                                _Cnt2.put("Cnt", String.valueOf(cnt2));
                                _Cnt3.put("SF_Code", tag_list.get(0).getSFCode());
                                _Cnt3.put("CustType", "3");
                                _Cnt3.put("Cnt", String.valueOf(cnt3));
                                _Cnt4.put("SF_Code", tag_list.get(0).getSFCode());
                                _Cnt4.put("CustType", "4");
                                _Cnt4.put("Cnt", String.valueOf(cnt4));

                                Cnt_ARR.put(_Cnt1);
                                Cnt_ARR.put(_Cnt2);
                                Cnt_ARR.put(_Cnt3);
                                Cnt_ARR.put(_Cnt4);

                                _CntF.put("FWFlg", "F");
                                _CntF.put("Cnt", String.valueOf(FW));
                                _CntL.put("FWFlg", "L");
                                _CntL.put("Cnt", String.valueOf(LE));
                                _CntO.put("FWFlg", "O");
                                _CntO.put("Cnt", String.valueOf(CLs));

                                Cntfw_ARR.put(_CntF);
                                Cntfw_ARR.put(_CntL);
                                Cntfw_ARR.put(_CntO);

                                _countarr.put(Cnt_ARR);
                                _countarr.put(Cntfw_ARR);
                                Log.d("countread", _countarr.toString());
                                SharedPreferences Shared_count = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edtcount = Shared_count.edit();
                                edtcount.putString("countkey", _countarr.toString());
                                edtcount.commit();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Dcrdatas.hideKeyboard(getActivity());
                            Toast.makeText(getActivity(), resources.getString(R.string.Unlisted_Doctor) + " " + resources.getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
                            Intent homeIntent = new Intent(getActivity(), HomeActivity.class);
                            startActivity(homeIntent);
                        }else {
                            Dcrdatas.hideKeyboard(getActivity());
                            Toast.makeText(getActivity(), resources.getString(R.string.Unlisted_Doctor) + " " + resources.getString(R.string.call_upd_success), Toast.LENGTH_SHORT).show();
                            // The DCR container frame stays in place and shows today's call list
                            // in place of this fragment.
                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();


                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // This closes the dialog on the first failed request. Uploads still in flight
                    // carry on, but the batch can no longer reach the finishing block.
                    if (mprogressDialog.isShowing()) {
                        mprogressDialog.dismiss();
                    }

                    Log.d("todaycall:Failure", t.toString());
                }

            });

        }
    }












    public void Locationstatus(final String value) {
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(resources.getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // The list is read after a 500 ms delay, with a blocking dialog shown during the wait, so
        // the location values stored in "mypref" are read only after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
                sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String latitude = sharedpreferences.getString("latitudekey", "");
                String longitude = sharedpreferences.getString("longitudekey", "");
                Log.d("lomhh", latitude + "--" + longitude);
                // A stored "0.0" means no location fix yet. The doctor list is still loaded, and
                // the waiting message appears only when GeoChk is "0" and unlisted geofencing is
                // "1".
                if (latitude.equals("0.0") || longitude.equals("0.0")) {
                    Log.d("lomhh1", latitude + "--" + longitude);
                    // When tadidcall is 4, the logged-in user's sf code selects the list;
                    // otherwise the code in Dcrdatas.DCRSFMR is used.
                    if (tadidcall == 4) {
                        strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                        Log.v("iopio", strdoc + "ggg");
                    } else {
                        strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Dcrdatas.DCRSFMR);
                    }
                    // An empty or "null" result adds one empty entry to both lists, which keeps
                    // the name and id lists the same length.
                    if (strdoc == null || strdoc.isEmpty() || strdoc.equals("null")) {
                        uldoc_list.add("");
                        uldoc_listid.add("");
                    } else {
                        parseJsonData(strdoc);
                    }
                    if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")) {
                        if (Shared_Preference_Common.getgeofencingunlistedFromSP(getActivity()).equalsIgnoreCase("1")) {
                            Toast.makeText(getActivity(), resources.getString(R.string.loction_waiting), Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (!latitude.equals("") && !longitude.equals("")) {
                    if (tadidcall == 4) {
                        strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                        Log.v("iopiopppp22", strdoc + "ggg");
                    } else {
                        strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Dcrdatas.DCRSFMR);
                        Log.v("iopiopppp222", strdoc + "ggg");
                    }
                    if (strdoc == null || strdoc.isEmpty() || strdoc.equals("null")) {
                        uldoc_list.add("");
                        uldoc_listid.add("");
                    } else {
                        parseJsonData(strdoc);
                    }
                    Log.d("lomhh2", latitude + "--" + longitude);
                } else {
                    Log.d("lomhh2", latitude + "--" + longitude);
                    if (tadidcall == 4) {
                        strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                        Log.v("iopiopppp22", strdoc + "ggg");
                    } else {
                        strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Dcrdatas.DCRSFMR);
                    }
                    if (strdoc == null || strdoc.isEmpty() || strdoc.equals("null")) {
                        uldoc_list.add("");
                        uldoc_listid.add("");
                    } else {
                        parseJsonData(strdoc);
                    }
                    if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")) {
                        if (Shared_Preference_Common.getgeofencingunlistedFromSP(getActivity()).equalsIgnoreCase("1")) {
                            Toast.makeText(getActivity(), resources.getString(R.string.loction_waiting), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                // A value of "1" closes the current dialog and opens the doctor chooser again with
                // the reloaded list; alertDialog must already exist in that case.
                if (value.equalsIgnoreCase("1")) {
                    alertDialog.cancel();
                    showalertdoc();
                }
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Both branches start GPS_foreground with startService.
     */
    private void checkConnection() {
        if (Build.VERSION.SDK_INT >= 26) {
            //for Oreo
            Intent intent = new Intent(getActivity(), GPS_foreground.class);
            getActivity().startService(intent);
        } else {
            Intent intent = new Intent(getActivity(), GPS_foreground.class);
            getActivity().startService(intent);
        }
    }

    /**
     * Fetches today's activities for the logged-in user and passes a 200 or 201 response to
     * parsedataactivity. Any other code is only logged.
     */
    public void todaycallactivitydetails(String dcr_date, final String slno) {
        try {
            SQLite sqLite = new SQLite(getActivity());
            Cursor cursor = sqLite.FetchLoginDetails();
            String datavalue = null;
            if (cursor.moveToFirst()) {
                datavalue = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type listTypeCus = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // The login record must contain at least one CustomerMe. An empty or missing record
            // throws here, and the outer catch shows the error toast.
            List<CustomerMe> customerMeList = gson.fromJson(datavalue, listTypeCus);
            Date date = Calendar.getInstance().getTime();
            System.out.println("Current time => " + date);
            // The characters "00:00:00" are not pattern letters, so the output is the current day
            // at midnight, in the form "yyyy-MM-dd 00:00:00".
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);

            String formattedDate = dateFormat.format(date);
            Log.d("CustomerMeListDataSF11", customerMeList.get(0).getSFCode() + " " + customerMeList.get(0).getDivisionCode());
            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            final Map<String, String> map = new HashMap<String, String>();
            map.put("axn", "table/list");
            map.put("sfCode", customerMeList.get(0).getSFCode());
            map.put("arc", dcr_date);
            map.put("arc_dt", slno);

            JSONObject subdata = new JSONObject();
            try {
                subdata.put("tableName", "vwedit_activity");

                Log.d("doctor1", map.toString());
                Log.d("doctor", subdata.toString());
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                AppConfig.getInstance(getActivity());
                String baseurl=AppConfig.getBaseurl();
                Call<JsonArray> call = apii.getDataAsJArray(baseurl, map, subdata.toString());
                Log.d("Request", map + customerMeList.get(0).getDivisionCode() + "MR0417MR0417mu2");
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        // The progress dialog is dismissed in both callbacks so that it never
                        // stays on screen after the call ends.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("activity_url:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("activity_values:Res", response.body().toString());
                            String filerespo = response.body().toString();
                            parsedataactivity(filerespo);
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
     * Clears the parallel lists and refills them from the response. A missing key in any row stops
     * the loop, so subeditdata is not called, and the rows read so far remain in the lists.
     */
    public void parsedataactivity(String filterres) {
        editactivity.clear();
        editctrlid.clear();
        editcrtnlname.clear();
        editcrtncode.clear();
        editcrtnid.clear();
        mainid.clear();
        groupid.clear();
        try {
            JSONArray arr = new JSONArray(filterres);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject json = arr.getJSONObject(i);
                String MainId = json.getString("Main_id");
                String MainName = json.getString("Main_Name");
                String DCRDate = json.getString("DCR_Date");
                String GroupId = json.getString("Group_id");
                String SalesFore = json.getString("Sf_code");
                String Activity_data = json.getString("Activity_data");
                Log.d("arrayactdata", Activity_data);
                editactivity.add(Activity_data);
                mainid.add(MainId);
                groupid.add(GroupId);
            }
            subeditdata();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one payload per fetched activity from its controls, saves all of them under
     * "jsondatakey", and shows how many there are.
     */
    public void subeditdata() {
        jsondata.clear();
        final Date date = new Date();
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        final SimpleDateFormat dcr_dateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        // acr_date carries the current time; dcr_date is the same day at midnight.
        final String acr_date = dateFormat.format(date);
        final String dcr_date = dcr_dateformat.format(date) + " 00:00:00";
        Log.d("acrdate", acr_date);
        Log.d("dcrdate", dcr_date);

        SQLite sqLite = new SQLite(getActivity());
        Cursor cursor = sqLite.FetchLoginDetails();
        String datavalue = null;
        if (cursor.moveToFirst()) {
            datavalue = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type listTypeCus = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> customerMeList = gson.fromJson(datavalue, listTypeCus);
        JSONObject jsonval = new JSONObject();
        JSONObject localObj = new JSONObject();
        dynamicscreendata.clear();
        try {
            Log.d("logsize", String.valueOf(editctrlid.size()));
            // The lists mainid, groupid and editactivity are filled together in parsedataactivity,
            // so index i refers to the same activity in all three.
            for (int i = 0; i < mainid.size(); i++) {
                JSONArray jArray = new JSONArray();
                JSONArray jArray1 = new JSONArray(editactivity.get(i));
                for (int k = 0; k < jArray1.length(); k++) {
                    JSONObject plannedval = jArray1.getJSONObject(k);
                    String SalesCode = plannedval.getString("Sf_Code");
                    String ControlId = plannedval.getString("Ctrl_id");
                    String EditCrtnId = plannedval.getString("Creation_id");
                    String EditCrtnCode = plannedval.getString("Creation_Code");
                    String EditCrtnName = plannedval.getString("Creation_Name");
                    // controls 14 and 16 are not sent
                    if (!ControlId.equals("14") && !ControlId.equals("16")) {
                        // One jsonval object is reused for every control, and its text is copied
                        // into jsondata on each pass, so later puts do not change entries already
                        // added.
                        jsonval.put("SF", customerMeList.get(0).getSFCode());
                        String val = customerMeList.get(0).getDivisionCode();
                        // Division codes may end with a comma, which is stripped before sending;
                        // for example "12," becomes "12", and a code without a trailing comma is
                        // left as is.
                        jsonval.put("div", val.replaceAll(",$", ""));
                        jsonval.put("act_date", acr_date);
                        jsonval.put("dcr_date", dcr_date);
                        jsonval.put("update_time", acr_date);
                        jsonval.put("slno", mainid.get(i));
                        jsonval.put("ctrl_id", ControlId);
                        jsonval.put("creat_id", EditCrtnId);
                        jsonval.put("group_creat_id", groupid.get(i));
                        jsonval.put("WT", "0");
                        jsonval.put("Pl", "0");
                        jsonval.put("lat", "");
                        jsonval.put("lng", "");
                        jsonval.put("cusname", Dcrdatas.DCRCustName);
                        jsonval.put("cus_code", Dcrdatas.docid);
                        jsonval.put("DataSF", customerMeList.get(0).getSFCode());
                        jsonval.put("type", "4");
                        if (ControlId.equals("1")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("0")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("2")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("3")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("4")) {
                            // Date and time controls (4 to 7) still holding their placeholder text
                            // are sent with an empty value and code rather than the placeholder
                            // label.
                            if (EditCrtnName.equals("Select Date")) {
                                jsonval.put("values", "");
                                jsonval.put("codes", "");
                            } else {
                                jsonval.put("values", EditCrtnName);
                                jsonval.put("codes", EditCrtnCode);
                            }
                        } else if (ControlId.equals("5")) {
                            if (EditCrtnName.equals("Select From Date")) {
                                jsonval.put("values", "");
                                jsonval.put("codes", "");
                            } else {
                                jsonval.put("values", EditCrtnName);
                                jsonval.put("codes", EditCrtnCode);
                            }
                        } else if (ControlId.equals("6")) {
                            if (EditCrtnName.equals("Select Time")) {
                                jsonval.put("values", "");
                                jsonval.put("codes", "");
                            } else {
                                jsonval.put("values", EditCrtnName);
                                jsonval.put("codes", EditCrtnCode);
                            }
                        } else if (ControlId.equals("7")) {
                            if (EditCrtnName.equals("Select From Time")) {
                                jsonval.put("values", "");
                                jsonval.put("codes", "");
                            } else {
                                jsonval.put("values", EditCrtnName);
                                jsonval.put("codes", EditCrtnCode);
                            }
                        } else if (ControlId.equals("11")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("8")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("9")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("10")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("12")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("13")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("17")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        } else if (ControlId.equals("18")) {
                            jsonval.put("values", EditCrtnName);
                            jsonval.put("codes", EditCrtnCode);
                        }
                        Log.d("editJsondata", jsonval.toString());
                        jsondata.add(jsonval.toString());
                    }
                }
                // jsondata holds only the controls of the current activity, because it is cleared
                // after each one; every activity therefore gets its own "val" array.
                for (int n = 0; n < jsondata.size(); n++) {
                    try {
                        jArray.put(new JSONObject(jsondata.get(n)));
                        Log.d("Json_data11", jsondata.get(n));
                    } catch (JSONException e) {
                        Log.d("Error", e.toString());
                    }
                }
                // localObj is reused, and "val" is overwritten for each activity; its string form
                // is taken right away, so each dynamicscreendata entry keeps its own array.
                localObj.put("val", jArray);
                Log.d("Json_data", localObj.toString());
                dynamicscreendata.add(localObj.toString());
                jsondata.clear();
            }
            // Activities are joined with "~" after each one; for example, two activities give
            // "{..}~{..}~", which is saved with the trailing "~".
            for (int i = 0; i < dynamicscreendata.size(); i++) {
                storingdata = storingdata + dynamicscreendata.get(i) + "~";
            }
            sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("jsondatakey", storingdata);
            // commit writes synchronously, so actcount reads the new value if it runs right after
            // this.
            editor.commit();
            Log.d("jsondatasize", storingdata);
            if (!storingdata.equals("")) {
                // The trailing "~" is removed before splitting so that no empty last piece is
                // counted; "{a}~{b}~" becomes "{a}~{b}" and gives a count of 2.
                storingdata = storingdata.replaceAll("~$", "");
                Log.d("check_me_plzzzzzz", storingdata);
                String[] value = storingdata.split("~");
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

        } catch (Exception je) {
            je.printStackTrace();
        }
    }

    /**
     * Shows the number of activities saved under "jsondatakey"; the argument is only logged. An
     * empty stored value leaves the count text unchanged.
     */
    public void actcount(String shrdpreqkey) {
        Log.d("check_val", shrdpreqkey);
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        String dynamicsession = sharedpreferences.getString("jsondatakey", "");
        Log.d("check_me_plz", dynamicsession);
        if (!dynamicsession.equals("")) {
            String ad = dynamicsession.replaceAll("~$", "");
            Log.d("check_me_plzzzzzz", ad);
            String[] value = ad.split("~");
            for (int i = 0; i < value.length; i++) {
                Log.d("check_me_value", value[i]);
            }
            Log.d("actlength", String.valueOf(value.length));
            // Splitting a non-empty string always yields at least one piece, so the count shown
            // here is never below 1.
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
     * Sorts in place by "name", ignoring case. If either object has no "name", the pair compares
     * as equal.
     */
    public void sortlist(ArrayList<JSONObject> jsonValues) {
        Collections.sort(jsonValues, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                String valA;
                String valB;
                try {
                    valA = a.getString("name");
                    valB = b.getString("name");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return 0;
                }
                return valA.toLowerCase().compareTo(valB.toLowerCase());
            }
        });
    }

    /**
     * Loads the unlisted doctor list straight away, with the same source choice and empty-result
     * handling as Locationstatus but without the location check or delay.
     */
    public void unlisted_data() {
        if (tadidcall == 4) {
            strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            Log.v("iopiopppp22", strdoc + "ggg");
        } else {
            strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Dcrdatas.DCRSFMR);
            Log.v("iopiopppp222", strdoc + "ggg");
        }

        Log.v("iopiopppp2", strdoc + "ggg");
        if (strdoc == null || strdoc.isEmpty() || strdoc.equals("null")) {
            uldoc_list.add("");
            uldoc_listid.add("");
        } else {
            parseJsonData(strdoc);
        }
    }

    /**
     * Returns true only when every listed permission is granted. A null context, a null array or
     * an empty array also returns true.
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
     * Looks up the specialty code of the doctor whose id matches, ignoring case. If several
     * entries match, the last one wins; with no match or no stored list the result is "".
     */
    public String GetDocSpcsCode(String Doctorid) {

        String jsonstr = getvalues("unlisted_doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        String SpecsCode = "";

        if (jsonstr != null && !jsonstr.isEmpty() && !jsonstr.equals("null")) {
            try {
                JSONArray jsonArray = new JSONArray(jsonstr);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String code = obj.getString("id");
                        if (code.equalsIgnoreCase(Doctorid)) {
                            SpecsCode = obj.getString("Doc_Special_Code");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return SpecsCode;
    }

    /**
     * Converts degrees to radians; for example, 180 becomes Math.PI.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /* converts radians to degrees */
    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }
}
