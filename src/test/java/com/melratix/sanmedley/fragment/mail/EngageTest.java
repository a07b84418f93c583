package com.melratix.sanmedley.fragment.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.melratix.sanmedley.Activity_Class.PersonalityDevelopment;
import com.melratix.sanmedley.Activity_Class.QuizActivity;
import com.melratix.sanmedley.Fragment_Activity.Digital_detailing.ProductDetails_Activity;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamic_activity_main;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicscrnmactview;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Report.Activity_view;
import com.melratix.sanmedley.Fragment_Activity.Survey_Activity.Activity.Survey_ActivityDetails;
import com.melratix.sanmedley.New_Development.Dayactivity_remarks;
import com.melratix.sanmedley.New_Development.Notification_tabactivity;
import com.melratix.sanmedley.activity.complaint.activity.ComplaintFormActivity;
import com.melratix.sanmedley.activity.mydayplan.MyDayPlanActivity;
import com.melratix.sanmedley.activity.quiz.QuizDetailsActivity;
import com.melratix.sanmedley.activity.quiz.QuizHeadActivity;
import com.melratix.sanmedley.activity.quiz.QuizResultActivity;
import com.melratix.sanmedley.fragment.chat.activity.NotificationActivity;
import com.melratix.sanmedley.fragment.chat.activity.UserChatMessageActivity;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melratix.sanmedley.AppHarness;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.ConfigurationActivity;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.mail.ui.Composemail;
import com.melratix.sanmedley.fragment.mail.ui.Forwardactivity;
import com.melratix.sanmedley.fragment.mail.ui.Inboxactivity;
import com.melratix.sanmedley.fragment.mail.ui.Inboxviewactivity;
import com.melratix.sanmedley.fragment.mail.ui.Replyactivity;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.stubserver.StubServer;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Consumer;

/**
 * The engage area: mail, chat, quiz, survey, dynamic activities, product detailing,
 * complaints, personality development and the day's remarks, each from home against the stub
 * company server.
 */
public class EngageTest extends AppHarness {

    // ---- the way a user goes ----

    /** Logs in; the first master sync brings the master data in. */
    private HomeActivity loginAndSync(String user, String password) {
        HomeActivity home = loginAs(user, password);
        synced("doctor_master");
        return home;
    }

    /** Waits until mail, quiz and the given per-code master (stored as master_code) are in. */
    private void synced(String master) {
        await(() -> !stored("mailsSF").isEmpty() && !stored("folders").isEmpty() && !stored("questions").isEmpty()
                && !stored(master + "_" + Shared_Preference_Common.getsfcodeFromSP(app)).isEmpty());
        drainStarted();
    }

    /** A tap on an item of a screen's side menu. */
    private static void drawer(Activity screen, int menu, int item) {
        ((NavigationView) screen.findViewById(menu)).getMenu().performIdentifierAction(item, 0);
    }

    /**
     * Another user on the same phone: log out from the drawer (no check-out), clear the app's data
     * on the login screen, then configure, accept the policy and log in again.
     */
    private HomeActivity switchUser(HomeActivity home, String user, String password) {
        drawer(home, R.id.nav_view, R.id.logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        LoginActivity login = next(LoginActivity.class);
        click(login, R.id.clear_but);
        idle(Duration.ofSeconds(2));
        Intent config = drainStarted();
        // The push service hands the device its token again once the data is cleared.
        Shared_Preference_Common.saveFCMToken(app, "host-push-token");
        login = acceptPolicy(configure(Robolectric.buildActivity(ConfigurationActivity.class, config).setup().get()));
        HomeActivity next = logIn(login, user, password);
        // Only managers are switched to: with no headquarters picked, their sync leaves out the
        // per-headquarters masters (doctors, chemists, towns); the salesforce master is stored.
        synced("salesforce_master");
        return next;
    }

    /** The screen a home tile or a menu opens for a tag (Dcrdatas.setTagId, then FragmentSwitcherActivity). */
    private FragmentSwitcherActivity open(int tag) {
        Dcrdatas.setTagId(tag);
        return Robolectric.buildActivity(FragmentSwitcherActivity.class,
                new Intent(app, FragmentSwitcherActivity.class).putExtra("tagID", tag)).setup().get();
    }

    /** Takes the screens started so far off the queue and gives the first of them. */
    private Intent drainStarted() {
        Intent last = null;
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) last = i;
        return last;
    }

    private String stored(String key) {
        Cursor c = new SQLite(app).getAllMasterSyncData(key);
        String v = c.moveToFirst() ? c.getString(c.getColumnIndex("Master_Sync_Values")) : "";
        c.close();
        return v == null ? "" : v;
    }

