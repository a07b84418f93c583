/*
 * Runs a timed multiple-choice quiz from question, answer and settings JSON cached in SQLite,
 * steps the user through it with Next and Prev, and posts the chosen answers with timing data to
 * the server. onCreate parses the three stored arrays into "~"-joined string lists and shows one
 * question at a time on four fixed radio buttons. The radio group's check listener writes each
 * pick into checkedanswerlist at the current question index. Submission comes from the Finish
 * button, which also needs a network, or from timeup when the CountDownTimer ends; both build the
 * same nested JSON layout and score by counting Correct_Ans values equal to "1". When NoOfAttempts
 * is "2", the first submission only keeps the answers, shows the score in a popup and restarts the
 * quiz and timer, and the second sends both attempts side by side before QuizResultActivity opens.
 */
package com.melratix.sanmedley.activity.quiz;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All quiz progress is held in instance fields shared by the click listeners built in onCreate,
 * the CountDownTimer callbacks and timeup, so these fields are the only link between navigation,
 * answer recording and submission.
 */
public class QuizDetailsActivity extends AppCompatActivity {

    TextView textViewQuestion;
    TextView toolbar_titlequiz;
    TextView textViewQuestionCount;
    /**
     * Shows the remaining time and is rewritten on every timer tick by updateCountDownText.
     */
    TextView textViewCountDown;
    TextView tv;
    /**
     * The group holds four fixed option buttons, so a question can show at most four answers; the
     * fill code handles one to four options and leaves the buttons as they were for any other
     * count.
     */
    RadioGroup rbGroup;
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    RadioButton rb4;
    Button buttonConfirmNext;
    Button buttonConfirmPrev;
    Button buttonConfirmFinish;
    /**
     * A new timer object is created by startCountDown for each attempt; the back arrow, Finish and
     * the second-attempt success callbacks cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Remaining milliseconds, seeded from timelimit before each startCountDown and updated on each
     * tick so updateCountDownText can format it.
     */
    private long timeLeftInMillis;
    /**
     * Raw JSON text of the login row, read again on each submission and parsed by Gson into
     * CustomerMeList.
     */
    String curval = null;
    /**
     * Zero-based index of the question on screen; it is also the slot in checkedanswerlist that
     * the check listener writes, so it must change before buttons are re-checked for another
     * question.
     */
    int questioncount = 0;
    /**
     * Number of questions parsed in onCreate; it bounds Next and is the N of the "x/N" counter.
     */
    int questionlistcount = 0;
    Boolean checkdataprevnxt = false;
    /**
     * Entries are "Question_Text~Question_Id"; after splitting on "~", index 1 is the id used to
     * pick the question's options.
     */
    ArrayList<String> questionlist;
    /**
     * Entries are "input_id~Question_Id~Input_Text~Correct_Ans", so after splitting on "~" index 1
     * links an option to its question, index 2 is the shown text and index 3 is the value the
     * score counts.
     */
    ArrayList<String> answerlist;
    /**
     * One slot per question in question order, holding "" until answered and then
     * "optionText&#questionId"; submission compares these strings with answerlist entries rebuilt
     * in the same shape.
     */
    ArrayList<String> checkedanswerlist;
    SQLite sqlite;

