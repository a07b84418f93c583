/*
 * Shows a day report list, for one chosen date, for either the logged-in user or a headquarters
 * picked from their subordinates. onCreateView applies the saved language, reads the login profile
 * JSON from SQLite and binds a RecyclerView to dcrcountlist. Users whose designation is not MR
 * also get a searchable headquarters picker fed from the "subordinate" master sync data. Picking a
 * headquarters or a date calls dayreport_count, which posts get/DayReports; parseJsonDatadcrCount
 * then refills the list, and the raw response is cached in shared preferences. On the next open
 * that cache is parsed instead of fetching, while static Dcrdatas fields carry the chosen
 * headquarters and date across instances.
 */
package com.melratix.sanmedley.fragment.reports.daysummary.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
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
import com.melratix.sanmedley.adapter.DaydcrAdapter;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.modelclass.Dcrcountclass;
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

public class DayReportHead extends Fragment {


    RecyclerView rv_dayreport;
    ImageView imp_back;
    SQLite SQLite1;
    Resources resources;
    Context Context;
    List<CustomerMe> CustomerMeList;
    Gson gson;
    ImageView filter;
    DaydcrAdapter dayreportcountlist;
    /**
     * Backing rows for the report list; parseJsonDatadcrCount clears and refills this same object
     * rather than replacing it, so the reference handed to DaydcrAdapter stays the one being
     * filled.
     */
    ArrayList<Dcrcountclass> dcrcountlist = new ArrayList<>();
    /**
     * div_code is recomputed on every dayreport_count call; formattedDate1 holds the date picked
     * in this instance's dialog, and an empty value means "use today".
     */
    String div_code = "", formattedDate1 = "";
    EditText show_headquaters;
    RelativeLayout rpt_spin_hq;
    /**
     * subordinate_list is what the picker dialog displays and is filtered in place by the search
     * box; subordinate_list1 keeps the full parsed set so the display list can be restored after
     * filtering.
     */
    ArrayList<JSONObject> subordinate_list = new ArrayList<>();
    ArrayList<JSONObject> subordinate_list1 = new ArrayList<>();

