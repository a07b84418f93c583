/*
 * Shows a tracking report for one date: the user picks a date and the screen fetches route points
 * for the logged-in user, then shows them through a three-tab pager. Each response is parsed into
 * the static ArrayMapLoc and ArrayMapLatLong lists, with one kept point per run of rows from the
 * same SF code. The raw response is also cached in shared preferences, and FindRecordAvailForSF
 * reads that cache. A separate request fetches the Field Force list once and caches it. The cached
 * list feeds a searchable picker, and the chosen code goes into Dcrdatas.MapRouteSFCode. onCreate
 * resets the Dcrdatas tab and SF code before any request starts. After each load, tab change or SF
 * pick the pager gets a new adapter, and the page is taken from Dcrdatas.MapRouteSelectedTAB.
 */
package com.melratix.sanmedley.activity.livetracking_closed.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.livetracking_closed.adapter.SFNameCustomAdapt;
import com.melratix.sanmedley.activity.livetracking_closed.adapter.TrackingRptPagerAdaptor;
import com.melratix.sanmedley.activity.livetracking_closed.model.MapLocDetails;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onBackPressed is empty, so the only way out shown here is back_btn, which also clears the
 * "subordinate_location" preferences before opening HomeActivity.
 */
public class TrackingReportMainActivity extends AppCompatActivity {

    /**
     * Leaves the screen: it clears the "subordinate_location" preferences, then starts
     * HomeActivity.
     */
    ImageView back_btn;

    ImageView IV_DateFilter;
    /**
     * Shows the report date as "dd MMM yyyy". Tapping it opens the same picker as IV_DateFilter.
     */
    TextView TV_SelectedDate;

    /**
     * The checked button maps to tab index 0 (Team), 1 (Self) or 2 (Others). That index is stored
     * in Dcrdatas.MapRouteSelectedTAB and used again after every location load.
     */
    RadioGroup Toggle_Track_Rpt;
    RadioButton Btn_Team, Btn_Self, Btn_Others;

    /**
     * Visible only while the Self tab (index 1) is chosen. onCreate, Team and Others hide it.
     */
    LinearLayout Linear_Fab_Button;
    TextView TV_Subordinates;
    ImageView Fab_1, Fab_2;
    /**
     * The field has the same name as its type. Java resolves a simple name to the variable first,
     * so calls such as ViewPager.setAdapter below act on this instance, not on the class.
     */
    ViewPager ViewPager;
    /**
     * Replaced by a new instance on every tab change, SF pick and location load, never reused.
     */
    TrackingRptPagerAdaptor pagerAdaptor;
    /**
     * Static, so the data outlives this activity instance. Each location load clears it and
     * refills it. ArrayMapLoc and ArrayMapLatLong are filled in step, so index i refers to the
     * same point in both.
     */
    public static ArrayList<MapLocDetails> ArrayMapLoc = new ArrayList<>();
    public static ArrayList<LatLng> ArrayMapLatLong = new ArrayList<>();

    /**
     * Created again before each request, so it holds the client of the latest call.
     */
    APIInterface mAPIInterface;
    /**
     * LastSF holds the SF code of the last point added. It is reset at the start of each location
     * load.
     */
    String SFCode, SFName, LastSF;
    /**
     * Holds the most recent "No Record Found" snackbar, so the tab listener can dismiss one shown
     * by an earlier load.
     */
    Snackbar snackbar;
    RelativeLayout ParentRelativeLayout;
    /**
     * The full Field Force list. SF_CodeName is the list bound to the picker's adapter and holds
     * only the entries matching the search text. ParseSFListJsonData refills both lists together,
     * in the same order.
     */
    ArrayList<JSONObject> SF_CodeName_Filter = new ArrayList<>();
    ArrayList<JSONObject> SF_CodeName = new ArrayList<>();
    /**
     * Empty until the first date pick, and GetSubordinatesLocation then uses today. After a pick
     * it holds the unpadded "year-month-day" string from onDateSet, such as "...-3-7" for month
     * index 2 and day 7. That exact string is sent as ReportDate.
     */
    String FormattedDate = "";

    /**
     * Set true only when a location load shows its empty-result snackbar, and set false only by
     * that snackbar's Dismiss action.
     */
    boolean IsSnackVisible = false;

    TextView toolbar_title;

