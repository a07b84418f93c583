package com.melratix.sanmedley.fragment.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzh;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Activity.Target_details;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Activity.PSaleVACoverageDetails;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Activity.Sales_report_new;
import com.melratix.sanmedley.Fragment_Activity.SFE_Report.Activity.SFE_Activtity;
import com.melratix.sanmedley.Fragment_Activity.Travel_distance.Distance_travelled;
import com.melratix.sanmedley.New_Development.Visitanalysisactivity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.CheckInActivity;
import com.melratix.sanmedley.activity.DashboardActivity;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.ResourcesMapViewActivity;
import com.melratix.sanmedley.activity.livetracking_closed.Location_sevice;
import com.melratix.sanmedley.activity.livetracking_closed.activity.TabOthersTrackRpt;
import com.melratix.sanmedley.activity.livetracking_closed.activity.TabTeamTrackRpt;
import com.melratix.sanmedley.activity.livetracking_closed.activity.TeamTrackSFRoute;
import com.melratix.sanmedley.activity.livetracking_closed.activity.TrackingReportMainActivity;
import com.melratix.sanmedley.activity.mydayplan.FieldDayHarness;
import com.melratix.sanmedley.activity.mydayplan.DayWiseMyDayPlanActivity;
import com.melratix.sanmedley.activity.mydayplan.MyDayPlanActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The day and month reports, calls on a map, visit analysis and SFE, worked out by the
 * server from the calls it holds; the day check-ins and day plans it holds; the web dashboard's
 * address; sales and targets for a month picked on the screen; live tracking from the background
 * location service; the travel distance entry.
 */
public class ReportsTest extends FieldDayHarness {

    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

    /** A new process: the tracking screen's points, which Robolectric keeps from test to test, are not there. */
    @Before
    public void noTrackedPoints() {
        TrackingReportMainActivity.ArrayMapLoc.clear();
        TrackingReportMainActivity.ArrayMapLatLong.clear();
    }

