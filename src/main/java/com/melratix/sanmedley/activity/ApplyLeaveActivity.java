/*
 * Runs a leave-application screen as a Fragment: the user picks a From and a To date in material
 * date pickers, then a leave type from a searchable dialog, and the fragment counts the leave
 * days, asks the server to validate the range and submits the request. Days already on record come
 * from the local master-sync row "Leave", are kept in leave_list, and are greyed out in both
 * pickers and skipped when days are counted. Picking a type starts the server validation, which
 * runs async, and also a local count and a balance read from the cached balance JSON. The order is
 * fixed: both dates, then the type, then the reason, then submit. Submitting posts "dcr/save" and,
 * on success, either uploads each attachment through tag_Image or goes straight to
 * SaveLeaveDatesOffline and the next screen. Shared fields carry state between these steps:
 * from_dt, to_dt, iv_tid, LeaveCount, Leave_Balance_Days and dataset.
 */
package com.melratix.sanmedley.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.Mock_locationActivity;
import com.melratix.sanmedley.Fragment_Activity.Leave_attachment.Imagepage_leaveapply_cam_gallery;
import com.melratix.sanmedley.Fragment_Activity.Leave_attachment.Loadimageclass_leaveapply;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Listens both for clicks and for date picks. onClick routes a tap by view id for back, home and
 * submit, and by view identity for the four date views. onDateSet uses the dataset field to tell
 * whether the From picker or the To picker sent the result.
 */
