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

public class UnlistedDoctorFragment extends Fragment implements View.OnClickListener {

    View v;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL = 1;
    private static int SPLASH_TIME_OUT = 500;
    static String selLat="",selLong="",addressText="";
    String str_sfcode="",strcode="";
    /**
     * These lists are static, so every instance of this fragment shares them and they outlive any
     * one fragment.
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
    ArrayList<String>uploadingfiles=new ArrayList<>();
    ArrayList<String>rename=new ArrayList<>();
    ArrayList<Integer> upcount=new ArrayList<>();
    String filename="";
    ArrayList<String> hq_list1=new ArrayList<>(),hq_list1id=new ArrayList<>();
    public static ArrayList<EditCallDetails> undoceditcallslocally= new ArrayList<>();
    ArrayList<String>editctrlid=new ArrayList<>(),editactivity=new ArrayList<>(),editcrtnlname=new ArrayList<>(),editcrtncode=new ArrayList<>(),editcrtnid=new ArrayList<>(),mainid =new ArrayList<>(),groupid =new ArrayList<>(),jsondata=new ArrayList<>(),dynamicscreendata=new ArrayList<>();
    Location mlocation = null;
    int PERMISSION_ALL = 1;
    /**
     * The fixed session choices. The dialog shows "name" and stores "code", so picking the second
     * entry shows "Evening" and sets selectedSession to "E".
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
}
