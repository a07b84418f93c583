package com.melratix.sanmedley.activity.tp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.melratix.sanmedley.Activity_Class.Calendercustom;
import com.melratix.sanmedley.Activity_Class.CreateEvent;
import com.melratix.sanmedley.Activity_Class.Tp_monthlist;
import com.melratix.sanmedley.Activity_Class.view_event;
import com.melratix.sanmedley.AppHarness;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.MasterDataActivity;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.TP_View.TourPlanView;
import com.melratix.sanmedley.NetworkOffline.NetworkChangeReceiver;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.ConfigurationActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.activity.mydayplan.MyDayPlanActivity;
import com.melratix.sanmedley.activity.tp.activity.TourPlanCalenderActivity;
import com.melratix.sanmedley.activity.tp.activity.TourPlanCreateEvent;
import com.melratix.sanmedley.activity.tp.activity.TourPlanEventView;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/**
 * The tour plan, current (calendar, day entry, submit) and older (month list, day
 * entry), and its view for self and team.
 */
public class TourPlanTest extends AppHarness {

    /** The third Wednesday of this month: a working day in every month (Sundays are the weekly off). */
    private static final int DAY = thirdOf(Calendar.WEDNESDAY);

    /** A field-work day with a cluster and a doctor is saved, then the month is submitted. */
    @Test
    public void currentTourPlanSavesADayAndSubmitsTheMonth() {
        ActivityController<TourPlanCalenderActivity> calendar = openCalendar(dayPlanAs("rep1", "rep1pass"));
        planFieldDay(calendar);

        JsonObject day = savedDay();
        assertEquals("WT1", day.get("WTCode").getAsString());
        assertEquals("T01,", day.get("ClusterCode").getAsString());
        assertEquals("D001,", day.get("Dr_Code").getAsString());

        TourPlanCalenderActivity screen = calendar.get();
        click(screen, R.id.tpcal_submit);
        await(() -> screen.findViewById(R.id.tpcal_submit).getVisibility() == View.GONE);
        List<JsonObject> sent = server.rows("TPSubmit");
        assertEquals(1, sent.size());
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), sent.get(0).get("month").getAsString());
        assertTrue(text(screen, R.id.tpcal_status).contains("Approval Pending"));

        // A month sent for approval takes no new day.
        clickDay(screen.findViewById(R.id.calendar_grid), thirdOf(Calendar.THURSDAY));
        assertEquals(screen.getString(R.string.nopermit_cantactadmin), ShadowToast.getTextOfLatestToast());
    }

    /** A tour-plan day's rules: a day with no work type, or a field-work day meeting no one, is refused. */
    @Test
    public void dayEntryRefusesAMissingWorkTypeOrNoOneToMeet() {
        ActivityController<TourPlanCalenderActivity> calendar = openCalendar(dayPlanAs("rep1", "rep1pass"));
        clickDay(calendar.get().findViewById(R.id.calendar_grid), DAY);
        TourPlanCreateEvent entry = next(TourPlanCreateEvent.class);

        click(entry, R.id.btn_eventsave);
        assertEquals(entry.getString(R.string.sclt_worksession) + "1", ShadowToast.getTextOfLatestToast());

        click(entry, R.id.tvday_worktype_event);
        choose("Field Work");
        click(entry, R.id.et_day_cluster_event);
        check("Anna Nagar");
        click(entry, R.id.btn_eventsave);
        assertEquals(entry.getString(R.string.sclt_fieldwork_session) + "1 ", ShadowToast.getTextOfLatestToast());

        idle(Duration.ofSeconds(1));
        assertFalse(entry.isFinishing());
        assertTrue(server.rows("Save/TP").isEmpty());
    }

    /** The older month list opens the month, a day is entered and saved, and shows back. */
    @Test
    public void olderMonthListSavesADay() {
        HomeActivity home = loginAs("rep1", "rep1pass");
        Tp_monthlist months = open(home, R.id.nav_view, R.id.tpentry, Tp_monthlist.class);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(months, R.id.tv_current_tp);
        Calendercustom month = next(Calendercustom.class);
        clickDay(month.findViewById(R.id.calendar_grid), DAY);
        CreateEvent entry = next(CreateEvent.class);

        click(entry, R.id.et_day_worktype_event);
        choose("Field Work");
        click(entry, R.id.btn_date);
        assertEquals("Enter the Cluster", ShadowToast.getTextOfLatestToast());
        click(entry, R.id.et_day_cluster_event);
        choose("Anna Nagar");
        click(entry, R.id.btn_date);

        Calendercustom back = awaitNext(Calendercustom.class);
        List<JsonObject> held = server.rows("Tour_Plan");
        assertEquals(1, held.size());
        assertEquals("'WT1'", held.get(0).get("worktype_code").getAsString());
        assertEquals("'T01'", held.get(0).get("RouteCode").getAsString());
        clickDay(back.findViewById(R.id.calendar_grid), DAY);
        view_event shown = next(view_event.class);
        assertEquals("Field Work", text(shown, R.id.worktype));
        assertEquals("Anna Nagar", text(shown, R.id.cluster));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.btn_edit).getVisibility());

        // The manager approves the month; once the current calendar has read it, the day offers no edit.
        Calendar now = Calendar.getInstance();
        heldByServer("dcr/save&sfCode=MGR001&code=MR0001&month=" + (now.get(Calendar.MONTH) + 1) + "&year=" + now.get(Calendar.YEAR), "[{\"TPApproval\":{}}]");
        openCalendar(dayPlanAs(home));
        clickDay(back.findViewById(R.id.calendar_grid), DAY);
        assertEquals(View.GONE, next(view_event.class).findViewById(R.id.btn_edit).getVisibility());
    }

    /** The older month list's edit: editing a day keeps the day planned after it, whose own edit then shows. */
    @Test
    public void olderMonthListEditKeepsTheNextDay() {
        int second = thirdOf(Calendar.THURSDAY);
        HomeActivity home = loginAs("rep1", "rep1pass");
        Tp_monthlist months = open(home, R.id.nav_view, R.id.tpentry, Tp_monthlist.class);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(months, R.id.tv_current_tp);
        Calendercustom month = next(Calendercustom.class);
        for (int day : new int[]{DAY, second}) {
            clickDay(month.findViewById(R.id.calendar_grid), day);
            CreateEvent entry = next(CreateEvent.class);
            click(entry, R.id.et_day_worktype_event);
            choose("Meeting");
            click(entry, R.id.btn_date);
            month = awaitNext(Calendercustom.class);
        }

        // The first day edited and saved as it is, then the second one made a leave.
        clickDay(month.findViewById(R.id.calendar_grid), DAY);
        click(next(view_event.class), R.id.btn_edit);
        click(next(CreateEvent.class), R.id.btn_date);
        month = awaitNext(Calendercustom.class);
        clickDay(month.findViewById(R.id.calendar_grid), second);
        click(next(view_event.class), R.id.btn_edit);
        CreateEvent entry = next(CreateEvent.class);
        click(entry, R.id.et_day_worktype_event);
        choose("Leave");
        click(entry, R.id.btn_date);

        month = awaitNext(Calendercustom.class);
        clickDay(month.findViewById(R.id.calendar_grid), second);
        assertEquals("Leave", text(next(view_event.class), R.id.worktype));
    }

    /** The representative sees the planned day; the manager sees it in the team's tour plan view. */
    @Test
    public void tourPlanViewShowsTheDayToSelfAndToTheManager() {
        MyDayPlanActivity plan = dayPlanAs("rep1", "rep1pass");
        ActivityController<TourPlanCalenderActivity> calendar = openCalendar(plan);
        planFieldDay(calendar);
        clickDay(calendar.get().findViewById(R.id.calendar_grid), DAY);
        TourPlanEventView own = next(TourPlanEventView.class);
        View session = row(own.findViewById(R.id.tp_daylist), 0);
        assertEquals("Field Work", text(session, R.id.tv_tpwkt));
        assertTrue(text(session, R.id.tv_tpdoctor).contains("Dr. Priya Sharma"));

        MyDayPlanActivity managers = dayPlanAs(logoutAndLoginAs(plan, "mgr1", "mgr1pass"));
        MasterDataActivity master = open(managers, R.id.nav_view1, R.id.master_data, MasterDataActivity.class);
        RecyclerView tiles = master.findViewById(R.id.dataList);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            if (text(row(tiles, i), R.id.textView2).equals(master.getString(R.string.tp_vst))) row(tiles, i).performClick();
        }
        TourPlanView view = next(TourPlanView.class);
        RecyclerView days = view.findViewById(R.id.recycle);
        await(() -> days.getAdapter().getItemCount() > 0);
        assertEquals("Arun Kumar", text(view, R.id.show_headquaters));
        View day = null;
        for (int i = 0; day == null && i < days.getAdapter().getItemCount(); i++) {
            if (text(row(days, i), R.id.tprv_date).equals(String.valueOf(DAY))) day = row(days, i);
        }
        assertNotNull("the representative's day is not shown", day);
        assertTrue(text(day, R.id.tprv_cluster_name).contains("Anna Nagar"));
        assertTrue(text(view, R.id.rejectiontxt).contains("TP Planning"));

        // Another member of the team, with nothing planned.
        click(view, R.id.show_headquaters);
        choose("Vijay Anand");
        await(() -> days.getAdapter().getItemCount() == 0);
        assertTrue(text(view, R.id.rejectiontxt).contains(view.getString(R.string.TPnotPlanning)));
    }

    /** The current calendar's edit: a planned day opens prefilled, and its new plan is sent and shown in its place. */
    @Test
    public void editedDayReplacesItsPlan() {
        ActivityController<TourPlanCalenderActivity> calendar = openCalendar(dayPlanAs("rep1", "rep1pass"));
        planFieldDay(calendar);
        clickDay(calendar.get().findViewById(R.id.calendar_grid), DAY);
        calendar.pause();
        click(next(TourPlanEventView.class), R.id.btn_edit);
        TourPlanCreateEvent entry = next(TourPlanCreateEvent.class);
        assertEquals("Field Work", text(entry, R.id.tvday_worktype_event));
        assertEquals("1", text(entry, R.id.docCounter));

        click(entry, R.id.tvday_worktype_event);
        choose("Meeting");
        click(entry, R.id.btn_eventsave);
        await(entry::isFinishing);
        JsonObject day = savedDay();
        assertEquals("WT2", day.get("WTCode").getAsString());
        assertEquals("", day.get("Dr_Code").getAsString());

        calendar.resume();
        clickDay(calendar.get().findViewById(R.id.calendar_grid), DAY);
        View session = row(next(TourPlanEventView.class).findViewById(R.id.tp_daylist), 0);
        assertEquals("Meeting", text(session, R.id.tv_tpwkt));
    }

    /** In the month's list each planned day shows its own sessions, not the last row's. */
    @Test
    public void monthListShowsEachDaysOwnSessions() {
        int second = thirdOf(Calendar.THURSDAY);
        ActivityController<TourPlanCalenderActivity> calendar = openCalendar(dayPlanAs("rep1", "rep1pass"));
        clickDay(calendar.get().findViewById(R.id.calendar_grid), second);
        calendar.pause();
        TourPlanCreateEvent entry = next(TourPlanCreateEvent.class);
        click(entry, R.id.tvday_worktype_event);
        choose("Meeting");
        click(entry, R.id.add_session);
        click(entry, R.id.tvday_worktype_event1);
        choose("Leave");
        click(entry, R.id.btn_eventsave);
        await(entry::isFinishing);
        calendar.resume();

        // The month's later rows (its Sundays) hold one session each.
        RecyclerView days = calendar.get().findViewById(R.id.tpcal_list);
        await(() -> days.getAdapter().getItemCount() > 1);
        View day = null;
        for (int i = 0; day == null && i < days.getAdapter().getItemCount(); i++) {
            if (text(row(days, i), R.id.tprv_date).equals(String.valueOf(second))) day = row(days, i);
        }
        assertNotNull("the day is not listed", day);
        RecyclerView sessions = day.findViewById(R.id.rv_tpcount);
        assertEquals(2, sessions.getChildCount());
        assertEquals("Leave", text(sessions.getChildAt(1), R.id.tprv_worktype_name));
    }

    /** A day saved offline while the queued days are being sent stays queued, and goes out when the network is back. */
    @Test
    public void aDaySavedOfflineWhileQueuedDaysAreSentIsKept() throws InterruptedException {
        ActivityController<TourPlanCalenderActivity> calendar = openCalendar(dayPlanAs("rep1", "rep1pass"));
        planFieldDay(calendar);
        SQLite local = new SQLite(app);
        assertTrue(local.getAllinsertofflinetpdataNew().getCount() > 1); // the month's Sundays, as week-offs
        int second = thirdOf(Calendar.THURSDAY);
        clickDay(calendar.get().findViewById(R.id.calendar_grid), second);
        TourPlanCreateEvent entry = next(TourPlanCreateEvent.class);
        click(entry, R.id.tvday_worktype_event);
        choose("Meeting");

        // The network comes back and the queued days are sent; it drops before their answers are read, and the day is saved.
        new NetworkChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        for (int i = 0; i < 600 && !answered(); i++) Thread.sleep(25);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(entry, R.id.btn_eventsave);
        await(entry::isFinishing);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> local.getAllinsertofflinetpdataNew().getCount() == 0 && answered());
        assertTrue(server.rows("Save/TP").stream().anyMatch(r -> r.get("TPDt").getAsString().substring(8, 10).equals(String.format("%02d", second))
                && r.get("WTCode").getAsString().equals("WT2")));
    }

    // ---- the way there ----

    /** Logs in (the masters synced) and opens the day plan from the home drawer. */
    private MyDayPlanActivity dayPlanAs(String user, String password) {
        return dayPlanAs(loginAs(user, password));
    }

    private MyDayPlanActivity dayPlanAs(HomeActivity home) {
        return open(home, R.id.nav_view, R.id.mydayplan, MyDayPlanActivity.class);
    }

    /** The day plan's drawer item tpentrynew, kept with its controller so it can come back to the front. */
    private ActivityController<TourPlanCalenderActivity> openCalendar(MyDayPlanActivity plan) {
        shadowOf(app).clearNextStartedActivities();
        select(plan, R.id.nav_view1, R.id.tpentrynew);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TourPlanCalenderActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<TourPlanCalenderActivity> calendar = Robolectric.buildActivity(TourPlanCalenderActivity.class, intent).setup();
        await(() -> !text(calendar.get(), R.id.tpcal_status).isEmpty());
        return calendar;
    }

    /** On the calendar: day DAY, Field Work in Anna Nagar meeting Dr. Priya Sharma, saved; back to the calendar. */
    private void planFieldDay(ActivityController<TourPlanCalenderActivity> calendar) {
        clickDay(calendar.get().findViewById(R.id.calendar_grid), DAY);
        calendar.pause();
        TourPlanCreateEvent entry = next(TourPlanCreateEvent.class);
        click(entry, R.id.tvday_worktype_event);
        choose("Field Work");
        click(entry, R.id.et_day_cluster_event);
        check("Anna Nagar");
        click(entry, R.id.tp_doc);
        check("Dr. Priya Sharma");
        click(entry, R.id.btn_eventsave);
        await(entry::isFinishing);
        calendar.resume();
        await(() -> calendar.get().findViewById(R.id.tpcal_submit).getVisibility() == View.VISIBLE);
    }

    /** The server's latest Save/TP row for day DAY. */
    private JsonObject savedDay() {
        JsonObject day = null;
        for (JsonObject row : server.rows("Save/TP")) {
            if (row.get("TPDt").getAsString().substring(8, 10).equals(String.format("%02d", DAY))) day = row;
        }
        assertNotNull("day " + DAY + " not saved", day);
        return day;
    }

    /**
     * The day plan's drawer item logout without checking the day out; on the login screen, which
     * keeps the last user, Clear data leads back to the configuration, then the user logs in.
     */
    private HomeActivity logoutAndLoginAs(MyDayPlanActivity plan, String user, String password) {
        shadowOf(app).clearNextStartedActivities();
        select(plan, R.id.nav_view1, R.id.logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        LoginActivity login = awaitNext(LoginActivity.class);
        click(login, R.id.clear_but);
        idle(Duration.ofSeconds(2));
        ConfigurationActivity config = next(ConfigurationActivity.class);
        // Clear data starts the configuration once for each file it deletes: one is shown.
        shadowOf(app).clearNextStartedActivities();
        // The push service hands the cleared app its token again (as the harness does at the start).
        Shared_Preference_Common.saveFCMToken(app, "host-push-token");
        return logIn(acceptPolicy(configure(config)), user, password);
    }

    private <T extends Activity> T open(Activity screen, int nav, int item, Class<T> expected) {
        shadowOf(app).clearNextStartedActivities();
        select(screen, nav, item);
        return awaitNext(expected);
    }

    private static void select(Activity screen, int nav, int item) {
        NavigationView view = screen.findViewById(nav);
        ((NavigationView.OnNavigationItemSelectedListener) screen).onNavigationItemSelected(view.getMenu().findItem(item));
    }

    private static int thirdOf(int weekday) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 15);
        while (day.get(Calendar.DAY_OF_WEEK) != weekday) day.add(Calendar.DAY_OF_MONTH, 1);
        return day.get(Calendar.DAY_OF_MONTH);
    }

    private static void clickDay(GridView grid, int day) {
        for (int p = 0; p < grid.getAdapter().getCount(); p++) {
            if (Integer.valueOf(day).equals(grid.getAdapter().getItem(p))) {
                grid.performItemClick(null, p, p);
                return;
            }
        }
        fail("no day " + day);
    }

    /** In the open single-choice picker, the row that shows this text. */
    private static void choose(String text) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dailogrv_list);
        for (int i = 0; i < list.getCount(); i++) {
            if (shows(list.getAdapter().getView(i, null, list), text)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no " + text + " to choose");
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** In the open multi-choice picker, ticks the row with this text and taps Done. */
    private static void check(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.dailogrv_list_mul);
        list.measure(1000, 4000);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.txtName_mulcheck)).getText().toString())) {
                row.findViewById(R.id.checkBox_mulcheck).performClick();
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no " + text + " to check");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A list's row at this position, laid out as on a tall screen. */
    private static View row(RecyclerView list, int position) {
        list.measure(1000, 8000);
        list.layout(0, 0, 1000, 8000);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
