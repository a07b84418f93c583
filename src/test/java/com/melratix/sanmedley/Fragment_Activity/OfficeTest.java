package com.melratix.sanmedley.Fragment_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzn;
import com.google.android.gms.maps.internal.zzr;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.melratix.sanmedley.Activity_Class.CurrentLocationActivity;
import com.melratix.sanmedley.Activity_Class.ExpenseEntry;
import com.melratix.sanmedley.Activity_Class.MapActivitymain;
import com.melratix.sanmedley.Activity_Class.Mapscreen;
import com.melratix.sanmedley.AppHarness;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.LeaveBalance.Leave_Balance_Tabactivity;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.Holiday.Holiday_Tabactivity;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.MasterDataActivity;
import com.melratix.sanmedley.Fragment_Activity.Leave_attachment.Imagepage_leaveapply_cam_gallery;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.Nextvisitdetail.Doctor_Next_Visit_Activity;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.Profile.Doctor_Profile;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.ApplyLeaveActivity;
import com.melratix.sanmedley.activity.ConfigurationActivity;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.activity.livetracking_closed.GPS_foreground;
import com.melratix.sanmedley.activity.mydayplan.MyDayPlanActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.geotagapproval.GeoTagApprovalMapFragment;
import com.melratix.sanmedley.storage.SQLite;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BiFunction;

/**
 * The office area: leave (apply, balance and history), approvals, expenses,
 * geo-tagging, the master-data tiles and campaigns, from the app's start against the stub server.
 */
public class OfficeTest extends AppHarness {

    // ---- leave ----

