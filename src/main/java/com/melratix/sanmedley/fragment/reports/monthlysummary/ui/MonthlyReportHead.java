/*
 * Shows one month's activity summary for a field user: one row per day in a RecyclerView, plus
 * totals for each visit category. The logged-in user comes from the SQLite login record. Users
 * with designation MR report on their own SF code. Everyone else picks a headquarters from a
 * subordinate master list, either through the spinner or through a searchable dialog. Report JSON
 * comes from the copy cached in shared preferences when one exists, and otherwise from a Retrofit
 * call that stores its answer in that cache. The selected SF code, date and flag are shared with
 * other screens through static Dcrdatas fields. The scroll position is kept under the preference
 * key "lastPos".
 */
package com.melratix.sanmedley.fragment.reports.monthlysummary.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.adapter.MonthdcrAdapter;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Monthdcr_countclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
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
 * State shared by the fragment's methods: the SF code being reported on, the picked date, the
 * headquarters lists and the category totals that parseJsonData_Monthdcr recomputes.
 */
public class MonthlyReportHead extends Fragment {
    ImageView imp_back;
    TextView total_dr, total_chm, total_stk, total_uldr, total_cip, total_hosp, total_rmdr, sum_yr;
    /**
     * Each sum is reset to zero at the start of every parse and rebuilt from monthdcrcountlist, so
     * totals never carry over between reports.
     */
    int dr_sum, chm_sum, stk_sum, uldr_sum, cip_sum, hosp_sum, rmdr_sum;
    LinearLayout summary;
    TextView drcap, chmcap, stkcap, uldrcap, cipcap, hospcap, rmdrcap;
    SQLite SQLite1;
    List<CustomerMe> CustomerMeList;
    RecyclerView rv_monthlyreport;
    MonthdcrAdapter monthlyreportcountlist;
    /**
     * Backing list of the adapter. It is cleared and refilled in place, so the adapter only needs
     * notifyDataSetChanged and never has to be replaced.
     */
    ArrayList<Monthdcr_countclass> monthdcrcountlist = new ArrayList<Monthdcr_countclass>();
    String div_code = "";
    Gson gson;
    Spinner spnHqSF;
    ArrayList<String> hq_list1 = new ArrayList<String>();
    EditText show_headquaters;
    RelativeLayout rpt_spin_hq;
    /**
     * subordinate_list is the list the dialog adapter shows and filters in place.
     * subordinate_list1 keeps the full set, used to refilter and to restore the list after a pick.
     */
    ArrayList<JSONObject> subordinate_list = new ArrayList<JSONObject>();
    ArrayList<JSONObject> subordinate_list1 = new ArrayList<JSONObject>();
    /**
     * First visible row index. The scroll listeners and onDestroyView save it under "lastPos", and
     * parseJsonData_Monthdcr reads it back.
     */
    int lastPosition;
    LinearLayoutManager LayoutManagerpoc;
    ImageView filter;
    /**
     * An empty string means no date has been picked yet. monthreport_count then falls back to
     * today when the flag is not "2".
     */
    String formattedDate1 = "";
    /**
     * curval holds the raw login JSON. DataSF is the SF code whose report is currently shown or
     * requested.
     */
    String curval = null, DataSF = "";

