package com.melratix.sanmedley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.melratix.sanmedley.activity.ConfigurationActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.activity.PrivacyPolicyActivity;
import com.melratix.sanmedley.activity.SplashScreenActivity;
import com.melratix.sanmedley.activity.mastersync.activity.MasterSyncNewActivity;
import com.melratix.sanmedley.activity.mydayplan.MyDayPlanActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.stubserver.StubServer;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the tests: the company server's stand-in on a free local port, a device
 * with automatic time, location and the permissions the app asks for, and the steps a user takes
 * from the app's start (configuration, privacy policy, login) to reach the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected StubServer server;
    protected Application app;

    @Before
    public void startHost() throws Exception {
        onAndroidRetrofit();
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // The push service's token, as Google Play services would have handed it to the device.
        Shared_Preference_Common.saveFCMToken(app, "host-push-token");
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CALL_PHONE);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(13.0827);
        here.setLongitude(80.2707);
        here.setTime(System.currentTimeMillis());
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(locations).setProviderEnabled(provider, true);
            shadowOf(locations).setLastKnownLocation(provider, here);
        }
        // A new process: the sandbox keeps the app's statics between tests, among them a missed day,
        // the sequential list's call mode, the call type, the customer of the call last edited and
        // the word of a chemist just added (which sends the call activity on to its chemist list).
        Dcrdatas.ClearInstance();
        Dcrdatas.missed_date = "";
        Dcrdatas.Intent_value = 0;
        Dcrdatas.setIntent_id(0);
        Dcrdatas.trandetailcode = "";
        Dcrdatas.str_New_Chm_Added = "";
    }

    /**
     * Retrofit hands its callbacks to the main thread on Android, which it tells by the VM's name; the
     * screens that build their own Retrofit then get their answers on the main thread, as on a device.
     * OkHttp keeps the JVM's sockets.
     */
    private static void onAndroidRetrofit() {
        new OkHttpClient();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @After
    public void stopHost() {
        server.stop();
    }

    /**
     * Lets the main looper run until the condition holds, its clock moving on with real time
     * (server answers come on other threads; screens post delayed work).
     */
    protected void await(BooleanSupplier done) {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            idle(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Whether every call the app sent to the server has had its answer (none running or queued). */
    protected boolean answered() {
        Dispatcher calls = APIClient.Get_Ok_Client().dispatcher();
        return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
    }

    /**
     * Waits until the app has sent the calls it queued on the device (its offline table keeps none)
     * and has had every answer.
     */
    protected void awaitQueuedSent() {
        SQLite local = new SQLite(app);
        await(() -> local.checkcountdcr() == 0 && answered());
    }

    /** Lets the main looper run, its clock moved on by the given time. */
    protected void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The next screen the app started, created and shown as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> expected) {
        Intent intent = nextStarted();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), String.valueOf(intent.getComponent() == null ? intent : intent.getComponent().getClassName()));
        return (T) Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The next screen the app starts, waiting for server answers on the way. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T awaitNext(Class<T> expected) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = nextStarted()) != null);
        assertNotNull("no screen was started", started[0]);
        assertEquals(expected.getName(), String.valueOf(started[0].getComponent() == null ? started[0] : started[0].getComponent().getClassName()));
        return (T) Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** The next screen started, past the system's permission dialog (the permissions are granted above). */
    private Intent nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("no view to click", view);
        view.performClick();
    }

    /** From the app's start: the splash screen leads to the configuration screen on a first start. */
    protected ConfigurationActivity openApp() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        idle(Duration.ofSeconds(4));
        return next(ConfigurationActivity.class);
    }

    /** Points the app at the stand-in server, as the user types its address and company key. */
    protected PrivacyPolicyActivity configure(ConfigurationActivity config) {
        type(config, R.id.weburl, server.address());
        type(config, R.id.licencekey, server.configKey());
        click(config, R.id.config_button);
        return awaitNext(PrivacyPolicyActivity.class);
    }

    protected LoginActivity acceptPolicy(PrivacyPolicyActivity policy) {
        click(policy, R.id.privacy_check_box);
        click(policy, R.id.submit_privacy);
        return awaitNext(LoginActivity.class);
    }

    /** The whole way from the app's start to the home screen, as the given user. */
    protected HomeActivity loginAs(String user, String password) {
        return logIn(acceptPolicy(configure(openApp())), user, password);
    }

    /**
     * Logs in on the login screen. The first home starts the forced master sync, which comes back
     * to the home once every master has answered.
     */
    protected HomeActivity logIn(LoginActivity login, String user, String password) {
        type(login, R.id.loginemail, user);
        type(login, R.id.loginpassword, password);
        click(login, R.id.login);
        awaitNext(HomeActivity.class);
        next(MasterSyncNewActivity.class);
        return awaitNext(HomeActivity.class);
    }

    /**
     * The next morning: the day's plan kept, as the app keeps it, for the day before, and the app
     * opened again (the login goes on by itself); the home lands on the day plan, with its drawer.
     */
    protected MyDayPlanActivity nextMorning() {
        // Overnight every answer the app was waiting on has come in.
        await(this::answered);
        String yesterday = LocalDateTime.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        app.getSharedPreferences("SP_MAS_DETAILS", Context.MODE_PRIVATE).edit().putString("date", yesterday).commit();
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        idle(Duration.ofSeconds(4));
        next(LoginActivity.class);
        next(HomeActivity.class);
        return next(MyDayPlanActivity.class);
    }

    /** A tap on an item the day plan's drawer shows; the screen it opens. */
    protected <T extends Activity> T fromDrawer(MyDayPlanActivity plan, int item, Class<T> opens) {
        Menu drawer = ((NavigationView) plan.findViewById(R.id.nav_view1)).getMenu();
        assertTrue(drawer.findItem(item).isVisible());
        drawer.performIdentifierAction(item, 0);
        return next(opens);
    }

    /** A representative's plan of a day some days back, as the company server holds it from then. */
    protected void planEarlierDay(String sf, int daysBack, String workType, String workTypeName) {
        JsonObject plan = new JsonObject();
        plan.addProperty("SF", sf);
        plan.addProperty("SFMem", sf);
        plan.addProperty("TPDt", LocalDate.now().minusDays(daysBack) + " 00:00:00");
        plan.addProperty("WT", workType);
        plan.addProperty("WTNMm", workTypeName);
        heldByServer("save/todayTP&divisionCode=1,", plan.toString());
    }

    /** What the company server already holds when the test starts: a save posted as another device would, on axn (with its query). */
    protected void heldByServer(String axn, String data) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "server/api?axn=" + axn).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(("data=" + URLEncoder.encode(data, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, http.getResponseCode());
            http.getInputStream().close();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