    @Test
    public void leaveIsAppliedAndDaysAlreadyAppliedForAreRefused() throws Exception {
        loginAs("rep1", "rep1pass");
        Calendar day = inDays(10);
        FragmentSwitcherActivity form = leaveForm(day, day);
        await(() -> text(form, R.id.textbalafterapply).length() > 0);
        assertEquals("9", text(form, R.id.textbalafterapply));
        click(form, R.id.leave_submit);
        assertEquals("Enter the reason", ShadowToast.getTextOfLatestToast());
        type(form, R.id.textleavereason, "Family function");
        // A photo from the gallery is attached; the network goes as the form is sent, so the photo waits for it.
        click(form, R.id.ll_docevent);
        Imagepage_leaveapply_cam_gallery attach = next(Imagepage_leaveapply_cam_gallery.class);
        click(attach, R.id.btn_leave_gallery);
        File photo = new File(app.getCacheDir(), "note.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(attach).receiveResult(shadowOf(attach).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        click(form, R.id.leave_submit);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        awaitToast(app.getString(R.string.leav_submited_success));
        next(HomeActivity.class);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        JsonObject leave = server.rows("LeaveForm").get(0);
        assertEquals("Casual Leave 1 MR0001", leave.get("Leave_Type").getAsString() + " " + leave.get("No_of_Days") + " " + leave.get("sfCode").getAsString());

        // The day is now taken: the form leaves it out of the days it counts, and the server refuses the range.
        Calendar before = inDays(9);
        FragmentSwitcherActivity again = leaveForm(before, day);
        assertEquals(label(before) + "|", texts(again.findViewById(R.id.LL_LeaveList)));
        // The refusal clears the dates, or puts back the missed day the form was opened for.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Leave already applied for"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Leave already applied for"));
        assertEquals(1, server.rows("LeaveForm").size());

        // The network returns, the receivers given the app's context, and the photo leaves the queue, sent.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> new SQLite(app).getvalues("Imageoffline") == null);
        assertEquals("MR0001", server.rows("imgleaveupload").get(0).get("sf_code").getAsString());
    }

    @Test
    public void leaveBalanceAndHistoryShowTheLeaveApplied() {
        loginAs("rep1", "rep1pass");
        applyLeave(inDays(3));
        String shown = leaveBalanceAndHistory();
        assertTrue(shown, shown.startsWith("CL|Total|12|Available|9|Taken|3|SL|Total|6|Available|6|Taken|0|"));
        assertTrue(shown, shown.contains("|Pending|Leave Type|Casual Leave|Days|1|"));
    }

    // ---- approvals ----

    @Test
    public void managerApprovesTheLeaveRejectsTheGeoTagAndTheDcrAndTheRepresentativeSeesThem() {
        HomeActivity rep = loginAs("rep1", "rep1pass");
        applyLeave(inDays(5));
        tagFirst(geoTagList(nearMe(), 1).findViewById(R.id.rv_geolist));
        assertEquals("1", tagsOf("D002"));
        callOnADoctor(rep);

        HomeActivity manager = switchUser(rep, "mgr1", "mgr1pass");
        ActivityController<FragmentSwitcherActivity> screen = approvals();
        FragmentSwitcherActivity approvals = screen.get();
        assertEquals("1", text(approvals, R.id.tv_leaveapppr_count));
        click(approvals, R.id.card1_appr);
        rowOf(approvals, R.id.rv_leaveappr, 0).findViewById(R.id.btn_apprleave).performClick();
        idle(Duration.ofMillis(10));
        click(approvals, R.id.btn_appr_leave);
        // The app is sent to the background before the answer; back in it, the leave list shows, now empty.
        screen.pause().stop();
        awaitToast(app.getString(R.string.leav_appr_success));
        screen.restart().resume();
        awaitNoData(approvals);

        approvals = approvals().get();
        click(approvals, R.id.card5_appr);
        rowOf(approvals, R.id.rv_leaveappr, 0).findViewById(R.id.btn_apprleave).performClick();
        idle(Duration.ofMillis(10));
        rowOf(approvals, R.id.recView_geoTagApproval, 0).findViewById(R.id.checkBox).performClick();
        click(approvals, R.id.rejectGeoTag);
        // Once the server has answered, the rejected tag leaves the list, which is then empty.
        FragmentSwitcherActivity geoTags = approvals;
        await(() -> text(geoTags, R.id.noRequest).equals("No data available"));

        screen = approvals();
        approvals = screen.get();
        assertEquals("1", text(approvals, R.id.tv_dcrapppr_count));
        click(approvals, R.id.card3_appr);
        rowOf(approvals, R.id.rv_leaveappr, 0).findViewById(R.id.btn_apprleave).performClick();
        idle(Duration.ofMillis(10));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(approvals.findViewById(R.id.rv_dcrapproval)).startsWith("Dr. Priya Sharma|"));
        click(approvals, R.id.dcr_reject);
        android.app.AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) reason.findViewById(R.id.et_reason)).setText("No doctor met");
        reason.findViewById(R.id.btn_add_reason).performClick();
        // Here too the answer comes with the app in the background, and the DCR list shows once it is back.
        screen.pause().stop();
        awaitToast(app.getString(R.string.dcr_rjct_success));
        screen.restart().resume();
        awaitNoData(approvals);
        JsonObject reject = server.rows("DCRReject").get(0);
        String today = java.time.LocalDate.now().toString();
        assertEquals("MR0001 " + today, reject.get("code").getAsString() + " " + reject.get("date").getAsString());

        switchUser(manager, "rep1", "rep1pass");
        assertTrue(leaveBalanceAndHistory().contains("|Approved|"));
        assertEquals("0", tagsOf("D002"));
        // The rejected day is offered again among the days to edit, with the manager's reason.
        android.widget.Spinner days = fragmentSwitcher(7).findViewById(R.id.spin_edit);
        await(() -> days.getAdapter() != null);
        assertEquals(label(inDays(0)) + "\n(No doctor met)\n" + reject.get("Trans_SlNo").getAsString(), days.getAdapter().getItem(1));
    }

    @Test
    public void geoTagApprovedOnItsMapUnderOneTypeLeavesTheOtherTypesTagsPending() {
        HomeActivity rep = loginAs("rep1", "rep1pass");
        tagFirst(geoTagList(nearMe("2"), 1).findViewById(R.id.rv_geolist));
        tagFirst(geoTagList(nearMe("1"), 1).findViewById(R.id.rv_geolist));

        switchUser(rep, "mgr1", "mgr1pass");
        Dcrdatas.setTagId(12);
        ActivityController<FragmentSwitcherActivity> screen = Robolectric.buildActivity(FragmentSwitcherActivity.class).setup();
        FragmentSwitcherActivity approvals = screen.get();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(approvals, R.id.card5_appr);
        rowOf(approvals, R.id.rv_leaveappr, 0).findViewById(R.id.btn_apprleave).performClick();
        idle(Duration.ofMillis(10));
        // The doctors' tags alone; the doctor's is opened on the map and approved there.
        click(approvals, R.id.searchLayout);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        View doctor = rowOf(approvals, R.id.recView_geoTagApproval, 0);
        doctor.findViewById(R.id.mainLayout).performClick();
        doctor.findViewById(R.id.viewMapBtn).performClick();
        idle(Duration.ofMillis(10));
        // The tag's marker is on the map, and on it again once the app is back from the background.
        List<Object> markers = new ArrayList<>();
        for (Fragment shown : approvals.getSupportFragmentManager().getFragments()) {
            if (shown instanceof GeoTagApprovalMapFragment) ((GeoTagApprovalMapFragment) shown).onMapReady(playServicesMap(markers));
        }
        assertEquals(1, markers.size());
        screen.pause().stop().restart().resume();
        assertEquals(1, markers.size());
        click(approvals, R.id.approveInMap);
        await(() -> approvals.findViewById(R.id.noRequest) != null && text(approvals, R.id.noRequest).startsWith("No data for "));

        // All types again: the chemist's tag still waits.
        click(approvals, R.id.searchLayout);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        String shown = texts(approvals.findViewById(R.id.recView_geoTagApproval));
        assertTrue(shown, shown.contains("|Apollo Pharmacy T Nagar|") && !shown.contains("Dr. Ramesh Iyer"));
        // Its map is the chemist's: approved there, the app sent to the background before the
        // answer, and back in it no tag is left.
        View chemist = rowOf(approvals, R.id.recView_geoTagApproval, 0);
        chemist.findViewById(R.id.mainLayout).performClick();
        chemist.findViewById(R.id.viewMapBtn).performClick();
        idle(Duration.ofMillis(10));
        click(approvals, R.id.approveInMap);
        screen.pause().stop();
        await(() -> answered() && !ShadowDialog.getLatestDialog().isShowing());
        screen.restart().resume();
        await(() -> approvals.findViewById(R.id.noRequest) != null && text(approvals, R.id.noRequest).equals("No data available"));
        assertEquals("No data available", text(approvals, R.id.noRequest));
    }

    /** The device turned before the approval counts came: the screen it rebuilds shows them. */
    @Test
    public void approvalCountsShowOnceTheDeviceTurnedWhileTheyLoad() {
        loginAs("mgr1", "mgr1pass");
        Dcrdatas.setTagId(12);
        ActivityController<FragmentSwitcherActivity> screen = Robolectric.buildActivity(FragmentSwitcherActivity.class).create().start().postCreate(null).resume();
        screen.recreate();
        await(() -> answered() && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", text(screen.get(), R.id.tv_leaveapppr_count));
        assertFalse(screen.get().isFinishing());
    }

    // ---- expenses ----

    @Test
    public void expenseIsEnteredWithinItsLimitAndShownInTheStatement() {
        loginAs("rep1", "rep1pass");
        ExpenseEntry entry = fromDrawer(nextMorning(), R.id.expense_entry, ExpenseEntry.class);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(entry, R.id.btn_add_exp);
        assertEquals("Expense or Amount cannot be empty", ShadowToast.getTextOfLatestToast());
        click(entry, R.id.et_expense);
        pick(0);
        type(entry, R.id.et_exp_amt, "900");
        assertEquals("", text(entry, R.id.et_exp_amt));
        type(entry, R.id.et_exp_amt, "450");
        click(entry, R.id.submit_dcrexpentry);
        awaitToast("Expense added successfully");
        assertEquals("450", server.rows("Expense_miscellaneous").get(0).get("amount").getAsString());

        FragmentSwitcherActivity view = fragmentSwitcher(11);
        await(() -> text(view, R.id.allowance_exp).equals("450"));
        assertEquals(" : 450", text(view, R.id.amount_exp));
    }

    @Test
    public void expenseSubmittedWithoutNetworkCanBeSubmittedAgain() {
        loginAs("rep1", "rep1pass");
        ExpenseEntry entry = fromDrawer(nextMorning(), R.id.expense_entry, ExpenseEntry.class);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(entry, R.id.et_expense);
        pick(0);
        type(entry, R.id.et_exp_amt, "450");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(entry, R.id.submit_dcrexpentry);
        assertEquals(app.getString(R.string.int_turn_on), ShadowToast.getTextOfLatestToast());
        // The loading dialog closes and Submit is offered again at once, for when the network is back.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(entry.findViewById(R.id.submit_dcrexpentry).isEnabled());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        click(entry, R.id.submit_dcrexpentry);
        awaitToast("Expense added successfully");
    }

    /** The device turned while another month's expenses loaded: the screen it rebuilds tells there are none. */
    @Test
    public void expenseStatementShowsOnceTheDeviceTurnedWhileItLoads() {
        loginAs("rep1", "rep1pass");
        Dcrdatas.setTagId(11);
        ActivityController<FragmentSwitcherActivity> screen = Robolectric.buildActivity(FragmentSwitcherActivity.class).setup();
        await(() -> answered() && !ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
        // The previous month is picked, and the device turns once its loading dialog shows.
        ((Spinner) screen.get().findViewById(R.id.spin_month)).setSelection(1, false);
        while (!ShadowDialog.getLatestDialog().isShowing()) shadowOf(Looper.getMainLooper()).runOneTask();
        screen.recreate();
        awaitToast(app.getString(R.string.no_record_found));
        await(() -> answered() && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.get().isFinishing());
    }

    // ---- geo-tagging ----

    @Test
    public void customerIsGeoTaggedWhereTheDeviceIs() {
        loginAs("rep1", "rep1pass");
        MapActivitymain map = geoTagList(nearMe(), 1);
        RecyclerView doctors = map.findViewById(R.id.rv_geolist);
        String shown = texts(doctors);
        assertTrue(shown, shown.startsWith("Dr. Ramesh Iyer|") && shown.contains("|0/1|"));
        tagFirst(doctors);
        JsonObject tag = server.rows("save/geotag").get(0);
        assertEquals("D002 13.0827 80.2707 1", tag.get("cuscode").getAsString() + " " + tag.get("lat").getAsString() + " "
                + tag.get("long").getAsString() + " " + tag.get("TaggedStatus").getAsString());

        // Dr. Priya Sharma may be tagged no more times: the list keeps her off the map.
        FragmentSwitcherActivity tile = geoTagList(fragmentSwitcher(48), 0);
        rowOf(tile, R.id.rv_geolist, 0).performClick();
        assertEquals("Maximum tag count reached", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Dr. Ramesh Iyer, tagged as often as he may be, is counted so by the server and kept off the map too.
        ShadowToast.reset();
        MapActivitymain again = geoTagList(nearMe(), 1);
        String counted = texts(again.findViewById(R.id.rv_geolist));
        assertTrue(counted, counted.startsWith("Dr. Ramesh Iyer|") && counted.contains("|1/1|"));
        rowOf(again, R.id.rv_geolist, 0).performClick();
        assertEquals("Maximum tag count reached", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---- master data ----

    @Test
    public void masterDataTilesKeepADoctorProfileAndShowNextVisitsAndHolidays() {
        // With no headquarters picked, a manager's first sync leaves out the per-headquarters
        // masters (doctors, towns, fencing).
        loginAs("mgr1", "mgr1pass");
        MasterDataActivity tiles = fromDrawer(nextMorning(), R.id.master_data, MasterDataActivity.class);
        rowOf(tiles, R.id.dataList, 0).performClick();
        Doctor_Profile profile = next(Doctor_Profile.class);
        click(profile, R.id.btn_dr_profile_submit);
        assertEquals("Select Headquarters", ShadowToast.getTextOfLatestToast());
        click(profile, R.id.et_hq);
        pick(0);
        await(() -> synced("doctor_master_MR0001") && synced("town_master_MR0001"));
        click(profile, R.id.et_cluster);
        pick(0);
        click(profile, R.id.et_listdr_2);
        pick(0);
        for (int date : new int[]{R.id.month_spin, R.id.wed_month_spin}) {
            click(profile, date);
            idle(Duration.ofMillis(10));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(Duration.ofMillis(10));
        }
        click(profile, R.id.btn_dr_profile_submit);
        awaitToast("Dr Profile added successfully");
        JsonObject kept = server.rows("MCL_Details").get(0);
        String firstOfJanuary = "'" + Calendar.getInstance().get(Calendar.YEAR) + "-01-01'";
        assertEquals("'D001' " + firstOfJanuary + " " + firstOfJanuary, kept.get("doctorCode").getAsString() + " "
                + kept.get("ListedDr_DOB").getAsString() + " " + kept.get("ListedDr_DOW").getAsString());

        rowOf(tiles, R.id.dataList, 3).performClick();
        Doctor_Next_Visit_Activity visits = next(Doctor_Next_Visit_Activity.class);
        await(() -> texts(visits.findViewById(R.id.dataListdrvisited)).contains("Dr. Ramesh Iyer"));
        rowOf(tiles, R.id.dataList, 4).performClick();
        Holiday_Tabactivity holidays = next(Holiday_Tabactivity.class);
        idle(Duration.ofMillis(10));
        String shown = texts(holidays.findViewById(R.id.view_pager));
        assertTrue(shown, shown.contains("|January|26|Republic Day|Monday|") && shown.endsWith("|Sunday|"));
    }

    // ---- campaigns and camps ----

    @Test
    public void campIsTaggedEnteredAndApproved() {
        HomeActivity rep = loginAs("rep1", "rep1pass");
        // A campaign is added only to today's calls; with none, it is refused.
        click(fragmentSwitcher(10), R.id.camp_add);
        assertEquals("No calls found..!", ShadowToast.getTextOfLatestToast());
        // With a call of today, Add without a pick asks for one and leaves the campaign open to
        // pick; the row added after the pick locks it.
        callOnADoctor(rep);
        FragmentSwitcherActivity campaign = fragmentSwitcher(10);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(campaign, R.id.camp_add);
        assertEquals("Select atleast one campaign", ShadowToast.getTextOfLatestToast());
        assertTrue(campaign.findViewById(R.id.camp_header).isEnabled());
        click(campaign, R.id.camp_header);
        RecyclerView picked = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dailogrv_list_mul);
        texts(picked);
        picked.getChildAt(0).findViewById(R.id.checkBox_mulcheck).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        click(campaign, R.id.camp_add);
        assertEquals("Added : 0", ShadowToast.getTextOfLatestToast());
        assertFalse(campaign.findViewById(R.id.camp_header).isEnabled());

        FragmentSwitcherActivity camps = openFirstCampaign();
        click(camps, R.id.submit_tagdoc);
        rowOf(camps, R.id.rv_campdoclist, 0).findViewById(R.id.ch_campdoc).performClick();
        click(camps, R.id.submit_campdoc);
        awaitToast("Doctors saved successfully");

        HomeActivity manager = switchUser(rep, "mgr1", "mgr1pass");
        click(openFirstCampaign(), R.id.submit_campdocappr);
        awaitToast("Approved sucessfully");

        rep = switchUser(manager, "rep1", "rep1pass");
        camps = openFirstCampaign();
        rowOf(camps, R.id.rv_campdoclistappr, 0).findViewById(R.id.rv_camplist).performClick();
        idle(Duration.ofMillis(10));
        type(camps, R.id.et_camp_addr_appr, "City Care Hospital");
        type(camps, R.id.tv_camp_exp_patients_appr, "40");
        click(camps, R.id.submit_campappr);
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        for (int roi : new int[]{R.id.tv_camproimonth_apprfrom, R.id.tv_camproiyear_apprfrom, R.id.tv_camproitomonth_appr, R.id.tv_camproitoyear_appr}) {
            click(camps, roi);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        }
        click(camps, R.id.submit_campappr);
        awaitToast("Saved successfully");
        String doctor = server.rows("Camp_TagApproval").get(0).get("DRCode").getAsString();
        JsonObject camp = server.rows("savecamp_approval").get(0);
        assertEquals(doctor + " City Care Hospital 40", camp.get("Doctor_Code").getAsString() + " " + camp.get("Place_Camp").getAsString()
                + " " + camp.get("Expected_Patients").getAsString());

        switchUser(rep, "mgr1", "mgr1pass");
        FragmentSwitcherActivity approvals = fragmentSwitcher(16);
        rowOf(approvals, R.id.camp_apprlist, 0).findViewById(R.id.camp_card).performClick();
        idle(Duration.ofMillis(10));
        click(approvals, R.id.submit_campapprnew);
        awaitToast("Approved sucessfully");
        JsonObject decision = server.rows("approvereject_camp").get(0);
        assertEquals("CP1 " + doctor + " approve", decision.get("Camp_Code").getAsString() + " " + decision.get("dr_code").getAsString() + " " + decision.get("mode").getAsString());
    }

    /** A CME's participants are searched by part of a name, and the doctor picked from the result is shown. */
    @Test
    public void cmeParticipantIsFoundBySearchAndPicked() {
        loginAs("rep1", "rep1pass");
        FragmentSwitcherActivity camps = fragmentSwitcher(14);
        rowOf(camps, R.id.camp_ongoinglist, 1).findViewById(R.id.camp_card).performClick();
        idle(Duration.ofMillis(10));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(camps, R.id.submit_apprcampaign);
        idle(Duration.ofMillis(10));
        click(camps, R.id.participants_cmeappr);
        android.app.AlertDialog participants = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) participants.findViewById(R.id.search_multiple)).setText("iyer");
        RecyclerView found = participants.findViewById(R.id.dailogrv_list_mul);
        assertEquals("|Dr. Ramesh Iyer|", texts(found));
        found.getChildAt(0).findViewById(R.id.checkBox_mulcheck).performClick();
        participants.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(Duration.ofMillis(10));
        assertEquals("Dr. Ramesh Iyer,", text(camps, R.id.tv_participants_appr));
    }

    // ---- the way there ----

    private boolean synced(String key) {
        Cursor c = new SQLite(app).getAllMasterSyncData(key);
        boolean there = c.moveToFirst();
        c.close();
        return there;
    }

    /** FragmentSwitcherActivity opened for the tag, as the home tiles open it. */
    private FragmentSwitcherActivity fragmentSwitcher(int tag) {
        Dcrdatas.setTagId(tag);
        FragmentSwitcherActivity screen = Robolectric.buildActivity(FragmentSwitcherActivity.class).setup().get();
        idle(Duration.ofMillis(10));
        return screen;
    }

    /** Camp entry (tag 14): the first ongoing campaign, Heart Care OPD, opened. */
    private FragmentSwitcherActivity openFirstCampaign() {
        FragmentSwitcherActivity camps = fragmentSwitcher(14);
        rowOf(camps, R.id.camp_ongoinglist, 0).findViewById(R.id.camp_card).performClick();
        idle(Duration.ofMillis(10));
        // The camp's doctors load behind a progress dialog.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return camps;
    }

    private FragmentSwitcherActivity leaveForm(Calendar from, Calendar to) {
        FragmentSwitcherActivity form = fragmentSwitcher(47);
        // The form waits behind its loading dialog for the balances.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        ApplyLeaveActivity leave = (ApplyLeaveActivity) form.getSupportFragmentManager().findFragmentByTag("createPost");
        click(form, R.id.TextLeaveFrom);
        leave.onDateSet(null, from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        click(form, R.id.TextLeaveTo);
        leave.onDateSet(null, to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));
        click(form, R.id.leavetype);
        pick(0);
        return form;
    }

    private void applyLeave(Calendar day) {
        FragmentSwitcherActivity form = leaveForm(day, day);
        await(() -> text(form, R.id.textbalafterapply).length() > 0);
        type(form, R.id.textleavereason, "Family function");
        click(form, R.id.leave_submit);
        awaitToast(app.getString(R.string.leav_submited_success));
    }

    /** The master-data tile "Leave Balance": the balance and history tabs as shown. */
    private String leaveBalanceAndHistory() {
        MasterDataActivity tiles = fromDrawer(nextMorning(), R.id.master_data, MasterDataActivity.class);
        rowOf(tiles, R.id.dataList, 0).performClick();
        Leave_Balance_Tabactivity leave = next(Leave_Balance_Tabactivity.class);
        // Both tabs load from the server: the balance (its totals) and the history (its leave types).
        await(() -> {
            String shown = texts(leave.findViewById(R.id.view_pager));
            return shown.contains("|Total|") && shown.contains("Leave Type");
        });
        return texts(leave.findViewById(R.id.view_pager));
    }

    private ActivityController<FragmentSwitcherActivity> approvals() {
        Dcrdatas.setTagId(12);
        ActivityController<FragmentSwitcherActivity> approvals = Robolectric.buildActivity(FragmentSwitcherActivity.class).setup();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return approvals;
    }

    /** The approval list back on the screen, with nothing left to approve. */
    private void awaitNoData(FragmentSwitcherActivity approvals) {
        await(() -> approvals.findViewById(R.id.noData) != null && approvals.findViewById(R.id.noData).isShown());
        View none = approvals.findViewById(R.id.noData);
        assertTrue(none != null && none.isShown());
    }

    /** Today planned as field work, a call on the first doctor offered where the device is, and the call sent. */
    private void callOnADoctor(HomeActivity home) {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.mydayplan, 0);
        MyDayPlanActivity plan = next(MyDayPlanActivity.class);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(plan, R.id.et_day_worktype);
        pick(0);
        click(plan, R.id.et_day_cluster);
        pick(0);
        click(plan, R.id.mydaysave);
        home = awaitNext(HomeActivity.class);
        // At Dr. Priya Sharma's clinic, inside her fence.
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location clinic = new Location(provider);
            clinic.setLatitude(13.0850);
            clinic.setLongitude(80.2101);
            clinic.setTime(System.currentTimeMillis());
            shadowOf(locations).setLastKnownLocation(provider, clinic);
        }
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.doctor));
        FragmentSwitcherActivity call = next(FragmentSwitcherActivity.class);
        idle(Duration.ofMillis(100));
        click(call, R.id.showdoc);
        pick(0);
        click(call, R.id.submit_dcrdoc);
        next(HomeActivity.class);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, HomeActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitQueuedSent();
    }

    /** Near me (drawer nearme) or the tile (tag 48), then the add button: the doctors of the cluster picked, to tag. */
    private <T extends FragmentActivity> T geoTagList(T host, int cluster) {
        for (Fragment shown : host.getSupportFragmentManager().getFragments()) {
            if (shown instanceof Multitag) ((Multitag) shown).onMapReady(playServicesMap());
        }
        click(host, R.id.fabadd);
        idle(Duration.ofMillis(10));
        click(host, R.id.showclust);
        pick(cluster);
        return host;
    }

    private MapActivitymain nearMe() {
        return Robolectric.buildActivity(MapActivitymain.class, new Intent().putExtra("tagID", 0)).setup().get();
    }

    /** Near me as the app opens it again after a tag, on one type's page (1 doctors, 2 chemists). */
    private MapActivitymain nearMe(String page) {
        return Robolectric.buildActivity(MapActivitymain.class, new Intent().putExtra("tagID", 0).putExtra("page", page)).setup().get();
    }

    /** How many tags of the doctor the map of his tags (the list's tag button) counts. */
    private String tagsOf(String doctor) {
        CurrentLocationActivity tags = Robolectric.buildActivity(CurrentLocationActivity.class,
                new Intent().putExtra("DOC_ID", doctor).putExtra("CUST_CODE", "D")).setup().get();
        await(() -> !text(tags, R.id.tv_tagcount).isEmpty());
        return text(tags, R.id.tv_tagcount);
    }

    private void tagFirst(RecyclerView doctors) {
        // The GPS service the call screens keep running holds the device's fix.
        Robolectric.buildService(GPS_foreground.class).create().startCommand(0, 1);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(locations.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        idle(Duration.ofMillis(10));
        texts(doctors);
        doctors.getChildAt(0).performClick();
        Mapscreen tagging = next(Mapscreen.class);
        tagging.onMapReady(playServicesMap());
        idle(Duration.ofMillis(10));
        click(tagging, R.id.rv);
        ShadowDialog.getLatestDialog().findViewById(R.id.Btn_Confirm).performClick();
        // Once the tag is kept, the doctor list and its tags are synced again; each answer brings the map back.
        int[] back = {0};
        await(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(MapActivitymain.class.getName())) back[0]++;
            }
            return back[0] == 2;
        });
    }

    /**
     * The only way to sign in as someone else: log out (declining the day's check-out), reset the
     * app on the login screen, then configure it again and log in.
     */
    private HomeActivity switchUser(HomeActivity home, String user, String password) {
        // A screen's loading dialog takes no taps: the user logs out once the screens have loaded.
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        shadowOf(app).clearNextStartedActivities();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.logout));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(Duration.ofMillis(10));
        click(next(LoginActivity.class), R.id.clear_but);
        idle(Duration.ofSeconds(2));
        ConfigurationActivity config = next(ConfigurationActivity.class);
        shadowOf(app).clearNextStartedActivities();
        // The reset cleared the push token; Google Play services hands the device one again.
        Shared_Preference_Common.saveFCMToken(app, "host-push-token");
        return logIn(acceptPolicy(configure(config)), user, password);
    }

    // ---- small helpers ----

    private static Calendar inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return day;
    }

    private static String label(Calendar day) {
        return new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH).format(day.getTime());
    }

    /**
     * Waits for the toast the app shows once the server has answered (the screen it leads to may
     * toast after it), then clears the toasts shown, so that the next wait sees only new ones.
     */
    private void awaitToast(String toast) {
        await(() -> ShadowToast.showedToast(toast));
        assertTrue(toast + " was not shown", ShadowToast.showedToast(toast));
        ShadowToast.reset();
    }

    /** Picks the row of the searchable list dialog that is showing. */
    private void pick(int row) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dailogrv_list);
        list.performItemClick(list.getChildAt(row), row, row);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private View rowOf(Activity screen, int list, int row) {
        idle(Duration.ofMillis(10));
        RecyclerView rows = screen.findViewById(list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > row);
        texts(rows);
        return rows.getChildAt(row);
    }

    /** The text of every TextView under the view, in order, each followed by "|"; lists are laid out first. */
    private static String texts(View view) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, 1080, 5000);
        }
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    // ---- Google Play services' map, which the device would hand the map screens ----

    /**
     * A map whose camera goes where the screen moves it, telling the screen's camera listeners
     * afterwards as the real map does; markers, circles and settings are accepted and not drawn.
     */
    private static GoogleMap playServicesMap() {
        return playServicesMap(new ArrayList<>());
    }

    /** The map above, which keeps the markers put on it (until it is cleared) in markers. */
    private static GoogleMap playServicesMap(List<Object> markers) {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (m, a) -> ObjectWrapper.wrap(a.length > 0 ? a[0] : null)));
        BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zze.class, (m, a) -> ObjectWrapper.wrap(null)));
        LatLng[] target = {new LatLng(0, 0)};
        Object[] listeners = new Object[2];
        return new GoogleMap(proxy(IGoogleMapDelegate.class, (m, a) -> {
            switch (m.getName()) {
                case "getCameraPosition":
                    return new CameraPosition(target[0], 18, 0, 0);
                case "setOnCameraMoveListener":
                    listeners[0] = a[0];
                    return null;
                case "setOnCameraIdleListener":
                    listeners[1] = a[0];
                    return null;
                case "addMarker":
                    markers.add(a[0]);
                    return inert(m, a);
                case "clear":
                    markers.clear();
                    return null;
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    Object to = ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    if (to instanceof LatLng) {
                        target[0] = (LatLng) to;
                        new Handler(Looper.getMainLooper()).post(() -> {
                            try {
                                if (listeners[0] != null) ((zzr) listeners[0]).onCameraMove();
                                if (listeners[1] != null) ((zzn) listeners[1]).onCameraIdle();
                            } catch (android.os.RemoteException e) {
                                throw new IllegalStateException(e);
                            }
                        });
                    }
                    return null;
                default:
                    return inert(m, a);
            }
        }));
    }

    private static Object inert(Method m, Object[] a) {
        Class<?> t = m.getReturnType();
        if (t.isInterface()) return proxy(t, OfficeTest::inert);
        if (t == boolean.class) return false;
        if (t == int.class) return 0;
        if (t == float.class) return 0f;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, BiFunction<Method, Object[], Object> answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> answer.apply(m, a == null ? new Object[0] : a));
    }
}