    /**
     * Binds the views, applies the caption and visibility settings and wires the listeners. It
     * then picks the SF code to report on and chooses between the cached JSON and a network fetch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.monthlyreport_head_screen, container, false);
        // The date listener and the filter click both capture this calendar, so the picker reopens
        // on the last date picked.
        final Calendar myCalendar = Calendar.getInstance();


        rv_monthlyreport = (RecyclerView) rootView.findViewById(R.id.rv_monthlyreport);

        total_dr = (TextView) rootView.findViewById(R.id.total_dr);
        total_chm = (TextView) rootView.findViewById(R.id.total_chm);
        total_stk = (TextView) rootView.findViewById(R.id.total_stk);
        total_uldr = (TextView) rootView.findViewById(R.id.total_uldr);
        total_cip = (TextView) rootView.findViewById(R.id.total_cip);
        total_hosp = (TextView) rootView.findViewById(R.id.total_hosp);
        total_rmdr = (TextView) rootView.findViewById(R.id.total_rmdr);
        summary = (LinearLayout) rootView.findViewById(R.id.dcr_sum);
        sum_yr = (TextView) rootView.findViewById(R.id.sum_yr);

        spnHqSF = (Spinner) rootView.findViewById(R.id.report_spin1);
        rpt_spin_hq = (RelativeLayout) rootView.findViewById(R.id.rpt_spin_hq);
        drcap = (TextView) rootView.findViewById(R.id.dr_caption);
        chmcap = (TextView) rootView.findViewById(R.id.chm_caption);
        stkcap = (TextView) rootView.findViewById(R.id.stk_caption);
        uldrcap = (TextView) rootView.findViewById(R.id.uldr_caption);
        cipcap = (TextView) rootView.findViewById(R.id.cip_caption);
        hospcap = (TextView) rootView.findViewById(R.id.hosp_caption);
        rmdrcap = (TextView) rootView.findViewById(R.id.rmdr_caption);

        show_headquaters = rootView.findViewById(R.id.show_headquaters);

        // Hides the host activity's static toolbar, because this screen has its own back button.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        imp_back = (ImageView) rootView.findViewById(R.id.back_btn_report);

        SQLite1 = new SQLite(getActivity());
        filter = (ImageView) rootView.findViewById(R.id.img_spin);


        // Back clears the saved scroll position so the next opening starts at the top, sets
        // Dcrdatas.custlist to 3, then finishes the host activity.
        imp_back.setOnClickListener(v -> {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            editor.remove("lastPos");
            editor.apply();
            Dcrdatas.custlist = 3;
            getActivity().finish();
        });
        // The caption reads "CUS" when the cap setting equals "Customer", ignoring case, and the
        // standard dr string otherwise.
        if (Shared_Preference_Common.getDrCapFromSP(getActivity()).equalsIgnoreCase("Customer"))
            drcap.setText("CUS");
        else
            drcap.setText(getResources().getString(R.string.dr));

        // For each category, a setting of "0" shows both caption and total. Any other value,
        // including an empty one, hides both. The blocks below follow the same rule.
        if (Shared_Preference_Common.getChmNeedFromSP(getActivity()).equals("0")) {
            chmcap.setVisibility(View.VISIBLE);
            total_chm.setVisibility(View.VISIBLE);
        } else {
            chmcap.setVisibility(View.GONE);
            total_chm.setVisibility(View.GONE);
        }

        if (Shared_Preference_Common.getStkNeedFromSP(getActivity()).equals("0")) {
            stkcap.setVisibility(View.VISIBLE);
            total_stk.setVisibility(View.VISIBLE);
        } else {
            stkcap.setVisibility(View.GONE);
            total_stk.setVisibility(View.GONE);
        }

        if (Shared_Preference_Common.getUNLNeedFromSP(getActivity()).equals("0")) {
            uldrcap.setVisibility(View.VISIBLE);
            total_uldr.setVisibility(View.VISIBLE);
        } else {
            uldrcap.setVisibility(View.GONE);
            total_uldr.setVisibility(View.GONE);
        }

        if (Shared_Preference_Common.getCipNeedFromSP(getActivity()).equals("0")) {
            cipcap.setVisibility(View.VISIBLE);
            total_cip.setVisibility(View.VISIBLE);
        } else {
            cipcap.setVisibility(View.GONE);
            total_cip.setVisibility(View.GONE);
        }

        if (Shared_Preference_Common.getHospNeedFromSP(getActivity()).equals("0")) {
            hospcap.setVisibility(View.VISIBLE);
            total_hosp.setVisibility(View.VISIBLE);
        } else {
            hospcap.setVisibility(View.GONE);
            total_hosp.setVisibility(View.GONE);
        }
        // Same show-on-"0" rule for the rmdr caption and total.
        if (Shared_Preference_Common.getrmdrneed(getActivity()).equals("0")) {
            rmdrcap.setVisibility(View.VISIBLE);
            total_rmdr.setVisibility(View.VISIBLE);
        } else {
            rmdrcap.setVisibility(View.GONE);
            total_rmdr.setVisibility(View.GONE);

        }
        // The adapter is created over the still-empty list before any data arrives, so later
        // parses only need to notify it.
        monthlyreportcountlist = new MonthdcrAdapter(monthdcrcountlist, getActivity());
        // DatePicker months are zero-based, hence the +1. Picking the fifth day of the third month
        // gives monthOfYear 2 and the string year-3-5, with no zero padding.
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            int temp_month = monthOfYear + 1;
            Log.d("SELDATE", year + "-" + temp_month + "-" + dayOfMonth);
            // updateLabel stores the string and starts a new fetch for the current DataSF.
            updateLabel(year + "-" + temp_month + "-" + dayOfMonth);
        };

        show_headquaters.setOnClickListener(v -> showalertsubordinate());

        // Opens the picker seeded from myCalendar. The saved scroll position is cleared as soon as
        // the dialog opens, before any date is chosen, so the new month starts at the top.
        filter.setOnClickListener(view -> {
            new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Dialog, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            System.out.println("selection time time => " + myCalendar.get(Calendar.MONTH));

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            editor.remove("lastPos");
            editor.apply();
        });

        LayoutManagerpoc = new LinearLayoutManager(getActivity());
        rv_monthlyreport.setLayoutManager(LayoutManagerpoc);
        rv_monthlyreport.setItemAnimator(new DefaultItemAnimator());
        rv_monthlyreport.setAdapter(monthlyreportcountlist);
        // Each time the scroll state changes, records the first visible row and saves it under
        // "lastPos".
        rv_monthlyreport.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                lastPosition = LayoutManagerpoc.findFirstVisibleItemPosition();


                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                editor.putInt("lastPos", lastPosition);
                editor.apply();
            }
        });
        // The login record holds a JSON array of CustomerMe. Only the first row is read, and
        // curval stays null when there is none.
        Cursor cursor = SQLite1.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        gson = new Gson();
        Type userType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + userType);

        // Entry 0 is treated as the logged-in user throughout this class.
        CustomerMeList = gson.fromJson(curval, userType);
        // MR users get no headquarters picker. Their own SF code becomes both DataSF and
        // Dcrdatas.monthreport_hq.
        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            rpt_spin_hq.setVisibility(View.GONE);
            Dcrdatas.monthreport_hq = CustomerMeList.get(0).getSFCode();
            DataSF = CustomerMeList.get(0).getSFCode();

            String MonthlyrepJsonData = Shared_Preference_Common.getMonthlyrepJsonData(getActivity());
            Log.v("JsonData_offline spin", MonthlyrepJsonData);

            // A non-empty cached report is shown as is. The network is used only when the cache is
            // empty.
            if (!MonthlyrepJsonData.equalsIgnoreCase(""))
                parseJsonData_Monthdcr(Shared_Preference_Common.getMonthlyrepJsonData(getActivity()));
            else
                monthreport_count(DataSF);
        } else {
            // Non-MR users see the picker, filled from the "subordinate" master data stored in
            // SQLite.
            rpt_spin_hq.setVisibility(View.VISIBLE);
            String headerquaters = getvalues("subordinate");
            // A null result, an empty string and the literal text "null" all count as having no
            // master list.
            if (headerquaters != null && !headerquaters.isEmpty() && !headerquaters.equals("null")) {
                Log.d("headquaters_master", headerquaters);
                parseJsonData_hq(headerquaters);
            } else {
                // Without a master list, one blank entry keeps the spinner list non-empty, and
                // the report falls back to the user's own SF code.
                hq_list1.add("");
                DataSF = CustomerMeList.get(0).getSFCode();
            }

            // With flag "2" and no remembered headquarters, the saved SF code is looked up in the
            // list to set DataSF and the label.
            if (Dcrdatas.monthreport_flag.equals("2")) {
                if (Dcrdatas.monthreport_hq.equals("")) {
                    // Loops over subordinate_list, so this relies on it still holding the full,
                    // unfiltered list.
                    for (int j = 0; j < subordinate_list.size(); j++) {
                        JSONObject jsonObject = subordinate_list.get(j);
                        String id = jsonObject.optString("id");
                        // On a match, DataSF and the label are set to that entry. With no match,
                        // DataSF keeps its earlier value.
                        if (id.equals(Shared_Preference_Common.getsfcodeFromSP(getActivity()))) {
                            DataSF = jsonObject.optString("id");
                            String SF_HQ = jsonObject.optString("SF_HQ");
                            show_headquaters.setText(SF_HQ);
                        }
                    }

                    String MonthlyrepJsonData = Shared_Preference_Common.getMonthlyrepJsonData(getActivity());
                    Log.v("JsonData_offline main", MonthlyrepJsonData);

                    if (!MonthlyrepJsonData.equalsIgnoreCase(""))
                        parseJsonData_Monthdcr(Shared_Preference_Common.getMonthlyrepJsonData(getActivity()));
                    else
                        monthreport_count(Shared_Preference_Common.getsfcodeFromSP(getActivity()));

                } else {
                    Log.d("monthreport_hq", Dcrdatas.monthreport_hq);

                    // A remembered headquarters is fetched directly when no cached report exists.
                    if (!Shared_Preference_Common.getMonthlyrepJsonData(getActivity()).equalsIgnoreCase(""))
                        parseJsonData_Monthdcr(Shared_Preference_Common.getMonthlyrepJsonData(getActivity()));
                    else
                        monthreport_count(Dcrdatas.monthreport_hq);
                }
            } else {
                // With no saved SF code and a non-empty list, the first entry becomes the default
                // and is recorded in Dcrdatas.
                if (Shared_Preference_Common.getsfcodeFromSP(getActivity()).equalsIgnoreCase("") && !subordinate_list.isEmpty()) {
                    JSONObject jsonObject = subordinate_list.get(0);
                    DataSF = jsonObject.optString("id");
                    String SF_HQ = jsonObject.optString("SF_HQ");
                    show_headquaters.setText(SF_HQ);
                    Dcrdatas.monthreport_hq = DataSF;
                } else {
                    // Otherwise the saved SF code is searched for in the list. If several entries
                    // share the id, the last one sets the label.
                    for (int j = 0; j < subordinate_list.size(); j++) {
                        JSONObject jsonObject = subordinate_list.get(j);
                        String id = jsonObject.optString("id");
                        if (id.equals(Shared_Preference_Common.getsfcodeFromSP(getActivity()))) {
                            DataSF = jsonObject.optString("id");
                            String SF_HQ = jsonObject.optString("SF_HQ");
                            show_headquaters.setText(SF_HQ);
                        }
                    }
                }
                Log.d("DataSF", DataSF);

                String MonthlyrepJsonData = Shared_Preference_Common.getMonthlyrepJsonData(getActivity());
                Log.v("JsonData_offline main", MonthlyrepJsonData);

                // Fetches for the saved SF code, or for DataSF when the saved code is empty.
                if (!MonthlyrepJsonData.equalsIgnoreCase(""))
                    parseJsonData_Monthdcr(Shared_Preference_Common.getMonthlyrepJsonData(getActivity()));
                else
                    monthreport_count(Shared_Preference_Common.getsfcodeFromSP(getActivity()).equalsIgnoreCase("") ? DataSF : Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            }

            // With flag "2", the label and DataSF are realigned to Dcrdatas.monthreport_hq.
            // monthreport_count sets that field before it sends its request, so after a fetch it
            // matches the code just requested.
            if (Dcrdatas.monthreport_flag.equals("2")) {
                for (int j = 0; j < subordinate_list.size(); j++) {
                    JSONObject jsonObject = subordinate_list.get(j);
                    String id = jsonObject.optString("id");
                    if (id.equals(Dcrdatas.monthreport_hq)) {
                        DataSF = jsonObject.optString("id");
                        String SF_HQ = jsonObject.optString("SF_HQ");
                        show_headquaters.setText(SF_HQ);
                    }
                }
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves the last seen row so the next report parse can scroll back to it.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        editor.putInt("lastPos", lastPosition);
        Log.v("lastPosition_Destroy", String.valueOf(lastPosition));
        editor.apply();
    }

    /**
     * Returns Master_Sync_Values from the first row stored for the given master type, or null when
     * there is no row.
     */
    public String getvalues(String master_Type) {
        String mas_work = null;
        Cursor cursor1 = SQLite1.getAllMasterSyncData(master_Type);
        if (cursor1.moveToFirst()) {
            mas_work = cursor1.getString(cursor1.getColumnIndex("Master_Sync_Values")); // Retrieve the JSON string
            Log.d("mas_worktype", master_Type);
        }
        cursor1.close();
        return mas_work;
    }

