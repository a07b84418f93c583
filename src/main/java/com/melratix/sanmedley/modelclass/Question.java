package com.melratix.sanmedley.modelclass;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One quiz question: its text, up to four answer options with the input id of each, which
 * option is correct (1-4, 0 for none), the option the user picked and its input id, the number
 * of attempts allowed and the time limit.
 */
public class Question implements Parcelable {

    private String id;
    private String question;
    private String surveyid;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String option_Input1;
    private String option_Input2;
    private String option_Input3;
    private String option_Input4;
    private String attempt;
    private String timer;
    private int correctAnswerNr;
    private int selectedAnswerNr;
    private String inputid;

    public Question() {
    }

    /** QuizActivity keeps the question list across a restart as parcels. */
    protected Question(Parcel in) {
        id = in.readString();
        question = in.readString();
        surveyid = in.readString();
        option1 = in.readString();
        option2 = in.readString();
        option3 = in.readString();
        option4 = in.readString();
        option_Input1 = in.readString();
        option_Input2 = in.readString();
        option_Input3 = in.readString();
        option_Input4 = in.readString();
        attempt = in.readString();
        timer = in.readString();
        correctAnswerNr = in.readInt();
        selectedAnswerNr = in.readInt();
        inputid = in.readString();
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(question);
        dest.writeString(surveyid);
        dest.writeString(option1);
        dest.writeString(option2);
        dest.writeString(option3);
        dest.writeString(option4);
        dest.writeString(option_Input1);
        dest.writeString(option_Input2);
        dest.writeString(option_Input3);
        dest.writeString(option_Input4);
        dest.writeString(attempt);
        dest.writeString(timer);
        dest.writeInt(correctAnswerNr);
        dest.writeInt(selectedAnswerNr);
        dest.writeString(inputid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getSurveyid() {
        return surveyid;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getOption_Input1() {
        return option_Input1;
    }

    public String getOption_Input2() {
        return option_Input2;
    }

    public String getOption_Input3() {
        return option_Input3;
    }

    public String getOption_Input4() {
        return option_Input4;
    }

    public String getAttempt() {
        return attempt;
    }

    public int getCorrectAnswerNr() {
        return correctAnswerNr;
    }

    public int getSelectedAnswerNr() {
        return selectedAnswerNr;
    }

    public String getInputid() {
        return inputid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSurveyid(String surveyid) {
        this.surveyid = surveyid;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public void setOption_Input1(String option_Input1) {
        this.option_Input1 = option_Input1;
    }

    public void setOption_Input2(String option_Input2) {
        this.option_Input2 = option_Input2;
    }

    public void setOption_Input3(String option_Input3) {
        this.option_Input3 = option_Input3;
    }

    public void setOption_Input4(String option_Input4) {
        this.option_Input4 = option_Input4;
    }

    public void setAttempt(String attempt) {
        this.attempt = attempt;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public void setCorrectAnswerNr(int correctAnswerNr) {
        this.correctAnswerNr = correctAnswerNr;
    }

    public void setSelectedAnswerNr(int selectedAnswerNr) {
        this.selectedAnswerNr = selectedAnswerNr;
    }

    public void setInputid(String inputid) {
        this.inputid = inputid;
    }
}
