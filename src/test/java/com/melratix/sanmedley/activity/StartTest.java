package com.melratix.sanmedley.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.melratix.sanmedley.Activity_Class.Customer_ViewList;
import com.melratix.sanmedley.Activity_Class.Fcm_Notification_Block;
import com.melratix.sanmedley.Activity_Class.Help_activity;
import com.melratix.sanmedley.AppHarness;
import com.melratix.sanmedley.Fragment_Activity.MyActivity_Fragment;
import com.melratix.sanmedley.Fragment_Activity.MyReports_Fragment;
import com.melratix.sanmedley.Fragment_Activity.MyResource_Fragment;
import com.melratix.sanmedley.New_Development.Updateaapscreen;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.mastersync.activity.MasterSyncNewActivity;
import com.melratix.sanmedley.activity.mastersync.activity.MasterSyncOldActivity;
import com.melratix.sanmedley.activity.mydayplan.MyDayPlanActivity;
import com.melratix.sanmedley.activity.profile.Edit_Profile_New;
import com.melratix.sanmedley.activity.profile.User_Profile_Update;
import com.melratix.sanmedley.activity.profile.User_profile;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/** Start, configuration, privacy policy, login and logout, notices, home, master sync, FAQ and help, profile, update notice. */
public class StartTest extends AppHarness {

    @Test
    public void firstStartLeadsThroughConfigurationPolicyAndLoginToHome() {
        HomeActivity home = loginAs("rep1", "rep1pass");
        assertEquals("rep1", Shared_Preference_Common.getusernameFromSP(home));
    }