    /** Sections saved on the server the way the call screens send them: dcr/save with a list of sections. */
    private void save(JSONArray sections) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("axn", "dcr/save");
        params.put("sfCode", "MR0001");
        params.put("divisionCode", "1,");
        params.put("username", "rep1");
        JsonObject answer = APIClient.getClient(app).create(APIInterface.class)
                .getDataAsJObj(AppConfig.getBaseurl(), params, sections.toString()).execute().body();
        assertTrue(answer.get("success").getAsBoolean());
    }

    /** A doctor call of today, with the sections the doctor call screen sends. */
    private void recordCall(String doctorCode, String doctorName, String townCode, String townName) throws Exception {
        JSONObject header = new JSONObject().put("Town_code", townCode).put("Town_name", townName)
                .put("Worktype_name", "Field Work").put("dcr_activity_date", TODAY + " 00:00:00.000");
        JSONObject doctor = new JSONObject().put("doctor_code", doctorCode).put("doctor_name", doctorName)
                .put("Worked_With", "").put("location", "13.0827:80.2707").put("geoaddress", "Chennai")
                .put("Doc_Meet_Time", TODAY + " 10:30:00").put("Doctor_POB", "0").put("Activity_Remarks", "");
        save(new JSONArray().put(new JSONObject().put("Activity_Report_APP", header))
                .put(new JSONObject().put("Activity_Doctor_Report", doctor))
                .put(new JSONObject().put("Activity_Sample_Report", new JSONArray()))
                .put(new JSONObject().put("Activity_Input_Report", new JSONArray())));
    }

    /**
     * rep1's day planned, then a call on each of these doctors made on the doctor call screen that
     * the home's drawer opens, the device at their clinics (both tagged there; fence radius 0), and
     * the calls sent when the device reports its network.
     */
    private void callOn(String... doctors) {
        HomeActivity home = plannedDay();
        moveTo(13.0850, 80.2101);
        for (String doctor : doctors) {
            home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.doctor));
            FragmentSwitcherActivity call = next(FragmentSwitcherActivity.class);
            idle(Duration.ofMillis(100));
            click(call, R.id.showdoc);
            pick(doctor);
            click(call, R.id.submit_dcrdoc);
            home = next(HomeActivity.class);
        }
        sendQueued();
        assertEquals(doctors.length, server.rows("Activity_Doctor_Report").size());
    }

    /** The screen FragmentSwitcherActivity opens for a tag, as the home tiles open it. */
    private FragmentSwitcherActivity open(int tag) {
        Dcrdatas.setTagId(tag);
        return Robolectric.buildActivity(FragmentSwitcherActivity.class,
                new Intent(app, FragmentSwitcherActivity.class).putExtra("tagID", tag)).setup().get();
    }

    /** Waits until the screen shows the text, and fails if it never does. */
    private void see(Activity screen, String text) {
        await(() -> shown(screen).contains(text));
        assertTrue(text + " not in " + shown(screen), shown(screen).contains(text));
    }

    /** Every text the screen shows, laid out first. */
    private static String shown(Activity screen) {
        return shown(screen.getWindow().getDecorView());
    }

    private static String shown(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Picks a date on the date dialog the screen opened. */
    private void pick(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
    }

    @Test
    public void daySummaryCountsTheDaysCallsAndListsThem() {
        callOn("Dr. Priya Sharma", "Dr. Ramesh Iyer");
        FragmentSwitcherActivity screen = open(20);
        see(screen, "Arun Kumar");
        TextView doctors = screen.findViewById(R.id.dr_count);
        assertEquals("2", doctors.getText().toString());

        doctors.performClick();
        see(screen, "Dr. Ramesh Iyer");
        see(screen, "Dr. Priya Sharma");
    }

    @Test
    public void monthlySummaryTotalsTheMonthsCalls() {
        callOn("Dr. Priya Sharma", "Dr. Ramesh Iyer");
        FragmentSwitcherActivity screen = open(21);
        see(screen, new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(new Date()));
        assertEquals("2", ((TextView) screen.findViewById(R.id.total_dr)).getText().toString());
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(new Date()), ((TextView) screen.findViewById(R.id.sum_yr)).getText().toString());

        // The day's row opens its calls.
        TextView day = screen.findViewById(R.id.dr_count);
        assertEquals("2", day.getText().toString());
        day.performClick();
        see(screen, "Dr. Priya Sharma");
        see(screen, "Dr. Ramesh Iyer");
    }

    /** A manager whose team list has not been synced: the month of his team. */
    @Test
    public void monthlySummaryOfAManagerWithoutHisTeamListShowsHisTeamsMonth() throws Exception {
        loginAs("mgr1", "mgr1pass");
        new SQLite(app).getDelMasterSyncData("subordinate");
        recordCall("D001", "Dr. Priya Sharma", "T01", "Anna Nagar");
        FragmentSwitcherActivity screen = open(21);
        see(screen, new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(new Date()));
        assertEquals("1", ((TextView) screen.findViewById(R.id.total_dr)).getText().toString());
    }

    @Test
    public void visitMonitorShowsCoverageAndItsChart() throws Exception {
        callOn("Dr. Priya Sharma", "Dr. Ramesh Iyer");
        // A second call on the same doctor: two doctors met, three calls seen.
        recordCall("D001", "Dr. Priya Sharma", "T01", "Anna Nagar");
        FragmentSwitcherActivity screen = open(22);
        see(screen, "Arun Kumar");
        assertEquals("2", ((TextView) screen.findViewById(R.id.doctor_met)).getText().toString());
        assertEquals("3", ((TextView) screen.findViewById(R.id.dr_seen)).getText().toString());
        assertEquals("100.00", ((TextView) screen.findViewById(R.id.cov)).getText().toString());
        assertEquals(Arrays.asList("2.00", "2.00", "3.00", "0.00", "3.00", "100.00"), bars(screen, R.id.barchart));
    }

    @Test
    public void missedCallsListTheListedDoctorsNotYetMet() throws Exception {
        loginAs("rep1", "rep1pass");
        recordCall("D001", "Dr. Priya Sharma", "T01", "Anna Nagar");
        FragmentSwitcherActivity screen = open(23);
        see(screen, "Arun Kumar");
        TextView missed = screen.findViewById(R.id.mis_dr);
        assertEquals("1", missed.getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.misdr_met)).getText().toString());

        missed.performClick();
        see(screen, "Dr. Ramesh Iyer");
        assertFalse(shown(screen).contains("Dr. Priya Sharma"));
    }

    @Test
    public void missedCallsFilterOfAMemberWhoMissedNoDoctorCanBeSearched() throws Exception {
        loginAs("rep1", "rep1pass");
        recordCall("D001", "Dr. Priya Sharma", "T01", "Anna Nagar");
        recordCall("D002", "Dr. Ramesh Iyer", "T02", "T Nagar");
        FragmentSwitcherActivity screen = open(23);
        see(screen, "Arun Kumar");
        TextView missed = screen.findViewById(R.id.mis_dr);
        assertEquals("0", missed.getText().toString());

        missed.performClick();
        await(() -> ShadowToast.showedToast(screen.getString(R.string.no_record_found)));
        screen.findViewById(R.id.filter_dr).performClick();
        screen.findViewById(R.id.ter_lst).performClick();
        View territories = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) territories.findViewById(R.id.search_multiple)).setText("Anna");
        assertEquals(0, ((RecyclerView) territories.findViewById(R.id.dailogrv_list_mul)).getAdapter().getItemCount());
    }

    /**
     * rep1's day planned and a check-in at Sri Balaji Medicals made on the chemist call screen, which
     * asks to check in with ChmSrtNd "0" and checks in with the geo check on (GeoChk "0"); the call
     * screen, and the check-in's time as the server holds it.
     */
    private FragmentSwitcherActivity checkInAtChemist(String[] time) {
        HomeActivity home = plannedDay();
        app.getSharedPreferences("SP_SETUP_DETAILS", Context.MODE_PRIVATE).edit().putString("ChmSrtNd", "0").putString("GeoChk", "0").commit();
        moveTo(13.0860, 80.2110);
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.chemist_dcr));
        FragmentSwitcherActivity call = next(FragmentSwitcherActivity.class);
        idle(Duration.ofMillis(100));
        click(call, R.id.showche);
        pick("Sri Balaji Medicals");
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_tpyes).performClick();
        // Once the server has taken the check-in, the screen shows it.
        await(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.checkindetail) != null);
        time[0] = server.rows("Checkin").get(0).get("intime").getAsString();
        return call;
    }

    @Test
    public void customerCheckInReportShowsTheCheckInMadeOnTheChemistCallScreen() {
        String[] time = new String[1];
        checkInAtChemist(time);
        FragmentSwitcherActivity screen = open(50);
        see(screen, "Sri Balaji Medicals");
        see(screen, time[0]);
    }

    /** The day summary's chemist details show the check-in made on the call screen (ChmSrtNd "0"). */
    @Test
    public void daySummaryChemistDetailsShowTheCallsCheckIn() {
        String[] time = new String[1];
        FragmentSwitcherActivity call = checkInAtChemist(time);
        idle(Duration.ofSeconds(4));
        click(call, R.id.chemist_submit);
        next(HomeActivity.class);
        sendQueued();
        FragmentSwitcherActivity screen = open(20);
        see(screen, "Arun Kumar");
        TextView chemists = screen.findViewById(R.id.chm_count);
        assertEquals("1", chemists.getText().toString());
        chemists.performClick();
        see(screen, "Sri Balaji Medicals");
        see(screen, ":" + time[0]);
    }

    @Test
    public void dayCheckInReportShowsTheCheckInMadeOnTheCheckInScreen() {
        loginAs("rep1", "rep1pass");
        click(Robolectric.buildActivity(CheckInActivity.class).setup().get(), R.id.checkin);
        await(() -> ShadowToast.showedToast(app.getString(R.string.check_in_success)));
        String time = server.rows("TP_Attendance").get(0).get("time").getAsString();
        FragmentSwitcherActivity screen = open(18);
        see(screen, time);
        see(screen, "Arun Kumar");
    }

    /** Each report closed before the server's answer came: the answer finds no screen and is let go. */
    @Test
    public void reportsClosedBeforeTheirAnswerIsLetGo() throws Exception {
        loginAs("rep1", "rep1pass");
        for (int tag : new int[]{18, 19, 20, 21, 22, 50}) {
            Dcrdatas.setTagId(tag);
            Robolectric.buildActivity(FragmentSwitcherActivity.class,
                    new Intent(app, FragmentSwitcherActivity.class).putExtra("tagID", tag)).create().start().pause().stop().destroy();
            ShadowToast.reset();
            await(this::answered);
            assertEquals(0, ShadowToast.shownToastCount());
        }
        // The missed doctors' list, opened from the row of a member who missed none.
        recordCall("D001", "Dr. Priya Sharma", "T01", "Anna Nagar");
        recordCall("D002", "Dr. Ramesh Iyer", "T02", "T Nagar");
        Dcrdatas.setTagId(23);
        ActivityController<FragmentSwitcherActivity> missed = Robolectric.buildActivity(FragmentSwitcherActivity.class,
                new Intent(app, FragmentSwitcherActivity.class).putExtra("tagID", 23)).setup();
        see(missed.get(), "Arun Kumar");
        click(missed.get(), R.id.mis_dr);
        missed.pause().stop().destroy();
        ShadowToast.reset();
        await(this::answered);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void dayPlanReportShowsThePlanAndEachPlannedDoctor() throws Exception {
        loginAs("rep1", "rep1pass");
        // The plan as the day plan screen sends it: save/todayTP, the plan as data.
        JSONObject plan = new JSONObject().put("SF", "MR0001").put("Div", "1,").put("SFMem", "MR0001")
                .put("TPDt", TODAY + " 09:15:00").put("Pl", "T01").put("PlNm", "Anna Nagar").put("WT", "WT1")
                .put("WTNMm", "Field Work").put("FWFlg", "F").put("Rem", "").put("TpVwFlg", "1")
                .put("TP_Doctor", "D001,D002,").put("TP_DocCluster", "T01").put("TP_Worktype", "WT1").put("Mode", "Android-App");
        assertTrue(APIClient.getClient(app).create(APIInterface.class).getDataAsJObj(AppConfig.getBaseurl(),
                Collections.singletonMap("axn", "save/todayTP"), plan.toString()).execute().body().get("success").getAsBoolean());
        FragmentSwitcherActivity screen = open(19);
        see(screen, "Field Work");
        see(screen, "09:15:00");
        see(screen, "\u27A3 Dr. Priya Sharma|");
        see(screen, "\u27A3 Dr. Ramesh Iyer|");
    }

    @Test
    public void dashboardLoadsTheReportPageForTheUsersCodesAndMonth() {
        loginAs("rep1", "rep1pass");
        open(33);
        DashboardActivity screen = next(DashboardActivity.class);
        String month = new SimpleDateFormat("'&cMnth='MM'&cYr='yyyy", Locale.ENGLISH).format(new Date());
        assertEquals("http://" + server.address() + "/reports/dashboard?sfcode=MR0001" + month + "&div_code=1&sf_type=1",
                shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void reportsOfADayOrMonthWithNoCallsSaySo() throws Exception {
        loginAs("rep1", "rep1pass");
        recordCall("D001", "Dr. Priya Sharma", "T01", "Anna Nagar");
        FragmentSwitcherActivity monitor = open(22);
        RecyclerView rows = monitor.findViewById(R.id.rv_visitmonitor_report);
        see(monitor, "Arun Kumar");
        click(monitor, R.id.day_spin);
        pick(2020, 0, 15);
        await(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(monitor.getString(R.string.no_record_found), ShadowToast.getTextOfLatestToast());

        FragmentSwitcherActivity day = open(20);
        see(day, "Arun Kumar");
        ShadowToast.reset();
        click(day, R.id.day_img_spin);
        pick(2020, 0, 15);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(day.getString(R.string.no_record_found), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(day).contains("Arun Kumar"));
    }

    @Test
    public void callsOnAMapPlaceEachCallOfTheDay() throws Exception {
        callOn("Dr. Priya Sharma", "Dr. Ramesh Iyer");
        FragmentSwitcherActivity screen = open(99);
        see(screen, "Arun Kumar");
        click(screen, R.id.mapv_cl);
        await(() -> screen.findViewById(R.id.mvr_date) != null);
        assertNotNull(screen.findViewById(R.id.mvr_date));
        String placed = app.getSharedPreferences("MapViewDCRCalls", Context.MODE_PRIVATE).getString("MapViewDCRCalls_Data", "");
        JSONArray calls = new JSONArray(placed);
        assertEquals(2, calls.length());
        assertEquals("Dr. Priya Sharma", calls.getJSONObject(0).getString("Trans_Detail_Name"));
        // The call screen sends no position while the geo check is off (GeoChk "1"): the doctor's tag places it.
        assertEquals("13.0850", calls.getJSONObject(0).getString("lati"));
        assertEquals("Dr. Ramesh Iyer", calls.getJSONObject(1).getString("Trans_Detail_Name"));
    }

    @Test
    public void visitAnalysisDrawsTheMonthsCoverage() throws Exception {
        loginAs("rep1", "rep1pass");
        recordCall("D001", "Dr. Priya Sharma", "T01", "Anna Nagar");
        recordCall("D002", "Dr. Ramesh Iyer", "T02", "T Nagar");
        open(35);
        Visitanalysisactivity screen = next(Visitanalysisactivity.class);
        see(screen, "Coverage 100.00%");
        assertEquals("2", ((TextView) screen.findViewById(R.id.mettx)).getText().toString());
        List<PieEntry> ring = ((PieChart) screen.findViewById(R.id.piechart1)).getData().getDataSet().getEntries();
        assertEquals(100f, ring.get(0).getValue(), 0.001f);
        assertEquals(0f, ring.get(1).getValue(), 0.001f);
    }

    /** The text drawn in a ring's centre. */
    private static String centre(PieChart ring) {
        StringBuilder drawn = new StringBuilder();
        ring.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        ring.layout(0, 0, 400, 400);
        ring.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        });
        return drawn.toString();
    }

    @Test
    public void visitAnalysisRingsShowTheFiguresOfTheirOwnPage() throws Exception {
        loginAs("rep1", "rep1pass");
        recordCall("D001", "Dr. Priya Sharma", "T01", "Anna Nagar");
        open(35);
        Visitanalysisactivity screen = next(Visitanalysisactivity.class);
        // One of two doctors met, once of the two visits due: half covered, none covered fully.
        see(screen, "|Coverage 50.00%|");
        see(screen, "Multi Coverage 0.00%");
        assertEquals("0.00%", centre(screen.findViewById(R.id.piechart2)));
        // The chemists' page: their coverage alone (none met), the doctors' other rings gone.
        ViewPager pages = screen.findViewById(R.id.graphviewpager);
        pages.setCurrentItem(1);
        see(screen, "|Coverage 0.00%|");
        assertFalse(shown(screen).contains("Multi Coverage"));
        // Back on the doctors' page: their rings again.
        pages.setCurrentItem(0);
        see(screen, "|Coverage 50.00%|");
        see(screen, "Multi Coverage 0.00%");
    }

    @Test
    public void sfeShowsTheMembersCoverage() throws Exception {
        loginAs("rep1", "rep1pass");
        recordCall("D001", "Dr. Priya Sharma", "T01", "Anna Nagar");
        open(40);
        SFE_Activtity screen = next(SFE_Activtity.class);
        see(screen, "50.00% (1 / 2)");
        List<PieEntry> ring = ((PieChart) screen.findViewById(R.id.piechart_sfe)).getData().getDataSet().getEntries();
        assertEquals(50f, ring.get(0).getValue(), 0.001f);
    }

    /** Waits for the first figures a screen loads on opening, so that they come before those picked. */
    private void awaitChart(Activity screen, int chart) {
        await(() -> ((BarChart) screen.findViewById(chart)).getData() != null);
    }

    /** The values a bar chart was given, bar by bar, to two places. */
    private static List<String> bars(Activity screen, int chart) {
        List<String> values = new ArrayList<>();
        for (BarEntry e : ((BarChart) screen.findViewById(chart)).getData().getDataSets().get(0).getEntries()) {
            values.add(String.format(Locale.ENGLISH, "%.2f", e.getY()));
        }
        return values;
    }

    @Test
    public void salesReportShowsThePickedMonthsSalesAgainstTarget() {
        loginAs("rep1", "rep1pass");
        open(29);
        Sales_report_new screen = next(Sales_report_new.class);
        awaitChart(screen, R.id.chart_sales);
        click(screen, R.id.rb_dtd);
        pick(2026, 10, 1);
        see(screen, "₹ 3.50L");
        assertEquals("₹ 2.80L", ((TextView) screen.findViewById(R.id.tv_sale)).getText().toString());
        assertEquals("80.00%", ((TextView) screen.findViewById(R.id.tv_ach)).getText().toString());
        see(screen, "Cardiozen 10mg");
        assertEquals(Arrays.asList("3.50", "2.80"), bars(screen, R.id.chart_sales));
    }

    @Test
    public void targetVsSalesShowsTheTeamsFiguresForThePickedMonth() {
        loginAs("rep1", "rep1pass");
        FragmentSwitcherActivity screen = open(31);
        awaitChart(screen, R.id.chart_target);
        click(screen, R.id.month_filter);
        pick(2025, 11, 1);
        await(() -> bars(screen, R.id.chart_target).get(0).equals("3.00"));
        click(screen, R.id.lv_name);
        see(screen, "83.33");
        assertEquals("2.50", ((TextView) screen.findViewById(R.id.tv_sales)).getText().toString());
        assertEquals(Arrays.asList("3.00", "2.50", "1.90"), bars(screen, R.id.chart_target));
    }

    /** A manager's team of two: the first member's row opens his own figures, his secondary sales among them. */
    @Test
    public void targetVsSalesMembersRowOpensHisFigures() {
        loginAs("mgr1", "mgr1pass");
        FragmentSwitcherActivity screen = open(31);
        awaitChart(screen, R.id.chart_target);
        click(screen, R.id.month_filter);
        pick(2025, 11, 1);
        await(() -> bars(screen, R.id.chart_target).get(0).equals("5.00"));
        see(screen, "Vijay Anand");
        click(screen, R.id.lv_name);
        click(screen, R.id.lv_details);
        Target_details details = next(Target_details.class);
        assertEquals("Arun Kumar", ((TextView) details.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("1.9", ((TextView) details.findViewById(R.id.tv_secondary)).getText().toString());
    }

    @Test
    public void salesVsTargetSwitchesBetweenPrimaryAndSecondarySales() {
        loginAs("rep1", "rep1pass");
        FragmentSwitcherActivity screen = open(32);
        awaitChart(screen, R.id.chart_target);
        click(screen, R.id.month_filter);
        pick(2025, 11, 1);
        await(() -> bars(screen, R.id.chart_target).get(0).equals("3.00"));
        assertEquals(Arrays.asList("3.00", "2.50"), bars(screen, R.id.chart_target));
        click(screen, R.id.rb_secondary);
        assertEquals(Arrays.asList("3.00", "1.90"), bars(screen, R.id.chart_target));
    }

    @Test
    public void coverageFromTheSalesReportCountsTheMonthsCalls() throws Exception {
        loginAs("rep1", "rep1pass");
        recordCall("D001", "Dr. Priya Sharma", "T01", "Anna Nagar");
        open(29);
        Sales_report_new sales = next(Sales_report_new.class);
        click(sales, R.id.btn_visit_analysis);
        PSaleVACoverageDetails screen = next(PSaleVACoverageDetails.class);
        TextView met = screen.findViewById(R.id.mettx);
        await(() -> met.getText().toString().equals("1"));
        assertEquals("1", met.getText().toString());
        assertEquals("2", ((TextView) screen.findViewById(R.id.ttltx)).getText().toString());
        List<PieEntry> ring = ((PieChart) screen.findViewById(R.id.piechart1)).getData().getDataSet().getEntries();
        assertEquals(50f, ring.get(0).getValue(), 0.001f);
    }

    /**
     * The background location service, as the day's screen starts it when the day is planned
     * customer-wise (DlyCtrl "0"), created by the system from the intent the screen sent.
     */
    private Location_sevice startTracking() {
        app.getSharedPreferences("SP_SETUP_DETAILS", Context.MODE_PRIVATE).edit().putString("DlyCtrl", "0").commit();
        Robolectric.buildActivity(MyDayPlanActivity.class, new Intent(app, MyDayPlanActivity.class).putExtra("PLAN_ID", "0")).setup();
        next(DayWiseMyDayPlanActivity.class);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Location_sevice.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(Location_sevice.class, started).create().startCommand(0, 1).get();
    }

    /**
     * Moves the device (Robolectric's LocationManager reports the new place) and hands the service
     * that fix as the fused provider would. Google Play services, which delivers those, is not on
     * the test device: the fix is the one the LocationManager now holds.
     */
    private void deliverFix(Location_sevice service, double lat, double lng) throws Exception {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        Location fix = locations.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Field callback = Location_sevice.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((LocationCallback) callback.get(service)).onLocationResult(LocationResult.create(Collections.singletonList(fix)));
    }

    private void trackingSettings(String on, String hours) {
        app.getSharedPreferences("SP_SETUP_DETAILS", Context.MODE_PRIVATE).edit().putString("Locationtracking", on)
                .putString("trackingtime", hours).putString("tracking_interval", "2").commit();
    }

    /** The service sends on the even minutes of its 2-minute interval: waits (real time) for one with time left. */
    private static void awaitEvenMinute() throws InterruptedException {
        Calendar now;
        while ((now = Calendar.getInstance()).get(Calendar.MINUTE) % 2 != 0 || now.get(Calendar.SECOND) > 40) {
            Thread.sleep(500);
        }
    }

    /**
     * The map Google Play services would hand a screen once it is ready (it never comes on the test
     * device): keeps the markers and lines drawn on it. Its camera and marker colours answer too.
     */
    private static final class FakeMap implements InvocationHandler {
        final List<MarkerOptions> markers = new ArrayList<>();
        final List<PolylineOptions> lines = new ArrayList<>();
        /** The tags the screen gave its markers, and the info window the map would show for a marker. */
        final List<Object> tags = new ArrayList<>();
        zzh infoWindow;

        GoogleMap map() {
            CameraUpdateFactory.zza(stub(ICameraUpdateFactoryDelegate.class, this));
            BitmapDescriptorFactory.zza(stub(zze.class, this));
            return new GoogleMap(stub(IGoogleMapDelegate.class, this));
        }

        static <T> T stub(Class<T> type, InvocationHandler handler) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
        }

        /** A marker as the map returns it, answering with what it was drawn with. */
        static Marker marker(MarkerOptions options) {
            return new Marker(stub(zzt.class, (p, m, a) -> m.getName().equals("getTitle") ? options.getTitle()
                    : m.getName().equals("getSnippet") ? options.getSnippet() : null));
        }

        /** A marker as the map returns it, carrying the tag the screen gave it. */
        static zzt tagged(Object tag) {
            return stub(zzt.class, (p, m, a) -> m.getName().equals("zzk") ? ObjectWrapper.wrap(tag) : null);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (proxy instanceof zzt && method.getName().equals("zze")) tags.add(ObjectWrapper.unwrap((IObjectWrapper) args[0]));
            if (method.getName().equals("setInfoWindowAdapter")) infoWindow = (zzh) args[0];
            if (method.getName().equals("addMarker")) {
                markers.add((MarkerOptions) args[0]);
                return stub(zzt.class, this);
            }
            if (method.getName().equals("addPolyline")) lines.add((PolylineOptions) args[0]);
            Class<?> type = method.getReturnType();
            if (type == boolean.class) return false;
            if (type.isPrimitive() && type != void.class) return 0;
            return type.isInterface() ? stub(type, this) : null;
        }
    }

    @Test
    public void liveTrackingStoresEachFixAndShowsTheRoute() throws Exception {
        loginAs("rep1", "rep1pass");
        trackingSettings("0", "0-24");
        Location_sevice service = startTracking();
        double[][] route = {{13.0827, 80.2707}, {13.0850, 80.2101}, {13.0418, 80.2341}};
        awaitEvenMinute();
        for (double[] place : route) {
            deliverFix(service, place[0], place[1]);
            // The service pauses a minute after each place the server took, then clears its flag.
            await(() -> {
                idle(Duration.ofSeconds(61));
                return app.getSharedPreferences("live_track_service", Context.MODE_PRIVATE).getInt("live_track_service_flag", -1) == 0;
            });
            Thread.sleep(1000);
        }
        List<JsonObject> sent = server.rows("save/livetrack");
        assertEquals(3, sent.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(String.valueOf(route[i][0]), sent.get(i).get("Latitude").getAsString());
            assertEquals(String.valueOf(route[i][1]), sent.get(i).get("Longitude").getAsString());
            assertEquals("MR0001", sent.get(i).get("sfCode").getAsString());
        }

        open(52);
        TrackingReportMainActivity screen = next(TrackingReportMainActivity.class);
        await(() -> !TrackingReportMainActivity.ArrayMapLoc.isEmpty());
        // The team's map: the member at the latest place.
        assertEquals(1, TrackingReportMainActivity.ArrayMapLoc.size());
        assertEquals("Arun Kumar", TrackingReportMainActivity.ArrayMapLoc.get(0).getSf_Name());
        assertEquals("13.0418", TrackingReportMainActivity.ArrayMapLoc.get(0).getLat());
        // The member's marker on the team's map leads to the route: a marker at each place, joined.
        TabTeamTrackRpt team = (TabTeamTrackRpt) screen.getSupportFragmentManager().getFragments().get(0);
        FakeMap teamMap = new FakeMap();
        team.onMapReady(teamMap.map());
        assertEquals(1, teamMap.markers.size());
        team.onInfoWindowClick(FakeMap.marker(teamMap.markers.get(0)));
        idle(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.IV_Route).performClick();
        TeamTrackSFRoute routeScreen = next(TeamTrackSFRoute.class);
        FakeMap routeMap = new FakeMap();
        routeScreen.onMapReady(routeMap.map());
        assertEquals(3, routeMap.markers.size());
        assertEquals(1, routeMap.lines.size());
        List<LatLng> line = routeMap.lines.get(0).getPoints();
        assertEquals(3, line.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(route[2 - i][0], line.get(i).latitude, 1e-9);
            assertEquals(route[2 - i][1], line.get(i).longitude, 1e-9);
        }

        // The member's own timeline: every place of the day.
        click(screen, R.id.Btn_Self);
        click(screen, R.id.Fab_2);
        idle(Duration.ofSeconds(1));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String timeline = shown(sheet);
        assertEquals(3, ((RecyclerView) sheet.findViewById(R.id.RV_TimeLine)).getAdapter().getItemCount());
        for (JsonObject place : sent) {
            assertTrue(timeline, timeline.contains(place.get("time").getAsString().substring(11)));
        }
    }

    /** A place of rep1's sent as the location service sends it. */
    private void sendPlace(String time, String lat, String lng) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("axn", "save/livetrack");
        params.put("sfCode", "MR0001");
        params.put("divisionCode", "1,");
        JSONObject place = new JSONObject().put("Latitude", lat).put("Longitude", lng).put("Address", "Chennai")
                .put("time", time).put("Battery", "80").put("Mobile", "9000000001").put("IsOnline", "Online");
        APIClient.getClient(app).create(APIInterface.class)
                .getDataAsJObj(AppConfig.getBaseurl(), params, new JSONArray().put(place).toString()).execute();
    }

    @Test
    public void liveTrackingOfAnEarlierDayShowsThatDaysPlace() throws Exception {
        loginAs("rep1", "rep1pass");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day.getTime());
        sendPlace(TODAY + " 10:00:00", "13.0827", "80.2707");
        sendPlace(yesterday + " 11:00:00", "13.0418", "80.2341");
        open(52);
        TrackingReportMainActivity screen = next(TrackingReportMainActivity.class);
        await(() -> !TrackingReportMainActivity.ArrayMapLoc.isEmpty());
        click(screen, R.id.TV_SelectedDate);
        pick(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        await(() -> Shared_Preference_Common.getLiveTrackSFLocationJsonData(app).contains(yesterday));
        idle(Duration.ofSeconds(1));
        // The team's map of that day: the member at that day's place.
        TabTeamTrackRpt team = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabTeamTrackRpt && f.isAdded()) team = (TabTeamTrackRpt) f;
        }
        FakeMap teamMap = new FakeMap();
        team.onMapReady(teamMap.map());
        assertEquals(1, teamMap.markers.size());
        assertEquals("MR0001~Arun Kumar", teamMap.markers.get(0).getTitle());
        assertEquals(13.0418, teamMap.markers.get(0).getPosition().latitude, 1e-9);
    }

    /** The team's tracking screen of mgr1 (logged in), whose team's first member is himself, once the day's places have loaded. */
    private TrackingReportMainActivity managersTracking() {
        open(52);
        TrackingReportMainActivity screen = next(TrackingReportMainActivity.class);
        await(() -> answered() && !Shared_Preference_Common.getLiveTrackSFListJsonData(app).isEmpty());
        return screen;
    }

    private static <T extends Fragment> T page(TrackingReportMainActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The Info button of the sheet a team member's marker opens: that member's places of the day. */
    @Test
    public void liveTrackingInfoOfAMarkerShowsThatMembersTimeline() throws Exception {
        loginAs("mgr1", "mgr1pass");
        sendPlace(TODAY + " 10:00:00", "13.0827", "80.2707");
        sendPlace(TODAY + " 11:00:00", "13.0418", "80.2341");
        TrackingReportMainActivity screen = managersTracking();
        TabTeamTrackRpt team = page(screen, TabTeamTrackRpt.class);
        FakeMap teamMap = new FakeMap();
        team.onMapReady(teamMap.map());
        assertEquals("MR0001~Arun Kumar", teamMap.markers.get(0).getTitle());
        team.onInfoWindowClick(FakeMap.marker(teamMap.markers.get(0)));
        idle(Duration.ofSeconds(1));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.IV_Info).performClick();
        assertEquals(2, ((RecyclerView) sheet.findViewById(R.id.RV_TimeLine)).getAdapter().getItemCount());
    }

    /** The Others page: the members with no place that day (mgr1 and Vijay Anand here). */
    @Test
    public void liveTrackingOthersListEachUntrackedMemberOnceOnEveryLoad() throws Exception {
        loginAs("mgr1", "mgr1pass");
        sendPlace(TODAY + " 10:00:00", "13.0827", "80.2707");
        TrackingReportMainActivity screen = managersTracking();
        click(screen, R.id.Btn_Others);
        idle(Duration.ofMillis(100));
        TabOthersTrackRpt others = page(screen, TabOthersTrackRpt.class);
        RecyclerView list = others.getView().findViewById(R.id.rv_track_others);
        assertEquals(2, list.getAdapter().getItemCount());
        // A day with no places: every member is listed, each once, however often the list loads.
        Shared_Preference_Common.putLiveTrackSFLocationJsonData(app, "");
        others.LoadOthersTrackDetails();
        others.LoadOthersTrackDetails();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** My Resource's map of a stockist tagged with a photo (an ordinary jpg): the marker's window shows the photo. */
    @Test
    public void resourceMapWindowShowsTheCustomersPhoto() throws Exception {
        Bitmap shop = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        shop.compress(Bitmap.CompressFormat.JPEG, 90, jpg);
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "server/api?axn=imgupload&sf_code=MR0001")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("imgfile", "S001_shop.jpg",
                        RequestBody.create(MediaType.parse("image/jpeg"), jpg.toByteArray())).build()).build()).execute().close();
        heldByServer("save/geotag&sfCode=MR0001&divisionCode=1,", new JSONObject().put("lat", "13.0900").put("long", "80.2000")
                .put("cuscode", "S001").put("cusname", "Chennai Pharma Distributors").put("imge_name", "S001_shop.jpg")
                .put("TaggedStatus", "1").put("sfcode", "MR0001").put("cust", "S").put("tagged_time", TODAY + " 09:00:00").toString());
        loginAs("rep1", "rep1pass");
        // The company's setting that shows the tag's photo in the marker's window.
        app.getSharedPreferences("SP_SETUP_DETAILS", Context.MODE_PRIVATE).edit().putString("geoTagImg", "0").commit();
        // As the stockist list's map button opens it.
        ResourcesMapViewActivity screen = Robolectric.buildActivity(ResourcesMapViewActivity.class, new Intent(app, ResourcesMapViewActivity.class)
                .putExtra("DOC_ID", "S001").putExtra("KEY", "stockist_master_MR0001")).setup().get();
        FakeMap map = new FakeMap();
        screen.onMapReady(map.map());
        zzt marker = FakeMap.tagged(map.tags.get(0));
        screen.onMarkerClick(new Marker(marker));
        ImageView photo = ((View) ObjectWrapper.unwrap(map.infoWindow.zzi(marker))).findViewById(R.id.webview);
        await(() -> photo.getDrawable() instanceof BitmapDrawable);
        assertEquals(64, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void locationServiceSendsNothingWhenTrackingIsOffOrOutOfHours() throws Exception {
        loginAs("rep1", "rep1pass");
        Location_sevice service = startTracking();
        deliverFix(service, 13.0827, 80.2707);
        trackingSettings("0", "0-0");
        deliverFix(service, 13.0827, 80.2707);
        idle(Duration.ofSeconds(2));
        // The first place of the day is marked as sent when it goes out; none went.
        assertEquals("", app.getSharedPreferences("live_track_first_insert_based_ondate", Context.MODE_PRIVATE).getString("live_track_first_insert_based_ondate_flag", ""));
        assertTrue(server.rows("save/livetrack").isEmpty());
    }

    @Test
    public void travelDistanceIsSavedOnTheServer() {
        loginAs("rep1", "rep1pass");
        Distance_travelled entry = fromDrawer(nextMorning(), R.id.travel_dist, Distance_travelled.class);
        click(entry, R.id.traveldate);
        pick(2026, 10, 20);
        type(entry, R.id.entr_kilometr, "42");
        type(entry, R.id.et_km_feedback1, "Hospital round");
        TimeZone zone = TimeZone.getDefault();
        // The phone's clock reads half past two in the afternoon.
        ZoneOffset afternoon = ZoneOffset.ofTotalSeconds((14 * 60 + 30 - LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60) * 60);
        TimeZone.setDefault(TimeZone.getTimeZone(afternoon));
        try {
            click(entry, R.id.submit);
        } finally {
            TimeZone.setDefault(zone);
        }
        awaitNext(HomeActivity.class);
        JsonObject saved = server.rows("travel_Distance").get(0).getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("total_KM");
        assertEquals("42", saved.get("km").getAsString());
        assertEquals("Hospital round", saved.get("remarks").getAsString());
        assertEquals("2026-11-20 00:00:00.000", saved.get("date").getAsString());
        assertTrue(saved.toString(), saved.get("submitted_Time").getAsString().startsWith(LocalDate.now(afternoon) + " 14:"));
    }
}
