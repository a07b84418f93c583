/*
 * Holds one tour-plan calendar entry as plain fields with getters and setters, with no logic or
 * validation. The fields fall into two sets. The tprv_ set is filled together by the long
 * constructor, and the tp_ set is filled only through setters. Counts are kept as text and only
 * the day number is an int. Nothing here is synchronized, so callers mutate an instance freely
 * through its setters.
 */
package com.melratix.sanmedley.activity.tp.model;

/**
 * No setter checks its argument, so any field can be null or empty text, and every String field
 * stays null until something assigns it.
 */
public class TourPlanCalenderModel {
    String tprv_date;
    String tprv_month;
    String tprv_day;
    /**
     * Cluster name for the tprv_ set, kept apart from tp_clustnm and tp_clustcd, which only
     * setters fill.
     */
    String tprv_cluster_name;
    String tprv_eventmsg;
    /**
     * The tprv_ counts are stored as the text given, so callers must parse them before doing any
     * arithmetic.
     */
    String tprv_doccount;
    String tprv_chmcount;
    String tprv_stktcount;
    String tprv_hospcount;
    /**
     * This line declares two separate fields, each with its own accessor pair, and the constructor
     * fills only tprv_remark.
     */
    String tprv_remark,tp_remark;
    String tp_worknm;
    String tp_workcd;
    String tp_clustnm;
    String tp_clustcd;
    String tp_docnm;
    String tp_doccd;
    String tp_chenm;
    String tp_checd;
    String tp_stktnm;
    /**
     * This line declares two unrelated fields, tp_hospnm and tp_stktcd, which are read and written
     * separately.
     */
    String tp_hospnm,tp_stktcd;
    /**
     * No constructor parameter sets this field, so it stays null unless setTprv_vsbcount is
     * called.
     */
    String tprv_vsbcount;
    /**
     * This is the only numeric field, and it defaults to 0 when the no-argument constructor is
     * used.
     */
    int tp_dayNo;

    /**
     * Leaves every String null and tp_dayNo at 0, for callers that fill the entry through setters.
     */
    public TourPlanCalenderModel() {
    }


    /**
     * Fills the tprv_ set except tprv_vsbcount, plus the day number, and leaves every tp_ field
     * null.
     */
    public TourPlanCalenderModel(String tprv_date, String tprv_month, String tprv_day, String tprv_cluster_name, String tprv_eventmsg, String tprv_doccount, String tprv_chmcount, String tprv_stktcount, String tprv_hospcount, String tprv_remark, int tp_dayNo) {
        this.tprv_date = tprv_date;
        this.tprv_month = tprv_month;
        this.tprv_day = tprv_day;
        this.tprv_cluster_name = tprv_cluster_name;
        this.tprv_eventmsg = tprv_eventmsg;
        this.tprv_doccount = tprv_doccount;
        this.tprv_chmcount = tprv_chmcount;
        this.tprv_stktcount = tprv_stktcount;
        this.tprv_hospcount = tprv_hospcount;
        this.tprv_remark = tprv_remark;
        this.tp_dayNo = tp_dayNo;
    }

    public String getTprv_date() {
        return tprv_date;
    }

    public void setTprv_date(String tprv_date) {
        this.tprv_date = tprv_date;
    }

    public String getTprv_month() {
        return tprv_month;
    }

    public void setTprv_month(String tprv_month) {
        this.tprv_month = tprv_month;
    }

    public String getTprv_day() {
        return tprv_day;
    }

    public void setTprv_day(String tprv_day) {
        this.tprv_day = tprv_day;
    }

    public String getTprv_cluster_name() {
        return tprv_cluster_name;
    }

    public void setTprv_cluster_name(String tprv_cluster_name) {
        this.tprv_cluster_name = tprv_cluster_name;
    }

    public String getTprv_doccount() {
        return tprv_doccount;
    }