    /** Before the app is pointed at it: a server whose seed holds only the first rows of a table. */
    private void serverKeeping(String table, int rows) throws IOException {
        serverWith(seed -> {
            JsonArray kept = new JsonArray();
            for (int i = 0; i < rows; i++) kept.add(seed.getAsJsonArray(table).get(i));
            seed.add(table, kept);
        });
    }

    /** Before the app is pointed at it: a server whose seed is changed so. */
    private void serverWith(Consumer<JsonObject> change) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/server/data/seed.json"))).getAsJsonObject();
        change.accept(seed);
        Path file = Files.createTempFile("seed", ".json");
        file.toFile().deleteOnExit();
        Files.writeString(file, seed.toString());
        server.stop();
        server = StubServer.start(0, file);
    }

    /** Lets the looper run until the app has waited on no server call for a few turns. */
    private void settle() {
        Dispatcher calls = APIClient.Get_Ok_Client().dispatcher();
        int[] quiet = {0};
        await(() -> (quiet[0] = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet[0] + 1 : 0) >= 4);
    }

    /** The rows a list shows, each as the text of its views. */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i)));
        return out;
    }

    private static View row(RecyclerView list, String text) {
        List<String> shown = rows(list);
        for (int i = 0; i < shown.size(); i++) if (shown.get(i).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row with " + text + " in " + shown);
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i))).append(' ');
        }
        return b.toString();
    }

    // ---- mail ----

    /** The mail screen (tag 34) showing one folder, read from the server. */
    private RecyclerView folder(String name) {
        FragmentSwitcherActivity mail = open(34);
        // The screen's loading dialog takes no taps: the folder is picked once the first one has loaded.
        settle();
        Spinner folders = mail.findViewById(R.id.spinner);
        for (int i = 0; i < folders.getCount(); i++) if (name.equals(folders.getItemAtPosition(i))) folders.setSelection(i);
        settle();
        return mail.findViewById(R.id.menuinbox);
    }

    private Inboxviewactivity read(String folder, String text) {
        row(folder(folder), text).performClick();
        Inboxviewactivity mail = next(Inboxviewactivity.class);
        settle();
        return mail;
    }

    /** Ticks a name in the open recipient picker and closes it. */
    private static void pickRecipient(String name) {
        Dialog picker = ShadowDialog.getLatestDialog();
        row(picker.findViewById(R.id.dailogtomulsel), name).findViewById(R.id.checkBox_mulchecklayout).performClick();
        picker.findViewById(R.id.tv_done).performClick();
    }

    /** The subjects in a user's inbox on the server. */
    private List<String> inboxOf(String sfCode) {
        List<String> out = new ArrayList<>();
        for (JsonObject box : server.rows("MailBox")) {
            if (!box.get("Owner").getAsString().equals(sfCode) || !box.get("Folder").getAsString().equals("inbox")) continue;
            for (JsonObject mail : server.rows("Mails")) {
                if (mail.get("Trans_sl_no").equals(box.get("Trans_sl_no"))) out.add(mail.get("Mail_subject").getAsString());
            }
        }
        return out;
    }

    @Test
    public void mailComposedToTheManagerIsReadRepliedForwardedMovedAndDeleted() {
        HomeActivity home = loginAndSync("rep1", "rep1pass");
        click(open(34), R.id.compose);
        Composemail compose = next(Composemail.class);
        click(compose, R.id.mailtoname);
        pickRecipient("Meena Raj");
        type(compose, R.id.mailsub, "Stock report");
        type(compose, R.id.mailcompose, "Stock is low at Anna Nagar.");
        click(compose, R.id.send_mail);
        await(compose::isFinishing);

        switchUser(home, "mgr1", "mgr1pass");
        Inboxviewactivity mail = read("Inbox", "Arun Kumar");
        assertEquals("Stock report", ((TextView) mail.findViewById(R.id.mailsub)).getText().toString());
        assertTrue(rows(folder("Inbox")).isEmpty());

        click(mail, R.id.reply);
        Replyactivity reply = next(Replyactivity.class);
        type(reply, R.id.mailcompose, "Stock is on its way.");
        click(reply, R.id.send_mail);
        await(reply::isFinishing);
        assertEquals(List.of("RE : Stock report"), inboxOf("MR0001"));

        click(read("Viewed", "Arun Kumar"), R.id.forward);
        Forwardactivity forward = next(Forwardactivity.class);
        click(forward, R.id.mailtoname);
        pickRecipient("Vijay Anand");
        click(forward, R.id.send_mail);
        await(forward::isFinishing);
        assertEquals(List.of("FWD : Stock report"), inboxOf("MR0002"));

        mail = read("Viewed", "Arun Kumar");
        click(mail, R.id.move);
        row(ShadowDialog.getLatestDialog().findViewById(R.id.dailogtomovesel), "Important").performClick();
        await(mail::isFinishing);
        assertTrue(rows(folder("Viewed")).isEmpty());

        mail = read("Important", "Arun Kumar");
        click(mail, R.id.delete);
        await(mail::isFinishing);
        assertTrue(rows(folder("Important")).isEmpty());
        assertEquals(mail.getString(R.string.mail_delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mailForwardedToANameFoundBySearchAndToCcReachesEveryoneChosen() {
        loginAndSync("rep1", "rep1pass");
        click(open(34), R.id.compose);
        Composemail compose = next(Composemail.class);
        click(compose, R.id.mailtoname);
        pickRecipient("Arun Kumar");
        type(compose, R.id.mailsub, "Stock report");
        click(compose, R.id.send_mail);
        await(compose::isFinishing);

        click(read("Inbox", "Arun Kumar"), R.id.forward);
        Forwardactivity forward = next(Forwardactivity.class);
        click(forward, R.id.mailtoname);
        Dialog picker = ShadowDialog.getLatestDialog();
        row(picker.findViewById(R.id.dailogtomulsel), "Arun Kumar").findViewById(R.id.checkBox_mulchecklayout).performClick();
        ((EditText) picker.findViewById(R.id.search_address)).setText("Vij");
        pickRecipient("Vijay Anand");
        assertEquals("Arun Kumar,Vijay Anand,", ((TextView) forward.findViewById(R.id.mailtoname)).getText().toString());
        // Cc is opened and chosen, Bcc is left alone.
        click(forward, R.id.downward);
        click(forward, R.id.mailccname);
        pickRecipient("Meena Raj");
        click(forward, R.id.send_mail);
        await(forward::isFinishing);
        assertEquals(List.of("FWD : Stock report"), inboxOf("MR0002"));
        assertEquals(List.of("FWD : Stock report"), inboxOf("MGR001"));
        assertEquals(List.of(), inboxOf("null"));
    }

    @Test
    public void mailThatDoesNotReachTheServerIsReportedNotSent() {
        loginAndSync("rep1", "rep1pass");
        click(open(34), R.id.compose);
        Composemail compose = next(Composemail.class);
        click(compose, R.id.mailtoname);
        pickRecipient("Meena Raj");
        type(compose, R.id.mailsub, "Stock report");
        // The server can't be reached.
        server.stop();
        click(compose, R.id.send_mail);
        settle();
        assertEquals(compose.getString(R.string.somthingwrong), ShadowToast.getTextOfLatestToast());
        assertFalse(compose.isFinishing());
    }

    @Test
    public void mailWithoutRecipientOrSubjectIsNotSent() {
        loginAndSync("rep1", "rep1pass");
        click(open(34), R.id.compose);
        Composemail compose = next(Composemail.class);
        type(compose, R.id.mailsub, "Stock report");
        click(compose, R.id.send_mail);
        assertEquals(compose.getString(R.string.please_sclt_send_person), ShadowToast.getTextOfLatestToast());
        click(compose, R.id.mailtoname);
        pickRecipient("Meena Raj");
        type(compose, R.id.mailsub, "  ");
        click(compose, R.id.send_mail);
        assertEquals(compose.getString(R.string.please_fill_subjct), ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(server.rows("Mails").isEmpty());
        assertFalse(compose.isFinishing());
    }

    /** The inbox screen that the folder menu's "Inbox" opens. */
    @Test
    public void inboxScreenListsItsMails() {
        RecyclerView mails = Robolectric.buildActivity(Inboxactivity.class).setup().get().findViewById(R.id.menuinbox);
        List<String> shown = rows(mails);
        assertEquals(2, shown.size());
        assertTrue(shown.toString(), shown.get(0).contains("Project file") && shown.get(1).contains("This leave is get approved by manager"));
    }

    // ---- chat and circulars ----

    /** Home's tile by its caption. */
    private void tile(HomeActivity home, String caption) {
        row(home.findViewById(R.id.my_recycler_view), caption).performClick();
    }

    private UserChatMessageActivity chatWith(HomeActivity home, String name) {
        tile(home, home.getString(R.string.notification));
        NotificationActivity chats = next(NotificationActivity.class);
        row(chats.findViewById(R.id.rv_ChatList), name).findViewById(R.id.MessageSingleLayout).performClick();
        UserChatMessageActivity chat = next(UserChatMessageActivity.class);
        settle();
        return chat;
    }

    @Test
    public void chatMessageToTheManagerIsReadBackByTheManagerAndTheCircularShowsTheQuote() {
        HomeActivity home = loginAndSync("rep1", "rep1pass");
        click(home, R.id.head_notification);
        Notification_tabactivity notices = next(Notification_tabactivity.class);
        ((ViewPager) notices.findViewById(R.id.view_pager)).setCurrentItem(2);
        settle();
        assertEquals("Plan the day and work the plan.", ((TextView) notices.findViewById(R.id.quotetxt)).getText().toString());

        UserChatMessageActivity chat = chatWith(home, "Meena Raj");
        type(chat, R.id.TextMessage, "Samples & inputs at 5");
        click(chat, R.id.ChatSendButton);
        // The message's tick takes its colour once the server has kept it.
        RecyclerView sent = chat.findViewById(R.id.rv_msge);
        await(() -> tick(sent, "Samples & inputs at 5") == Color.parseColor("#00BCD4"));
        assertEquals("Samples /and/ inputs at 5", server.rows("Conversation").get(0).get("Message").getAsString());

        home = switchUser(home, "mgr1", "mgr1pass");
        RecyclerView messages = chatWith(home, "Arun Kumar").findViewById(R.id.rv_msge);
        await(() -> rows(messages).stream().anyMatch(m -> m.contains("Samples & inputs at 5")) && received(messages));
        assertTrue(received(messages));
        assertEquals(1, rows(messages).size());
    }

    /** A later message of the conversation takes its own tick once the server has kept it. */
    @Test
    public void eachChatMessageSentTakesItsOwnTick() {
        UserChatMessageActivity chat = chatWith(loginAndSync("rep1", "rep1pass"), "Meena Raj");
        RecyclerView sent = chat.findViewById(R.id.rv_msge);
        type(chat, R.id.TextMessage, "Samples at 5");
        click(chat, R.id.ChatSendButton);
        await(() -> tick(sent, "Samples at 5") == Color.parseColor("#00BCD4"));
        type(chat, R.id.TextMessage, "Inputs at 6");
        click(chat, R.id.ChatSendButton);
        await(() -> tick(sent, "Inputs at 6") == Color.parseColor("#00BCD4"));
        assertEquals(Color.parseColor("#00BCD4"), tick(sent, "Inputs at 6"));
    }

    /** The colour of the tick of the message shown with this text. */
    private static int tick(RecyclerView messages, String text) {
        List<String> shown = rows(messages);
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).contains(text)) return ((TextView) messages.getChildAt(i).findViewById(R.id.Txt_Tick)).getCurrentTextColor();
        }
        return 0;
    }

    /** Whether the first message shown is one received, not one sent. */
    private static boolean received(RecyclerView messages) {
        return !rows(messages).isEmpty() && messages.getChildAt(0).findViewById(R.id.ReceivedMgeLayout).getVisibility() == View.VISIBLE;
    }

    // ---- quiz ----

    private QuizDetailsActivity startQuiz() {
        loginAndSync("rep1", "rep1pass");
        open(8);
        QuizHeadActivity head = next(QuizHeadActivity.class);
        assertEquals(head.getString(R.string.question) + " : 2", ((TextView) head.findViewById(R.id.text_view_ques)).getText().toString());
        click(head, R.id.button_start_quiz);
        return next(QuizDetailsActivity.class);
    }

    @Test
    public void quizAnsweredShowsTheScoreOfTheAnswersAndTheServerHoldsThem() {
        QuizDetailsActivity quiz = startQuiz();
        click(quiz, R.id.radio_button1);
        click(quiz, R.id.button_confirm_next);
        assertEquals("How often is Cardiozen 10mg taken?", ((TextView) quiz.findViewById(R.id.text_view_question)).getText().toString());
        click(quiz, R.id.radio_button2);
        click(quiz, R.id.button_confirm_next);
        click(quiz, R.id.button_confirm_finish);
        QuizResultActivity result = awaitNext(QuizResultActivity.class);
        assertEquals("1 " + result.getString(R.string.out_of) + " 2", ((TextView) result.findViewById(R.id.text_view_question)).getText().toString());
        String held = server.rows("dcr/save").toString();
        assertTrue(held, held.contains("\"input_id\":\"11\"") && held.contains("\"input_id\":\"22\"") && !held.contains("\"input_id\":\"12\""));
        // The phone is busy while the result's ten seconds run out: the countdown's ticks come late,
        // and it goes home all the same.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        ShadowLooper.idleMainLooper();
        next(HomeActivity.class);
    }

    @Test
    public void quizTakenInTheAfternoonIsHeldWithItsAfternoonTimes() {
        TimeZone zone = TimeZone.getDefault();
        // The phone's clock reads half past two in the afternoon.
        ZoneOffset afternoon = ZoneOffset.ofTotalSeconds((14 * 60 + 30 - LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60) * 60);
        TimeZone.setDefault(TimeZone.getTimeZone(afternoon));
        try {
            QuizDetailsActivity quiz = startQuiz();
            click(quiz, R.id.radio_button1);
            click(quiz, R.id.button_confirm_next);
            click(quiz, R.id.radio_button2);
            click(quiz, R.id.button_confirm_next);
            click(quiz, R.id.button_confirm_finish);
            awaitNext(QuizResultActivity.class);
            String held = server.rows("dcr/save").toString();
            String at = LocalDate.now(afternoon) + " 14:";
            assertTrue(held, held.contains("\"start\":\"" + at) && held.contains("\"end\":\"" + at));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void quizWhoseTimeRanOutIsNotOfferedAgain() {
        QuizDetailsActivity quiz = startQuiz();
        click(quiz, R.id.radio_button1);
        // The quiz's five minutes run out: the answers are sent as they stand.
        idle(Duration.ofMinutes(5));
        awaitNext(QuizResultActivity.class);
        open(8);
        QuizHeadActivity head = next(QuizHeadActivity.class);
        assertEquals(head.getString(R.string.question) + " : 0", ((TextView) head.findViewById(R.id.text_view_ques)).getText().toString());
        // The older quiz screen, opened now, has no question to give: it says so and closes.
        QuizActivity old = Robolectric.buildActivity(QuizActivity.class).setup().get();
        assertEquals(old.getString(R.string.no_ques_aval), ShadowToast.getTextOfLatestToast());
        assertTrue(old.isFinishing());
    }

    @Test
    public void quizQuestionLeftUnansweredDoesNotMoveOn() {
        QuizDetailsActivity quiz = startQuiz();
        click(quiz, R.id.button_confirm_next);
        assertEquals(quiz.getString(R.string.please_ans), ShadowToast.getTextOfLatestToast());
        assertEquals("1/2", ((TextView) quiz.findViewById(R.id.text_view_question_count)).getText().toString());
        // The older quiz screen, turned on its first question, keeps it and does not move on either.
        QuizActivity old = Robolectric.buildActivity(QuizActivity.class).setup().recreate().get();
        click(old, R.id.button_confirm_next);
        assertEquals("Please select an answer", ShadowToast.getTextOfLatestToast());
        assertEquals("1/2", ((TextView) old.findViewById(R.id.text_view_question_count)).getText().toString());
    }

    // ---- survey ----

    /** Picks a row by its text in the searchable list dialog open now. */
    private static void pick(String text) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dailogrv_list);
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no " + text + " to pick");
    }

    private Survey_ActivityDetails surveyFor(String mode, String customer) {
        RecyclerView surveys = open(37).findViewById(R.id.survey_recycle);
        settle();
        row(surveys, "Product Awareness Survey").findViewById(R.id.card_survey).performClick();
        Survey_ActivityDetails survey = next(Survey_ActivityDetails.class);
        settle();
        click(survey, R.id.survey_mode);
        pick(mode);
        settle();
        click(survey, R.id.survey_name);
        pick(customer);
        settle();
        return survey;
    }

    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void surveyAnsweredForADoctorIsHeldByTheServerAndNotTakenTwice() {
        HomeActivity home = loginAndSync("rep1", "rep1pass");
        // A chemist's survey first: the doctor's that follows is held with the doctor alone.
        Survey_ActivityDetails survey = surveyFor("Chemist", "Sri Balaji Medicals");
        View questions = survey.findViewById(R.id.lv_dinamic);
        find(questions, EditText.class, null).setText("Cardiozen");
        find(questions, RadioButton.class, "No").performClick();
        click(survey, R.id.submit_dcr1);
        awaitNext(HomeActivity.class);
        assertEquals(home.getString(R.string.survey_sub_success), ShadowToast.getTextOfLatestToast());

        survey = surveyFor("Doctor", "Dr. Priya Sharma");
        questions = survey.findViewById(R.id.lv_dinamic);
        find(questions, EditText.class, null).setText("Cardiozen");
        find(questions, RadioButton.class, "Yes").performClick();
        click(survey, R.id.submit_dcr1);
        awaitNext(HomeActivity.class);
        List<String> answers = new ArrayList<>();
        for (JsonObject a : server.rows("Survey_App")) {
            if (!a.get("Doctor_code").getAsString().equals("0")) answers.add(a.get("Answer").getAsString() + " " + a.get("Doctor_code").getAsString() + "/" + a.get("Chemist_code").getAsString());
        }
        assertEquals(List.of("Cardiozen D001/0", "Yes D001/0"), answers);

        surveyFor("Doctor", "Dr. Priya Sharma");
        assertEquals(home.getString(R.string.survey_alrdy_sub), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void surveyListReloadedWithNoSurveyLeftShowsNone() throws Exception {
        // The list as an earlier open kept it; the survey has been withdrawn since.
        JsonArray listed = new JsonArray();
        server.rows("survey").forEach(listed::add);
        serverKeeping("survey", 0);
        loginAndSync("rep1", "rep1pass");
        Shared_Preference_Common.putgetsurvey(app, listed.toString());
        FragmentSwitcherActivity screen = open(37);
        RecyclerView surveys = screen.findViewById(R.id.survey_recycle);
        row(surveys, "Product Awareness Survey");
        click(screen, R.id.survey_reload);
        settle();
        assertEquals(List.of(), rows(surveys));
    }

    /** The device turned before the survey list came: the screen it rebuilds lists the surveys. */
    @Test
    public void surveyListShowsOnceTheDeviceTurnedWhileItLoads() {
        loginAndSync("rep1", "rep1pass");
        Dcrdatas.setTagId(37);
        FragmentSwitcherActivity screen = Robolectric.buildActivity(FragmentSwitcherActivity.class,
                new Intent(app, FragmentSwitcherActivity.class).putExtra("tagID", 37)).create().start().postCreate(null).resume().recreate().get();
        settle();
        row(screen.findViewById(R.id.survey_recycle), "Product Awareness Survey");
    }

    @Test
    public void surveyWithTheRequiredAnswerLeftOutIsNotSent() throws Exception {
        // The survey's questions are for doctors of a class and category, whatever their speciality.
        serverWith(seed -> seed.getAsJsonArray("survey").get(0).getAsJsonObject().getAsJsonArray("survey_for")
                .forEach(q -> q.getAsJsonObject().addProperty("DrSpl", "")));
        loginAndSync("rep1", "rep1pass");
        Survey_ActivityDetails survey = surveyFor("Doctor", "Dr. Priya Sharma");
        find(survey.findViewById(R.id.lv_dinamic), EditText.class, null).setText("Cardiozen");
        click(survey, R.id.submit_dcr1);
        settle();
        assertEquals(survey.getString(R.string.please_fill_field), ShadowToast.getTextOfLatestToast());
        assertTrue(server.rows("Survey_App").isEmpty());
    }

    @Test
    public void surveyWhoseFirstSaveFailedIsSentOnTheNextPress() throws Exception {
        HomeActivity home = loginAndSync("rep1", "rep1pass");
        Survey_ActivityDetails survey = surveyFor("Doctor", "Dr. Priya Sharma");
        View questions = survey.findViewById(R.id.lv_dinamic);
        find(questions, EditText.class, null).setText("Cardiozen");
        find(questions, RadioButton.class, "Yes").performClick();
        // The network fails on the first press: the server can't be reached.
        int port = server.port();
        server.stop();
        click(survey, R.id.submit_dcr1);
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        server = StubServer.start(port);
        click(survey, R.id.submit_dcr1);
        awaitNext(HomeActivity.class);
        assertEquals(home.getString(R.string.survey_sub_success), ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.rows("Survey_App").size());
    }

    // ---- dynamic activities ----

    private Dynamicscrnmactview activityForm() {
        loginAndSync("rep1", "rep1pass");
        open(36);
        Dynamic_activity_main activities = next(Dynamic_activity_main.class);
        settle();
        row(activities.findViewById(R.id.actscrn), "Doctor Engagement").findViewById(R.id.customview).performClick();
        Dynamicscrnmactview form = next(Dynamicscrnmactview.class);
        settle();
        return form;
    }

    @Test
    public void dynamicActivityEnteredIsShownInItsReport() {
        Dynamicscrnmactview form = activityForm();
        View fields = form.findViewById(R.id.dynamic_fields);
        ((EditText) fields.findViewWithTag("101")).setText("New launch");
        ((EditText) fields.findViewWithTag("102")).setText("12");
        fields.findViewWithTag("103").performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        RecyclerView list = find(options.getWindow().getDecorView(), RecyclerView.class, null);
        row(list, "Good").findViewById(R.id.checkBox_img).performClick();
        find(options.getWindow().getDecorView(), Button.class, form.getString(R.string.done)).performClick();
        click(form, R.id.save_activity);
        await(form::isFinishing);

        String entry = server.rows("Dynamic_Activity_App").get(0).get("Trans_SlNo").getAsString();
        Activity_view report = Robolectric.buildActivity(Activity_view.class,
                new Intent(app, Activity_view.class).putExtra("slno", entry).putExtra("slno_detail", "")).setup().get();
        settle();
        String shown = String.join("|", rows(report.findViewById(R.id.activity_recycle)));
        assertTrue(shown, shown.contains("Doctor Engagement") && shown.contains("New launch") && shown.contains("12") && shown.contains("Good"));
    }

    @Test
    public void dynamicActivityWithoutItsMandatoryFieldIsNotSent() {
        Dynamicscrnmactview form = activityForm();
        click(form, R.id.save_activity);
        settle();
        assertEquals(form.getString(R.string.select) + " Topic", ShadowToast.getTextOfLatestToast());
        assertTrue(server.rows("Dynamic_Activity_App").isEmpty());
        assertFalse(form.isFinishing());
    }

    @Test
    public void dynamicActivityOptionUntickedAfterItsRowIsBoundAgainIsNotSaved() {
        Dynamicscrnmactview form = activityForm();
        View fields = form.findViewById(R.id.dynamic_fields);
        ((EditText) fields.findViewWithTag("101")).setText("New launch");
        fields.findViewWithTag("104").performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        RecyclerView list = find(options.getWindow().getDecorView(), RecyclerView.class, null);
        row(list, "Cardiozen 10mg").performClick();
        // The row scrolls off and back: it is bound again.
        list.getAdapter().notifyDataSetChanged();
        row(list, "Cardiozen 10mg").performClick();
        find(options.getWindow().getDecorView(), Button.class, form.getString(R.string.done)).performClick();
        click(form, R.id.save_activity);
        await(form::isFinishing);
        assertEquals(1, server.rows("Dynamic_Activity_App").size());
        String saved = server.rows("Dynamic_Activity_App").toString();
        assertFalse(saved, saved.contains("Cardiozen 10mg"));
    }

    // ---- product detailing ----

    @Test
    public void productDetailingListsTheProductPagesForTheUsersDesignation() {
        loginAndSync("rep1", "rep1pass");
        open(49);
        ProductDetails_Activity detailing = next(ProductDetails_Activity.class);
        settle();
        RecyclerView pages = detailing.findViewById(R.id.media_recycle);
        assertEquals(2, pages.getAdapter().getItemCount());
        assertTrue(rows(pages).get(0).contains("Cardiozen 10mg"));
    }

    // ---- complaint and day remarks, from the day plan's menu ----

    /** The day plan the home lands on the next morning, with its side menu. */
    private MyDayPlanActivity dayPlan() {
        MyDayPlanActivity plan = nextMorning();
        settle();
        drainStarted();
        return plan;
    }

    private ComplaintFormActivity complaintForm() {
        loginAndSync("rep1", "rep1pass");
        return fromDrawer(dayPlan(), R.id.complaint, ComplaintFormActivity.class);
    }

    /** The complaint form filled in as a user fills it. */
    private ComplaintFormActivity filledComplaint() {
        ComplaintFormActivity form = complaintForm();
        type(form, R.id.ET_Subject, "Sync is slow");
        click(form, R.id.ET_Module);
        pick("Mail");
        type(form, R.id.ET_MobileNo, "9000000001");
        type(form, R.id.ET_Email, "arun@example.com");
        type(form, R.id.ET_Discrepancy, "The inbox takes a minute to open.");
        return form;
    }

    @Test
    public void complaintIsHeldByTheServer() {
        ComplaintFormActivity form = filledComplaint();
        click(form, R.id.BTN_Submit);
        await(form::isFinishing);
        JsonObject held = server.rows("save/complaint").get(0);
        assertEquals("Sync is slow", held.get("Subject").getAsString());
        assertEquals("Mail", held.get("Module").getAsString());
    }

    @Test
    public void complaintThatDoesNotReachTheServerIsNotReportedSaved() {
        ComplaintFormActivity form = filledComplaint();
        // The server can't be reached.
        server.stop();
        click(form, R.id.BTN_Submit);
        settle();
        assertEquals("Failed to save. Please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void complaintWithAnEmptySubjectOrAShortMobileOrABadMailIsRefused() {
        ComplaintFormActivity form = complaintForm();
        type(form, R.id.ET_Discrepancy, "The inbox takes a minute to open.");
        click(form, R.id.BTN_Submit);
        assertEquals(form.getString(R.string.sclt_fd_subj), ShadowToast.getTextOfLatestToast());
        type(form, R.id.ET_Subject, "Sync is slow");
        click(form, R.id.ET_Module);
        pick("Mail");
        type(form, R.id.ET_MobileNo, "90000");
        click(form, R.id.BTN_Submit);
        assertEquals(form.getString(R.string.sclt_vd_Mbl), ShadowToast.getTextOfLatestToast());
        type(form, R.id.ET_MobileNo, "9000000001");
        type(form, R.id.ET_Email, "arun@");
        click(form, R.id.BTN_Submit);
        assertEquals(form.getString(R.string.mail_valid), ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(server.rows("save/complaint").isEmpty());
    }

    @Test
    public void dayRemarksAreSavedAndShownAgain() {
        loginAndSync("rep1", "rep1pass");
        MyDayPlanActivity plan = dayPlan();
        drawer(plan, R.id.nav_view1, R.id.dayremarks);
        Dayactivity_remarks remarks = next(Dayactivity_remarks.class);
        settle();
        type(remarks, R.id.comment_lines, "Covered Anna Nagar, two new doctors.");
        click(remarks, R.id.hlfdybut);
        await(remarks::isFinishing);
        assertEquals("Covered Anna Nagar, two new doctors.", server.rows("vwactivity_report").get(0).get("remarks").getAsString());

        drawer(plan, R.id.nav_view1, R.id.dayremarks);
        remarks = next(Dayactivity_remarks.class);
        settle();
        assertEquals("Covered Anna Nagar, two new doctors.", ((TextView) remarks.findViewById(R.id.comment_lines)).getText().toString());
    }

    @Test
    public void dayRemarksWithNoRecordTodayShowTheHalfDayTypesAndRefuseAnEmptyRemark() {
        loginAndSync("rep1", "rep1pass");
        drawer(dayPlan(), R.id.nav_view1, R.id.dayremarks);
        Dayactivity_remarks remarks = next(Dayactivity_remarks.class);
        settle();
        row(remarks.findViewById(R.id.haldy_list), "Meeting");
        click(remarks, R.id.hlfdybut);
        assertEquals(remarks.getString(R.string.ent_remarks), ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(remarks.isFinishing());
    }

    // ---- personality development ----

    @Test
    public void personalityDevelopmentListsTheAchievementFiles() {
        HomeActivity home = loginAndSync("rep1", "rep1pass");
        tile(home, "Personality Development");
        PersonalityDevelopment personality = next(PersonalityDevelopment.class);
        settle();
        String shown = String.join("|", rows(personality.findViewById(R.id.rv_Personality)));
        assertTrue(shown, shown.contains("Top performers of the quarter") && !shown.contains("Cardiac basics"));
    }

    /** The screen the system let go in the background comes back and is turned before its files came: the rebuilt screen lists them. */
    @Test
    public void personalityDevelopmentTurnedWhileItsFilesLoadListsThem() {
        HomeActivity home = loginAndSync("rep1", "rep1pass");
        tile(home, "Personality Development");
        Intent opened = drainStarted();
        Bundle kept = new Bundle();
        Robolectric.buildActivity(PersonalityDevelopment.class, opened).setup().pause().stop().saveInstanceState(kept).destroy();
        settle();
        // Its pages come back with it and ask for their files before it is drawn; then it turns.
        PersonalityDevelopment personality = Robolectric.buildActivity(PersonalityDevelopment.class, opened)
                .create(kept).start().postCreate(kept).resume().recreate().get();
        settle();
        String shown = String.join("|", rows(personality.findViewById(R.id.rv_Personality)));
        assertTrue(shown, shown.contains("Top performers of the quarter"));
    }

    @Test
    public void personalityDevelopmentWithASingleCategoryOpensWithNoFiles() throws Exception {
        serverKeeping("catpd", 1);
        HomeActivity home = loginAndSync("rep1", "rep1pass");
        tile(home, "Personality Development");
        PersonalityDevelopment personality = next(PersonalityDevelopment.class);
        settle();
        assertTrue(rows(personality.findViewById(R.id.rv_Personality)).isEmpty());
    }
}
