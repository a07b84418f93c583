/*
 * Runs a timed multiple-choice quiz from question, answer and user rows cached in a local SQLite
 * sync table, then posts the chosen answers to the server. onCreate parses the three cached JSON
 * arrays into Question objects, shuffles them and shows the first. showNextQuestion, checkAnswer
 * and showSolution then loop: each confirmed or timed-out answer is scored and the screen moves
 * on, until the last question turns the Next button into "Finish". finishQuiz turns every
 * question's stored selection into a JSON payload and, on a 200 or 201 reply, opens the result
 * screen with the score. questionCounter, score, answered and timeLeftInMillis are shared by all
 * these steps and are saved when the screen is recreated.
 */
package com.melratix.sanmedley.Activity_Class;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.melratix.sanmedley.activity.quiz.QuizHeadActivity;
import com.melratix.sanmedley.activity.quiz.QuizResultActivity;
import com.melratix.sanmedley.modelclass.Question;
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

public class QuizActivity extends AppCompatActivity {

    /**
     * Scratch values used only while parsing answers in onCreate: the next option slot to fill,
     * and the slot flagged correct, which is 0 when none is.
     */
    int optionIndex,correctAnswerNr;
    ArrayList<Question> questionList;
    APIInterface apiService;

    String curval =null;
    /**
     * Opened on the application context; getTableValues reads the cached sync rows through it,
     * while sqlite below is used for the login row in finishQuiz.
     */
    SQLite SQLite;
    SQLite sqlite;
    List<CustomerMe> CustomerMeList;
    /**
     * formattedDate holds the time of the latest confirmed answer and is sent as both start and
     * end; inputid holds the input id of the latest checked answer.
     */
    String formattedDate,inputid;

    private static final long COUNTDOWN_IN_MILLIS = 30000;

    /**
     * Bundle keys shared by onSaveInstanceState and the restore branch of onCreate; renaming one
     * means renaming it in both places.
     */
    private static final String KEY_SCORE = "keyScore";
    private static final String KEY_QUESTION_COUNT = "keyQuestionCount";
    private static final String KEY_MILLIS_LEFT = "keyMillisLeft";
    private static final String KEY_ANSWERED = "keyAnswered";
    private static final String KEY_QUESTION_LIST = "keyQuestionList";

    private TextView textViewQuestion,textViewScore, textViewQuestionCount;
    private TextView textViewCountDown;
    private RadioGroup rbGroup;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;

    ImageView iv_back;
    private Button buttonConfirmNext;

    private Button buttonConfirmPrev;

    /**
     * Captured in onCreate so showNextQuestion and updateCountDownText can undo per-question color
     * changes such as the red countdown.
     */
    private ColorStateList textColorDefaultRb;
    private ColorStateList textColorDefaultCd;

    private CountDownTimer countDownTimer;
    /**
     * Remaining time of the current question; each tick overwrites it, so a recreated screen
     * resumes from the last saved value.
     */
    private long timeLeftInMillis;

    /**
     * 1-based position of the question on screen, 0 before the first is shown, so the list index
     * is questionCounter - 1. Example: with 5 questions, showing the third leaves it at 3 and the
     * label reads 3/5.
     */
    private int questionCounter;
    private int questionCountTotal;
    private Question currentQuestion;

    /**
     * Count of questions whose recorded answer equals their correct option; checkAnswer keeps it
     * in step when an answer is replaced.
     */
    private int score;
    /**
     * True once the shown question has a recorded answer; the Next button then moves on instead of
     * checking again.
     */
    private boolean answered;

    private long backPressedTime;
    public static final String EXTRA_SCORE = "extraScore";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        SQLite=new SQLite(getApplicationContext());
        textViewQuestion = findViewById(R.id.text_view_question);

        textViewQuestionCount = findViewById(R.id.text_view_question_count);
        textViewCountDown = findViewById(R.id.text_view_countdown);
        rbGroup = findViewById(R.id.radio_group);
        rb1 = findViewById(R.id.radio_button1);
        rb1.setTextColor(Color.BLACK);

        rb2 = findViewById(R.id.radio_button2);
        rb3 = findViewById(R.id.radio_button3);

