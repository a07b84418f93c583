package com.melratix.sanmedley.Fragment_Activity.pushMessageview;

/**
 * One circular as FragmentCircular reads it from the server (Tittle, Message, img_url, mdate)
 * and mesage_adapter shows it.
 */
public class message_model {

    private String title;
    private String message;
    private String img_url;
    private String date_time;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }
}
