/*
 * Pairs feedback text with a feedid and a checked flag. With no declared constructor, both strings
 * start as null and checked starts as false until the setters assign them.
 */
package com.melratix.sanmedley.modelclass;

public class singleselect {
    String feedback, feedid;
    boolean checked;

    public String getFeedid() {
        return feedid;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedid(String feedid) {
        this.feedid = feedid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