        rb4 = findViewById(R.id.radio_button4);

        rb2.setTextColor(Color.BLACK);
        rb3.setTextColor(Color.BLACK);
        rb4.setTextColor(Color.BLACK);
        iv_back=findViewById(R.id.back_btndcrquiz);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Intent i = new Intent(QuizActivity.this, QuizHeadActivity.class);
                startActivity(i);
            }
        });
        buttonConfirmNext = findViewById(R.id.button_confirm_next);

        buttonConfirmPrev = findViewById(R.id.button_confirm_prev);

        questionList = new ArrayList<>();



        // Read after rb1 was set to black, so resetting options to this list in showNextQuestion
        // keeps them black.
        textColorDefaultRb = rb1.getTextColors();
        textColorDefaultCd = textViewCountDown.getTextColors();

        sqlite = new SQLite(this);

        Intent intent = getIntent();
        // Each call returns the stored JSON text for that sync key, or null when no row exists.
        String tableValues = getTableValues("questions");
        String answers = getTableValues("answers");
        String user = getTableValues("processUser");


        // Any parse failure is printed and the list keeps whatever questions were built before it;
        // an empty list is handled below by closing the screen.
        try {
            try {
                JSONArray questionArray = new JSONArray(tableValues);
                JSONArray answerArray = new JSONArray(answers);
                JSONArray userArray = new JSONArray(user);

                if (questionArray != null && questionArray.length() > 0) {
                    for (int i = 0; i < questionArray.length(); i++) {
                        JSONObject questionObject = questionArray.getJSONObject(i);

                        String question_id = questionObject.optString("date");
                        Question question = new Question();
                        question.setId(questionObject.optString("Question_Id"));
                        question.setQuestion(questionObject.optString("Question_Text"));
                        question.setSurveyid(questionObject.optString("surveyid"));

                        // Reset per question so options fill from slot 1, and a question with no
                        // answer whose "Correct_Ans" is "1" keeps 0, which no selection 1..4 can
                        // match. Example: answers A, B, C, where B has Correct_Ans "1", give
                        // options A, B, C and correctAnswerNr 2.
                        optionIndex =1;
                        correctAnswerNr =0;

                        // Assign the answers of this question to options 1..4 in order
                        for (int j=0;j<answerArray.length();j++){
                            JSONObject answerObject = answerArray.getJSONObject(j);
                            // The whole answer array is scanned for each question and matched on
                            // Question_Id text, so options keep the stored order of the answers.
                            if(questionObject.optString("Question_Id").equals(answerObject.optString("Question_Id")))
                            {
                                if (optionIndex == 1){
                                    question.setOption1(answerObject.optString("Input_Text"));
                                    question.setOption_Input1(answerObject.optString("input_id"));
                                }
                                else if(optionIndex == 2){
                                    question.setOption2(answerObject.optString("Input_Text"));
                                    question.setOption_Input2(answerObject.optString("input_id"));
                                }
                                else if(optionIndex == 3){
                                    question.setOption3(answerObject.optString("Input_Text"));
                                    question.setOption_Input3(answerObject.optString("input_id"));
                                }
                                else {
                                    // Any answer after the third lands here, in option 4.
                                    question.setOption4(answerObject.optString("Input_Text"));
                                    question.setOption_Input4(answerObject.optString("input_id"));
                                }

                                if(answerObject.optString("Correct_Ans").equals("1")){
                                    correctAnswerNr = optionIndex;
                                }
                                optionIndex++;
                            }
                        }


                        // Every user row is applied to every question, so when several rows exist
                        // the last one's attempt count and time limit are kept.
                        for (int j=0;j<userArray.length();j++){
                            JSONObject userObject = userArray.getJSONObject(j);

                            question.setAttempt(userObject.optString("NoOfAttempts"));
                            question.setTimer(userObject.optString("timelimit"));
                        }



                        question.setCorrectAnswerNr(correctAnswerNr);

                        questionList.add(question);
                    }
                }
                else{
                    Log.d("tableValues", "no tableValues");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch( Exception  e) {
            e.printStackTrace(); }
        
        // A first launch builds a fresh quiz; a recreated screen instead takes the list, position
        // and score from the bundle, and the list just parsed is discarded.
        if (savedInstanceState == null) {
            questionCountTotal = questionList.size();
            // Shuffled only on first launch, so a restored screen keeps the saved order and
            // questionCounter still points at the same question.
            Collections.shuffle(questionList);
            // With no question read (none synced, or the tables malformed) there is no quiz to
            // take or submit, so the user is told and the screen closes.
            if (questionCountTotal == 0) {
                Toast.makeText(this, getString(R.string.no_ques_aval), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            showNextQuestion();
        } else {

            // The saved list replaces the one parsed above because its order matches the saved
            // questionCounter.
            questionList = savedInstanceState.getParcelableArrayList(KEY_QUESTION_LIST);
            questionCountTotal = questionList.size();
            questionCounter = savedInstanceState.getInt(KEY_QUESTION_COUNT);
            currentQuestion = questionList.get(questionCounter - 1);
            // The views come back empty, so the current question is drawn again.
            textViewQuestion.setText(currentQuestion.getQuestion());
            rb1.setText(currentQuestion.getOption1());
            rb2.setText(currentQuestion.getOption2());
            rb3.setText(currentQuestion.getOption3());
            rb4.setText(currentQuestion.getOption4());
            textViewQuestionCount.setText(questionCounter + "/" + questionCountTotal);
            score = savedInstanceState.getInt(KEY_SCORE);
            timeLeftInMillis = savedInstanceState.getLong(KEY_MILLIS_LEFT);
            answered = savedInstanceState.getBoolean(KEY_ANSWERED);

            // An unanswered question resumes its timer from the saved remaining time; an answered
            // one only redraws the time and runs showSolution, which advances or sets Finish.
            if (!answered) {
                startCountDown();
            } else {
                updateCountDownText();
                showSolution();
            }
        }

        buttonConfirmPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first question has nothing before it. Example: counter 3 shows index 2; here
                // index 1 is loaded and the counter becomes 2.
                if(questionCounter!= 1){
                    rbGroup.clearCheck();
                    currentQuestion = questionList.get(questionCounter - 2);
                    questionCounter--;
                    textViewQuestion.setText(currentQuestion.getQuestion());
                    rb1.setText(currentQuestion.getOption1());
                    rb2.setText(currentQuestion.getOption2());
                    rb3.setText(currentQuestion.getOption3());
                    rb4.setText(currentQuestion.getOption4());
                    textViewQuestionCount.setText(questionCounter + "/" + questionCountTotal);
                    // Restores the stored choice; 0 means none, and the group stays cleared.
                    int answer=currentQuestion.getSelectedAnswerNr();
                    Log.d("answer",String.valueOf(answer));
                    if(answer==1){
                        rb1.setChecked(true);
                    }
                    else if(answer==2){
                        rb2.setChecked(true);
                    }
                    else if(answer==3){
                        rb3.setChecked(true);
                    }
                    else if(answer==4){
                        rb4.setChecked(true);
                    }
                    // The running timer is not restarted here, so its next tick replaces this
                    // value.
                    timeLeftInMillis = 600000;

                }
            }
        });
        buttonConfirmNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is compared as text; showSolution sets it to "Finish" once the last
                // question has been answered.
                if (buttonConfirmNext.getText().equals("Finish") ) {
                    finishQuiz();
                }
                else if (!answered ) {

                    if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {

                        if(questionCounter==questionCountTotal){
                            buttonConfirmNext.setText("Finish");
                        }

                        // The time of this confirmation becomes both start and end in the
                        // submitted payload.
                        Calendar calendar = Calendar.getInstance();
                        System.out.println("Current time => " + calendar.getTime());
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        formattedDate = formatter.format(calendar.getTime());

                        checkAnswer();
                    } else {
                        Toast.makeText(QuizActivity.this, "Please select an answer", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached when the shown question already has a stored choice; that choice is
                    // kept and the next question is shown without rescoring.
                    showNextQuestion();
                }
            }
        });
    }

    /**
     * Returns the Master_Sync_Values text of the first row for the given key, or null when there
     * is none; the cursor is closed in both cases.
     */
    public String getTableValues(String apiName){
        String tableValues = null;
        Cursor getData = SQLite.getAllMasterSyncData(apiName);
        if (getData.moveToFirst()) {
            tableValues = getData.getString(getData.getColumnIndex("Master_Sync_Values"));
            Log.d("tableValues", tableValues);
        }
        getData.close();
        return tableValues;
    }

    /**
     * Shows the question at index questionCounter and then increments the counter, so it names
     * that question's 1-based position. It restores any stored choice, grants ten minutes and
     * restarts the timer; past the last question it submits through finishQuiz.
     */
    private void showNextQuestion() {
        rb1.setTextColor(textColorDefaultRb);
        rb2.setTextColor(textColorDefaultRb);
        rb3.setTextColor(textColorDefaultRb);
        rb4.setTextColor(textColorDefaultRb);
        rbGroup.clearCheck();

        if (questionCounter < questionCountTotal) {
            currentQuestion = questionList.get(questionCounter);
            Log.d("currentQuestion"+questionCounter,String.valueOf(currentQuestion));
            textViewQuestion.setText(currentQuestion.getQuestion());
            rb1.setText(currentQuestion.getOption1());
            rb2.setText(currentQuestion.getOption2());
            rb3.setText(currentQuestion.getOption3());
            rb4.setText(currentQuestion.getOption4());

            questionCounter++;
            textViewQuestionCount.setText(questionCounter + "/" + questionCountTotal);
            int answer=currentQuestion.getSelectedAnswerNr();
            if(answer==1){
                rb1.setChecked(true);
            }
            else if(answer==2){
                rb2.setChecked(true);
            }
            else if(answer==3){
                rb3.setChecked(true);
            }
            else if(answer==4){
                rb4.setChecked(true);
            }

            // A question that already has a stored choice counts as answered, so Next passes it
            // without checking it again.
            if(answer==0)
                answered = false;
            else
                answered = true;


            // 600000 ms is ten minutes, shown as "Left Time: 10 mins 0 sec".
            timeLeftInMillis = 600000;

            startCountDown();


        } else {
            finishQuiz();
        }


    }

    /**
     * Cancels any earlier timer first, so only one runs at a time. It ticks every 1000 ms from
     * timeLeftInMillis, and on expiry checks the question with whatever is selected, possibly
     * nothing.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                timeLeftInMillis = 0;
                updateCountDownText();
                checkAnswer();
            }
        }.start();
    }

    private void updateCountDownText() {

        // Example: 125000 ms gives 125 s, which is 2 mins and 5 sec.
        int min = (int) (timeLeftInMillis / 1000)/60;
        int sec = (int) (timeLeftInMillis / 1000) %60;

        String timeLeftFormatted = "Left Time: " + min + " mins " + sec+" sec";

        textViewCountDown.setText(timeLeftFormatted);

        // Below ten seconds the text turns red; otherwise the layout's color is restored, because
        // the same view is reused for every question.
        if (timeLeftInMillis < 10000) {
            textViewCountDown.setTextColor(Color.RED);
        } else {
            textViewCountDown.setTextColor(textColorDefaultCd);
        }
    }

    /**
     * Records the selected option on the current question, keeps score consistent when an earlier
     * answer is replaced, then moves on through showSolution. It is called both from the Next
     * button and when the timer runs out.
     */
    private void checkAnswer() {
        answered = true;

        // Stops the timer so no later onFinish checks this question a second time.
        countDownTimer.cancel();

        // With nothing checked the group reports -1 and findViewById returns null, so indexOfChild
        // gives -1 and answerNr is 0: a timed-out question counts as unanswered and wrong.
        RadioButton rbSelected = findViewById(rbGroup.getCheckedRadioButtonId());
        // The slot number is the button's position in the group plus one, so the four buttons must
        // stay the group's children in order.
        int answerNr = rbGroup.indexOfChild(rbSelected) + 1;
        int previousNr = currentQuestion.getSelectedAnswerNr();
        // Takes back credit given earlier. Example: with score 3, previous choice 2 and correct
        // option 2, score drops to 2; a new choice of 3 leaves it at 2, while choosing 2 again
        // restores 3.
        if (previousNr != 0 && previousNr == currentQuestion.getCorrectAnswerNr()) {
            score--;
        }
        currentQuestion.setSelectedAnswerNr(answerNr);

        if(answerNr==1){
            inputid=  currentQuestion.getOption_Input1();
        }
        else if(answerNr==2){
            inputid=  currentQuestion.getOption_Input2();
        }
        else if(answerNr==3){
            inputid=  currentQuestion.getOption_Input3();
        }
        else if(answerNr==4){
            inputid=  currentQuestion.getOption_Input4();
        }
        else{
            inputid = null;
        }
        // Stored on the question so finishQuiz can send it; null when nothing was chosen.
        currentQuestion.setInputid(inputid);

        if (answerNr == currentQuestion.getCorrectAnswerNr()) {
            score++;
        }

        showSolution();
    }

    /**
     * Logs the current state, then advances to the next question or, after the last one, labels
     * Next "Finish" and waits for the user to press it.
     */
    private void showSolution() {

        Log.d("currentQuestionId",String.valueOf(currentQuestion.getId()));
        Log.d("currentQuestioncorrect",String.valueOf(currentQuestion.getCorrectAnswerNr()));
        Log.d("currentQuestionselected",String.valueOf(currentQuestion.getSelectedAnswerNr()));
        Log.d("currentQelectedinputid",currentQuestion.getInputid()+" "+currentQuestion);
        Log.d("currentQelectedsurvey",String.valueOf(currentQuestion.getSurveyid()));
        Log.d("currentQelectedscore",String.valueOf(score));
        Log.d("currentQelectedscore",String.valueOf(score));




        if (questionCounter < questionCountTotal) {
            showNextQuestion();
        } else {

            buttonConfirmNext.setText("Finish");
        }


    }

    /**
     * Loads the logged-in user's details, builds one option object per question, and posts the
     * bundle with the user's codes as query values.
     */
    private void finishQuiz() {


         apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Cursor log = sqlite.FetchLoginDetails();
        if (log.moveToFirst()) {
            curval = log.getString(log.getColumnIndex("Log_Values"));
        }
        log.close();
        Gson gson = new Gson();
        Type MyType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // Gson parses the stored login JSON into a list; only its first entry is used below.
        CustomerMeList = gson.fromJson(curval, MyType);

        JSONArray resultarr = new JSONArray();
          JSONArray optionarr = new JSONArray();
        JSONArray attemptarr = new JSONArray();
        JSONArray time = new JSONArray();
        JSONArray survey_id = new JSONArray();

        JSONObject result = new JSONObject();
        try {
            JSONObject option = new JSONObject();
            JSONObject dummyOoption = new JSONObject();
            // Every question is sent, answered or not; for selection 0 getOptionText gives null,
            // and org.json leaves out a key that is put with a null value.
            for (int i = 0; i < questionList.size();i++) {
                currentQuestion = questionList.get(i);
                option = new JSONObject();
                int answerNr = currentQuestion.getSelectedAnswerNr();

                option.put("input_id", currentQuestion.getInputid());
                option.put("Input_Text", getOptionText(questionList.get(i), answerNr));
                option.put("Question_Id", currentQuestion.getId());
                option.put("Correct_Ans", questionList.get(i).getCorrectAnswerNr());

                // When the attempt count is "2", the chosen answer is repeated under Sec_ keys
                // with the same input id, question id and correct number.
                if(currentQuestion.getAttempt().equals("2")) {

                    if(answerNr==1) {

                        option.put("Sec_input_id", questionList.get(i).getInputid());
                        option.put("Sec_Input_Text", questionList.get(i).getOption1());
                        option.put("Sec_Question_Id", questionList.get(i).getId());
                        option.put("Sec_Correct_Ans", questionList.get(i).getCorrectAnswerNr());
                    }
                    else if(answerNr==2){

                        option.put("Sec_input_id", questionList.get(i).getInputid());
                        option.put("Sec_Input_Text", questionList.get(i).getOption2());
                        option.put("Sec_Question_Id", questionList.get(i).getId());
                        option.put("Sec_Correct_Ans", questionList.get(i).getCorrectAnswerNr());
                    }
                    else if(answerNr==3){


                        option.put("Sec_input_id", questionList.get(i).getInputid());
                        option.put("Sec_Input_Text", questionList.get(i).getOption3());
                        option.put("Sec_Question_Id", questionList.get(i).getId());
                        option.put("Sec_Correct_Ans", questionList.get(i).getCorrectAnswerNr());
                    }
                    else if(answerNr==4){

                        option.put("Sec_input_id", questionList.get(i).getInputid());
                        option.put("Sec_Input_Text", questionList.get(i).getOption4());
                        option.put("Sec_Question_Id", questionList.get(i).getId());
                        option.put("Sec_Correct_Ans", questionList.get(i).getCorrectAnswerNr());
                    }

                }


                optionarr.put(option);
            }

            // put keeps a reference to the array, so entries added to attemptarr afterwards still
            // appear. The body becomes
            // [{"Quiz_Results":[[options],[{start,end,NoOfAttempts,survey_id}],[{start,end}]]}].
            result.put("Quiz_Results", attemptarr);
            resultarr.put(result);
            attemptarr.put(optionarr);

            Log.d("array",attemptarr.toString());

            JSONObject timevalue = new JSONObject();
            timevalue.put("start", formattedDate);
            timevalue.put("end", formattedDate);
            // After the loop currentQuestion is the last question in the list, so its attempt
            // count and survey id are sent for the whole quiz.
            timevalue.put("NoOfAttempts", currentQuestion.getAttempt());
            timevalue.put("survey_id", currentQuestion.getSurveyid());
            time.put(timevalue);
            attemptarr.put(time);

            JSONObject enddatetime = new JSONObject();
            enddatetime.put("start", formattedDate);
            enddatetime.put("end", formattedDate);
            survey_id.put(enddatetime);
            attemptarr.put(survey_id);

            // These go as query values, while the JSON built above is sent as the body text.
            Map<String, String> QStrmap = new HashMap<>();
            QStrmap.put("axn", "dcr/save");
            QStrmap.put("sf_name", CustomerMeList.get(0).getSFName());
            QStrmap.put("sfCode", CustomerMeList.get(0).getSFCode());
            QStrmap.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

            Log.d("QStrmap mydayplan", QStrmap.toString());
            Log.d("jsonarr mydayplan", resultarr.toString());

            AppConfig.getInstance(getApplicationContext());
            Call<JsonObject> call = apiService.getDataAsJObj(AppConfig.getBaseurl(), QStrmap, resultarr.toString());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Only 200 and 201 count as success; other codes and failures only log, and
                    // the user stays on this screen.
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("doccall:Res", response.body().toString());
                        Log.e("mydayplan:Res", response.toString());

                        Toast.makeText(getApplicationContext(), "Quiz Submited successfully", Toast.LENGTH_SHORT).show();
                        questionCountTotal = questionList.size();

                        Intent i = new Intent(QuizActivity.this, QuizResultActivity.class);
                        // Both are passed as strings. Example: 3 correct out of 5 sends "3" and
                        // "5".
                        i.putExtra("score", String.valueOf(score));
                        i.putExtra("count", String.valueOf(questionCountTotal));
                        startActivity(i);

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


    /**
     * Maps slots 1..4 to option text; any other number, including 0 for unanswered, gives null.
     */
    private String getOptionText(Question question, int answerNr) {
        if (answerNr == 1) {
            return question.getOption1();
        } else if (answerNr == 2) {
            return question.getOption2();
        } else if (answerNr == 3) {
            return question.getOption3();
        } else if (answerNr == 4) {
            return question.getOption4();
        }
        return null;
    }

    // Back navigation is disabled while the quiz is running
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {


    }

    // Keeps what onCreate reads back when the screen is rebuilt, as on turning the device.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(KEY_QUESTION_LIST, questionList);
        outState.putInt(KEY_QUESTION_COUNT, questionCounter);
        outState.putInt(KEY_SCORE, score);
        outState.putLong(KEY_MILLIS_LEFT, timeLeftInMillis);
        outState.putBoolean(KEY_ANSWERED, answered);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its onFinish cannot call checkAnswer after the screen is gone.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