    /**
     * Raw login JSON read from the first login row; it is parsed into CustomerMeList, of which
     * only element 0 is used.
     */
    String curval = null;
    /**
     * DataSF is the SF code sent as rptSF, i.e. whose report is shown; Hqdata is the code used to
     * preselect a headquarters when the screen opens.
     */
    String DataSF = "", Hqdata = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.dayreport_head_screen, container, false);

        // The saved language is applied twice: selected() updates this fragment's own Resources,
        // and LocaleHelper returns a localized Context whose resources are kept in the field
        // below; an empty setting falls back to "en".
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String languagecode = sharedpreferences.getString("language_string", "");
        if (!languagecode.equals("")) {
            Log.d("conflang", languagecode);
            selected(languagecode);
            Context = LocaleHelper.setLocale(getActivity(), languagecode);
        } else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(getActivity(), "en");
        }
        resources = Context.getResources();

        rv_dayreport = (RecyclerView) rootView.findViewById(R.id.rv_dayreport);
        // The host activity's static toolbar is hidden while this screen is shown.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        imp_back = (ImageView) rootView.findViewById(R.id.back_btn_drpt);
        show_headquaters = (EditText) rootView.findViewById(R.id.show_headquaters);
        rpt_spin_hq = (RelativeLayout) rootView.findViewById(R.id.rpt_spin_hq);
        imp_back.setOnClickListener(view -> {

            // Dcrdatas.custlist is set to 3 before the host activity is finished, leaving a marker
            // in shared static state for whatever screen resumes next.
            Dcrdatas.custlist = 3;
            getActivity().finish();
        });

        filter = (ImageView) rootView.findViewById(R.id.day_img_spin);
        SQLite1 = new SQLite(getActivity());
        // Log_Values of the first login row holds a JSON array of CustomerMe profiles; curval
        // stays null if the table has no row.
        Cursor cur = SQLite1.FetchLoginDetails();
        if (cur.moveToFirst()) {
            curval = cur.getString(cur.getColumnIndex("Log_Values"));
        }
        cur.close();

        gson = new Gson();
        Type profile_type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + profile_type);
        CustomerMeList = gson.fromJson(curval, profile_type);

        dayreportcountlist = new DaydcrAdapter(dcrcountlist, getActivity());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv_dayreport.setLayoutManager(mLayoutManager);
        rv_dayreport.setItemAnimator(new DefaultItemAnimator());
        rv_dayreport.setAdapter(dayreportcountlist);



        // One Calendar is shared by the picker and its listener, so each reopening of the picker
        // starts at the last date the user chose.
        final Calendar myCalendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // DatePicker months are zero-based, so monthOfYear 2 becomes month 3; the string built
            // here is not zero-padded, unlike the yyyy-MM-dd format used for today's date in
            // dayreport_count.
            int month = monthOfYear + 1;
            Log.d("SELDATE", year + "-" + month + "-" + dayOfMonth);
            updateLabel(year + "-" + month + "-" + dayOfMonth);
        };

        filter.setOnClickListener(v -> {
            new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Dialog, date,
                    myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            System.out.println("selection time time => " + myCalendar.get(Calendar.MONTH));
        });

        show_headquaters.setOnClickListener(v -> {
            showalertsubordinate();
        });



        // Only the MR designation reports on itself alone; every other designation sees the
        // headquarters selector.
        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            rpt_spin_hq.setVisibility(View.VISIBLE);

            String value = getvalues("subordinate");

            // Master sync data may be missing, empty or the literal text "null"; in any of those
            // cases there is no list to pick from and the user's own code is reported.
            if (value != null && !value.isEmpty() && !value.equals("null")) {

                Log.d("headquaters_master", value);

                parseJsonData_hq(value);
            } else {
                DataSF = CustomerMeList.get(0).getSFCode();
            }

            // Dcrdatas.dayreport_hq outlives this fragment, so a headquarters chosen earlier is
            // preselected again; an empty value defaults to the user's own SF code.
            if(Dcrdatas.dayreport_hq.equals("")) {
                Hqdata = CustomerMeList.get(0).getSFCode();
            }else {
                Hqdata = Dcrdatas.dayreport_hq;
            }

            // Linear scan for the subordinate whose id equals Hqdata; a match sets DataSF,
            // re-stores it in Dcrdatas and shows its SF_HQ. When subordinates were loaded but none
            // match, DataSF stays at its initial empty string.
            for (int i = 0; i < subordinate_list.size(); i++) {
                JSONObject json_subordinate = subordinate_list.get(i);

                if (json_subordinate.optString("id").equals(Hqdata)) {
                    DataSF = json_subordinate.optString("id");
                    Dcrdatas.dayreport_hq = json_subordinate.optString("id");
                    show_headquaters.setText(json_subordinate.optString("SF_HQ"));
                }
            }

            // A non-empty cached response from an earlier fetch is shown without a network call;
            // only an empty cache triggers dayreport_count.
            if (!Shared_Preference_Common.getDayrepJsonData(getActivity()).equalsIgnoreCase("")) {
                parseJsonDatadcrCount(Shared_Preference_Common.getDayrepJsonData(getActivity()));
            } else {
                dayreport_count(DataSF);
            }

        } else {
            // MR users report only on themselves, so their own code is used and stored as the
            // shared headquarters.
            rpt_spin_hq.setVisibility(View.GONE);
            DataSF = CustomerMeList.get(0).getSFCode();
            Dcrdatas.dayreport_hq = CustomerMeList.get(0).getSFCode();

            if (!Shared_Preference_Common.getDayrepJsonData(getActivity()).equalsIgnoreCase("")) {
                parseJsonDatadcrCount(Shared_Preference_Common.getDayrepJsonData(getActivity()));
            } else {
                dayreport_count(DataSF);
            }

        }



        return rootView;
    }

    private void parseJsonData_hq(String jsonResponse) {

        Log.d("jsonResponse_hq", jsonResponse);
        try {
            JSONArray jsonRootObject = new JSONArray(jsonResponse);

            // Both lists are cleared before refilling so that repeated calls do not duplicate
            // entries; the same JSONObject instances are then shared by both lists.
            subordinate_list.clear();
            subordinate_list1.clear();

            for (int i = 0; i < jsonRootObject.length(); i++) {

                JSONObject jsonObject = jsonRootObject.getJSONObject(i);

                subordinate_list.add(jsonObject);

                subordinate_list1.add(jsonObject);
            }

        } catch (JSONException e) {
            // On a parse error the lists keep whatever entries were added before the failing
            // element.
            e.printStackTrace();
        }
    }

    /**
     * Returns Master_Sync_Values from the first master sync row for the key, or null when there is
     * no row.
     */
    public String getvalues(String key) {
        String curval = null;
        Cursor cur = SQLite1.getAllMasterSyncData(key);
        if (cur.moveToFirst()) {
            curval = cur.getString(cur.getColumnIndex("Master_Sync_Values"));
            Log.d("mas_worktype", key);
        }
        cur.close();


        return curval;
    }

    public void showalertsubordinate() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        View view = this.getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alert.setView(view);
        // The dialog cannot be dismissed by tapping outside; it closes only through Close or by
        // selecting an entry, and both paths restore the full list.
        alert.setCancelable(false);
        alert.setNegativeButton(getResources().getString(R.string.close), (dialog1, id) -> {
            show_headquaters.setEnabled(true);
            subordinate_list.clear();
            subordinate_list.addAll(subordinate_list1);
            dialog1.dismiss();
        });


        EditText et_productsearch_alert = view.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = view.findViewById(R.id.tv_searchheader);
        TextView refree = view.findViewById(R.id.refree);
        et_productsearch_alert.setHint(getResources().getString(R.string.search) + " Field Force");
        tv_searchheader.setText(getResources().getString(R.string.select) + " Field Force");
        refree.setVisibility(View.GONE);
        ListView listView = (ListView) view.findViewById(R.id.dailogrv_list);

        // The adapter is bound to subordinate_list itself, so the search filter below mutates that
        // list and then only notifies the adapter.
        cuslistadapter adapter = new cuslistadapter(getActivity(), subordinate_list, 0, "DayReport");
        listView.setAdapter(adapter);

        AlertDialog alertss = alert.create();

        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the visible list from the full copy on every keystroke with a
                // case-insensitive substring match on SF_HQ; typing "ab" keeps an entry whose
                // SF_HQ is "XABY". Entries with no SF_HQ throw and are left out.
                subordinate_list.clear();
                for (JSONObject object : subordinate_list1) {
                    try {

                        if (object.getString("SF_HQ").toLowerCase().contains(s.toString().toLowerCase())) {
                            subordinate_list.add(object);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        listView.setOnItemClickListener((parent, view1, position, id) -> {

            // position refers to the filtered list currently shown, which is why the entry is read
            // from subordinate_list and not from the full copy.
            JSONObject json = subordinate_list.get(position);

            show_headquaters.setText(json.optString("SF_HQ"));

            DataSF = json.optString("id");
            String name = json.optString("SF_HQ");
            // Storing the choice in Dcrdatas lets a later onCreateView preselect this headquarters
            // through the Hqdata lookup.
            Dcrdatas.dayreport_hq = json.optString("id");
            Dcrdatas.dayreport_name = json.optString("SF_HQ");

            Log.d("DataSF", DataSF + " " + name);

            // The report is fetched first, and the full list is then restored so the next opening
            // of the dialog starts unfiltered.
            dayreport_count(DataSF);

            subordinate_list.clear();
            subordinate_list.addAll(subordinate_list1);
            alertss.cancel();

        });



        alertss.show();

    }


    /**
     * Sets the deprecated Configuration.locale on this fragment's Resources; the local resources
     * variable shadows the field of the same name.
     */
    public void selected(String langcode) {

        Locale locale = new Locale(langcode);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        android.content.res.Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, dm);

    }

    /**
     * The picked date is stored both for this instance (formattedDate1) and in shared
     * Dcrdatas.dayreport_id, and the report is then refetched for the current DataSF.
     */
    private void updateLabel(String date) {
        formattedDate1 = date;

        System.out.println("Selected Date => " + formattedDate1);
        Dcrdatas.dayreport_id = date;
        dayreport_count(DataSF);
    }

    private void dayreport_count(String sfCode) {
        String rptSF = sfCode;
        try {
            SQLite db = new SQLite(getActivity());
            // The login profile is read again here rather than taken from the CustomerMeList
            // field, so each request uses the current login row.
            Cursor dsfull = db.FetchLoginDetails();
            String Solist = null;
            if (dsfull.moveToFirst()) {
                Solist = dsfull.getString(dsfull.getColumnIndex("Log_Values"));
            }
            dsfull.close();

            Gson gson = new Gson();
            Type profile_type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(Solist, profile_type);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

            // A division code containing a comma loses its last character, so "7,8," is sent as
            // "7,8".
            if (CustomerMeList.get(0).getDivisionCode().contains(",")) {
                div_code = CustomerMeList.get(0).getDivisionCode().substring(0, CustomerMeList.get(0).getDivisionCode().length() - 1);
            } else {
                div_code = CustomerMeList.get(0).getDivisionCode();
            }
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            String rept_dt = "";
            Map<String, String> data = new HashMap<>();
            data.put("axn", "get/DayReports");

            // When Dcrdatas.dayreport_flag is "2", the date comes from shared
            // Dcrdatas.dayreport_id; otherwise it comes from this instance's formattedDate1.
            // Either way, an empty value falls back to today formatted yyyy-MM-dd with an English
            // locale, which keeps the digits ASCII.
            if (Dcrdatas.dayreport_flag.equals("2")) {
                if (!Dcrdatas.dayreport_id.equals("")) {
                    rept_dt = Dcrdatas.dayreport_id;
                } else {
                    Date c = Calendar.getInstance().getTime();
                    System.out.println("Current time => " + c);
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    rept_dt = df.format(c);
                }
            }else {
                if (formattedDate1.equals("")) {
                    Date c = Calendar.getInstance().getTime();
                    System.out.println("Current time => " + c);
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    rept_dt = df.format(c);
                } else {
                    rept_dt = formattedDate1;
                }
            }


            data.put("rptDt", rept_dt);
            data.put("divisionCode", div_code);
            // sfCode and rSF always carry the logged-in user, while rptSF carries the code whose
            // report is requested.
            data.put("sfCode", CustomerMeList.get(0).getSFCode());
            data.put("rSF", CustomerMeList.get(0).getSFCode());
            data.put("rptSF", rptSF);


            Log.e("Dayreport_count", data.toString());

            try {

                // The blocking progress dialog is shown before the connectivity check, so each
                // branch below dismisses it: the response, the failure and the offline path.
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                if (isNetworkConnected()) {
                    // The base URL is passed on each call, and the response is expected to be a
                    // JSON array of report rows.
                    Call<JsonArray> call = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), data);
                    call.enqueue(new Callback<JsonArray>() {
                        @Override
                        public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            // A user who left the screen before the answer came has no rows to see.
                            if (!isAdded()) return;

                            Log.d("expense:Code", response.code() + " - " + response.toString());

                            // Only HTTP 200 and 201 count as success; the body is parsed into the
                            // list and then cached, which is the string onCreateView parses on the
                            // next open.
                            if (response.code() == 200 || response.code() == 201) {
                                Log.d("expense:Res", response.body().toString());
                                parseJsonDatadcrCount(response.body().toString());
                                Shared_Preference_Common.putDayrepJsonData(getActivity(),response.body().toString());
                            } else {
                                Log.d("expense:Res", "1112222233333444");
                                Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<JsonArray> call, Throwable t) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            // A network failure is only logged; the list keeps its previous rows.
                            Log.d("expense:Failure", t.toString());
                        }
                    });

                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any exception while building the request, such as a missing login row or profile
            // field, ends in a toast that includes the exception message.
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns a JSON array of report rows into Dcrcountclass items and refreshes the adapter; it is
     * used for both fresh responses and the cached copy.
     */
    private void parseJsonDatadcrCount(String s) {
        try {
            try {
                JSONArray jsonRootObject = new JSONArray(s);

                // A non-empty array replaces the current rows; an empty array clears the list and
                // shows "no record found".
                if (jsonRootObject.length() > 0) {

                    dcrcountlist.clear();
                    for (int i = 0; i < jsonRootObject.length(); i++) {
                        JSONObject jsonObject = jsonRootObject.getJSONObject(i);
                        // getString throws when a key is absent, so a row missing any of these
                        // fields ends parsing at that row, and the rows added before it stay in
                        // the list.
                        Dcrcountclass data = new Dcrcountclass(
                                jsonObject.getString("ACode"),
                                jsonObject.getString("Activity_Date"),
                                jsonObject.getString("Adate"),
                                jsonObject.getString("Chm"),
                                jsonObject.getString("Desig_Code"),
                                jsonObject.getString("Drs"),
                                jsonObject.getString("FWFlg"),
                                jsonObject.getString("HalfDay_FW_Type"),
                                jsonObject.getString("Hos"),
                                jsonObject.getString("SF_Code"),
                                jsonObject.getString("SF_Name"),
                                jsonObject.getString("Stk"),
                                jsonObject.getString("Udr"),
                                jsonObject.getString("remarks"),
                                jsonObject.getString("rptdate"),
                                jsonObject.getString("wtype"),
                                jsonObject.getString("TerrWrk"),
                                jsonObject.getString("Cip"),
                                jsonObject.getString("Rmdr")


                        );

                        // The in/out time and address fields are read only when the getSp_SrtNdSP
                        // setting is "0"; otherwise those keys are neither required nor set.
                        if (Shared_Preference_Common.getSp_SrtNdSP(getActivity()).equals("0")) {
                            data.setIntime(jsonObject.getString("intime"));
                            data.setOuttime(jsonObject.getString("outtime"));
                            data.setInaddress(jsonObject.getString("inaddress"));
                            data.setOutaddress(jsonObject.getString("outaddress"));
                        }

                        dcrcountlist.add(data);
                        // The adapter is notified after each added row rather than once after the
                        // loop.
                        dayreportcountlist.notifyDataSetChanged();
                    }
                } else {
                    dcrcountlist.clear();
                    dayreportcountlist.notifyDataSetChanged();
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Catches failures other than JSON parsing and shows the exception message in a toast.
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports connected whenever some active network info exists; it does not check whether that
     * network can actually reach the server.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
