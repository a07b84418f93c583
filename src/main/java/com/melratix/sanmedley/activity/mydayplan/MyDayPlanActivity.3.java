package com.melratix.sanmedley.activity.mydayplan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import com.melratix.sanmedley.Activity_Class.ExpenseEntry;
import com.melratix.sanmedley.Activity_Class.Help_activity;
import com.melratix.sanmedley.Activity_Class.MapActivitymain;
import com.melratix.sanmedley.Activity_Class.Tp_monthlist;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.MasterDataActivity;
import com.melratix.sanmedley.Fragment_Activity.Travel_distance.Distance_travelled;
import com.melratix.sanmedley.NetworkOffline.NetworkUtil;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FAQActivity;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.activity.PreCallActivity;
import com.melratix.sanmedley.activity.complaint.activity.ComplaintFormActivity;
import com.melratix.sanmedley.activity.holiday.ui.Editcall_activity;
import com.melratix.sanmedley.activity.mastersync.activity.MasterSyncNewActivity;
import com.melratix.sanmedley.activity.tp.activity.TourPlanCalenderActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.deviation.Status_Alert_Deviation;
import com.melratix.sanmedley.storage.SQLite;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDayPlanActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, LocationListener {
    SQLite sqlite;
    NavigationView navigationView;
    Resources resources;
    SharedPreferences sharedpreferencess;

    private void CheckTPRange() {
        // The range check runs only when both TP flags are "0" and both window days are set,
        // meaning neither is "0" nor "-1". Otherwise the final else goes straight to the deviation
        // check or the day plan.
        if (Shared_Preference_Common.gettpneedFromSP(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTP_Mandatory_NeedFromSP(MyDayPlanActivity.this).equals("0") && (!Shared_Preference_Common.getTp_Start_DateFromSP(MyDayPlanActivity.this).equals("0") && !Shared_Preference_Common.getTp_End_DateFromSP(MyDayPlanActivity.this).equals("0")) && (!Shared_Preference_Common.getTp_Start_DateFromSP(MyDayPlanActivity.this).equals("-1") && !Shared_Preference_Common.getTp_End_DateFromSP(MyDayPlanActivity.this).equals("-1"))) {
            Log.d("CheckTPRange", "Checking...");
            // An approved next-month plan skips the date-window check entirely.
            if (CheckTPStatusWithMonth("tourplan_next").equalsIgnoreCase("TP Approved")) {
                // Deviation state "3" blocks the day plan. It clears the approved-deviation text
                // and replaces this screen with the deviation status screen. The same rule repeats
                // in every branch that would otherwise call SetMyDayPlan.
                if(Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanActivity.this).equals("3")){
                    Dcrdatas.str_Dev_Approved = "";
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.contact_admin_deviation),Toast.LENGTH_SHORT).show();
                    Intent in=new Intent(this, Status_Alert_Deviation.class);
                    startActivity(in);
                    finish();
                }else{
                    SetMyDayPlan();
                }
            } else if (Shared_Preference_Common.getTPEntrySkipAndMandatory(MyDayPlanActivity.this).equalsIgnoreCase("2") && Shared_Preference_Common.getTPEntrySkipAndMandatoryMonth(MyDayPlanActivity.this).equalsIgnoreCase("-")) {
                if(Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanActivity.this).equals("3")){
                    Dcrdatas.str_Dev_Approved = "";
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.contact_admin_deviation),Toast.LENGTH_SHORT).show();
                    Intent in=new Intent(this, Status_Alert_Deviation.class);
                    startActivity(in);
                    finish();
                }else{
                    SetMyDayPlan();
                }
            } else {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat mdformat = new SimpleDateFormat("dd", Locale.ENGLISH);
                SimpleDateFormat mdformatM = new SimpleDateFormat("M", Locale.ENGLISH);
                String strDate = mdformat.format(calendar.getTime());
                String tp_start_Date = Shared_Preference_Common.getTp_Start_DateFromSP(MyDayPlanActivity.this);
                String tp_end_Date = Shared_Preference_Common.getTp_End_DateFromSP(MyDayPlanActivity.this);
                // Both stored dates must be plain day-of-month numbers. The guard above only
                // excludes "0" and "-1", and parseInt throws NumberFormatException on any other
                // non-numeric text, which is not caught here.
                int tp_startDate = Integer.parseInt(tp_start_Date);
                int tp_endDate = Integer.parseInt(tp_end_Date);
                int currentDate = Integer.parseInt(strDate);
                String skipMonth = "";
                // The month is formatted with "M", so it has no leading zero. Example with a
                // window of 10 to 20: on 12 March it gives "4", on 5 March "3", and on 25 March
                // "4". Calendar.add rolls December over to "1".
                if (currentDate >= tp_startDate && currentDate <= tp_endDate) {
                    calendar.add(Calendar.MONTH, 1);
                    skipMonth = mdformatM.format(calendar.getTime());
                } else if (currentDate < tp_startDate) {
                    skipMonth = mdformatM.format(calendar.getTime());
                } else if (currentDate > tp_endDate) {
                    calendar.add(Calendar.MONTH, 1);
                    skipMonth = mdformatM.format(calendar.getTime());
                }
                // The end day itself fails both this test and the one after it, so it reaches the
                // final branch and opens the day plan. Days before the start do the same. Only
                // days from the start up to the day before the end, or days after the end, force
                // the tour plan screen.
                if (currentDate >= tp_startDate && currentDate < tp_endDate) {
                    if (currentDate == tp_endDate) {
                        Log.d("CheckTPRange", "Range End");
                        if (Shared_Preference_Common.gettpneedFromSP(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTP_Mandatory_NeedFromSP(MyDayPlanActivity.this).equals("0")) {
                            Shared_Preference_Common.putTPCompulsory(MyDayPlanActivity.this, "1");
                        }
                        Shared_Preference_Common.putTPEntrySkipAndMandatory(MyDayPlanActivity.this, "0", skipMonth);
                        Toast.makeText(this, "Prepare TP Plan", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                        intent.putExtra("Skip_mand", "0");
                        intent.putExtra("tagID", "0");
                        intent.putExtra("TYPE", "1");
                        intent.putExtra("TYPEnew", "1");
                        intent.putExtra("lastseen", "next");
                        intent.putExtra("prevbut", "1");
                        intent.putExtra("skip_month", skipMonth);
                        startActivity(intent);
                        finish();
                    } else {
                        Log.d("CheckTPRange", "In Range");
                        if (Shared_Preference_Common.gettpneedFromSP(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTP_Mandatory_NeedFromSP(MyDayPlanActivity.this).equals("0")) {
                            Shared_Preference_Common.putTPCompulsory(MyDayPlanActivity.this, "1");
                        }
                        // The stored skip state and the Skip_mand extra are kept in step: "1"
                        // inside the window, "0" once it has passed. Both record skipMonth as the
                        // plan month.
                        Shared_Preference_Common.putTPEntrySkipAndMandatory(MyDayPlanActivity.this, "1", skipMonth);
                        Toast.makeText(this, "Prepare TP Plan", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                        intent.putExtra("Skip_mand", "1"); //Next Month TP
                        intent.putExtra("tagID", "0");
                        intent.putExtra("TYPE", "1");
                        intent.putExtra("TYPEnew", "1");
                        intent.putExtra("lastseen", "next");
                        intent.putExtra("prevbut", "1");
                        intent.putExtra("skip_month", skipMonth);
                        startActivity(intent);
                        finish();
                    }
                } else if (currentDate > tp_endDate) {
                    Log.d("CheckTPRange", "Range End");
                    if (Shared_Preference_Common.gettpneedFromSP(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTP_Mandatory_NeedFromSP(MyDayPlanActivity.this).equals("0")) {
                        Shared_Preference_Common.putTPCompulsory(MyDayPlanActivity.this, "1");
                    }
                    Shared_Preference_Common.putTPEntrySkipAndMandatory(MyDayPlanActivity.this, "0", skipMonth);
                    Toast.makeText(this, "Prepare TP Plan", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                    intent.putExtra("Skip_mand", "0");
                    intent.putExtra("tagID", "0");
                    intent.putExtra("TYPE", "1");
                    intent.putExtra("TYPEnew", "1");
                    intent.putExtra("lastseen", "next");
                    intent.putExtra("prevbut", "1");
                    intent.putExtra("skip_month", skipMonth);
                    startActivity(intent);
                    // finish() stops Back from returning to this screen and bypassing the tour
                    // plan.
                    finish();
                } else {
                    if(Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanActivity.this).equals("3")){
                        Dcrdatas.str_Dev_Approved = "";
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.contact_admin_deviation),Toast.LENGTH_SHORT).show();
                        Intent in=new Intent(this, Status_Alert_Deviation.class);
                        startActivity(in);
                        finish();
                    }else{
                        SetMyDayPlan();
                    }
                }
            }
        } else {
            if(Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanActivity.this).equals("3")){
                Dcrdatas.str_Dev_Approved = "";
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.contact_admin_deviation),Toast.LENGTH_SHORT).show();
                Intent in=new Intent(this, Status_Alert_Deviation.class);
                startActivity(in);
                finish();
            }else{
                SetMyDayPlan();
            }
        }
    }

    /**
     * Maps the first cached row's Change_Status: "3" gives approved, "2" rejected, "1" completed,
     * "0" planning, and anything else an empty string. With no rows, or on a JSON error before
     * assignment, it returns "TP Not Planned". Callers compare the result ignoring case.
     */
    private String CheckTPStatusWithMonth(String TpValidataionString) {
        String statusOfTP = "TP Not Planned";

        try {
            String checkClose = GetSQLiteData(TpValidataionString);
            // A stored "null" or empty value is read as an empty array, so it means no plan rather
            // than a parse error.
            if (checkClose.equalsIgnoreCase("null") || checkClose.isEmpty()) {
                checkClose = "[]";
            }
            JSONArray respArray = new JSONArray(checkClose);
            if (respArray.length() > 0) {
                // Only the first element is read; any later rows are ignored.
                JSONObject respObj = respArray.getJSONObject(0);

                statusOfTP = respObj.getString("Change_Status").equals("3") ? "TP Approved" :
                        respObj.getString("Change_Status").equals("2") ? "TP Rejected" :
                                respObj.getString("Change_Status").equals("1") ? "TP Completed" :
                                        respObj.getString("Change_Status").equals("0") ? "TP Planning" : "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return statusOfTP;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent in = null;
        switch (item.getItemId()) {
            case R.id.approval_screen:
                // The static tag selects what FragmentSwitcherActivity shows, so it must be set
                // before startActivity. This intent carries no extras.
                Dcrdatas.setTagId(12);
                startActivity(new Intent(getApplicationContext(), FragmentSwitcherActivity.class));
                break;

            case R.id.expense_entry:
                startActivity(new Intent(this, ExpenseEntry.class));
                break;
            case R.id.home:

                // Target-report setting "0" sends Home to the target list (tag 29, list 4) instead
                // of HomeActivity.
                if (Shared_Preference_Common.getSp_Target_report_md(this).equals("0")) {
                    Dcrdatas.setTagId(29);
                    Dcrdatas.custlist = 4;
                    Dcrdatas.tarcount = 1;
                    startActivity(new Intent(this, FragmentSwitcherActivity.class));

                } else {
                    Dcrdatas.custlist = 2;
                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));


                }

                break;
            case R.id.Leave:
                Dcrdatas.setTagId(47);
                in = new Intent(getApplicationContext(), FragmentSwitcherActivity.class);
                // tagID is sent as an int here but as a String for the tour plan screens. The
                // receiver must read it with the matching getter, or it gets the default value.
                in.putExtra("tagID", 47);
                in.putExtra("lastseen", "current");

                startActivity(in);

                break;
            case R.id.master_data:
                startActivity(new Intent(this, MasterDataActivity.class));
                break;
            case R.id.missed_date:
                Dcrdatas.setTagId(15);
                Dcrdatas.missed_intent = 0;
                Dcrdatas.edit_date = "";
                Dcrdatas.misseddate_sync = "1";
                startActivity(new Intent(getApplicationContext(), FragmentSwitcherActivity.class));
                break;

            case R.id.outbox:
                Dcrdatas.setTagId(9);
                startActivity(new Intent(getApplicationContext(), FragmentSwitcherActivity.class));
                break;
            case R.id.report:
                Shared_Preference_Common.put_cust_id(MyDayPlanActivity.this, "5");
                Dcrdatas.custlist = 3;
                Shared_Preference_Common.saveSideMenuClickDetails(MyDayPlanActivity.this,"1");
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            case R.id.logout:
                // Setting "0" routes logout through the check-out confirmation. Otherwise it marks
                // "nameKey" as "1" in "mypref", clears the login flag and goes to the login
                // screen.
                if (Shared_Preference_Common.getSp_SrtNdSP(MyDayPlanActivity.this).equals("0")) {
                    CheckOutConfirmation();
                } else {
                    sharedpreferencess = getSharedPreferences("mypref", 0);
                    SharedPreferences.Editor Ed = sharedpreferencess.edit();
                    Ed.putString("nameKey", "1");
                    Ed.apply();
                    Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
                    Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent2);
                    finish();
                }
                break;
            case R.id.mapreport:
                Dcrdatas.setTagId(52);
                startActivity(new Intent(this, FragmentSwitcherActivity.class));
                finish();
                break;
            case R.id.precall:
                // Customer id "3" blocks pre-call and shows the deviation message instead.
                if (Shared_Preference_Common.getcust_id(this).equals("3")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.contact_admin_deviation), Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(this, PreCallActivity.class));
                }
                break;
            case R.id.nearme:
                int status1 = NetworkUtil.getConnectivityStatus(this);
                // Any connectivity status above 0 counts as online for the map screen.
                if (status1 > 0) {
                    Intent in1 = new Intent(getApplicationContext(), MapActivitymain.class);
                    in1.putExtra("tagID", 0);
                    startActivity(in1);
                    finish();

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internetnotavailable), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tpentry:

                Intent in2 = new Intent(getApplicationContext(), Tp_monthlist.class);
                in2.putExtra("tagID", 0);
                startActivity(in2);
                break;
            case R.id.tpentrynew:
                Intent in_new = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                in_new.putExtra("tagID", "0");
                in_new.putExtra("TYPE", "1");
                in_new.putExtra("TYPEnew", "1");
                in_new.putExtra("lastseen", "current");
                in_new.putExtra("Skip_mand", "0");
                in_new.putExtra("skip_month", "0");
                startActivity(in_new);
                break;
            case R.id.travel_dist:

                Intent in3 = new Intent(getApplicationContext(), Distance_travelled.class);
                startActivity(in3);
                break;
            case R.id.mas_sync:

                Intent i=new Intent(MyDayPlanActivity.this, MasterSyncNewActivity.class);
                i.putExtra("MAS_ID", "1");
                startActivity(i);
                break;

            case R.id.sundayholiday:
                startActivity(new Intent(getApplicationContext(), Editcall_activity.class));
                finish();
                break;
            case R.id.faq:
                startActivity(new Intent(getApplicationContext(), FAQActivity.class));
                break;
            case R.id.help:
                Intent fagg = new Intent(getApplicationContext(), Help_activity.class);
                startActivity(fagg);
                break;
            case R.id.complaint:
                startActivity(new Intent(getApplicationContext(), ComplaintFormActivity.class));
                break;
            case R.id.refresh_location:

                // After 500 ms the location is refreshed, and the toast shows whatever
                // Loc_Addr_Pop holds right after that call. The resources field must already be
                // set when this runs.
                new Handler().postDelayed(() -> {
                    Dcrdatas.getlocation_status(this);
                    Toast.makeText(MyDayPlanActivity.this, Html.fromHtml(resources.getString(R.string.Loc_cptured) + " : " + Dcrdatas.Loc_Addr_Pop), Toast.LENGTH_LONG).show();

                }, 500);

                break;
        }
        // Every item closes the drawer, including those that finished the activity. Returning true
        // marks the item as handled and selected.
        DrawerLayout drawer = this.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The outbox count is read from the navigationView's own menu, while titles are set on the
     * menu passed in, so both must be the same drawer menu. The outbox action view must be a
     * TextView, or the cast fails.
     */
    public void UpdateNavigationItemCaption(Menu menu) {
        sqlite = new SQLite(this);

        // The count shown beside Outbox comes from the local store each time this runs.
        int check = sqlite.checkcountdcr();
        TextView view = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.outbox));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTypeface(null, Typeface.BOLD);
        view.setTextColor(getResources().getColor(R.color.colorAccent));
        view.setText(String.valueOf(check));

        menu.findItem(R.id.home).setTitle(resources.getString(R.string.home));
        menu.findItem(R.id.mydayplan).setTitle(resources.getString(R.string.mydayplan));
        menu.findItem(R.id.noncallactivity).setTitle(resources.getString(R.string.noncallactivity));
        menu.findItem(R.id.sundayholiday).setTitle(resources.getString(R.string.sundayholiday));

        // An empty or "NULL" custom caption falls back to the default day-remarks title.
        if(Shared_Preference_Common.getDayActivityRemarksCaption(this).equalsIgnoreCase("") || Shared_Preference_Common.getDayActivityRemarksCaption(this).equalsIgnoreCase("NULL"))
            menu.findItem(R.id.dayremarks).setTitle(getResources().getString(R.string.dayactivityremark));
        else
            menu.findItem(R.id.dayremarks).setTitle(Shared_Preference_Common.getDayActivityRemarksCaption(this));

        // Medlay setup "0" hides My Day Plan and Day Remarks and shows Non-Call Activity and
        // Sunday Holiday. Any other value shows the reverse set.
        if (Shared_Preference_Common.getMedlay_Setup(this).equals("0")) {
            menu.findItem(R.id.mydayplan).setVisible(false);
            menu.findItem(R.id.dayremarks).setVisible(false);
            menu.findItem(R.id.noncallactivity).setVisible(true);
            menu.findItem(R.id.sundayholiday).setVisible(true);

        } else {
            menu.findItem(R.id.mydayplan).setVisible(true);
            menu.findItem(R.id.dayremarks).setVisible(true);
            menu.findItem(R.id.noncallactivity).setVisible(false);
            menu.findItem(R.id.sundayholiday).setVisible(false);
        }
        menu.findItem(R.id.outbox).setTitle(resources.getString(R.string.outbox));
        menu.findItem(R.id.Leave).setTitle(resources.getString(R.string.leave));
        menu.findItem(R.id.tpentrynew).setTitle(resources.getString(R.string.tourplan));
        menu.findItem(R.id.travel_dist).setTitle(resources.getString(R.string.trvl_dist));
        menu.findItem(R.id.missed_date).setTitle(resources.getString(R.string.missed_date));
        menu.findItem(R.id.expense_entry).setTitle(resources.getString(R.string.expense_entry));
        menu.findItem(R.id.precall).setTitle(resources.getString(R.string.precall));
        menu.findItem(R.id.nearme).setTitle(resources.getString(R.string.nearme));
        menu.findItem(R.id.rcpanew).setTitle(resources.getString(R.string.rcpa));
        menu.findItem(R.id.mas_sync).setTitle(resources.getString(R.string.master_sync));
        menu.findItem(R.id.faq).setTitle(resources.getString(R.string.faq));
        menu.findItem(R.id.complaint).setTitle(resources.getString(R.string.writer));
        menu.findItem(R.id.help).setTitle(resources.getString(R.string.help));
        menu.findItem(R.id.report).setTitle(resources.getString(R.string.reports));
        menu.findItem(R.id.sundayholiday).setTitle(resources.getString(R.string.sundayholiday));
        menu.findItem(R.id.refresh_location).setTitle(resources.getString(R.string.loc_rfsh));
        menu.findItem(R.id.approval_screen).setTitle(resources.getString(R.string.Approvals));
        menu.findItem(R.id.master_data).setTitle(resources.getString(R.string.Master_Data));
        menu.findItem(R.id.logout).setTitle(resources.getString(R.string.Logout));


    }

    /**
     * Walks the view tree depth-first and logs the text of every TextView leaf. A ViewGroup is
     * checked first, so its children are visited rather than the group itself. Exceptions are only
     * printed.
     */
    public static void findViews(View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    findViews(vg.getChildAt(i));
                }
            } else if (v instanceof TextView) {
                String text = ((TextView) v).getText().toString();
                Log.d("Textview", text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True whenever any active network exists, which does not prove the internet can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
