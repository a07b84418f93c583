package com.melratix.sanmedley.activity.mydayplan;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.AppHarness;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;

import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

/**
 * What the day-plan and call tests share: the day planned on MyDayPlanActivity from the home's
 * tile, picks from the app's searchable lists and tiles, the device moved and its network
 * reported back.
 */
public abstract class FieldDayHarness extends AppHarness {

    /**
     * Each test starts the app anew, as a new process would: the customer that another test's call
     * or pre-call screen left in the app's shared call state (Dcrdatas, which Robolectric keeps
     * from test to test), and the position a call screen last found, are not there.
     */
    @Before
    public void newProcess() {
        Dcrdatas.ClearInstance();
        Dcrdatas.DCRCustName = "";
        Dcrdatas.dcr_latitude = "";
        Dcrdatas.dcr_longitute = "";
    }

    /** rep1 logged in (the masters synced) and a field-work day in Anna Nagar saved; back on the home screen. */
    protected HomeActivity plannedDay() {
        HomeActivity home = loginAs("rep1", "rep1pass");
        MyDayPlanActivity plan = tile(home, R.string.mydayplan, MyDayPlanActivity.class);
        click(plan, R.id.et_day_worktype);
        pick("Field Work");
        click(plan, R.id.et_day_cluster);
        pick("Anna Nagar");
        click(plan, R.id.mydaysave);
        return awaitNext(HomeActivity.class);
    }

    /** Taps the home tile with this label and returns the screen it opens. */
    protected <T extends Activity> T tile(HomeActivity home, int label, Class<T> opens) {
        idle(java.time.Duration.ofMillis(100));
        row(home, R.id.my_recycler_view, home.getString(label)).performClick();
        return next(opens);
    }

    /** The row of a RecyclerView with a label of exactly this text, laid out as on a phone's screen. */
    protected static View row(Activity screen, int list, String text) {
        return row(screen.getWindow().getDecorView(), list, text);
    }

    protected static View row(View screen, int list, String text) {
        RecyclerView rv = screen.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (labelled(rv.getChildAt(i), text)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the row showing this text in the latest searchable-list dialog. */
    protected static void pick(String text) {
        pick(R.id.dailogrv_list, text);
    }

    protected static void pick(int list, String text) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no list shown", d);
        ListView l = d.findViewById(list);
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            if (text(l.getAdapter().getView(i, null, l)).contains(text)) {
                shadowOf(l).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no " + text + " in the list");
    }

    private static boolean labelled(View v, String text) {
        if (v instanceof TextView) return v.getVisibility() == View.VISIBLE && ((TextView) v).getText().toString().trim().equals(text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (labelled(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** All the text a view shows. */
    protected static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i))).append(' ');
        }
        return b.toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    /**
     * The device reports its network (the system's connectivity broadcast) with the home screen in
     * front, and the app sends the calls it queued and has their answers. The app's upload pauses
     * between calls (5 s) are then let run out, as the process that keeps the upload's state from
     * one test to the next would see them.
     */
    protected void sendQueued() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, HomeActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitQueuedSent();
        idle(java.time.Duration.ofSeconds(6));
    }

    /** Moves the device to a position, as its providers would report it. */
    protected void moveTo(double lat, double lng) {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location here = new Location(provider);
            here.setLatitude(lat);
            here.setLongitude(lng);
            here.setTime(System.currentTimeMillis());
            shadowOf(locations).setLastKnownLocation(provider, here);
        }
    }
}
