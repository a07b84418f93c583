package com.melratix.sanmedley.fragment.calledit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melratix.sanmedley.AppHarness;
import com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity.Call_activity_fragment;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.ConfigurationActivity;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.activity.holiday.ui.Editcall_activity;
import com.melratix.sanmedley.activity.mydayplan.MyDayPlanActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.deviation.Status_Alert_Deviation;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * The calls area: the sequential call list, today's calls, missed-date calls, Sunday and
 * holiday calls, the outbox, the reminder call and the deviation lock. rep1 works the plain way;
 * rep4's settings turn on the sequential list, missed dates, the Sunday/holiday entry (Medlay set-up)
 * and the tour-plan deviation.
 */
public class CallsTest extends AppHarness {

    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    /** The app's shared call state starts as in a new process (the sandbox keeps statics between tests). */
    @Before
    public void newProcess() {
        Dcrdatas.ClearInstance();
    }

    /** The sequential list of a missed day opens the call screen of the doctor ticked; the call reaches the server with the day's work type and its sample. */
    @Test
    public void sequentialListOpensTheCallScreenOfTheChosenDoctor() {
        planEarlierDay("MR0004", 7, "WT1", "Field Work");
        HomeActivity home = readyToCall("rep4");
        FragmentSwitcherActivity calls = tile(home, home.getString(R.string.call_activity));
        choose(calls, "Adyar");
        click(calls, R.id.ll_md_doc);
        idle();
        ((CheckBox) row(calls, R.id.doc_rvdocList, "Dr. Anil Menon").findViewById(R.id.doc_cbSelect)).performClick();
        FragmentSwitcherActivity call = next(FragmentSwitcherActivity.class);
        idle();
        assertEquals("Dr. Anil Menon", text(call, R.id.showdoc));
        click(call, R.id.cardprodoc);
        idle();
        row(call, R.id.recview_product, "Cardiozen 10mg").findViewById(R.id.TV_Product_Name).performClick();
        idle();
        ((EditText) row(call, R.id.recview_product, "Cardiozen 10mg").findViewById(R.id.ET_Sample)).setText("2");
        click(call, R.id.btn_product_submit);
        idle();
        submitCallAndDay(call);
        networkChanged(home);
        awaitQueuedSent();
        JsonObject header = server.rows("Activity_Report_APP").get(0);
        assertEquals("WT1 Field Work", value(header, "Worktype_code") + " " + value(header, "Worktype_name"));
        JsonObject sample = server.rows("Activity_Sample_Report").get(0);
        assertEquals("PR01 2", value(sample, "product_code") + " " + value(sample, "Product_Sample_Qty"));
    }

