/*
 * Shows one screen for a single menu choice. The choice is an integer tag read from the shared
 * Dcrdatas state, and the screen is shown either by adding a fragment to the DCRMain_Frame
 * container or by starting another activity. onCreate first loads the signed-in user's record from
 * SQLite as JSON and uses its SF code to build a fresh Dcrdatas.EntryIDKey. It then runs through
 * the tag checks in order, setting the toolbar title, its visibility and the Dcrdatas flags before
 * committing the chosen screen. Every step sits in one try block, so a failure anywhere shows a
 * toast and leaves the screen partly set up. The user leaves through the goBack icon, because the
 * system back key is swallowed.
 */
package com.melratix.sanmedley.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.OrderManagement_Activity;
import com.melratix.sanmedley.Fragment_Activity.Approval_camp;
import com.melratix.sanmedley.Fragment_Activity.CampEntry;
import com.melratix.sanmedley.Fragment_Activity.Campagin;
import com.melratix.sanmedley.Fragment_Activity.DCRCallsMapView.Activity.MapViewDCRCallsReport;
import com.melratix.sanmedley.Fragment_Activity.Digital_detailing.ProductDetails_Activity;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamic_activity_main;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicmainactivity;
import com.melratix.sanmedley.Fragment_Activity.Expense;
import com.melratix.sanmedley.Fragment_Activity.Multitag;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Activity.SalesVSTarget_Report;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Activity.Target_Vs_Sales;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Activity.Sales_report_new;
import com.melratix.sanmedley.Fragment_Activity.OutBox_New.Outbox;
import com.melratix.sanmedley.Fragment_Activity.OutBox_New.Outbox_DateList;
import com.melratix.sanmedley.Fragment_Activity.Primary_Secondary.PriSecActivity;
import com.melratix.sanmedley.Fragment_Activity.Rcpa;
import com.melratix.sanmedley.Fragment_Activity.SFE_Report.Activity.SFE_Activtity;
import com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity.Call_activity_fragment;
import com.melratix.sanmedley.Fragment_Activity.Survey_Activity.Activity.Survey_activity;
import com.melratix.sanmedley.New_Development.Visitanalysisactivity;
import com.melratix.sanmedley.Order_Management.Order_Management;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.livetracking_closed.activity.TrackingReportMainActivity;
import com.melratix.sanmedley.activity.quiz.QuizHeadActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.approvals.Approvaldetails;
import com.melratix.sanmedley.fragment.approvals.Approvemenu;
import com.melratix.sanmedley.fragment.calledit.TodayCallEdit;
import com.melratix.sanmedley.fragment.dcr.CIPFragment;
import com.melratix.sanmedley.fragment.dcr.ChemistFragment;
import com.melratix.sanmedley.fragment.dcr.DoctorFragment;
import com.melratix.sanmedley.fragment.dcr.HospitalFragment;
import com.melratix.sanmedley.fragment.dcr.StockistFragment;
import com.melratix.sanmedley.fragment.dcr.UnlistedDoctorFragment;
import com.melratix.sanmedley.fragment.mail.ui.Mailactivity;
import com.melratix.sanmedley.fragment.missed.Misseddate_dcr;
import com.melratix.sanmedley.fragment.remaindercall.RemainderCallFragment;
import com.melratix.sanmedley.fragment.reports.customercheckin.ui.CustomerCheckinReport;
import com.melratix.sanmedley.fragment.reports.daycheckin.ui.DayCheckInReport;
import com.melratix.sanmedley.fragment.reports.dayplan.ui.DayPlanReport;
import com.melratix.sanmedley.fragment.reports.daysummary.ui.DayReportHead;
import com.melratix.sanmedley.fragment.reports.missedcall.Missedcallreport_Head;
import com.melratix.sanmedley.fragment.reports.monthlysummary.ui.MonthlyReportHead;
import com.melratix.sanmedley.fragment.reports.visitmonitor.ui.VisitMonitorReport;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as the click listener for the goBack icon, so onClick below receives only that
 * view's clicks.
 */