    /**
     * The date goes into both formattedDate1 and Dcrdatas.monthreport_id, so monthreport_count
     * finds it whichever flag branch applies. It then refetches for the current DataSF.
     */
    private void updateLabel(String myFormat) {
        formattedDate1 = myFormat;
        System.out.println("Selected Date => " + formattedDate1);
        Dcrdatas.monthreport_id = formattedDate1;
        monthreport_count(DataSF);
    }

    /**
     * Builds a searchable, non-cancelable picker over subordinate_list. It can only be left
     * through the close button or by choosing an entry.
     */
    public void showalertsubordinate() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.close)
                , new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Closing re-enables the headquarters field before the dialog goes away.
                        show_headquaters.setEnabled(true);
                        dialog.dismiss();
                    }
                });

        EditText productSearch = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        TextView tv_header = (TextView) dialogView.findViewById(R.id.tv_searchheader);
        TextView tv_refree = (TextView) dialogView.findViewById(R.id.refree);

        productSearch.setHint(getResources().getString(R.string.search) + " Field Force");
        tv_header.setText(getResources().getString(R.string.select) + " Field Force");

        tv_refree.setVisibility(View.GONE);

        ListView dailogListView = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        // The adapter holds the same subordinate_list instance, so the in-place filtering below
        // shows up after notifyDataSetChanged.
        cuslistadapter dailogListAdapter = new cuslistadapter(getActivity(), subordinate_list, 0, "MonthlyReport");
        dailogListView.setAdapter(dailogListAdapter);

        final AlertDialog alertDialog = alertDialogBuilder.create();

        productSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Each keystroke rebuilds subordinate_list from the full copy by a
                // case-insensitive substring match on SF_HQ. For example "nor" keeps "North Zone",
                // and empty text keeps every entry. Entries without SF_HQ throw, are logged and
                // are left out.
                subordinate_list.clear();
                for (JSONObject mItem : subordinate_list1) {
                    String productName = null;
                    try {
                        productName = mItem.getString("SF_HQ");
                        if (productName.toLowerCase().contains(s.toString().toLowerCase())) {
                            subordinate_list.add(mItem);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                dailogListAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dailogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes the filtered list, which is what the adapter is showing.
                JSONObject mItem = subordinate_list.get(position);
                show_headquaters.setText(mItem.optString("SF_HQ"));
                DataSF = mItem.optString("id");
                String SF_HQ = mItem.optString("SF_HQ");
                // Storing the pick in Dcrdatas lets later openings of the screen report on the
                // same headquarters.
                Dcrdatas.monthreport_hq = mItem.optString("id");

                // Starts the fetch before the list is restored, using the DataSF just set.
                monthreport_count(DataSF);
                Log.d("DataSF", DataSF + " " + SF_HQ);
                // Restores the full list so the next dialog opens unfiltered and the lookups in
                // onCreateView see every entry.
                subordinate_list.clear();
                subordinate_list.addAll(subordinate_list1);

                alertDialog.cancel();
            }
        });

        alertDialog.show();
    }

    /**
     * Fills three lists in parallel, so index i refers to the same headquarters in each. They are
     * cleared first, so a JSONException partway leaves only the entries parsed before it.
     */
    private void parseJsonData_hq(String jsonResponse) {
        Log.d("jsonResponse_hq", jsonResponse);
        try {
            JSONArray jsonArray = new JSONArray(jsonResponse);
            // The lists are cleared only after the string has parsed as an array, so a string that
            // is not an array leaves the previous lists untouched.
            hq_list1.clear();
            subordinate_list.clear();
            subordinate_list1.clear();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // optString yields an empty name for an entry without SF_HQ, keeping the three
                // lists the same length.
                String SF_HQ = jsonObject.optString("SF_HQ");
                hq_list1.add(SF_HQ);
                subordinate_list.add(jsonObject);
                subordinate_list1.add(jsonObject);
            }


            // The spinner shows the SF_HQ names in the same order as subordinate_list, using the
            // same dropdown layout for both views.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, hq_list1);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnHqSF.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();


        }
    }

    /**
     * Re-reads the login record, builds the request for the given SF code and date, then shows a
     * blocking progress dialog while the answer is fetched, cached and parsed.
     */
    private void monthreport_count(String hq) {
        try {
            SQLite SQLite1 = new SQLite(getActivity());
            Shared_Preference_Common.getusernameFromSP(getActivity());
            Cursor cursor = SQLite1.FetchLoginDetails();
            String curval = null;
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            Gson gson1 = new Gson();
            Type userType1 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList1 = gson1.fromJson(curval, userType1);
            Log.d("CustomerMeListDataSF11", CustomerMeList1.get(0).getSFCode() + " " + CustomerMeList1.get(0).getDivisionCode());
            // Records the requested SF code before the request is built, whether or not it later
            // succeeds.
            Dcrdatas.monthreport_hq = hq;
            // When the division code contains a comma, its final character is dropped. For example
            // "12," becomes "12".
            if (CustomerMeList1.get(0).getDivisionCode().contains(",")) {
                div_code = CustomerMeList1.get(0).getDivisionCode().substring(0, CustomerMeList1.get(0).getDivisionCode().length() - 1);
            } else {
                div_code = CustomerMeList1.get(0).getDivisionCode();
            }
            String tdsf = "";
            // Flag "2" takes the date from Dcrdatas.monthreport_id, and other flags take it from
            // formattedDate1. When the chosen value is empty, today is used as yyyy-MM-dd with an
            // English locale, so the digits are ASCII.
            if (Dcrdatas.monthreport_flag.equals("2")) {
                if (!Dcrdatas.monthreport_id.equals(""))
                    tdsf = Dcrdatas.monthreport_id;
                else {
                    Date c = Calendar.getInstance().getTime();
                    System.out.println("Current time => " + c);

                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    tdsf = df.format(c);
                }
            } else {
                if (formattedDate1.equals("")) {
                    Date c = Calendar.getInstance().getTime();
                    System.out.println("Current time => " + c);

                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    tdsf = df.format(c);
                } else {
                    tdsf = formattedDate1;
                }
            }

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            // axn names the server action and rptSF is the SF code reported on. sfCode and rSF are
            // both the logged-in user's own code.
            Map<String, String> stp = new HashMap<>();
            stp.put("axn", "get/MnthSumm");
            stp.put("rptSF", hq);
            stp.put("rptDt", tdsf);
            stp.put("divisionCode", div_code);
            stp.put("sfCode", CustomerMeList1.get(0).getSFCode());
            stp.put("rSF", CustomerMeList1.get(0).getSFCode());
            Log.e("Monthreport_count", stp.toString());

            try {
                ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                // Without an active network, the dialog is dismissed and a toast asks the user to
                // turn the network on. No request is made.
                if (isNetworkConnected()) {
                    Call<JsonArray> callCount = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), stp);
                    callCount.enqueue(new Callback<JsonArray>() {
                        @Override
                        public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            // A user who left the screen before the answer came has no month to see.
                            if (!isAdded()) return;
                            // Only 200 and 201 count as success. Any other code just logs, and the
                            // list already on screen stays unchanged.
                            if (response.code() == 200 || response.code() == 201) {
                                Log.d("expense:Res", response.body().toString());
                                Log.d("expense:Res", response.toString());

                                // The cache holds one raw response, the one fetched last, and the
                                // next onCreateView shows it without a request.
                                Shared_Preference_Common.putMonthlyrepJsonData(getActivity(), response.body().toString());

                                parseJsonData_Monthdcr(response.body().toString());
                                SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getActivity());
                                // Reloads the saved scroll index after parsing. This overwrites
                                // the in-memory value that the scroll listener kept.
                                lastPosition = sh.getInt("lastPos", 0);
                                Log.v("lastPosition_retrieve", String.valueOf(lastPosition));
                            } else {
                                Log.d("expense:Res", "1112222233333444");
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonArray> call, Throwable t) {
                            // A failed call only dismisses the dialog and logs, leaving the
                            // previous rows visible.
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Log.d("expense:Failure", t.toString());
                        }
                    });

                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(getActivity(), getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds the rows and the totals from a JSON array of day objects. getString throws on any
     * missing key, which stops the method before the totals and the summary are updated.
     */
    private void parseJsonData_Monthdcr(String jsonData) {
        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            dr_sum = 0;
            chm_sum = 0;
            stk_sum = 0;
            uldr_sum = 0;
            cip_sum = 0;
            hosp_sum = 0;
            rmdr_sum = 0;

            // An empty array clears the rows, notifies the adapter and hides the summary bar.
            if (jsonArray.length() > 0) {
                monthdcrcountlist.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Monthdcr_countclass data = new Monthdcr_countclass(jsonObject.getString("ACode"), jsonObject.getString("Activity_Date"), jsonObject.getString("Adate"), jsonObject.getString("Sumdate"), jsonObject.getString("Chm"),
                            jsonObject.getString("Drs"), jsonObject.getString("FWFlg"), jsonObject.getString("HalfDay_FW_Type"), jsonObject.getString("Hos"), jsonObject.getString("Remarks"), jsonObject.getString("SF_Code"),
                            jsonObject.getString("Stk"), jsonObject.getString("TerrWrk"), jsonObject.getString("Udr"),jsonObject.getString("wtype"),
                            jsonObject.getString("Cip"), jsonObject.getString("Rmdr"));

                    // The in and out times and addresses are read only when this setting is "0".
                    // In that case those four keys are also required.
                    if (Shared_Preference_Common.getSp_SrtNdSP(getActivity()).equals("0")) {
                        data.setIntime(jsonObject.getString("intime"));
                        data.setOuttime(jsonObject.getString("outtime"));
                        data.setInaddress(jsonObject.getString("inaddress"));
                        data.setOutaddress(jsonObject.getString("outaddress"));
                    }
                    monthdcrcountlist.add(data);
                }

                // A new layout manager is built on each parse. The field is reassigned so the
                // scroll listeners read positions from the manager now in use.
                LayoutManagerpoc = new LinearLayoutManager(getActivity());
                rv_monthlyreport.setLayoutManager(LayoutManagerpoc);
                rv_monthlyreport.setItemAnimator(new DefaultItemAnimator());
                rv_monthlyreport.setAdapter(monthlyreportcountlist);
                rv_monthlyreport.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        lastPosition = LayoutManagerpoc.findFirstVisibleItemPosition();
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                        editor.putInt("lastPos", lastPosition);
                        editor.apply();
                    }
                });

                SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getActivity());
                lastPosition = sh.getInt("lastPos", 0);
                Log.v("lastPosition_savec", String.valueOf(lastPosition));
                // A saved index above 0 scrolls to the row after it, so a saved 4 scrolls to 5. An
                // index of 0 leaves the list at the top.
                if (lastPosition > 0) {
                    rv_monthlyreport.scrollToPosition(lastPosition + 1);
                }
                monthlyreportcountlist.notifyDataSetChanged();
                Log.d("monthdcr", "" + monthdcrcountlist.size());

                // Each category total is the sum of that column parsed as integers. For example,
                // Drs values "3" and "5" give 8.
                for (int i = 0; i < monthdcrcountlist.size(); i++) {
                    dr_sum = dr_sum + Integer.parseInt(monthdcrcountlist.get(i).getDrs());
                    chm_sum = chm_sum + Integer.parseInt(monthdcrcountlist.get(i).getChm());
                    stk_sum = stk_sum + Integer.parseInt(monthdcrcountlist.get(i).getStk());
                    uldr_sum = uldr_sum + Integer.parseInt(monthdcrcountlist.get(i).getUdr());
                    cip_sum = cip_sum + Integer.parseInt(monthdcrcountlist.get(i).getCip());
                    hosp_sum = hosp_sum + Integer.parseInt(monthdcrcountlist.get(i).getHos());
                    rmdr_sum = rmdr_sum + Integer.parseInt(monthdcrcountlist.get(i).getRmdr());
                }

                summary.setVisibility(View.VISIBLE);
                total_dr.setText(String.valueOf(dr_sum));
                total_chm.setText(String.valueOf(chm_sum));
                total_stk.setText(String.valueOf(stk_sum));
                total_uldr.setText(String.valueOf(uldr_sum));
                total_cip.setText(String.valueOf(cip_sum));
                total_hosp.setText(String.valueOf(hosp_sum));
                total_rmdr.setText(String.valueOf(rmdr_sum));
                // The year label comes from the first row's Sumdate. The list is non-empty in this
                // branch.
                sum_yr.setText(monthdcrcountlist.get(0).getSumdate());
            } else {
                monthdcrcountlist.clear();
                monthlyreportcountlist.notifyDataSetChanged();
                summary.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true whenever the system reports an active network, without checking further whether
     * it is connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