    /** The call date screen's rules: missed days are taken oldest first, and a day needs its cluster and a call; a refused day is not marked done. */
    @Test
    public void theCallDateScreenKeepsTheDaysInOrderAndRefusesAnEmptyDay() {
        planEarlierDay("MR0004", 7, "WT1", "Field Work");
        HomeActivity home = readyToCall("rep4");
        FragmentSwitcherActivity calls = tile(home, home.getString(R.string.call_activity));
        click(calls, R.id.et_date_missed);
        pick(1);
        assertEquals(home.getString(R.string.Select_dt), ShadowToast.getTextOfLatestToast());
        click(calls, R.id.et_date_missed);
        pick(2);
        assertEquals(home.getString(R.string.Select_pr_dt), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(calls, R.id.et_date_missed));

        click(calls, R.id.et_date_missed);
        pick(0);
        pick(calls, R.id.et_worktype_missed, "Field Work");
        click(calls, R.id.submit_dcr_missed);
        assertEquals(home.getString(R.string.select) + " Cluster", ShadowToast.getTextOfLatestToast());
        pick(calls, R.id.et_cluster_missed, "Adyar");
        click(calls, R.id.submit_dcr_missed);
        assertEquals(home.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        click(calls, R.id.et_date_missed);
        pick(1);
        assertEquals(home.getString(R.string.Select_dt), ShadowToast.getTextOfLatestToast());
    }

    /** Today's calls list the call saved earlier, and its edit replaces what the server holds. */
    @Test
    public void todaysCallsListTheCallSavedAndItsEditReachesTheServer() {
        HomeActivity home = planToday(readyToCall("rep1"), "Anna Nagar");
        standAt(13.0850, 80.2101);
        FragmentSwitcherActivity call = tile(home, "Doctor");
        pick(call, R.id.showdoc, "Dr. Priya Sharma");
        type(call, R.id.et_doc_pob, "5");
        click(call, R.id.submit_dcrdoc);
        idle();
        home = next(HomeActivity.class);
        networkChanged(home);
        awaitQueuedSent();

        FragmentSwitcherActivity today = tile(home, home.getString(R.string.Edit_Call));
        await(() -> text(today, R.id.tv_doccount_edit).equals("1")
                && ((Spinner) today.findViewById(R.id.spin_edit)).getSelectedItem() != null);
        click(today, R.id.card2_edit);
        assertEquals(home.getString(R.string.value_not_available), ShadowToast.getTextOfLatestToast());
        click(today, R.id.card1_edit);
        await(() -> texts(today.findViewById(R.id.DCRMain_Frame)).contains("Dr. Priya Sharma"));
        row(today, R.id.rv_todaycalleditdetails, "Dr. Priya Sharma").findViewById(R.id.img_edit_todayedit).performClick();
        await(() -> today.findViewById(R.id.et_doc_pob) != null);
        assertEquals("5", text(today, R.id.et_doc_pob));
        type(today, R.id.et_doc_pob, "9");
        click(today, R.id.submit_dcrdoc);
        idle();
        networkChanged(today);
        awaitQueuedSent();
        List<JsonObject> calls = server.rows("Activity_Doctor_Report");
        assertEquals(1, calls.size());
        assertEquals("D001", value(calls.get(0), "doctor_code"));
        assertEquals("9", value(calls.get(0), "Doctor_POB"));
    }

    /** A call recorded on a missed day's call screen reaches the server under that day. */
    @Test
    public void aMissedDaysCallIsSavedForThatDay() {
        planEarlierDay("MR0004", 7, "WT1", "Field Work");
        HomeActivity home = readyToCall("rep4");
        FragmentSwitcherActivity missed = tile(home, home.getString(R.string.missed_date));
        LocalDate day = LocalDate.parse(choose(missed, "Adyar"), SHOWN);
        click(missed, R.id.ll_md_doc);
        idle();
        ((CheckBox) row(missed, R.id.doc_rvdocList, "Dr. Anil Menon").findViewById(R.id.doc_cbSelect)).performClick();
        FragmentSwitcherActivity call = next(FragmentSwitcherActivity.class);
        idle();
        assertEquals("Dr. Anil Menon", text(call, R.id.showdoc));
        type(call, R.id.et_doc_pob, "7");
        click(call, R.id.submit_dcrdoc);
        idle();
        click(call, R.id.back_btndoclist);
        idle();
        assertEquals("1", text(call, R.id.doc_count));
        click(call, R.id.submit_dcr_missed);
        assertEquals(home.getString(R.string.calls_submit), ShadowToast.getTextOfLatestToast());
        networkChanged(home);
        awaitQueuedSent();
        List<JsonObject> sent = server.rows("Activity_Doctor_Report");
        JsonObject header = server.rows("Activity_Report_APP").get(0);
        assertEquals(1, sent.size());
        assertEquals("D004", value(sent.get(0), "doctor_code"));
        assertEquals("7", value(sent.get(0), "Doctor_POB"));
        assertEquals(value(sent.get(0), "Trans_SlNo"), value(header, "Trans_SlNo"));
        assertTrue(value(header, "dcr_activity_date").startsWith(day.toString()));
        assertEquals("WT1", value(header, "Worktype_code"));
        assertEquals("Field Work", value(header, "Worktype_name"));
    }

    /**
     * A Sunday/holiday entry is taken back on the server and the call list opens locked to its day;
     * a call recorded there reaches the server with the work type picked on that screen, which the list then shows.
     */
    @Test
    public void aHolidaysEntryIsTakenBackForCalls() {
        LocalDate day = LocalDate.now().minusDays(3);
        planEarlierDay("MR0004", 3, "WT2", "Meeting");
        readyToCall("rep4");
        MyDayPlanActivity plan = nextMorning();
        settle();
        Editcall_activity holidays = fromDrawer(plan, R.id.sundayholiday, Editcall_activity.class);
        await(() -> ((RecyclerView) holidays.findViewById(R.id.rv_holidaylist)).getAdapter() != null);
        row(holidays, R.id.rv_holidaylist, day.format(SHOWN)).findViewById(R.id.callact).performClick();
        idle();
        BooleanSupplier planned = () -> server.rows("vwMyDayPlan").stream().anyMatch(p -> value(p, "SFCode").equals("MR0004"));
        assertTrue(planned.getAsBoolean());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_tpyes).performClick();
        FragmentSwitcherActivity calls = awaitNext(FragmentSwitcherActivity.class);
        assertFalse(planned.getAsBoolean());
        idle();
        assertEquals(day.format(SHOWN), text(calls, R.id.et_date_missed));
        assertFalse(calls.findViewById(R.id.et_date_missed).isEnabled());

        pick(calls, R.id.et_worktype_missed, "Field Work");
        pick(calls, R.id.et_cluster_missed, "Adyar");
        click(calls, R.id.ll_md_doc);
        idle();
        ((CheckBox) row(calls, R.id.doc_rvdocList, "Dr. Anil Menon").findViewById(R.id.doc_cbSelect)).performClick();
        FragmentSwitcherActivity call = next(FragmentSwitcherActivity.class);
        idle();
        submitCallAndDay(call);
        next(HomeActivity.class);
        plan = next(MyDayPlanActivity.class);
        networkChanged(plan);
        awaitQueuedSent();
        JsonObject header = server.rows("Activity_Report_APP").get(0);
        assertTrue(value(header, "dcr_activity_date").startsWith(day.toString()));
        assertEquals("WT1", value(header, "Worktype_code"));
        assertEquals("Field Work", value(header, "Worktype_name"));
        Editcall_activity again = fromDrawer(plan, R.id.sundayholiday, Editcall_activity.class);
        await(() -> ((RecyclerView) again.findViewById(R.id.rv_holidaylist)).getAdapter() != null);
        assertEquals("Field Work", ((TextView) row(again, R.id.rv_holidaylist, day.format(SHOWN)).findViewById(R.id.wrktypeval)).getText().toString());
    }

