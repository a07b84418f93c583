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

/**
 * DCR screen for a stockist call. Several lists are static, so their contents are shared by every
 * instance and outlive any single fragment.
 */
public class StockistFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "stockistryscreen";
    public static final String MyPREFERENCES = "mypref";

    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL = 1;
    static String selLat = "";
    static String selLong = "";
    /**
     * Static, so entries stay across fragment instances until something clears them.
     */
    public static ArrayList<ArrayList<EventCaptureModel>> Commmonlisteventstock = new ArrayList<>();
    public static ArrayList<Myjointworkclass> listjointworksockist = new ArrayList<>();
    public static int i_count_stock;
    Button btn_stockist;

    TextView stckcap;

    int missedcall;

    public ArrayList<Myjointworkclass> listItemjwnew = new ArrayList<>();

    String worktype,worktypeid,worktypeflag;

    Bundle bundle;

    String clustername;
    String clusterid;
    String townid;
    TextView cap_pob;

    int tadidcall;

    public static final String lati = "latitudekey";
    public static final String longi = "longitudekey";

    private static int SPLASH_TIME_OUT = 500;
    String strpob;

    public static final String suborid="subordinate";
    public static ArrayList<EditCallDetails> stkeditcallslocally = new ArrayList<>();

    SQLite SQLite;

    ExpandableListAdapterstockist expListAdapter;

    public static ArrayList<String> jointworklist=new ArrayList<>();

    Dcrdatas dcrdatas = Dcrdatas.getInstance();
    int mBatteryPercent = 0;

    FencingDataClass fencingDataClass;

    ImageView iv_back, iv_currentloc;
    LinearLayout lladdnewtag_stock;
    Resources resources;
    AlertDialog alertDialog;
    Context Context;
    APIInterface apiService;

    String[] Split;
    String Hq_value, Wk_value;
    String Cl_value;
    String Dy_remark;
    SharedPreferences sharedpreferences;

    List<CustomerMe> CustomerMeList;

    ArrayAdapter<String> adapter;
    ArrayAdapter<String> adaptertemp;
    double latitude;
    double longitude;
    ArrayList<Myjointworkclass> listClassGroupsCollection;
    ListViewAdapter listViewAdapter;
    ListView lv;
    Map<String, ArrayList<Myjointworkclass>> mapStandardsAndGroups;
    RecyclerView rv_jontwork;
    String[] splittedcode;
    String[] splittedname;

    String strdoc = "";
    String strhdq = "";
    ArrayList<String> stockistnamelist = new ArrayList<>();
    ArrayList<String> stockistnamelistid = new ArrayList<>();
    ArrayList<String> stockisttownname = new ArrayList<>();
    ArrayList<JSONObject> stockistnew = new ArrayList<>();
    ArrayList<JSONObject> stockistnewALL = new ArrayList<>();
    ArrayList<String> feedbackreportlist = new ArrayList<>();
    ArrayList<String> feedbackreportlistid = new ArrayList<>();
    ArrayList<String> feedbacktemplist = new ArrayList<>();
    ArrayList<String> actsno = new ArrayList<>();
    ArrayList<String> actname = new ArrayList<>();
    ArrayList<String> actfor = new ArrayList<>();
    ArrayList<String> actdes = new ArrayList<>();
    String strtowncode = "";
    ArrayList<String> clustcode = new ArrayList<>();
    ArrayList<String> towncode = new ArrayList<>();
    String curval = null;
    public ArrayList<Myjointworkclass> listItem = new ArrayList<>();
    ArrayList<String> uploadingfiles = new ArrayList<>();
    ArrayList<String> rename = new ArrayList<>();
    ArrayList<Integer> upcount = new ArrayList<>();
    ArrayList<String> listHeaderParent = new ArrayList<>();
    int PERMISSION_ALL = 1;
    ArrayList<String> arr1 = new ArrayList<>();
    ArrayList<String> arr2 = new ArrayList<>();
    ArrayList<DCR_ProductListModel> pList = new ArrayList<>();
    ArrayList<DCR_InputModel> iList = new ArrayList<>();
    ArrayList<String> pro_countlist = new ArrayList<>();
    ArrayList<String> in_countlist = new ArrayList<>();
    String imgfile = "";
    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    String tablename = "";
    String KeyName = "";
    String str_sfcode = "";
    String strcode = "";
    int TPFLAG = 1;
    int sync_count = 0;
    String storingdata = "";
    String ah = "";
    String filename = "";
    ArrayList<String> editctrlid = new ArrayList<>();
    ArrayList<String> editactivity = new ArrayList<>();
    ArrayList<String> editcrtnlname = new ArrayList<>();
    ArrayList<String> editcrtncode = new ArrayList<>();
    ArrayList<String> editcrtnid = new ArrayList<>();
    ArrayList<String> mainid = new ArrayList<>();
    ArrayList<String> groupid = new ArrayList<>();
    ArrayList<String> jsondata = new ArrayList<>();
    ArrayList<String> dynamicscreendata = new ArrayList<>();
    Location mlocation = null;
    String mAddress = "";
    String selectedSession = "";
    /**
     * Fixed session choices. "name" is what the field shows; "code" ("M" or "E") is what is kept
     * in selectedSession.
     */
    String SessionDataList = "[{\"id\": \"1\",\"name\":\"Morning\",\"code\":\"M\"},{\"id\": \"2\",\"name\":\"Evening\",\"code\":\"E\"}]";
    ArrayList<JSONObject> SessionArrayList = new ArrayList<>();

    BlockedCharacters1 mBlock_1;
    /**
     * Stores the enum constant in mBlock_1 and copies its BlockedValue in the same step. filter_1
     * below only reads this string when text is typed.
     */
    public String blockCharacterSet_1 = (mBlock_1 = BlockedCharacters1.BLOCKED_CHARACTERS_1).BlockedValue;
    // Rejects typed text that appears in the first blocked character set
    private InputFilter filter_1 = (source, start, end, dest, dstart, dend) -> {
        // The whole typed chunk must appear as one run inside the blocked set to be dropped.
        // Returning "" discards the input, and null keeps it unchanged.
        if (source != null && blockCharacterSet_1.contains(("" + source))) {
            return "";
        }
        return null;
    };

    BlockedCharacters2 mBlock_2;
    public String blockCharacterSet_2 = (mBlock_2 = BlockedCharacters2.BLOCKED_CHARACTERS_2).BlockedValue;
    // Rejects typed text that appears in the second blocked character set
    private InputFilter filter_2 = (source, start, end, dest, dstart, dend) -> {
        // Same rule as filter_1, checked against the second blocked set.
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
    Tooltip mTooltip;
    TextView tv_procount,tv_pro,tv_inputcount,tv_input,tv_activitycount,tittlecap;
    ImageView iv_product,iv_input,iv_arrow,iv_event,img_spin_session;
    FrameLayout productframe,inputframe;
    ProgressBar progressBar;

    /**
     * Fills SessionArrayList from a JSON array of objects.
     */
    private void ParseJsonSession(String s) {
        // Cleared first so repeated calls do not duplicate entries. On malformed JSON, any objects
        // read before the failure stay in the list.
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
     * Single-choice dialog over SessionArrayList. An empty list shows an empty dialog.
     */
    public void ShowSession() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View view = getLayoutInflater().inflate(R.layout.singleselectionlist, null);
            builder.setView(view);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dailogrv_list_mul);
            SingleOptionSelector selector = new SingleOptionSelector(getActivity(), SessionArrayList);
            // The negative button serves as "Done", and it is the only point where the choice is
            // applied.
            builder.setNegativeButton(getResources().getString(R.string.done), (dialog, which) -> {
                try {
                    // Dcrdatas.singleOptionselect is used as an index into SessionArrayList. If it
                    // is out of range, the exception is caught, the session stays unchanged, and
                    // the dialog still closes.
                    JSONObject object = SessionArrayList.get(Dcrdatas.singleOptionselect);
                    show_session.setText(object.getString("name"));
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

    @Override
    public void onResume() {
        super.onResume();

        // Location is only checked when the geo flag is "0".
        if(Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")){
            enableGPS();
            // Location is requested only after fine-location permission is present. Otherwise it
            // is skipped on this resume.
            if(isFineLocationPermissionGranted()){
                Dcrdatas.getlocation_status(getActivity());
            }
        }

            // If either automatic time or automatic time zone is off, the warning screen opens.
            // This repeats on every resume while the setting stays off.
            if (!isTimeAutomatic(getActivity()) || !isTimeZoneAutomatic(getActivity())) {

                Intent ms=new Intent(getActivity(), Mock_locationActivity.class);
                ms.putExtra(getResources().getString(R.string.warning),getResources().getString(R.string.autotime_off));
                startActivity(ms);


            }

        actcount("1");
    }




    LinearLayout btn;
    RelativeLayout rl_pro,rl_input,rl_event,rl_submit;
    cuslistadapter cuslistadapter;

    String strfeedbackid;
    int lastPosition;
    ImageView dcr_refresh;

    /**
     * A missing setting reads as 0, so it counts as off. This method is static and the time-zone
     * check is not, though both only use the given Context.
     */
    public static boolean isTimeAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }
    public boolean isTimeZoneAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Puts a placeholder entry in before the superclass saves its state, so the saved bundle
        // is never empty. Nothing in this class reads the key back.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);

    }
}
