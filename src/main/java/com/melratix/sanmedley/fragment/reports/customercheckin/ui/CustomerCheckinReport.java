/*
 * Shows one day's customer check-in and check-out visits, fetched from the server for the
 * logged-in user and optionally narrowed to one field-force member. onCreateView applies the saved
 * locale and reads the stored login record. For any designation other than MR it also shows a
 * picker filled from the stored subordinate list, then attaches the list to the RecyclerView and
 * calls dayreport_count. dayreport_count chooses the date, posts get/CheckInRpt, caches the raw
 * answer in shared preferences and hands it to parseJsonResponseData. Picking a date fetches
 * again, while picking a subordinate only re-filters the cached answer through DataSF.
 */
package com.melratix.sanmedley.fragment.reports.customercheckin.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.reports.customercheckin.adapter.CustomerCheckInReportAdapter;
import com.melratix.sanmedley.fragment.reports.customercheckin.model.CustomerCheckInModel;
import com.melratix.sanmedley.helper.LocaleHelper;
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

public class CustomerCheckinReport extends Fragment {

    RecyclerView rv_checkinreport;
    /**
     * This is the adapter's backing list. It is cleared and refilled in place, never replaced, so
     * the adapter built in onCreateView always sees the current rows.
     */
    ArrayList<CustomerCheckInModel> CheckInDetailsArrayList = new ArrayList<>();
    CustomerCheckInReportAdapter customerCheckInReportAdapter;
    ImageView Back,filter;

    EditText show_headquaters;
    RelativeLayout rpt_spin_hq;
    /**
     * subordinate_list1 keeps the full subordinate list. subordinate_list is what the dialog's
     * adapter shows; it is rebuilt from subordinate_list1 on each search keystroke and reset to
     * the full list when the dialog closes.
     */
    ArrayList<JSONObject> subordinate_list1 = new ArrayList<>();
    ArrayList<JSONObject> subordinate_list = new ArrayList<>();

    SQLite SQLite1;
    List<CustomerMe> CustomerMeList;