    public void setTprv_doccount(String tprv_doccount) {
        this.tprv_doccount = tprv_doccount;
    }

    public String getTprv_chmcount() {
        return tprv_chmcount;
    }

    public void setTprv_chmcount(String tprv_chmcount) {
        this.tprv_chmcount = tprv_chmcount;
    }

    public String getTprv_stktcount() {
        return tprv_stktcount;
    }

    public void setTprv_stktcount(String tprv_stktcount) {
        this.tprv_stktcount = tprv_stktcount;
    }

    public String getTprv_hospcount() {
        return tprv_hospcount;
    }

    public void setTprv_hospcount(String tprv_hospcount) {
        this.tprv_hospcount = tprv_hospcount;
    }

    public String getTprv_remark() {
        return tprv_remark;
    }

    public void setTprv_remark(String tprv_remark) {
        this.tprv_remark = tprv_remark;
    }

    public String getTprv_eventmsg() {
        return tprv_eventmsg;
    }

    public void setTprv_eventmsg(String tprv_eventmsg) {
        this.tprv_eventmsg = tprv_eventmsg;
    }

    /**
     * Returns null unless a setter has assigned it, since neither constructor touches this field.
     */
    public String getTprv_vsbcount() {
        return tprv_vsbcount;
    }

    public void setTprv_vsbcount(String tprv_vsbcount) {
        this.tprv_vsbcount = tprv_vsbcount;
    }

    public String getTp_worknm() {
        return tp_worknm;
    }

    public void setTp_worknm(String tp_worknm) {
        this.tp_worknm = tp_worknm;
    }
    public String getTp_workcd() {
        return tp_workcd;
    }

    public void setTp_workcd(String tp_workcd) {
        this.tp_workcd = tp_workcd;
    }

    public String getTp_clustnm() {
        return tp_clustnm;
    }

    public void setTp_clustnm(String tp_clustnm) {
        this.tp_clustnm = tp_clustnm;
    }

    public String getTp_clustcd() {
        return tp_clustcd;
    }

    public void setTp_clustcd(String tp_clustcd) {
        this.tp_clustcd = tp_clustcd;
    }

    public String getTp_docnm() {
        return tp_docnm;
    }

    public void setTp_docnm(String tp_docnm) {
        this.tp_docnm = tp_docnm;
    }

    public String getTp_doccd() {
        return tp_doccd;
    }

    public void setTp_doccd(String tp_doccd) {
        this.tp_doccd = tp_doccd;
    }

    public String getTp_chenm() {
        return tp_chenm;
    }

    public void setTp_chenm(String tp_chenm) {
        this.tp_chenm = tp_chenm;
    }

    public String getTp_checd() {
        return tp_checd;
    }

    public void setTp_checd(String tp_checd) {
        this.tp_checd = tp_checd;
    }

    public String getTp_stktnm() {
        return tp_stktnm;
    }

    public void setTp_stktnm(String tp_stktnm) {
        this.tp_stktnm = tp_stktnm;
    }

    public String getTp_hospnm() {
        return tp_hospnm;
    }

    public void setTp_hospnm(String tp_hospnm) {
        this.tp_hospnm = tp_hospnm;
    }

    public String getTp_stktcd() {
        return tp_stktcd;
    }

    public void setTp_stktcd(String tp_stktcd) {
        this.tp_stktcd = tp_stktcd;
    }

    /**
     * Returns only tp_remark, which is distinct from tprv_remark; the constructor's remark
     * argument goes to the latter.
     */
    public String getTp_remark() {
        return tp_remark;
    }

    public void setTp_remark(String tp_remark) {
        this.tp_remark = tp_remark;
    }

    /**
     * Returns 0 for entries built with the no-argument constructor and never set.
     */
    public int getTp_dayNo() {
        return tp_dayNo;
    }

    public void setTp_dayNo(int tp_dayNo) {
        this.tp_dayNo = tp_dayNo;
    }
}