    /**
     * Wires the views and listeners and then starts the first loads. The Field Force list is
     * fetched or read from cache, and the route points for today are requested.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_report);

        ParentRelativeLayout = findViewById(R.id.ParentRelativeLayout);
        back_btn = findViewById(R.id.back_btn);
        toolbar_title = findViewById(R.id.toolbar_title);

        IV_DateFilter = findViewById(R.id.IV_DateFilter);
        TV_SelectedDate = findViewById(R.id.TV_SelectedDate);

        Toggle_Track_Rpt = findViewById(R.id.Toggle_Track_Rpt);
        Btn_Team = findViewById(R.id.Btn_Team);
        Btn_Self = findViewById(R.id.Btn_Self);
        Btn_Others = findViewById(R.id.Btn_Others);

        Linear_Fab_Button = findViewById(R.id.Linear_Fab_Button);
        TV_Subordinates = findViewById(R.id.TV_Subordinates);
        Fab_1 = findViewById(R.id.Fab_1);
        Fab_2 = findViewById(R.id.Fab_2);
        ViewPager = findViewById(R.id.ViewPager);

        // Dcrdatas fields are static and keep values from earlier screens. Resetting them here
        // makes each new screen start on the Team tab with no SF chosen.
        Dcrdatas.MapRouteSelectedTAB = 0;
        Dcrdatas.MapRouteSFCode = "";

        // Only the label is set here. FormattedDate stays empty, so the first load also asks for
        // today's date, in yyyy-MM-dd form.
        Date currentDate = Calendar.getInstance().getTime();
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        String strDate = dateFormat.format(currentDate);
        TV_SelectedDate.setText(strDate);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences preferences_remember;
                // commit writes at once, so the preferences are already empty when HomeActivity
                // starts.
                preferences_remember = getApplicationContext().getSharedPreferences("subordinate_location", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences_remember.edit();
                editor.clear();
                editor.commit();

                finish();
                Intent intent = new Intent(TrackingReportMainActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });


        // Starts at today and keeps the last picked date, so a reopened picker opens on the
        // previous choice.
        final Calendar mCalender = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, day);
                // DatePicker months are 0-based, so one is added. The parts are not zero-padded:
                // month index 0 and day 9 give "...-1-9". UpdateRecords still parses it, because
                // SimpleDateFormat accepts fewer digits than the pattern letters when parsing.
                String rptDate = String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(day);
                UpdateRecords(rptDate);
            }
        };
        TV_SelectedDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both date controls share the same listener and calendar, so either one leads to
                // UpdateRecords.
                DatePickerDialog dialog = new DatePickerDialog(
                        TrackingReportMainActivity.this,
                        android.R.style.Theme_Holo_Dialog,
                        date,
                        mCalender.get(Calendar.YEAR),
                        mCalender.get(Calendar.MONTH),
                        mCalender.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                // Prints the 0-based month held in mCalender, not the calendar month shown to the
                // user.
                System.out.println("selection time time => " + mCalender.get(Calendar.MONTH));
            }
        });

        IV_DateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(
                        TrackingReportMainActivity.this,
                        android.R.style.Theme_Holo_Dialog,
                        date,
                        mCalender.get(Calendar.YEAR),
                        mCalender.get(Calendar.MONTH),
                        mCalender.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                System.out.println("selection time time => " + mCalender.get(Calendar.MONTH));
            }
        });

        // TV_Subordinates and Fab_1 both open the same searchable Field Force picker.
        TV_Subordinates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show list of sub ordinate list from json array
                ShowSFList();
            }
        });

        Fab_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show list of sub ordinate list from json array
                ShowSFList();
            }
        });

        // The choice depends on the cached raw location response, not on ArrayMapLoc. If the cache
        // has rows, IndividualInfoFlag is set to 1 before the bottom sheet is shown. Otherwise a
        // snackbar appears, and this one leaves IsSnackVisible unchanged.
        Fab_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FindRecordAvailForSF()) {
                    Dcrdatas.IndividualInfoFlag = 1;
                    TeamTrackBottomOption modalBottomSheet = new TeamTrackBottomOption();
                    modalBottomSheet.show(getSupportFragmentManager(), "ModalBottomSheet");
                } else {
                    snackbar = Snackbar.make(ParentRelativeLayout, "No Record Found", Snackbar.LENGTH_LONG);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IsSnackVisible = false;
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }
            }
        });

        // Each case stores the tab index in Dcrdatas before building the new adapter. The pager
        // then moves to the page with the same index.
        Toggle_Track_Rpt.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.Btn_Team:
                        Dcrdatas.MapRouteSelectedTAB = 0;
                        highLightCurrentTab(0);
                        Linear_Fab_Button.setVisibility(View.GONE);
                        pagerAdaptor = new TrackingRptPagerAdaptor(getApplicationContext(), getSupportFragmentManager(), 3);
                        ViewPager.setAdapter(pagerAdaptor);
                        ViewPager.setCurrentItem(0);
                        pagerAdaptor.notifyDataSetChanged();
                        break;
                    case R.id.Btn_Self:
                        // Dismisses a snackbar left by an earlier load when moving to Self or
                        // Others. The Team case leaves it in place.
                        if (IsSnackVisible) {
                            snackbar.dismiss();
                        }
                        Dcrdatas.MapRouteSelectedTAB = 1;
                        highLightCurrentTab(1);
                        // Cleared first and then set again by ParseSFListJsonData to the first
                        // entry of the cached list. If the cache is not a valid JSON array, the
                        // parse fails before anything changes and the code stays empty.
                        Dcrdatas.MapRouteSFCode = "";
                        Linear_Fab_Button.setVisibility(View.VISIBLE);

                        ParseSFListJsonData(Shared_Preference_Common.getLiveTrackSFListJsonData(TrackingReportMainActivity.this));

                        pagerAdaptor = new TrackingRptPagerAdaptor(getApplicationContext(), getSupportFragmentManager(), 3);
                        ViewPager.setAdapter(pagerAdaptor);
                        ViewPager.setCurrentItem(1);
                        pagerAdaptor.notifyDataSetChanged();
                        break;
                    case R.id.Btn_Others:
                        if (IsSnackVisible) {
                            snackbar.dismiss();
                        }
                        Dcrdatas.MapRouteSelectedTAB = 2;
                        highLightCurrentTab(2);
                        Linear_Fab_Button.setVisibility(View.GONE);

                        pagerAdaptor = new TrackingRptPagerAdaptor(getApplicationContext(), getSupportFragmentManager(), 3);
                        ViewPager.setAdapter(pagerAdaptor);
                        ViewPager.setCurrentItem(2);
                        pagerAdaptor.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });

        // this calling to fetch out sub ordinate list
        if (Shared_Preference_Common.getLiveTrackSFListJsonData(TrackingReportMainActivity.this).equalsIgnoreCase("")) {
            // GetSFDetails is asynchronous. The list is parsed only in its callback, after
            // onCreate has already returned.
            GetSFDetails();
        } else {
            ParseSFListJsonData(Shared_Preference_Common.getLiveTrackSFListJsonData(TrackingReportMainActivity.this));
        }

        // Runs in parallel with GetSFDetails, and each shows its own progress dialog. Neither
        // request waits for the other.
        GetSubordinatesLocation();

        // Hidden because the screen starts on the Team tab (index 0).
        Linear_Fab_Button.setVisibility(View.GONE);

    }

    /**
     * Only changes backgrounds and text colours, so the chosen button is white text on the enabled
     * drawable. It does not check a radio button or touch Dcrdatas. An index outside 0 to 2
     * changes nothing.
     */
    private void highLightCurrentTab(int index) {
        if (index == 0) {
            Btn_Team.setBackgroundResource(R.drawable.button_rpt_enable);
            Btn_Self.setBackgroundResource(R.drawable.button_rpt_disable);
            Btn_Others.setBackgroundResource(R.drawable.button_rpt_disable);
            Btn_Team.setTextColor(Color.WHITE);
            Btn_Self.setTextColor(Color.BLACK);
            Btn_Others.setTextColor(Color.BLACK);
        } else if (index == 1) {
            Btn_Team.setBackgroundResource(R.drawable.button_rpt_disable);
            Btn_Self.setBackgroundResource(R.drawable.button_rpt_enable);
            Btn_Others.setBackgroundResource(R.drawable.button_rpt_disable);
            Btn_Team.setTextColor(Color.BLACK);
            Btn_Self.setTextColor(Color.WHITE);
            Btn_Others.setTextColor(Color.BLACK);
        } else if (index == 2) {
            Btn_Team.setBackgroundResource(R.drawable.button_rpt_disable);
            Btn_Self.setBackgroundResource(R.drawable.button_rpt_disable);
            Btn_Others.setBackgroundResource(R.drawable.button_rpt_enable);
            Btn_Team.setTextColor(Color.BLACK);
            Btn_Self.setTextColor(Color.BLACK);
            Btn_Others.setTextColor(Color.WHITE);
        }
    }

