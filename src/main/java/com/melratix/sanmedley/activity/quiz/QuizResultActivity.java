/*
 * Shows a quiz's final score in the user's saved language and, after a ten-second countdown, sends
 * the user to HomeActivity. onCreate applies the locale from the "Preference" store, fills the
 * title and score lines from intent extras, then starts the timer. Each tick redraws the seconds
 * left and, once that reaches 0, opens the home screen and finishes this one. System back is
 * ignored, so the timer is the only way off this screen.
 */
package com.melratix.sanmedley.activity.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.storage.SQLite;

import java.util.List;
import java.util.Locale;

public class QuizResultActivity extends AppCompatActivity {
    /**
     * Locale-adjusted context returned by LocaleHelper; its resources, not the activity's own,
     * supply every label string shown here.
     */
    Context Context;
    SQLite sqlite;
    Resources resources;
    List<CustomerMe> CustomerMeList;
    String questionCountTotal, score;
    String firstattemptscore = "", noofattem = "";
    /**
     * Milliseconds still to run; set to 10000 before the timer starts and refreshed on each tick.
     */
    private long timeLeftInMillis;
    private CountDownTimer countDownTimer;
    private TextView textViewCountDown;
    String curval = null;
    private TextView quiztitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz_result_form);
        SharedPreferences prefs = getSharedPreferences("Preference", MODE_PRIVATE);
        String language = prefs.getString("language_string", "");
        // An empty saved language falls back to English; both branches first change the activity's
        // configuration, then take strings from the locale context.
        if (!language.equals("")) {
            Log.d("conflang", language);
            selected(language);
            Context = LocaleHelper.setLocale(this, language);
            resources = Context.getResources();
        } else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(this, "en");
            resources = Context.getResources();
        }
        TextView textView = findViewById(R.id.text);
        textViewCountDown = findViewById(R.id.text_view_countdown);
        quiztitle = findViewById(R.id.quiztitle);
        quiztitle.setText(Shared_Preference_Common.getquiz_heading(QuizResultActivity.this) + " " + resources.getString(R.string.eresult));
        score = getIntent().getStringExtra("score");
        questionCountTotal = getIntent().getStringExtra("count");
        firstattemptscore = getIntent().getStringExtra("firstattempt");
        noofattem = getIntent().getStringExtra("noattempt");
        textView.setSelected(true);
        TextView textView_question = findViewById(R.id.text_view_question);
        TextView textView_question1 = findViewById(R.id.text_view_question1);
        try {
            // An attempt count of "1" shows one line, e.g. "7 <out_of> 10"; any other value shows
            // the first-attempt score and the current score on two lines. If the extra is missing,
            // the exception is caught and both texts keep their layout values.
            if (noofattem.equalsIgnoreCase("1")) {
                textView_question1.setVisibility(View.INVISIBLE);
                textView_question.setText(score + " " + resources.getString(R.string.out_of) + " " + questionCountTotal);
            } else {
                textView_question1.setVisibility(View.VISIBLE);
                textView_question.setText(resources.getString(R.string.first_attmpt) + " : " + firstattemptscore + " " + resources.getString(R.string.out_of) + " " + questionCountTotal);
                textView_question1.setText(resources.getString(R.string.secnd_attmpt) + " : " + score + " " + resources.getString(R.string.out_of) + " " + questionCountTotal);
            }
        } catch (Exception e) {

        }

        // Ten seconds at one-second ticks gives about ten redraws before leaving.
        timeLeftInMillis = 10000;
        startCountDown();
    }

    /**
     * Back does nothing, so the countdown decides when the screen closes.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Switches the activity's own resource configuration to the given language code, in place.
     */
    public void selected(String isocode) {
        Locale locale = new Locale(isocode);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);

    }
    private void startCountDown() {
        countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {
            @Override
            public void onTick(long i) {
                timeLeftInMillis = i;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Shows 0 and moves to HomeActivity through updateCountDownText, unless a last
                // tick already showed 0 and left.
                timeLeftInMillis = 0;
                if (!isFinishing()) updateCountDownText();
            }
        }.start();
    }
    private void updateCountDownText() {
        int minutes = (int) (timeLeftInMillis / 1000) / 60;
        // Whole seconds left within the minute: 9400 ms gives 9, and any tick below 1000 ms gives
        // 0, which triggers the move home.
        int seconds = (int) (timeLeftInMillis / 1000) % 60;


        String timeLeftText = String.valueOf(seconds);

        textViewCountDown.setText(timeLeftText);

        // Return to the home screen once the countdown reaches zero
        if (seconds == 0){
            startActivity(new Intent(QuizResultActivity.this,HomeActivity.class));
            finish();

        }
    }
    /**
     * Returns the Master_Sync_Values text of the first row stored under the given key, or null
     * when no row exists.
     */
    public String getTableValues(String table_val) {
        sqlite = new SQLite(this);
        String datas = null;
        Cursor cursor = sqlite.getAllMasterSyncData(table_val);
        if (cursor.moveToFirst()) {
            datas = (cursor.getString(cursor.getColumnIndex("Master_Sync_Values")));
            Log.d("tableValues", datas);
        }
        cursor.close();
        return datas;
    }

}
