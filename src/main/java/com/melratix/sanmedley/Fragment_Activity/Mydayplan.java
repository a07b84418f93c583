/*
 * Lets a user choose a work type, a cluster and, for users whose designation code is not "MR", a
 * headquarters, then posts that choice to the server as one day-plan record. onCreateView reads
 * the logged-in user from SQLite and fills parallel name and id lists from cached master-sync JSON
 * through the parseJsonData methods. Depending on the Catneed preference and the designation, it
 * then fetches today's plan (today_tpplan) to prefill the fields and lock or unlock them. The
 * selection dialogs read and rewrite those same shared lists, and picking a headquarters calls
 * getmasdatas, which refetches the master tables for that code and rewrites their SQLite caches.
 * onClick validates the fields, maps the chosen names back to ids by list position and calls
 * daysave, whose success handler updates the day-plan preferences and starts MainActivity again.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.MainActivity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Mydayplanclass;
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
 * Implements View.OnClickListener so the save button is handled by onClick. Most state lives in
 * instance and static fields that are shared by the lifecycle methods, the Retrofit callbacks and
 * the selection dialogs, so the order in which those run decides what each list holds.
 */
public class Mydayplan extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach by casting the host. Attaching to any host other than MainActivity throws
     * ClassCastException there. It is used later as the Context for the TP headquarters preference
     * calls in parseJsonDatamydaypaln.
     */
    public MainActivity activity;
    View v;
    Button save;
    EditText et_worktype, et_type, et_clustrers;
    /**
     * Raw JSON of the logged-in user row, read from the Log_Values column. onCreateView, daysave
     * and getdetails each reread it and parse it again into CustomerMeList.
     */
    String curval = null;
    TextView timer, plantime;
    LinearLayout ll_remarks;

    EditText et_hq;
    EditText day_remark;
    /**
     * TpVwFlg of the last plan row parsed. It starts at 1 and is overwritten by both plan parsers,
     * and it decides which fields are disabled and whether the deviation card shows.
     */
    int TPFLAG = 1;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MainActivity) activity;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes one constant key and value into the saved state before the superclass call.
        // Nothing in this class reads that entry back.
        String WORKAROUND_FOR_BUG_19917_KEY = "WORKAROUND_FOR_BUG_19917_KEY";
        String WORKAROUND_FOR_BUG_19917_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE";
        outState.putString(WORKAROUND_FOR_BUG_19917_KEY, WORKAROUND_FOR_BUG_19917_VALUE);
        super.onSaveInstanceState(outState);
    }

    SQLite sqlite;
    Switch switchButton;

    /**
     * card_view_hq is made visible only for non-"MR" users and Card_view_cat only for "MR" users
     * under Catneed "0". card_deviate follows the designation and the plan's TpVwFlg.
     */
    CardView card_deviate, card_view_hq, Card_view_cat;
    String Cl_value;
    String Dy_remark;
    String Hq_value;
    /**
     * Static copy of the Catneed preference, loaded in onCreateView. The value "0" selects the
     * first large branch of onCreateView, the category filter in parseJsonData_cluster and the
     * WtypCat handling for work types.
     */
    public static String Catneed;
    /**
     * Filters that parseJsonData_cluster applies for "MR" users under Catneed "0". strcategory is
     * set by the type dialog ("V," or "K,") and strtowncategory comes from the chosen work type's
     * WtypCat. Because they are static, they keep their values across instances of this fragment.
     */
    public static String strcategory = "", strtowncategory = "";
    String Wk_value;
    /**
     * devflg of the last row read by parseJsonDatamydaypaln1. optInt leaves 0 when the key is
     * missing, and daysave reads it only for logging and for choosing a branch.
     */
    public static int DEV_TP;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view reference is looked up before any listener is attached, because the listeners
        // and the async callbacks assume these fields are set.
        v = inflater.inflate(R.layout.activity_mydayplan, container, false);
        sqlite = new SQLite(getActivity());
        // Cached once here into the static field. Several branches below still read the preference
        // directly instead of using this copy.
        Catneed = Shared_Preference_Common.getCatneedFromSP(getActivity());
        et_worktype = v.findViewById(R.id.et_day_worktype);
        et_type = v.findViewById(R.id.et_day_type);
        et_clustrers = v.findViewById(R.id.et_day_cluster);
        et_hq = v.findViewById(R.id.et_day_hq);
        switchButton = v.findViewById(R.id.switchButton);
        card_deviate = v.findViewById(R.id.card_view_deviate);
        card_view_hq = v.findViewById(R.id.card_view_hq);
        Card_view_cat = v.findViewById(R.id.card_view_cat);
        Log.d("getsfcodeFromSP",Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        plantime = (TextView) v.findViewById(R.id.onlystarttimer);
        // Shows the device time with pattern "HH:mm a", which combines a 24-hour hour with an
        // AM/PM marker. For example, 14:05 is shown as "14:05 PM".
        plantime.setText(new SimpleDateFormat("HH:mm a", Locale.ENGLISH).format(new Date()));
        save = v.findViewById(R.id.mydaysave);
        day_remark = v.findViewById(R.id.dayremark);
        Log.d("tableValues1",getvalues("tourplan_current")+" ");
        // The login row holds a JSON array of CustomerMe objects, and index 0 is treated as the
        // current user throughout this class. With no row, curval stays null, Gson returns null,
        // and the first get(0) below throws into the outer catch. The screen is then left without
        // listeners.
        Cursor cursor2 = sqlite.FetchLoginDetails();
        if (cursor2.moveToFirst()) {
            curval = cursor2.getString(cursor2.getColumnIndex("Log_Values"));
        }
        cursor2.close();
        Gson gson2 = new Gson();
        Type type2 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson2.fromJson(curval, type2);
        try {
            // Fills the index-aligned work-type name, id and flag lists. getvalues returns "" when
            // nothing is cached, and the literal text "null" is also treated as absent. In those
            // cases one empty entry is added, so the dialog shows a single blank row.
            String worktypedata = getvalues("mas_worktype");
            if (worktypedata != null && !worktypedata.isEmpty() && !worktypedata.equals("null")) {
                parseJsonData(worktypedata);
            } else {
                worktype_list1.add("");
            }
            // Catneed "0" path: today's plan is parsed by parseJsonDatamydaypaln, which applies
            // the category and headquarters rules. Any other value takes the else branch, which
            // uses today_tpplan() and parseJsonDatamydaypaln1 and has an offline fallback.
            if (Catneed.equals("0")) {
                Log.d("Maydayplan", "filreport");
                // Non-"MR" users get a headquarters picker. "MR" users use their own SFCode as the
                // headquarters code (see the else branch).
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                    // The switch has not been toggled yet, so isChecked is its inflated state. If
                    // it starts unchecked, only headquarters are loaded and today's plan is
                    // fetched. If it starts checked, both headquarters and the user's own cluster
                    // list are loaded and no plan is fetched.
                    if (Shared_Preference_Common.getCatneedFromSP(getActivity()).equals("0") && !switchButton.isChecked()) {
                        card_view_hq.setVisibility(View.VISIBLE);
                        Card_view_cat.setVisibility(View.GONE);
                        String hqdata = getvalues("headquaters_master");
                        Log.d("hospital_master", getvalues("headquaters_master"));
                        if (hqdata != null && !hqdata.isEmpty() && !hqdata.equals("null")) {
                            parseJsonData_hq(hqdata);
                        } else {
                            hq_list1.add("");
                        }
                        // The request is asynchronous. Retrofit delivers the callback on the main
                        // thread, so parseJsonDatamydaypaln runs only after onCreateView has
                        // finished, including the cluster parse further down.
                        today_tpplan(Shared_Preference_Common.getCatneedFromSP(getActivity()));
                    } else {
                        String hqdata = getvalues("headquaters_master");
                        Log.d("hospital_masternew", getvalues("headquaters_master"));
                        if (hqdata != null && !hqdata.isEmpty() && !hqdata.equals("null")) {
                            parseJsonData_hq(hqdata);
                        } else {
                            hq_list1.add("");
                        }
                        Log.d("town_master_","town_master_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                        // The cluster cache is keyed per SF code as "town_master_<code>".
                        // getdetails writes the same key for tables whose sf flag is "1".
                        String domasterpref = getvalues("town_master_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                        Log.d("clustspin_list22",domasterpref);
                        if (domasterpref != null && !domasterpref.isEmpty() && !domasterpref.equals("null")) {
                            // This is the field i, not a loop variable. parseJsonData_cluster
                            // opens the cluster dialog only when i equals 3, so setting 1 or 2
                            // means parse without showing the dialog.
                            i=1;
                            parseJsonData_cluster(domasterpref,"","");
                        } else {
                            cluster_list1.add("");
                        }
                    }
                    // Opens the headquarters dialog. Picking an entry there sets hd_sfcode and
                    // starts a master resync for that code.
                    et_hq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showalerthq();
                        }
                    });
                }
                else {
                    card_view_hq.setVisibility(View.GONE);
                    // Dcrdatas.hdid_sfcode is shared outside this fragment. For "MR" users it is
                    // their own SFCode.
                    Dcrdatas.hdid_sfcode = CustomerMeList.get(0).getSFCode();
                    today_tpplan(Shared_Preference_Common.getCatneedFromSP(getActivity()));
                    if ((CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR") && Shared_Preference_Common.getCatneedFromSP(getActivity()).equals("0"))) {
                        Log.d("111111111111", Shared_Preference_Common.getCatneedFromSP(getActivity()));
                        // For "MR" users under Catneed "0", no cluster list is parsed at this
                        // point. The list is built once a type or work type is picked, or when the
                        // cluster dialog opens.
                        et_clustrers.setHint("Select the cluster");
                    } else {
                        Log.d("town_master_","town_master_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                        String domasterpref = getvalues("town_master_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                        Log.d("clustspin_list11",domasterpref);
                        if (domasterpref != null && !domasterpref.isEmpty() && !domasterpref.equals("null")) {
                            i=2;
                            parseJsonData_cluster(domasterpref,"","");
                        } else {
                            cluster_list1.add("");
                        }
                    }
                }
                // Non-"MR" users get clusters from the selected headquarters' cache, and setting i
                // to 3 makes parseJsonData_cluster open the dialog itself. "MR" users under
                // Catneed "0" must pick a type first, because the type sets strcategory for the
                // filter.
                et_clustrers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String sfcode;
                        if (!(CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))) {
                            // hd_sfcode is static and stays null until a headquarters is picked.
                            // In that case the key becomes "town_master_null", and unless a row
                            // with that key is cached, the empty branch below opens the dialog
                            // directly.
                            sfcode =hd_sfcode;
                        }
                        else {
                            sfcode =  Shared_Preference_Common.getsfcodeFromSP(getActivity());

                        }
                        String townmasters = getvalues("town_master_" + sfcode);
                        Log.d("spin_hq_id", hd_sfcode + " ,town_master_" + sfcode);
                        Log.d("clustspin_listhq123", townmasters);
                        if (!(CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))) {
                            if (townmasters != null && !townmasters.isEmpty() && !townmasters.equals("null")) {
                                i=3;
                                parseJsonData_cluster(townmasters,"","");
                            } else {
                                cluster_list1.add("");
                                showalertclust();
                            }
                        }
                        else{
                            if(Catneed.equals("0")){
                                if(et_type.getText().toString().equals("")){
                                    Toast.makeText(getActivity(),"Select the type",Toast.LENGTH_SHORT).show();
                                }
                                else{
                                    showalertclust();
                                }
                            }
                            else{
                                showalertclust();
                            }
                        }
                    }
                });
                // When checked, tp_flag becomes "0" and the fields are editable. When unchecked,
                // tp_flag becomes "1", the work type is locked and the headquarters list is
                // narrowed. daysave sets tp_flag again in each of its branches, so the value set
                // here lasts only until a save.
                switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (isChecked) {
                            Log.d("check-status", "checked");
                            //Switch Switch button On //
                            if (Shared_Preference_Common.getCatneedFromSP(getActivity()).equals("0")) {
                                Log.d("status", "checked" + Shared_Preference_Common.getCatneedFromSP(getActivity()));
                                // Turning the switch on reloads the full headquarters list and the
                                // user's own clusters for non-"MR" users, undoing any narrowing
                                // done by the plan parser.
                                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    String hqdata = getvalues("headquaters_master");
                                    Log.d("hospital_master", getvalues("headquaters_master"));
                                    if (hqdata != null && !hqdata.isEmpty() && !hqdata.equals("null")) {
                                        parseJsonData_hq(hqdata);
                                    } else {
                                        hq_list1.add("");
                                    }
                                    Log.d("town_master_","town_master_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                                    String domasterpref = getvalues("town_master_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                                    Log.d("clustspin_list22",domasterpref);
                                    if (domasterpref != null && !domasterpref.isEmpty() && !domasterpref.equals("null")) {
                                        i=1;
                                        parseJsonData_cluster(domasterpref,"","");
                                    } else {
                                        cluster_list1.add("");
                                    }
                                }
                                et_clustrers.setEnabled(true);
                                et_worktype.setEnabled(true);
                                tp_flag = "0";
                            } else {
                                Log.d("status", "checked" + Shared_Preference_Common.getCatneedFromSP(getActivity()));
                                et_clustrers.setEnabled(false);
                                et_worktype.setEnabled(false);
                                tp_flag = "0";
                            }
                        } else {
                            Log.d("check-status", "unchecked");
                            //Switch Switch button Off //
                            if (Shared_Preference_Common.getCatneedFromSP(getActivity()).equals("0")) {
                                if (Catneed.equals("0")) {

                                    // Rebuilds hq_list1 from the full backup lists, keeping only
                                    // codes in subordinateid1, in that string's order. Example:
                                    // subordinateid1 "A1,B2" with hq_listidnew [B2,C3,A1] gives
                                    // hq_list1id [A1,B2].
                                    String[] separatedsub = subordinateid1.split(",");
                                    hq_list1.clear();
                                    hq_list1id.clear();
                                    for (String item : separatedsub) {
                                        // This local i shadows the field i that triggers the
                                        // cluster dialog, so the field is not changed here.
                                        for (int i = 0; i < hq_listidnew.size(); i++) {
                                            if (hq_listidnew.get(i).equals(item)) {
                                                hq_list1.add(hq_listnew.get(i));
                                                hq_list1id.add(hq_listidnew.get(i));
                                                Log.d("separatedhq", hq_listnew.get(i) + "  ," + hq_listidnew.get(i));

                                            }
                                        }
                                    }
                                }
                                Log.d("status", "unchecked" + Shared_Preference_Common.getCatneedFromSP(getActivity()));
                                et_clustrers.setEnabled(true);
                                et_worktype.setEnabled(false);
                                tp_flag = "1";
                            } else {
                                Log.d("status", "unchecked" + Shared_Preference_Common.getCatneedFromSP(getActivity()));
                                // Dcrdatas.clust is written by parseJsonDatamydaypaln. Unchecking
                                // puts that value back into the cluster field.
                                et_clustrers.setText(Dcrdatas.clust);
                                et_clustrers.setEnabled(true);
                                et_worktype.setEnabled(true);
                                tp_flag = "1";
                            }
                        }

                    }
                });
                et_worktype.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showalertworktype();
                    }
                });
                // "MR" users see the type card and not the deviation card. Other users see the
                // deviation card and get their own town_master parsed, which also fills
                // cluster_listnew and cluster_listidnew. parseJsonDatamydaypaln narrows clusters
                // from those two lists.
                if (Catneed.equals("0")) {
                    if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        Card_view_cat.setVisibility(View.VISIBLE);
                        card_deviate.setVisibility(View.GONE);
                        et_clustrers.setEnabled(true);
                    } else {
                        et_clustrers.setEnabled(true);
                        card_deviate.setVisibility(View.VISIBLE);
                        Card_view_cat.setVisibility(View.GONE);
                        String masterpref = getvalues("town_master_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                        if (masterpref != null && !masterpref.isEmpty() && !masterpref.equals("null")) {
                            Log.d("clustspin_list", getvalues("town_master_"+Shared_Preference_Common.getsfcodeFromSP(getActivity())+ "\n"+masterpref));

                            parseJsonData_cluster(masterpref,"","");
                        } else {
                            cluster_list1.add("");
                        }
                    }
                }
                // Opens the fixed type list. A pick clears the cluster field and refilters
                // clusters by the chosen category.
                et_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showalerttype();
                    }
                });
            }
            else{
                // For any other Catneed, clusters load without category filtering through
                // parseJsonData_cluster1, and today's plan is fetched only when a network is
                // active.
                Log.d("Maydayplan", "mmopl");
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                    card_view_hq.setVisibility(View.VISIBLE);
                    String hqdata = getvalues("headquaters_master");
                    Log.d("hospital_master", getvalues("headquaters_master"));
                    if (hqdata != null && !hqdata.isEmpty() && !hqdata.equals("null")) {
                        parseJsonData_hq(hqdata);
                    } else {
                        hq_list1.add("");
                    }
                    Log.d("town_master_","town_master_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                    String domasterpref = getvalues("town_master_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                    Log.d("clustspin_list22",domasterpref);
                    if (domasterpref != null && !domasterpref.isEmpty() && !domasterpref.equals("null")) {
                        parseJsonData_cluster1(domasterpref);
                    } else {
                        cluster_list1.add("");
                    }
                    et_hq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showalerthq();
                        }
                    });
                    // When offline, the plan cached under "mypln" by an earlier master sync is
                    // parsed instead, so the fields can still be prefilled.
                    if (isNetworkConnected()) {
                        Log.d("", "");

                        today_tpplan();
                    } else {
                        Toast.makeText(getActivity(), "Internet connection is not available. Turn on the Internet..!", Toast.LENGTH_SHORT).show();
                        String myplan = getvalues("mypln");
                        if (myplan != null && !myplan.isEmpty() && !myplan.equals("null")) {
                            Log.d("mydayplan", myplan);

                            parseJsonDatamydaypaln1(myplan);
                        }
                    }
                }
                else
                {
                    card_view_hq.setVisibility(View.GONE);
                    Dcrdatas.hdid_sfcode = CustomerMeList.get(0).getSFCode();
                    Log.d("town_master_","town_master_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                    String domasterpref = getvalues("town_master_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                    Log.d("clustspin_list11",domasterpref);
                    if (domasterpref != null && !domasterpref.isEmpty() && !domasterpref.equals("null")) {
                        parseJsonData_cluster1(domasterpref);
                    } else {
                        cluster_list1.add("");
                    }
                    // "MR" users have no offline fallback here, so the fields stay empty when no
                    // network is active.
                    if (isNetworkConnected()) {
                        Log.d("", "");

                        today_tpplan();
                    } else {
                        Toast.makeText(getActivity(), "Internet connection is not available. Turn on the Internet..!", Toast.LENGTH_SHORT).show();
                    }
                }
                et_clustrers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showalertclust();
                    }
                });
                // In this branch, unchecking puts back the cluster name stored in preferences and
                // locks both fields. Checking unlocks them.
                switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                        if (isChecked) {
                            //Switch Switch button On //
                            et_clustrers.setEnabled(true);
                            et_worktype.setEnabled(true);
                            tp_flag = "0";
                        } else {
                            //Switch Switch button Off //
                            et_clustrers.setText(Shared_Preference_Common.getclusternameFromSP(getActivity()));
                            et_clustrers.setEnabled(false);
                            et_worktype.setEnabled(false);
                            tp_flag = "1";
                        }

                    }
                });
                et_worktype.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showalertworktype();
                    }
                });
            }

        // The save listener is attached inside the try. An exception earlier in onCreateView
        // therefore leaves the button with no handler.
        save.setOnClickListener(this);
    }

            catch(Exception e){
            Log.d("Item Details"+ "input1", e.getMessage());
        }
            return v;
    }

    /**
     * Fetches the logged-in user's vwMyDayPlan rows with a table/list request to the sync URL and
     * passes the array text to parseJsonDatamydaypaln along with catneed. The non-cancelable
     * progress dialog is dismissed in onResponse, in onFailure or in the JSONException handler.
     */
    private void today_tpplan(String catneed) {
        try {
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
            Cursor cursor = new SQLite(getActivity()).FetchLoginDetails();
            String prevval  = null;
            if (cursor.moveToFirst()) {
                prevval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson2 = new Gson();
            Type type2 = new TypeToken<List<CustomerMe>>() {}.getType();
            // The login row is read again here instead of reusing CustomerMeList. Both come from
            // the same Log_Values column.
            List<CustomerMe> CustomerMeListData = gson2.fromJson(prevval, type2);
            Log.d("CustomerMeListDataSF11",CustomerMeListData.get(0).getSFCode()+" "+CustomerMeListData.get(0).getDivisionCode());
        APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
        Map<String, String> QryParam = new HashMap<>();
        QryParam.put("axn", "table/list");
        QryParam.put("divisionCode", CustomerMeListData.get(0).getDivisionCode());
        QryParam.put("sfCode", CustomerMeListData.get(0).getSFCode());
        // In this variant both sfCode and rSF are the logged-in SFCode. today_tpplan() takes
        // sfCode from the sfcode preference instead.
        QryParam.put("rSF", CustomerMeListData.get(0).getSFCode());
        QryParam.put("orderBy", "");
        JSONObject pm = new JSONObject();
        try {
                pm.put("tableName", "vwMyDayPlan");
                // The column list is a JSON-array text stored as a string value. The aliases
                // "sf_member_code as subordinateid" and "cluster as clusterid" produce the keys
                // both plan parsers read.
                pm.put("coloumns", "[\"SFCode\",\"TPDt\",\"sf_member_code as subordinateid\",\"cluster as clusterid\",\"worktype\",\"FWFlg\",\"WTNm\",\"HQNm\",\"clstrName\",\"remarks\",\"TpVwFlg\",\"TP_Doctor\",\"TP_cluster\",\"TP_worktype\"]");

            Log.d("doctor", pm.toString());
            // The query map carries axn, division and codes, and the JSON object goes as a string
            // body. The reply is read as a Gson JsonArray.
            Call<JsonArray> edcrcal = apii.getDataAsJArray(AppConfig.getSyncurl(), QryParam, pm.toString());
            Log.d("edit Request", QryParam + CustomerMeListData.get(0).getDivisionCode() + "MR0416MR0416mu1");
            Log.d("edit Request", pm.toString());
            edcrcal.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                    // Only 200 and 201 are parsed. Any other code is only logged, and the fields
                    // keep whatever onCreateView set.
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("todaycallList:Res", response.body().toString());
                        // toString on a Gson JsonArray gives compact JSON text, which org.json
                        // then parses again.
                        parseJsonDatamydaypaln(response.body().toString(), catneed);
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

        } catch (JSONException e) {
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            e.printStackTrace();
        }
    } catch (Exception e) {
        e.printStackTrace();
            Toast.makeText(getActivity(),"Something went wrong  "+e.getMessage(),Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Same request as today_tpplan(String), except sfCode comes from the sfcode preference. The
     * result goes to parseJsonDatamydaypaln1, which also writes the plan into the day-plan
     * preferences.
     */
    private void today_tpplan() {

        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        try {
            Cursor cursor = new SQLite(getActivity()).FetchLoginDetails();
            String prevval  = null;
            if (cursor.moveToFirst()) {
                prevval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson2 = new Gson();
            Type type2 = new TypeToken<List<CustomerMe>>() {}.getType();
            List<CustomerMe> CustomerMeListData = gson2.fromJson(prevval, type2);
            Log.d("CustomerMeListDataSF11",CustomerMeListData.get(0).getSFCode()+" "+CustomerMeListData.get(0).getDivisionCode());
            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "table/list");
            QryParam.put("divisionCode", CustomerMeListData.get(0).getDivisionCode());
            QryParam.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            QryParam.put("rSF", CustomerMeListData.get(0).getSFCode());
            QryParam.put("orderBy", "");
            JSONObject pm = new JSONObject();
            try {
                pm.put("tableName", "vwMyDayPlan");
                pm.put("coloumns", "[\"SFCode\",\"TPDt\",\"sf_member_code as subordinateid\",\"cluster as clusterid\",\"worktype\",\"FWFlg\",\"WTNm\",\"HQNm\",\"clstrName\",\"remarks\",\"TpVwFlg\",\"TP_Doctor\",\"TP_cluster\",\"TP_worktype\"]");

                Log.d("doctor", pm.toString());
                Call<JsonArray> edcrcal = apii.getDataAsJArray(AppConfig.getSyncurl(), QryParam, pm.toString());
                Log.d("edit Request", QryParam + CustomerMeListData.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", pm.toString());
                edcrcal.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            parseJsonDatamydaypaln1(response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");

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
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            e.printStackTrace();
        }
    }
    /**
     * Applies each plan row to the screen and to the day-plan preferences. With several rows, the
     * last row decides every field. Names are looked up in the work-type, cluster and headquarters
     * lists, so those lists must be filled before the response arrives.
     */
    private void parseJsonDatamydaypaln1(String jsonResponsedaypaln) {

        String worktype;

        try {
            Log.d("jsonResponsedaypaln", jsonResponsedaypaln);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // date1124 is the device time when parsing, not the plan's date. It is what gets
            // stored as the plan date below.
            String date1124 = df.format(calendar.getTime());

            try {
                JSONArray jsonarray = new JSONArray(jsonResponsedaypaln);
                for (int i = 0; i < jsonarray.length(); i++) {


                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    worktype = jsonobject.optString("worktype");
                    String GetWorktype = jsonobject.optString("FWFlg");
                    String subordinateid = jsonobject.optString("subordinateid");
                    // subordinateid1 is static. The switch listener in the Catneed "0" branch
                    // reads it to rebuild the headquarters list.
                    subordinateid1 = subordinateid;
                    String clusterid = jsonobject.optString("clusterid");
                    // JSONObject keys are case-sensitive, so this reads only a "ClstrName" key.
                    // When that key is missing, optString gives "", and the cluster field is then
                    // set from cluster_list1 by matching the id below.
                    String clustername_val = jsonobject.optString("ClstrName");
                    String reklarks = jsonobject.optString("remarks");
                    // optInt returns 0 when "devflg" is missing or not numeric.
                    DEV_TP = jsonobject.optInt("devflg");
                    int tpflag = jsonobject.optInt("TpVwFlg");

                    day_remark.setText(reklarks);

                    // Copies the row's TpVwFlg into both the instance TPFLAG and the static
                    // TPFLAG1. daysave reads TPFLAG1.
                    TPFLAG1=TPFLAG=tpflag;
                    Log.d("cluster", clustername_val + " " + clusterid);
                    // Argument order matches the call in getdetails: work type id, empty work-type
                    // name, cluster id, empty cluster name, subordinate id, current time, TPFLAG,
                    // an empty string, and true as the last flag.
                    Shared_Preference_Common.putMydayplanInfoToSP(getActivity(), worktype, "", clusterid, "", subordinateid, date1124, TPFLAG, "",true);

                    et_clustrers.setText(clustername_val);
                    // Maps the stored work-type id back to its display name by position, ignoring
                    // case. Example: worktype "12" with worktype_list1id ["10","12"] sets the
                    // field to worktype_list1.get(1).
                    for (int a = 0; a < worktype_list1id.size(); a++) {
                        Log.d("worktype_list1id",worktype_list1id.get(a));
                        if (worktype.equalsIgnoreCase(worktype_list1id.get(a)))
                        {
                            et_worktype.setText(worktype_list1.get(a));
                        }
                    }
                    // The cluster id must match exactly. On a match, the name from cluster_list1
                    // replaces the clustername_val set just above.
                    for (int i1 = 0; i1 < cluster_list1id.size(); i1++) {
                        if (clusterid.equals(cluster_list1id.get(i1))) {
                            et_clustrers.setText(cluster_list1.get(i1));
                        }
                    }

                    // A stored tp flag of 1 or more locks both fields and shows the deviation
                    // card.
                    if (Shared_Preference_Common.gettpflagFromSP(getActivity()) >= 1) {

                        et_worktype.setEnabled(false);
                        et_clustrers.setEnabled(false);
                        card_deviate.setVisibility(View.VISIBLE);

                    } else if (Shared_Preference_Common.gettpflagFromSP(getActivity()) == 1) {
                        et_worktype.setEnabled(true);
                        et_clustrers.setEnabled(true);
                        card_deviate.setVisibility(View.GONE);
                    }
                    // For non-"MR" users, the headquarters field shows the name whose id equals
                    // subordinateid. A comma-separated subordinateid matches no single id and
                    // leaves the field as it was.
                    if (!(CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))) {
                        for (int i1 = 0; i1 < hq_list1.size(); i1++) {
                            if (subordinateid.equals(hq_list1id.get(i1))) {
                                et_hq.setText(hq_list1.get(i1));
                            }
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

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mydaysave) {
            if (switchButton.isChecked()) {
                if (et_worktype.getText().toString().contains("Field Work")) {
                    if (et_worktype.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "Enter the worktype", Toast.LENGTH_SHORT).show();

                    } else if (et_clustrers.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "Enter the Cluster", Toast.LENGTH_SHORT).show();

                    } else if (day_remark.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "Enter the remarks", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            // Maps the shown headquarters name back to its id, and the size check
                            // guards against id lists shorter than the name list. With duplicate
                            // names the last match wins. With no match, the sfcode field keeps its
                            // earlier value, which starts as "".
                            for (int i = 0; i < hq_list1.size(); i++) {
                                if (i < hq_list1id.size() && et_hq.getText().toString().equals(hq_list1.get(i))) {
                                    sfcode = hq_list1id.get(i);

                                }
                            }
                        }
                        else
                        {
                            // "MR" users always save under their own SFCode, whatever the
                            // headquarters field shows.
                            sfcode=CustomerMeList.get(0).getSFCode();
                        }
                        daysave(sfcode);
                    }
                } else {
                    if (et_worktype.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "Enter the worktype", Toast.LENGTH_SHORT).show();

                    } else if (day_remark.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "Enter the remarks", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            for (int i = 0; i < hq_list1.size(); i++) {
                                if (i < hq_list1id.size() && et_hq.getText().toString().equals(hq_list1.get(i))) {
                                    sfcode = hq_list1id.get(i);

                                }
                            }
                        }
                        else
                        {
                            sfcode=CustomerMeList.get(0).getSFCode();
                        }
                        daysave(sfcode);
                    }
                }
            } else {
                if (et_worktype.getText().toString().contains("Field Work")) {
                    if (et_worktype.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "Enter the worktype", Toast.LENGTH_SHORT).show();

                    } else if (et_clustrers.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "Enter the Cluster", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            for (int i = 0; i < hq_list1.size(); i++) {
                                if (i < hq_list1id.size() && et_hq.getText().toString().equals(hq_list1.get(i))) {
                                    sfcode = hq_list1id.get(i);

                                }
                            }
                        }
                        else
                        {
                            sfcode=CustomerMeList.get(0).getSFCode();
                        }
                        daysave(sfcode);
                    }
                } else {
                    if (et_worktype.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "Enter the worktype", Toast.LENGTH_SHORT).show();

                    } else {
                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            for (int i = 0; i < hq_list1.size(); i++) {
                                if (i < hq_list1id.size() && et_hq.getText().toString().equals(hq_list1.get(i))) {
                                    sfcode = hq_list1id.get(i);

                                }
                            }
                        }
                        else
                        {
                            sfcode=CustomerMeList.get(0).getSFCode();
                        }
                        daysave(sfcode);
                    }
                }
            }
        }
    }
    /**
     * Returns true when any active network exists. It does not test whether that network actually
     * reaches the server.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
    /**
     * Reads the Master_Sync_Values text of the first row cached under Key. It returns "" when no
     * row exists, and a SQL NULL value would come back as null from getString, which is why
     * callers check for both.
     */
    public String getvalues(String Key) {
        Cursor todocursor = sqlite.getAllMasterSyncData(Key);
        String listdata = "";
        if (todocursor.moveToFirst()){
            listdata = todocursor.getString(todocursor.getColumnIndex("Master_Sync_Values"));
            Log.d(Key,listdata);
        }
        todocursor.close();
        Log.d("111111111", listdata);
        return listdata;
    }
    /**
     * Static copy of the last parsed TpVwFlg. daysave reads it to choose tp_flag for non-"MR"
     * users under Catneed "0".
     */
    public static int TPFLAG1;
   public static  String subordinateid1="";
   /**
    * Set in parseJsonDatamydaypaln to a comma-separated subordinate list, when the TP headquarters
    * preference was not yet set.
    */
   public static  String HeadquaterfromTp = "";

    /**
     * Builds one tbMyDayPlan record from the current fields and posts it with axn dcr/save to the
     * base URL. Work type and cluster are turned back into ids by matching names in the parallel
     * lists. On a response with success true, the plan is written to preferences and MainActivity
     * is started.
     */
    public void daysave(String sfcode) {
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        try {

            remark = day_remark.getText().toString();
            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // How tp_flag is chosen: for Catneed "0" and non-"MR", checked gives "0", and
            // unchecked gives "0" when TPFLAG1 is 0 and "1" otherwise. For Catneed "0" and "MR" it
            // is "0". For any other Catneed, every branch gives "0".
            if (Catneed.equals("0")) {
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (switchButton.isChecked()) {
                        tp_flag = "0";

                    } else {
                        if (TPFLAG1 == 0) {
                            tp_flag = "0";
                        } else {
                            tp_flag = "1";
                        }
                    }
                }
                else
                {
                    tp_flag = "0";
                }
            } else {
                if (switchButton.isChecked()) {
                    tp_flag = "0";
                } else {
                    Log.d("DEV_TP",String.valueOf(TPFLAG1)+"  "+String.valueOf(DEV_TP));
                    if (TPFLAG1 == 0 && DEV_TP==0) {
                        tp_flag = "0";
                    } else if (TPFLAG1 == 0 && DEV_TP==1) {
                        tp_flag = "0";
                    } else {
                        tp_flag = "0";
                    }
                }
            }

            // Reloads CustomerMeList from the login row, so the name and codes sent below match
            // what is stored now.
            Cursor cursor2 = new SQLite(getActivity()).FetchLoginDetails();
            if (cursor2.moveToFirst()) {
                curval = cursor2.getString(cursor2.getColumnIndex("Log_Values"));
            }
            cursor2.close();
            Gson gson2 = new Gson();
            Type type2 = new TypeToken<List<CustomerMe>>() {}.getType();
            String date = df.format(calendar.getTime());
            CustomerMeList = gson2.fromJson(curval, type2);
            worktype = et_worktype.getText().toString();
            clustername = et_clustrers.getText().toString();


            // Finds the typed work type's id and FWFlg by name, ignoring case. An id containing
            // "." is cut at the first dot, so "5.0" becomes "5". With no match, id_plan and
            // flag_plan keep values from an earlier pick or save, or stay null.
            for (int i11 = 0; i11 < worktype_list1.size(); i11++) {
                Log.d("worktype", worktype + " " + worktype_list1.get(i11));
                if (worktype.equalsIgnoreCase(worktype_list1.get(i11))) {
                    if(worktype_list1id.get(i11).contains(".")) {
                       id_plan = worktype_list1id.get(i11).substring(0, worktype_list1id.get(i11).indexOf("."));
                       Log.d("worktype_list1id1234",id_plan);

                    }
                    else{
                        id_plan=worktype_list1id.get(i11);
                    }
                    flag_plan= worktype_list1flag.get(i11);

                    Log.d("id work",id_plan+"  "+flag_plan);


                }
            }

            // Same lookup for the cluster, but the name must match exactly, including case. "7.0"
            // becomes "7", and with no match cluster_id keeps its earlier value.
            for (int i1 = 0; i1 < cluster_list1.size(); i1++) {
                if (clustername.equals(cluster_list1.get(i1))) {
                    if(cluster_list1id.get(i1).contains(".")) {
                        cluster_id = cluster_list1id.get(i1).substring(0, cluster_list1id.get(i1).indexOf("."));
                        Log.d("cluster_id1234",cluster_id);

                    }
                    else{
                        cluster_id=cluster_list1id.get(i1);
                    }
                }
            }

            Log.d("My plan sub", id_plan+ " ,"+ worktype + " ,"+cluster_id + "," + clustername + " ," + tp_flag+" ,"+flag_plan +" "+sfcode);


            // The body is an array holding one object whose single key, tbMyDayPlan, wraps the
            // plan fields, for example [{"tbMyDayPlan":{"wtype":"5","cluster":"7",...}}].
            // org.json's put removes a key whose value is null, so a null id_plan or cluster_id is
            // left out of the body rather than sent.
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj = new JSONObject();
            try {
                JSONObject jsonObj_ImageData = new JSONObject();
                jsonObj_ImageData.put("wtype", id_plan);
                jsonObj_ImageData.put("wtype_name", worktype);
                jsonObj_ImageData.put("sf_member_code", sfcode);
                jsonObj_ImageData.put("cluster", cluster_id);
                jsonObj_ImageData.put("remarks", remark);
                jsonObj_ImageData.put("FWFlg", flag_plan);
                jsonObj_ImageData.put("TpVwFlg", tp_flag);
                jsonObj_ImageData.put("ClstrName", clustername);
                // Set from the device clock at save time in yyyy-MM-dd HH:mm:ss form. The
                // preference date comparison below uses this same value.
                jsonObj_ImageData.put("dcr_activity_date",date);
                jsonObj.put("tbMyDayPlan", jsonObj_ImageData);
                jsonArray.put(jsonObj);

                Log.d("array", jsonArray.toString());
                Map<String, String> QryParam = new HashMap<>();
                QryParam.put("axn", "dcr/save");
                QryParam.put("sf_name", CustomerMeList.get(0).getSFName());
                QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                Log.d("dateplan11",Shared_Preference_Common.getdateFromSP(getActivity()) + "  " + date + " " + Shared_Preference_Common.getworktypestatusFromSP(getActivity()));
                Log.d("QStrmap mydayplan", QryParam.toString());
                Log.d("jsonarr mydayplan", jsonArray.toString());

                Call<JsonObject> call;
                // Saves go to the base URL from AppConfig.getInstance, while the fetches in this
                // class use the sync URL.
                call = apiService.getDataAsJObj(AppConfig.getInstance(getActivity()).getBaseurl(), QryParam, jsonArray.toString());
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        if (response.code() == 200 || response.code() == 201) {
                            JSONObject res = null;
                            try {
                                res = new JSONObject(response.body().toString());
                                // getBoolean throws JSONException when "success" is missing. The
                                // catch below only prints it, so after the dialog is dismissed
                                // nothing is shown.
                                if (res.getBoolean("success")) {
                                    Log.d("doccall:Res", response.body().toString());
                                    Log.e("mydayplan:Res", response.toString());
                                    // A local that shadows the field TPFLAG, taken from the save
                                    // reply. optInt gives 0 when the reply has no TpVwFlg.
                                    int TPFLAG = res.optInt("TpVwFlg");
                                    // Recomputes the headquarters id the same way onClick does,
                                    // this time into sfcode_sp, and publishes it through
                                    // Dcrdatas.hdid_sfcode.
                                    if (!(CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))) {
                                        for (int i1 = 0; i1 < hq_list1.size(); i1++) {
                                            if (i1 < hq_list1id.size() && et_hq.getText().toString().equals(hq_list1.get(i1))) {
                                                sfcode_sp = hq_list1id.get(i1);

                                            }
                                        }
                                    }
                                    else
                                    {
                                        sfcode_sp=CustomerMeList.get(0).getSFCode();
                                    }
                                    Dcrdatas.hdid_sfcode=sfcode_sp;
                                    // When the stored work-type status is true, the stored date
                                    // and the save date are compared by day. Parsing with
                                    // "yyyy-MM-dd" works on full timestamps because
                                    // SimpleDateFormat.parse ignores trailing text. When the
                                    // status is false, the plan is written without clearing first.
                                    if (Shared_Preference_Common.getworktypestatusFromSP(getActivity())) {
                                        String date1 = Shared_Preference_Common.getdateFromSP(getActivity());
                                        Log.d("dateplan", date1 + "  " + date + " " + Shared_Preference_Common.getworktypestatusFromSP(getActivity()));
                                        try {
                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                            Date date1_sp = sdf.parse(date1);
                                            Date date2_sp = sdf.parse(date);
                                            // Whichever branch runs, the lines after this if/else
                                            // clear the preferences and write the plan with status
                                            // false. The else branch just writes it once more
                                            // before that.
                                            if (date1_sp.compareTo(date2_sp) == 0){
                                                Log.d("DATE exist", Shared_Preference_Common.getdateFromSP(getActivity()));
                                            }
                                            else{
                                                Shared_Preference_Common.clearParentSharedPreference(getActivity());

                                                Shared_Preference_Common.putMydayplanInfoToSP(getActivity(), id_plan, "", cluster_id, clustername, sfcode_sp, date, TPFLAG, "",false);
                                                Log.d("DATE new", Shared_Preference_Common.getdateFromSP(getActivity()));
                                                Log.d("putMydayplanInfoToSP1", id_plan + " ," +  cluster_id+","+ clustername+","+sfcode_sp+","+date+","+TPFLAG);

                                            }
                                            Log.d("getsfcodeFromSP00",Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                                            Shared_Preference_Common.clearParentSharedPreference(getActivity());

                                            Shared_Preference_Common.putMydayplanInfoToSP(getActivity(), id_plan, "", cluster_id, clustername, sfcode_sp, date, TPFLAG, "", false);
                                            Log.d("DATE new", Shared_Preference_Common.getdateFromSP(getActivity()));
                                            Log.d("putMydayplanInfoToSPnew", id_plan + " ," +  cluster_id+","+ clustername+","+sfcode_sp+","+date+","+TPFLAG);

                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    else{
                                          Log.d("dateplan222",Shared_Preference_Common.getdateFromSP(getActivity())+ "  " + date+" "+Shared_Preference_Common.getworktypestatusFromSP(getActivity()));
                                        // The false-status path writes the plan with true as the
                                        // last argument, without clearing the other preferences.
                                        Shared_Preference_Common.putMydayplanInfoToSP(getActivity(), id_plan, "", cluster_id, clustername, sfcode_sp, date, TPFLAG, "", true);
                                        Log.d("putMydayplanInfoToSP", id_plan + " ," + cluster_id+","+clustername+","+sfcode_sp+","+date+","+TPFLAG);
                                    }
                                    Toast.makeText(getActivity(), "Myday Plan Submited successfully", Toast.LENGTH_SHORT).show();
                                    // Starts a new MainActivity with no intent flags. This
                                    // fragment's activity is not finished.
                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getActivity(), "Values not found", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Values not found", Toast.LENGTH_SHORT).show();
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
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            e.printStackTrace();
        }

    }

    /**
     * This field is shadowed by getdetails' parameter of the same name, so the callbacks there
     * read the parameter.
     */
    String tablename = "";
    /**
     * The master tables that getmasdatas requests. sync_count counts finished responses against
     * the size of this list.
     */
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    APIInterface apiService;
    int sync_count = 0;


    /**
     * Refills the list with 18 fixed master tables and starts one getdetails request per table,
     * all at once, each with its own progress dialog. Entries whose getSfCode() is "1" are fetched
     * for sf_data and cached as "<key>_<sf_data>". The others use the logged-in user's code and
     * the plain key.
     */
    public void getmasdatas(String sf_data) {
        try {
            list.clear();
            list.add(new MasterSyncNewModel("Doctor Master", "doctor_master", "table/list", "0", "vwDoctor_Master_APP", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "", "1", ""));

            list.add(new MasterSyncNewModel("Chemist Master", "chemist_master", "table/list", "0", "vwChemists_Master_APP", "", "", " '[\"isnull(Chemist_Status,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Stockist Master", "stockist_master", "table/list", "0", "vwstockiest_Master_APP", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Unlisted Doctor", "unlisted_doctor_master", "table/list", "0", "vwunlisted_doctor_master_APP", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Worktype", "mas_worktype", "table/list", "0", "mas_worktype", "", "", "'[\"isnull(Active_flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Product Master", "product_master", "table/list", "0", "product_master", "", "", "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Gift", "gift_master", "table/list", "0", "gift_master", "", "", "'[\"isnull(Gift_DeActivate_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Salesforce Master", "salesforce_master", "get/jointwork", "0", "salesforce_master", "", "", "", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Headquaters master", "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Cluster", "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("FeedBack", "report_template_master", "table/list", "0", "vwFeedTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Remarks", "nonreport_template_master", "table/list", "0", "vwRmksTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("My Day Plan", "mypln", "table/list", "0", "vwMyDayPlan", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Leave Types", "LeaveTypes", "table/list", "0", "vwLeaveType", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Tour Plan", "TourPlan", "table/list", "0", "vwTourPlan", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Missed Dates", "missed_dates", "table/list", "0", "vwDCR_MissedDates", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Quiz", "quiz", "table/list", "0", "quiz", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Campaign", "campaign", "table/list", "0", "Campaign", "", "", "", "", "", "", ""));

            for (int i = 0; i < list.size(); i++) {
                Log.d("getMastersyncKey", list.get(i).getMastersync_key());
                // The table key is passed as tablename, and getdetails builds the storage key from
                // it.
                getdetails(list.get(i), sf_data, list.get(i).getMastersync_key(), list.get(i).getSfCode());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a titled alert whose OK button only shows a toast.
     */
    public void alert(String content) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        alertDialog.setMessage(content);
        alertDialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getActivity(), "You clicked on OK", Toast.LENGTH_SHORT).show();
            }
        });
        alertDialog.show();
    }

    /**
     * Logged-in user list parsed from Log_Values. Index 0 is the current user, and whether its
     * desig code equals "MR" (ignoring case) splits most logic here. daysave and getdetails
     * reassign it.
     */
    List<CustomerMe> CustomerMeList;

    ArrayList<Mydayplanclass> worktype_list = new ArrayList<>();
    ArrayList<Mydayplanclass> cluster_list = new ArrayList<>();
    ArrayList<Mydayplanclass> hq_list = new ArrayList<>();
    String str_sfcode = "";
    /**
     * Replaces the work-type name, id and flag lists, keeping them index-aligned, from the cached
     * JSON array. worktype_list1WtypCat is appended only when Catneed is "0" and is not among the
     * lists cleared here. showalertworktype and parseJsonDatamydaypaln read it by the same index.
     */
    private void parseJsonData(String jsonResponse1) {
        try {

            String activityid;
            String activityname;

            try {
                JSONArray jsonarray = new JSONArray(jsonResponse1);
                worktype_list.clear();
                worktype_list1.clear();
                worktype_list1id.clear();
                worktype_list1flag.clear();

                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    // optString gives "" for a missing key, so a row without an id or name still
                    // adds an entry, keeping the parallel lists aligned.
                    activityid = jsonobject.optString("id");
                    activityname = jsonobject.optString("name");
                    String FWFlg = jsonobject.optString("FWFlg");

                    Mydayplanclass users = new Mydayplanclass(activityid, activityname, FWFlg);

                    Log.d("PLAN_ID", activityid + " " + activityname+" "+FWFlg);
                    worktype_list.add(users);
                    worktype_list1.add(activityname);
                    worktype_list1id.add(activityid);
                    worktype_list1flag.add(FWFlg);
                    if(Shared_Preference_Common.getCatneedFromSP(getActivity()).equals("0")){
                         String WtypCat = jsonobject.optString("WtypCat");
                        worktype_list1WtypCat.add(WtypCat);

                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parallel string lists behind the dialogs. Entry k of a name list belongs with entry k of its
     * id list, and for work types also with entry k of the flag list. Code that adds to one of
     * them must add to the others.
     */
    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> cluster_list1 = new ArrayList<>();
    /**
     * Filled by parseJsonData_cluster with each town's Tcatv and Town_category, for "MR" users
     * under Catneed "0". They are appended on every parse and never cleared.
     */
    ArrayList<String> cluster_list1cat = new ArrayList<>();
    ArrayList<String> cluster_list1town = new ArrayList<>();

    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> cluster_list1id = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<String> worktype_list1WtypCat = new ArrayList<>();

    ArrayList<String> cluster_list1flag = new ArrayList<>();
    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();

    /**
     * Trigger for parseJsonData_cluster: if it is 3 when a parse finishes, the cluster dialog
     * opens. Callers set it to 1, 2 or 3 first, and loops use local variables named i that shadow
     * it.
     */
    int i=0;
    /**
     * Replaces both the visible headquarters lists and the full backups hq_listnew and
     * hq_listidnew from the cached JSON. The backups stay complete, so later code can narrow
     * hq_list1 to a subset and rebuild it from them.
     */
    private void parseJsonData_hq(String jsonResponse1) {
        try {
            String hqid;
            String hqname;
            try {
                JSONArray jsonarray = new JSONArray(jsonResponse1);
                hq_list1.clear();
                hq_list1id.clear();
                hq_listnew.clear();
                hq_listidnew.clear();

                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    hqid = jsonobject.optString("id");
                    hqname = jsonobject.optString("name");

                    hq_list1.add(hqname);
                    hq_list1id.add(hqid);

                    hq_listnew.add(hqname);
                    hq_listidnew.add(hqid);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Unfiltered copy of every cluster row from the last parseJsonData_cluster call,
     * index-aligned. parseJsonDatamydaypaln narrows cluster_list1 to the plan's ids from these
     * lists.
     */
    ArrayList<String> cluster_listnew = new ArrayList<>();
    ArrayList<String> cluster_listidnew = new ArrayList<>();

    ArrayList<String> hq_listnew = new ArrayList<>();
    ArrayList<String> hq_listidnew = new ArrayList<>();

    /**
     * Rebuilds cluster_list1, cluster_list1id and the unfiltered backups from town-master JSON.
     * The category and townCategory parameters are only logged; filtering reads the static
     * strcategory and strtowncategory instead.
     */
    private void parseJsonData_cluster(String jsonResponse2, String category, String townCategory) {
        Log.d("parseJsonData_cluster",category+"  "+townCategory);
        String clusterid;
        String clustername;
        try {

            try {
                JSONArray jsonarray1 = new JSONArray(jsonResponse2);
                cluster_list1.clear();
                cluster_list1id.clear();
                cluster_listnew.clear();
                cluster_listidnew.clear();

                for (int i = 0; i < jsonarray1.length(); i++) {
                    JSONObject jsonobject = jsonarray1.getJSONObject(i);
                    clusterid = jsonobject.optString("id");
                    clustername = jsonobject.optString("name");
                    Log.d("Catneed",Catneed);

                    // A row is kept only when its Tcatv equals strcategory and its Town_category,
                    // with "EX" counted as "HQ", equals strtowncategory as "OS" or "HQ". Example:
                    // strcategory "V,", strtowncategory "HQ", row Tcatv "V," with Town_category
                    // "EX" is kept. Before a type is picked, strcategory is "", so only rows with
                    // an empty Tcatv pass.
                    if (Catneed.equals("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        String Tcatv = jsonobject.optString("Tcatv");
                        String Town_category = jsonobject.optString("Town_category");
                        if(Town_category.equals("EX"))
                            Town_category="HQ";
                        cluster_list1cat.add(Tcatv);
                        cluster_list1town.add(Town_category);
                        Log.e("Tcatvcluster", Tcatv+"- "+strcategory+" ,   "+Town_category+" - "+strtowncategory);
                        if(Tcatv.equals(strcategory) && strtowncategory.equals("OS") && Town_category.equals("OS")) {
                            cluster_list1.add(clustername);
                            cluster_list1id.add(clusterid);
                        } else if (Tcatv.equals(strcategory) && strtowncategory.equals("HQ") && Town_category.equals("HQ")) {
                            cluster_list1.add(clustername);
                            cluster_list1id.add(clusterid);
                        }
                    }
                    else
                    {
                        cluster_list1.add(clustername);
                        cluster_list1id.add(clusterid);

                    }


                    // The backups get every row, filtered or not, so later narrowing can find
                    // clusters that the category filter hid.
                    cluster_listnew.add(clustername);
                    cluster_listidnew.add(clusterid);

                }
                // This runs after the loop even when every row was filtered out, so the dialog can
                // open on an empty list.
                if(i==3){
                    showalertclust();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(),"Something went wrong  "+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Unfiltered variant used when Catneed is not "0". It rebuilds only cluster_list1 and
     * cluster_list1id and leaves the backup lists untouched.
     */
    private void parseJsonData_cluster1(String jsonResponse2) {
        String clusterid1;
        String clustername1;
        try {

            try {
                JSONArray jsonarray1 = new JSONArray(jsonResponse2);
                cluster_list1.clear();
                cluster_list1id.clear();
                for (int i = 0; i < jsonarray1.length(); i++) {
                    JSONObject jsonobject1 = jsonarray1.getJSONObject(i);

                    clusterid1 = jsonobject1.optString("id");
                    clustername1 = jsonobject1.optString("name");

                    cluster_list1.add(clustername1);
                    cluster_list1id.add(clusterid1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(),"Something went wrong  "+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The SF code that the latest getdetails request was made for.
     */
    String strcode = "";
    ArrayList<String> type_list1 = new ArrayList<>();
    ArrayList<String> type_list1id = new ArrayList<>();
    /**
     * Applies each row of today's plan on the Catneed "0" path. It shows the work type, narrows
     * clusters to the plan's comma-separated ids, sets edit locks from TpVwFlg, and for non-"MR"
     * users narrows or fills headquarters. Unlike parseJsonDatamydaypaln1, it does not write the
     * plan to preferences, but it may start a master resync through getmasdatas.
     */
    private void parseJsonDatamydaypaln(String jsonResponsedaypaln, String catneed) {

        String worktype;
        String cluster;
        String subordinateid;
        String tp_dt;

        try {
            Log.d("jsonResponsedaypaln", jsonResponsedaypaln);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = df.format(calendar.getTime());

        try {
            // Only the day part is compared
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            JSONArray jsonarray = new JSONArray(jsonResponsedaypaln);
            for (int i = 0; i < jsonarray.length(); i++) {


                JSONObject jsonobject = jsonarray.getJSONObject(i);
                worktype = jsonobject.optString("worktype");
                subordinateid = jsonobject.optString("subordinateid");
                subordinateid1=subordinateid;
                cluster = jsonobject.optString("clusterid");
                    tp_dt = jsonobject.optString("TPDt");
                    String GetWorktype = jsonobject.optString("FWFlg");
                    // TPDt must be an object holding a "date" string, and that replaces the
                    // optString value read above. If it is not, getJSONObject throws and the catch
                    // below ends processing of every remaining row.
                    tp_dt=jsonobject.getJSONObject("TPDt").getString("date");
                  String  clustername_val = jsonobject.optString("clstrName");
                String reklarks = jsonobject.optString("remarks");

                 TPFLAG1=TPFLAG= jsonobject.optInt("TpVwFlg");
                    day_remark.setText(reklarks);
                    // For non-"MR" users, a plan whose day differs from today resets the TP
                    // headquarters preference to this subordinate id, with false.
                    if(!(CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))){
                        Date date1 = sdf.parse(tp_dt);
                        Date date2 = sdf.parse(date);
                    if (date1.compareTo(date2) == 0){
                    }else{
                        Shared_Preference_Common.putTPhqToSP(activity, subordinateid, false);
                    }
                }
                    for (int a = 0; a < worktype_list1id.size(); a++) {
                        Log.d("worktype_list1id",worktype_list1id.get(a));
                        if (worktype.equalsIgnoreCase(worktype_list1id.get(a)))
                        {
                            et_worktype.setText(worktype_list1.get(a));
                            if(Catneed.equals("0")){
                                // The matched work type's WtypCat becomes the town-category filter
                                // for later cluster parses. This index must exist in
                                // worktype_list1WtypCat.
                                strtowncategory = worktype_list1WtypCat.get(a);
                            }
                        }
                    }
                    Log.d("getCatneedFromSP",catneed+"    ");
                    if (catneed.equals("0")) {
                        // A non-empty id list narrows cluster_list1 to those ids, in plan order,
                        // using the unfiltered backups. Example: cluster "3,7" with
                        // cluster_listidnew [7,3,9] gives ids [3,7]. An id with no backup entry is
                        // dropped without notice.
                        String[] separatedcluster = cluster.split(",");
                        if(!cluster.equals("")) {
                            cluster_list1.clear();
                            cluster_list1id.clear();
                            for (String item1 : separatedcluster) {
                                for (int i1 = 0; i1 < cluster_listidnew.size(); i1++) {
                                    if (item1.equals(cluster_listidnew.get(i1))) {
                                        cluster_list1id.add(item1);
                                        cluster_list1.add(cluster_listnew.get(i1));

                                        Log.d("cluster_list1id", cluster_list1id.get(i) + "  " + item1);

                                        Log.d("cluster_list1111", cluster_list1.get(i) + "   " + cluster_listnew.get(i1));
                                    }
                                }
                            }
                            et_clustrers.setText(clustername_val);
                        }
                        else{
                            cluster_list1.clear();
                            for (int i1 = 0; i1 < cluster_list1id.size(); i1++) {
                                if (cluster.equals(cluster_list1id.get(i1))) {
                                    et_clustrers.setText(cluster_list1.get(i1));
                                    Dcrdatas.clust = cluster_list1.get(i1);
                                }
                            }
                            et_clustrers.setText(clustername_val);
                        }
                    }
                    else{
                        cluster_list1.clear();
                        for (int i1 = 0; i1 < cluster_list1id.size(); i1++) {
                            cluster.equals(cluster_list1id.get(i1));
                        }
                        et_clustrers.setText(clustername_val);
                    }


                    // Edit locks by case: for Catneed "0" and non-"MR", TpVwFlg of 1 or more locks
                    // only the work type and shows the deviation card. For "MR", both fields stay
                    // editable and the card is hidden. For any other Catneed, TpVwFlg of 1 or more
                    // locks both fields.
                    if (catneed.equals("0") && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        et_clustrers.setText(clustername_val);
                        if (TPFLAG >= 1) {
                            et_worktype.setEnabled(false);
                            et_clustrers.setEnabled(true);
                            card_deviate.setVisibility(View.VISIBLE);
                        } else  {
                            et_worktype.setEnabled(true);
                            et_clustrers.setEnabled(true);
                            card_deviate.setVisibility(View.GONE);
                        }

                    }
                    else if ( catneed.equals("0") &&  CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        et_clustrers.setText(clustername_val);
                        card_deviate.setVisibility(View.GONE);
                        et_worktype.setEnabled(true);
                        et_clustrers.setEnabled(true);

                    }
                    else{
                        et_clustrers.setText(clustername_val);
                        if (TPFLAG >= 1) {
                            et_worktype.setEnabled(false);
                            et_clustrers.setEnabled(false);
                            card_deviate.setVisibility(View.VISIBLE);
                        } else  {
                            et_worktype.setEnabled(true);
                            et_clustrers.setEnabled(true);
                            card_deviate.setVisibility(View.GONE);
                        }
                    }
                    if (!(CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))) {
                        if(catneed.equals("0"))
                        {
                            // With TpVwFlg 0, the plan's single subordinate is shown as the
                            // headquarters. If at most one cluster remains, the master tables are
                            // resynced for it. After that, the headquarters list is reloaded in
                            // full from the cache.
                            if (TPFLAG == 0) {
                                for (int i1 = 0; i1 < hq_list1.size(); i1++) {
                                    if (subordinateid.equals(hq_list1id.get(i1))) {
                                        et_hq.setText(hq_list1.get(i1));
                                        if(!(cluster_list1.size()>1)) {
                                            Log.d("subordinateid", subordinateid);
                                            getmasdatas(subordinateid);
                                        }

                                    }
                                }
                                et_clustrers.setText(clustername_val);
                                String hqdata = getvalues("headquaters_master");
                                Log.d("hospital_master", getvalues("headquaters_master"));
                                if (hqdata != null && !hqdata.isEmpty() && !hqdata.equals("null")) {
                                    parseJsonData_hq(hqdata);
                                } else {
                                    hq_list1.add("");
                                }

                            }else {
                                // With a nonzero flag, a comma-separated subordinate list is
                                // stored once as the TP headquarters preference, guarded by
                                // getTPhqFromSP. hq_list1 is then narrowed to the ids in the subid
                                // preference, or else to the plan's single subordinate, which is
                                // also shown.
                                if(!Shared_Preference_Common.getTPhqFromSP(activity)){
                                    if (subordinateid.contains(",")) {
                                        HeadquaterfromTp = subordinateid;
                                        Shared_Preference_Common.putTPhqToSP(activity, subordinateid, true);
                                    }
                                }
                                Log.d("HeadquaterfromTp",subordinateid);

                                 if(Shared_Preference_Common.getsubidFromSP(activity).contains(",")){
                                     String[] separated = Shared_Preference_Common.getsubidFromSP(activity).split(",");
                                     hq_list1.clear();
                                     hq_list1id.clear();
                                     for (String item : separated) {
                                         for (int i1 = 0; i1 < hq_listidnew.size(); i1++) {
                                             if (hq_listidnew.get(i1).equals(item)) {
                                                 hq_list1.add(hq_listnew.get(i1));
                                                 hq_list1id.add(hq_listidnew.get(i1));
                                                 Log.d("cluster_list1.size()",String.valueOf(cluster_list1.size()));

                                                 Log.d("separatedhq", hq_listnew.get(i1) + "  ," + hq_listidnew.get(i1));
                                             }
                                         }
                                     }
                                 }

                                else{
                                    hq_list1.clear();
                                    hq_list1id.clear();
                                    for (int i1 = 0; i1 < hq_listidnew.size(); i1++) {
                                        if (hq_listidnew.get(i1).equals(subordinateid)) {
                                            hq_list1.add(hq_listnew.get(i1));
                                            hq_list1id.add(hq_listidnew.get(i1));
                                            et_hq.setText(hq_listnew.get(i1));
                                            Log.d("cluster_list1.size()",String.valueOf(cluster_list1.size()));

                                            Log.d("separatedhq", hq_listnew.get(i1) + "  ," + hq_listidnew.get(i1));
                                        }
                                    }
                                }

                            }
                        }
                        else{

                            et_clustrers.setText(clustername_val);
                            hq_list1.clear();
                            hq_list1id.clear();
                            for (int i1 = 0; i1 < hq_list1.size(); i1++) {
                                if (subordinateid.equals(hq_list1id.get(i1))) {
                                    et_hq.setText(hq_list1.get(i1));
                                    getmasdatas(subordinateid);
                                }
                            }
                        }
                    }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches one master table and replaces its SQLite cache entry. If masterSync_sftype is "1",
     * the request is made for hq_datasf. Otherwise the logged-in user's code is used. For
     * TourPlan, the current, next and previous parts are also cached under their own keys.
     */
    public void getdetails(MasterSyncNewModel master_data, String hq_datasf, String tablename, String masterSync_sftype) {
        Log.d("hq_datasf",hq_datasf);
        try {

            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            JSONObject paramObject = new JSONObject();
            Cursor cursor2 = sqlite.FetchLoginDetails();
            if (cursor2.moveToFirst()) {
                curval = cursor2.getString(cursor2.getColumnIndex("Log_Values"));


            }
            cursor2.close();
            Gson gson2 = new Gson();
            Type type2 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            CustomerMeList = gson2.fromJson(curval, type2);
            if (masterSync_sftype.equals("1")) {

                str_sfcode = tablename + "_" + hq_datasf;
                strcode = hq_datasf;

            } else {
                str_sfcode = tablename;
                strcode = CustomerMeList.get(0).getSFCode();

            }

            Log.d("sfCode", strcode);

            try {

                Map<String, String> QryParam = new HashMap<>();
                QryParam.put("axn", master_data.getUrl());

                if (masterSync_sftype.equals("1")) {

                    QryParam.put("sfCode", hq_datasf);
                } else
                    QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());

                QryParam.put("orderBy", master_data.getOrderBy());
                QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QryParam.put("rSF", CustomerMeList.get(0).getSFCode());
                paramObject.put("tableName", master_data.getTableName());
                paramObject.put("coloumns", master_data.getColoumns());

                // A vwMyDayPlan request sends only tableName and coloumns. Other tables also send
                // today, where, or, wt, orderBy and divisionCode, plus sfCode when the entry's sf
                // code is empty.
                if (!master_data.getTableName().equals("vwMyDayPlan")) {


                    paramObject.put("today", master_data.getToday());

                    paramObject.put("where", master_data.getWhere());
                    paramObject.put("or", master_data.getOr());
                    paramObject.put("wt", master_data.getWt());


                    // == compares String references, so this is true only when getSfCode returns
                    // the very same instance as the "" literal.
                    if (master_data.getSfCode() == "")
                        paramObject.put("sfCode", CustomerMeList.get(0).getSFCode());

                    paramObject.put("orderBy", master_data.getOrderBy());

                    paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                }
                Log.d("paramObject", paramObject.toString());
                Log.d("QryParam", QryParam.toString());

                apiService.SyncMasterJSON(AppConfig.getSyncurl(), QryParam, paramObject.toString()).enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // Retrofit deserialises the body into a generic Object, and Gson turns it
                        // back into JSON text before it is cached.
                        Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(response.body()));
                        Log.e("Reponse:Res", response.toString());
                        String curval = new Gson().toJson(response.body());
                        // The TourPlan body must be an object with current, next and previous
                        // keys. A missing key throws, so the parts after it are not stored, but
                        // the whole body is still cached below.
                        if (tablename.equals("TourPlan")) {
                            try {
                                JSONObject tpobj = new JSONObject(curval);
                                insertTable("tourplan_current", tpobj.getString("current"));
                                insertTable("tourplan_next", tpobj.getString("next"));
                                insertTable("tourplan_previous", tpobj.getString("previous"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // Uses the same key rule as the request. Example: tablename "town_master",
                        // sf code "1" and hq_datasf "X" give "town_master_X", which is the key the
                        // cluster code reads.
                        KeyName = tablename+(master_data.getSfCode().equalsIgnoreCase("1") ? "_"+hq_datasf : "");

                        insertTable(KeyName, curval);

                        // This runs after every synced table. It writes hq_datasf into the
                        // day-plan prefs and keeps the rest of the stored plan.
                        Shared_Preference_Common.putMydayplanInfoToSP(getActivity(), Shared_Preference_Common.getworktypeFromSP(getActivity()), Shared_Preference_Common.getworktypenameFromSP(getActivity()), Shared_Preference_Common.getclusterFromSP(getActivity()), Shared_Preference_Common.getclusternameFromSP(getActivity()), hq_datasf, Shared_Preference_Common.getdateFromSP(getActivity()), Shared_Preference_Common.gettpflagFromSP(getActivity()), "", Shared_Preference_Common.getworktypestatusFromSP(getActivity()));

                        if(KeyName.equals("mypln")){

                        }


                        // Counts finished responses across all getmasdatas calls. Failed requests
                        // are not counted.
                        sync_count++;

                        // Each table has its own dialog, so the screen stays covered until every
                        // request has either answered or failed.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        {
                            if (sync_count == list.size()) {
                            }
                        }


                    }

                    // Replaces the cached value for a key. If the cursor dump is non-empty and
                    // checksfcodekey reports the key, the old row is deleted, then the new data is
                    // inserted. DatabaseUtils.dumpCursorToString always writes header text, so the
                    // length test passes even for an empty cursor.
                    private void insertTable(String tblname, String data) {
                        Cursor cursordata = sqlite.getAllMasterSyncData(tblname);
                        String dbvalue = DatabaseUtils.dumpCursorToString(cursordata);
                        cursordata.close();
                        String vallis = dbvalue;
                        if (vallis.length() > 0) {
                            if (sqlite.checksfcodekey(tblname)) {
                                sqlite.getDelMasterSyncData(tblname);
                            }
                        }
                        sqlite.getAllMasterSyncData(tblname);
                        sqlite.insertMasterSyncvalues(tblname, data);
                    }


                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.e("Reponse TAG", "onFailure " + tablename + ": " + t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(),"Something went wrong  "+e.getMessage(),Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Storage key of the most recently cached table, rewritten by each getdetails response.
     */
    String KeyName = "";
    String sfcode = "", sfcode_sp = "";
    /**
     * id_plan, flag_plan and cluster_id carry over between saves. Both showalertworktype and
     * daysave write them.
     */
    String id_plan,name_plan,flag_plan,cluster_id,tp_flag="0",WtypCat_plan="",remark,worktype,clustername;
    String cluster_name;
    String clusterid;
    String worktypeflag;
    String worktypeid;
    boolean fromTp = false;



    /**
     * Shows a searchable list of work-type names. A pick records its id, name and FWFlg, sets
     * strtowncategory from WtypCat under Catneed "0", and reparses the user's town_master clusters
     * with the current filters.
     */
    public void showalertworktype() {

        AlertDialog.Builder alertdialog = new AlertDialog.Builder(getActivity());
        View view1 = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alertdialog.setView(view1);
        alertdialog.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText search_item = (EditText) view1.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = (ListView) view1.findViewById(R.id.dailogrv_list);
        search_item.setHint("Search.....");
        // The adapter wraps the live worktype_list1. The search box filters through the field
        // adapter1, which each dialog reassigns.
        adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, worktype_list1);
        rv_list.setAdapter(adapter1);
        AlertDialog alertDialog=alertdialog.create();

        search_item.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                adapter1.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition reads from the filtered adapter, so the pick is mapped back to
                // the lists by name, not by position. With duplicate names, the last match wins.
                String selecteditem = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < worktype_list1.size(); i++) {
                    if (selecteditem.equals(worktype_list1.get(i))) {
                        et_worktype.setText(selecteditem);
                        id_plan = worktype_list1id.get(i);
                        name_plan = worktype_list1.get(i);
                        flag_plan = worktype_list1flag.get(i);
                        if(Catneed.equals("0")){
                            WtypCat_plan = worktype_list1WtypCat.get(i);
                            strtowncategory = WtypCat_plan;
                        }
                        String masterpref = getvalues("town_master_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                        Log.d("clustspin_list22",masterpref);
                        if (masterpref != null && !masterpref.isEmpty() && !masterpref.equals("null")) {
                            // "EX" is treated as "HQ", the same remap parseJsonData_cluster
                            // applies to each town's category.
                            if(strtowncategory.equals("EX")){
                                strtowncategory="HQ";
                            }
                            parseJsonData_cluster(masterpref,strcategory,strtowncategory);
                        } else {
                            cluster_list1.add("");
                        }


                    }
                }
                alertDialog.cancel();
            }
        });

        alertDialog.show();
    }

    String str = "";
   ArrayAdapter<String> adapter1;

    /**
     * Offers two fixed types. A pick clears the cluster field, sets strcategory to "V," for "VIPM"
     * and to "K," for any other pick, then refilters clusters. These codes must equal the towns'
     * Tcatv values for any row to pass the filter.
     */
    public void showalerttype() {
        type_list1.clear();
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(getActivity());
        View view1 = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alertdialog.setView(view1);
        alertdialog.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText search_item = (EditText) view1.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = (ListView) view1.findViewById(R.id.dailogrv_list);
        search_item.setHint("Search.....");
        type_list1.add("KOL/VIP");
        type_list1.add("VIPM");
        adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, type_list1);
        rv_list.setAdapter(adapter1);

        AlertDialog alertDialog = alertdialog.create();
        search_item.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                adapter1.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selecteditem = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < type_list1.size(); i++) {
                    if (selecteditem.equals(type_list1.get(i))) {
                        et_type.setText(selecteditem);
                        et_clustrers.setText("");
                        et_clustrers.setHint("Select the Cluster");
                        if (selecteditem.equals("VIPM")) {

                            str = "V,";


                        } else{
                            str = "K,";

                        }
                        String masterpref = getvalues("town_master_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                        Log.d("clustspin_list22",masterpref);
                        if (masterpref != null && !masterpref.isEmpty() && !masterpref.equals("null")) {
                            Log.d("cluststr",str);
                            strcategory=str;
                            parseJsonData_cluster(masterpref,strcategory,strtowncategory);
                        } else {
                            cluster_list1.add("");
                        }


                    }
                }
                alertDialog.cancel();
            }
        });

        alertDialog.show();
    }
    /**
     * Always rebuilds cluster_list1 from the logged-in user's own town_master cache, with i set to
     * 1 so the parse does not reopen this dialog, and then lists it. The parse uses the static
     * filters, so for "MR" users under Catneed "0" only clusters matching the current type and
     * work type are shown. With no cache, an empty entry is added to the existing list.
     */
    public void showalertclust() {
        String  masterpref = getvalues("town_master_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        Log.d("clustspin_list2211",masterpref);
        if (masterpref != null && !masterpref.isEmpty() && !masterpref.equals("null")) {
            i=1;
            parseJsonData_cluster(masterpref,"","");
        } else {
            cluster_list1.add("");
        }
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(getActivity());
        View view1 = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alertdialog.setView(view1);
        alertdialog.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText search_item = (EditText) view1.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = (ListView) view1.findViewById(R.id.dailogrv_list);
        search_item.setHint("Search.....");
        adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, cluster_list1);
        rv_list.setAdapter(adapter1);

        AlertDialog alertDialog = alertdialog.create();
        search_item.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                adapter1.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selecteditem = rv_list.getItemAtPosition(position).toString();
                // Only the text is set here. daysave later resolves the cluster id by exact name.
                for (int i = 0; i < cluster_list1.size(); i++) {
                    if (selecteditem.equals(cluster_list1.get(i))) {
                        et_clustrers.setText(selecteditem);
                    }
                }
                alertDialog.cancel();
            }
        });

        alertDialog.show();
    }
    /**
     * Static headquarters code picked in showalerthq. The cluster click handler uses it as the
     * cache key for non-"MR" users.
     */
    public static  String hd_sfcode;
    /**
     * Picking a headquarters clears the cluster, stores its id in hd_sfcode and calls getmasdatas.
     * That refetches the master tables for this code and rewrites their caches, including that
     * code's town_master key. The dialog closes only when hq_list1 is non-empty.
     */
    public void showalerthq() {

        AlertDialog.Builder alertdialog = new AlertDialog.Builder(getActivity());
        View view1 = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alertdialog.setView(view1);
        alertdialog.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText search_item = (EditText) view1.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = (ListView) view1.findViewById(R.id.dailogrv_list);
        search_item.setHint("Search.....");
        adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, hq_list1);
        rv_list.setAdapter(adapter1);
        AlertDialog alertDialog = alertdialog.create();
        search_item.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                adapter1.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selecteditem = rv_list.getItemAtPosition(position).toString();
                if (!hq_list1.isEmpty()) {
                    for (int i = 0; i < hq_list1.size(); i++) {

                        Log.d("hq_list1idheadqua", hq_list1.get(i) + "   " + hq_list1id.get(i));
                        if (selecteditem.equals(hq_list1.get(i))) {
                            et_hq.setText(selecteditem);
                            et_clustrers.setText("");
                            et_clustrers.setHint("Select the Cluster");
                            hd_sfcode= hq_list1id.get(i);

                            Log.d("hq_list1", selecteditem + "  " + hd_sfcode);
                            getmasdatas(hd_sfcode);

                        }
                    }
                    alertDialog.cancel();
                }
            }
        });

        alertDialog.show();
    }

}
