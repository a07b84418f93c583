/*
 * Drives a reminder-call entry screen: the user picks a headquarters (for users whose designation
 * code is not MR), a customer from a list that may be cut to those inside a distance of the
 * current position, joint-work colleagues, products and remarks, then posts the call to the
 * server. Master lists are read as JSON strings from the local SQLite master-sync store, and a
 * headquarters whose customer list is missing is first synced from the server. Picked values live
 * both in this fragment and in static fields of Dcrdatas, HomeActivity, TodayCallListDetails and
 * DCR_ProductListFragment, so the screen can be left for the product list and rebuilt with the
 * same choices. The save button checks customer, products and remarks in turn, and submit1 then
 * gets a position (waiting for one when the geo check is on), reverse-geocodes it, builds the
 * tbRemdrCall payload and returns to HomeActivity on success.
 */
package com.melratix.sanmedley.fragment.remaindercall;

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
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.FencingDataClass;
import com.melratix.sanmedley.Activity_Class.Mock_locationActivity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.LocationEvents;
import com.melratix.sanmedley.listener.OnClassGroupItemCheckListener;
import com.melratix.sanmedley.location.LocationFinder;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.GPSTracker;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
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
 * Fragment holding the reminder-call form; onCreateView builds all state and listeners, and the
 * network callbacks below write back into the same fields.
 */
public class RemainderCallFragment extends Fragment {

    TextView toolbar_title,procountdcr,drcap;
    LinearLayout tv_temp;
    ExpandableListView showjointwork;
    Resources resources;
    /**
     * Locale-wrapped context from LocaleHelper; its resources field is used for every localized
     * string so texts follow the saved language rather than the device default.
     */
    Context Context;
    String worktype1,clusterid1,clustername;

    /**
     * Battery level in percent, read at submit time and sent as the "battery" field.
     */
    int mBatteryPercent = 0;
    ImageView goBack_leave;
    CardView headquaters_card,card_prod,card_jointwork;
    RelativeLayout ll_productdoc;
    SharedPreferences sharedpreferences;

    FencingDataClass fencingDataClass;
    EditText et_remarks;

    Spinner spnHqSF;
    ArrayAdapter<String> adapter;


    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL = 1;
    /**
     * Request code passed with the INTERNET/network permission request;
     * isFineLocationPermissionGranted passes the same value 1.
     */
    int PERMISSION_ALL = 1;
    /**
     * Placeholder lists that get an empty entry when no customer master exists; the customer
     * picker itself works on doc_listnew1 and doc_listnewall.
     */
    ArrayList<String> doc_list = new ArrayList<>();
    ArrayList<String> doc_listid = new ArrayList<>();

    EditText showheadquater,showdoctor;

    //Expandable Listview Attributes
    public ArrayList<Myjointworkclass> listItem = new ArrayList<>();
    /**
     * Static, so the joint-work rows with their selected flags outlive this fragment instance;
     * parseJsonDatajointwork rebuilds the visible list from it when selections already exist.
     */
    public static ArrayList<Myjointworkclass> listItemdoc = new ArrayList<>();

    /**
     * Group headers for the expandable list; createGroupList leaves at most one header, the
     * localized joint-work caption.
     */
    ArrayList<String> listHeaderParent = new ArrayList<>();
    ArrayList<Myjointworkclass> listClassGroupsCollection;
    Map<String, ArrayList<Myjointworkclass>> mapStandardsAndGroups;
    /**
     * Parallel lists: hq_list1 holds headquarters names and hq_list1id the matching ids at the
     * same index, so both must always be filled and cleared together.
     */
    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();
    /**
     * Salesforce code of the chosen headquarters; empty means none chosen yet, which blocks the
     * customer picker for users whose designation is not MR.
     */
    String DataSF = "";

    /**
     * Remark templates offered by the template dialog; filled from nonreport_template_master or
     * given one "No value found" entry.
     */
    ArrayList<String> feedbacktemplist = new ArrayList<>();


    Expandablelistadapter_digi expListAdapter;
    ProgressBar mProgressDialog1;
    List<CustomerMe> CustomerMeList;
    /**
     * Static position strings shared by filterByFenc, location and submit1; "0.0" or empty means
     * no position known.
     */
    static String selLat = "0.0", selLong = "0.0";

    double latitude, longitude;
    SQLite SQLite1;
    /**
     * Working values of the master sync: strcode is the code the request is sent for and KeyName
     * the storage key the response is written under.
     */
    String strcode = "",strdoc = "",tablename = "",KeyName = "";
    /**
     * sync_count counts finished master requests (success or failure) and is reset to 0 once it
     * reaches the number of requests in list.
     */
    int sync_count = 0,TPFLAG = 1, Sync_value = 0;
    Button save;
    /**
     * Static count of joint-work rows ticked in the list; getUserIds builds the WWith fields only
     * when it is non-zero.
     */
    public static int i_count_digi = 0;
    cuslistadapter cuslistadapter;


    /**
     * Comma-terminated ids and names of the ticked joint-work rows, filled by getUserIds just
     * before the payload is built.
     */
    String selectedUsers = "";
    String selectedUsersname = "";




    /**
     * doc_listnew1 is what the customer picker shows (sorted, and replaced by matches while
     * searching); doc_listnewall keeps every accepted customer so a search can be run again from
     * the full set.
     */
    ArrayList<JSONObject> doc_listnew1 = new ArrayList<>();
    ArrayList<JSONObject> doc_listnewall = new ArrayList<>();
    Location mlocation = null;
    String mAddress = "";
    /**
     * Master-sync requests issued by getmasdatas; its size is the count sync_count must reach
     * before the customer list is reloaded.
     */
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    String curval = null;
    String str_sfcode = "";


    /**
     * Runs on each return to the screen so a GPS turned off or automatic time switched off while
     * away is caught again.
     */
    public  void onResume() {
        super.onResume();


        // A geo check value of "0" turns on the location rules: the GPS prompt here, and the wait
        // for a position in parseJsonData and submit1.
        if (Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equals("0")) {
            enableGPS();
            if (isFineLocationPermissionGranted()) {
                Dcrdatas.getlocation_status(getActivity());
            }

        }

        // When either automatic time or automatic time zone is off, a warning activity is opened
        // with the autotime_off message under the warning key.
        if (!isTimeAutomatic(getActivity()) || !isTimeZoneAutomatic(getActivity())) {
            Intent i = new Intent(getActivity(), Mock_locationActivity.class);
            i.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
            startActivity(i);

        }
    }