    Gson gson;
    Context Context;
    Resources resources;
    /**
     * Holds the date picked in this screen and is empty until the user picks one. While it is
     * empty, dayreport_count falls back to other date sources.
     */
    String formattedDate1 = "";
    String curval = null;
    /**
     * This is the field-force code used to filter rows, and an empty value shows every row. It
     * stays empty for MR users, becomes the user's own code when no subordinate list is stored,
     * and becomes the picked subordinate's id after a selection.
     */
    String DataSF = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.activity_customer_checkin_report, container, false);

        // The saved language is applied before any string is resolved, with English used when none
        // is saved. Context then holds a localized context whose resources are kept in resources.
        String Languageset = getActivity().getSharedPreferences("Preference",
                Context.MODE_PRIVATE).getString("language_string", "");
        if (!Languageset.equals("")) {
            selected(Languageset);
            Context = LocaleHelper.setLocale(getActivity(), Languageset);
        } else {
            selected("en");
            Context = LocaleHelper.setLocale(getActivity(), "en");
        }
        resources = Context.getResources();

        rv_checkinreport = root.findViewById(R.id.rv_checkinreport);

        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        Back = (ImageView) root.findViewById(R.id.back_btn_report);
        Back.setOnClickListener(view -> getActivity().finish());
        filter = (ImageView) root.findViewById(R.id.img_spin);
        show_headquaters = root.findViewById(R.id.show_headquaters);
        rpt_spin_hq = root.findViewById(R.id.rpt_spin_hq);

        SQLite1 = new SQLite(getActivity());
        // Only the first login row is read. With no row, curval stays null and Gson returns null
        // for it, so the get(0) calls below require a stored login.
        Cursor cursor = SQLite1.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        gson = new Gson();
        Type gsonType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(curval, gsonType);
        // Any designation other than MR, compared ignoring case, gets the field-force picker. The
        // stored subordinate JSON is loaded into both lists. If it is absent, empty or the text
        // "null", the report is instead restricted to the user's own code.
        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

            rpt_spin_hq.setVisibility(View.VISIBLE);

            String HQ = getvalues("subordinate");
            if (HQ == null || HQ.isEmpty() || HQ.equals("null")) {
                DataSF = CustomerMeList.get(0).getSFCode();
            } else {
                parseJsonData_hq(HQ);
            }
        } else {
            rpt_spin_hq.setVisibility(View.GONE);
        }

        // The adapter is attached before dayreport_count runs, because the asynchronous response
        // fills CheckInDetailsArrayList and notifies this adapter.
        customerCheckInReportAdapter = new CustomerCheckInReportAdapter(CheckInDetailsArrayList,getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv_checkinreport.setLayoutManager(mLayoutManager);
        rv_checkinreport.setItemAnimator(new DefaultItemAnimator());
        rv_checkinreport.setAdapter(customerCheckInReportAdapter);

        // Date
        final Calendar myCalendar = Calendar.getInstance();
        // The picked day is written into myCalendar so the next dialog opens on it. DatePicker
        // months are zero-based, hence the +1. Month and day are not zero-padded, unlike the
        // yyyy-MM-dd format used for today.
        final DatePickerDialog.OnDateSetListener date = (picker, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String getdate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            updateLabel(getdate);
        };

        filter.setOnClickListener(view -> {
            new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Dialog, date, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            System.out.println("selection time time => " + myCalendar.get(Calendar.MONTH));
        });

        show_headquaters.setOnClickListener(view -> showalertsubordinate());
        // The first load runs at once with no picked date, so the date rules in dayreport_count
        // decide which day is requested.
        dayreport_count();

        return root;
    }

    /**
     * Each array element goes into both lists as the same JSONObject instance. A string that is
     * not a JSON array throws before the lists are cleared, so they keep their previous contents
     * and the error is only printed.
     */
    private void parseJsonData_hq(String response) {
        try {
            JSONArray jsonarray = new JSONArray(response);
            subordinate_list.clear();
            subordinate_list1.clear();
            if (jsonarray.length() > 0) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject json = jsonarray.getJSONObject(i);
                    subordinate_list.add(json);
                    subordinate_list1.add(json);
                }
            } else {
                subordinate_list.clear();
                subordinate_list1.clear();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showalertsubordinate() {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        View SUBORDINATEvIEW = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(SUBORDINATEvIEW);
        alertDialog.setCancelable(false);
        // Close restores the full list, since a search may have left subordinate_list filtered.
        alertDialog.setNegativeButton(getResources().getString(R.string.close), (dialogInterface, i) -> {
            show_headquaters.setEnabled(true);
            subordinate_list.clear();
            subordinate_list.addAll(subordinate_list1);
            dialogInterface.dismiss();
        });
        EditText et_productsearch_alert = SUBORDINATEvIEW.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = SUBORDINATEvIEW.findViewById(R.id.tv_searchheader);
        TextView refree = SUBORDINATEvIEW.findViewById(R.id.refree);
        et_productsearch_alert.setHint(getResources().getString(R.string.search) + " Field Force");
        tv_searchheader.setText(getResources().getString(R.string.select )+ " Field Force");
        refree.setVisibility(View.GONE);

        final ListView listView = SUBORDINATEvIEW.findViewById(R.id.dailogrv_list);
        // The adapter is given subordinate_list itself, so the search below must change that list
        // in place for notifyDataSetChanged to show the result.
        final cuslistadapter cuslistadapter = new cuslistadapter(getActivity(), subordinate_list, 0,"DayReport");
        listView.setAdapter(cuslistadapter);
        final AlertDialog dialog = alertDialog.create();

        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Entries are kept when their SF_HQ contains the query, ignoring case. An empty
                // query matches every entry, and an entry without SF_HQ is printed and left out.
                subordinate_list.clear();
                for (JSONObject c : subordinate_list1) {
                    try {
                        if (c.getString("SF_HQ").toLowerCase().contains(cs.toString().toLowerCase())) {
                            subordinate_list.add(c);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                cuslistadapter.notifyDataSetChanged();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Index i refers to the filtered list on screen, so the item is read from
            // subordinate_list, not subordinate_list1.
            JSONObject productListItems1 = subordinate_list.get(i);

            show_headquaters.setText(productListItems1.optString("SF_HQ"));
            // optString gives "" when id is missing, and an empty DataSF makes the parse show all
            // rows.
            DataSF = productListItems1.optString("id");

            // No new request is made here. The last saved server answer is re-filtered for the
            // chosen id, so the rows shown are for the last fetched date.
            String chk_get_data = Shared_Preference_Common.getCheckInReportDetails(getActivity());
            parseJsonResponseData(chk_get_data, DataSF);

            subordinate_list.clear();
            subordinate_list.addAll(subordinate_list1);
            dialog.cancel();

        });
        dialog.show();
    }

    /**
     * Returns the Master_Sync_Values column of the first row stored under the given key, or null
     * when there is none. The caller treats null, empty and "null" alike.
     */
    public String getvalues(String value) {
        Cursor cur = SQLite1.getAllMasterSyncData(value);

        String mydata = null;
        if (cur.moveToFirst()) {
            mydata = cur.getString(cur.getColumnIndex("Master_Sync_Values"));

            Log.d("mas_worktype", value);

        }
        cur.close();
        return mydata;
    }

    // Language Change
    public void selected(String selected) {
        // Replaces the locale on the fragment's resource configuration in place. The argument is a
        // language code such as en.
        Locale myLocale = new Locale(selected);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Stores the picked date where dayreport_count reads it first, then fetches again. It also
     * writes Dcrdatas.dayreport_id, which this class never reads back.
     */
    private void updateLabel(String getdate) {
        formattedDate1 = getdate;
        System.out.println("Selected Date => " + formattedDate1);
        Dcrdatas.dayreport_id = getdate;
        dayreport_count();
    }

    private void dayreport_count() {

        try {
            // Login data is read again here into local variables that shadow the fields. This
            // method therefore works from the stored login record, not from the fields set in
            // onCreateView.
            SQLite SQLite1 = new SQLite(getActivity());

            String curval = null;

            Cursor cur1 = SQLite1.FetchLoginDetails();
            if (cur1.moveToFirst()) {
                curval = cur1.getString(cur1.getColumnIndex("Log_Values"));
            }
            cur1.close();
            Gson gson = new Gson();
            Type gsonType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, gsonType);

            String date = "";

            // With flag "2", a date picked in this screen is used first, then
            // Dcrdatas.checkinreport_id, then today.
            if (Dcrdatas.checkinreport_flag.equals("2")) {
                if (!formattedDate1.equals("")) {
                    date = formattedDate1;
                } else if (!Dcrdatas.checkinreport_id.equals("")) {
                    date = Dcrdatas.checkinreport_id;
                } else {
                    Date currentTime = Calendar.getInstance().getTime();
                    System.out.println("Current time => " + currentTime);

                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    date = df.format(currentTime);
                }
            } else {
                // With any flag other than "2", Dcrdatas.checkinreport_id is ignored: the picked
                // date is used if there is one, otherwise today.
                if (formattedDate1.equals("")) {
                    Date currentTime = Calendar.getInstance().getTime();
                    System.out.println("Current time => " + currentTime);

                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    date = df.format(currentTime);
                } else {
                    date = formattedDate1;
                }
            }

            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> map = new HashMap<>();
            map.put("axn", "get/CheckInRpt");
            map.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            // Both sfCode and rSF carry the logged-in user's own code, so the request never
            // depends on DataSF. Narrowing to a subordinate happens afterwards, on the device.
            map.put("sfCode", CustomerMeList.get(0).getSFCode());
            map.put("rSF", CustomerMeList.get(0).getSFCode());
            map.put("rptDt", date);
            Log.d("checkin_get", map.toString());
            try {
                // A non-cancelable progress dialog blocks the screen until either callback
                // dismisses it.
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                apii.getDataAsJArray(AppConfig.getBaseurl(), map).enqueue(new Callback<JsonArray>() {

                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // A user who left the screen before the answer came has no rows to see.
                        if (!isAdded()) return;
                        // Only 200 and 201 count as success. The body is cached first, so a later
                        // subordinate pick can re-filter it without a new request.
                        if (response.code() == 200 || response.code() == 201) {

                            Shared_Preference_Common.saveCheckInReportDetails(getActivity(),response.body().toString());

                            parseJsonResponseData(response.body().toString(),DataSF);

                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // A failure is only logged. The list keeps its previous rows and the user
                        // sees no message.
                        Log.d("expense:Failure", t.toString());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds CheckInDetailsArrayList from a JSON array string. With an empty dataSF every
     * element becomes a row; otherwise only elements whose SF_Code equals dataSF, ignoring case,
     * are kept. For example, with elements whose SF_Code values are A, B and A and a dataSF of
     * "a", two rows are kept.
     */
    private void parseJsonResponseData(String response, String dataSF) {
        try {
            CustomerCheckInModel customerCheckInModel = null;

            if (dataSF.equalsIgnoreCase("")) {
                JSONArray jsonarray = new JSONArray(response);
                if (jsonarray.length() > 0) {
                    CheckInDetailsArrayList.clear();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject json = jsonarray.getJSONObject(i);

                        // getString throws when any of the fifteen keys is missing. The catch at
                        // the end then leaves the list holding only the rows added before that
                        // element.
                        customerCheckInModel = new CustomerCheckInModel(json.getString("SF_Code"), json.getString("SF_Name"),
                                json.getString("Reporting_To_SF"),json.getString("Cust_id"),
                                json.getString("Cust_name"), json.getString("Activity_date"),
                                json.getString("Checkin_time"), json.getString("Checkin_Lat"),
                                json.getString("Checkin_Long"), json.getString("Checkin_addrs"),
                                json.getString("Checkout_time"), json.getString("Checkout_Lat"),
                                json.getString("Checkout_Long"), json.getString("Checkout_addrs"),
                                json.getString("Cust_type"));

                        CheckInDetailsArrayList.add(customerCheckInModel);
                        customerCheckInReportAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty array clears the previous rows and shows the no-record message.
                    CheckInDetailsArrayList.clear();
                    customerCheckInReportAdapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }
            } else {
                JSONArray jsonarray = new JSONArray(response);
                if (jsonarray.length() > 0) {

                    CheckInDetailsArrayList.clear();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject json = jsonarray.getJSONObject(i);

                        String SF_Code = json.getString("SF_Code");
                        // The comparison ignores case, so codes differing only in letter case
                        // count as the same field-force member.
                        if (SF_Code.equalsIgnoreCase(dataSF)) {

                            customerCheckInModel = new CustomerCheckInModel(json.getString("SF_Code"), json.getString("SF_Name"),
                                    json.getString("Reporting_To_SF"),json.getString("Cust_id"),
                                    json.getString("Cust_name"), json.getString("Activity_date"),
                                    json.getString("Checkin_time"), json.getString("Checkin_Lat"),
                                    json.getString("Checkin_Long"), json.getString("Checkin_addrs"),
                                    json.getString("Checkout_time"), json.getString("Checkout_Lat"),
                                    json.getString("Checkout_Long"), json.getString("Checkout_addrs"),
                                    json.getString("Cust_type"));

                            CheckInDetailsArrayList.add(customerCheckInModel);
                            customerCheckInReportAdapter.notifyDataSetChanged();
                        }
                    }
                    // The list was cleared before the loop, so a size of 0 here means no element
                    // matched dataSF.
                    if (CheckInDetailsArrayList.size() == 0) {
                        CheckInDetailsArrayList.clear();
                        customerCheckInReportAdapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CheckInDetailsArrayList.clear();
                    customerCheckInReportAdapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // Parse errors are only printed. Whatever rows were added stay on screen, and no
            // message is shown.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
