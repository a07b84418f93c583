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

/**
 * Fragment for CIP call entry. Each time it resumes, it enforces automatic time settings,
 * refreshes location when geo-checking is on, and reloads CIP data on request.
 */
public class CIPFragment extends Fragment {

    public static final String MyPREFERENCES = "mypref" ;
    private static final String TAG = "Cipscreen";
    public static final String cust_id = "cust_id";
    public static final String cust_name = "cust_name";
    public static final String hosp_cust_id = "hosp_cust_id";
    public static final String hosp_cust_name = "hosp_cust_name";
    public static final String lati = "latitudekey";
    public static final String longi = "longitudekey";
    public static final String checkin_status = "checkin_status";

    RelativeLayout r1_rcpa;
    Button submit;
    ExpandableListAdapterCIP expListAdapter;
    ExpandableListView expListView;
    TextView ciptoolcap;
    int mBatteryPercent = 0;
    public static final String suborid = "subordinate";
    public static final String in_time = "in_time";
    EditText et_remaks,et_Feedback,et_cippob;
    String[] splittedcode, splittedname;
    ArrayAdapter<String> adapter;
    ArrayList<DCR_InputModel> iList = new ArrayList<>();
    ArrayList<String> cip_list = new ArrayList<>();
    ArrayList<String> cip_listid = new ArrayList<>();
    ArrayList<String> hosp_list = new ArrayList<>();
    ArrayList<String> hosp_listid = new ArrayList<>();
    ArrayList<String> feedbackreportlist = new ArrayList<>();
    ArrayList<String> feedbacktemplist = new ArrayList<>();
    ArrayList<String> campproduct_name = new ArrayList<>();
    ArrayList<String> campproduct_id = new ArrayList<>();
    ArrayList<DCR_ProductListModel> pList = new ArrayList<>();
    ArrayList<String> feedbackreportlistid = new ArrayList<>();
    public ArrayList<Myjointworkclass> listItemjwnew = new ArrayList<>();

    CardView card1, cardinput, cardproduct, cardrcpa, cardfeedback, cardobjcip, cardpob, cardevent, cardjointwork;
    RelativeLayout rl_event, rl_input, rl_pro;
    LinearLayout rl_submit, tv_temp;
    Resources resources;
    EditText spinner_cip, spinner_hosp;
    FrameLayout inputframe;
    FrameLayout productframe;

    TextView tv_activitycount, tv_inputcount, tv_rcpacount, tv_procount, btn,cip_caption,cap_pob,ins_caption;

    SharedPreferences sharedpreferences;
    String strcip, strhosp;

    Context Context;
    SQLite SQLite;
    FencingDataClass fencingDataClass;
    ImageView image, iv_back, iv_currentloc, dcr_refresh;

    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL = 1;

    /**
     * The selected coordinates are static, so a new fragment starts with the last values set by
     * any previous one.
     */
    static String selLat = "", selLong = "";
    private static int SPLASH_TIME_OUT = 500;
    LinearLayout ll_tool;
    Tooltip mTooltip;
    List<CustomerMe> CustomerMeList;
    cuslistadapter cuslistadapter;
    /**
     * Static lists and counters are shared by every instance. They outlive fragment recreation, so
     * stale entries remain until something clears them.
     */
    public static ArrayList<String> jointworklist = new ArrayList<>();
    public static ArrayList<Myjointworkclass> listItemcip = new ArrayList<>();
    double latitude, longitude;
    public static ArrayList<EditCallDetails> cipeditcallslocally = new ArrayList<>();
    /**
     * This count is static and keeps its value across fragment instances.
     */
    public static int i_count_cip = 0;
    Location mlocation;
    String mAddress = "", addressText = "";
    LinearLayout lladdnewtag_cip;