public class FragmentSwitcherActivity extends AppCompatActivity implements View.OnClickListener, AutoCloseable {
    /**
     * Static, so it holds the toolbar layout of the most recently created instance and can be
     * reached from other classes without a reference to this activity; it stays null until
     * onCreate gets past its findViewById call.
     */
    public static RelativeLayout toolbar111;
    /**
     * Title view inside the DCR toolbar; it is assigned in onCreate before any tag check runs,
     * which changeToolBarText depends on.
     */
    TextView mTitle;
    /**
     * Menu choice copied from Dcrdatas.getTagId() in onCreate; a value with no matching check
     * below (for example 0, 13, 39, 41 to 46 or 53 to 98) leaves the frame empty with only the
     * goBack icon wired.
     */
    int tagId;
    /**
     * Container that every fragment branch adds its fragment into.
     */
    FrameLayout fm;
    /**
     * Login details decoded from the stored JSON; only the first entry is read, for its SF code.
     */
    List<CustomerMe> CustomerMeList;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Puts a fixed key and value into the bundle before the superclass saves its own state, so
        // the saved bundle always holds at least this one entry from this activity.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only hands off to the superclass; no field of this activity is read back from the
        // bundle, and tagId and the title are set again by onCreate.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the layout size fixed and shifts the window so a focused input stays
        // visible when the soft keyboard opens, instead of resizing the fragment container.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_dcrentry);
        fm = findViewById(R.id.DCRMain_Frame);