    /** A call saved with the network off waits in the outbox; sent once the network is back. */
    @Test
    public void aCallSavedOfflineWaitsInTheOutboxUntilSent() {
        HomeActivity home = planToday(readyToCall("rep1"), "Anna Nagar");
        standAt(13.0850, 80.2101);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        FragmentSwitcherActivity call = tile(home, "Doctor");
        pick(call, R.id.showdoc, "Dr. Priya Sharma");
        click(call, R.id.submit_dcrdoc);
        idle();
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains(home.getString(R.string.localysave)));

        FragmentSwitcherActivity outbox = tile(home, home.getString(R.string.outbox));
        View date = row(outbox, R.id.outbox_rv, LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        assertEquals("1", ((TextView) date.findViewById(R.id.tv_doccount_outbox)).getText().toString());
        date.findViewById(R.id.tv_send_outbox).performClick();
        assertEquals(home.getString(R.string.internetnotavailable), ShadowToast.getTextOfLatestToast());
        idle(Duration.ofSeconds(1));
        assertTrue(server.rows("Activity_Doctor_Report").isEmpty());

        network.setActiveNetworkInfo(online);
        date.findViewById(R.id.tv_send_outbox).performClick();
        await(() -> local().checkcountdoc() == 0);
        assertEquals(0, local().checkcountdoc());
        assertEquals("D001", value(server.rows("Activity_Doctor_Report").get(0), "doctor_code"));
        assertEquals(1, server.rows("Activity_Doctor_Report").size());
    }

    /** A call queued is sent when the network comes back while the app has no task running. */
    @Test
    public void aQueuedCallIsSentWhenTheNetworkReturnsWithTheAppClosed() {
        HomeActivity home = planToday(readyToCall("rep1"), "Anna Nagar");
        standAt(13.0850, 80.2101);
        FragmentSwitcherActivity call = tile(home, "Doctor");
        pick(call, R.id.showdoc, "Dr. Priya Sharma");
        click(call, R.id.submit_dcrdoc);
        idle();
        call.finish();
        home.finish();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitQueuedSent();
        assertEquals(0, local().checkcountdcr());
        assertEquals("D001", value(server.rows("Activity_Doctor_Report").get(0), "doctor_code"));
        // the day's doctor count (CustType 1, first of the kinds the app keeps) rises by the one call
        JsonArray kinds = JsonParser.parseString(app.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("countkey", "")).getAsJsonArray().get(0).getAsJsonArray();
        assertEquals("1", value(kinds.get(0).getAsJsonObject(), "Cnt"));
    }

