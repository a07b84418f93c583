package com.melratix.sanmedley.activity.mydayplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.melratix.sanmedley.Activity_Class.Mydayplan_daywise.Mydayplan_daywise_new;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.CheckInActivity;
import com.melratix.sanmedley.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Plan the day (work type, headquarters, cluster); day check-in and check-out. */
public class DayPlanTest extends FieldDayHarness {

    @Test
    public void managerPlansFieldDayWithHeadquartersAndClusterAndReadsItBack() {
        HomeActivity home = loginAs("mgr1", "mgr1pass");
        MyDayPlanActivity plan = tile(home, R.string.mydayplan, MyDayPlanActivity.class);
        click(plan, R.id.et_day_worktype);
        pick("Field Work");
        click(plan, R.id.et_day_hq);
        pick("Chennai");
        // The headquarters' masters are fetched before its clusters can be picked.
        await(() -> plan.findViewById(R.id.progress_hq).getVisibility() != View.VISIBLE);
        click(plan, R.id.et_day_cluster);
        pick("Anna Nagar");
        type(plan, R.id.dayremark, "Cardiology focus");
        click(plan, R.id.mydaysave);
        HomeActivity after = awaitNext(HomeActivity.class);

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        JsonObject held = null;
        for (JsonObject p : server.rows("vwMyDayPlan")) {
            if (p.get("SFCode").getAsString().equals("MGR001") && p.get("TPDt").getAsString().startsWith(today)) held = p;
        }
        assertEquals("WT1", held.get("worktype").getAsString());
        assertEquals("MR0001", held.get("sf_member_code").getAsString());
        assertEquals("T01", held.get("cluster").getAsString());
        assertEquals("Cardiology focus", held.get("remarks").getAsString());

        MyDayPlanActivity again = tile(after, R.string.mydayplan, MyDayPlanActivity.class);
        assertEquals("Field Work", text(again, R.id.et_day_worktype));
        assertEquals("Chennai", text(again, R.id.et_day_hq));
        assertEquals("Anna Nagar", text(again, R.id.et_day_cluster));
    }

    @Test
    public void planWithoutWorkTypeOrClusterIsRefused() {
        HomeActivity home = loginAs("rep1", "rep1pass");
        MyDayPlanActivity plan = tile(home, R.string.mydayplan, MyDayPlanActivity.class);
        click(plan, R.id.mydaysave);
        assertEquals(plan.getString(R.string.sclt_worktype), ShadowToast.getTextOfLatestToast());

        click(plan, R.id.et_day_worktype);
        pick("Field Work");
        click(plan, R.id.mydaysave);
        assertEquals(plan.getString(R.string.select) + " Cluster", ShadowToast.getTextOfLatestToast());
        idle(java.time.Duration.ofSeconds(1));
        assertTrue(server.rows("save/todayTP").isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * A day planned customer-wise with further customers (settings DlyCtrl and multiple_doc_need
     * "0", clusters without categories) goes with the cluster picked, not the first of the list.
     */
    @Test
    public void customerWisePlanIsHeldWithTheClusterPicked() {
        HomeActivity home = loginAs("rep1", "rep1pass");
        app.getSharedPreferences("SP_SETUP_DETAILS", Context.MODE_PRIVATE).edit().putString("DlyCtrl", "0")
                .putString("multiple_doc_need", "0").putString("Catneed", "1").commit();
        tile(home, R.string.mydayplan, MyDayPlanActivity.class);
        Mydayplan_daywise_new plan = next(Mydayplan_daywise_new.class);
        click(plan, R.id.et_day_cluster);
        pick("T Nagar");
        click(plan, R.id.et_day_worktype);
        pick("Field Work");
        JsonObject held = savedWithDoctor(plan);
        assertEquals("MR0001", held.get("SFCode").getAsString());
        assertEquals("T02", held.get("cluster").getAsString());
        assertEquals("T Nagar", held.get("clstrName").getAsString());
    }

    /** Customer-wise without further customers (multiple_doc_need "1"), the plan too goes with the cluster picked. */
    @Test
    public void dayWisePlanIsHeldWithTheClusterPicked() {
        HomeActivity home = loginAs("rep1", "rep1pass");
        app.getSharedPreferences("SP_SETUP_DETAILS", Context.MODE_PRIVATE).edit().putString("DlyCtrl", "0")
                .putString("multiple_doc_need", "1").commit();
        tile(home, R.string.mydayplan, MyDayPlanActivity.class);
        DayWiseMyDayPlanActivity plan = next(DayWiseMyDayPlanActivity.class);
        click(plan, R.id.et_day_cluster);
        pick("T Nagar");
        JsonObject held = savedWithDoctor(plan);
        assertEquals("T02", held.get("cluster").getAsString());
        assertEquals("T Nagar", held.get("clstrName").getAsString());
    }

    /** Picks Dr. Ramesh Iyer on the plan screen, saves, and returns the plan the server then holds. */
    private JsonObject savedWithDoctor(Activity plan) {
        click(plan, R.id.et_day_doctor);
        AlertDialog doctors = ShadowAlertDialog.getLatestAlertDialog();
        row(doctors.getWindow().getDecorView(), R.id.dailogrv_list_mul, "Dr. Ramesh Iyer").findViewById(R.id.checkBox_mulcheck).performClick();
        doctors.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(java.time.Duration.ofMillis(100));
        click(plan, R.id.mydaysave);
        awaitNext(HomeActivity.class);

        List<JsonObject> plans = server.rows("vwMyDayPlan");
        return plans.get(plans.size() - 1);
    }

    /** With the network off the day is kept on the device; the plan screen is not left loading under the home. */
    @Test
    public void dayPlannedOfflineIsKeptWithoutLeavingTheScreenLoading() {
        HomeActivity home = loginAs("rep1", "rep1pass");
        MyDayPlanActivity plan = tile(home, R.string.mydayplan, MyDayPlanActivity.class);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(plan, R.id.et_day_worktype);
        pick("Field Work");
        click(plan, R.id.et_day_cluster);
        pick("Anna Nagar");
        click(plan, R.id.mydaysave);
        next(HomeActivity.class);
        assertEquals(plan.getString(R.string.myplnlocally), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void checkInAndCheckOutReachTheServerWithTheDevicePosition() {
        HomeActivity home = loginAs("rep1", "rep1pass");
        CheckInActivity checkIn = tile(home, R.string.check_in, CheckInActivity.class);
        click(checkIn, R.id.checkin);
        await(() -> ShadowToast.showedToast(checkIn.getString(R.string.check_in_success)));

        NavigationView drawer = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.logout));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Once the server has the check-out, the home gives way to the login.
        await(home::isFinishing);

        List<JsonObject> attendance = server.rows("TP_Attendance");
        assertEquals("0", attendance.get(0).get("update").getAsString());
        assertEquals("1", attendance.get(1).get("update").getAsString());
        for (JsonObject a : attendance) {
            assertEquals("13.0827", a.get("lat").getAsString());
            assertEquals("80.2707", a.get("long").getAsString());
            assertEquals("MR0001", a.get("sfCode").getAsString());
        }
    }
}