    APIInterface apiService;
    List<CustomerMe> CustomerMeList;
    int checkprev = 0;
    int checknext = 0;
    /**
     * Read from the stored JSON in onCreate; numofattempt picks the one-attempt or two-attempt
     * branch and timelimit sets the timer length.
     */
    String surveyid = "", numofattempt = "", timelimit = "";
    /**
     * Resources of the locale-wrapped context, used for every toast and label string so they
     * follow the chosen language.
     */
    Resources resources;
    /**
     * Answers of the first attempt joined with "~", last question first; it is kept between the
     * first and the second submission of a two-attempt quiz and split back into question order on
     * the second.
     */
    String first_attemdata = "";
    /**
     * Counts submissions from Finish and timeup; in a two-attempt quiz the value 1 means the first
     * attempt has just ended.
     */
    int attemptcheck = 0;
    /**
     * starttime marks the start of the current attempt; endtime is the single-attempt end and
     * endtime1 the second-attempt end written by timeup.
     */
    String starttime = "";
    String endtime = "";
    String endtime1 = "";
    /**
     * Reused for the first-attempt score popup; its content view is set each time it is about to
     * be shown.
     */
    Dialog popup;
    ImageView closepopup;
    Button quizctn;
    TextView call_prttxt;
    /**
     * Score of the first attempt, passed to the result screen; it stays 0 in a one-attempt quiz.
     */
    int fistatempscore = 0;
    /**
     * Locale-wrapped context returned by LocaleHelper; the field name equals the type name, which
     * changes how Context.CONNECTIVITY_SERVICE resolves in isNetworkConnected.
     */
    Context Context;
    ImageView iv_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_new);
        // The language code saved under "language_string" chooses the locale; an empty value falls
        // back to "en".
        SharedPreferences locale = getSharedPreferences("Preference", MODE_PRIVATE);

        String curlang = locale.getString("language_string", "");
        if (!curlang.equals("")) {
            Log.d("conflang", curlang);
            // Both the activity's own resources and a separately wrapped context get the language,
            // and later strings are read from the wrapped context's resources.
            selected(curlang);
            Context = LocaleHelper.setLocale(this, curlang);
        } else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(this, "en");
        }
        resources = Context.getResources();
        textViewQuestion = findViewById(R.id.text_view_question);
        toolbar_titlequiz = findViewById(R.id.toolbar_titlequiz);
        textViewQuestionCount = findViewById(R.id.text_view_question_count);
        textViewCountDown = findViewById(R.id.text_view_countdown);
        rbGroup = findViewById(R.id.radio_group);
        rb1 = findViewById(R.id.radio_button1);
        rb2 = findViewById(R.id.radio_button2);
        rb3 = findViewById(R.id.radio_button3);
        rb4 = findViewById(R.id.radio_button4);
        buttonConfirmNext = findViewById(R.id.button_confirm_next);
        buttonConfirmPrev = findViewById(R.id.button_confirm_prev);
        buttonConfirmFinish = findViewById(R.id.button_confirm_finish);
        // The same heading from shared preferences is shown in the toolbar title and in tv.
        toolbar_titlequiz.setText(Shared_Preference_Common.getquiz_heading(QuizDetailsActivity.this));
        iv_back =(ImageView)findViewById(R.id.back_btndcrquiz);
        tv =(TextView)findViewById(R.id.tv);
        tv.setText(Shared_Preference_Common.getquiz_heading(QuizDetailsActivity.this));
        // The dialog is created once here and given content only when a two-attempt quiz reaches
        // its first submission.
        popup = new Dialog(this);
        questionlist = new ArrayList<>();
        answerlist = new ArrayList<>();
        checkedanswerlist = new ArrayList<>();

        // Cancelling the timer before leaving stops its onFinish from calling timeup after the
        // screen is gone; the head screen is then started again.
        iv_back.setOnClickListener(view -> {
            countDownTimer.cancel();
            finish();
            startActivity(new Intent(QuizDetailsActivity.this, QuizHeadActivity.class));
        });

        rb1.setTextColor(Color.BLACK);
        rb2.setTextColor(Color.BLACK);
        rb3.setTextColor(Color.BLACK);
        rb4.setTextColor(Color.BLACK);

        // The three cached JSON strings come from the same master-sync storage keyed by name;
        // getTableValues returns null for a key with no row.
        sqlite = new SQLite(this);
        String questions = getTableValues("questions");
        String answers = getTableValues("answers");
        String processUser = getTableValues("processUser");
        Log.d("questions", questions);
        Log.d("answers", answers);
        Log.d("processUser", processUser);

        // Only JSONException is caught, and questionlist.get(0) below runs whenever parsing
        // succeeds, so this block requires at least one stored question.
        try {
            JSONArray Quest_array = new JSONArray(questions);
            JSONArray ans_array = new JSONArray(answers);
            JSONArray prc_user = new JSONArray(processUser);
            // questionlistcount is fixed here and not changed later, even when checkedanswerlist
            // is refilled with a different size.
            questionlistcount = Quest_array.length();
            if (Quest_array.length() > 0) {
                for (int i = 0; i < Quest_array.length(); i++) {
                    JSONObject quest_data_obj = Quest_array.getJSONObject(i);
                    // Question text and id are joined by "~", so the text must not contain "~" or
                    // the id would move to a later index after splitting.
                    String quest_data = quest_data_obj.optString("Question_Text") + "~" + quest_data_obj.optString("Question_Id");
                    questionlist.add(quest_data);
                    // An empty slot per question keeps checkedanswerlist index-aligned with
                    // questionlist, so the listener can replace slot questioncount without
                    // resizing the list.
                    checkedanswerlist.add("");
                }
                // surveyid is taken from the first question only and reused for the whole
                // submission.
                JSONObject qustid = Quest_array.getJSONObject(0);
                surveyid = qustid.optString("surveyid");
            }

            if (ans_array.length() > 0) {
                for (int i = 0; i < ans_array.length(); i++) {
                    JSONObject ans_obj = ans_array.getJSONObject(i);
                    // Option text and Correct_Ans share the same "~" string, so they too must be
                    // free of "~" for indexes 0 to 3 to hold.
                    String ans_data = ans_obj.optString("input_id") + "~" + ans_obj.optString("Question_Id") + "~" + ans_obj.optString("Input_Text") + "~" + ans_obj.optString("Correct_Ans");
                    answerlist.add(ans_data);
                }
            }

            // Only the first settings object is read; with an empty array numofattempt and
            // timelimit stay empty strings, so neither submission branch matches and the timer
            // parse at the end of onCreate has no colon to split on.
            if (prc_user.length() > 0) {
                JSONObject attemt_obj = prc_user.getJSONObject(0);
                numofattempt = attemt_obj.optString("NoOfAttempts");
                timelimit = attemt_obj.optString("timelimit");
            }

            // Shows question 0; the same lookup-and-fill steps are repeated in Next, Prev and the
            // second-attempt restart.
            String[] quest_data = questionlist.get(questioncount).split("~");
            textViewQuestion.setText(quest_data[0]);
            ArrayList<String> answerwise = new ArrayList<>();
            // Collects this question's option texts in stored order by matching answerlist index 1
            // with the question id; e.g. for id 11, entries "5~11~Red~1" and "6~11~Blue~0" give
            // [Red, Blue].
            for (int j = 0; j < answerlist.size(); j++) {
                String[] ansss = answerlist.get(j).split("~");
                if (ansss[1].equals(quest_data[1])) {
                    answerwise.add(ansss[2]);
                }
            }

            // No option starts selected, so Next refuses to move until the user picks one.
            rb1.setChecked(false);
            rb2.setChecked(false);
            rb3.setChecked(false);
            rb4.setChecked(false);
            // Buttons are filled in order and unused ones hidden; rb1 is never hidden, and a count
            // outside one to four leaves the buttons' layout state in place.
            if (answerwise.size() == 2) {
                rb2.setVisibility(View.VISIBLE);
                rb1.setText(answerwise.get(0));
                rb2.setText(answerwise.get(1));
                rb3.setVisibility(View.GONE);
                rb4.setVisibility(View.GONE);
            } else if (answerwise.size() == 3) {
                rb2.setVisibility(View.VISIBLE);
                rb3.setVisibility(View.VISIBLE);
                rb1.setText(answerwise.get(0));
                rb2.setText(answerwise.get(1));
                rb3.setText(answerwise.get(2));
                rb4.setVisibility(View.GONE);
            } else if (answerwise.size() == 4) {
                rb2.setVisibility(View.VISIBLE);
                rb3.setVisibility(View.VISIBLE);
                rb4.setVisibility(View.VISIBLE);
                rb1.setText(answerwise.get(0));
                rb2.setText(answerwise.get(1));
                rb3.setText(answerwise.get(2));
                rb4.setText(answerwise.get(3));
            } else if (answerwise.size() == 1) {
                rb1.setText(answerwise.get(0));
                rb2.setVisibility(View.GONE);
                rb3.setVisibility(View.GONE);
                rb4.setVisibility(View.GONE);
            }
            // The counter is one-based: index 0 of 5 questions shows "1/5".
            textViewQuestionCount.setText(questioncount + 1 + "/" + questionlistcount);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Moves forward only when the current question has a selected option, so every question
        // left by Next has a recorded answer.
        buttonConfirmNext.setOnClickListener(view -> {
            checkdataprevnxt = true;
            checkprev = 0;
            buttonConfirmPrev.setVisibility(View.VISIBLE);
            if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {
                // The index advances before the buttons change so the listener writes any restored
                // choice into the new question's slot.
                questioncount++;
                if (questioncount < questionlistcount) {
                    // clearCheck fires the check listener with nothing selected, which matches no
                    // branch there, so the saved answer of the previous question stays as it was.
                    rbGroup.clearCheck();
                    String[] quest_data = questionlist.get(questioncount).split("~");
                    textViewQuestion.setText(quest_data[0]);
                    ArrayList<String> answerwise = new ArrayList<>();
                    for (int j = 0; j < answerlist.size(); j++) {
                        String[] ansss = answerlist.get(j).split("~");
                        if (ansss[1].equals(quest_data[1])) {
                            answerwise.add(ansss[2]);
                        }
                    }
                    if (answerwise.size() == 2) {
                        rb2.setVisibility(View.VISIBLE);
                        rb1.setText(answerwise.get(0));
                        rb2.setText(answerwise.get(1));
                        rb3.setVisibility(View.GONE);
                        rb4.setVisibility(View.GONE);
                    } else if (answerwise.size() == 3) {
                        rb2.setVisibility(View.VISIBLE);
                        rb3.setVisibility(View.VISIBLE);
                        rb1.setText(answerwise.get(0));
                        rb2.setText(answerwise.get(1));
                        rb3.setText(answerwise.get(2));
                        rb4.setVisibility(View.GONE);
                    } else if (answerwise.size() == 4) {
                        rb2.setVisibility(View.VISIBLE);
                        rb3.setVisibility(View.VISIBLE);
                        rb4.setVisibility(View.VISIBLE);
                        rb1.setText(answerwise.get(0));
                        rb2.setText(answerwise.get(1));
                        rb3.setText(answerwise.get(2));
                        rb4.setText(answerwise.get(3));
                    } else if (answerwise.size() == 1) {
                        rb1.setText(answerwise.get(0));
                        rb2.setVisibility(View.GONE);
                        rb3.setVisibility(View.GONE);
                        rb4.setVisibility(View.GONE);
                    }

                    // Re-selects the saved answer when the user returns to a question already
                    // answered; an empty slot splits to a single empty string, which selects
                    // nothing while every button has text.
                    if (checkedanswerlist.size() > 0) {
                        if (!(questioncount < 0)) {
                            // The saved value is "text&#id"; index 0 is compared with button text,
                            // so the first button whose text equals the saved text is selected.
                            String[] checkedans = checkedanswerlist.get(questioncount).split("&#");
                            if (checkedans[0].equals(rb1.getText().toString())) {
                                rb1.setChecked(true);
                            } else if (checkedans[0].equals(rb2.getText().toString())) {
                                rb2.setChecked(true);
                            } else if (checkedans[0].equals(rb3.getText().toString())) {
                                rb3.setChecked(true);
                            } else if (checkedans[0].equals(rb4.getText().toString())) {
                                rb4.setChecked(true);
                            }
                        }
                    }


                } else {
                    // Past the last question the index is stepped back to stay valid, Next is
                    // hidden and Finish shown; e.g. with 5 questions, Next on index 4 makes it 5,
                    // fails the bound, and returns it to 4.
                    buttonConfirmFinish.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.ques_finsh), Toast.LENGTH_SHORT).show();
                    questioncount--;
                    buttonConfirmNext.setVisibility(View.INVISIBLE);
                }

                // Runs in both cases, so after the step back the counter still reads "5/5" in the
                // example above.
                textViewQuestionCount.setText(questioncount + 1 + "/" + questionlistcount);
            } else {
                Toast.makeText(this, resources.getString(R.string.please_ans), Toast.LENGTH_SHORT).show();
            }

        });

        // Records the current selection at slot questioncount, replacing what was there; it runs
        // for user taps and for programmatic setChecked and clearCheck, and with nothing checked
        // it leaves the slot unchanged.
        rbGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            String[] quest_data = questionlist.get(questioncount).split("~");
            if (rb1.isChecked()) {
                // Removing and then adding at the same index replaces one element and keeps the
                // list size; slot questioncount has to exist when any button is checked.
                checkedanswerlist.remove(questioncount);
                checkedanswerlist.add(questioncount, rb1.getText().toString() + "&#" + quest_data[1]);
            } else if (rb2.isChecked()) {
                checkedanswerlist.remove(questioncount);
                checkedanswerlist.add(questioncount, rb2.getText().toString() + "&#" + quest_data[1]);
            } else if (rb3.isChecked()) {
                checkedanswerlist.remove(questioncount);
                checkedanswerlist.add(questioncount, rb3.getText().toString() + "&#" + quest_data[1]);
            } else if (rb4.isChecked()) {
                checkedanswerlist.remove(questioncount);
                checkedanswerlist.add(questioncount, rb4.getText().toString() + "&#" + quest_data[1]);
            }
        });

        // Moves back one question without requiring an answer; going below index 0 is undone with
        // a toast and Prev is hidden.
        buttonConfirmPrev.setOnClickListener(view -> {
            checknext = 0;
            buttonConfirmNext.setEnabled(true);
            checkdataprevnxt = false;
            buttonConfirmNext.setVisibility(View.VISIBLE);
            // The index changes before the buttons are reset so the listener works on the question
            // being shown.
            questioncount--;
            if (questioncount >= 0) {
                String[] quest_data = questionlist.get(questioncount).split("~");
                textViewQuestion.setText(quest_data[0]);
                ArrayList<String> answerwise = new ArrayList<>();
                for (int j = 0; j < answerlist.size(); j++) {
                    String[] ansss = answerlist.get(j).split("~");
                    if (ansss[1].equals(quest_data[1])) {
                        answerwise.add(ansss[2]);
                    }
                }

                // Cleared after the index change, so the listener sees no selection and the slot
                // of the question just left keeps its value.
                rbGroup.clearCheck();
                if (answerwise.size() == 2) {
                    rb2.setVisibility(View.VISIBLE);
                    rb1.setText(answerwise.get(0));
                    rb2.setText(answerwise.get(1));
                    rb3.setVisibility(View.GONE);
                    rb4.setVisibility(View.GONE);
                } else if (answerwise.size() == 3) {
                    rb2.setVisibility(View.VISIBLE);
                    rb3.setVisibility(View.VISIBLE);
                    rb1.setText(answerwise.get(0));
                    rb2.setText(answerwise.get(1));
                    rb3.setText(answerwise.get(2));
                    rb4.setVisibility(View.GONE);
                } else if (answerwise.size() == 4) {
                    rb2.setVisibility(View.VISIBLE);
                    rb3.setVisibility(View.VISIBLE);
                    rb4.setVisibility(View.VISIBLE);
                    rb1.setText(answerwise.get(0));
                    rb2.setText(answerwise.get(1));
                    rb3.setText(answerwise.get(2));
                    rb4.setText(answerwise.get(3));
                } else if (answerwise.size() == 1) {
                    rb1.setText(answerwise.get(0));
                    rb2.setVisibility(View.GONE);
                    rb3.setVisibility(View.GONE);
                    rb4.setVisibility(View.GONE);
                }

                // Same restore step as in Next: the saved text selects the first button with equal
                // text.
                if (checkedanswerlist.size() > 0) {
                    if (!(questioncount < 0)) {
                        String[] checkedans = checkedanswerlist.get(questioncount).split("&#");
                        if (checkedans[0].equals(rb1.getText().toString())) {
                            rb1.setChecked(true);
                        } else if (checkedans[0].equals(rb2.getText().toString())) {
                            rb2.setChecked(true);
                        } else if (checkedans[0].equals(rb3.getText().toString())) {
                            rb3.setChecked(true);
                        } else if (checkedans[0].equals(rb4.getText().toString())) {
                            rb4.setChecked(true);
                        }
                    }
                }


                textViewQuestionCount.setText(questioncount + 1 + "/" + questionlistcount);
            } else {
                // Index -1 is put back to 0 so later lookups into questionlist and
                // checkedanswerlist stay in range.
                Toast.makeText(getApplicationContext(), resources.getString(R.string.no_ques_aval), Toast.LENGTH_SHORT).show();
                questioncount++;
                buttonConfirmPrev.setVisibility(View.INVISIBLE);
            }

        });

        // Submits the current attempt; without a network only a toast appears and the timer keeps
        // running.
        buttonConfirmFinish.setOnClickListener(view -> {
            // Payload shape: jsonarr = [ {"Quiz_Results": [ per-question objects, [first timing
            // object], [second timing object] ]} ].
            JSONArray jsonarr = new JSONArray();
            JSONArray Quiz_Results_Arr = new JSONArray();
            JSONArray first_attempt_Quiz_Results_Arr = new JSONArray();
            JSONArray first_attempt_time_Arr = new JSONArray();
            JSONArray sec_attempt_time_Arr = new JSONArray();
            JSONObject json = new JSONObject();

            if (isNetworkConnected()) {
                // These flags are set as soon as Finish is handled with a network, before and
                // independent of the server's answer.
                Dcrdatas.quizmand = 0;
                Shared_Preference_Common.putquizmandToSP(QuizDetailsActivity.this,true);
                // The timer stops for every submission from here; in a two-attempt quiz the
                // popup's continue tap starts a new one.
                countDownTimer.cancel();
                apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                // The first login row's Log_Values column holds the user as JSON; only element 0
                // of the parsed list feeds the request parameters.
                Cursor cu = sqlite.FetchLoginDetails();
                if (cu.moveToFirst()) {
                    curval = cu.getString(cu.getColumnIndex("Log_Values"));
                }
                cu.close();

                Gson gson = new Gson();
                Type type = new TypeToken<List<CustomerMe>>() {
                }.getType();
                CustomerMeList = gson.fromJson(curval, type);
                // Counted per submission, so in a two-attempt quiz the first Finish or timeup
                // takes the first-attempt branch and any later one takes the final branch.
                attemptcheck++;

                // numofattempt is compared as text; a value other than "1" or "2" does nothing
                // beyond the steps above.
                if (numofattempt.equals("1")) {
                    //for single attempt
                    try {
                        String dataofans = "";
                        // For each question the options are scanned for the one whose "text&#id"
                        // equals the saved slot; an unanswered slot matches none and adds an empty
                        // object.
                        for (int i = 0; i < questionlist.size(); i++) {
                            JSONObject jsonchild = new JSONObject();
                            Log.d("arraytypee", checkedanswerlist.get(i));
                            for (int j = 0; j < answerlist.size(); j++) {
                                String[] ansss = answerlist.get(j).split("~");
                                if (checkedanswerlist.get(i).equals(ansss[2] + "&#" + ansss[1])) {
                                    jsonchild.put("input_id", ansss[0]);
                                    jsonchild.put("Input_Text", ansss[2]);
                                    jsonchild.put("Question_Id", ansss[1]);
                                    jsonchild.put("Correct_Ans", ansss[3]);
                                    // Correct_Ans values are prepended with "~"; e.g. picks with
                                    // values 1, 0 and 1 give "1~0~1~".
                                    dataofans = ansss[3] + "~" + dataofans;
                                }
                            }


                            // One object is added per question even when nothing matched, so
                            // Quiz_Results element 0 has as many entries as questionlist.
                            Quiz_Results_Arr.put(jsonchild);
                        }
                        // json is added to jsonarr before its Quiz_Results key is put; the array
                        // holds the same object, so the later key is included when jsonarr is
                        // serialized.
                        jsonarr.put(json);
                        // Quiz_Results element 0 is the per-question array; the two timing arrays
                        // are appended after it in that order.
                        first_attempt_Quiz_Results_Arr.put(Quiz_Results_Arr);
                        Log.d("array", Quiz_Results_Arr.toString());

                        //for first attemptcheck time
                        Calendar currentdate = Calendar.getInstance();
                        // The end time uses the device clock in "yyyy-MM-dd HH:mm:ss" form, with
                        // Locale.ENGLISH fixing the digits used.
                        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        endtime = df2.format(currentdate.getTime());
                        // The first timing object also carries NoOfAttempts and survey_id for the
                        // whole submission.
                        JSONObject time = new JSONObject();
                        time.put("start", starttime);
                        time.put("end", endtime);
                        time.put("NoOfAttempts", numofattempt);
                        time.put("survey_id", surveyid);
                        first_attempt_time_Arr.put(time);
                        first_attempt_Quiz_Results_Arr.put(first_attempt_time_Arr);

                        // In a single attempt the second timing object repeats the same start and
                        // end.
                        JSONObject sectiontime = new JSONObject();
                        sectiontime.put("start", starttime);
                        sectiontime.put("end", endtime);
                        sec_attempt_time_Arr.put(sectiontime);
                        first_attempt_Quiz_Results_Arr.put(sec_attempt_time_Arr);

                        Log.d("array22", first_attempt_Quiz_Results_Arr.toString());
                        json.put("Quiz_Results", first_attempt_Quiz_Results_Arr);

                        // Query parameters; the user fields come from CustomerMeList element 0, so
                        // the stored login list must hold at least one entry.
                        Map<String, String> QStrmap = new HashMap<>();
                        QStrmap.put("axn", "dcr/save");
                        QStrmap.put("sf_name", CustomerMeList.get(0).getSFName());
                        QStrmap.put("sfCode", CustomerMeList.get(0).getSFCode());
                        QStrmap.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                        Log.d("QStrmap mydayplan", QStrmap.toString());
                        Log.d("jsonarr mydayplan", jsonarr.toString());
                        Log.d("data_score", dataofans);

                        // Counts entries equal to "1"; e.g. "1~0~1~" splits to [1, 0, 1] because
                        // split drops the trailing empty piece, giving 2, while an empty string
                        // splits to [""] and gives 0.
                        String[] datascore = dataofans.replaceAll("~ $", "").split("~");

                        int score = 0;
                        for (String s : datascore) {
                            if (s.equals("1")) {
                                score++;
                            }
                        }

                        String scr = String.valueOf(score);

                        // Sent asynchronously with the serialized jsonarr as body and the base URL
                        // from AppConfig; the result screen opens only from the callback.
                        Call<JsonObject> mydayplancustomCall = apiService.getDataAsJObj(AppConfig.getBaseurl(), QStrmap, jsonarr.toString());
                        mydayplancustomCall.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // Only 200 and 201 count as success; any other code in this branch
                                // leaves the user on the quiz screen with no message.
                                if (response.code() == 200 || response.code() == 201) {
                                    Log.d("doccall:Res", response.body().toString());
                                    Log.e("mydayplan:Res", response.toString());

                                    Toast.makeText(getApplicationContext(), resources.getString(R.string.quiz_success), Toast.LENGTH_SHORT).show();
                                    // The cached quiz strings are overwritten with empty values,
                                    // so these rows no longer hold the submitted quiz.
                                    insertTable("questions","");
                                    insertTable("answers","");
                                    insertTable("processUser","");
                                    String questions = getTableValues("questions");
                                    String answers = getTableValues("answers");
                                    String processUser = getTableValues("processUser");
                                    Log.d("questions", questions);
                                    Log.d("answers", answers);
                                    Log.d("processUser", processUser);

                                    // The result screen gets string extras: score, attempt count,
                                    // first-attempt score (0 here) and number of questions.
                                    Intent intent = new Intent(QuizDetailsActivity.this, QuizResultActivity.class);
                                    intent.putExtra("score", scr);
                                    intent.putExtra("noattempt", "1");
                                    intent.putExtra("firstattempt", String.valueOf(fistatempscore));
                                    intent.putExtra("count", String.valueOf(questionlist.size()));
                                    startActivity(intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                // A failed request is only logged; the timer is already cancelled,
                                // and pressing Finish again builds and sends a fresh payload.
                                Log.e("Reponse TAG", "onFailure : " + t.toString());
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (numofattempt.equals("2")) {
                    //for 2 attempt
                    if (attemptcheck == 1) {
                        checkdataprevnxt = true;
                        checkprev = 0;
                        checknext = 0;
                        checkdataprevnxt = false;
                        // Flattens the first attempt last-question-first, e.g. slots [A&#11,
                        // B&#12] give "B&#12~A&#11~"; the second submission splits and reverses it
                        // back.
                        for (int i = 0; i < checkedanswerlist.size(); i++) {
                            first_attemdata = checkedanswerlist.get(i) + "~" + first_attemdata;
                        }

                        String dataofans = "";
                        // Scores the first attempt the same way as a single attempt, without
                        // building any JSON for it.
                        for (int i = 0; i < questionlist.size(); i++) {
                            for (int j = 0; j < answerlist.size(); j++) {
                                String[] ansss = answerlist.get(j).split("~");
                                if (checkedanswerlist.get(i).equals(ansss[2] + "&#" + ansss[1])) {
                                    dataofans = ansss[3] + "~" + dataofans;
                                }
                            }
                        }

                        Log.d("test me", first_attemdata);
                        // The answers are cleared only after first_attemdata and the score have
                        // been taken from them; the list stays empty until the popup's continue
                        // tap refills it.
                        checkedanswerlist.clear();
                        questioncount = 0;
                        // Question 0's text is shown now, behind the popup, while its options are
                        // filled only after the continue tap.
                        String[] quest_data = questionlist.get(questioncount).split("~");
                        textViewQuestion.setText(quest_data[0]);
                        ArrayList<String> answerwise = new ArrayList<>();
                        for (int j = 0; j < answerlist.size(); j++) {
                            String[] ansss = answerlist.get(j).split("~");
                            if (ansss[1].equals(quest_data[1])) {
                                answerwise.add(ansss[2]);
                            }
                        }

                        String[] datascore = dataofans.replaceAll("~ $", "").split("~");

                        int score1 = 0;
                        for (String s : datascore) {
                            if (s.equals("1")) {
                                score1++;
                                Log.d("testmee", String.valueOf(score1));
                            }
                        }

                        String scr = String.valueOf(score1);
                        // Kept so the final result screen can show the first attempt next to the
                        // second.
                        fistatempscore = score1;
                        // The popup shows the first-attempt score as "score/questions", e.g.
                        // "3/5", and cannot be dismissed by back or outside taps, so its continue
                        // button is the only way on.
                        popup.setContentView(R.layout.firstattemquizresult);
                        closepopup = popup.findViewById(R.id.closePopupBtn);
                        quizctn = popup.findViewById(R.id.quizctn);
                        call_prttxt = popup.findViewById(R.id.callrpttxt);

                        call_prttxt.setText(scr + "/" + questionlist.size());

                        popup.setCancelable(false);
                        popup.setCanceledOnTouchOutside(false);
                        popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        popup.show();

                        // Starts the second attempt: question 0 is shown again, the answer list is
                        // refilled and a fresh timer runs from the full time limit.
                        quizctn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popup.dismiss();
                                // Runs while checkedanswerlist is still empty; the listener finds
                                // nothing checked, so it does not try to replace a missing slot.
                                rbGroup.clearCheck();
                                if (answerwise.size() == 2) {
                                    rb2.setVisibility(View.VISIBLE);
                                    rb1.setText(answerwise.get(0));
                                    rb2.setText(answerwise.get(1));
                                    rb3.setVisibility(View.GONE);
                                    rb4.setVisibility(View.GONE);
                                } else if (answerwise.size() == 3) {
                                    rb2.setVisibility(View.VISIBLE);
                                    rb3.setVisibility(View.VISIBLE);
                                    rb1.setText(answerwise.get(0));
                                    rb2.setText(answerwise.get(1));
                                    rb3.setText(answerwise.get(2));
                                    rb4.setVisibility(View.GONE);
                                } else if (answerwise.size() == 4) {
                                    rb2.setVisibility(View.VISIBLE);
                                    rb3.setVisibility(View.VISIBLE);
                                    rb4.setVisibility(View.VISIBLE);
                                    rb1.setText(answerwise.get(0));
                                    rb2.setText(answerwise.get(1));
                                    rb3.setText(answerwise.get(2));
                                    rb4.setText(answerwise.get(3));
                                } else if (answerwise.size() == 1) {
                                    rb1.setText(answerwise.get(0));
                                    rb2.setVisibility(View.GONE);
                                    rb3.setVisibility(View.GONE);
                                    rb4.setVisibility(View.GONE);
                                }

                                // Adds questionlistcount + 1 empty slots, one more than there are
                                // questions; e.g. 5 questions give 6 slots, and the last stays
                                // empty because questioncount stays below 5.
                                for (int i = 0; i <= questionlistcount; i++) {
                                    checkedanswerlist.add("");
                                }

                                textViewQuestionCount.setText(questioncount + 1 + "/" + questionlistcount);

                                // Finish is hidden again, so the second attempt must reach the
                                // last question through Next before it can be submitted by hand.
                                buttonConfirmFinish.setVisibility(View.INVISIBLE);
                                buttonConfirmNext.setVisibility(View.VISIBLE);
                                buttonConfirmPrev.setVisibility(View.VISIBLE);
                                Toast.makeText(getApplicationContext(), resources.getString(R.string.secnd_session), Toast.LENGTH_SHORT).show();
                                // starttime now marks the second attempt; quizfirstend and
                                // quizsecstart are both stamped at this tap, so time spent on the
                                // popup counts toward the first attempt.
                                Calendar currentdate = Calendar.getInstance();
                                SimpleDateFormat df4 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                starttime = df4.format(currentdate.getTime());

                                Calendar currentdate1 = Calendar.getInstance();
                                SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Dcrdatas.quizfirstend = df2.format(currentdate1.getTime());

                                //for second attempt time
                                Calendar currentdate2 = Calendar.getInstance();
                                SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Dcrdatas.quizsecstart = df3.format(currentdate2.getTime());
                                // The full time limit is loaded again rather than what was left of
                                // the first attempt.
                                String[] timee = timelimit.split(":");
                                timeLeftInMillis = Integer.parseInt(timee[1]) * 60000;
                                startCountDown();
                            }
                        });


                    } else {
                        try {

                            // Second submission of a two-attempt quiz: the first attempt comes
                            // from first_attemdata and the second from checkedanswerlist.
                            first_attemdata = first_attemdata.replaceAll("~ $", "");
                            // Splitting drops the trailing empty piece left by the last "~", so
                            // the list has one entry per stored slot.
                            String[] first_attempt_data = first_attemdata.split("~");
                            ArrayList<String> first_attempt_list = new ArrayList<String>();
                            for (int i = 0; i < first_attempt_data.length; i++) {
                                first_attempt_list.add(first_attempt_data[i]);
                                Log.d("nothing much1", first_attempt_list.get(i));
                            }
                            // Entries were prepended while building first_attemdata, so the string
                            // lists the last question first. Reversing restores question order so
                            // index i lines up with questionlist. For example, slots [A&#11,
                            // B&#12] give "B&#12~A&#11~", which splits to [B&#12, A&#11] and
                            // reverses to [A&#11, B&#12].
                            Collections.reverse(first_attempt_list);
                            for (int i = 0; i < first_attempt_list.size(); i++) {
                                Log.d("nothing much111", first_attempt_list.get(i));
                            }

                            String dataofans = "";

                            // Each question object gets first-attempt fields from
                            // first_attempt_list and Sec_ fields from the current slot; either
                            // group is absent when its answer matches no option.
                            for (int i = 0; i < questionlist.size(); i++) {
                                JSONObject jsonchild = new JSONObject();
                                for (int j = 0; j < answerlist.size(); j++) {
                                    String[] ansss = answerlist.get(j).split("~");

                                    if ((ansss[2] + "&#" + ansss[1]).equals(first_attempt_list.get(i))) {
                                        jsonchild.put("input_id", ansss[0]);
                                        jsonchild.put("Input_Text", ansss[2]);
                                        jsonchild.put("Question_Id", ansss[1]);
                                        jsonchild.put("Correct_Ans", ansss[3]);
                                    }

                                    if ((ansss[2] + "&#" + ansss[1]).equals(checkedanswerlist.get(i))) {
                                        jsonchild.put("Sec_input_id", ansss[0]);
                                        jsonchild.put("Sec_Input_Text", ansss[2]);
                                        jsonchild.put("Sec_Question_Id", ansss[1]);
                                        jsonchild.put("Sec_Correct_Ans", ansss[3]);
                                        // Only the second attempt's Correct_Ans values feed the
                                        // score sent to the result screen as score.
                                        dataofans = ansss[3] + "~" + dataofans;
                                    }


                                }
                                Quiz_Results_Arr.put(jsonchild);
                            }
                            // Same ordering as the single attempt: the shared json object receives
                            // Quiz_Results after it is placed in jsonarr.
                            jsonarr.put(json);
                            first_attempt_Quiz_Results_Arr.put(Quiz_Results_Arr);
                            Log.d("array", Quiz_Results_Arr.toString());


                            //for second attemptcheck time
                            Calendar currentdate = Calendar.getInstance();
                            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            endtime1 = df2.format(currentdate.getTime());
                            Calendar currentdate2 = Calendar.getInstance();
                            SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // quizsecend closes the second-attempt window; both timing objects
                            // here read the four Dcrdatas stamps.
                            Dcrdatas.quizsecend = df3.format(currentdate2.getTime());

                            JSONObject time = new JSONObject();
                            time.put("start", Dcrdatas.quizfirststart);
                            time.put("end", Dcrdatas.quizfirstend);
                            time.put("NoOfAttempts", numofattempt);
                            time.put("survey_id", surveyid);
                            first_attempt_time_Arr.put(time);
                            first_attempt_Quiz_Results_Arr.put(first_attempt_time_Arr);

                            JSONObject sectiontime = new JSONObject();
                            sectiontime.put("start", Dcrdatas.quizsecstart);
                            sectiontime.put("end", Dcrdatas.quizsecend);
                            sec_attempt_time_Arr.put(sectiontime);
                            first_attempt_Quiz_Results_Arr.put(sec_attempt_time_Arr);

                            Log.d("array22", first_attempt_Quiz_Results_Arr.toString());
                            json.put("Quiz_Results", first_attempt_Quiz_Results_Arr);

                            Map<String, String> QStrmap = new HashMap<>();
                            QStrmap.put("axn", "dcr/save");
                            QStrmap.put("sf_name", CustomerMeList.get(0).getSFName());
                            QStrmap.put("sfCode", CustomerMeList.get(0).getSFCode());
                            QStrmap.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                            Log.d("QStrmap mydayplan", QStrmap.toString());
                            Log.d("jsonarr mydayplan", jsonarr.toString());
                            Log.d("data_score", dataofans);

                            String[] datascore = dataofans.replaceAll("~ $", "").split("~");

                            int score = 0;
                            for (String s : datascore) {
                                if (s.equals("1")) {
                                    score++;
                                }
                            }

                            String scr = String.valueOf(score);

                            AppConfig.getInstance(getApplicationContext());
                            Call<JsonObject> mydayplancustomCall = apiService.getDataAsJObj(AppConfig.getBaseurl(), QStrmap, jsonarr.toString());
                            mydayplancustomCall.enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    if (response.code() == 200 || response.code() == 201) {
                                        Log.d("doccall:Res", response.body().toString());
                                        Log.e("mydayplan:Res", response.toString());
                                        // The timer was already cancelled when Finish was handled;
                                        // cancelling a CountDownTimer again has no further effect.
                                        countDownTimer.cancel();
                                        Toast.makeText(getApplicationContext(), resources.getString(R.string.quiz_success), Toast.LENGTH_SHORT).show();
                                        insertTable("questions","");
                                        insertTable("answers","");
                                        insertTable("processUser","");
                                        String questions = getTableValues("questions");
                                        String answers = getTableValues("answers");
                                        String processUser = getTableValues("processUser");
                                        Log.d("questions", questions);
                                        Log.d("answers", answers);
                                        Log.d("processUser", processUser);
                                        Intent intent = new Intent(QuizDetailsActivity.this, QuizResultActivity.class);
                                        intent.putExtra("score", scr);
                                        // noattempt is "2" here and firstattempt carries the score
                                        // kept from the first submission.
                                        intent.putExtra("noattempt", "2");
                                        intent.putExtra("firstattempt", String.valueOf(fistatempscore));
                                        intent.putExtra("count", String.valueOf(questionlist.size()));
                                        startActivity(intent);
                                        finish();
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    Log.e("Reponse TAG", "onFailure : " + t.toString());
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), resources.getString(R.string.internetnotavailable), Toast.LENGTH_SHORT).show();
            }

        });


        // The first attempt's start is stamped once every listener is set up, both in starttime
        // and in Dcrdatas.quizfirststart, which the final two-attempt payloads read.
        Calendar currentdate = Calendar.getInstance();
        SimpleDateFormat df4 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        starttime = df4.format(currentdate.getTime());
        Dcrdatas.quizfirststart = df4.format(currentdate.getTime());

        // Reads the second ":"-separated field of timelimit as whole minutes, e.g. "0:15" gives 15
        // × 60000 = 900000 ms; timelimit needs a colon followed by an integer, and the product is
        // int, so more than 35791 minutes overflows.
        String[] timee = timelimit.split(":");
        timeLeftInMillis = Integer.parseInt(timee[1]) * 60000;
        // Starting the timer last means onFinish, and so timeup, can only run after every field
        // and listener above is in place.
        startCountDown();

    }

    /**
     * Builds a one-second CountDownTimer from the current timeLeftInMillis, stores it in
     * countDownTimer and starts it.
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing the remaining time lets updateCountDownText read it from the field.
                timeLeftInMillis = millisUntilFinished;
                Log.d("timmer", timeLeftInMillis + "/" + millisUntilFinished);
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // At zero the display shows 0 mins 0 sec and timeup submits whatever answers are
                // recorded at that moment.
                timeLeftInMillis = 0;
                updateCountDownText();
                timeup();
            }
        }.start();
    }

    /**
     * Formats the remaining time as whole minutes and seconds, rounding down; e.g. 125400 ms is
     * 125 s, shown as 2 mins 5 sec.
     */
    private void updateCountDownText() {
        int minutes = (int) (timeLeftInMillis / 1000) / 60;
        int seconds = (int) (timeLeftInMillis / 1000) % 60;
        String timeFormatted = resources.getString(R.string.left_time)+" : ";
        timeFormatted += minutes + " mins " + seconds + " sec";
        textViewCountDown.setText(timeFormatted);
        if (timeLeftInMillis < 10000) {
            textViewCountDown.setTextColor(Color.WHITE);
        } else {
            textViewCountDown.setTextColor(Color.WHITE);
        }
    }

    /**
     * Returns the Master_Sync_Values text of the first row stored for the key, or null when there
     * is none; the cursor is closed in both cases.
     */
    public String getTableValues(String value) {
        String list = null;
        Cursor dynamic_values_cursor = sqlite.getAllMasterSyncData(value);
        if (dynamic_values_cursor.moveToFirst()) {
            list = (dynamic_values_cursor.getString(dynamic_values_cursor.getColumnIndex("Master_Sync_Values")));
            Log.d("tableValues", list);
        }
        dynamic_values_cursor.close();
        return list;
    }
    //for timeup function
    public void timeup() {
        // Timer-driven submission; unlike Finish it checks no network and sets no quiz flags, and
        // it writes "-" for unanswered questions so every question keeps its position.
        JSONArray jsonarr = new JSONArray();
        JSONArray Quiz_Results_Arr = new JSONArray();
        JSONArray first_attempt_Quiz_Results_Arr = new JSONArray();
        JSONArray first_attempt_time_Arr = new JSONArray();
        JSONArray sec_attempt_time_Arr = new JSONArray();
        JSONObject json = new JSONObject();
        // Login data is read and parsed the same way as in Finish, so the same non-empty login
        // list is required.
        apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Cursor cu = sqlite.FetchLoginDetails();
        if (cu.moveToFirst()) {
            curval = cu.getString(cu.getColumnIndex("Log_Values"));
        }
        cu.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(curval, type);
        // Shares the counter with Finish, so a timeout on the first of two attempts takes the
        // first-attempt branch.
        attemptcheck++;

        if (numofattempt.equals("1")) {
            //for single attempt
            try {
                // In a one-attempt quiz first_attemdata is still empty here, because only the
                // two-attempt branches write it earlier.
                for (int j = 0; j < checkedanswerlist.size(); j++) {
                    if (!checkedanswerlist.get(j).equalsIgnoreCase("")) {
                        first_attemdata = checkedanswerlist.get(j) + "~" + first_attemdata;
                    } else {
                        // "-" stands in for an unanswered slot so every question keeps its own
                        // position after the split. The matching loop treats an entry equal to
                        // "-" as skipped. For example, [A&#11, "", C&#13] gives "C&#13~-~A&#11~"
                        // and, after split and reverse, [A&#11, -, C&#13].
                        first_attemdata = "-~" + first_attemdata;
                    }
                }

                first_attemdata = first_attemdata.replaceAll("~ $", "");
                String[] first_attempt_data = first_attemdata.split("~");
                ArrayList<String> first_attempt_list = new ArrayList<String>();
                for (int i = 0; i < first_attempt_data.length; i++) {
                    first_attempt_list.add(first_attempt_data[i]);
                    Log.d("nothing much1", first_attempt_list.get(i));
                }
                // Reversal restores question order before index i is compared with question i.
                Collections.reverse(first_attempt_list);

                String dataofans = "";
                for (int i = 0; i < questionlist.size(); i++) {
                    JSONObject jsonchild = new JSONObject();
                    Log.d("arraytypee", checkedanswerlist.get(i));
                    for (int j = 0; j < answerlist.size(); j++) {
                        String[] ansss = answerlist.get(j).split("~");

                        // Question i is matched against entry i of the reversed list, which relies
                        // on checkedanswerlist having exactly one slot per question in this
                        // branch.
                        if ((ansss[2] + "&#" + ansss[1]).equals(first_attempt_list.get(i))) {
                            jsonchild.put("input_id", ansss[0]);
                            jsonchild.put("Input_Text", ansss[2]);
                            jsonchild.put("Question_Id", ansss[1]);
                            jsonchild.put("Correct_Ans", ansss[3]);
                            // Only answered questions add to dataofans, so with 3 of 5 answered
                            // and 2 of those values equal to "1" the score is 2.
                            dataofans = ansss[3] + "~" + dataofans;
                        } else if ((first_attempt_list.get(i)).equals("-")) {
                            // An unanswered question still gets an object with empty fields and
                            // only its Question_Id, so each question is sent.
                            String[] quest_data = questionlist.get(i).split("~");
                            jsonchild.put("input_id", "");
                            jsonchild.put("Input_Text", "");
                            jsonchild.put("Question_Id", quest_data[1]);
                            jsonchild.put("Correct_Ans", "");
                        }
                    }
                    Quiz_Results_Arr.put(jsonchild);
                }


                // Same ordering as in Finish: json joins jsonarr before its Quiz_Results key is
                // put.
                jsonarr.put(json);
                first_attempt_Quiz_Results_Arr.put(Quiz_Results_Arr);
                Log.d("array", Quiz_Results_Arr.toString());

                //for first attemptcheck time
                Calendar currentdate = Calendar.getInstance();
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // These formatters use the default locale, while Finish's single-attempt end time
                // uses Locale.ENGLISH.
                endtime = df2.format(currentdate.getTime());
                JSONObject time = new JSONObject();
                time.put("start", starttime);
                time.put("end", endtime);
                time.put("NoOfAttempts", numofattempt);
                time.put("survey_id", surveyid);
                first_attempt_time_Arr.put(time);
                first_attempt_Quiz_Results_Arr.put(first_attempt_time_Arr);

                JSONObject sectiontime = new JSONObject();
                sectiontime.put("start", starttime);
                sectiontime.put("end", endtime);
                sec_attempt_time_Arr.put(sectiontime);
                first_attempt_Quiz_Results_Arr.put(sec_attempt_time_Arr);


                Log.d("array22", first_attempt_Quiz_Results_Arr.toString());
                json.put("Quiz_Results", first_attempt_Quiz_Results_Arr);

                Map<String, String> QStrmap = new HashMap<>();
                QStrmap.put("axn", "dcr/save");
                QStrmap.put("sf_name", CustomerMeList.get(0).getSFName());
                QStrmap.put("sfCode", CustomerMeList.get(0).getSFCode());
                QStrmap.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                Log.d("QStrmap mydayplan", QStrmap.toString());
                Log.d("jsonarr mydayplan", jsonarr.toString());
                Log.d("data_score", dataofans);

                String[] datascore = dataofans.replaceAll("~ $", "").split("~");

                int score = 0;
                for (String s : datascore) {
                    if (s.equals("1")) {
                        score++;
                    }
                }

                String scr = String.valueOf(score);
                // Called before the base URL is read for the request below.
                AppConfig.getInstance(getApplicationContext());
                Call<JsonObject> mydayplancustomCall = apiService.getDataAsJObj(AppConfig.getBaseurl(), QStrmap, jsonarr.toString());
                mydayplancustomCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Here a non-success code or a network error shows a not-saved toast; the
                        // timer has already finished.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("doccall:Res", response.body().toString());
                            Log.e("mydayplan:Res", response.toString());

                            Toast.makeText(getApplicationContext(), resources.getString(R.string.quiz_success), Toast.LENGTH_SHORT).show();
                            insertTable("questions","");
                            insertTable("answers","");
                            insertTable("processUser","");

                            Intent intent = new Intent(QuizDetailsActivity.this, QuizResultActivity.class);
                            intent.putExtra("score", scr);
                            intent.putExtra("noattempt", "1");
                            intent.putExtra("firstattempt", String.valueOf(fistatempscore));
                            intent.putExtra("count", String.valueOf(questionlist.size()));
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), resources.getString(R.string.quiz_not_saved), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Log.e("Reponse TAG", "onFailure : " + t.toString());
                        Toast.makeText(getApplicationContext(), resources.getString(R.string.quiz_not_saved), Toast.LENGTH_LONG).show();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (numofattempt.equals("2")) {
            //for 2 attempt
            if (attemptcheck == 1) {
                checkdataprevnxt = true;
                checkprev = 0;
                checknext = 0;
                checkdataprevnxt = false;
                // With "-" for empty slots, first_attemdata keeps one entry per slot for the final
                // submission to split.
                for (int i = 0; i < checkedanswerlist.size(); i++) {
                    if (!checkedanswerlist.get(i).equalsIgnoreCase("")) {
                        first_attemdata = checkedanswerlist.get(i) + "~" + first_attemdata;
                    } else {
                        first_attemdata = "-~" + first_attemdata;
                    }
                }

                // The first-attempt score uses only answered slots; unanswered ones match no
                // option and add nothing.
                String dataofans = "";
                for (int i = 0; i < questionlist.size(); i++) {
                    for (int j = 0; j < answerlist.size(); j++) {
                        String[] ansss = answerlist.get(j).split("~");
                        if (checkedanswerlist.get(i).equals(ansss[2] + "&#" + ansss[1])) {
                            dataofans = ansss[3] + "~" + dataofans;
                        }
                    }
                }

                Log.d("test me", first_attemdata);
                // Cleared only after first_attemdata and the score are taken; the continue tap
                // refills the list.
                checkedanswerlist.clear();
                questioncount = 0;
                String[] quest_data = questionlist.get(questioncount).split("~");
                textViewQuestion.setText(quest_data[0]);
                ArrayList<String> answerwise = new ArrayList<>();
                for (int j = 0; j < answerlist.size(); j++) {
                    String[] ansss = answerlist.get(j).split("~");
                    if (ansss[1].equals(quest_data[1])) {
                        answerwise.add(ansss[2]);
                    }
                }

                String[] datascore = dataofans.replaceAll("~ $", "").split("~");

                int score1 = 0;
                for (int i = 0; i < datascore.length; i++) {
                    if (datascore[i].equals("1")) {
                        score1++;
                        Log.d("testmee", String.valueOf(score1));
                    }
                }

                String scr = String.valueOf(score1);
                // Kept for the result screen of the final submission.
                fistatempscore = score1;
                popup.setContentView(R.layout.firstattemquizresult);
                closepopup = popup.findViewById(R.id.closePopupBtn);
                quizctn = popup.findViewById(R.id.quizctn);
                call_prttxt = popup.findViewById(R.id.callrpttxt);

                call_prttxt.setText(scr + "/" + questionlist.size());

                popup.setCancelable(false);
                popup.setCanceledOnTouchOutside(false);
                popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                popup.show();
                // Same restart as after Finish: question 0, refilled slots, new stamps and a
                // full-length timer.
                quizctn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popup.dismiss();
                        rbGroup.clearCheck();
                        if (answerwise.size() == 2) {
                            rb2.setVisibility(View.VISIBLE);
                            rb1.setText(answerwise.get(0));
                            rb2.setText(answerwise.get(1));
                            rb3.setVisibility(View.GONE);
                            rb4.setVisibility(View.GONE);
                        } else if (answerwise.size() == 3) {
                            rb2.setVisibility(View.VISIBLE);
                            rb3.setVisibility(View.VISIBLE);
                            rb1.setText(answerwise.get(0));
                            rb2.setText(answerwise.get(1));
                            rb3.setText(answerwise.get(2));
                            rb4.setVisibility(View.GONE);
                        } else if (answerwise.size() == 4) {
                            rb2.setVisibility(View.VISIBLE);
                            rb3.setVisibility(View.VISIBLE);
                            rb4.setVisibility(View.VISIBLE);
                            rb1.setText(answerwise.get(0));
                            rb2.setText(answerwise.get(1));
                            rb3.setText(answerwise.get(2));
                            rb4.setText(answerwise.get(3));
                        } else if (answerwise.size() == 1) {
                            rb1.setText(answerwise.get(0));
                            rb2.setVisibility(View.GONE);
                            rb3.setVisibility(View.GONE);
                            rb4.setVisibility(View.GONE);
                        }

                        // questionlistcount + 1 empty slots, as in the Finish path, so the final
                        // split sees one extra trailing slot.
                        for (int i = 0; i <= questionlistcount; i++) {
                            checkedanswerlist.add("");
                        }

                        textViewQuestionCount.setText(questioncount + 1 + "/" + questionlistcount);

                        buttonConfirmFinish.setVisibility(View.INVISIBLE);
                        buttonConfirmNext.setVisibility(View.VISIBLE);
                        buttonConfirmPrev.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), resources.getString(R.string.secnd_session), Toast.LENGTH_SHORT).show();
                        Calendar currentdate = Calendar.getInstance();
                        SimpleDateFormat df4 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        starttime = df4.format(currentdate.getTime());

                        Calendar currentdate1 = Calendar.getInstance();
                        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Dcrdatas.quizfirstend = df2.format(currentdate1.getTime());

                        //for second attempt time
                        Calendar currentdate2 = Calendar.getInstance();
                        SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Dcrdatas.quizsecstart = df3.format(currentdate2.getTime());
                        // The full time limit is loaded again, not the time left when the first
                        // attempt ran out.
                        String[] timee = timelimit.split(":");
                        timeLeftInMillis = Integer.parseInt(timee[1]) * 60000;
                        startCountDown();
                    }
                });
            } else {
                try {


                    // Reached when the second attempt's timer runs out; both attempts use "-" for
                    // unanswered slots here.
                    first_attemdata = first_attemdata.replaceAll("~ $", "");
                    String[] first_attempt_data = first_attemdata.split("~");
                    ArrayList<String> first_attempt_list = new ArrayList<String>();
                    for (int i = 0; i < first_attempt_data.length; i++) {
                        first_attempt_list.add(first_attempt_data[i]);
                        Log.d("nothing much1", first_attempt_list.get(i));
                    }
                    Collections.reverse(first_attempt_list);
                    for (int i = 0; i < first_attempt_list.size(); i++) {
                        Log.d("nothing much111", first_attempt_list.get(i));
                    }


                    // The second attempt is flattened the same way; the extra last slot from the
                    // refill loop becomes a leading "-" that reversal moves to the end, e.g.
                    // [A&#11, B&#12, ""] gives "-~B&#12~A&#11~" and reverses to [A&#11, B&#12, -],
                    // so indexes 0 and 1 still match the questions.
                    String secondeattempdata = "";
                    for (int i = 0; i < checkedanswerlist.size(); i++) {
                        if (!checkedanswerlist.get(i).equalsIgnoreCase("")) {
                            secondeattempdata = checkedanswerlist.get(i) + "~" + secondeattempdata;
                        } else {
                            secondeattempdata = "-~" + secondeattempdata;
                        }
                    }

                    secondeattempdata = secondeattempdata.replaceAll("~ $", "");
                    String[] sec_attemptdata = secondeattempdata.split("~");
                    ArrayList<String> sec_attempt_list = new ArrayList<String>();
                    for (int i = 0; i < sec_attemptdata.length; i++) {
                        sec_attempt_list.add(sec_attemptdata[i]);
                        Log.d("nothing much1", sec_attempt_list.get(i));
                    }
                    Collections.reverse(sec_attempt_list);
                    for (int i = 0; i < sec_attempt_list.size(); i++) {
                        Log.d("nothing much111", sec_attempt_list.get(i));
                    }

                    String dataofans = "";
                    for (int i = 0; i < questionlist.size(); i++) {
                        JSONObject jsonchild = new JSONObject();
                        // With no stored options the object for this question stays empty.
                        if (answerlist.size() > 0) {
                            for (int j = 0; j < answerlist.size(); j++) {
                                String[] ansss = answerlist.get(j).split("~");

                                // First-attempt fields come from the reversed first_attemdata
                                // entry, with an id-only object part for a "-".
                                if ((ansss[2] + "&#" + ansss[1]).equals(first_attempt_list.get(i))) {
                                    jsonchild.put("input_id", ansss[0]);
                                    jsonchild.put("Input_Text", ansss[2]);
                                    jsonchild.put("Question_Id", ansss[1]);
                                    jsonchild.put("Correct_Ans", ansss[3]);
                                } else if ((first_attempt_list.get(i)).equals("-")) {
                                    String[] quest_data = questionlist.get(i).split("~");
                                    jsonchild.put("input_id", "");
                                    jsonchild.put("Input_Text", "");
                                    jsonchild.put("Question_Id", quest_data[1]);
                                    jsonchild.put("Correct_Ans", "");
                                }

                                // Second-attempt fields and the score come from the reversed
                                // second list; "-" gives empty Sec_ fields with the question id.
                                if ((ansss[2] + "&#" + ansss[1]).equals(sec_attempt_list.get(i))) {
                                    jsonchild.put("Sec_input_id", ansss[0]);
                                    jsonchild.put("Sec_Input_Text", ansss[2]);
                                    jsonchild.put("Sec_Question_Id", ansss[1]);
                                    jsonchild.put("Sec_Correct_Ans", ansss[3]);
                                    dataofans = ansss[3] + "~" + dataofans;
                                } else if ((sec_attempt_list.get(i)).equals("-")) {
                                    String[] quest_data = questionlist.get(i).split("~");
                                    jsonchild.put("Sec_input_id", "");
                                    jsonchild.put("Sec_Input_Text", "");
                                    jsonchild.put("Sec_Question_Id", quest_data[1]);
                                    jsonchild.put("Sec_Correct_Ans", "");
                                }
                            }
                        }

                        // One object per question, holding both attempts.
                        Quiz_Results_Arr.put(jsonchild);
                    }
                    jsonarr.put(json);
                    first_attempt_Quiz_Results_Arr.put(Quiz_Results_Arr);
                    Log.d("array", Quiz_Results_Arr.toString());

                    //for second attemptcheck time
                    Calendar currentdate = Calendar.getInstance();
                    SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // endtime1 closes the second window that starttime opened at the continue tap.
                    endtime1 = df2.format(currentdate.getTime());

                    JSONObject time = new JSONObject();
                    // The first timing object uses the Dcrdatas fields set at quiz start and at the
                    // continue tap; the second uses starttime and endtime1.
                    time.put("start", Dcrdatas.quizfirststart);
                    time.put("end", Dcrdatas.quizfirstend);
                    time.put("NoOfAttempts", numofattempt);
                    time.put("survey_id", surveyid);
                    first_attempt_time_Arr.put(time);
                    first_attempt_Quiz_Results_Arr.put(first_attempt_time_Arr);

                    JSONObject sectiontime = new JSONObject();
                    sectiontime.put("start", starttime);
                    sectiontime.put("end", endtime1);
                    sec_attempt_time_Arr.put(sectiontime);
                    first_attempt_Quiz_Results_Arr.put(sec_attempt_time_Arr);


                    Log.d("array22", first_attempt_Quiz_Results_Arr.toString());
                    json.put("Quiz_Results", first_attempt_Quiz_Results_Arr);

                    Map<String, String> QStrmap = new HashMap<>();
                    QStrmap.put("axn", "dcr/save");
                    QStrmap.put("sf_name", CustomerMeList.get(0).getSFName());
                    QStrmap.put("sfCode", CustomerMeList.get(0).getSFCode());
                    QStrmap.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                    Log.d("QStrmap mydayplan", QStrmap.toString());
                    Log.d("jsonarr mydayplan", jsonarr.toString());
                    Log.d("data_score", dataofans);

                    // Only second-attempt values feed this score; the first attempt's score was
                    // kept in fistatempscore.
                    String[] datascore = dataofans.replaceAll("~ $", "").split("~");

                    int score = 0;
                    for (int i = 0; i < datascore.length; i++) {
                        if (datascore[i].equals("1")) {
                            score++;
                        }
                    }

                    String scr = String.valueOf(score);
                    Call<JsonObject> mydayplancustomCall = apiService.getDataAsJObj(AppConfig.getBaseurl(), QStrmap, jsonarr.toString());
                    mydayplancustomCall.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.code() == 200 || response.code() == 201) {
                                Log.d("doccall:Res", response.body().toString());
                                Log.e("mydayplan:Res", response.toString());
                                // The finished timer is cancelled again before the screen closes,
                                // which has no further effect.
                                countDownTimer.cancel();
                                Toast.makeText(getApplicationContext(), resources.getString(R.string.quiz_success), Toast.LENGTH_SHORT).show();
                                insertTable("questions","");
                                insertTable("answers","");
                                insertTable("processUser","");
                                String questions = getTableValues("questions");
                                String answers = getTableValues("answers");
                                String processUser = getTableValues("processUser");
                                Log.d("questions", questions);
                                Log.d("answers", answers);
                                Log.d("processUser", processUser);
                                Intent intent = new Intent(QuizDetailsActivity.this, QuizResultActivity.class);
                                intent.putExtra("score", scr);
                                intent.putExtra("noattempt", "2");
                                intent.putExtra("firstattempt", String.valueOf(fistatempscore));
                                intent.putExtra("count", String.valueOf(questionlist.size()));
                                startActivity(intent);
                                finish();
                            } else {
                                // A non-success code keeps the user here with a not-saved toast;
                                // nothing is resent automatically.
                                Toast.makeText(getApplicationContext(), resources.getString(R.string.quiz_not_saved), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Log.e("Reponse TAG", "onFailure : " + t.toString());
                            Toast.makeText(getApplicationContext(), resources.getString(R.string.quiz_not_saved), Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }
    // Back navigation is disabled while the quiz is running.
    @Override
    public void onBackPressed() {
    }
    /**
     * Replaces the stored value for a key: existing rows for it are deleted, then the given value
     * is inserted; the submission callbacks pass "" to blank the quiz cache.
     */
    private void insertTable(String tableval, String values) {
        Cursor dynamic_values_cursor = sqlite.getAllMasterSyncData(tableval);
        String dynamic_values_string = DatabaseUtils.dumpCursorToString(dynamic_values_cursor);
        dynamic_values_cursor.close();
        // The cursor dump is used only to decide whether a delete is needed before inserting.
        if (dynamic_values_string.length() > 0) {
            sqlite.getDelMasterSyncData(tableval);
        }

        sqlite.getAllMasterSyncData(tableval);
        System.out.println(tableval + ":" + values);
        // Inserted after the delete, so the key holds the new value in place of the old ones.
        sqlite.insertMasterSyncvalues(tableval, values);
    }

    /**
     * Sets the locale on this activity's resources configuration for the given language code and
     * applies it with the current display metrics.
     */
    public void selected(String value) {

        Locale locale = new Locale(value);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);

    }
    private boolean isNetworkConnected() {
        // The field named Context obscures the type here, so the constant is reached through the
        // field; static access does not read the field's value, and any active network counts as
        // connected.
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
