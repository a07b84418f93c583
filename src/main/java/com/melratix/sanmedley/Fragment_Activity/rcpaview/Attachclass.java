package com.melratix.sanmedley.Fragment_Activity.rcpaview;

/**
 * One event-capture attachment of a report entry: the image name on the server (Eventimg), its
 * title and remarks, and the SF code that captured it.
 */
public class Attachclass {
    private String sf_code, Eventimg, title, remarks;

    public void setSf_code(String sf_code) {
        this.sf_code = sf_code;
    }

    public String getEventimg() {
        return Eventimg;
    }

    public void setEventimg(String eventimg) {
        Eventimg = eventimg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
