/*
 * Runs a leave application screen as a fragment: it loads leave types from locally synced master
 * data, lets the user pick a type, then a from date and a to date, checks the chosen range with
 * the server, counts the days and posts the form. onCreateView sets the language, wires the views,
 * loads the types and starts Check_leave, whose reply fills leave_list with taken dates that both
 * date pickers then disable. Fields unlock in a fixed order: choosing a type enables the from
 * date, reason and address, and picking a from date enables the to date. The dataset field tells
 * onDateSet which picker answered, and dateBefore from the from pick feeds the day count of the to
 * pick. When Dcrdatas.missed_date is set, both dates are fixed to that day and going back returns
 * to Misseddate_dcr.
 */
package com.melratix.sanmedley.Activity_Class;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.missed.Misseddate_dcr;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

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
 * Acts as the click listener for the back, home, submit and date fields, and as the date-set
 * listener for both pickers, so onClick and onDateSet are the entry points for most user actions.
 */
public class Leave_Activity extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    View  view;
    ImageView home;
    TextView mTitle;
    String date_month_year;
    Button lv_submit;
    /**
     * from_dt and to_dt are written when dates are picked and written again from the fields in
     * submit; iv_tid holds the id of the chosen leave type and stays null until a type is picked
     * from the list.
     */
    String reason, address, from_dt, to_dt, count, iv_tid, statusvalue = "";
    EditText et_leavetype, from, to, lv_reason, lv_addr;
    TextView dcount, tv_eligi_cl, tv_eligi_pl, tv_eligi_sl, tv_eligi_ml, tv_taken_cl, tv_taken_pl, tv_taken_sl, tv_taken_ml, tv_avai_cl, tv_avai_pl, tv_avai_sl, tv_avai_ml;
    String curval = null;
    Context context;
    Resources resources;
    /**
     * leavetype_list and leavetype_listid are parallel lists: the name at index i belongs to the
     * id at index i, and both are filled together by parseJsonData or by the blank fallback in
     * onCreateView.
     */
    ArrayList<String> leavetype_list = new ArrayList();
    ArrayList<String> leavetype_listid = new ArrayList();
    ArrayList<JSONObject> leave_listnew1 = new ArrayList();
    ArrayList<JSONObject> leave_listnewall = new ArrayList();
    /**
     * Holds the taken leave dates from Check_leave as "dd/MM/yyyy" strings; both pickers split
     * each entry on "/" into day, month and year to build their disabled days.
     */
    ArrayList<String> leave_list = new ArrayList<>();
    ArrayList<String> leave_listsplit = new ArrayList<>();
    ArrayAdapter<String> adapter1;

    SQLite sqlite;
    APIInterface apiService;
    LinearLayout ll_status;
    /**
     * dateBefore is parsed from the from date and dateAfter from the to date; their millisecond
     * gap gives the day count in onDateSet.
     */
    Date dateBefore, dateAfter;
    long difference;
    List<CustomerMe> CustomerMeList;
    String flag = "abc";

    /**
     * Re-checks the device clock settings every time the fragment returns to the foreground, so
     * switching automatic time off while away still sends the user to the warning screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!isTimeAutomatic(getActivity()) || !isTimeZoneAutomatic(getActivity())) {
                Log.d( "onResume: ","test2");
                Intent intent = new Intent(getActivity(), Mock_locationActivity.class);
                intent.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A missing setting reads as the default 0, so it counts as off and triggers the warning.
     */
    public static boolean isTimeAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    public boolean isTimeZoneAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    /**
     * 0 until a picker opens; set to 1 when the from picker is shown and 2 when the to picker is
     * shown, and onDateSet branches on it because both pickers report to the same callback.
     */
    int dataset=0;
    private DatePickerDialog dpd;
    private DatePickerDialog dpd1;
    /**
     * Receives the comma-split parts of each leave_list entry in Check_leave; each pass overwrites
     * it, so after the loop it holds the parts of the last entry only.
     */
    String[] leav;
    String selectdate = "";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_leave, container, false);
        // The saved language code picks both the fragment's own configuration and the localized
        // resources used for toast texts; an empty value falls back to English.
        String languageToLoad_post  = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE).getString("language_string", "");
        if (!languageToLoad_post.equals(""))
        {
            Log.d("conflang",languageToLoad_post);
            // selected updates the fragment's own Resources, while LocaleHelper returns a separate
            // context whose resources are kept in the resources field for later messages.
            selected(languageToLoad_post);
            context = LocaleHelper.setLocale(getActivity(), languageToLoad_post);
            resources = context.getResources();
        }
        else
        {
            Log.d("conflang","1231213");
            selected("en");
            context = LocaleHelper.setLocale(getActivity(),"en");
            resources = context.getResources();
        }

        ll_status = (LinearLayout) view.findViewById(R.id.leave_status);
        ImageView backBtn = (ImageView) view.findViewById(R.id.goBack_leave);
        backBtn.setOnClickListener(this);
        ImageView home = (ImageView) view.findViewById(R.id.header_home);
        home.setOnClickListener(this);
        // Hides the host activity's shared toolbar through its static field, since this screen has
        // its own header with back and home icons.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        et_leavetype = (EditText) view.findViewById(R.id.leavetype);
        dcount = (TextView) view.findViewById(R.id.dcount);
        from = (EditText) view.findViewById(R.id.fromDate);
        to = (EditText) view.findViewById(R.id.toDate);
        from.setOnClickListener(this);
        to.setOnClickListener(this);
        lv_reason = (EditText) view.findViewById(R.id.leave_reason);
        lv_addr = (EditText) view.findViewById(R.id.leave_addres);

        tv_eligi_cl = (TextView) view.findViewById(R.id.eligi_cl);
        tv_eligi_pl = (TextView) view.findViewById(R.id.eligi_pl);
        tv_eligi_sl = (TextView) view.findViewById(R.id.eligi_sl);
        tv_eligi_ml = (TextView) view.findViewById(R.id.eligi_ml);

        tv_taken_cl = (TextView) view.findViewById(R.id.taken_cl);
        tv_taken_pl = (TextView) view.findViewById(R.id.taken_pl);
        tv_taken_sl = (TextView) view.findViewById(R.id.taken_sl);
        tv_taken_ml = (TextView) view.findViewById(R.id.taken_ml);

        tv_avai_cl = (TextView) view.findViewById(R.id.avai_cl);
        tv_avai_pl = (TextView) view.findViewById(R.id.avai_pl);
        tv_avai_sl = (TextView) view.findViewById(R.id.avai_sl);
        tv_avai_ml = (TextView) view.findViewById(R.id.avai_ml);
        // Dates, reason and address start locked; picking a leave type in showalertworktype
        // unlocks them, so a type is always chosen first.
        from.setEnabled(false);
        to.setEnabled(false);
        lv_reason.setEnabled(false);
        lv_addr.setEnabled(false);
        lv_submit = (Button) view.findViewById(R.id.leave_submit);
        lv_submit.setOnClickListener(this);
        sqlite = new SQLite(getActivity());

        // Same clock check as onResume, done once while the view is built.
        if (!isTimeAutomatic(getActivity()) || !isTimeZoneAutomatic(getActivity())) {
            Log.d( "onResume: ","test2");
            Intent intent = new Intent(getActivity(), Mock_locationActivity.class);
            intent.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
            startActivity(intent);
        }

        // The stored value is a JSON array of objects with "id" and "name", parsed into the two
        // parallel lists.
        String master_work_type = getvalues("LeaveTypes");

        // The literal text "null" is treated the same as a missing row.
        if (master_work_type != null && !master_work_type.isEmpty() && !master_work_type.equals("null")) {
            parseJsonData(master_work_type);
        }
        else {
            // When no leave types are synced, the picker shows a single blank row, and an empty id
            // is added for it.
            leavetype_list.add("");
            leavetype_listid.add("");
        }

        et_leavetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showalertworktype();
            }
        });

        // Check_leave is asynchronous; until its reply arrives leave_list is empty, so a picker
        // opened before then disables no days.
        Check_leave();

        // In missed-date mode the stored "dd MMM yyyy" date is rewritten as "yyyy-MM-dd", the same
        // form onDateSet writes, because the to picker and submit split or send the field text in
        // that form.
        if (!Dcrdatas.missed_date.equals("")) {
            String date_str = Dcrdatas.missed_date;
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
            Date date = null;
            try {
                date = formatter.parse(date_str);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
            String finalString = newFormat.format(date);
            from.setText(finalString);
            to.setText(finalString);
            from.setClickable(false);
            to.setClickable(false);
            // A single fixed day, so the count is set straight to 1 without going through
            // onDateSet.
            dcount.setText("1");
        }
        return view;
    }

    /**
     * Builds a Locale from the language code, sets it on the current configuration and applies it
     * with updateConfiguration, so strings loaded through getResources afterwards use that
     * language.
     */
    public void selected(String language)
    {
        Locale myLocale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        //Update the config
        res.updateConfiguration(conf, dm);
    }

    public void changeToolBarText(String text) {
        Log.d("Title Checking ", text);
        mTitle.setText(text);

    }

    /**
     * Shows the leave types in a searchable dialog: typing filters the adapter, and tapping a row
     * fills the type field and unlocks the next fields. Because filtering changes row positions,
     * the tapped text is matched back against leavetype_list to find the index for the id list;
     * with duplicate names the loop ends on the last match, so that id wins.
     */
    public void showalertworktype() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        final View view=getLayoutInflater().inflate(R.layout.dailog_searchablelist,null);
        builder.setView(view);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EditText et = (EditText) view.findViewById(R.id.et_productsearch_alert);
        final ListView lv = (ListView) view.findViewById(R.id.dailogrv_list);
        et.setHint(getResources().getString(R.string.search)+"..... ");
        // The adapter is rebuilt over leavetype_list each time the dialog opens, so a new search
        // starts from the full list.
        adapter1 = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, leavetype_list);
        lv.setAdapter(adapter1);
        final android.app.AlertDialog alertDialog=builder.create();
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on every keystroke; an empty text shows all types again.
                adapter1.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedtsm = lv.getItemAtPosition(position).toString();
                for (int i = 0; i < leavetype_list.size(); i++) {
                    if (selectedtsm.equals(leavetype_list.get(i))) {
                        et_leavetype.setText(selectedtsm);
                        iv_tid = leavetype_listid.get(i);
                        // Normal mode unlocks the from date but keeps the to date locked until a
                        // from date is picked, so the to picker always has a from date to split
                        // for its minimum.
                        if(Dcrdatas.missed_date.equals("")) {
                            from.setEnabled(true);
                            to.setEnabled(false);
                            lv_reason.setEnabled(true);
                            lv_addr.setEnabled(true);
                        }
                        else {
                            from.setEnabled(false);
                            to.setEnabled(false);
                            lv_reason.setEnabled(true);
                            lv_addr.setEnabled(true);
                            from.setTextColor(Color.BLACK);
                            to.setTextColor(Color.BLACK);
                        }
                    }
                }
                // The dialog closes after any tap, even if the text matched no entry.
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Appends one name and one id per array element; optString gives "" for a missing key, and a
     * JSON error stops parsing, keeping the entries added before it.
     */
    private void parseJsonData(String master_work_type) {
        try {
            JSONArray parentArray = new JSONArray(master_work_type);
            for (int k = 0; k < parentArray.length(); k++) {
                JSONObject owner_Data = parentArray.getJSONObject(k);
                String leave_type_id = owner_Data.optString("id");
                String leave_type = owner_Data.optString("name");
                leavetype_list.add(leave_type);
                leavetype_listid.add(leave_type_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Button clicks are handled by id in this switch; the two date fields are checked by
        // reference after it, so a click on them passes through the switch without a match.
        switch (view.getId()) {
            case R.id.goBack_leave:
                // From a missed-date entry, back replaces the fragment in DCRMain_Frame with
                // Misseddate_dcr and keeps this screen on the back stack; otherwise it opens
                // HomeActivity and resets srtndcnt to 0.
                if (Dcrdatas.missed_date.equals("")) {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    Dcrdatas.srtndcnt = 0;
                    getActivity().startActivity(intent);
                    break;
                } else {
                    Misseddate_dcr callhomelt = new Misseddate_dcr();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.DCRMain_Frame, callhomelt);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                    break;
                }

            case R.id.header_home:
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                getActivity().startActivity(intent);
                break;

            case R.id.home:
                mTitle.setText("Home");
                Intent intent1 = new Intent(getActivity(), HomeActivity.class);
                Dcrdatas.srtndcnt = 0;
                getActivity().startActivity(intent1);
                break;

            // Checks run in the order type, from, to, reason and only the first empty one is
            // reported; the address field is optional and is not checked.
            case R.id.leave_submit:
                if (et_leavetype.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_leavtype), Toast.LENGTH_SHORT).show();
                } else if (from.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_frm_date), Toast.LENGTH_SHORT).show();
                } else if (to.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_to_date), Toast.LENGTH_SHORT).show();
                } else if (lv_reason.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.entr_leav_reson), Toast.LENGTH_SHORT).show();
                } else {
                    submit();
                }
                break;
        }
        if (view == from) {
            // Leave dates already taken are disabled; past dates too unless the past-leave setting is "0"
            final Calendar calendar = Calendar.getInstance();
            // The from picker opens on today's date.
            dpd = DatePickerDialog.newInstance(
                    this,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );
            // Today is formatted as "dd/MM/yyyy", the same form as the leave_list entries, so
            // contains can match it; the removal changes leave_list itself, so it also holds for
            // later openings.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String currentDateandTime = sdf.format(new Date());
            Log.d("curent", currentDateandTime + "--" + Dcrdatas.srtndcnt);
            // When today is among the taken dates and srtndcnt is 1, today's entry is removed
            // from leave_list, so that today stays selectable in either picker.
            if (leave_list.contains(currentDateandTime) && Dcrdatas.srtndcnt == 1) {
                leave_list.remove(currentDateandTime);
            }
            final ArrayList<Calendar> weekends = new ArrayList<Calendar>();
            if (leave_list.size() != 0) {
                for (int i = 0; i < leave_list.size(); i++) {
                    Log.d("checkdate1111", leave_list.get(i));
                    // Each entry splits into [day, month, year]; the month is reduced by 1 because
                    // Calendar months start at 0, so an entry with month 3 sets Calendar.MONTH to
                    // 2, which is March.
                    String[] name = leave_list.get(i).split("/");
                    // Only year, month and day are set, so each disabled Calendar keeps the
                    // current time of day.
                    Calendar date_holi = Calendar.getInstance();
                    date_holi.set(Calendar.YEAR, Integer.parseInt(name[2]));
                    date_holi.set(Calendar.MONTH, Integer.parseInt(name[1]) - 1);
                    date_holi.set(Calendar.DAY_OF_MONTH, Integer.parseInt(name[0]));
                    weekends.add(date_holi);
                }
                Calendar[] arr = new Calendar[weekends.size()];
                Log.d("checkdate1111", String.valueOf(arr));
                arr = weekends.toArray(arr);
                dpd.setDisabledDays(arr);
            }

            // Unless the past-leave setting is "0", today is the earliest selectable date; with
            // "0" past dates stay open.
            if (!Shared_Preference_Common.getSp_past_leave_needFromSP(getActivity()).equals("0")) {
                dpd.setMinDate(calendar);
            }


            dpd.show(getFragmentManager(), "FromDateDialog");
            // dataset is set right after show; the callback only fires later when the user picks,
            // so onDateSet sees 1.
            dataset=1;
        }
        if (view == to) {
            // Leave dates already taken and dates before the from date are disabled
            String[] split = from.getText().toString().split("-");
            for (int sl = 0; sl < split.length; sl++) {
                Log.d("data Log", split[sl]);
            }
            final Calendar cur_calender1 = Calendar.getInstance();
            dpd1 = DatePickerDialog.newInstance(
                    this
            );
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String currentDateandTime = sdf.format(new Date());
            Log.d("curent", currentDateandTime + "--" + Dcrdatas.srtndcnt);

            // Same removal of today as in the from picker, so both pickers disable the same days.
            if (leave_list.contains(currentDateandTime) && Dcrdatas.srtndcnt == 1) {
                leave_list.remove(currentDateandTime);
            }
            final ArrayList<Calendar> weekends = new ArrayList<Calendar>();
            if (leave_list.size() != 0) {
                for (int i = 0; i < leave_list.size(); i++) {
                    Log.d("checkdate1111", leave_list.get(i));
                    String[] name = leave_list.get(i).split("/");
                    Calendar date_holi = Calendar.getInstance();
                    date_holi.set(Calendar.YEAR, Integer.parseInt(name[2]));
                    date_holi.set(Calendar.MONTH, Integer.parseInt(name[1]) - 1);
                    date_holi.set(Calendar.DAY_OF_MONTH, Integer.parseInt(name[0]));
                    weekends.add(date_holi);
                }
                Calendar[] arr = new Calendar[weekends.size()];
                arr = weekends.toArray(arr);
                dpd1.setDisabledDays(arr);
            }
            dpd1.show(getFragmentManager(), "ToDateDialog");
            dataset=2;
            // The minimum is the from date itself, with its month reduced by 1 for Calendar, so a
            // single-day leave is allowed and earlier days are blocked.
            cur_calender1.set(Calendar.YEAR, Integer.parseInt(split[0]));
            cur_calender1.set(Calendar.MONTH, Integer.parseInt(split[1]) - 1);
            cur_calender1.set(Calendar.DAY_OF_MONTH, Integer.parseInt(split[2]));
            dpd1.setMinDate(cur_calender1);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if(dataset ==1) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            from.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            Log.d("date taken", year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            try {
                dateBefore = sdf.parse(from_dt = from.getText().toString());
                // A new from date resets the count to 0 and clears the to date, so the to date
                // must be picked again and the count stays consistent with the new range.
                dcount.setText("0");
                to.setText("");
                to.setEnabled(true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } if(dataset == 2 ){
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            to.setText(year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth));
            to_dt = to.getText().toString();
            if (!from.getText().toString().equals("")) {
                // The server range check starts here and runs alongside the count below; if the
                // server rejects the range, leavevali later clears the dates and resets the count.
                leavevali();
            }
            try {
                dateAfter = sdf1.parse(to_dt);
                // The gap in milliseconds is divided by 86,400,000 as a long, so whole days are
                // kept before conversion to float; adding 1 makes the count inclusive: dates two
                // days apart give 172,800,000 / 86,400,000 = 2, shown as 3.
                difference = (dateAfter.getTime() - dateBefore.getTime());
                float daysBetween = (difference / (1000 * 60 * 60 * 24));
                int roundUp = Math.round(daysBetween);
                roundUp = roundUp + 1;
                String daysbet = String.valueOf(daysBetween);
                dcount.setText(String.valueOf(roundUp));
                System.out.println("Number of Days between dates: " + difference + "\n" + daysBetween + "\n" + dateAfter + "\n" + to_dt + "\n" + dateBefore + "\n" + from_dt + "\n" + daysbet + "\n" + roundUp);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
}

    /**
     * Sends a "table/list" request with the table name "gethomelock" in the JSON body and the
     * division and sf codes from the login record, showing a blocking progress dialog until the
     * reply or failure arrives.
     */
    private void today_leave() {
        SQLite sqLite = new SQLite(getActivity());
        String curval = null;
        // The login record is a JSON list of CustomerMe stored in SQLite; the first entry supplies
        // the division and sf codes for the request.
        Cursor cl = sqLite.FetchLoginDetails();
        if (cl.moveToFirst()) {
            curval = cl.getString(cl.getColumnIndex("Log_Values"));
        }
        cl.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);

        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        Log.d("block", CustomerMeList.get(0).getSFCode() + " " +
                CustomerMeList.get(0).getDivisionCode());
        APIInterface apiService1 = APIClient.getClient(getActivity()).create(APIInterface.class);
        Map<String, String> parameters_dcr = new HashMap<>();
        parameters_dcr.put("axn", "table/list");
        parameters_dcr.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        parameters_dcr.put("sfCode", Dcrdatas.Dcr_Sfcode);
        parameters_dcr.put("rSF", CustomerMeList.get(0).getSFCode());
        parameters_dcr.put("orderBy", "");
        try {
            JSONObject json_name = new JSONObject();
            try {
                json_name.put("tableName", "gethomelock");
                json_name.put("sfCode", Dcrdatas.Dcr_Sfcode);
                json_name.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                JSONObject json = json_name;
                Log.d("block", json.toString());
                AppConfig.getInstance(getActivity());
                Call<JsonArray> approveleave = apiService1.getDataAsJArray(AppConfig.getBaseurl(), parameters_dcr, json.toString());
                Log.d("block Request", parameters_dcr.toString());
                Log.d("block Request", json.toString());
                // The reply rows are read for their "flg" and "msg" values inside the loop; the
                // dialog is dismissed first on every outcome so it never stays up.
                approveleave.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, retrofit2.Response<JsonArray> response) {
                        Log.d("block:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("block:Res", response.body().toString());
                            try {
                                JSONArray dataArray = new JSONArray(response.body().toString());
                                if (dataArray.length() > 0) {
                                    for (int l = 0; l < dataArray.length(); l++) {
                                        try {
                                            JSONObject json = dataArray.getJSONObject(l);
                                            String pro_group = json.optString("flg");
                                            String pro_id = json.optString("msg");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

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
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the leave balance summary ("vwLeaveStatus") and fills the eligible, taken and
     * available counts for the four leave kinds into twelve text views.
     */
    private void today_status() {
        SQLite sqLite = new SQLite(getActivity());
        String curval = null;
        Cursor cl = sqLite.FetchLoginDetails();
        if (cl.moveToFirst()) {
            curval = cl.getString(cl.getColumnIndex("Log_Values"));
        }
        cl.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);

        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        Log.d("block", CustomerMeList.get(0).getSFCode() + " " +
                CustomerMeList.get(0).getDivisionCode());
        APIInterface apiService1 = APIClient.getClient(getActivity()).create(APIInterface.class);
        Map<String, String> parameters_dcr = new HashMap<>();
        parameters_dcr.put("axn", "vwLeaveStatus");
        parameters_dcr.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        parameters_dcr.put("sfCode", Dcrdatas.Dcr_Sfcode);
        parameters_dcr.put("rSF", CustomerMeList.get(0).getSFCode());
        parameters_dcr.put("username", Shared_Preference_Common.getusernameFromSP(getActivity()));
        try {
            AppConfig.getInstance(getActivity());
            Call<JsonArray> leavestatus = apiService1.getDataAsJArray(AppConfig.getBaseurl(), parameters_dcr);
            Log.d("block Request", parameters_dcr.toString());
            leavestatus.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("block:Code", response.code() + " - " + response.toString());
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("block:Res", response.body().toString());
                        try {
                            JSONArray dataArray = new JSONArray(response.body().toString());
                            if (dataArray.length() > 0) {
                                // The balance panel is shown only when the server returns rows and
                                // hidden for an empty array.
                                ll_status.setVisibility(View.VISIBLE);
                                for (int l = 0; l < dataArray.length(); l++) {
                                    try {
                                        // Rows come in the order CL, PL, SL, ML
                                        JSONObject clLeave = dataArray.getJSONObject(0);
                                        String cl_eligible = clLeave.getString("No_Of_Days");
                                        String cl_taken = clLeave.getString("Leave_Taken_Days");
                                        String cl_available = clLeave.getString("Leave_Balance_Days");
                                        JSONObject plLeave = dataArray.getJSONObject(1);
                                        String pl_eligible = plLeave.getString("No_Of_Days");
                                        String pl_taken = plLeave.getString("Leave_Taken_Days");
                                        String pl_available = plLeave.getString("Leave_Balance_Days");
                                        JSONObject slLeave = dataArray.getJSONObject(2);
                                        String sl_eligible = slLeave.getString("No_Of_Days");
                                        String sl_taken = slLeave.getString("Leave_Taken_Days");
                                        String sl_available = slLeave.getString("Leave_Balance_Days");
                                        JSONObject mlLeave = dataArray.getJSONObject(3);
                                        String ml_eligible = mlLeave.getString("No_Of_Days");
                                        String ml_taken = mlLeave.getString("Leave_Taken_Days");
                                        String ml_available = mlLeave.getString("Leave_Balance_Days");
                                        tv_eligi_cl.setText(cl_eligible);
                                        tv_eligi_pl.setText(pl_eligible);
                                        tv_eligi_sl.setText(sl_eligible);
                                        tv_eligi_ml.setText(ml_eligible);
                                        tv_taken_cl.setText(cl_taken);
                                        tv_taken_pl.setText(pl_taken);
                                        tv_taken_sl.setText(sl_taken);
                                        tv_taken_ml.setText(ml_taken);
                                        tv_avai_cl.setText(cl_available);
                                        tv_avai_pl.setText(pl_available);
                                        tv_avai_sl.setText(sl_available);
                                        tv_avai_ml.setText(ml_available);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                ll_status.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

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
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the "Master_Sync_Values" text of the first synced row for the key, or null when no
     * row exists; the cursor is closed in both cases.
     */
    public  String getvalues(String key) {
        String values = null;
        Cursor cursor = sqlite.getAllMasterSyncData(key);
        if (cursor.moveToFirst()) {
            String value = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("mas_worktype", key);
            values = value;
        }
        cursor.close();
        return values;
    }

    /**
     * Reads the form values at the moment of submission, wraps them as one {"LeaveForm": {...}}
     * object inside a JSON array and posts it with axn "dcr/save" and the user's name and codes
     * from the login record.
     */
    public void submit() {
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
        reason = lv_reason.getText().toString();
        address = lv_addr.getText().toString();
        from_dt = from.getText().toString();
        to_dt = to.getText().toString();
        // The day count is sent exactly as shown in its text view, so it reflects the last
        // onDateSet or the fixed 1 of missed-date mode.
        count = dcount.getText().toString();
        SQLite sqLite = new SQLite(getActivity());
        Cursor cl = sqLite.FetchLoginDetails();
        if (cl.moveToFirst()) {
            curval = cl.getString(cl.getColumnIndex("Log_Values"));
        }
        cl.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        JSONArray array = new JSONArray();
        JSONObject json = new JSONObject();

        // Unlike the other request methods, this one keeps the parsed login list in the field
        // rather than a local.
        CustomerMeList = gson.fromJson(curval, type);

        Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " "
                + CustomerMeList.get(0).getDivisionCode() + " " +
                CustomerMeList.get(0).getSFName());

        try {
            JSONObject offlineDCRSubmit = new JSONObject();
            offlineDCRSubmit.put("Leave_Type", et_leavetype.getText().toString());
            offlineDCRSubmit.put("Leave_Type_id", iv_tid);
            offlineDCRSubmit.put("From_Date", from_dt);
            offlineDCRSubmit.put("To_Date", to_dt);
            offlineDCRSubmit.put("Reason", reason);
            offlineDCRSubmit.put("address", address);
            offlineDCRSubmit.put("No_of_Days", count);

            json.put("LeaveForm", offlineDCRSubmit);
            array.put(json);
            Log.d("array", array.toString());
            Map<String, String> map_param = new HashMap<>();
            map_param.put("axn", "dcr/save");
            map_param.put("sf_name", CustomerMeList.get(0).getSFName());
            map_param.put("sfCode", CustomerMeList.get(0).getSFCode());
            map_param.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

            AppConfig.getInstance(getActivity());
            Call<JsonObject> reqleave = apiService.getDataAsJObj(AppConfig.getBaseurl()
                    , map_param, array.toString());

            // The progress dialog is dismissed on success, on a non-2xx code and on failure, so
            // none of the three paths leaves it showing.
            reqleave.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                    // On 200 or 201 the user is sent to HomeActivity with srtndcnt reset to 0; any
                    // other code shows a failure toast and leaves the form filled so it can be
                    // resent.
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("Leavecall:Res", response.body() + " " + response.body().toString());
                        Log.d("Leavecall23:Res", response.toString());
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Toast.makeText(getActivity(), resources.getString(R.string.leav_submited_success), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                        Dcrdatas.srtndcnt = 0;
                        getActivity().startActivity(intent);
                    }
                    else {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Toast.makeText(getActivity(), resources.getString(R.string.leav_submited_notsuccess), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Log.e("LeaveReponse TAG", "onFailure : " + t.toString());
                    Toast.makeText(getActivity(), resources.getString(R.string.leav_not_success), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a titled alert with the given message and an OK button that shows a short toast when
     * pressed.
     */
    public void alert(String checkvalue) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        alertDialog.setMessage(checkvalue);

        alertDialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getActivity(), "You clicked on OK", Toast.LENGTH_SHORT).show();
            }
        });

        alertDialog.show();
    }

    /**
     * Returns false at the first empty field among from date, to date and reason, showing the
     * matching toast; the leave type and address are not checked here.
     */
    public boolean Validation() {
        if (from.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getActivity(), resources.getString(R.string.sclt_frm_date), Toast.LENGTH_SHORT).show();
            return false;
        } else if (to.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getActivity(), resources.getString(R.string.sclt_to_date), Toast.LENGTH_SHORT).show();
            return false;
        } else if (lv_reason.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getActivity(), resources.getString(R.string.entr_leav_reson), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Asks the server ("Leavevalidate") whether the chosen type and date range can be taken; the
     * body carries the type name and id and both dates as shown in the fields.
     */
    private void leavevali() {
        SQLite sqLite = new SQLite(getActivity());
        String curval = null;
        Cursor cl = sqLite.FetchLoginDetails();
        if (cl.moveToFirst()) {
            curval = cl.getString(cl.getColumnIndex("Log_Values"));
        }
        cl.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);
        APIInterface apiService2 = APIClient.getClient(getActivity()).create(APIInterface.class);
        Map<String, String> parameters_dcr = new HashMap<>();
        parameters_dcr.put("axn", "Leavevalidate");
        parameters_dcr.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        parameters_dcr.put("sfCode", CustomerMeList.get(0).getSFCode());
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        JSONObject json_name = new JSONObject();
        try {
            // The body's sf_code comes from shared preferences, while the query's sfCode comes
            // from the login record in SQLite.
            json_name.put("sf_code", Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            json_name.put("lv_type", et_leavetype.getText().toString());
            json_name.put("lv_type_id", iv_tid);
            json_name.put("fdate", from.getText().toString());
            json_name.put("todate", to.getText().toString());
            JSONObject json = json_name;
            Log.d("approveleavelist", json.toString());
            AppConfig.getInstance(getActivity());
            Call<JsonArray> approveleave = apiService2.getDataAsJArray(AppConfig.getBaseurl(), parameters_dcr, json.toString());
            Log.d("approveleavelist Req", parameters_dcr.toString());
            Log.d("approveleavelist Req", json.toString());
            approveleave.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, retrofit2.Response<JsonArray> response) {
                    Log.d("approveleavelist:Code", response.code() + " - " + response.toString());
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("approveleavelist:Res", response.body().toString());
                        try {
                            JSONArray dataArray = new JSONArray(response.body().toString());
                             if (dataArray.length() > 0) {
                                for (int l = 0; l < dataArray.length(); l++) {
                                    JSONObject province = dataArray.getJSONObject(l);
                                    // A row whose Flg is not "0" and whose Msg is not empty
                                    // rejects the range: the message is shown and the type, both
                                    // dates and the count are reset, with the to date locked
                                    // again, so the user must start from the type. A row missing
                                    // Flg or Msg throws and lands in the catch.
                                    if (!province.getString("Flg").equals("0")) {
                                        if (!province.getString("Msg").equals("")) {
                                            Toast.makeText(getActivity(), province.getString("Msg"), Toast.LENGTH_SHORT).show();
                                                et_leavetype.setText("");
                                                et_leavetype.setHint(resources.getString(R.string.sclt_leavtype));
                                                from.setText("");
                                                from.setHint(resources.getString(R.string.sclt_frm_date));
                                                to.setText("");
                                                to.setHint(resources.getString(R.string.sclt_to_date));
                                                to.setEnabled(false);
                                                dcount.setText("0");
                                        }
                                    }
                                }

                            } else {
                                Log.d("approveleavelist:Res", "1112222233333444");
                            }

                        } catch (JSONException e) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            e.printStackTrace();
                        }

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
    }

    /**
     * Fetches the dates on which leave is already taken ("vwCheckLeave") into leave_list, which
     * both date pickers read to disable days; it runs once from onCreateView behind a blocking
     * progress dialog.
     */
    private void Check_leave(){
        SQLite sqLite = new SQLite(getActivity());
        String curval = null;
        Cursor cl = sqLite.FetchLoginDetails();
        if (cl.moveToFirst()) {
            curval = cl.getString(cl.getColumnIndex("Log_Values"));
        }
        cl.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);

        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        Log.d("block", CustomerMeList.get(0).getSFCode() + " " +
                CustomerMeList.get(0).getDivisionCode());
        APIInterface apiService1 = APIClient.getClient(getActivity()).create(APIInterface.class);
        Map<String, String> parameters_dcr = new HashMap<>();
        parameters_dcr.put("axn", "vwCheckLeave");
        parameters_dcr.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        parameters_dcr.put("sfCode", CustomerMeList.get(0).getSFCode());
        parameters_dcr.put("rSF", CustomerMeList.get(0).getSFCode());
        parameters_dcr.put("username", Shared_Preference_Common.getusernameFromSP(getActivity()));
        try {
            AppConfig.getInstance(getActivity());
            Call<JsonArray> approveleave = apiService1.getDataAsJArray(AppConfig.getBaseurl(), parameters_dcr);
            Log.d("block Request", parameters_dcr.toString());
            approveleave.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, retrofit2.Response<JsonArray> response) {
                    Log.d("block:Code", response.code() + " - " + response.toString());
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("block:Res", response.body().toString());
                        try {
                            // Every backslash is removed from the reply text before parsing, so
                            // escaped slashes such as "\/" become "/" and the entries match the
                            // "dd/MM/yyyy" form the pickers split.
                            String removeslash=response.body().toString().replaceAll("\\\\", "");
                            Log.d("removeslash",removeslash);
                            JSONArray dataArray = new JSONArray(removeslash);
                            // Both lists are cleared first, so a reply replaces the previous dates
                            // instead of adding to them; a failed parse after this point leaves
                            // leave_list empty.
                            leave_list.clear();
                            leave_listsplit.clear();
                            if (dataArray.length() > 0) {
                                for (int l = 0; l < dataArray.length(); l++) {
                                    // Each element is stored as its string form; the pickers later
                                    // split each entry on "/" and read three integers, so entries
                                    // must hold a single "dd/MM/yyyy" date.
                                    leave_list.add(String.valueOf((dataArray.get(l))));
                                }
                              }
                            Log.d("checkleavesss",leave_list.toString());
                            Log.d("checkleavesss",String.valueOf(leave_list.size()));
                            for(int k=0;k<leave_list.size();k++) {
                                // Strips brackets and splits on commas, so an entry written as a
                                // bracketed list yields its separate parts in leav.
                                String leav1 = leave_list.get(k).replaceAll("\\[", "");
                                String leav2 = leav1.replaceAll("\\]", "");
                                leav =  leav2.split(",");
                                Log.d("sss",leav1);
                                Log.d("ssss",leav2);
                                Log.d("ssss",String.valueOf(leav2.length()));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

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
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

}