    /**
     * Reads the global AUTO_TIME setting, treating a missing value as 0 (off).
     */
    public static boolean isTimeAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }


    /**
     * Same check for AUTO_TIME_ZONE; a missing value counts as off.
     */
    public boolean isTimeZoneAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The placeholder entry means the bundle always holds at least one key when the superclass
        // saves into it.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the whole form: reads language, login data and master lists from storage, wires
        // every listener, then restores text kept in Dcrdatas from an earlier visit.
        View view =  inflater.inflate(R.layout.activity_remainder, container, false);

        // An empty saved language falls back to English; the locale is set both on the fragment's
        // resources and on the LocaleHelper context used for strings.
        String languageToLoad =getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE).getString("language_string", "");
        if(languageToLoad.equals("")) {
            Log.d("conflang","1231213");
            // Updates the configuration of the fragment's own resources in place, which affects
            // any views inflated from them later.
            selected("en");
            Context = LocaleHelper.setLocale(getActivity(), "en");
            resources = Context.getResources();
        }else {
            Log.d("conflang",languageToLoad);
            selected(languageToLoad);
            Context = LocaleHelper.setLocale(getActivity(), languageToLoad);
            resources = Context.getResources();
        }

        // The host activity's toolbar is hidden because this layout carries its own back button
        // and title.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        goBack_leave=(ImageView) view.findViewById(R.id.goBack_leave);
        headquaters_card=(CardView) view.findViewById(R.id.card_headquater);
        card_prod=view.findViewById(R.id.cardprod);
        card_jointwork=view.findViewById(R.id.card_jointwork);
        ll_productdoc=view.findViewById(R.id.ll_productdoc);

        showheadquater=view.findViewById(R.id.showheadquater);
        showdoctor=view.findViewById(R.id.showdoctor);
        showjointwork=(ExpandableListView) view.findViewById(R.id.showjointwork);
        procountdcr=view.findViewById(R.id.procountdcr);
        et_remarks=view.findViewById(R.id.et_doc_remark1);
        tv_temp=view.findViewById(R.id.temp_doc);
        spnHqSF = view.findViewById(R.id.master_spin1);
        save=view.findViewById(R.id.submit_digital_call);
        drcap=view.findViewById(R.id.txt_drcap);
        toolbar_title=view.findViewById(R.id.toolbar_title);
        toolbar_title.setText(Shared_Preference_Common.getRemainder_call_cap(getActivity()));
        drcap.setText(Shared_Preference_Common.getDrCapFromSP(getActivity()));
        showdoctor.setHint(resources.getString(R.string.select)+ " "+Shared_Preference_Common.getDrCapFromSP(getActivity()));
        mProgressDialog1=view.findViewById(R.id.progress_hq_miss);
        // Clears the reminder-call marker; it is set to "1" only just before the product list is
        // opened.
        Dcrdatas.str_isRemainderCall="";
        SQLite1 = new SQLite(getActivity());
        fencingDataClass = new FencingDataClass(getActivity());

        // The first row of the login table holds the user's JSON record in Log_Values; when there
        // is no row curval stays null or holds an older value.
        Cursor cursor = SQLite1.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        //Current user data fetch start
        Gson gson = new Gson();
        Type type1 = new TypeToken<List<CustomerMe>>() {
        }.getType();

        if(!Dcrdatas.DCRCustName.equalsIgnoreCase("") || !Dcrdatas.DCRCustName.isEmpty() || !Dcrdatas.DCRCustName.equalsIgnoreCase("null")){
            showdoctor.setText(Dcrdatas.DCRCustName);
        }


        // CustomerMeList.get(0) is used all through this class, so the login record must parse to
        // a list with at least one entry.
        CustomerMeList = gson.fromJson(curval, type1);

        // With the geo check on, the network permissions are requested as one batch only if any of
        // them is missing.
        if(Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")) {
            String[] PERMISSIONS = {
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE
            };

            if (!hasPermissions(getActivity(), PERMISSIONS)) {
                ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_ALL);
            }
        }

        if(Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
            enableGPS();
        }
        // Users whose designation code is not MR must pick a headquarters first; MR users skip the
        // card and use their own customers.
        if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            headquaters_card.setVisibility(View.VISIBLE);
            String hq_master = getvalues("headquaters_master");

            // A master value of null, empty or the text "null" all count as missing.
            if (hq_master != null && !hq_master.isEmpty() && !hq_master.equals("null")) {

                Log.d("headquaters_master", hq_master);
                parseJsonData_hq(hq_master);
                showheadquater.setEnabled(true);


            } else {
                // With no headquarters master, blank placeholders are added and DataSF takes the
                // user's own code, so the customer picker is not blocked by the empty-DataSF
                // check.
                hq_list1.add("");
                hq_list1id.add("");
                DataSF = CustomerMeList.get(0).getSFCode();

            }

        } else{
            headquaters_card.setVisibility(View.GONE);
        }
        // Remarks typed on an earlier visit are restored from Dcrdatas, which the text watcher
        // below keeps up to date.
        if(!Dcrdatas.DCRRemarks.equals("")){
            et_remarks.setText(Dcrdatas.DCRRemarks);
        }
        else{
            et_remarks.setText("");
        }

        // Leaving clears the reminder-call marker before the confirmation dialog, so it is cleared
        // even if the user then stays.
        goBack_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dcrdatas.str_isRemainderCall="";
                showalert();

            }
        });

        showheadquater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showalertheadquaters();

            }
        });

         // Checks run in a fixed order and stop at the first failure: customer chosen, then at
         // least one product when the reminder product setting is "0", then non-empty remarks;
         // only then is submit1 called.
         save.setOnClickListener(v -> {


             if (showdoctor.getText().toString().equals("")) {

                 Toast.makeText(getActivity(), resources.getString(R.string.select)+ " "+Shared_Preference_Common.getDrCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();

             }
             else if(Shared_Preference_Common.getRemainder_prd_md(getActivity()).equalsIgnoreCase("0") && procountdcr.getText().toString().equalsIgnoreCase("0")) {
                 Toast.makeText(getActivity(), resources.getString(R.string.sclt_product), Toast.LENGTH_SHORT).show();

             }
             else if(et_remarks.getText().toString().equalsIgnoreCase("")) {

                 Toast.makeText(getActivity(), resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();

             }
             else{
                 submit1();
             }

        });

        // MR users pick from their own customer list; others need DataSF set, either from the
        // headquarters dialog or from the fallback in onCreateView.
        showdoctor.setOnClickListener(v -> {

            if(CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                showalertdoc();
            }else{
                 if(DataSF.equalsIgnoreCase("")) {
                     Toast.makeText(getActivity(), resources.getString(R.string.sclt_headquater), Toast.LENGTH_SHORT).show();
                 }else{
                     showalertdoc();
                 }
            }
        });

        // Opens the remark templates as a list; choosing one replaces the remarks text, which also
        // passes through the watcher and into Dcrdatas.
        tv_temp.setOnClickListener(view1 -> {
            Log.d("feedbacktemplist", String.valueOf(feedbacktemplist.size()));
            CharSequence[] temp = feedbacktemplist.toArray(new String[feedbacktemplist.size()]);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle(resources.getString(R.string.sclt_option));
            builder.setItems(temp, (dialogInterface, i) -> {
                String listitemname = temp[i].toString();
                et_remarks.setText(listitemname);
            });

            builder.create().show();
        });


        et_remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Apostrophes are dropped on every edit, so "don't" is kept in Dcrdatas.DCRRemarks
                // as "dont"; submit1 strips them again from the field itself.
                Dcrdatas.DCRRemarks = et_remarks.getText().toString().replaceAll("'","");
                Log.d("text_count", String.valueOf(et_remarks.getText().toString().length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same automatic-time check as onResume, run once when the view is first built.
        if (!isTimeAutomatic(getActivity()) || !isTimeZoneAutomatic(getActivity())) {
            Intent i = new Intent(getActivity(), com.melratix.sanmedley.Activity_Class.Mock_locationActivity.class);
            i.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
            startActivity(i);
        }

        // The customer master for the user's own code comes through FencingDataClass; strdoc keeps
        // that raw JSON.
        String str_doc = fencingDataClass.mergeMethod_str_doc(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        strdoc = str_doc;
        // parseJsonData may return before filling the lists and refill them later from a location
        // callback.
        if(str_doc != null && !str_doc.isEmpty() && !str_doc.equals("null")) {
            parseJsonData(str_doc);
            Log.d("testing", str_doc);
        }else{
            doc_list.add("");
            doc_listid.add("");
        }



        // Joint-work colleagues are stored under salesforce_master_ followed by the user's code;
        // with none stored, one unselected "no record found" row with an empty id is shown
        // instead.
        String joint_master = getvalues("salesforce_master_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        if(joint_master != null && !joint_master.isEmpty() && !joint_master.equals("null")){
            parseJsonDatajointwork(joint_master,0);
        }else{
            Myjointworkclass homeobjects11 = new Myjointworkclass("",resources.getString(R.string.no_record_found),false);
            listItem.add(homeobjects11);
            createGroupList();
            createCollection(listItem);
        }


        // The adapter's listener keeps HomeActivity.listjointworkSELECTED_doc, each row's selected
        // flag and i_count_digi in step; Hq_data_list builds an identical adapter when the
        // headquarters changes.
        expListAdapter = new Expandablelistadapter_digi(getActivity(), listHeaderParent, mapStandardsAndGroups,showjointwork,
                new OnClassGroupItemCheckListener() {

                    // Only events whose type equals the localized joint-work caption are handled,
                    // matching the single header made by createGroupList.
                    public void classGropItem_addClass(String Type, Myjointworkclass item_datas) {

                        Log.d("TYPE",Type);

                        if(Type.equals(resources.getString(R.string.joint_wrk))) {

                            if (item_datas != null) {

                                HomeActivity.listjointworkSELECTED_doc.add(item_datas);
                                item_datas.setSelected(true);

                                Log.d("select", String.valueOf(HomeActivity.listjointworkSELECTED_doc.size()));


                                // The count moves with the shared list, so after two ticks and one
                                // untick it is 1 and getUserIds still runs.
                                i_count_digi++;
                            }
                        }
                    }

                    // Untick removes the row from the shared list with List.remove, so the same
                    // row object must be the one that was added.
                    @Override
                    public void classGropItem_removeClass(String Type, Myjointworkclass item_datas) {

                        Log.d("TYPE",Type);
                        if(Type.equals(resources.getString(R.string.joint_wrk))) {
                            if (item_datas != null) {

                                HomeActivity.listjointworkSELECTED_doc.remove(item_datas);
                                item_datas.setSelected(false);


                                i_count_digi--;

                                HomeActivity.listjointworkSELECTED_doc.size();
                                Log.d("unselect", String.valueOf(HomeActivity.listjointworkSELECTED_doc.size()));

                            }
                        }
                    }
                });

        // Log lines only; getChildCount counts views laid out on screen, not adapter rows.
        showjointwork.setAdapter(expListAdapter);
        Log.d("LENGTH",""+showjointwork.getCount());
        Log.d("LENGTHChild",""+showjointwork.getChildCount());


        // Height is fixed before the default expand or collapse runs; returning false lets the
        // list toggle the group itself.
        showjointwork.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                setExpandableListViewHeight(parent, groupPosition);

                Dcrdatas.hideKeyboard(getActivity());
                return false;
            }
        });


        // A setting value of "1" hides the joint-work card; any other value shows it.
        if(Shared_Preference_Common.getDoc_jointwork_NeedFromSP(getActivity()).equals("1")) {
            card_jointwork.setVisibility(View.GONE);
        }else{
            card_jointwork.setVisibility(View.VISIBLE);
        }
        // A setting value of "1" hides the product card.
        if(Shared_Preference_Common.getDPNeedFromSP(getActivity()).equals("1")) {
            card_prod.setVisibility(View.GONE);
        }else{
            card_prod.setVisibility(View.VISIBLE);
        }


        // Products can only be picked once a customer is chosen; the marker then tells shared code
        // that this is a reminder call.
        ll_productdoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(showdoctor.getText().toString().equals("")){

                    Toast.makeText(getActivity(), resources.getString(R.string.select)+ " "+Shared_Preference_Common.getDrCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();


                }else {
                    Dcrdatas.hideKeyboard(getActivity());
                    Dcrdatas.str_isRemainderCall="1";

                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();

                    // The product list replaces the content of DCRMain_Frame without a back-stack
                    // entry, so coming back rebuilds this fragment from the static state.
                    ft.replace(R.id.DCRMain_Frame, new DCR_ProductListFragment());

                    ft.commit();

                }


            }
        });

        // The chosen headquarters name is restored from Dcrdatas.hq_selectitem, set in the
        // headquarters dialog.
        if(!Dcrdatas.hq_selectitem.equals("")){
            showheadquater.setText(Dcrdatas.hq_selectitem);
        }else{
            showheadquater.setText("");

        }
        // A template master holding an empty array leaves feedbacktemplist empty, because
        // parseJsonDatafeedbacktemp only refills it for a non-empty array.
        String feedback_master = getvalues("nonreport_template_master");
        if(feedback_master != null && !feedback_master.isEmpty() && !feedback_master.equals("null")) {
            parseJsonDatafeedbacktemp(feedback_master);
        }else{
            feedbacktemplist.add("No value found");
        }

        Log.d("digicount", String.valueOf(DCR_ProductListFragment.Commmonlistproductdigi_count.size()));


        // The product count shown comes from DCR_ProductListFragment's static count whenever its
        // static product list is non-empty, and is "0" otherwise.
        if (DCR_ProductListFragment.Commmonlistproductdigi_count.size() != 0) {
            procountdcr.setText(String.valueOf(DCR_ProductListFragment.count));
        }else{
            procountdcr.setText("0");
        }

        return view;
    }

    /**
     * Forces the given language code onto the fragment's resources, e.g. "en" gives Locale("en"),
     * by changing their configuration in place.
     */
    public void selected(String conf_lan) {
        Locale locale = new Locale(conf_lan);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }
    /**
     * Turns a customer JSON array into doc_listnew1 and doc_listnewall, keeping only customers
     * inside the distance limit when the reminder geo setting is "0", dropping repeated ids and
     * sorting by name.
     */
    private void parseJsonData(String jsonResponse) {
        try {

            JSONArray jsonObject = new JSONArray(jsonResponse);
            String seenIds = "";


            // Both lists are emptied first, so a second call, such as the one from the location
            // callback, replaces rather than appends.
            doc_listnew1.clear();
            doc_listnewall.clear();

            // With the geo fence on and no position kept yet, the list waits for the position and
            // is parsed again once it is found, so no customer is measured from 0,0. A latitude of
            // 0.0 counts as no position, as in filterByFenc.
            if (Shared_Preference_Common.getRemainder_geo(getActivity()).equals("0")
                    && (Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") || Dcrdatas.dcr_latitude.equalsIgnoreCase("")
                    || Dcrdatas.dcr_longitute.equalsIgnoreCase(""))) {
                new LocationFinder(getActivity(), new LocationEvents() {
                    @Override
                    public void OnLocationRecived(Location mloc) {
                        // A null location or a latitude of exactly 0.0 only shows a toast; the
                        // lists then stay empty until the method is called again.
                        if (mloc == null || mloc.getLatitude() == 0.0) {
                            Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                        } else if (isAdded()) {
                            Dcrdatas.dcr_latitude = String.valueOf(mloc.getLatitude());
                            Dcrdatas.dcr_longitute = String.valueOf(mloc.getLongitude());
                            parseJsonData(jsonResponse);
                        }
                    }
                });
                return;
            }

            // An empty array leaves both lists empty.
            if (jsonObject.length() > 0) {

                for (int i = 0; i < jsonObject.length(); i++) {
                    JSONObject object = jsonObject.getJSONObject(i);


                    // The setting is read again for every customer; "0" turns on the distance
                    // filter.
                    String FencSetup = Shared_Preference_Common.getRemainder_geo(getActivity());
                    Log.d("FencSetup",FencSetup);

                    int fencing;
                    if (FencSetup.equals("0")) {
                        // A customer without both lat and long gets fencing 0 and is left out
                        // while the filter is on.
                        if (!object.optString("lat").equals("") && !object.optString("long").equals("")) {

                            fencing = filterByFenc(object.optString("lat"), object.optString("long"));
                        } else fencing = 0;

                        if(fencing == 1) {

                            // seenIds is a comma-terminated list, e.g. "12,", and a leading comma
                            // is added before searching, so id "2" is checked as ",2," against
                            // ",12," and is not mistaken for a repeat.
                            if (!(","+seenIds).contains(","+object.optString("id")+",")) {

                                doc_listnew1.add(object);
                                doc_listnewall.add(object);
                                seenIds += object.optString("id") + ",";
                            }

                            // The shown list is sorted again after each customer is checked, so it
                            // is in name order once the loop ends; doc_listnewall keeps input
                            // order.
                            sortlist(doc_listnew1);
                        }

                    } else {

                        // Without the filter every customer is kept, still once per id.
                        if (!(","+seenIds).contains(","+object.optString("id")+",")) {

                            doc_listnew1.add(object);

                            doc_listnewall.add(object);
                            seenIds += object.optString("id") + ",";
                        }

                        sortlist(doc_listnew1);

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns 1 when the customer at dist_lat/dist_long lies within the configured radius setting
     * times 1300 metres of the current position, else 0.
     */
    public int filterByFenc(String dist_lat, String dist_long) {
        // The radius setting must parse as a double; e.g. "0.5" gives a limit of 650 metres below.
        double mindist = Double.parseDouble(Shared_Preference_Common.getdiisradFromSP(getActivity()));

        // The static position is reset before every check, so a lookup from an earlier call is not
        // reused here.
        selLat = "0.0";
        selLong = "0.0";

        // The kept position in Dcrdatas is reused when it passes these string checks; for example
        // "12.9" and "77.6" pass, while a latitude of "0.0" or an empty longitude goes to the
        // lookup.
        if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") && (!Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0")
                || !Dcrdatas.dcr_latitude.equalsIgnoreCase(""))
                && !Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {

            selLat = Dcrdatas.dcr_latitude;
            selLong = Dcrdatas.dcr_longitute;
        } else {

            // The lookup answers through a callback, so the lines after it and the distance below
            // use selLat/selLong as they stand when the call returns.
            new LocationFinder(getActivity(), new LocationEvents() {
                @Override
                public void OnLocationRecived(Location mloc) {

                    mlocation = mloc;
                    if (mlocation == null) {
                        Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d("locdata123", "\n"
                                + String.valueOf(mlocation.getLatitude()) + "-" + String.valueOf(mlocation.getLongitude()) + "\n"
                                + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                        selLat = String.valueOf(mlocation.getLatitude());
                        selLong = String.valueOf(mlocation.getLongitude());

                    }
                }
            });
            Dcrdatas.dcr_latitude = selLat;
            Dcrdatas.dcr_longitute = selLong;
        }

        Log.d("GPS_Tracker1111", "Latitude :" + selLat + " Longitude :" + selLong);
        // Both coordinate strings must parse as doubles; the stored customer values come straight
        // from the JSON text.
        double dis = distance(Double.parseDouble(selLat), Double.parseDouble(selLong), Double.parseDouble(dist_lat), Double.parseDouble(dist_long));
        // Double.compareTo gives 1 only when dis is larger; with a radius of 0.5, 700 metres
        // returns 0 and 600 or exactly 650 metres return 1.
        if (Double.valueOf(dis).compareTo(mindist * 1300) == 1) {
            return 0;
        } else return 1;
    }
    // Function to calculate the distance between
    // the point (x1, y1) and (x2, y2)
    public double distance(double x1, double y1, double x2, double y2) {

        double Radius = 6371000; // radius of earth in metres
        double lat1 = x1;
        double lat2 = x2;
        double lon1 = y1;
        double lon2 = y2;
        // Haversine formula on degree inputs: x is latitude and y is longitude, so for two points
        // 0.01 degrees of latitude apart, dLat is about 0.0001745 radians and the result about
        // 1112 metres.
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // c is the central angle in radians; multiplying by the Earth radius in metres gives the
        // arc length.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double valueResult = Radius * c;

        // Passing through float keeps only about seven significant digits, e.g. 1111.9508 metres
        // stays, but more decimal places are lost.
        float distanceInMeters = (float) valueResult;


        double distance = distanceInMeters;
        Log.d("Distance", String.valueOf(distance));
        return distance;
    }
    /**
     * Searchable headquarters dialog; picking an entry sets DataSF, clears the customer, and
     * either loads the stored customer list or syncs it from the server first.
     */
    public void showalertheadquaters(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View alertlayout = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(alertlayout);
        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });



        final EditText et_search = alertlayout.findViewById(R.id.et_productsearch_alert);
        final TextView searchheader = alertlayout.findViewById(R.id.tv_searchheader);
        et_search.setHint("Search Headquaters");
        searchheader.setText("Select Headquaters");

        final ListView list = alertlayout.findViewById(R.id.dailogrv_list);
        // The adapter is built on hq_list1; ArrayAdapter's filter shows matching entries without
        // changing hq_list1 itself.
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, hq_list1);
        list.setAdapter(adapter);
        AlertDialog alert = builder.create();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Each keystroke filters the dialog rows by the typed text.
                adapter.getFilter().filter(charSequence);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The clicked name is looked up in hq_list1 because adapter positions no longer match list
        // indexes once the rows are filtered.
        list.setOnItemClickListener((adapterView, view, exposition, l) -> {
            String name = list.getItemAtPosition(exposition).toString();
            // Every entry whose name equals the clicked text runs this body, and DataSF ends with
            // the id at that same index in hq_list1id.
            for (int i = 0; i < hq_list1.size(); i++) {

                if (name.equals(hq_list1.get(i))) {

                    showheadquater.setText(name);

                    DataSF = hq_list1id.get(i);

                    Dcrdatas.hq_selectitem = name;
                    showdoctor.setText("");
                    showdoctor.setHint("Select Doctor");

                    // Customer masters are stored per headquarters under doctor_master_ followed
                    // by its code.
                    String doctor_master = getvalues("doctor_master_"+DataSF);
                    Log.d("checking_data",DataSF+doctor_master);
                    // A missing (empty) or "[]" master starts a sync when online; offline the
                    // headquarters text is cleared so nothing half-chosen is left on screen.
                    if(doctor_master.isEmpty() || doctor_master.equals("[]") || doctor_master.equals(null) || doctor_master.equals("")) {

                        if (isNetworkConnected()) {
                            getmasdatas(DataSF);
                        } else {
                            showheadquater.setText("");
                            Toast.makeText(getActivity(), getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                        }
                    }else{

                        Hq_data_list(DataSF);
                    }

                }
            }

            // The dialog is closed whether or not a matching name was found.
            alert.cancel();
        });
        alert.show();
    }

    /**
     * Syncs the customer and joint-work masters for one headquarters code; getdetails sends one
     * request per model, and the last answer to come back reloads the screen through Hq_data_list.
     */
    public void getmasdatas(String etd_sfcode) {
        try {

            // The spinner shows and the window ignores touches until both requests have answered;
            // the flag is cleared in getdetails' callbacks.
            mProgressDialog1.setVisibility(View.VISIBLE);
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            list.clear();
            // The list is rebuilt on every call, so its size is always 2 when the responses are
            // counted.
            list.add(new MasterSyncNewModel("Doctor Master", "doctor_master", "table/list", "0", "vwDoctor_Master_APP", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Salesforce Master", "salesforce_master", "get/jointwork", "0", "salesforce_master", "", "", "", "", "", "1", ""));



            // Requests are queued one after another and may finish in any order; only the count of
            // finished ones matters.
            for (int i = 0; i < list.size(); i++) {
                Log.d("getMastersyncKey", list.get(i).getMastersync_key());

                String tablename = list.get(i).getMastersync_key();
                String sfcode = list.get(i).getSfCode();
                getdetails(list.get(i), etd_sfcode, tablename, sfcode);
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one master-sync request and stores the response; when the model's sfCode value is "1"
     * the request and the storage key use the given headquarters code, otherwise the user's own
     * code.
     */
    public void getdetails(MasterSyncNewModel data11, String etd_sfcode, String tablenames, String adv_sfcode) {

        Log.d("hq_datasf", etd_sfcode);
        try {

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);


            JSONObject jsonParam = new JSONObject();

            // The login record is read and parsed again here, refreshing CustomerMeList before its
            // codes are put into the request.
            Cursor cursor = SQLite1.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            //Current user data fetch start
            Gson gson = new Gson();
            Type type1 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + type1);
            CustomerMeList = gson.fromJson(curval, type1);
            // For example table key "doctor_master" with code "X1" gives "doctor_master_X1", the
            // key getvalues and Hq_data_list read later.
            if (adv_sfcode.equals("1")) {
                str_sfcode = tablenames + "_" + etd_sfcode;
                strcode = etd_sfcode;
            } else {
                str_sfcode = tablenames;
                strcode = CustomerMeList.get(0).getSFCode();
            }
            Log.d("sfCode", strcode);
            try {

                // Query parameters: axn is the model's url, e.g. "table/list", and rSF is always
                // the logged-in user's code.
                Map<String, String> mapsync_count = new HashMap<>();
                mapsync_count.put("axn", data11.getUrl());
                if (adv_sfcode.equals("1")) {
                    mapsync_count.put("sfCode", etd_sfcode);
                } else {
                    mapsync_count.put("sfCode", CustomerMeList.get(0).getSFCode());
                }

                mapsync_count.put("orderBy", data11.getOrderBy());
                mapsync_count.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                mapsync_count.put("rSF", CustomerMeList.get(0).getSFCode());
                jsonParam.put("tableName", data11.getTableName());
                jsonParam.put("coloumns", data11.getColoumns());
                // For any table other than vwMyDayPlan the body also carries the filter fields;
                // sfCode goes into the body only when the model's sfCode is empty.
                if (!data11.getTableName().equals("vwMyDayPlan")) {
                    jsonParam.put("today", data11.getToday());
                    jsonParam.put("where", data11.getWhere());
                    jsonParam.put("or", data11.getOr());
                    jsonParam.put("wt", data11.getWt());
                    if (data11.getSfCode().equals("")) {
                        jsonParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                    }
                    jsonParam.put("orderBy", data11.getOrderBy());
                    jsonParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                }


                // Posted to AppConfig's sync url with the query map and the JSON body as text; the
                // call is queued, so this method returns before any answer.
                Call<Object> ca = apiInterface.SyncMasterJSON(AppConfig.getSyncurl(), mapsync_count, jsonParam.toString());
                ca.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        Log.e("Reponse TAG", "response " + tablenames + ": " + new Gson().toJson(response.body()));
                        Log.e("Reponse:Res", response.toString());
                        String res = new Gson().toJson(response.body());
                        // The same naming rule as str_sfcode, worked out again inside the callback
                        // from the values captured by it.
                        KeyName = tablenames + (data11.getSfCode().equalsIgnoreCase("1") ? "_" + etd_sfcode : "");
                        Log.d("day1234", worktype1 + "," + clusterid1 + "," + clustername);
                        // The raw response body, serialized back to JSON by Gson, replaces what is
                        // stored under KeyName.
                        insertTable(KeyName, res);

                        Shared_Preference_Common.putMydayplanInfoToSP(getActivity(), worktype1,
                                "", clusterid1, clustername, etd_sfcode, "", TPFLAG, "", true);

                        if (KeyName.equals("mypln")) {
                        }

                        // Success and failure both count, so the screen is released even if a
                        // request fails.
                        sync_count = sync_count + 1;
                        System.out.println("mastersyncsize1 :" + list.size());
                        System.out.println("mastersynccount1 :" + sync_count);

                        // Once all requests have answered, touches are allowed again, both
                        // counters reset and the customer and joint-work lists reload for the
                        // headquarters.
                        if (sync_count == list.size()) {

                            mProgressDialog1.setVisibility(View.GONE);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;
                            Sync_value = 0;

                            Hq_data_list(etd_sfcode);


                            System.out.println("mastersyncsize :" + list.size());
                            System.out.println("mastersynccount :" + sync_count);
                        }

                    }

                    // Replaces the stored rows for a key: old rows are deleted when the dump of
                    // the current rows is non-empty and checksfcodekey allows it, then the new
                    // JSON is inserted.
                    private void insertTable(String aTableName, String aJsonString) {
                        Cursor cursor = SQLite1.getAllMasterSyncData(aTableName);
                        String localDBTableRows1 = DatabaseUtils.dumpCursorToString(cursor);
                        cursor.close();

                        if ((localDBTableRows1.length() > 0) && SQLite1.checksfcodekey(aTableName)) {
                            SQLite1.getDelMasterSyncData(aTableName);
                        }

                        cursor = SQLite1.getAllMasterSyncData(aTableName);

                        System.out.println(aTableName + ":" + aJsonString);

                        SQLite1.insertMasterSyncvalues(aTableName, aJsonString);
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        Log.e("Reponse TAG", "onFailure " + tablenames + ": " + t.toString());
                        sync_count = sync_count + 1;
                        if (sync_count == list.size()) {
                            mProgressDialog1.setVisibility(View.GONE);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;
                            Sync_value = 0;
                            Hq_data_list(etd_sfcode);
                        }


                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("JSON Expections" + jsonParam.toString());
            }

        } catch (Exception e) {
            // Any failure while building the request is shown as a toast with the exception
            // message; no request is then sent and nothing is counted.
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fetches the customer list for a code from the server, parses it as parseJsonData does and,
     * on success, chains getjwdata for the same code.
     */
    public void getdata(String sf_code) {
        try {


            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);

            // Customer rows are requested from vwDigital_Doctor_APP with id and name aliases, the
            // keys parseJsonData and the picker read.
            Map map = new HashMap<>();
            map.put("axn", "table/list");
            map.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            map.put("sfCode", sf_code);
            map.put("rSF", sf_code);
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("tableName", "vwDigital_Doctor_APP");
            jsonParam.put("coloumns", "[\"doctor_code as id\", \"doctor_name as name\",\"hospital_code\",\"hospital_name\",\"town_code\",\"town_name\",\"lat\",\"long\",\"addrs\",\"doctor_category\",\"Doc_Cat_Code\",\"doctor_speciality\",\"Doc_Class_ShortName as dr_class\",\"Doc_ClsCode\",\"ListedDr_DOB as DOB\",\"ListedDr_DOW as DOW\",\"Tlvst\",\"Drvst_month\",\"Product_Code\",\"Product_Brd_Code\",\"Doc_Special_Code\",\"idsl\",\"Gcount\",\"Geototal\",\"addr\",\"img_name\",\"cus_phone\"]");
            jsonParam.put("today", "");
            // The where value is sent as a quoted JSON-array string of filter clauses.
            jsonParam.put("where", "'[\"isnull(Doctor_Active_flag,0)=0\"]'");
            jsonParam.put("or", "");
            jsonParam.put("wt", "");
            jsonParam.put("orderBy", "");
            jsonParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            Log.d("hagg", jsonParam.toString());
            try {

                AppConfig.getInstance(getActivity());
                Call<JsonArray> contactCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), map, jsonParam.toString());
                Log.d("block Request", map.toString());
                contactCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        Log.d("block:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // Only codes 200 and 201 count as success; other codes just log and leave
                        // the lists as they were.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("block:Res", response.body().toString());
                            parseJsonData(response.body().toString());
                            // The joint-work request starts only after the customer list has been
                            // parsed, so both load in order.
                            getjwdata(sf_code);


                        } else {
                            Log.d("todaycall:Res", "1112222233333444");

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("todaycall:Failure", t.toString());


                    }
                });
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Fetches the joint-work colleagues for a code and rebuilds the joint-work rows from them;
     * with res 0 the existing adapter is not told to refresh.
     */
    public void getjwdata(String sf_code) {
        try {


            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);

            // Colleagues come from salesforce_master through the get/jointwork action with sf_code
            // and sf_name aliased to id and name.
            Map map = new HashMap<>();
            map.put("axn", "get/jointwork");
            map.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            map.put("sfCode", sf_code);
            map.put("rSF", sf_code);
            map.put("orderBy", "");
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("tableName", "salesforce_master");
            jsonParam.put("coloumns", "[\"sf_code as id\", \"sf_name as name\"]");
            jsonParam.put("today", "");
            jsonParam.put("where", "");
            jsonParam.put("or", "");
            jsonParam.put("wt", "");
            jsonParam.put("orderBy", "");
            jsonParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            Log.d("hagg", map.toString() + "----" + jsonParam.toString());
            try {

                AppConfig.getInstance(getActivity());
                Call<JsonArray> contactCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), map, jsonParam.toString());
                Log.d("block Request", map.toString());
                contactCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        Log.d("block:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("block:Res", response.body().toString());
                            // res 0 builds the data without calling notifyDataSetChanged on the
                            // adapter.
                            parseJsonDatajointwork(response.body().toString(), 0);


                        } else {
                            Log.d("todaycall:Res", "1112222233333444");

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("todaycall:Failure", t.toString());


                    }
                });
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Fills the parallel headquarters lists from JSON, leaving out the user's own code, and binds
     * them to the spinner.
     */
    private void parseJsonData_hq(String jsonResponse) {
        Log.d("jsonResponse_hq", jsonResponse);
        try {

            JSONArray jsonObject = new JSONArray(jsonResponse);

            hq_list1.clear();
            hq_list1id.clear();



            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject object = jsonObject.getJSONObject(i);
                // docName holds the id and docId the name, as read here; hq_list1 gets the name
                // and hq_list1id the id.
                String docName = object.optString("id");
                String docId = object.optString("name");

                // The user's own code is skipped, so their own headquarters never appears in the
                // picker.
                if(!CustomerMeList.get(0).getSFCode().equals(docName))
                {
                    hq_list1.add(docId);
                    hq_list1id.add(docName);
                }
            }

            // The spinner adapter is built on hq_list1 itself, the same list the headquarters
            // dialog searches.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, hq_list1);

            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnHqSF.setAdapter(dataAdapter);
            dataAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the joint-work rows in listItem and listItemdoc in one of three ways: keep current
     * selections, restore selections carried over from a call being edited, or parse the JSON
     * afresh; res 1 also refreshes the adapter.
     */
    private void parseJsonDatajointwork(String jsonResponse,int res) {
        try {
            try {
                // When rows were already ticked, the JSON is not read at all; listItem is rebuilt
                // from the static listItemdoc with each selected flag kept, and the shared
                // selection list is refilled from it.
                if (HomeActivity.listjointworkSELECTED_doc.size() > 0) {

                    listItem.clear();
                    HomeActivity.listjointworkSELECTED_doc.clear();
                    Log.d("21","1111");
                    Log.d("listjointworkSELECTED", String.valueOf(HomeActivity.listjointworkSELECTED_doc.size())+ listItemdoc.size());
                    // New row objects are made, so the shared selection list ends up holding the
                    // old objects while listItem holds copies.
                    for (int d = 0; d < listItemdoc.size(); d++) {
                        if (listItemdoc.get(d).isSelected()) {
                            HomeActivity.listjointworkSELECTED_doc.add(listItemdoc.get(d));
                        }
                        Log.d("listjointworkSELECTED1", String.valueOf(listItemdoc.get(d).isSelected()));
                        Myjointworkclass homeobjects1 = new Myjointworkclass(listItemdoc.get(d).getJointworkid(), listItemdoc.get(d).getJointworkname(), listItemdoc.get(d).isSelected());
                        listItem.add(homeobjects1);
                    }
                    // listItemdoc is replaced by the new copies, keeping the two lists with the
                    // same content.
                    listItemdoc.clear();
                    listItemdoc.addAll(listItem);


                } else if (TodayCallListDetails.listItemdoc11.size() > 0) {

                    // Selections carried over from TodayCallListDetails seed the shared list and
                    // the counter, e.g. two carried rows set i_count_digi to 2.
                    HomeActivity.listjointworkSELECTED_doc.addAll(TodayCallListDetails.listItemdoc11);
                    i_count_digi = TodayCallListDetails.listItemdoc11.size();
                    JSONArray jsonObject = new JSONArray(jsonResponse);

                    listItem.clear();
                    listItemdoc.clear();
                    Log.d("22","2222");
                    // An extra row with the user's own code and the localized independent caption
                    // is appended after the server rows.
                    JSONObject o = new JSONObject();
                    o.put("id",CustomerMeList.get(0).getSFCode());
                    o.put("name",getResources().getString(R.string.independent));
                    jsonObject.put(o);

                    for (int i = 0; i < jsonObject.length(); i++) {
                        JSONObject object = jsonObject.getJSONObject(i);

                        String docName = object.optString("id");
                        String docId = object.optString("name");

                        Myjointworkclass homeobjects = new Myjointworkclass(docName, docId, false);
                        listItem.add(homeobjects);


                    }
                    // listItemdoc takes the parsed rows, after which listItem holds them twice
                    // until it is cleared below.
                    listItemdoc.addAll(listItem);


                    listItem.addAll(listItemdoc);


                    // True here whenever rows were carried over, because they were added to the
                    // shared list above.
                    if (HomeActivity.listjointworkSELECTED_doc.size() > 0) {
                        listItem.clear();
                        Log.d("23","3333");
                        Log.d("listItemdocsizedoccall", listItemdoc.size()+"   "+ HomeActivity.listjointworkSELECTED_doc.size());
                        // If every parsed row was carried over, the carried rows alone become the
                        // list.
                        if(HomeActivity.listjointworkSELECTED_doc.size()==listItemdoc.size()){
                            listItem.addAll(HomeActivity.listjointworkSELECTED_doc);
                        }else{
                            // Otherwise rows whose id matches a carried row are removed; going
                            // from the end means each removal leaves the indexes still to be
                            // visited unchanged.
                            for (int d = listItemdoc.size() - 1; d >= 0; d--) {
                                for (int p = 0; p < HomeActivity.listjointworkSELECTED_doc.size(); p++) {

                                    if (listItemdoc.get(d).getJointworkid().equals(HomeActivity.listjointworkSELECTED_doc.get(p).getJointworkid())) {
                                        listItemdoc.remove(d);
                                        break;

                                    }
                                }
                            }
                            // The remaining rows go after the carried ones, so the list shows the
                            // carried rows first, then the others.
                            TodayCallListDetails.listItemdoc11.addAll(listItemdoc);
                            listItem.addAll(TodayCallListDetails.listItemdoc11);

                        }

                        Log.d("listItem***", listItemdoc.size()+"   "+ HomeActivity.listjointworkSELECTED_doc.size()+"   "+ listItem.size());
                        listItemdoc.clear();
                        listItemdoc.addAll(listItem);

                    }
                    // The stored joint-work ids are cleared, the shared selection list is set to
                    // the contents of listItemdoc11, and listItemdoc11 is emptied so this branch
                    // runs only once.
                    Dcrdatas.DCRJointworkid = "";
                    HomeActivity.listjointworkSELECTED_doc.clear();
                    HomeActivity.listjointworkSELECTED_doc.addAll(TodayCallListDetails.listItemdoc11);
                    TodayCallListDetails.listItemdoc11.clear();

                } else {
                    // Fresh case: all server rows plus the independent row, none selected.
                    JSONArray jsonObject = new JSONArray(jsonResponse);

                    listItem.clear();
                    listItemdoc.clear();
                    Log.d("24","4444");
                    // The same independent row as in the carried branch, with the user's own code
                    // as its id.
                    JSONObject o = new JSONObject();
                    o.put("id",CustomerMeList.get(0).getSFCode());
                    o.put("name",getResources().getString(R.string.independent));
                    jsonObject.put(o);
                    for (int i = 0; i < jsonObject.length(); i++) {
                        JSONObject object = jsonObject.getJSONObject(i);

                        String docName = object.optString("id");
                        String docId = object.optString("name");

                        Myjointworkclass homeobjects = new Myjointworkclass(docName, docId, false);
                        listItem.add(homeobjects);


                    }
                    listItemdoc.addAll(listItem);


                }
                // The header list and the header-to-rows map are rebuilt from listItem in every
                // branch.
                createGroupList();
                createCollection(listItem);

                // res 1 comes from Hq_data_list and tells the current adapter to redraw before
                // that method replaces it.
                if(res == 1){

                    expListAdapter.notifyDataSetChanged();
                }
                Log.d("listItemdocsize", "" + listItemdoc.size());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch(Exception e){
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }


    /**
     * Sets the single joint-work header when there is at least one row; with no rows the header
     * list is left unchanged.
     */
    private void createGroupList() {
        if (listItem.size() > 0) {
            listHeaderParent.clear();
            listHeaderParent.add(resources.getString(R.string.joint_wrk));

        }
    }

    /**
     * Builds a new ordered map from each header to its rows; the joint-work header gets a fresh
     * copy of listItem, and the map is what the adapter is built with.
     */
    private void createCollection(ArrayList<Myjointworkclass> listClassGroups) {
        mapStandardsAndGroups = new LinkedHashMap<String, ArrayList<Myjointworkclass>>();
        for (String standard : listHeaderParent) {
            if(standard.equals(resources.getString(R.string.joint_wrk))) {
                loadSubList(listItem);
            }
            mapStandardsAndGroups.put(standard, listClassGroupsCollection);
        }
    }

    /**
     * Makes a new list each call, so the map entry does not share the list that the next rebuild
     * will fill.
     */
    private void loadSubList(ArrayList<Myjointworkclass> groups) {
        listClassGroupsCollection = new ArrayList<Myjointworkclass>();
        listClassGroupsCollection.clear();
        for (Myjointworkclass group : groups) {
                listClassGroupsCollection.add(group);

        }

    }

    // Method to set Height for expandable Listview

    private void setExpandableListViewHeight(ExpandableListView listView,
                                             int group) {
        // Measures each group header and the children of the groups that will be open after this
        // click, then sets that total as the list view's height.
        Expandablelistadapter_digi listAdapter = (Expandablelistadapter_digi) listView.getExpandableListAdapter();
        int totalHeight = 0;
        // Children are measured at the list's exact current width with unlimited height, so
        // wrapped text counts at its full height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();

            // Called before the toggle, so a group counts as open if it is open now and not the
            // clicked one, or closed now and the clicked one.
            if (((listView.isGroupExpanded(i)) && (i != group))
                    || (!listView.isGroupExpanded(i) && (i == group))) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null,
                            listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                    totalHeight += listItem.getMeasuredHeight();

                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit between groups, so one group adds none; e.g. a 60 px header with five 50 px
        // children gives 310 px.
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));

        // A measured height under 10 px, e.g. nothing measured yet, is replaced by 200 px.
        if (height < 10)
            height = 200;
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();

    }

    /**
     * Returns false at the first permission not granted; a null context or null array counts as
     * all granted.
     */
    public static boolean hasPermissions(Context context, String[] PERMISSIONS) {
        if (context != null && PERMISSIONS != null) {
            for (String permission : PERMISSIONS) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Returns the Master_Sync_Values column of the first stored row for the key, or "" when there
     * is none.
     */
    public String getvalues(String tblname){
        String str_values = "";
        Cursor cursor = SQLite1.getAllMasterSyncData(tblname);
        if (cursor.moveToFirst()) {
            str_values = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("Values12345",tblname+"  "+str_values);
        }
        cursor.close();
        return str_values;
    }
    /**
     * Reads a position from GPSTracker and submits, except when the geo check is on and both
     * coordinates read "0.0", when the location alert is shown instead.
     */
    public void location() {

        GPSTracker gpsTracker = new GPSTracker(getActivity());

        // Blanked first, so without fine-location permission or a usable tracker nothing is
        // submitted and the position stays empty.
        selLat = "";
        selLong = "";
        if (isFineLocationPermissionGranted()) {

            if (gpsTracker.canGetLocation()) {
                selLat = String.valueOf(gpsTracker.getLatitude());
                selLong = String.valueOf(gpsTracker.getLongitude());
                Log.d("GPS Tracker", "Latitude :" + selLat + " Longitude :" + selLong);

                // With the geo check off, any reading, even 0.0, goes straight to submit.
                if(!Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {

                    submit1();
                }
                else{
                    if(selLat != null && !selLat.isEmpty() && !selLat.equals("null")) {
                        // Only the pair "0.0","0.0" stops the submit; one zero coordinate with a
                        // non-zero other still submits.
                        if (selLat.equals("0.0")) {
                            if (selLong != null && !selLong.isEmpty() && !selLong.equals("null")) {
                                if (selLong.equals("0.0")) {
                                    alertloc(resources.getString(R.string.loc_notcapture));

                                } else {
                                    submit1();
                                }
                            } else {
                                submit1();
                            }
                        } else {
                            submit1();
                        }
                    }
                    else
                        submit1();
                }
            }
        }
    }

    /**
     * Shows a message whose only button runs location again, so the user can retry capturing a
     * position.
     */
    public void alertloc(String message) {

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

        // Setting Dialog Title
        alertDialog.setTitle(getResources().getString(R.string.alerthead));

        alertDialog.setMessage(message);

        alertDialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Tries the capture again, which may show this alert once more.
                location();

            }
        });
        alertDialog.show();
    }
    /**
     * Confirmation before leaving; yes opens HomeActivity, no just closes the dialog.
     */
    public void showalert() {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());

        View alertlayout = getActivity().getLayoutInflater().inflate(R.layout.dialog_plan, null);

        builder.setView(alertlayout);

        final Button tpyes = (Button) alertlayout.findViewById(R.id.btn_tpyes);
        final Button tpno = (Button) alertlayout.findViewById(R.id.btn_tpno);
        final android.app.AlertDialog alertDialog = builder.create();
        // Not cancelable, so back or an outside tap cannot dismiss it without choosing.
        alertDialog.setCancelable(false);
        tpyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                Dcrdatas.hideKeyboard(getActivity());

                Intent i=new Intent(getActivity(),HomeActivity.class);
                startActivity(i);
            }
        });

        tpno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();




    }

    /**
     * Prompts for location settings only when fine-location permission is held and the GPS
     * provider is off.
     */
    public void enableGPS(){
        final LocationManager manager = (LocationManager) getActivity().getSystemService( Context.LOCATION_SERVICE );

        // isFineLocationPermissionGranted also requests the permission when it is missing, so this
        // check may open the permission dialog.
        if (isFineLocationPermissionGranted() && !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            showSettingsAlert(manager);
        }
    }
    /**
     * Settings dialog: the positive button opens system location settings; cancel shows the dialog
     * again while GPS is still off.
     */
    public void showSettingsAlert(LocationManager locationmanager){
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

                // Dismissing while GPS is off shows a toast and opens the same dialog again, so
                // the user keeps being asked until they turn it on or go to settings.
                if (!locationmanager.isProviderEnabled( LocationManager.GPS_PROVIDER )){
                    Toast.makeText(getActivity(), resources.getString(R.string.enbleloc), Toast.LENGTH_SHORT).show();
                    showSettingsAlert(locationmanager);
                }
                else {
                    dialog.cancel();
                }

            }
        });
        alertDialog.show();
    }
    /**
     * Counts any active network as connected, without checking that it reaches the internet.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
    /**
     * Returns whether fine location is granted; when it is not, it asks for it with request code 1
     * and returns false at once.
     */
    public  boolean isFineLocationPermissionGranted() {
        if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            Log.v("Write_Etnl_Permission","Permission is granted");

            return true;
        } else {

            Log.v("Write_Etnl_Permission","Permission is revoked");
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }
    }


    /**
     * Searchable customer dialog over doc_listnew1; picking one stores its id and name in Dcrdatas
     * and shows the name.
     */
    public void showalertdoc(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View alertlayout = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);

        builder.setView(alertlayout);
        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        final EditText et_search = alertlayout.findViewById(R.id.et_productsearch_alert);
        final TextView searchheader = alertlayout.findViewById(R.id.tv_searchheader);
        et_search.setHint("Search "+ Shared_Preference_Common.getDrCapFromSP(getActivity()));
        searchheader.setText("Select "+ Shared_Preference_Common.getDrCapFromSP(getActivity()));

        final ListView list = alertlayout.findViewById(R.id.dailogrv_list);
        // The adapter is given doc_listnew1 itself, so changing that list and calling
        // notifyDataSetChanged changes what is shown.
        cuslistadapter = new cuslistadapter(getActivity(), doc_listnew1, 0,"0");
        list.setAdapter(cuslistadapter);

        AlertDialog alert = builder.create();

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke rebuilds doc_listnew1 from doc_listnewall with names containing
                // the text, case-insensitively; an empty search gives every customer back in
                // doc_listnewall's order.
                doc_listnew1.clear();
                for (JSONObject item : doc_listnewall) {

                    try {
                        if (item.getString("name").toLowerCase().contains(charSequence.toString().toLowerCase())) {

                            doc_listnew1.add(item);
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

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int exposition, long l) {


                // The clicked position indexes doc_listnew1, the same list the adapter shows, so
                // it matches even after a search.
                JSONObject item = doc_listnew1.get(exposition);
                Log.d("gg", String.valueOf(doc_listnew1.get(exposition)));

                try {
                    Dcrdatas.docid = item.getString("id");
                    Dcrdatas.DCRCustName = item.getString("name");
                    Log.d("namingg",Dcrdatas.DCRCustName);

                    showdoctor.setText(Dcrdatas.DCRCustName);

                    // Clearing the search text fires the watcher with empty text, so doc_listnew1
                    // holds every customer again for the next time the dialog opens.
                    et_search.getText().clear();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                alert.cancel();
            }

        });
        alert.show();

    }


    /**
     * Joins the ids and names of ticked rows in listItem; ticking ids S1 and S2 gives "S1,S2,"
     * with a trailing comma, and a zero count gives empty strings.
     */
    private void getUserIds() {

        // The counter decides, so rows flagged selected are ignored while i_count_digi is 0.
        if (i_count_digi != 0) {
            selectedUsers = "";
            selectedUsersname = "";

            if(listItem.size()>0) {
                for (int i = 0; i < listItem.size(); i++) {
                    if (listItem.get(i).isSelected()) {
                        selectedUsers += listItem.get(i).getJointworkid() + ",";
                        selectedUsersname += listItem.get(i).getJointworkname() + ",";



                    }


                }
            }

        }else{
            selectedUsers = "";
            selectedUsersname = "";
        }
    }
    /**
     * Replaces feedbacktemplist with the name of each template in the JSON array; an empty array
     * keeps the list as it was.
     */
    private void parseJsonDatafeedbacktemp(String jsonResponse) {
        try {
            try {

                Log.d("template", jsonResponse);

                JSONArray jsonObject = new JSONArray(jsonResponse);

                // Clearing only after a non-empty array is seen keeps earlier entries when the
                // master holds no templates.
                if (jsonObject.length() > 0) {

                    feedbacktemplist.clear();

                    for (int i = 0; i < jsonObject.length(); i++) {
                        JSONObject object = jsonObject.getJSONObject(i);

                        String id = object.optString("id");
                        String feedbacktype = object.optString("name");

                        feedbacktemplist.add(feedbacktype);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch(Exception e){
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }


    /**
     * Builds and posts the reminder call: with the geo check on it makes sure a position exists,
     * waiting for one if needed, reverse-geocodes it, then sends customer, joint work, products,
     * remarks, position, address, version and battery to dcr/save.
     */
    public  void submit1(){

        try {
            // With the geo check off the position and address are sent empty.
            if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equalsIgnoreCase("0")){

                // A kept position is used only when neither coordinate is "0.0" or empty.
                if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0")
                        && !Dcrdatas.dcr_latitude.equalsIgnoreCase("") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {

                    selLat = Dcrdatas.dcr_latitude;
                    selLong = Dcrdatas.dcr_longitute;
                } else {

                    // The submit waits for the position, keeps it and runs again from it, so no
                    // stale or 0,0 position is sent; the button rests until the position comes.
                    save.setEnabled(false);
                    new LocationFinder(getActivity(), new LocationEvents() {
                        @Override
                        public void OnLocationRecived(Location mloc) {
                            // If the fragment is no longer attached when the position arrives,
                            // nothing is done.
                            if (!isAdded()) return;

                            mlocation = mloc;
                            save.setEnabled(true);
                            // A null position or either coordinate exactly 0.0 is rejected; the
                            // button is enabled again so the user can retry.
                            if (mlocation == null || mlocation.getLatitude() == 0.0 || mlocation.getLongitude() == 0.0) {
                                Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.d("locdata123", "\n"
                                        + String.valueOf(mlocation.getLatitude()) + "-" + String.valueOf(mlocation.getLongitude()) + "\n"
                                        + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                                selLat = String.valueOf(mlocation.getLatitude());
                                selLong = String.valueOf(mlocation.getLongitude());
                                Dcrdatas.dcr_latitude = selLat;
                                Dcrdatas.dcr_longitute = selLong;
                                // The position is now kept in Dcrdatas, so this second run takes
                                // the first branch and goes on to send.
                                submit1();
                            }
                        }
                    });
                    return;
                }

                // An address lookup is skipped when both kept coordinates are empty.
                if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")
                ) {
                    mAddress = "";
                } else {

                    Geocoder geocoder;
                    List<Address> addresses = null;
                    geocoder = new Geocoder(getActivity(), Locale.getDefault());
                    try {
                        latitude = Double.parseDouble(Dcrdatas.dcr_latitude);
                        longitude = Double.parseDouble(Dcrdatas.dcr_longitute);

                        // Asks Geocoder for one address near the position; an IOException leaves
                        // mAddress as it was.
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (addresses != null && addresses.size() > 0) {
                            mAddress = addresses.get(0).getAddressLine(0);

                            // Apostrophes and ampersands are removed from the address line before
                            // it goes into the payload.
                            mAddress = mAddress.replaceAll("'", "");
                            mAddress = mAddress.replaceAll("&", "");
                        } else mAddress = "";

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                selLat = "";
                selLong = "";
                mAddress = "";
            }

            // Fills selectedUsers and selectedUsersname from the ticked joint-work rows.
            getUserIds();
            JSONArray jsonGetDataArray = new JSONArray();
            JSONObject jobjMain = new JSONObject();
            JSONObject jobjChild = new JSONObject();
            jobjChild.put("Doctor_ID", Dcrdatas.docid);
            jobjChild.put("Doctor_Name",Dcrdatas.DCRCustName);
            jobjChild.put("WWith",selectedUsers);
            jobjChild.put("WWithNm",selectedUsersname);
            String productid = "";
            String productname = "";
            // Products come from HomeActivity.listedproduct, each written as its code followed by
            // its quantity in brackets.
            for(int p = 0;p<HomeActivity.listedproduct.size();p++){
                String product_qty = HomeActivity.listedproduct.get(p).getProductrxqty();

                // A blank quantity is sent as 0, so product P1 with no quantity becomes "P1( 0
                // ),".
                if(product_qty.equals("") || product_qty.isEmpty() || product_qty.equals(null)){
                    product_qty = "0";
                }
                productid = productid + HomeActivity.listedproduct.get(p).getProductid() + "( "+product_qty+" ),";
                productname = productname + HomeActivity.listedproduct.get(p).getProductname() + "( "+product_qty+" ),";
            }
            jobjChild.put("Prods", productid);
            jobjChild.put("ProdsNm",productname);
            jobjChild.put("Remarks", et_remarks.getText().toString().replaceAll("'",""));
            // Sent as "latitude:longitude", e.g. "12.9:77.6"; with the geo check off it is just
            // ":".
            jobjChild.put("location",selLat+":"+selLong);
            jobjChild.put("geoaddress", mAddress);
            jobjChild.put("app_version", Shared_Preference_Common.getApp_version(getActivity()));
            jobjChild.put("Mode", "Android-App");
            BatteryManager mBatteryManager = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
            // Current battery capacity in percent from BatteryManager.
            mBatteryPercent = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            jobjChild.put("battery", String.valueOf(mBatteryPercent));
            jobjMain.put("tbRemdrCall", jobjChild);
            // The body is a one-element array holding the object {"tbRemdrCall": {...}}, copied
            // through its string form.
            jsonGetDataArray.put(new JSONObject(String.valueOf(jobjMain)));
            Log.d("hfhf",jsonGetDataArray.toString());
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);

            // Query parameters for the save action, taken from the logged-in user's record.
            Map map = new HashMap<>();
            map.put("axn", "dcr/save");
            map.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            map.put("sfCode", CustomerMeList.get(0).getSFCode());
            map.put("username", CustomerMeList.get(0).getUsername());
            try {

                AppConfig.getInstance(getActivity());
                Call<JsonObject> contactCall = apiInterface.getDataAsJObj(AppConfig.getBaseurl(), map, jsonGetDataArray.toString());
                Log.d("block Request", map.toString());
                contactCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                        Log.d("block:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // Only 200 or 201 moves on to HomeActivity; any other code or a failure
                        // keeps the user on the form with their entries.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("block:Res", response.body().toString());
                            Dcrdatas.hideKeyboard(getActivity());
                            Intent i=new Intent(getActivity(),HomeActivity.class);
                            startActivity(i);


                        } else {
                            Log.d("todaycall:Res", "1112222233333444");

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("todaycall:Failure", t.toString());


                    }
                });
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }


        }
        catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads the screen for a headquarters code: customer list, joint-work rows and a new
     * joint-work adapter, clearing every joint-work selection first.
     */
    public void Hq_data_list(String etd_sfcode) {

        // A missing customer master empties both customer lists, so no customer from the previous
        // headquarters can be picked.
        String str_doc = fencingDataClass.mergeMethod_str_doc(etd_sfcode);
        if(str_doc != null && !str_doc.isEmpty() && !str_doc.equals("null")) {
            parseJsonData(str_doc);
            Log.d("testing", str_doc);
        }else{
            doc_listnew1.clear();
            doc_listnewall.clear();
            doc_list.add("");
            doc_listid.add("");
        }

        // Selections and their count are reset because they belonged to the previous headquarters.
        HomeActivity.listjointworkSELECTED_doc.clear();
        i_count_digi = 0;
        String joint_master = getvalues("salesforce_master_"+etd_sfcode);
        if(joint_master != null && !joint_master.isEmpty() && !joint_master.equals("null")){
            // res 1 refreshes the old adapter too, though it is replaced by a new one just below.
            parseJsonDatajointwork(joint_master,1);
        }else{
            listItem.clear();
            Myjointworkclass homeobjects11 = new Myjointworkclass("",resources.getString(R.string.no_record_found),false);
            listItem.add(homeobjects11);
            createGroupList();
            createCollection(listItem);
        }

        // Same listener logic as in onCreateView, bound to the rebuilt header list and map.
        expListAdapter = new Expandablelistadapter_digi(getActivity(), listHeaderParent, mapStandardsAndGroups, showjointwork,
                new OnClassGroupItemCheckListener() {

                    public void classGropItem_addClass(String Type, Myjointworkclass item_datas) {

                        Log.d("TYPE",Type);

                        if(Type.equals(resources.getString(R.string.joint_wrk))) {

                            if (item_datas != null) {

                                HomeActivity.listjointworkSELECTED_doc.add(item_datas);
                                item_datas.setSelected(true);

                                Log.d("select", String.valueOf(HomeActivity.listjointworkSELECTED_doc.size()));

                                i_count_digi++;
                            }
                        }
                    }

                    @Override
                    public void classGropItem_removeClass(String Type, Myjointworkclass item_datas) {

                        Log.d("TYPE",Type);
                        if(Type.equals(resources.getString(R.string.joint_wrk))) {
                            if (item_datas != null) {

                                HomeActivity.listjointworkSELECTED_doc.remove(item_datas);
                                item_datas.setSelected(false);

                                i_count_digi--;

                                HomeActivity.listjointworkSELECTED_doc.size();
                                Log.d("unselect", String.valueOf(HomeActivity.listjointworkSELECTED_doc.size()));

                            }
                        }
                    }


                });

        // Setting the new adapter makes the list show the rows for the new headquarters.
        showjointwork.setAdapter(expListAdapter);
    }

    /**
     * Sorts the given list in place by name, ignoring case; entries without a name compare as
     * equal to anything.
     */
    public void sortlist(ArrayList<JSONObject> list) {
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject jsonObject, JSONObject t1) {
                try {
                    // Names are lower-cased before comparing, so "apple" sorts before "Banana".
                    return jsonObject.getString("name").toLowerCase().compareTo(t1.getString("name").toLowerCase());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }
}