    /**
     * Reads the stored login JSON from SQLite and uses the first CustomerMe for division and SF
     * code. It then requests "get/live_track_SF". The raw body is cached and parsed only when the
     * array is non-empty, so an empty reply leaves the cache empty and the next onCreate asks
     * again. With no login row Gson returns null, get(0) throws, and the outer catch closes the
     * dialog.
     */
    private void GetSFDetails() {

        final ProgressDialog mProgressDialog = new ProgressDialog(TrackingReportMainActivity.this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        // The dialog cannot be cancelled, so each path closes it: response, failure and the setup
        // exception.
        mProgressDialog.show();

        try {
            SQLite dataBaseAccess = new SQLite(TrackingReportMainActivity.this);
            final Cursor cursor = dataBaseAccess.FetchLoginDetails();
            String responseSerializedObject = null;
            if (cursor.moveToFirst()) {
                responseSerializedObject = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeArray = gson.fromJson(responseSerializedObject, type);

            Map<String, String> params = new HashMap<String, String>();
            params.put("axn", "get/live_track_SF");
            params.put("divisionCode", CustomerMeArray.get(0).getDivisionCode());
            params.put("sfCode", CustomerMeArray.get(0).getSFCode());
            Log.d("Tracking_Self_1", String.valueOf(params.toString()));
            mAPIInterface = APIClient.getClient(TrackingReportMainActivity.this).create(APIInterface.class);
            AppConfig.getInstance(TrackingReportMainActivity.this);
            mAPIInterface.getDataAsJArray(AppConfig.getBaseurl(), params)
                    .enqueue(new Callback<JsonArray>() {
                        @Override
                        public void onResponse(Call<JsonArray> call,
                                               Response<JsonArray> response) {
                            Log.d("Tracking_Self_2", response.code() + " - " + String.valueOf(response.toString()));
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Any other status code leaves the cache and both lists unchanged.
                            // Failures are only logged.
                            if (response.code() == 200 || response.code() == 201) {
                                try {
                                    JSONArray jsonArray = new JSONArray(response.body().toString());
                                    if (jsonArray.length() > 0) {
                                        // this will use to show sub ordinates list
                                        Shared_Preference_Common.putLiveTrackSFListJsonData(TrackingReportMainActivity.this, response.body().toString());
                                        ParseSFListJsonData(response.body().toString());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonArray> call, Throwable t) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Log.d("Tracking_Self:Failure", t.toString());
                        }
                    });
        } catch (Exception ex) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            ex.printStackTrace();
        }
    }

    /**
     * Replaces both Field Force lists with the entries of body. The first entry becomes the
     * default: its name is shown and its code goes into MapRouteSFCode. If body is not a JSON
     * array, the exception occurs before the clears, so the old lists remain. An entry without
     * Sf_Name or Sf_Code stops the loop, keeping the entries added before it.
     */
    private void ParseSFListJsonData(String body) {
        try {
            JSONArray jsonArray = new JSONArray(body);
            SF_CodeName.clear();
            SF_CodeName_Filter.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject c = jsonArray.getJSONObject(i);
                SF_CodeName.add(c);
                SF_CodeName_Filter.add(c);
                if (i == 0) {
                    TV_Subordinates.setText(c.getString("Sf_Name"));
                    Dcrdatas.MapRouteSFCode = c.getString("Sf_Code");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog's adapter is bound to SF_CodeName, the list that the search box rewrites in
     * place. So filtering changes the shared list itself, not a copy.
     */
    public void ShowSFList() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);
        builder.setCancelable(false);
        final EditText editText = (EditText) view.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = (TextView) view.findViewById(R.id.tv_searchheader);
        TextView tv_refree = (TextView) view.findViewById(R.id.refree);
        editText.setHint("Search Field Force...");
        tv_searchheader.setText("Select Field Force");
        tv_refree.setVisibility(View.GONE);
        ListView listView = (ListView) view.findViewById(R.id.dailogrv_list);
        final AlertDialog alertDialog;
        builder.setNegativeButton(this.getResources().getString(R.string.close), new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Clearing the text fires onTextChanged with an empty string, which refills
                // SF_CodeName with every entry. Without it, the filtered subset would remain after
                // the dialog closes.
                editText.getText().clear();
                dialogInterface.dismiss();
            }
        });

        SFNameCustomAdapt adapt = new SFNameCustomAdapt(getApplicationContext(), SF_CodeName, 0, "0");
        listView.setAdapter(adapt);
        alertDialog = builder.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the shown list from the full list with a case-insensitive substring
                // match on Sf_Name. For example, "ra" matches both "Ravi" and "Tara", and an empty
                // string matches every entry.
                SF_CodeName.clear();

                for (JSONObject c : SF_CodeName_Filter) {
                    try {
                        if (c.getString("Sf_Name").toLowerCase().contains(s.toString().toLowerCase())) {
                            SF_CodeName.add(c);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapt.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the filtered SF_CodeName, so the entry must be read from that
                // list. The code is cleared first, so a missing field leaves it empty instead of
                // keeping the previous choice.
                Dcrdatas.MapRouteSFCode = "";
                JSONObject json = SF_CodeName.get(position);
                try {
                    SFCode = json.getString("Sf_Code");
                    SFName = json.getString("Sf_Name");
                    TV_Subordinates.setText(SFName);
                    // The same code goes to MapRouteSFCode and MapPopUpSFCode. Unlike the tab
                    // listener, this path leaves MapRouteSelectedTAB and the checked radio button
                    // as they are.
                    Dcrdatas.MapRouteSFCode = SFCode;
                    Dcrdatas.MapPopUpSFCode = SFCode;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Restores the full list through onTextChanged before closing, for the same reason
                // as the Close button.
                editText.getText().clear();
                alertDialog.dismiss();

                // Rebuilds the pager on page 1 with the Self highlight, so the pages are created
                // again with the new SF code in Dcrdatas.
                pagerAdaptor = new TrackingRptPagerAdaptor(getApplicationContext(), getSupportFragmentManager(), 3);
                ViewPager.setAdapter(pagerAdaptor);
                highLightCurrentTab(1);
                ViewPager.setCurrentItem(1);
                pagerAdaptor.notifyDataSetChanged();
            }
        });

        alertDialog.show();

    }

    /**
     * rptDate always comes from onDateSet in year-month-day form. It is kept raw for the request,
     * reformatted to "dd MMM yyyy" for the label, and then the points are loaded again.
     */
    @SuppressLint("SimpleDateFormat")
    private void UpdateRecords(String rptDate) {
        FormattedDate = rptDate;
        Date dateStr = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            dateStr = sdf.parse(rptDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        String strDate = dateFormat.format(dateStr);
        TV_SelectedDate.setText(strDate);
        GetSubordinatesLocation();
    }

    /**
     * Requests "get/route_location" for ReportDate, with both sfCode and rSF set to the logged-in
     * user's code. A 200 or 201 reply rebuilds the static point lists and the cached raw body.
     * Then the pager is rebuilt on the page in MapRouteSelectedTAB. Other codes and failures leave
     * the lists and the cache as they were.
     */
    @SuppressLint("WrongConstant")
    private void GetSubordinatesLocation() {

        final ProgressDialog mProgressDialog = new ProgressDialog(TrackingReportMainActivity.this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        @SuppressLint("SimpleDateFormat") String ReportDate;
        try {
            SQLite dataBaseAccess = new SQLite(TrackingReportMainActivity.this);
            Cursor cursor = dataBaseAccess.FetchLoginDetails();
            String responseSerializedObject = null;
            if (cursor.moveToFirst()) {
                responseSerializedObject = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeArray = gson.fromJson(responseSerializedObject, type);
            // An empty FormattedDate means no date was picked, so today is sent as zero-padded
            // yyyy-MM-dd.
            if (FormattedDate.equals("")) {
                Date date = Calendar.getInstance().getTime();
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                ReportDate = dateFormat.format(date);
            } else {
                ReportDate = FormattedDate;
            }

            Map<String, String> params = new HashMap<>();
            params.put("axn", "get/route_location");
            params.put("ReportDate", ReportDate);
            params.put("divisionCode", CustomerMeArray.get(0).getDivisionCode());
            params.put("sfCode", CustomerMeArray.get(0).getSFCode());

            params.put("rSF", CustomerMeArray.get(0).getSFCode());
            Log.d("Tracking_Report_1", String.valueOf(params.toString()));
            mAPIInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            AppConfig.getInstance(getApplicationContext());
            mAPIInterface.getDataAsJArray(AppConfig.getBaseurl(), params)
                    .enqueue(new Callback<JsonArray>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonArray> call,
                                               @NonNull Response<JsonArray> response) {
                            Log.d("Tracking_Report_2", response.code() + " - " + String.valueOf(response.toString()));
                            if (response.code() == 200 || response.code() == 201) {
                                try {
                                    JSONArray jsonArray = new JSONArray(response.body().toString());
                                    // The static lists are cleared on every load, so an empty
                                    // response leaves no earlier points behind.
                                    ArrayMapLoc.clear();
                                    ArrayMapLatLong.clear();
                                    LastSF = null;
                                    // An empty array goes to the else branch, which clears the
                                    // cache and may show a snackbar.
                                    if (jsonArray.length() > 0) {

                                        // this will use to show sub ordinates location
                                        Shared_Preference_Common.putLiveTrackSFLocationJsonData(TrackingReportMainActivity.this, response.body().toString());
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject c = jsonArray.getJSONObject(i);
                                            String SF_code = c.optString("SF_code");
                                            String Lat = c.optString("Lat");
                                            String Lon = c.optString("Lon");
                                            // Every row needs numeric Lat and Lon, because both
                                            // are parsed before any row can be skipped.
                                            double Latitude = Double.parseDouble(Lat);
                                            double Longitude = Double.parseDouble(Lon);
                                            // A row is kept only when its SF code differs from the
                                            // last kept point and neither coordinate is zero.
                                            // LastSF moves only when a point is added. So for rows
                                            // A(0,0), A(12.9,77.6), A(13.0,77.7), B(12.1,77.2),
                                            // the first A row is dropped for zero, the second is
                                            // kept, the third is dropped as a repeat, and B is
                                            // kept. A point such as (0, 77.6) is also dropped.
                                            if (!SF_code.equals(LastSF)) {
                                                if (Latitude != 0 && Longitude != 0) {
                                                    String Emp_Id = c.optString("Emp_Id");
                                                    String Employee_Id = c.optString("Employee_Id");
                                                    String Sf_Name = c.optString("Sf_Name");
                                                    String SF_Mobile = c.optString("SF_Mobile");
                                                    // DtTm holds a nested JSON object as a string, and
                                                    // its "date" field is used. DtTm, its "date" and
                                                    // TrackTime are read strictly. If one is missing, a
                                                    // JSONException ends the loop, keeping the points
                                                    // added so far and leaving the pager unrebuilt.
                                                    JSONObject DateTimeObj = new JSONObject(c.optString("DtTm"));
                                                    String DateTime = DateTimeObj.getString("date");
                                                    String TrackTime = c.getString("TrackTime");
                                                    String Addr = c.optString("Addr");
                                                    String Auc = c.optString("Auc");
                                                    String EMod = c.optString("EMod");
                                                    String Battery = c.optString("Battery");
                                                    String Mock = c.optString("Mock");
                                                    MapLocDetails Ld = new MapLocDetails(Emp_Id, Employee_Id, SF_code, Sf_Name, SF_Mobile, DateTime,
                                                            TrackTime, Addr, Auc, EMod, Battery, Mock, Lat, Lon);
                                                    LatLng Ltlng = new LatLng(Latitude, Longitude);
                                                    // Both lists are added to in the same step, so index
                                                    // i refers to the same point in each.
                                                    ArrayMapLatLong.add(Ltlng);
                                                    ArrayMapLoc.add(Ld);
                                                    LastSF = SF_code;
                                                }
                                            }
                                        }

                                        // All three cases differ only in the index used. default
                                        // comes first but also covers 0 and any value outside 1
                                        // and 2. A new adapter makes the pager build its pages
                                        // again after the static lists change.
                                        switch (Dcrdatas.MapRouteSelectedTAB) {
                                            default:
                                                pagerAdaptor = new TrackingRptPagerAdaptor(getApplicationContext(), getSupportFragmentManager(), 3);
                                                ViewPager.setAdapter(pagerAdaptor);
                                                highLightCurrentTab(0);
                                                ViewPager.setCurrentItem(0);
                                                pagerAdaptor.notifyDataSetChanged();
                                                break;
                                            case 1:
                                                pagerAdaptor = new TrackingRptPagerAdaptor(getApplicationContext(), getSupportFragmentManager(), 3);
                                                ViewPager.setAdapter(pagerAdaptor);
                                                highLightCurrentTab(1);
                                                ViewPager.setCurrentItem(1);
                                                pagerAdaptor.notifyDataSetChanged();
                                                break;
                                            case 2:
                                                pagerAdaptor = new TrackingRptPagerAdaptor(getApplicationContext(), getSupportFragmentManager(), 3);
                                                ViewPager.setAdapter(pagerAdaptor);
                                                highLightCurrentTab(2);
                                                ViewPager.setCurrentItem(2);
                                                pagerAdaptor.notifyDataSetChanged();
                                                break;
                                        }
                                    } else {
                                        // Clearing the cache makes FindRecordAvailForSF return
                                        // false, so Fab_2 shows "No Record Found".
                                        Shared_Preference_Common.putLiveTrackSFLocationJsonData(TrackingReportMainActivity.this, "");
                                        // this will use to show sub ordinates location
                                        switch (Dcrdatas.MapRouteSelectedTAB) {
                                            default:
                                                pagerAdaptor = new TrackingRptPagerAdaptor(getApplicationContext(), getSupportFragmentManager(), 3);
                                                ViewPager.setAdapter(pagerAdaptor);
                                                highLightCurrentTab(0);
                                                ViewPager.setCurrentItem(0);
                                                pagerAdaptor.notifyDataSetChanged();
                                                break;
                                            case 1:
                                                pagerAdaptor = new TrackingRptPagerAdaptor(getApplicationContext(), getSupportFragmentManager(), 3);
                                                ViewPager.setAdapter(pagerAdaptor);
                                                highLightCurrentTab(1);
                                                ViewPager.setCurrentItem(1);
                                                pagerAdaptor.notifyDataSetChanged();
                                                break;
                                            case 2:
                                                pagerAdaptor = new TrackingRptPagerAdaptor(getApplicationContext(), getSupportFragmentManager(), 3);
                                                ViewPager.setAdapter(pagerAdaptor);
                                                highLightCurrentTab(2);
                                                ViewPager.setCurrentItem(2);
                                                pagerAdaptor.notifyDataSetChanged();
                                                break;
                                        }


                                        // The snackbar is shown only on the Team and Self tabs.
                                        // IsSnackVisible is set so that a later switch to Self or
                                        // Others dismisses it.
                                        if (Dcrdatas.MapRouteSelectedTAB == 0 || Dcrdatas.MapRouteSelectedTAB == 1) {
                                            IsSnackVisible = true;
                                            snackbar = Snackbar.make(ParentRelativeLayout, "No Record Found", Snackbar.LENGTH_LONG);
                                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    IsSnackVisible = false;
                                                    snackbar.dismiss();
                                                }
                                            });
                                            snackbar.show();
                                        }
                                    }

                                } catch (JSONException e) {
                                    if (mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                    e.printStackTrace();
                                }
                            }
                            // Runs after both branches and also after a JSONException, so the
                            // dialog always closes once a reply arrives.
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Log.d("Tracking_Report:Failure", t.toString());
                        }
                    });
        } catch (Exception ex) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            ex.printStackTrace();
        }
    }

    /**
     * Left empty so the system back key does nothing. Leaving goes through back_btn, which clears
     * the stored preferences first.
     */
    @Override
    public void onBackPressed() {

    }

    // check is there have locations in it
    private boolean FindRecordAvailForSF() {
        // Reads the raw body cached by the last non-empty location load, or the empty string
        // stored after an empty one.
        String userDetails = Shared_Preference_Common.getLiveTrackSFLocationJsonData(this);
        boolean status = false;
        try {
            // The empty string is treated as "[]", and anything that is not a JSON array gives
            // false. Raw rows are counted, so a reply holding only (0,0) rows returns true even
            // though ArrayMapLoc stays empty.
            JSONArray jsonArray = new JSONArray(userDetails.equalsIgnoreCase("") ? "[]" : userDetails);
            if (jsonArray.length() > 0) {
                status = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }
}
