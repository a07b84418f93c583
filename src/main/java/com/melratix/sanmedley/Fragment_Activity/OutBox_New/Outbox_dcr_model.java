/*
 * Holds one queued outbox row as strings, exactly as loaded for a date. key chooses the upload
 * path, and jsonarrayvalues is the request body, or the file path for image rows. The same
 * jsonarrayvalues text is also used to delete the row after a send.
 */
package com.melratix.sanmedley.Fragment_Activity.OutBox_New;

public class Outbox_dcr_model {
    /**
     * "Imageoffline" sends the row to the image upload; any other key is posted as a record.
     */
    String Key;
    String jsonarrayvalues;
    String off_dcrid;
    /**
     * The query map in "{k=v, k=v}" text form, parsed back by convertToHashMap.
     */
    String qstrmap;
    /**
     * Non-image rows whose status is "Call Already Synced" are skipped, not sent.
     */
    String status;
    String off_identifier;
    String submitted_date;
    String off_type;
    /**
     * The retry count as a decimal string; it is parsed and raised by one whenever an upload
     * fails.
     */
    String off_count;

    public Outbox_dcr_model(String key, String jsonarrayvalues, String off_dcrid, String qstrmap, String status,String off_identifier,String submitted_date,String off_type,String off_count) {
        Key = key;
        this.jsonarrayvalues = jsonarrayvalues;
        this.off_dcrid = off_dcrid;
        this.qstrmap = qstrmap;
        this.status=status;
        this.off_identifier=off_identifier;
        this.submitted_date=submitted_date;
        this.off_type=off_type;
        this.off_count=off_count;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getJsonarrayvalues() {
        return jsonarrayvalues;
    }

    public void setJsonarrayvalues(String jsonarrayvalues) {
        this.jsonarrayvalues = jsonarrayvalues;
    }

    public String getOff_dcrid() {
        return off_dcrid;
    }

    public void setOff_dcrid(String off_dcrid) {
        this.off_dcrid = off_dcrid;
    }

    public String getQstrmap() {
        return qstrmap;
    }

    public void setQstrmap(String qstrmap) {
        this.qstrmap = qstrmap;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOff_identifier() {
        return off_identifier;
    }

    public void setOff_identifier(String off_identifier) {
        this.off_identifier = off_identifier;
    }

    public String getSubmitted_date() {
        return submitted_date;
    }

    public void setSubmitted_date(String submitted_date) {
        this.submitted_date = submitted_date;
    }

    public String getOff_type() {
        return off_type;
    }

    public void setOff_type(String off_type) {
        this.off_type = off_type;
    }

    public String getOff_count() {
        return off_count;
    }

    public void setOff_count(String off_count) {
        this.off_count = off_count;
    }
}