    /** Two CIP calls queued as the sequential list keeps them (no identifier) both reach the server. */
    @Test
    public void twoQueuedCipCallsBothReachTheServer() {
        HomeActivity home = readyToCall("rep1");
        String day = LocalDate.now().toString();
        for (String time : new String[]{"10:00:00", "11:00:00"}) {
            String call = "[{\"Activity_Report_APP\":{\"DataSF\":\"MR0001\",\"dcr_activity_date\":\"" + day + " " + time + "\"}},"
                    + "{\"Activity_Cip_Report\":{\"doctor_code\":\"P001\",\"doctor_name\":\"Nurse Lakshmi\",\"Doc_Meet_Time\":\"" + day + " " + time + "\"}},"
                    + "{\"Activity_Sample_Report\":[]},{\"Activity_Input_Report\":[]},{\"Activity_Event_Captures\":[]},{\"Dynamic_Activity_App\":\"\"}]";
            local().SaveEntryToLocal("cipoffline", call, "{axn=dcr/save, sfCode=MR0001}", "Missed call Sending", "", "", day, "D", "0", "DCR" + time);
        }
        networkChanged(home);
        awaitQueuedSent();
        assertEquals(2, server.rows("Activity_Cip_Report").size());
    }

    /** Calls and a day queued while the server cannot be reached stay queued, and reach it once it answers again. */
    @Test
    public void queuedCallsOutlastAServerThatCannotBeReached() throws IOException {
        HomeActivity home = readyToCall("rep1");
        int port = server.port();
        server.stop();
        queue("hospoffline", "Activity_Hosp_Report", "Hosp_Meet_Time");
        // and yesterday kept as a meeting day, as the missed date screen queues it offline
        local().SaveEntryToLocal("NonFwoffline", "{\"SF\":\"MR0001\",\"SFMem\":\"MR0001\",\"TPDt\":\"" + LocalDate.now().minusDays(1)
                + " 00:00:00\",\"WT\":\"WT2\",\"WTNMm\":\"Meeting\"}", "{axn=save/todayTP}", "Missed call Sending", "", "", "", "", "", "");
        // and the day's check-in and check-out, as the check-in screen and the home keep them offline
        String attendance = "[{\"TP_Attendance\":{\"lat\":\"13.0827\",\"long\":\"80.2707\",\"time\":\"" + LocalDate.now() + " 09:00:00\"}}]";
        local().SaveEntryToLocal("Daycheckinoffline", attendance, "{axn=dcr/save, update=0, sfCode=MR0001}", "sending..");
        local().SaveEntryToLocal("Daycheckoutoffline", attendance.replace("09:", "18:"), "{axn=dcr/save, update=1, sfCode=MR0001}", "sending..");
        networkChanged(home);
        idle();
        await(this::answered);
        // the next pass, five seconds on, takes this call: its kind goes before a hospital's
        queue("Unlisteddocoffline", "Activity_UnListedDoctor_Report", "UnListed_Doc_Meet_Time");
        idle(Duration.ofSeconds(5));
        await(this::answered);
        server = StubServer.start(port);
        networkChanged(home);
        awaitQueuedSent();
        assertEquals(1, server.rows("Activity_UnListedDoctor_Report").size());
        assertEquals(1, server.rows("Activity_Hosp_Report").size());
        assertFalse(server.rows("save/todayTP").isEmpty());
        assertTrue(server.rows("TP_Attendance").stream().anyMatch(a -> value(a, "update").equals("0")));
        assertNull(local().getvalues("Daycheckinoffline"));
        assertNull(local().getvalues("Daycheckoutoffline"));
    }

