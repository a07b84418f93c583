package com.melratix.sanmedley.activity.eventcapture.model;

/**
 * One captured event photo of a call: the title and description typed beside it and the path of
 * the image file on the device.
 */
public class EventCaptureModel {
    private String strtitile, strdescription, strimgpath;

    public EventCaptureModel(String strtitile, String strdescription, String strimgpath) {
        this.strtitile = strtitile;
        this.strdescription = strdescription;
        this.strimgpath = strimgpath;
    }

    public String getStrtitile() {
        return strtitile;
    }

    public void setStrtitile(String strtitile) {
        this.strtitile = strtitile;
    }

    public String getStrdescription() {
        return strdescription;
    }

    public void setStrdescription(String strdescription) {
        this.strdescription = strdescription;
    }

    public String getStrimgpath() {
        return strimgpath;
    }
}
