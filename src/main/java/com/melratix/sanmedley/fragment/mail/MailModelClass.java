/*
 * Holds one mail message as twelve public Strings: text fields, a time, an attachment, cc and bcc
 * values, a recipient name, a message id and the to, cc and bcc ids. Inboxadapter reads them
 * through the getters to fill a list row. When that row is tapped, it passes every value to the
 * next screen as an Intent extra.
 */
package com.melratix.sanmedley.fragment.mail;

public class MailModelClass {

    /**
     * All fields are public, so the setters are not the only way these values change.
     */
    public String subdata;
    public String mailcontentdata;
    public String mailtime;
    public String mailattachment;
    public String mailbcc;
    public String mailcc;
    public String mailcontent;
    public String mailtoname;
    public String messageid;
    public String to_id, cc_id, bcc_id;


    /**
     * Takes twelve String parameters in a fixed order, which must match the field order. Because
     * every parameter has the same type, a misordered call still compiles, and the list row and
     * the next screen then show the wrong values. No value is checked, so nulls pass straight
     * through.
     */
    public MailModelClass(String subdata, String mailcontentdata, String mailtime, String mailattachment, String mailbcc, String mailcc, String mailcontent, String mailtoname, String messageid,String to_id,String cc_id,String bcc_id) {
        this.subdata = subdata;
        this.mailcontentdata = mailcontentdata;
        this.mailtime = mailtime;
        this.mailattachment = mailattachment;
        this.mailbcc = mailbcc;
        this.mailcc = mailcc;
        this.mailcontent = mailcontent;
        this.mailtoname = mailtoname;
        this.messageid = messageid;
        this.to_id=to_id;
        this.cc_id=cc_id;
        this.bcc_id=bcc_id;

    }

    /**
     * Each accessor below reads or replaces one field with no check or conversion.
     */
    public String getSubdata() {
        return subdata;
    }

    public void setSubdata(String subdata) {
        this.subdata = subdata;
    }

    /**
     * Inboxadapter sends this value under the extra key subject, while getSubdata goes out under
     * fromname, so the receiving screen must read those keys rather than the field names.
     */
    public String getMailcontentdata() {
        return mailcontentdata;
    }

    public void setMailcontentdata(String mailcontentdata) {
        this.mailcontentdata = mailcontentdata;
    }

    public String getMailtime() {
        return mailtime;
    }

    public void setMailtime(String mailtime) {
        this.mailtime = mailtime;
    }

    public String getMailattachment() {
        return mailattachment;
    }

    public void setMailattachment(String mailattachment) {
        this.mailattachment = mailattachment;
    }

    public String getMailbcc() {
        return mailbcc;
    }

    public void setMailbcc(String mailbcc) {
        this.mailbcc = mailbcc;
    }

    public String getMailcc() {
        return mailcc;
    }

    public void setMailcc(String mailcc) {
        this.mailcc = mailcc;
    }

    public String getMailcontent() {
        return mailcontent;
    }

    public void setMailcontent(String mailcontent) {
        this.mailcontent = mailcontent;
    }

    public String getMailtoname() {
        return mailtoname;
    }

    public void setMailtoname(String mailtoname) {
        this.mailtoname = mailtoname;
    }

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    /**
     * Inboxadapter passes the three id fields as the extras toid, ccid and bccid.
     */
    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public String getCc_id() {
        return cc_id;
    }

    public void setCc_id(String cc_id) {
        this.cc_id = cc_id;
    }

    public String getBcc_id() {
        return bcc_id;
    }

    public void setBcc_id(String bcc_id) {
        this.bcc_id = bcc_id;
    }
}
