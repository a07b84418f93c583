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
    private static int SPLASH_TIME_OUT = 500;
    /**
     * These are preference key names, not coordinate values.
     */
    public static final String longi = "longitudekey";
    public static final String lati = "latitudekey";
    /**
     * Static, so the last selected coordinates and address carry over to later instances of this
     * fragment.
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
    public static ArrayList<EditCallDetails>cheeditcallslocally= new ArrayList<EditCallDetails>();

    ArrayList<String> chemistnamelistsplit = new ArrayList<>();
    ArrayList<String> chemistnamelist = new ArrayList<>();
    ArrayList<String>chemistnamelistid=new ArrayList<>();
    ArrayList<String> chemistname = new ArrayList<>();
    ArrayList<String> chemistnameid = new ArrayList<>();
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
     */
    public static int i_count_che = 0;
    RelativeLayout relativeparent;
    ArrayList<String> worktype_list = new ArrayList<String>();
    ArrayList<String> worktype_listid = new ArrayList<String>();

    ArrayList<DCR_ProductListModel> pList = new ArrayList<DCR_ProductListModel>();
    ArrayList<DCR_InputModel> iList = new ArrayList<DCR_InputModel>();

    String strchemist = "", strhdq = "";
    String  curval = null;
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
    int tadidcall;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL = 1;
    String workid = "";
    String storingdata = "";

    public static int Clust_status=0;
    /**
     * Static, so RCPA entries and the return-from-RCPA flag persist between fragment instances
     * until they are reset explicitly.
     */
    public static ArrayList<RcpaClassNew> rcpaArrayDcrChemist = new ArrayList<>();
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
    /**
     * A chunk is dropped only when the whole typed or pasted text occurs inside the block set. For
     * example, "ab" is rejected only if "ab" appears as a substring of the set. Returning null
     * keeps the input unchanged.
     */
    private InputFilter filter_1 = (source, start, end, dest, dstart, dend) -> {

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
}