    ArrayList<Myjointworkclass> listClassGroupsCollection;
    Map<String, ArrayList<Myjointworkclass>> mapStandardsAndGroups;
    public ArrayList<Myjointworkclass> listItem = new ArrayList<>();
    int tadidcall = 0;
    int missedcall = 0;
    ArrayList<String> listHeaderParent = new ArrayList<>();
    ArrayList<String> arr1 = new ArrayList<>();
    ArrayList<String> arr2 = new ArrayList<>();
    String curval = null;
    ArrayList<String> doc_list_offline = new ArrayList<>();
    ArrayList<String> actsno = new ArrayList<>();
    ArrayList<String> actname = new ArrayList<>();
    ArrayList<String> actfor = new ArrayList<>();
    ArrayList<String> actdes = new ArrayList<>();
    String storingdata = "";
    ArrayList<String> editctrlid = new ArrayList<>();
    ArrayList<String> editactivity = new ArrayList<>();
    ArrayList<String> editcrtnlname = new ArrayList<>();
    ArrayList<String> editcrtncode = new ArrayList<>();
    ArrayList<String> editcrtnid = new ArrayList<>();
    ArrayList<String> mainid = new ArrayList<>();
    ArrayList<String> groupid = new ArrayList<>();
    ArrayList<String> jsondata = new ArrayList<>();
    ArrayList<String> dynamicscreendata = new ArrayList<>();
    ArrayList<JSONObject> hospital_listnew1 = new ArrayList<>();
    ArrayList<JSONObject> hospital_listnewall = new ArrayList<>();
    ArrayList<JSONObject> cip_listnew1 = new ArrayList<>();
    ArrayList<JSONObject> cip_listnewall = new ArrayList<>();

    SQLite sqlite;
    APIInterface apiService;
    String imgfile = "";
    ArrayList<String> uploadingfiles = new ArrayList<>();
    ArrayList<String> rename = new ArrayList<>();
    ArrayList<Integer> upcount = new ArrayList<>();

    public static boolean isTimeAutomatic(Context c) {
        // A missing setting reads as 0 and counts as manual time, which triggers the warning in
        // onResume.
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    public boolean isTimeZoneAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    BlockedCharacters1 mBlock_1 = BlockedCharacters1.BLOCKED_CHARACTERS_1;
    public String blockCharacterSet_1 = mBlock_1.BlockedValue;
    // Rejects input whose text is contained in the blocked character set
    private InputFilter filter_1 = (source, start, end, dest, destStart, destEnd) -> {
        // An empty source, such as a deletion, is contained in any string, so it also returns "".
        // That is harmless because the replacement is empty anyway. Returning null keeps the typed
        // text unchanged.
        if (source != null && blockCharacterSet_1.contains(("" + String.valueOf(source)))) {
            return "";
        }
        return null;
    };


    @Override
    public void onResume() {
        super.onResume();
        // Either setting being manual opens the warning screen. There is no return, so the
        // location and reload steps below still run in this resume.
        if (!isTimeAutomatic(getActivity())
                || !isTimeZoneAutomatic(getActivity())) {
            Intent intent = new Intent(getActivity() , Mock_locationActivity.class);
            intent.putExtra(getResources().getString(R.string.warning),getResources().getString(R.string.autotime_off));
            startActivity(intent);
        }
        //activitycount
        actcount("1");
        // Location work happens only when the stored geo-check flag is exactly "0". The status is
        // read only after fine-location permission is confirmed, so a denied permission skips the
        // read instead of failing.
        if (Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equals("0")) {
            enableGPS();
            if (isFineLocationPermissionGranted()) {
                Dcrdatas.getlocation_status(getActivity());
            }
        }


        // The CIP data is reloaded only when the shared flag is "1", compared ignoring case. Any
        // other value keeps whatever is already on screen.
        if(Dcrdatas.ADD_Cip.equalsIgnoreCase("1")) {
            Cip_data();
        }
    }


@Override
    public void onSaveInstanceState(Bundle outState) {
        // This adds a fixed key and value to the bundle before the superclass saves its own state.
        // The entry carries no data, and nothing in this class reads it back.
        String WORKAROUND_FOR_BUG_19917_KEY = "WORKAROUND_FOR_BUG_19917_KEY";
        String WORKAROUND_FOR_BUG_19917_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE";
        outState.putString(WORKAROUND_FOR_BUG_19917_KEY, WORKAROUND_FOR_BUG_19917_VALUE);

        super.onSaveInstanceState(outState);
    }

}