    @Test
    public void wrongCompanyKeyAndWrongPasswordAreRefused() {
        ConfigurationActivity config = openApp();
        type(config, R.id.weburl, server.address());
        type(config, R.id.licencekey, "NOSUCHKEY");
        click(config, R.id.config_button);
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the company list fetched and searched
        assertEquals(config.getString(R.string.check_conf_name_key), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, new SQLite(app).getAllMasterSyncData("AppSettings").getCount());

        // The right key typed next is taken on the first press.
        type(config, R.id.licencekey, server.configKey());
        click(config, R.id.config_button);
        LoginActivity login = acceptPolicy(awaitNext(PrivacyPolicyActivity.class));
        type(login, R.id.loginemail, "rep1");
        type(login, R.id.loginpassword, "wrong");
        click(login, R.id.login);
        await(() -> "Invalid user name or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(login, R.id.loginpassword));
        assertFalse(login.isFinishing());

        // The login screen's reset clears the configuration and leads back to the configuration screen.
        click(login, R.id.clear_but);
        awaitNext(ConfigurationActivity.class);
        assertEquals(0, new SQLite(app).getAllMasterSyncData("AppSettings").getCount());
    }

    @Test
    public void blockedAccountAndAppLockShowTheirNotices() {
        LoginActivity login = acceptPolicy(configure(openApp()));
        type(login, R.id.loginemail, "rep2");
        type(login, R.id.loginpassword, "rep2pass");
        click(login, R.id.login);
        Fcm_Notification_Block blocked = awaitNext(Fcm_Notification_Block.class);
        assertEquals(blocked.getString(R.string.blocked), text(blocked, R.id.status_tv_fcm_msg));

        click(blocked, R.id.logout);
        login = next(LoginActivity.class);
        type(login, R.id.loginemail, "rep3");
        type(login, R.id.loginpassword, "rep3pass");
        click(login, R.id.login);
        awaitNext(HomeActivity.class);
        // The lock comes over the first master sync the home started.
        await(() -> BlockAppActivity.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        BlockAppActivity locked = next(BlockAppActivity.class);
        assertTrue(text(locked, R.id.block_msg).startsWith("The app is locked"));
        click(locked, R.id.logout);
        next(LoginActivity.class);
        assertFalse(Shared_Preference_Common.getLoginStatus(app));
    }

    @Test
    public void homeShowsDayCountsTilesAndSwitchesBottomTabs() {
        HomeActivity home = loginAs("rep1", "rep1pass");
        await(() -> text(home, R.id.tv_daycount).contains("Field work"));
        assertTrue(text(home, R.id.tv_daycount).startsWith("Doctor 0   Chemist 0   Stockist 0"));
        assertTrue(tiles(home).contains("My Profile"));

        click(home, R.id.btMyActivity);
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.Main_Frame) instanceof MyActivity_Fragment);
        clickTile(home, "Doctor");
        assertEquals(FragmentSwitcherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, Dcrdatas.getTagId());

        click(home, R.id.btMyReports);
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.Main_Frame) instanceof MyReports_Fragment);
        assertTrue(tiles(home).contains("Day Report"));

        // The first sync keeps each master under the user's code, and that code with the day plan's.
        await(() -> Shared_Preference_Common.getsfcodeFromSP(app).equals("MR0001")
                && Stream.of("doctor", "chemist", "stockist", "unlisted_doctor").noneMatch(m -> stored(m + "_master_MR0001").isEmpty()));
        click(home, R.id.btMyResource);
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.Main_Frame) instanceof MyResource_Fragment);
        ListView resources = home.findViewById(R.id.lstResource);
        List<String> counts = new ArrayList<>();
        for (int i = 0; i < resources.getAdapter().getCount(); i++) {
            View row = resources.getAdapter().getView(i, null, resources);
            counts.add(text(row, R.id.itemText) + " " + text(row, R.id.itemValue));
        }
        assertEquals(List.of("Doctor 2", "Chemist 2", "Stockist 1", "Unlisted Doctors 1"), counts);

        // A row opens its master's list, titled with the user's caption for it.
        resources.performItemClick(null, 3, 0);
        Customer_ViewList list = next(Customer_ViewList.class);
        assertEquals("My Resource- Unlisted Doctor", text(list, R.id.toolbar_titlelist));
        assertEquals(1, ((ListView) list.findViewById(R.id.lstResourceView)).getAdapter().getCount());
    }

    @Test
    public void firstLoginSyncsTheMastersAndTheDrawersSyncThenShowsItsButton() {
        HomeActivity home = loginAs("rep1", "rep1pass");
        assertTrue(stored("doctor_master_MR0001").contains("Dr. Priya Sharma"));
        drawer(home, R.id.nav_view, R.id.mas_sync);
        MasterSyncNewActivity sync = next(MasterSyncNewActivity.class);
        assertTrue(sync.findViewById(R.id.sync_text).isShown());
        // The sync takes the app's setup again and shows the screen anew with it.
        click(sync, R.id.sync_text);
        awaitNext(MasterSyncNewActivity.class);
    }

    @Test
    public void olderFirstSyncMovesOnHomeWhenItsRequestsFail() {
        LoginActivity login = acceptPolicy(configure(openApp()));
        type(login, R.id.loginemail, "rep1");
        type(login, R.id.loginpassword, "rep1pass");
        click(login, R.id.login);
        awaitNext(HomeActivity.class);
        await(this::answered);
        server.stop(); // the network drops as the first sync starts
        // The older sync screen runs the home's forced first sync.
        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(MasterSyncNewActivity.class.getName(), first.getComponent().getClassName());
        // A phone's screen, which shows the ten rows the screen syncs before it scrolls to the rest.
        RuntimeEnvironment.setQualifiers("w360dp-h800dp");
        Robolectric.buildActivity(MasterSyncOldActivity.class, first.setClass(app, MasterSyncOldActivity.class)).setup();
        awaitNext(HomeActivity.class);
        assertTrue(Shared_Preference_Common.getMastersync_status(app));
    }

    @Test
    public void faqAndHelpOpenFromTheDayPlanDrawer() {
        loginAs("rep1", "rep1pass");
        MyDayPlanActivity plan = nextMorning();
        FAQActivity faq = fromDrawer(plan, R.id.faq, FAQActivity.class);
        assertEquals("https://help.example/faq/index.html", shadowOf((WebView) faq.findViewById(R.id.webview)).getLastLoadedUrl());
        click(faq, R.id.back_btn_drpt);
        next(HomeActivity.class);

        Help_activity help = fromDrawer(plan, R.id.help, Help_activity.class);
        click(help, R.id.back_btn_drpt);
        assertTrue(help.isFinishing());
    }

    @Test
    public void profileShowsTheUserAndItsEditChangesThePassword() {
        HomeActivity home = loginAs("rep1", "rep1pass");
        clickTile(home, "My Profile");
        User_profile profile = next(User_profile.class);
        assertEquals("rep1", text(profile, R.id.et_username));
        assertEquals("9000000001", text(profile, R.id.et_mobile));
        assertEquals("arun@example.com", text(profile, R.id.et_email));

        clickTile(home, "Edit Profile");
        User_Profile_Update page = next(User_Profile_Update.class);
        assertEquals("Arun Kumar", text(page, R.id.tv_name));
        click(page, R.id.btn_profile);
        Edit_Profile_New edit = next(Edit_Profile_New.class);
        type(edit, R.id.current_password, "nope");
        type(edit, R.id.new_password, "newpass");
        type(edit, R.id.confirmation_password, "newpass");
        click(edit, R.id.confirmInput);
        assertEquals("Current Password Not matching", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.current_password, "rep1pass");
        assertNull(((ImageView) edit.findViewById(R.id.my_avatar)).getDrawable());
        click(edit, R.id.confirmInput);
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the server's answer
        assertTrue(server.rows("users").stream().anyMatch(u -> u.get("UserN").getAsString().equals("rep1") && u.get("Pass").getAsString().equals("newpass")));
        assertTrue(server.rows("profileupload").isEmpty());
        page = next(User_Profile_Update.class);

        // A photo picked from the gallery goes up with the next submit and is there on reopening.
        click(page, R.id.btn_profile);
        edit = next(Edit_Profile_New.class);
        click(edit, R.id.imgUser);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Choose from Gallery
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        assertNotNull(((ImageView) edit.findViewById(R.id.my_avatar)).getDrawable());
        type(edit, R.id.current_password, "rep1pass");
        type(edit, R.id.new_password, "newpass");
        type(edit, R.id.confirmation_password, "newpass");
        click(edit, R.id.confirmInput);
        Edit_Profile_New sent = edit;
        await(() -> sent.isFinishing() && !ShadowDialog.getLatestDialog().isShowing()); // the upload and the update answered
        assertEquals(1, server.rows("profileupload").size());
        JsonObject upload = server.rows("profileupload").get(0);
        assertEquals("MR0001", upload.get("sf_code").getAsString());
        assertNotNull(server.file(upload.get("imgfile").getAsString()));
        page = next(User_Profile_Update.class);
        click(page, R.id.btn_profile);
        assertNotNull(((ImageView) next(Edit_Profile_New.class).findViewById(R.id.my_avatar)).getDrawable());
    }

    @Test
    public void profilePasswordChangeAsksToLogOutOnlyOnceTheServerTookIt() {
        HomeActivity home = loginAs("rep1", "rep1pass");
        // The company lets its users change the password on the profile page.
        app.getSharedPreferences("SP_SETUP_DETAILS", Context.MODE_PRIVATE).edit().putString("Pwdsetup", "0").commit();
        clickTile(home, "My Profile");
        User_profile profile = next(User_profile.class);
        changePassword(profile);
        await(() -> logoutAsked(profile) != null);
        assertTrue(server.rows("users").stream().anyMatch(u -> u.get("UserN").getAsString().equals("rep1") && u.get("Pass").getAsString().equals("newpass")));
        logoutAsked(profile).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitNext(HomeActivity.class);

        clickTile(home, "My Profile");
        User_profile again = next(User_profile.class);
        await(this::answered);
        server.stop(); // the change does not reach the server
        changePassword(again);
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the failed call's end
        assertNull(logoutAsked(again));
        assertFalse(again.isFinishing());
    }

    private static void changePassword(User_profile profile) {
        type(profile, R.id.current_password, "rep1pass");
        type(profile, R.id.new_password, "newpass");
        type(profile, R.id.confirmation_password, "newpass");
        click(profile, R.id.confirmInput);
    }

    /** The profile page's question whether to log out, if it is showing. */
    private static android.app.AlertDialog logoutAsked(Activity screen) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.AlertDialog && d.isShowing()
                    && screen.getString(R.string.wantlogout).contentEquals(shadowOf((android.app.AlertDialog) d).getMessage())) {
                return (android.app.AlertDialog) d;
            }
        }
        return null;
    }

    /** A photo in the phone's gallery. */
    private File photo() {
        File file = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    @Test
    public void logoutFromTheDrawerChecksOutAndReturnsToLogin() {
        HomeActivity home = loginAs("rep1", "rep1pass");
        drawer(home, R.id.nav_view, R.id.logout);
        android.app.AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginActivity login = awaitNext(LoginActivity.class);
        assertFalse(Shared_Preference_Common.getLoginStatus(app));
        assertEquals("Arun Kumar(rep1)", text(login, R.id.tv_username));
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_username).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.loginemail).getVisibility());
        assertTrue(server.rows("dcr/save").toString().contains("13.0827"));
    }

    @Test
    public void checkOutWhoseCallFailsIsKeptOnTheDevice() {
        HomeActivity home = loginAs("rep1", "rep1pass");
        await(this::answered);
        server.stop(); // the company server does not answer
        drawer(home, R.id.nav_view, R.id.logout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitNext(LoginActivity.class);
        assertTrue(ShadowToast.showedToast(home.getString(R.string.localysave)));
        Cursor kept = new SQLite(app).getLocalDataByID("Daycheckoutoffline");
        assertTrue(kept.moveToFirst());
        assertTrue(kept.getString(kept.getColumnIndex("OffData_Values")).contains("13.0827"));
        kept.close();
    }

    @Test
    public void wrongPasswordWithTheServerUnreachableKeepsTheUserLoggedOut() {
        HomeActivity home = loginAs("rep1", "rep1pass");
        drawer(home, R.id.nav_view, R.id.logout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginActivity login = awaitNext(LoginActivity.class);
        await(this::answered);
        server.stop(); // the login falls back to the details kept on the device
        type(login, R.id.loginpassword, "wrong");
        click(login, R.id.login);
        await(() -> ShadowToast.showedToast(login.getString(R.string.chck_password)));
        assertTrue(ShadowToast.showedToast(login.getString(R.string.chck_password)));
        assertFalse(Shared_Preference_Common.getLoginStatus(app));
    }

    @Test
    public void refusedOldVersionLeadsToTheUpdateNoticeAndItsDownload() {
        LoginActivity login = acceptPolicy(configure(openApp()));
        type(login, R.id.loginemail, "rep5");
        type(login, R.id.loginpassword, "rep5pass");
        click(login, R.id.login);
        Updateaapscreen update = awaitNext(Updateaapscreen.class);
        assertTrue(text(update, R.id.msges).contains("N 1.4"));
        update.onBackPressed();
        assertFalse(update.isFinishing());

        click(update, R.id.updatebutton);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        String link = shadowOf(downloads.getRequest(0)).getUri().toString();
        assertTrue(link, link.startsWith(server.baseUrl()) && link.endsWith(".apk"));
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Download Completed.Please click the above Notification to install the app", ShadowToast.getTextOfLatestToast());
    }

    private void idle() {
        await(() -> true);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Picks an item of a screen's drawer menu, as a tap on it does. */
    private static void drawer(Activity screen, int navId, int itemId) {
        ((NavigationView) screen.findViewById(navId)).getMenu().performIdentifierAction(itemId, 0);
    }

    /** What master sync stored under the key. */
    private String stored(String key) {
        Cursor c = new SQLite(app).getAllMasterSyncData(key);
        String value = c.moveToFirst() ? c.getString(c.getColumnIndex("Master_Sync_Values")) : "";
        c.close();
        return value;
    }

    private static List<String> tiles(Activity screen) {
        List<String> labels = new ArrayList<>();
        for (View tile : tileViews(screen)) labels.add(((TextView) tile.findViewById(R.id.sMnuLabel)).getText().toString());
        return labels;
    }

    private static void clickTile(Activity screen, String label) {
        for (View tile : tileViews(screen)) {
            if (label.contentEquals(((TextView) tile.findViewById(R.id.sMnuLabel)).getText())) {
                tile.performClick();
                return;
            }
        }
        fail("no tile " + label);
    }

    private static List<View> tileViews(Activity screen) {
        RecyclerView grid = screen.findViewById(R.id.my_recycler_view);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) views.add(grid.getChildAt(i));
        return views;
    }
}