        // Everything from here to the goBack wiring runs inside one try block, so an exception in
        // the login lookup also stops every tag branch, and the goBack listener is then never set.
        try {
            final Toolbar toolbar = findViewById(R.id.ToolbarDCR);
            // Assigned on every creation, replacing the static reference left by any earlier
            // instance.
            toolbar111 = findViewById(R.id.rvtool_Rel);
            mTitle = toolbar.findViewById(R.id.toolbar_title);
            // Opens the local store and reads the saved login row; the cursor's first row holds
            // the user list as JSON in the Log_Values column.
            SQLite db = new SQLite(this);
            Cursor iLog = db.FetchLoginDetails();
            // The anonymous TypeToken subclass keeps the generic type List<CustomerMe> at run
            // time, so Gson builds CustomerMe objects rather than plain maps.
            Type UserDetails = new TypeToken<List<CustomerMe>>() {
            }.getType();
            Gson gson = new Gson();
            String LU;
            // With no stored login row LU is null, Gson returns null for it, and the get(0) call
            // two lines on throws; the catch below turns that into a toast. An empty JSON list
            // fails the same way with an index error.
            LU = iLog.moveToFirst() ? iLog.getString(iLog.getColumnIndex("Log_Values")) : null;
            CustomerMeList = gson.fromJson(LU, UserDetails);
            String dtsf = CustomerMeList.get(0).getSFCode();
            // %tQ formats the date as milliseconds since the epoch, so SF code MR100 at 1234 ms
            // gives MR100_1234; a new key is made on every creation of this activity.
            Dcrdatas.EntryIDKey = String.format("%s_%tQ", dtsf, new Date());
            // The value is taken as it stands in Dcrdatas when onCreate runs, so it has to be set
            // there before this activity is started.
            tagId = Dcrdatas.getTagId();
            Log.d("tagId", String.valueOf(tagId));
            // The checks are separate ifs rather than an else chain, so each one is tested, and a
            // tag that matches more than one block runs each of them in order.
            if (tagId == 1) {
                changeToolBarText("Listed Doctor");
                toolbar.setVisibility(View.VISIBLE);
                // Tags 1 to 6 put Dcrdatas into new-call mode: the DCR flag is set to 1 and the
                // edit-call, product-edit and input-edit flags are cleared to 0. This happens
                // before the fragment is created, so the entry screen finds these values already
                // in place.
                Dcrdatas.str_DCR_Flag = "1";
                Dcrdatas.str_DCR_Edit_Call_Flag = "0";
                Dcrdatas.str_DCR_Product_Edit_Flag = "0";
                Dcrdatas.str_DCR_Input_Edit_Flag = "0";
                // The commit runs asynchronously after onCreate returns; the fragment is added
                // with tag createPost and a back stack entry, and every fragment branch below uses
                // the same tag and container.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new DoctorFragment(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            // Tags 2 to 6 open a new call of today: the chemist, stockist, unlisted, hospital and
            // CIP screens take entries (and their geo fence) only in missed-intent mode 6.
            if (tagId >= 2 && tagId <= 6) Dcrdatas.setMissed_intent_id(6);
            if (tagId == 2) {
                changeToolBarText("Chemist");
                toolbar.setVisibility(View.VISIBLE);
                Dcrdatas.str_DCR_Flag = "1";
                Dcrdatas.str_DCR_Edit_Call_Flag = "0";
                Dcrdatas.str_DCR_Product_Edit_Flag = "0";
                Dcrdatas.str_DCR_Input_Edit_Flag = "0";
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new ChemistFragment(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            if (tagId == 3) {
                changeToolBarText("Stockist");
                toolbar.setVisibility(View.VISIBLE);
                Dcrdatas.str_DCR_Flag = "1";
                Dcrdatas.str_DCR_Edit_Call_Flag = "0";
                Dcrdatas.str_DCR_Product_Edit_Flag = "0";
                Dcrdatas.str_DCR_Input_Edit_Flag = "0";
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new StockistFragment(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            if (tagId == 4) {
                changeToolBarText("Unlisted Doctor");
                toolbar.setVisibility(View.VISIBLE);
                Dcrdatas.str_DCR_Flag = "1";
                Dcrdatas.str_DCR_Edit_Call_Flag = "0";
                Dcrdatas.str_DCR_Product_Edit_Flag = "0";
                Dcrdatas.str_DCR_Input_Edit_Flag = "0";
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new UnlistedDoctorFragment(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            if (tagId == 5) {
                changeToolBarText("Hospital");
                toolbar.setVisibility(View.VISIBLE);
                Dcrdatas.str_DCR_Flag = "1";
                Dcrdatas.str_DCR_Edit_Call_Flag = "0";
                Dcrdatas.str_DCR_Product_Edit_Flag = "0";
                Dcrdatas.str_DCR_Input_Edit_Flag = "0";
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new HospitalFragment(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            if (tagId == 6) {
                changeToolBarText("CIP");
                toolbar.setVisibility(View.VISIBLE);
                Dcrdatas.str_DCR_Flag = "1";
                Dcrdatas.str_DCR_Edit_Call_Flag = "0";
                Dcrdatas.str_DCR_Product_Edit_Flag = "0";
                Dcrdatas.str_DCR_Input_Edit_Flag = "0";
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new CIPFragment(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            if (tagId == 7) {
                changeToolBarText("Edit Calls");
                toolbar.setVisibility(View.VISIBLE);
                Dcrdatas.str_DCR_Flag = "0";
                // Tag 7 is the reverse of tags 1 to 6: the edit-call flag is 1 and the DCR flag 0.
                // The two call-edit sub-flags for products and inputs are also reset to 0, which
                // the new-call branches leave untouched.
                Dcrdatas.str_DCR_Edit_Call_Flag = "1";
                Dcrdatas.str_DCR_Product_Edit_Flag = "0";
                Dcrdatas.str_DCR_Input_Edit_Flag = "0";
                Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag = "0";
                Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag = "0";
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new TodayCallEdit(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }

            // Tags that only start an activity (8, 27, 29, 30, 35, 40, 49, 52) leave this activity
            // open beneath the new one with nothing in its frame, so returning lands on an empty
            // container.
            if (tagId == 8) {
                Intent intent = new Intent(this, QuizHeadActivity.class);
                startActivity(intent);
            }
            // Tags 9 and 51 both open outbox screens: 9 the date list and 51 the outbox itself.
            if (tagId == 9) {
                toolbar.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new Outbox_DateList(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            // The title is set, but it is not shown, since the title view sits inside the toolbar
            // that is hidden on the next line.
            if (tagId == 10) {
                changeToolBarText("Campagin");
                toolbar.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new Campagin(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            if (tagId == 11) {
                toolbar.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new Expense(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            // 12 -> Approvals
            if (tagId == 12) {
                changeToolBarText("Approvals");
                toolbar.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new Approvemenu(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            if (tagId == 14) {
                // Camp_Type 2 is stored in shared state before CampEntry is created; tag 10 opens
                // a different campaign screen and sets no type.
                Dcrdatas.Camp_Type = "2";
                changeToolBarText("Campaign");
                toolbar.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new CampEntry(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            if (tagId == 15) {
                toolbar.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new Misseddate_dcr(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }

            if (tagId == 16) {
                toolbar.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new Approval_camp(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            if (tagId == 17) {
                toolbar.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new Call_activity_fragment(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }

            //18 -> Day Report CHECK IN
            if (tagId == 18) {
                // Tags 18, 20 and 50 each set dayreport_flag to 1 before their report screen is
                // created; tag 19 does not.
                Dcrdatas.dayreport_flag = "1";
                toolbar.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new DayCheckInReport(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }

            //19 -> Day Report PLANS
            if (tagId == 19) {
                toolbar.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new DayPlanReport(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }

            //20 -> Day Report(SUMMARY)
            if (tagId == 20) {
                Dcrdatas.dayreport_flag = "1";
                // Tags 20 and 99 clear the stored headquarters and name selection to empty strings
                // and also empty their cached JSON, so the report opens without values left from
                // an earlier run.
                Dcrdatas.dayreport_hq = "";
                Dcrdatas.dayreport_name = "";
                changeToolBarText("Day Report");
                toolbar.setVisibility(View.GONE);
                // Empties the saved day report JSON in shared preferences before DayReportHead is
                // created.
                Shared_Preference_Common.putDayrepJsonData(this, "");
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new DayReportHead(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }

            if (tagId == 21) {
                // Tags 21 and 22 both set monthreport_flag; only 21 resets monthreport_hq, the
                // cached monthly JSON and lastPos.
                Dcrdatas.monthreport_flag = "1";
                Dcrdatas.monthreport_hq = "";
                changeToolBarText("Monthly Report");
                toolbar.setVisibility(View.VISIBLE);

                Shared_Preference_Common.putMonthlyrepJsonData(FragmentSwitcherActivity.this, "");
                // Removes the lastPos entry from the default shared preferences. apply updates the
                // in-memory preferences at once and writes to disk in the background, so the
                // monthly screen created after this reads no lastPos.
                final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(FragmentSwitcherActivity.this);
                final SharedPreferences.Editor edit = sp.edit();
                edit.remove("lastPos");
                edit.apply();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new MonthlyReportHead(), "createPost")
                        .addToBackStack(null)
                        .commit();

            }
            if (tagId == 22) {
                Dcrdatas.monthreport_flag = "1";
                changeToolBarText("Visit Monitor");
                toolbar.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new VisitMonitorReport(), "createPost")
                        .addToBackStack(null)
                        .commit();

            }
            if (tagId == 23) {
                Dcrdatas.missedreport_flag = "1";
                changeToolBarText("Missed Resources");
                toolbar.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new Missedcallreport_Head(), "createPost")
                        .addToBackStack(null)
                        .commit();

            }
            if (tagId == 24) {
                Dcrdatas.targetreport = "1";
                changeToolBarText("Target Report");
                toolbar.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new VisitMonitorReport(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            if (tagId == 25) {
                changeToolBarText("Target Report");
                toolbar.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new Rcpa(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            if (tagId == 26) {
                changeToolBarText("Remainder Call");
                toolbar.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new RemainderCallFragment(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            if (tagId == 27) {
                toolbar.setVisibility(View.GONE);
                Intent intent = new Intent(this, PriSecActivity.class);
                startActivity(intent);
            }
            if (tagId == 28) {
                changeToolBarText("Order Management");
                toolbar.setVisibility(View.VISIBLE);

                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new OrderManagement_Activity(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            if (tagId == 29) {
                toolbar.setVisibility(View.VISIBLE);
                Intent intent = new Intent(this, Sales_report_new.class);
                startActivity(intent);
            }

            if (tagId == 30) {
                Intent intent = new Intent(this, Order_Management.class);
                startActivity(intent);
            }

            if (tagId == 33) {
                changeToolBarText("Dashboard");
                toolbar.setVisibility(View.VISIBLE);

                Intent intent = new Intent(this, DashboardActivity.class);
                startActivity(intent);
                // finish right after startActivity removes this activity from the task, so backing
                // out of the dashboard does not return here.
                finish();
            }
            if (tagId == 32) {
                // Tags 31 and 32 share the Sales VS Target title, but each sets its own flag
                // (tagetsales_flag or tagetreport_flag) and opens its own screen.
                Dcrdatas.tagetreport_flag = "1";
                changeToolBarText("Sales VS Target");
                toolbar.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new SalesVSTarget_Report(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            if (tagId == 31) {
                Dcrdatas.tagetsales_flag = "1";

                changeToolBarText("Sales VS Target");
                toolbar.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new Target_Vs_Sales(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            if (tagId == 34) {
                changeToolBarText("Mail");
                toolbar.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new Mailactivity(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            if (tagId == 35) {
                Intent in = new Intent(FragmentSwitcherActivity.this, Visitanalysisactivity.class);
                startActivity(in);
                toolbar.setVisibility(View.VISIBLE);
            }
            if (tagId == 36) {
                changeToolBarText("Activity");
                toolbar.setVisibility(View.VISIBLE);
                Dcrdatas.commonactdelenable = 1;
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new Dynamicmainactivity(), "createPost")
                        .addToBackStack(null)
                        .commit();

            }
            if (tagId == 36) {
                Intent in = new Intent(FragmentSwitcherActivity.this, Dynamic_activity_main.class);
                startActivity(in);
                toolbar.setVisibility(View.VISIBLE);
            }
            if (tagId == 37) {
                toolbar.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new Survey_activity(), "createPost")
                        .addToBackStack(null)
                        .commit();

            }
            if (tagId == 38) {
                toolbar.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new Approvaldetails(), "createPost")
                        .addToBackStack(null)
                        .commit();

            }
            if (tagId == 40) {
                Intent in = new Intent(FragmentSwitcherActivity.this, SFE_Activtity.class);
                startActivity(in);
                toolbar.setVisibility(View.GONE);

            }
            if (tagId == 47) {
                toolbar.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new ApplyLeaveActivity(), "createPost")
                        .addToBackStack(null)
                        .commit();

            }
            if (tagId == 48) {
                toolbar.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new Multitag(), "createPost")
                        .addToBackStack(null)
                        .commit();

            }
            if (tagId == 49) {
                Intent in = new Intent(FragmentSwitcherActivity.this, ProductDetails_Activity.class);
                startActivity(in);
                toolbar.setVisibility(View.GONE);
            }
            if (tagId == 50) {
                Dcrdatas.dayreport_flag = "1";
                toolbar.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new CustomerCheckinReport(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            if (tagId == 51) {
                toolbar.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new Outbox(), "createPost")
                        .addToBackStack(null)
                        .commit();
            }
            if (tagId == 52) {
                Intent in = new Intent(FragmentSwitcherActivity.this, TrackingReportMainActivity.class);
                startActivity(in);
                toolbar.setVisibility(View.GONE);
            }
            if (tagId == 99) {
                toolbar.setVisibility(View.GONE);
                Dcrdatas.dayreport_hq = "";
                Dcrdatas.dayreport_name = "";
                // Tag 99 resets the same day report headquarters and name fields as tag 20, then
                // empties the cached map view JSON before MapViewDCRCallsReport is created.
                Shared_Preference_Common.putMapViewrepJsonData(this, "");
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.DCRMain_Frame, new MapViewDCRCallsReport(), "createPost")
                        .addToBackStack(null)
                        .commit();


            }
            // Wired only after the tag branches, so it is skipped if anything above throws;
            // because onBackPressed is empty, this click is how the user leaves the screen.
            ImageView goBack = findViewById(R.id.goBack);
            goBack.setOnClickListener(this);

        } catch (Exception e) {
            // The exception text is both logged and shown to the user. onCreate then returns
            // normally, so the activity stays open with whatever title, flags and fragment were
            // set before the failure.
            Log.d("Exception", e.toString());
            Toast.makeText(this, "Something went wrong  " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the goBack view is handled; finish closes the whole activity at once, including
        // every fragment added to its back stack, rather than stepping back one fragment.
        int Id = v.getId();
        if (Id == R.id.goBack) {
            finish();
        }
    }

    /**
     * Works only after onCreate has assigned mTitle; a call before that, or on an instance whose
     * onCreate failed before the lookup, throws a NullPointerException.
     */
    public void changeToolBarText(String value) {
        mTitle.setText(value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void close() throws Exception {

    }

    /**
     * Empty override: the back key does nothing here, neither popping the fragment back stack nor
     * finishing the activity, which leaves the goBack icon as the way out.
     */
    @Override
    public void onBackPressed() {
    }
}