public class ApplyLeaveActivity extends Fragment implements View.OnClickListener, com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {
    TextView LablFrom, LablTo, labelleavetype, labelcurrentapply, labelcolon2, labelbalafterapply, labelcolon3, labelleavereason;
    TextView TextLeaveFrom, TextLeaveTo, NoofDays, textavailbal, textcurrentapply, textbalafterapply, labelavailbal, labelcolon1;
    ImageView imgleavefrom, imgattached;
    EditText textleavereason, leavetype;
    APIInterface apiService;
    Button leave_submit;
    SQLite sqlite;
    RecyclerView rv_leave_list;
    ArrayAdapter<String> LeaveTypeAdapt;
    /**
     * Name of the preference file that sharedPreferences opens; removedata writes the filtered
     * missed-date list into it under the Missedate key.
     */
    public static final String mypreference = "mypref";
    SharedPreferences sharedPreferences;
    public static final String Missedate = "missedate";
    /**
     * Index k here matches index k in leavetype_list, because ParseJsonData appends to both in
     * step. The fallback "" entry added to leavetype_list has no id, which is why the item-click
     * handler checks the bounds before it reads from this list.
     */
    ArrayList<String> leavetype_listid = new ArrayList<String>();
    ArrayList<String> leave_listsplit = new ArrayList<String>();
    ArrayList<String> leavetype_list = new ArrayList<String>();
    /**
     * Rebuilt on every GetAppliedLeaveDates call. It holds leave_list reformatted to "dd MMM
     * yyyy", so a day in the chosen range can be checked against days already taken by plain
     * string equality.
     */
    ArrayList<String> avoid_leaves_1 = new ArrayList<String>();
    /**
     * Dates already on leave, as "dd/MM/yyyy" strings filled by Check_Leave. Every picker branch
     * splits each entry on "/" and reads parts 0 to 2 as day, month and year, so each entry must
     * have exactly that shape.
     */
    ArrayList<String> leave_list = new ArrayList<String>();
    LinearLayout LL_ParentLeaveList, LL_LeaveList, DaysCountLayout, lv_attachment, leavebaltab;
    RelativeLayout rv_from, rv_to;
    List<CustomerMe> CustomerMeList;
    Context context;
    /**
     * dpd is the From picker and dpd1 the To picker. A new instance is built on every tap, so the
     * disabled days and minimum date always reflect leave_list at the moment of the tap.
     */
    private DatePickerDialog dpd, dpd1;
    /**
     * from_dt and to_dt hold "year-month-day". onDateSet writes them without zero padding, so
     * month 3 day 5 gives "-3-5"; the missed-date path writes the padded "yyyy-MM-dd" form. Both
     * forms parse with "yyyy-MM-dd" and with split("-") followed by parseInt. IsRegReEntry is sent
     * as "0" unless onCreateView finds a missed date, which sets it to "1".
     */
    String iv_tid, Leave_Balance_Days, address, reason, from_dt, to_dt, IsRegReEntry = "0", curval = null;
    String[] leav;
    String missed_list;
    /**
     * LeaveCount is the number of days being applied for. GetAppliedLeaveDates sets it first from
     * the local count, and a successful validation response overwrites it from CalcLeaveDate;
     * Leave_Submit sends whichever value was written last. dataset is 1 after the From picker
     * opens and 2 after the To picker opens.
     */
    int  LeaveCount = 0, dataset = 0;
    /**
     * Milliseconds between dateAfter and dateBefore, computed when the To date is picked.
     */
    long difference;
    Date dateBefore, dateAfter;
    /**
     * misseddate_list holds the parsed missed-date objects. misseddate_list1 holds those same
     * object instances, is rebuilt by removedata and gets a Status change. misseddate_list2 is
     * misseddate_list1 filtered by list_firstdate. Because the instances are shared, a put on an
     * object in one list is visible through the others.
     */
    ArrayList<JSONObject> misseddate_list1 = new ArrayList<>(), misseddate_list2 = new ArrayList<>(), misseddate_list = new ArrayList<>();
    ArrayList<String> misseddateid = new ArrayList<>(), misseddate = new ArrayList<>();
    /**
     * Static, so the attachment list outlives any single fragment instance. onResume reads its
     * size to show or hide imgattached, Leave_Submit requires it to be non-empty when attachment
     * is demanded, and every success path clears it.
     */
    public static ArrayList<Loadimageclass_leaveapply> imglist_leaveapply = new ArrayList<Loadimageclass_leaveapply>();
    RelativeLayout buttonAttachment;
    Resources resources;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onResume() {
        super.onResume();

        // Both settings must read 1. If either is off, Mock_locationActivity starts with the
        // autotime_off message under the warning key, and this fragment keeps running underneath
        // it.
        if (isTimeAutomatic(getActivity()) && isTimeZoneAutomatic(getActivity())) {

        } else {
            Intent i = new Intent(getActivity(), Mock_locationActivity.class);
            i.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
            startActivity(i);
        }
        if (imglist_leaveapply.size() > 0) {
            imgattached.setVisibility(View.VISIBLE);
        } else {
            imgattached.setVisibility(View.GONE);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isTimeAutomatic(Context c) {
        // Reads the system-wide setting with a default of 0, so a device that lacks the key counts
        // as not automatic. isTimeZoneAutomatic reads AUTO_TIME_ZONE in the same way.
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isTimeZoneAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout, applies the saved language, binds the views, loads leave types and
        // taken dates from local master-sync data, and may pre-fill a locked date range from
        // Dcrdatas.missed_date. Check_Leave runs at the end, and leave_list must be filled before
        // any picker opens, because the pickers build their disabled days from it. The
        // leave-balance request runs only when the entitlement flag is "0".
        View view = inflater.inflate(R.layout.activity_apply_leave, container, false);
        SharedPreferences prefs = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String value = prefs.getString("language_string", "");
        Dcrdatas.LeaveTaggedImageName = "";

        // An empty language_string falls back to "en". SetLanguage updates this fragment's own
        // Resources. The Context returned by LocaleHelper supplies the resources field, which most
        // of the toasts use, so the two are set from the same value.
        if (!value.equals("")) {
            SetLanguage(value);
            context = LocaleHelper.setLocale(getActivity(), value);
            resources = context.getResources();

        } else {
            SetLanguage("en");

            context = LocaleHelper.setLocale(getActivity(), "en");
            resources = context.getResources();
        }
        Dcrdatas.hideKeyboard(getActivity());
        ImageView back = (ImageView) view.findViewById(R.id.goBack_leave);
        ImageView HomeIcon = (ImageView) view.findViewById(R.id.header_home);
        LablFrom = (TextView) view.findViewById(R.id.LablFrom);
        LablTo = (TextView) view.findViewById(R.id.LablTo);

        TextLeaveFrom = (TextView) view.findViewById(R.id.TextLeaveFrom);
        TextLeaveTo = (TextView) view.findViewById(R.id.TextLeaveTo);
        imgleavefrom = (ImageView) view.findViewById(R.id.imgleavefrom);
        labelleavetype = (TextView) view.findViewById(R.id.labelleavetype);
        leavetype = (EditText) view.findViewById(R.id.leavetype);
        DaysCountLayout = (LinearLayout) view.findViewById(R.id.LL_DaysCountLayout);
        NoofDays = (TextView) view.findViewById(R.id.TV_NoofDays);
        LL_LeaveList = (LinearLayout) view.findViewById(R.id.LL_LeaveList);
        LL_ParentLeaveList = (LinearLayout) view.findViewById(R.id.LL_ParentLeaveList);
        rv_leave_list = (RecyclerView) view.findViewById(R.id.rv_leave_list);

        labelavailbal = (TextView) view.findViewById(R.id.labelavailbal);
        labelcolon1 = (TextView) view.findViewById(R.id.labelcolon1);
        labelcurrentapply = (TextView) view.findViewById(R.id.labelcurrentapply);
        labelcolon2 = (TextView) view.findViewById(R.id.labelcolon2);
        labelbalafterapply = (TextView) view.findViewById(R.id.labelbalafterapply);
        labelcolon3 = (TextView) view.findViewById(R.id.labelcolon3);
        labelleavereason = (TextView) view.findViewById(R.id.labelleavereason);
        textleavereason = (EditText) view.findViewById(R.id.textleavereason);
        textavailbal = (TextView) view.findViewById(R.id.textavailbal);
        textcurrentapply = (TextView) view.findViewById(R.id.textcurrentapply);
        textbalafterapply = (TextView) view.findViewById(R.id.textbalafterapply);
        leave_submit = (Button) view.findViewById(R.id.leave_submit);
        buttonAttachment = (RelativeLayout) view.findViewById(R.id.ll_docevent);
        lv_attachment = (LinearLayout) view.findViewById(R.id.lv_attachment);
        leavebaltab = (LinearLayout) view.findViewById(R.id.leavebaltab);
        rv_from = (RelativeLayout) view.findViewById(R.id.Rv_from);
        rv_to = (RelativeLayout) view.findViewById(R.id.Rv_to);

        imgattached = (ImageView) view.findViewById(R.id.imgattached);
        sharedPreferences = getActivity().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        sqlite = new SQLite(getActivity());

        // Listeners are registered here, before the missed-date block further down. Setting a
        // click listener makes a view clickable again, so the later setClickable(false) calls must
        // come after these lines or they would have no effect.
        back.setOnClickListener(this);
        HomeIcon.setOnClickListener(this);
        leave_submit.setOnClickListener(this);
        TextLeaveFrom.setOnClickListener(this);
        TextLeaveTo.setOnClickListener(this);
        rv_from.setOnClickListener(this);
        rv_to.setOnClickListener(this);

        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        // The day list, the balance table, the day count and the attachment row all start hidden.
        // Leave-type selection and the validation response are what reveal them.
        LL_ParentLeaveList.setVisibility(View.GONE);
        LL_LeaveList.setVisibility(View.GONE);
        leavebaltab.setVisibility(View.GONE);
        DaysCountLayout.setVisibility(View.GONE);
        lv_attachment.setVisibility(View.GONE);


        // Missed dates are loaded only when Dcrdatas.IsCallActivity is "1". The stored value is
        // also compared against the literal string "null", so a stored text "null" is treated the
        // same as no data.
        if (Dcrdatas.IsCallActivity.equalsIgnoreCase("1")) {
            missed_list = getvalues("missed_dates");
            if (missed_list != null && !missed_list.isEmpty() && !missed_list.equals("null")) {
                parseJsonDatamisseddate(missed_list);
            }
        }
        // The leave type can be chosen only after both dates are set. Choosing it again throws
        // away any existing attachments, because the validation that follows decides again whether
        // an attachment is needed.
        leavetype.setOnClickListener(v -> {
            if (TextLeaveFrom.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_frm_date), Toast.LENGTH_SHORT).show();
            } else if (TextLeaveTo.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_to_date), Toast.LENGTH_SHORT).show();
            } else {
                lv_attachment.setVisibility(View.GONE);
                imgattached.setVisibility(View.GONE);
                if (imglist_leaveapply.size() > 0) {
                    for (int g = 0; g < imglist_leaveapply.size(); g++) {
                        // Builds the path as FilePath plus FileName. DirectoryCleaner.clean acts
                        // only when that path is an existing directory, and then deletes what is
                        // inside it; for a regular file it does nothing. The list itself is
                        // cleared in either case.
                        String path = imglist_leaveapply.get(g).getFilePath() + imglist_leaveapply.get(g).getFileName();
                        File file = new File(path);
                        new ApplyLeaveActivity.DirectoryCleaner(file).clean();
                    }
                    imglist_leaveapply.clear();
                }
                ShowLeaveType();
            }
        });
        buttonAttachment.setOnClickListener(v -> {
            // The first check uses &&, so the date toast appears only when both dates are empty.
            // With one date filled, control moves on to the leave-type check.
            if (TextLeaveFrom.getText().toString().equalsIgnoreCase("") && TextLeaveTo.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), getResources().getString(R.string.sclt_Lvdate), Toast.LENGTH_SHORT).show();
            } else if (leavetype.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_leavtype), Toast.LENGTH_SHORT).show();
            } else {
                // Saves the From text, the To text and the leave-type text to shared preferences
                // before the camera/gallery screen opens.
                Shared_Preference_Common.PutLeaveDetails(getActivity(), TextLeaveFrom.getText().toString().trim(), TextLeaveTo.getText().toString().trim(), leavetype.getText().toString().trim());
                Intent homeIntent = new Intent(getActivity(), Imagepage_leaveapply_cam_gallery.class);
                startActivity(homeIntent);
            }
        });

        if (isTimeAutomatic(getActivity()) && isTimeZoneAutomatic(getActivity())) {

        } else {
            Intent i = new Intent(getActivity(), Mock_locationActivity.class);
            i.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
            startActivity(i);

        }

        // When no LeaveTypes row exists, the type list gets one blank entry, so the dialog shows a
        // single empty row that has no matching id.
        String leavelistworktype = GetLeaveTypeFromMasterSync("LeaveTypes");
        if (leavelistworktype != null && !leavelistworktype.isEmpty() && !leavelistworktype.equals("null")) {
            ParseJsonData(leavelistworktype);
        } else {
            leavetype_list.add("");
        }

        // A non-empty Dcrdatas.missed_date fixes the range to that one day. The value must be in
        // "dd MMM yyyy" English form. It is shown as typed and stored as "yyyy-MM-dd" in both
        // from_dt and to_dt, and IsRegReEntry becomes "1".
        if (!Dcrdatas.missed_date.equals("")) {
            IsRegReEntry = "1";
            String input_date = Dcrdatas.missed_date;

            SimpleDateFormat format1 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            Date dt1 = null;
            try {
                dt1 = format1.parse(input_date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String output_date = format2.format(dt1);
            from_dt = output_date;
            to_dt = output_date;

            TextLeaveFrom.setText(input_date);
            TextLeaveTo.setText(input_date);
            // Turns off clicks on both the containers and the text views, so no tap target can
            // open a picker and change the fixed day. The leave type stays selectable.
            rv_from.setClickable(false);
            rv_to.setClickable(false);
            TextLeaveFrom.setClickable(false);
            TextLeaveTo.setClickable(false);
            leavetype.setEnabled(true);
        }

        // Only warns when there is no network; the screen still loads from local data.
        if (!isNetworkConnected()) {
            Toast.makeText(getActivity(), resources.getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
        }
        // The balance request and the balance table are both gated on the entitlement flag being
        // "0". For any other value, GetAppliedLeaveDates shows the plain day count instead.
        if (Shared_Preference_Common.getLeaveEntitlementNeed(getActivity()).equalsIgnoreCase("0")) {
            Leave_Balance();
        }
        Check_Leave();

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goBack_leave) {
            // Back goes to HomeActivity when there is no missed date, after resetting
            // Dcrdatas.custlist, Dcrdatas.srtndcnt and the stored customer id. With a missed date,
            // it goes to FragmentSwitcherActivity with tag 17 when Dcrdatas.need_doc is "1", or
            // with tag 15 otherwise.
            if (Dcrdatas.missed_date.equals("")) {
                Dcrdatas.custlist = 2;
                Shared_Preference_Common.put_cust_id(getActivity(), "0");
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                Dcrdatas.srtndcnt = 0;
                getActivity().startActivity(intent);
            } else if (Dcrdatas.need_doc.equals("1") && !Dcrdatas.missed_date.equals("")) {
                Dcrdatas.setTagId(17);
                Dcrdatas.edit_date = "";
                Intent intent = new Intent(getActivity(), FragmentSwitcherActivity.class);
                startActivity(intent);
            } else {
                Dcrdatas.setTagId(15);
                Intent intent = new Intent(getActivity(), FragmentSwitcherActivity.class);
                startActivity(intent);
            }

        } else if (v.getId() == R.id.header_home) {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            getActivity().startActivity(intent);
        } else if (v.getId() == R.id.leave_submit) {
            // Checks the fields in order From, To, type, reason. The first empty one shows its
            // toast and stops; Leave_Submit is called only when all four are filled.
            if (TextLeaveFrom.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_frm_date), Toast.LENGTH_SHORT).show();
            } else if (TextLeaveTo.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_to_date), Toast.LENGTH_SHORT).show();
            } else if (leavetype.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_leavtype), Toast.LENGTH_SHORT).show();
            } else if (textleavereason.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.entr_reason), Toast.LENGTH_SHORT).show();
            } else {
                Leave_Submit();
            }
        }
        if (v == rv_from) {
            Calendar now = Calendar.getInstance();
            // The From picker opens on the current day.
            dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                    (com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener) this,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH));

            SimpleDateFormat cal = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            String formattedDate = cal.format(new Date());
            // When today's date is among the taken dates and Dcrdatas.srtndcnt is 1, today's
            // entry is dropped from leave_list so that today stays selectable.
            if (leave_list.contains(formattedDate) && Dcrdatas.srtndcnt == 1) {
                leave_list.remove(formattedDate);
            }
            List<Calendar> dates = new ArrayList<>();
            // Disabled days are set only when leave_list has entries. Each entry becomes a
            // Calendar whose time of day is the current time, since only year, month and day are
            // overwritten.
            if (leave_list.size() == 0) {

            } else {
                for (int k = 0; k < leave_list.size(); k++) {
                    String[] date = leave_list.get(k).split("/");

                    // Months start with 0 - January, 1 - February
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, Integer.parseInt(date[2]));
                    calendar.set(Calendar.MONTH, Integer.parseInt(date[1]) - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date[0]));
                    dates.add(calendar);
                }
                Calendar[] disabledDays = dates.toArray(new Calendar[dates.size()]);
                dpd.setDisabledDays(disabledDays);
            }
            // Any stored value other than "0" sets the minimum date to now, which blocks past
            // days. With "0", past days stay selectable.
            String past_leave_need = Shared_Preference_Common.getSp_past_leave_needFromSP(getActivity());
            if (!past_leave_need.equals("0")) {
                dpd.setMinDate(now);
            }

            dpd.show(getFragmentManager(), "FromDateDialog");
            // dataset is set after show(), but the listener fires only on a user pick, so
            // onDateSet will see 1 here. The picker opened most recently decides how a pick is
            // handled.
            dataset = 1;

        }

        if (v == rv_to) {
            // The To picker needs a From date. Its minimum date is built from from_dt, so the To
            // date can never come before the From date.
            if (TextLeaveFrom.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_frm_date), Toast.LENGTH_SHORT).show();
            } else {
                // Splits from_dt into year, month and day. parseInt accepts both the padded and
                // the unpadded forms, so "3" and "03" give the same month.
                String[] fromdate = from_dt.split("-");
                Calendar now1 = Calendar.getInstance();
                now1.set(Calendar.YEAR, Integer.parseInt(fromdate[0]));
                now1.set(Calendar.MONTH, Integer.parseInt(fromdate[1]) - 1);
                now1.set(Calendar.DAY_OF_MONTH, Integer.parseInt(fromdate[2]));
                dpd1 = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                        (com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener) this,
                        now1.get(Calendar.YEAR),
                        now1.get(Calendar.MONTH),
                        now1.get(Calendar.DAY_OF_MONTH));

                SimpleDateFormat cal = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                String formattedDate = cal.format(new Date());
                // Same today-rule and disabled-day building as the From branch, applied to the To
                // picker dpd1.
                if (leave_list.contains(formattedDate) && Dcrdatas.srtndcnt == 1) {
                    leave_list.remove(formattedDate);
                }

                List<Calendar> dates = new ArrayList<>();
                if (leave_list.size() == 0) {

                } else {
                    for (int k = 0; k < leave_list.size(); k++) {
                        String[] date = leave_list.get(k).split("/");

                        // Months start with 0 - January, 1 - February
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, Integer.parseInt(date[2]));
                        calendar.set(Calendar.MONTH, Integer.parseInt(date[1]) - 1);
                        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date[0]));
                        dates.add(calendar);
                    }
                    Calendar[] disabledDays = dates.toArray(new Calendar[dates.size()]);
                    dpd1.setDisabledDays(disabledDays);
                }
                dpd1.show(getFragmentManager(), "ToDateDialog");
                dataset = 2;
                dpd1.setMinDate(now1);
            }
        }

        // Tapping the From text runs the same steps as tapping the rv_from container: disabled
        // days, the past-leave minimum date and dataset = 1.
        if (v == TextLeaveFrom) {
            Calendar now = Calendar.getInstance();
            dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                    (com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener) this,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH));

            SimpleDateFormat cal = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            String formattedDate = cal.format(new Date());
            if (leave_list.contains(formattedDate) && Dcrdatas.srtndcnt == 1) {
                leave_list.remove(formattedDate);
            }
            List<Calendar> dates = new ArrayList<>();
            if (leave_list.size() == 0) {

            } else {
                for (int k = 0; k < leave_list.size(); k++) {
                    String[] date = leave_list.get(k).split("/");

                    // Months start with 0 - January, 1 - February
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, Integer.parseInt(date[2]));
                    calendar.set(Calendar.MONTH, Integer.parseInt(date[1]) - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date[0]));
                    dates.add(calendar);
                }
                Calendar[] disabledDays = dates.toArray(new Calendar[dates.size()]);
                dpd.setDisabledDays(disabledDays);
            }
            String past_leave_need = Shared_Preference_Common.getSp_past_leave_needFromSP(getActivity());
            if (!past_leave_need.equals("0")) {
                dpd.setMinDate(now);
            }

            dpd.show(getFragmentManager(), "FromDateDialog");
            dataset = 1;

        }

        // Tapping the To text runs the same steps as rv_to. It opens at the From date and uses
        // that date as the minimum.
        if (v == TextLeaveTo) {
            if (TextLeaveFrom.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_frm_date), Toast.LENGTH_SHORT).show();
            } else {
                String[] fromdate = from_dt.split("-");
                Calendar now1 = Calendar.getInstance();
                now1.set(Calendar.YEAR, Integer.parseInt(fromdate[0]));
                now1.set(Calendar.MONTH, Integer.parseInt(fromdate[1]) - 1);
                now1.set(Calendar.DAY_OF_MONTH, Integer.parseInt(fromdate[2]));
                dpd1 = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                        (com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener) this,
                        now1.get(Calendar.YEAR),
                        now1.get(Calendar.MONTH),
                        now1.get(Calendar.DAY_OF_MONTH));

                SimpleDateFormat cal = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                String formattedDate = cal.format(new Date());
                if (leave_list.contains(formattedDate) && Dcrdatas.srtndcnt == 1) {
                    leave_list.remove(formattedDate);
                }

                List<Calendar> dates = new ArrayList<>();
                if (leave_list.size() == 0) {

                } else {
                    for (int k = 0; k < leave_list.size(); k++) {
                        String[] date = leave_list.get(k).split("/");

                        // Months start with 0 - January, 1 - February
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, Integer.parseInt(date[2]));
                        calendar.set(Calendar.MONTH, Integer.parseInt(date[1]) - 1);
                        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date[0]));
                        dates.add(calendar);
                    }
                    Calendar[] disabledDays = dates.toArray(new Calendar[dates.size()]);
                    dpd1.setDisabledDays(disabledDays);
                }
                dpd1.show(getFragmentManager(), "ToDateDialog");
                dataset = 2;
                dpd1.setMinDate(now1);
            }
        }
    }

    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (dataset == 1) {
            TextLeaveTo.setText("");
            TextLeaveTo.setHint(getResources().getString(R.string.to_date));
            leavetype.setText("");
            leavetype.setHint(getResources().getString(R.string.select));
            LL_LeaveList.removeAllViews();
            LL_ParentLeaveList.setVisibility(View.GONE);
            LL_LeaveList.setVisibility(View.GONE);
            DaysCountLayout.setVisibility(View.GONE);
            textavailbal.setText("");
            textcurrentapply.setText("");
            textbalafterapply.setText("");
            // The picker's month is 0-based. Month index 2 becomes 3, which is parsed with "MM"
            // and formatted with "MMM" as "Mar". The text then reads day, month name and year with
            // no leading zero on the day, for example "5 Mar" followed by the year.
            int monthOfYear1 = monthOfYear + 1;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String monthString = "";


            try {
                SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.ENGLISH);
                Date d = sdf.parse(String.valueOf(monthOfYear1));
                sdf = new SimpleDateFormat("MMM", Locale.ENGLISH);
                monthString = sdf.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            TextLeaveFrom.setText(dayOfMonth + " " + monthString + " " + year);
            try {
                TextLeaveTo.setText("");
                TextLeaveTo.setHint(getResources().getString(R.string.to_date));
                // from_dt is unpadded. SimpleDateFormat parses leniently by default, so
                // "yyyy-MM-dd" still reads the one-digit month and day into dateBefore.
                from_dt = year + "-" + monthOfYear1 + "-" + dayOfMonth;
                dateBefore = dateFormat.parse(from_dt);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else if (dataset == 2) {
            leavetype.setText("");
            leavetype.setHint(getResources().getString(R.string.select));
            LL_LeaveList.removeAllViews();
            LL_ParentLeaveList.setVisibility(View.GONE);
            LL_LeaveList.setVisibility(View.GONE);
            DaysCountLayout.setVisibility(View.GONE);
            textavailbal.setText("");
            textcurrentapply.setText("");
            textbalafterapply.setText("");
            int monthOfYear1 = monthOfYear + 1;
            String monthString = "";
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.ENGLISH);
                Date d = sdf.parse(String.valueOf(monthOfYear1));
                sdf = new SimpleDateFormat("MMM", Locale.ENGLISH);
                monthString = sdf.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            TextLeaveTo.setText(dayOfMonth + " " + monthString + " " + year);
            // to_dt mirrors from_dt. dateAfter minus dateBefore gives difference in milliseconds,
            // which uses the dateBefore set by the last From pick.
            to_dt = year + "-" + monthOfYear1 + "-" + dayOfMonth;
            try {
                String dateStr = year + "-" + monthOfYear1 + "-" + dayOfMonth;
                dateAfter = dateFormat.parse(dateStr);
                difference = dateAfter.getTime() - dateBefore.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns the Master_Sync_Values column of the first matching row, or null when no row exists.
     * The cursor is closed on both paths. getvalues does the same lookup but returns "" instead of
     * null.
     */
    public String GetLeaveTypeFromMasterSync(String process_name) {
        Cursor digitData1 = sqlite.getAllMasterSyncData(process_name);
        String value = null;
        if (digitData1.moveToFirst()) {
            value = digitData1.getString(digitData1.getColumnIndex("Master_Sync_Values"));
            Log.d("mas_worktype", process_name);
        }
        digitData1.close();
        return value;
    }

    /**
     * Appends one name and one id for each array element, in step. optString gives "" for a
     * missing key. If parsing fails midway, the entries already added stay in both lists.
     */
    private void ParseJsonData(String InputValue) {
        try {
            JSONArray jsonArray = new JSONArray(InputValue);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.optString("id");
                String name = jsonObject.optString("name");
                leavetype_list.add(name);
                leavetype_listid.add(id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored login JSON, takes the division and SF codes from its first entry, and posts
     * axn "vwLeaveStatus". A 200 or 201 response body is cached as a string through
     * putLeaveBalanceData; ShowLeaveType and LeaveSet read that cache later. A progress dialog
     * that cannot be cancelled blocks the screen until the response arrives or the call fails. The
     * login list must hold at least one entry.
     */
    private void Leave_Balance() {
        Cursor curv = new SQLite(getActivity()).FetchLoginDetails();
        String curval = null;
        if (curv.moveToFirst()) {
            curval = curv.getString(curv.getColumnIndex("Log_Values"));
        }
        curv.close();
        Gson gson = new Gson();
        Type type1 = new TypeToken<List<CustomerMe>>() {
        }.getType();

        List<CustomerMe> CustomerMeList = gson.fromJson(curval, type1);

        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        String divisionCode, sfCode;
        Log.d("block", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
        divisionCode = CustomerMeList.get(0).getDivisionCode();
        sfCode = CustomerMeList.get(0).getSFCode();

        APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
        Map<String, String> data = new HashMap<String, String>();
        data.put("axn", "vwLeaveStatus");
        data.put("divisionCode", divisionCode);
        data.put("sfCode", sfCode);
        data.put("rSF", sfCode);
        data.put("username", Shared_Preference_Common.getusernameFromSP(getActivity()));
        try {
            Call<JsonArray> call = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), data);
            Log.d("block Request", data.toString());
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("block:Code", response.code() + " - " + response.toString());
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("todaycall:res", response.body().toString());
                        String LeaveBalance = response.body().toString();
                        // requireActivity needs the fragment to still be attached when the async
                        // response comes back.
                        Shared_Preference_Common.putLeaveBalanceData(requireActivity(), LeaveBalance);
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("todaycall:Failure", t.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Rebuilds leave_list from the "Leave" master-sync row. Each "dt" value in "yyyy-MM-dd
     * HH:mm:ss" is converted to "dd/MM/yyyy" and trimmed. If no row exists, the empty string fails
     * JSON parsing before the clear() calls run, so leave_list keeps whatever it held before.
     */
    private void Check_Leave() {
        try {
            String leavelist = "";
            Cursor digitData1 = sqlite.getAllMasterSyncData("Leave");
            if (digitData1.moveToFirst()) {
                leavelist = digitData1.getString(digitData1.getColumnIndex("Master_Sync_Values"));
                Log.d("Leave", leavelist);
            }
            digitData1.close();
            JSONArray array2 = new JSONArray(leavelist);
            leave_list.clear();
            leave_listsplit.clear();
            if (array2.length() > 0) {
                for (int j1 = 0; j1 < array2.length(); j1++) {
                    JSONObject jsonObject1 = array2.getJSONObject(j1);
                    String td1 = jsonObject1.getString("dt");
                    String inputformat = "yyyy-MM-dd HH:mm:ss";
                    String outputformat = "dd/MM/yyyy";
                    String date = TimeUtils.GetConvertedDate(inputformat, outputformat, td1);
                    leave_list.add(date.trim());


                }

            }

            Log.d("checkleavesss", leave_list.toString());
            Log.d("checkleavesss", String.valueOf(leave_list.size()));
            // leav is overwritten on each pass of this loop, so afterwards it holds the
            // comma-split of the last entry only.
            if (leave_list.size() > 0) {
                for (int l = 0; l < leave_list.size(); l++) {
                    String global = leave_list.get(l).replaceAll("\\[", "").replaceAll("\\]", "");
                    leav = global.split(",");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void ShowLeaveType() {
        // Shows the leave types in a dialog with a search box. Picking one sets iv_tid, starts the
        // server validation, counts the range locally and fills the balance table.
        // GetAppliedLeaveDates sets LeaveCount synchronously, so the balance computed here uses
        // the local count. The validation response arrives later and rewrites the day list,
        // LeaveCount and the balance.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflaterAndroid = getLayoutInflater();
        @SuppressLint("InflateParams") View rview = layoutInflaterAndroid.inflate(R.layout.dailog_searchablelist, null);
        alertDialogBuilder.setView(rview);
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.close), (dialog, id) -> {
            dialog.dismiss();
        });
        EditText inputSearch = (EditText) rview.findViewById(R.id.et_productsearch_alert);
        ListView psuggesionlistview = (ListView) rview.findViewById(R.id.dailogrv_list);
        inputSearch.setHint(getResources().getString(R.string.search) + "..... ");
        LeaveTypeAdapt = new ArrayAdapter<>(getActivity(), R.layout.list_view_text, leavetype_list);
        psuggesionlistview.setAdapter(LeaveTypeAdapt);
        AlertDialog alertDialog = alertDialogBuilder.create();
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the adapter as the user types. Positions in the list then refer to the
                // filtered results, not to leavetype_list.
                LeaveTypeAdapt.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        psuggesionlistview.setOnItemClickListener((adapterView, view, position1, rowId) -> {
            // The picked name is looked up again in the full list to find its index and id. The
            // loop does not break, so if two types share a name, the last matching index sets
            // iv_tid.
            String selecteditemname = psuggesionlistview.getItemAtPosition(position1).toString();
            for (int k = 0; k < leavetype_list.size(); k++) {
                if (selecteditemname.equals(leavetype_list.get(k))) {
                    leavetype.setText(selecteditemname);
                    iv_tid = k < leavetype_listid.size() ? leavetype_listid.get(k) : "";
                }
            }

            // Compares against the literal texts "From Date" and "To Date". Both dates were
            // already required to be non-empty before this dialog could open.
            if (!TextLeaveFrom.getText().toString().equalsIgnoreCase("From Date") && !TextLeaveTo.getText().toString().equalsIgnoreCase("To Date")) {
                LeaveAvailableOrNot();
            }

            TextLeaveFrom.setTextColor(Color.BLACK);
            TextLeaveTo.setTextColor(Color.BLACK);
            GetAppliedLeaveDates(TextLeaveFrom.getText().toString(), TextLeaveTo.getText().toString());

            if (leavetype.getText().toString().equals(""))
            {

            } else {
                try {
                    String leavebalance = Shared_Preference_Common.getLeaveBalanceData(getActivity());

                    // Each cached element has an "id" and a "Leave_Balance_Days". An id made only
                    // of digits (the regex also matches an empty id) is compared with iv_tid; any
                    // other id is compared with the type's display name. An empty or "null"
                    // balance counts as 0, and any other value must be a whole number for
                    // parseInt.
                    if (!leavebalance.equals("")) {
                        JSONArray leave_array = new JSONArray(leavebalance);
                        if (leave_array.length() > 0) {
                            for (int d = 0; d < leave_array.length(); d++) {
                                int AbsTotal = 0, lv_bal_final = 0;
                                JSONObject jsonObject = leave_array.getJSONObject(d);
                                String id = jsonObject.getString("id");
                                if (id.matches("^[0-9]*$")) {
                                    if (id.equals(iv_tid)) {
                                        if (Shared_Preference_Common.getLeaveEntitlementNeed(getActivity()).equalsIgnoreCase("0")) {
                                            Leave_Balance_Days = jsonObject.getString("Leave_Balance_Days");
                                            if (Leave_Balance_Days.equals("") || Leave_Balance_Days.equals(null) || Leave_Balance_Days.equals("null")) {
                                                AbsTotal = 0;
                                            } else {
                                                AbsTotal = Integer.parseInt(Leave_Balance_Days);
                                            }
                                            // Balance after applying is the available balance
                                            // minus LeaveCount. An available 10 with 3 days
                                            // applied shows 10, 3 and 7. The result goes negative
                                            // when more days are applied than are available.
                                            lv_bal_final = AbsTotal - LeaveCount;

                                            leavebaltab.setVisibility(View.VISIBLE);
                                            textavailbal.setText(String.valueOf(AbsTotal));
                                            textcurrentapply.setText(String.valueOf(LeaveCount));
                                            textbalafterapply.setText(String.valueOf(lv_bal_final));
                                        } else {
                                            leavebaltab.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    if (id.equals(leavetype.getText().toString())) {
                                        if (Shared_Preference_Common.getLeaveEntitlementNeed(getActivity()).equalsIgnoreCase("0")) {
                                            Leave_Balance_Days = jsonObject.getString("Leave_Balance_Days");
                                            if (Leave_Balance_Days.equals("") || Leave_Balance_Days.equals(null) || Leave_Balance_Days.equals("null")) {
                                                AbsTotal = 0;
                                            } else {
                                                AbsTotal = Integer.parseInt(Leave_Balance_Days);
                                            }
                                            lv_bal_final = AbsTotal - LeaveCount;

                                            leavebaltab.setVisibility(View.VISIBLE);
                                            textavailbal.setText(String.valueOf(AbsTotal));
                                            textcurrentapply.setText(String.valueOf(LeaveCount));
                                            textbalafterapply.setText(String.valueOf(lv_bal_final));
                                        } else {
                                            leavebaltab.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        } else {
                            // An empty balance array stores the "No_Leave" marker. The validation
                            // response checks for it to clear the selection and show lv_message.
                            Leave_Balance_Days = "No_Leave";
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            alertDialog.cancel();

        });
        alertDialog.show();
    }

    /**
     * Posts axn "Leavevalidate" with a JSON body built from the SF code, the type name, iv_tid and
     * the From and To dates as displayed text. The first element of the response drives the
     * screen. Its "attchment" value is copied to Dcrdatas.DCRSubid and shows the attachment row
     * when it is "1". Flg "0" or an empty Msg accepts the range and rebuilds the day list from
     * CalcLeaveDate; any other answer shows Msg and resets the form.
     */
    private void LeaveAvailableOrNot() {
        SQLite sqlite = new SQLite(getActivity());
        Cursor curv = sqlite.FetchLoginDetails();
        String curval = null;
        if (curv.moveToFirst()) {
            curval = curv.getString(curv.getColumnIndex("Log_Values"));
        }
        curv.close();
        Gson gson = new Gson();
        Type type1 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeList = gson.fromJson(curval, type1);
        APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
        final Map<String, String> data = new HashMap<String, String>();
        data.put("axn", "Leavevalidate");
        data.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        data.put("sfCode", CustomerMeList.get(0).getSFCode());

        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        JSONObject jParam = new JSONObject();


        try {
            jParam.put("sf_code", CustomerMeList.get(0).getSFCode());
            jParam.put("lv_type", leavetype.getText().toString());
            jParam.put("fdate", TextLeaveFrom.getText().toString());
            jParam.put("todate", TextLeaveTo.getText().toString());
            jParam.put("lv_type_code", iv_tid);
            jParam.put("app_version",Shared_Preference_Common.getApp_version(getActivity()));
            jParam.put("Mode","Android-App");
            Log.d("leav_validate", jParam.toString());
            Call<JsonArray> call = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), data, jParam.toString());
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("leav_validate", response.toString());

                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 || response.code() == 201) {
                        try {
                            Log.d("leav_validate:Res", response.body().toString());
                            String responsestring = response.body().toString();
                            JSONArray jsonArray = new JSONArray(responsestring);
                            if (jsonArray.length() > 0) {
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                // Leave_Submit later checks the same Dcrdatas.DCRSubid and refuses
                                // to submit without an attachment while it is "1".
                                if (jsonObject.has("attchment")) {
                                    Dcrdatas.DCRSubid = jsonObject.getString("attchment");
                                    if (Dcrdatas.DCRSubid.equalsIgnoreCase("1")) {
                                        lv_attachment.setVisibility(View.VISIBLE);
                                    } else {
                                        lv_attachment.setVisibility(View.GONE);
                                    }
                                }
                                // getString throws when Flg or Msg is missing. That exception is
                                // caught below, which dismisses the dialog and leaves the screen
                                // as it was.
                                if (jsonObject.getString("Flg").equals("0") || jsonObject.getString("Msg").equals("")) {
                                    if (jsonObject.has("CalcLeaveDate") && !jsonObject.getString("CalcLeaveDate").equalsIgnoreCase("null")) {
                                        LeaveCount = 0;
                                        LL_LeaveList.removeAllViews();
                                        String CalcLeaveDate = jsonObject.getString("CalcLeaveDate");
                                        // CalcLeaveDate is a comma-separated list of "dd/MM/yyyy"
                                        // days. Three entries produce three labels, LeaveCount 3
                                        // and a parent height of 375. Each entry is shown in "dd
                                        // MMM yyyy" form.
                                        String[] getCalcLeaveDate = CalcLeaveDate.split(",");
                                        for (int i = 0; i < getCalcLeaveDate.length; i++) {
                                            String date = "";
                                            SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                                            SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                                            Date dt = null;

                                            try {
                                                dt = input.parse(getCalcLeaveDate[i]);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            Date covertDate = dt;
                                            date = output.format(covertDate);
                                            LinearLayout layout1 = new LinearLayout(context);
                                            layout1.setOrientation(LinearLayout.VERTICAL);
                                            LL_LeaveList.addView(layout1);
                                            TextView label = new TextView(context);
                                            label.setText(date);
                                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            layoutParams.setMargins(10, 10, 10, 10);

                                            label.setBackgroundResource(R.drawable.applyleavetxtback);
                                            label.setPadding(20, 20, 20, 20);
                                            label.setTextColor(Color.BLACK);
                                            label.setGravity(Gravity.LEFT);
                                            label.setLayoutParams(layoutParams);
                                            label.setTextSize(16);
                                            layout1.addView(label);

                                            LeaveCount++;
                                        }
                                        // Heights are set directly in pixels by count: 1 gives
                                        // 130, 2 gives 250, and any other count, including 0,
                                        // gives 375.
                                        if (LeaveCount == 1) {
                                            ViewGroup.LayoutParams params = LL_ParentLeaveList.getLayoutParams();
                                            params.height = 130;
                                            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                                            LL_ParentLeaveList.setLayoutParams(params);
                                        } else if (LeaveCount == 2) {
                                            ViewGroup.LayoutParams params = LL_ParentLeaveList.getLayoutParams();
                                            params.height = 250;
                                            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                                            LL_ParentLeaveList.setLayoutParams(params);
                                        } else {
                                            ViewGroup.LayoutParams params = LL_ParentLeaveList.getLayoutParams();
                                            params.height = 375;
                                            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                                            LL_ParentLeaveList.setLayoutParams(params);
                                        }
                                        LL_ParentLeaveList.setVisibility(View.VISIBLE);
                                        LL_LeaveList.setVisibility(View.VISIBLE);
                                        // Recomputes the balance with the server's LeaveCount.
                                        // Leave_Balance_Days keeps whatever the last balance match
                                        // stored; if the picked type had no match in the cached
                                        // array, it still holds the previous type's value.
                                        if (Shared_Preference_Common.getLeaveEntitlementNeed(getActivity()).equalsIgnoreCase("0")) {
                                            if ("No_Leave".equalsIgnoreCase(Leave_Balance_Days)) {
                                                leavetype.setText("");
                                                leavetype.setHint(getResources().getString(R.string.select));
                                                lv_attachment.setVisibility(View.GONE);
                                                LL_LeaveList.removeAllViews();
                                                LL_ParentLeaveList.setVisibility(View.GONE);
                                                LL_LeaveList.setVisibility(View.GONE);
                                                DaysCountLayout.setVisibility(View.GONE);
                                                textavailbal.setText("");
                                                textcurrentapply.setText("");
                                                textbalafterapply.setText("");
                                                leavebaltab.setVisibility(View.GONE);
                                                Toast.makeText(getActivity(), getResources().getString(R.string.lv_message), Toast.LENGTH_SHORT).show();
                                            } else {
                                                int AbsTotal = 0, lv_bal_final = 0;


                                                if (Leave_Balance_Days == null || Leave_Balance_Days.equals("") || Leave_Balance_Days.equals("null")) {
                                                    AbsTotal = 0;
                                                } else {
                                                    AbsTotal = Integer.parseInt(Leave_Balance_Days);
                                                }
                                                lv_bal_final = AbsTotal - LeaveCount;

                                                leavebaltab.setVisibility(View.VISIBLE);
                                                textavailbal.setText(String.valueOf(AbsTotal));
                                                textcurrentapply.setText(String.valueOf(LeaveCount));
                                                textbalafterapply.setText(String.valueOf(lv_bal_final));
                                            }
                                        } else {
                                            leavebaltab.setVisibility(View.GONE);
                                        }
                                    }

                                } else {
                                    Toast.makeText(getActivity(), jsonObject.getString("Msg"), Toast.LENGTH_SHORT).show();
                                    // On rejection, a fixed missed date is put back into both date
                                    // texts so the range stays locked. Otherwise both dates are
                                    // cleared and their hints restored. In both cases the type,
                                    // the day list, the balance and the attachment row are reset.
                                    if (!Dcrdatas.missed_date.equals("")) {
                                        TextLeaveFrom.setText(Dcrdatas.missed_date);
                                        TextLeaveTo.setText(Dcrdatas.missed_date);
                                    } else {
                                        TextLeaveFrom.setText("");
                                        TextLeaveFrom.setHint(getResources().getString(R.string.frm_date));
                                        TextLeaveTo.setText("");
                                        TextLeaveTo.setHint(getResources().getString(R.string.to_date));
                                    }
                                    leavetype.setText("");
                                    leavetype.setHint(getResources().getString(R.string.select));
                                    LL_LeaveList.removeAllViews();
                                    LL_ParentLeaveList.setVisibility(View.GONE);
                                    LL_LeaveList.setVisibility(View.GONE);
                                    DaysCountLayout.setVisibility(View.GONE);
                                    leavebaltab.setVisibility(View.GONE);
                                    textavailbal.setText("");
                                    textcurrentapply.setText("");
                                    textbalafterapply.setText("");
                                    lv_attachment.setVisibility(View.GONE);
                                }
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
                }
            });
        } catch (JSONException e) {
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            e.printStackTrace();
        }
    }

    public void GetAppliedLeaveDates(String FDate, String TDate) {

        DateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        LL_LeaveList.removeAllViews();
        avoid_leaves_1.clear();
        LeaveCount = 0;
        if (leave_list.size() > 0) {
            for (int i = 0; i < leave_list.size(); i++) {
                SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                Date dt = null;

                try {
                    dt = input.parse(leave_list.get(i));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Formatting both the taken days and the range days with the same formatter makes
                // them directly comparable, even though the on-screen text has no leading zero on
                // the day.
                String fetch_date = formatter.format(dt);
                avoid_leaves_1.add(fetch_date);
            }
        }
        try {
            Date FromDate = formatter.parse(FDate);
            Date ToDate = formatter.parse(TDate);
            start.setTime(FromDate);
            end.setTime(ToDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The loop includes the end day: it stops once start moves past end, and start advances
        // one calendar day per pass.
        while (!start.after(end)) {
            String fetch_date = formatter.format(start.getTime());
            if (avoid_leaves_1.contains(fetch_date)) {

            } else {

                LeaveCount++;
                String LeaveDate = "";
                SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

                Date covertDate = start.getTime();
                LeaveDate = output.format(covertDate);

                LinearLayout layout1 = new LinearLayout(context);
                layout1.setOrientation(LinearLayout.VERTICAL);
                LL_LeaveList.addView(layout1);
                TextView label = new TextView(context);
                label.setText(LeaveDate);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(10, 10, 10, 10);
                label.setBackgroundResource(R.drawable.applyleavetxtback);
                label.setPadding(20, 20, 20, 20);
                label.setTextColor(Color.BLACK);
                label.setGravity(Gravity.LEFT);
                label.setLayoutParams(layoutParams);
                label.setTextSize(16);
                layout1.addView(label);
            }
            start.add(Calendar.DATE, 1);

        }

        // Shows the plain day count only when the entitlement flag is not "0"; with "0", the
        // balance table shows the count instead.
        if (!Shared_Preference_Common.getLeaveEntitlementNeed(getActivity()).equalsIgnoreCase("0")) {
            DaysCountLayout.setVisibility(View.VISIBLE);
            NoofDays.setText(String.valueOf(LeaveCount));
        }
        if (LeaveCount == 1) {
            ViewGroup.LayoutParams params = LL_ParentLeaveList.getLayoutParams();
            params.height = 130;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            LL_ParentLeaveList.setLayoutParams(params);
        } else if (LeaveCount == 2) {
            ViewGroup.LayoutParams params = LL_ParentLeaveList.getLayoutParams();
            params.height = 250;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            LL_ParentLeaveList.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = LL_ParentLeaveList.getLayoutParams();
            params.height = 375;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            LL_ParentLeaveList.setLayoutParams(params);
        }
        LL_ParentLeaveList.setVisibility(View.VISIBLE);
        LL_LeaveList.setVisibility(View.VISIBLE);
    }

    public void Leave_Submit() {
        // When the last validation set Dcrdatas.DCRSubid to "1", at least one attachment must be
        // present before anything is sent.
        if (Dcrdatas.DCRSubid.equalsIgnoreCase("1") && imglist_leaveapply.size() == 0) {
            Toast.makeText(getActivity(), "select Attachment", Toast.LENGTH_SHORT).show();
        } else if (isNetworkConnected()) {

            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            reason = textleavereason.getText().toString();
            SQLite databaseHandler = new SQLite(getActivity());
            Cursor curv = databaseHandler.FetchLoginDetails();
            if (curv.moveToFirst()) {
                curval = curv.getString(curv.getColumnIndex("Log_Values"));
            }
            curv.close();
            Gson gson = new Gson();
            Type type1 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            JSONArray finalarr = new JSONArray();
            JSONObject customerobj = new JSONObject();
            // Reuses the first stored login entry for the SF name, SF code and division code sent
            // with the save.
            CustomerMeList = gson.fromJson(curval, type1);
            Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode() + " " + CustomerMeList.get(0).getSFName());
            try {
                String filename = "";
                for (int ld = 0; ld < imglist_leaveapply.size(); ld++) {
                    if (ld == 0) {
                        filename = "Leave/" + imglist_leaveapply.get(ld).getFileName() + ",";
                    } else {
                        filename += "Leave/" + imglist_leaveapply.get(ld).getFileName() + ",";

                    }
                }
                JSONObject Jsonobj = new JSONObject();
                Jsonobj.put("Leave_Type", leavetype.getText().toString());
                Jsonobj.put("Leave_Type_Code", iv_tid);
                Jsonobj.put("From_Date", from_dt);
                Jsonobj.put("To_Date", to_dt);
                Jsonobj.put("Reason", reason);
                Jsonobj.put("address", address);
                // No_of_Days is whichever LeaveCount was written last: the server's CalcLeaveDate
                // count or the local count from GetAppliedLeaveDates.
                Jsonobj.put("No_of_Days", LeaveCount);
                Jsonobj.put("IsRegReEntry", IsRegReEntry);
                Jsonobj.put("Filename", filename);
                Jsonobj.put("app_version",Shared_Preference_Common.getApp_version(getActivity()));
                Jsonobj.put("Mode","Android-App");

                // The body is a one-element array wrapping the form under "LeaveForm"; the query
                // map carries "dcr/save" and the user codes.
                customerobj.put("LeaveForm", Jsonobj);


                finalarr.put(customerobj);
                Log.d("array", finalarr.toString());

                Map<String, String> data = new HashMap<String, String>();
                data.put("axn", "dcr/save");
                data.put("sf_name", CustomerMeList.get(0).getSFName());
                data.put("sfCode", CustomerMeList.get(0).getSFCode());
                data.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                data.put("sfType", Shared_Preference_Common.getsftypeFromSP(getActivity()));
                Log.d("array", data.toString());
                apiService.getDataAsJObj(AppConfig.getBaseurl(), data, finalarr.toString()).enqueue(new Callback<JsonObject>() {

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("Leavecall:Res", response.body() + " " + response);
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            // After a 200 or 201, the missed-date list is updated first when
                            // Dcrdatas.IsCallActivity is "1". With attachments, tag_Image then
                            // takes over the saving of dates and the navigation. Without them, the
                            // dates are saved here and the screen moves on at once.
                            if (Dcrdatas.IsCallActivity.equalsIgnoreCase("1")) {
                                removedata();

                            }
                            if (imglist_leaveapply.size() > 0) {
                                tag_Image();
                            } else {
                                SaveLeaveDatesOffline(from_dt, to_dt);
                                // A missed-date flow with Dcrdatas.need_doc "1" returns with tag
                                // 17: to HomeActivity, finishing this activity, when it came from
                                // the call screen, or to FragmentSwitcherActivity otherwise. Every
                                // other case returns to HomeActivity after resetting
                                // Dcrdatas.edit_date, Dcrdatas.custlist and Dcrdatas.srtndcnt.
                                if (Dcrdatas.need_doc.equals("1") && !Dcrdatas.missed_date.equals("")) {
                                    Toast.makeText(getActivity(), resources.getString(R.string.leav_submited_success), Toast.LENGTH_SHORT).show();
                                    Dcrdatas.getInstance();
                                    Dcrdatas.setTagId(17);
                                    Dcrdatas.Intent_value = 3;
                                    imglist_leaveapply.clear();
                                    if (Dcrdatas.IsCallActivity.equalsIgnoreCase("1")) {
                                        Dcrdatas.IsCallActivity = "0";
                                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                                        getActivity().startActivity(intent);
                                        getActivity().finish();
                                    } else {
                                        Intent intent = new Intent(getActivity(), FragmentSwitcherActivity.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    Dcrdatas.edit_date = "";
                                    Toast.makeText(getActivity(), resources.getString(R.string.leav_submited_success), Toast.LENGTH_SHORT).show();
                                    Dcrdatas.custlist = 2;
                                    Dcrdatas.srtndcnt = 0;
                                    imglist_leaveapply.clear();
                                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            }
                        } else {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Toast.makeText(getActivity(), resources.getString(R.string.leav_submited_notsuccess), Toast.LENGTH_SHORT).show();

                        }

                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Toast.makeText(getActivity(), resources.getString(R.string.leav_not_success), Toast.LENGTH_SHORT).show();

                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), resources.getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds every day from StrtDate to ToDate (both "yyyy-MM-dd", padded or not) to the stored
     * "Leave" list and writes the whole array back. The next Check_Leave will then disable those
     * days in the pickers. Existing entries are kept, and a day that is already present is added
     * again rather than merged.
     */
    public void SaveLeaveDatesOffline(String StrtDate, String ToDate) {
        List<String> leaves = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject();
            String LeaveLists = "";
            Cursor digitData1 = sqlite.getAllMasterSyncData("Leave");
            if (digitData1.moveToFirst()) {
                LeaveLists = digitData1.getString(digitData1.getColumnIndex("Master_Sync_Values"));
                Log.d("leavelist", LeaveLists + "");
            }
            digitData1.close();
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            start.setTime(Objects.requireNonNull(formatter.parse(StrtDate)));
            end.setTime(Objects.requireNonNull(formatter.parse(ToDate)));
            // A missing row gives "", which is treated as an empty array here, unlike in
            // Check_Leave.
            JSONArray array = new JSONArray(LeaveLists.isEmpty() ? "[]" : LeaveLists);
            if (array.length() > 0) {
                for (int j = 0; j < array.length(); j++) {
                    JSONObject jsonObject1 = array.getJSONObject(j);
                    String date = jsonObject1.getString("dt");
                    leaves.add(date);
                }
            }
            while (!start.after(end)) {
                // The day is formatted before start moves forward, so the first day is included.
                // It is converted to "yyyy-MM-dd HH:mm:ss", the same format Check_Leave reads
                // back.
                String fetch_date = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(start.getTime()).trim();
                start.add(Calendar.DATE, 1);
                String dcr_Date = TimeUtils.GetConvertedDate("dd/MM/yyyy", "yyyy-MM-dd HH:mm:ss", fetch_date);
                leaves.add(dcr_Date);
            }
            JSONArray jsonArray = new JSONArray();
            for (String dt : leaves) {
                JSONObject lv_obj = new JSONObject();
                lv_obj.put("dt", dt);
                jsonArray.put(lv_obj);
            }
            Log.d("LeaveJsonList", jsonArray.toString());
            sqlite.UpdateLeaveDates(jsonArray.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            // A stored "Leave" value that fails to parse as JSON is rethrown here as
            // RuntimeException, while a ParseException on the dates is only logged.
            throw new RuntimeException(e);
        }
    }


    public void SetLanguage(String language) {
        // Sets the locale on this fragment's Resources configuration, so getResources() strings
        // follow the chosen language. An empty language_string arrives here as "en".
        Locale locale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts the device as online whenever any active network is reported; the network's
        // connected state is not checked.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Uploads each attachment in its own multipart call, using a Retrofit client whose base URL is
     * the stored config URL plus "/". A countdown is captured per call, so only one completion
     * handler moves on to the next screen. Each call either goes to the server or, when offline,
     * is queued in local storage.
     */
    private void tag_Image() {
        SQLite db = new SQLite(getActivity());
        String curval = "";
        Cursor curv = db.FetchLoginDetails();
        if (curv.moveToFirst()) {
            curval = curv.getString(curv.getColumnIndex("Log_Values"));
        }
        curv.close();
        Gson gson = new Gson();
        Type type1 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        final List<CustomerMe> CustomerMeList = gson.fromJson(curval, type1);
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

        String usname = Shared_Preference_Common.getusernameFromSP(getActivity());
        String url3 = Shared_Preference_Common.getconfig_url(getActivity()) + "/";

        APIInterface apiService = new Retrofit.Builder()
                .baseUrl(url3)
                .client(APIClient.Get_Ok_Client())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIInterface.class);

        Map<String, String> data = new HashMap<String, String>();
        data.put("axn", "imgleaveupload");
        data.put("sf_code", CustomerMeList.get(0).getSFCode());
        // The counter is decremented before each call is built, so with 3 files the calls hold 2,
        // 1 and 0, and the last one started holds 0. Responses can arrive in any order, so the
        // holder of 0 may navigate while other uploads are still running.
        int Imguploadcount = imglist_leaveapply.size();
        for (int k = 0; k < imglist_leaveapply.size(); k++) {
            Imguploadcount--;
            final int finalUploadcount = Imguploadcount;
            // Passes only getFilePath() to convertimg; convertimg returns null for an empty path
            // or when it fails.
            MultipartBody.Part filePart = convertimg("imgfile", imglist_leaveapply.get(k).getFilePath());
            AppConfig.getInstance(getActivity());
            Call<ResponseBody> call = apiService.uploadFile(AppConfig.getBaseurl(), data, filePart);
            Log.d("request", call.request().toString() + "--" + data.toString() + "--" + filePart.toString());
            if (isNetworkConnected()) {
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        // The shared progress dialog is dismissed by whichever response arrives
                        // first.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        if (response.code() == 200 || response.code() == 201) {
                            // Each successful upload response saves the dates, so with N
                            // attachments the same range can be added to the "Leave" list up to N
                            // times.
                            SaveLeaveDatesOffline(from_dt, to_dt);
                            if (finalUploadcount == 0) {
                                if (Dcrdatas.need_doc.equals("1") && !Dcrdatas.missed_date.equals("")) {

                                    Toast.makeText(getActivity(), resources.getString(R.string.leav_submited_success), Toast.LENGTH_SHORT).show();
                                    Dcrdatas.getInstance();
                                    Dcrdatas.setTagId(17);
                                    Dcrdatas.Intent_value = 3;
                                    imglist_leaveapply.clear();
                                    if (Dcrdatas.IsCallActivity.equalsIgnoreCase("1")) {
                                        Dcrdatas.IsCallActivity = "0";
                                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                                        getActivity().startActivity(intent);
                                        getActivity().finish();
                                    } else {
                                        Intent intent = new Intent(getActivity(), FragmentSwitcherActivity.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    Dcrdatas.edit_date = "";
                                    Toast.makeText(getActivity(), resources.getString(R.string.leav_submited_success), Toast.LENGTH_SHORT).show();
                                    Dcrdatas.custlist = 2;
                                    Dcrdatas.srtndcnt = 0;
                                    imglist_leaveapply.clear();
                                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            }
                        } else {
                            // A non-success code still shows the success toast and navigates when
                            // this call holds 0, but it does not save the dates.
                            if (finalUploadcount == 0) {
                                if (Dcrdatas.need_doc.equals("1") && !Dcrdatas.missed_date.equals("")) {

                                    Toast.makeText(getActivity(), resources.getString(R.string.leav_submited_success), Toast.LENGTH_SHORT).show();
                                    Dcrdatas.getInstance();
                                    Dcrdatas.setTagId(17);
                                    Dcrdatas.Intent_value = 3;
                                    imglist_leaveapply.clear();
                                    if (Dcrdatas.IsCallActivity.equalsIgnoreCase("1")) {
                                        Dcrdatas.IsCallActivity = "0";
                                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                                        getActivity().startActivity(intent);
                                        getActivity().finish();
                                    } else {
                                        Intent intent = new Intent(getActivity(), FragmentSwitcherActivity.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    Dcrdatas.edit_date = "";
                                    Toast.makeText(getActivity(), resources.getString(R.string.leav_submited_success), Toast.LENGTH_SHORT).show();
                                    Dcrdatas.custlist = 2;
                                    Dcrdatas.srtndcnt = 0;
                                    imglist_leaveapply.clear();
                                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();


                        Log.d("Leave:Failure", t.toString());
                        // Only the callback holding 0 saves the dates and moves on to the next
                        // screen.
                        if (finalUploadcount != 0) return;
                        SaveLeaveDatesOffline(from_dt, to_dt);
                        if (Dcrdatas.need_doc.equals("1") && !Dcrdatas.missed_date.equals("")) {
                            Toast.makeText(getActivity(), resources.getString(R.string.leav_submited_success), Toast.LENGTH_SHORT).show();
                            Dcrdatas.getInstance();
                            Dcrdatas.setTagId(17);
                            Dcrdatas.Intent_value = 3;
                            imglist_leaveapply.clear();
                            if (Dcrdatas.IsCallActivity.equalsIgnoreCase("1")) {
                                Dcrdatas.IsCallActivity = "0";
                                Intent intent = new Intent(getActivity(), HomeActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            } else {
                                Intent intent = new Intent(getActivity(), FragmentSwitcherActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            Dcrdatas.edit_date = "";
                            Toast.makeText(getActivity(), resources.getString(R.string.leav_submited_success), Toast.LENGTH_SHORT).show();
                            Dcrdatas.custlist = 2;
                            Dcrdatas.srtndcnt = 0;
                            imglist_leaveapply.clear();
                            Intent intent = new Intent(getActivity(), HomeActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }

                });
            } else {
                // Offline, each file's path and the request map text are stored as an
                // "Imageoffline" row with status "sending..". When the counter reaches 0, the
                // dates are saved and the normal completion path runs.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Toast.makeText(getActivity(), "No internet saved locally, It Will Sync Automatically.", Toast.LENGTH_SHORT).show();
                db.SaveEntryToLocal("Imageoffline", imglist_leaveapply.get(k).getFilePath(), data.toString(), "sending..", "", "", "", "", "0", "");
                if (finalUploadcount == 0) {
                    SaveLeaveDatesOffline(from_dt, to_dt);
                    if (Dcrdatas.need_doc.equals("1") && !Dcrdatas.missed_date.equals("")) {

                        Toast.makeText(getActivity(), resources.getString(R.string.leav_submited_success), Toast.LENGTH_SHORT).show();
                        Dcrdatas.getInstance();
                        Dcrdatas.setTagId(17);
                        Dcrdatas.Intent_value = 3;
                        imglist_leaveapply.clear();
                        if (Dcrdatas.IsCallActivity.equalsIgnoreCase("1")) {
                            Dcrdatas.IsCallActivity = "0";
                            Intent intent = new Intent(getActivity(), HomeActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().finish();
                        } else {
                            Intent intent = new Intent(getActivity(), FragmentSwitcherActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Dcrdatas.edit_date = "";
                        Toast.makeText(getActivity(), resources.getString(R.string.leav_submited_success), Toast.LENGTH_SHORT).show();
                        Dcrdatas.custlist = 2;
                        Dcrdatas.srtndcnt = 0;
                        imglist_leaveapply.clear();
                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                        getActivity().startActivity(intent);
                    }
                }

            }
        }
    }

    public MultipartBody.Part convertimg(String tag, String path) {
        // Returns a multipart part named by tag, or null for an empty path or any exception, which
        // is only logged. A path containing ".png", ".jpg" or ".jpeg" is compressed to a new file
        // first; any other path is sent as it is. The request body uses the multipart form media
        // type.
        MultipartBody.Part filePart = null;
        File file1;
        try {
            if (TextUtils.isEmpty(path)) {
                filePart = null;
            } else {
                File file = new File(path);
                // contains() is case-sensitive and matches anywhere in the path, so ".JPG" is not
                // compressed, while a folder name that contains ".jpg" would trigger compression.
                if (path.contains(".png") || path.contains(".jpg") || path.contains(".jpeg")) {
                    file1 = new Compressor(getActivity()).compressToFile(new File(path));
                } else {
                    file1 = new File(path);
                }
                RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file1);
                filePart = MultipartBody.Part.createFormData(tag, file1.getName(), requestFile);
                Log.d("pathaa", String.valueOf(filePart));
                return filePart;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePart;
    }

    /**
     * Runs the same steps as the leave-type item click: validation, local count, then the balance
     * table. It does not set leavetype or iv_tid, so both must already hold the current selection.
     */
    public void LeaveSet() {
        if (!TextLeaveFrom.getText().toString().equalsIgnoreCase("From Date") && !TextLeaveTo.getText().toString().equalsIgnoreCase("To Date")) {
            LeaveAvailableOrNot();
        }

        TextLeaveFrom.setTextColor(Color.BLACK);
        TextLeaveTo.setTextColor(Color.BLACK);
        GetAppliedLeaveDates(TextLeaveFrom.getText().toString(), TextLeaveTo.getText().toString());

        if (leavetype.getText().toString().equals(""))
        {

        } else {
            try {
                String leavebalance = Shared_Preference_Common.getLeaveBalanceData(getActivity());

                if (!leavebalance.equals("")) {
                    JSONArray leave_array = new JSONArray(leavebalance);
                    if (leave_array.length() > 0) {
                        for (int d = 0; d < leave_array.length(); d++) {
                            int AbsTotal = 0, lv_bal_final = 0;
                            JSONObject jsonObject = leave_array.getJSONObject(d);
                            String id = jsonObject.getString("id");
                            if (id.matches("^[0-9]*$")) {
                                if (id.equals(iv_tid)) {
                                    if (Shared_Preference_Common.getLeaveEntitlementNeed(getActivity()).equalsIgnoreCase("0")) {
                                        Leave_Balance_Days = jsonObject.getString("Leave_Balance_Days");
                                        if (Leave_Balance_Days.equals("") || Leave_Balance_Days.equals(null) || Leave_Balance_Days.equals("null")) {
                                            AbsTotal = 0;
                                        } else {
                                            AbsTotal = Integer.parseInt(Leave_Balance_Days);
                                        }
                                        lv_bal_final = AbsTotal - LeaveCount;

                                        leavebaltab.setVisibility(View.VISIBLE);
                                        textavailbal.setText(String.valueOf(AbsTotal));
                                        textcurrentapply.setText(String.valueOf(LeaveCount));
                                        textbalafterapply.setText(String.valueOf(lv_bal_final));
                                    } else {
                                        leavebaltab.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (id.equals(leavetype.getText().toString())) {
                                    if (Shared_Preference_Common.getLeaveEntitlementNeed(getActivity()).equalsIgnoreCase("0")) {
                                        Leave_Balance_Days = jsonObject.getString("Leave_Balance_Days");
                                        if (Leave_Balance_Days.equals("") || Leave_Balance_Days.equals(null) || Leave_Balance_Days.equals("null")) {
                                            AbsTotal = 0;
                                        } else {
                                            AbsTotal = Integer.parseInt(Leave_Balance_Days);
                                        }
                                        lv_bal_final = AbsTotal - LeaveCount;

                                        leavebaltab.setVisibility(View.VISIBLE);
                                        textavailbal.setText(String.valueOf(AbsTotal));
                                        textcurrentapply.setText(String.valueOf(LeaveCount));
                                        textbalafterapply.setText(String.valueOf(lv_bal_final));
                                    } else {
                                        leavebaltab.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    } else {
                        Leave_Balance_Days = "No_Leave";
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Clears the name, id and object lists, then stores each missed-date object in both
     * misseddate_list and misseddate_list1 as the same instance. An empty array adds ""
     * placeholders to the name and id lists only. misseddate_list2 is left untouched here.
     */
    private void parseJsonDatamisseddate(String response) {
        try {
            misseddate.clear();
            misseddateid.clear();
            misseddate_list.clear();
            misseddate_list1.clear();
            JSONArray array = new JSONArray(response);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String id = obj.optString("id");
                    String name = obj.optString("name");
                    String status = obj.optString("Status");

                    misseddate.add(name);
                    misseddateid.add(id);
                    misseddate_list.add(obj);
                    misseddate_list1.add(obj);

                }
            } else {
                misseddate.add("");
                misseddateid.add("");

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup as GetLeaveTypeFromMasterSync, but returns "" rather than null when no row
     * matches.
     */
    public String getvalues(String Process_Name) {
        SQLite sqlite = new SQLite(getActivity());
        String value = "";
        Cursor digitData = sqlite.getAllMasterSyncData(Process_Name);
        if (digitData.moveToFirst()) {
            value = digitData.getString(digitData.getColumnIndex("Master_Sync_Values"));
            Log.d("mas_worktype", Process_Name);
        }
        digitData.close();
        return value;
    }

    /**
     * Marks the object whose name equals Dcrdatas.missed_date with Status "2". Because the objects
     * are shared, the change also shows in misseddate_list. When Dcrdatas.list_position is 1,
     * objects named Dcrdatas.list_firstdate are dropped before saving. The list's toString gives
     * "[" plus the JSON text of each object joined by ", " plus "]", which reads back as a JSON
     * array. commit() writes synchronously before the method returns.
     */
    public void removedata() {
        misseddate_list1.clear();
        for (int iter = 0; iter < misseddate_list.size(); iter++) {
            try {
                JSONObject jsonObject = misseddate_list.get(iter);
                if (Dcrdatas.missed_date.equals(jsonObject.getString("name"))) {
                    jsonObject.put("Status", "2");
                }
                misseddate_list1.add(jsonObject);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Dcrdatas.list_position == 1) {
            misseddate_list2.clear();
            for (int iter = 0; iter < misseddate_list1.size(); iter++) {
                try {
                    JSONObject jsonObject = misseddate_list1.get(iter);
                    if (Dcrdatas.list_firstdate.equals(jsonObject.getString("name"))) {

                    } else {
                        misseddate_list2.add(jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.d("misseddatelist", misseddate_list1.toString());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(Missedate, misseddate_list2.toString());
            editor.commit();
        } else {
            Log.d("misseddatelist", misseddate_list1.toString());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(Missedate, misseddate_list1.toString());
            editor.commit();
        }

    }
    /**
     * Deletes everything under a directory, depth-first, and leaves the directory itself in place.
     */
    private static class DirectoryCleaner {

        private final File mFile;

        private DirectoryCleaner(final File file) {
            mFile = file;
        }

        private void clean() {
            // A null path, a missing path or a regular file is left alone, so only an existing
            // directory has its contents removed.
            if (mFile == null || !mFile.exists() || !mFile.isDirectory()) return;

            final File[] files = mFile.listFiles();

            for (final File file : files)
                delete(file);
        }

        /**
         * Deletes the children first, because a directory must be empty before it can be deleted.
         * The boolean result of delete() is ignored.
         */
        private void delete(final File file) {
            if (file.isDirectory()) {
                final File[] files = file.listFiles();

                for (final File f : files)
                    delete(f);
            }

            file.delete();
        }
    }}