    /** A reminder call needs its remarks, then the server holds it. */
    @Test
    public void aReminderCallNeedsItsRemarksAndIsSaved() {
        HomeActivity home = readyToCall("rep1");
        FragmentSwitcherActivity reminder = tile(home, "Reminder Call");
        pick(reminder, R.id.showdoctor, "Dr. Ramesh Iyer");
        click(reminder, R.id.submit_digital_call);
        assertEquals(home.getString(R.string.ent_remarks), ShadowToast.getTextOfLatestToast());
        idle(Duration.ofSeconds(1));
        assertTrue(server.rows("tbRemdrCall").isEmpty());

        type(reminder, R.id.et_doc_remark1, "Asked for samples next week");
        click(reminder, R.id.submit_digital_call);
        awaitNext(HomeActivity.class);
        JsonObject saved = server.rows("tbRemdrCall").get(0);
        assertEquals("D002", value(saved, "Doctor_ID"));
        assertEquals("Asked for samples next week", value(saved, "Remarks"));
    }

    /** The reminder call's geo fence on and no fix yet when the call opens: the doctor inside the fence is offered once one comes. */
    @Test
    public void aReminderCallOffersTheDoctorInsideItsFenceOnceTheFixComes() {
        HomeActivity home = readyToCall("rep1");
        app.getSharedPreferences("SP_SETUP_DETAILS", Context.MODE_PRIVATE).edit().putString("Remainder_geo", "0").putString("DisRad", "1").commit();
        Dcrdatas.dcr_latitude = Dcrdatas.dcr_longitute = ""; // no position kept, as in a new process
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(locations).setLastKnownLocation(provider, null);
        }
        FragmentSwitcherActivity reminder = tile(home, "Reminder Call");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.0850);
        fix.setLongitude(80.2101);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        idle();
        pick(reminder, R.id.showdoctor, "Dr. Ramesh Iyer");
        assertEquals("Dr. Ramesh Iyer", text(reminder, R.id.showdoctor));
    }

    /** The geo check on and no position kept when a reminder call is submitted: it goes out with the fix that comes after. */
    @Test
    public void aReminderCallGoesOutWithTheFixThatComesAfterItsSubmit() {
        HomeActivity home = readyToCall("rep1");
        app.getSharedPreferences("SP_SETUP_DETAILS", Context.MODE_PRIVATE).edit().putString("GeoChk", "0").commit();
        Dcrdatas.dcr_latitude = Dcrdatas.dcr_longitute = "0.0";
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(locations).setLastKnownLocation(provider, null);
        }
        FragmentSwitcherActivity reminder = tile(home, "Reminder Call");
        pick(reminder, R.id.showdoctor, "Dr. Ramesh Iyer");
        type(reminder, R.id.et_doc_remark1, "Asked for samples next week");
        click(reminder, R.id.submit_digital_call);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.0850);
        fix.setLongitude(80.2101);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        awaitNext(HomeActivity.class);
        assertEquals("13.085:80.2101", value(server.rows("tbRemdrCall").get(0), "location"));
    }

    /**
     * The sequential list's day that holds a call, opened for editing with French chosen as the
     * app's language: its unlisted doctor call, edited on the day's edit call list, is kept for that day.
     */
    @Test
    public void aCallOfASequentialDayIsEditedForThatDay() {
        LocalDate day = LocalDate.now().minusDays(3);
        heldByServer("dcr/save&sfCode=MR0001&divisionCode=1,", "[{\"Activity_Report_APP\":{\"dcr_activity_date\":\"" + day + " 00:00:00\"}},"
                + "{\"Activity_UnListedDoctor_Report\":{\"uldoctor_code\":\"U001\",\"uldoctor_name\":\"Dr. Suresh Babu\",\"UnListed_Doc_Meet_Time\":\"" + day + " 10:00:00\"}}]");
        ConfigurationActivity config = openApp();
        config.findViewById(R.id.chooselanguage).performClick();
        AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView offered = languages.findViewById(R.id.dailogrv_list_mul);
        offered.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        offered.layout(0, 0, 1080, 4000);
        for (int i = 0; i < offered.getChildCount(); i++) {
            if (texts(offered.getChildAt(i)).get(0).startsWith("French")) offered.getChildAt(i).findViewById(R.id.radio).performClick();
        }
        languages.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        HomeActivity home = logIn(acceptPolicy(configure(next(ConfigurationActivity.class))), "rep1", "rep1pass");
        app.getSharedPreferences("SP_SETUP_DETAILS", Context.MODE_PRIVATE).edit().putString("sequential_dcr", "0").commit();
        FragmentSwitcherActivity calls = tile(home, home.getString(R.string.call_activity));
        // The company server marks such a day (Status 6) on the list, whose pick asks to edit it; the stand-in marks none.
        ((Call_activity_fragment) calls.getSupportFragmentManager().findFragmentByTag("createPost"))
                .showalertdcr("1", day.format(SHOWN), home.getString(R.string.want_editcal), home.getString(R.string.edit_entry), home.getString(R.string.edit), home.getString(R.string.cancel));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_editmiss).performClick();
        FragmentSwitcherActivity edit = next(FragmentSwitcherActivity.class);
        await(() -> text(edit, R.id.tv_undoccount_edit).equals("1"));
        click(edit, R.id.card4_edit);
        await(() -> texts(edit.findViewById(R.id.DCRMain_Frame)).contains("Dr. Suresh Babu"));
        row(edit, R.id.rv_todaycalleditdetails, "Dr. Suresh Babu").findViewById(R.id.img_edit_todayedit).performClick();
        await(() -> edit.findViewById(R.id.et_doc_pobundoc) != null);
        type(edit, R.id.et_doc_pobundoc, "9");
        click(edit, R.id.submit_dcrundoc);
        idle();
        assertTrue(texts(edit.findViewById(R.id.DCRMain_Frame)).contains(day.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) + " 12:00:00 AM"));
    }

    /** A day planned off the tour plan needs a reason; the server holds it and the app stays locked. */
    @Test
    public void aDeviationNeedsAReasonAndLocksTheApp() {
        HomeActivity home = readyToCall("rep4");
        AlertDialog reason = deviationReason(home);
        reason.findViewById(R.id.btn_add_reason).performClick();
        assertEquals(home.getString(R.string.entr_reason), ShadowToast.getTextOfLatestToast());
        assertTrue(reason.isShowing());

        ((EditText) reason.findViewById(R.id.et_reason)).setText("Doctor meeting moved to Adyar");
        reason.findViewById(R.id.btn_add_reason).performClick();
        Status_Alert_Deviation lock = awaitNext(Status_Alert_Deviation.class);
        JsonObject held = server.rows("DCRTPDevReason").get(0);
        assertEquals("Doctor meeting moved to Adyar", value(held, "reason"));
        assertEquals("T04", value(held, "clusterid"));

        click(lock, R.id.refresh);
        await(() -> lock.getString(R.string.Deviation_not_Approved).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(lock.getString(R.string.Deviation_not_Approved), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The locked app still checks out from its drawer; the check-out reaches the server and the user is logged out. */
    @Test
    public void theDeviationLockChecksOutFromItsDrawer() {
        HomeActivity home = readyToCall("rep4");
        AlertDialog reason = deviationReason(home);
        ((EditText) reason.findViewById(R.id.et_reason)).setText("Doctor meeting moved to Adyar");
        reason.findViewById(R.id.btn_add_reason).performClick();
        Status_Alert_Deviation lock = awaitNext(Status_Alert_Deviation.class);

        drawer(lock, R.id.nav_view2, R.id.logout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitNext(LoginActivity.class);
        assertFalse(Shared_Preference_Common.getLoginStatus(app));
        List<JsonObject> attendance = server.rows("TP_Attendance");
        JsonObject out = attendance.get(attendance.size() - 1);
        assertEquals("1 MR0004 13.0827", value(out, "update") + " " + value(out, "sfCode") + " " + value(out, "lat"));
    }

    /** rep4 plans a field day in Adyar, off his tour plan; the app asks for the deviation's reason. */
    private AlertDialog deviationReason(HomeActivity home) {
        drawer(home, R.id.nav_view, R.id.mydayplan);
        MyDayPlanActivity plan = next(MyDayPlanActivity.class);
        settle();
        ((CompoundButton) plan.findViewById(R.id.switchButton)).setChecked(true);
        idle();
        pick(plan, R.id.et_day_worktype, "Field Work");
        pick(plan, R.id.et_day_cluster, "Adyar");
        click(plan, R.id.mydaysave);
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    // ---- the way through the app ----

    /** Saves the call on its screen, goes back to the day's call list and submits the day. */
    private void submitCallAndDay(FragmentSwitcherActivity call) {
        click(call, R.id.submit_dcrdoc);
        idle();
        click(call, R.id.back_btndoclist);
        idle();
        click(call, R.id.submit_dcr_missed);
        assertEquals(call.getString(R.string.calls_submit), ShadowToast.getTextOfLatestToast());
    }

    /** Logged in, the masters synced by the first master sync. */
    private HomeActivity readyToCall(String user) {
        return loginAs(user, user + "pass");
    }

    /** Today planned as field work in the cluster, on the day plan the drawer opens; the home it leads back to. */
    private HomeActivity planToday(HomeActivity home, String cluster) {
        drawer(home, R.id.nav_view, R.id.mydayplan);
        MyDayPlanActivity plan = next(MyDayPlanActivity.class);
        settle();
        pick(plan, R.id.et_day_worktype, "Field Work");
        pick(plan, R.id.et_day_cluster, cluster);
        click(plan, R.id.mydaysave);
        return awaitNext(HomeActivity.class);
    }

    /** The home's My Activity tile of the text, tapped; the screen it opens. */
    private FragmentSwitcherActivity tile(HomeActivity home, String text) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigationnew)).setSelectedItemId(R.id.btMyActivity);
        idle();
        row(home, R.id.my_recycler_view, text).performClick();
        FragmentSwitcherActivity screen = next(FragmentSwitcherActivity.class);
        settle();
        return screen;
    }

    /** On a call-date screen: the first day offered, field work and the cluster; the day as shown. */
    private String choose(Activity screen, String cluster) {
        click(screen, R.id.et_date_missed);
        String day = pick(0);
        pick(screen, R.id.et_worktype_missed, "Field Work");
        pick(screen, R.id.et_cluster_missed, cluster);
        return day;
    }

    private static void drawer(Activity screen, int navigation, int item) {
        NavigationView nav = screen.findViewById(navigation);
        assertTrue(nav.getMenu().findItem(item).isVisible());
        nav.getMenu().performIdentifierAction(item, 0);
    }

    /** Clicks a field that opens a search list and picks the entry showing the text. */
    private void pick(Activity screen, int field, String text) {
        click(screen, field);
        ListView list = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dailogrv_list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, list);
            if (texts(v).contains(text)) {
                list.performItemClick(v, i, adapter.getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + text + " in " + texts(list));
    }

    /** Picks the entry at the position of the open search list; its text. */
    private String pick(int position) {
        ListView list = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dailogrv_list);
        View v = list.getAdapter().getView(position, null, list);
        list.performItemClick(v, position, list.getAdapter().getItemId(position));
        idle();
        return texts(v).get(0);
    }

    /** A call of today queued as its call screen keeps it: under the key, its section holding the meet time. */
    private void queue(String key, String section, String meetTime) {
        String day = LocalDate.now().toString();
        String call = "[{\"Activity_Report_APP\":{\"DataSF\":\"MR0001\",\"dcr_activity_date\":\"" + day + " 10:00:00\"}},"
                + "{\"" + section + "\":{\"" + meetTime + "\":\"" + day + " 10:00:00\"}},"
                + "{\"Activity_Sample_Report\":[]},{\"Activity_Input_Report\":[]},{\"Activity_Event_Captures\":[]},{\"Dynamic_Activity_App\":\"\"}]";
        local().SaveEntryToLocal(key, call, "{axn=dcr/save, sfCode=MR0001}", "Sending..", "", "", day, "D", "0", "DCR" + key);
    }

    // ---- the host ----

    /** The system's word that the network changed, with the screen in front. */
    private void networkChanged(Activity front) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = front.getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Moves the device to a position, as its providers report it. */
    private void standAt(double lat, double lng) {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location here = new Location(provider);
            here.setLatitude(lat);
            here.setLongitude(lng);
            here.setTime(System.currentTimeMillis());
            shadowOf(locations).setLastKnownLocation(provider, here);
        }
    }

    private void idle() {
        idle(Duration.ofMillis(100));
    }

    /** Lets the screen's loading (its progress dialog) finish. */
    private void settle() {
        idle();
        await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- reading ----

    private SQLite local;

    /** The app's local store, opened once. */
    private SQLite local() {
        if (local == null) local = new SQLite(app);
        return local;
    }

    private static String value(JsonObject row, String column) {
        return row.has(column) && !row.get(column).isJsonNull() ? row.get(column).getAsString() : "";
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The row of a list showing the text, laid out as on screen. */
    private static View row(Activity screen, int listId, String text) {
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
