package com.melratix.sanmedley.activity.mastersync.model;

/**
 * One master list that the sync screen fetches: the name shown, the key its rows are stored
 * under (mastersync_key), the server action (url, the axn) and the table/list request: tableName,
 * coloumns, today, where, or, wt, sfCode ("1" when the list is kept per headquarters) and orderBy.
 * item is "1" for a list that is not fetched again while calls wait in the outbox (the sample and
 * input stocks).
 * visible_pbr and visible_img show the row's progress bar and info icon; method is the HTTP
 * method ("POST" or "GET") the list is asked with.
 */
public class MasterSyncNewModel {

    private String name;
    private String mastersync_key;
    private String url;
    private String item;
    private String tableName;
    private String coloumns;
    private String today;
    private String where;
    private String or;
    private String wt;
    private String sfCode;
    private String orderBy;
    private boolean visible_pbr;
    private boolean visible_img;
    private String method;

    public MasterSyncNewModel(String name, String mastersync_key, String url, String item, String tableName, String coloumns, String today, String where, String or, String wt, String sfCode, String orderBy, boolean visible_pbr, boolean visible_img, String method) {
        this.name = name;
        this.mastersync_key = mastersync_key;
        this.url = url;
        this.item = item;
        this.tableName = tableName;
        this.coloumns = coloumns;
        this.today = today;
        this.where = where;
        this.or = or;
        this.wt = wt;
        this.sfCode = sfCode;
        this.orderBy = orderBy;
        this.visible_pbr = visible_pbr;
        this.visible_img = visible_img;
        this.method = method;
    }

    public MasterSyncNewModel(String name, String mastersync_key, String url, String item, String tableName, String coloumns, String today, String where, String or, String wt, String sfCode, String orderBy) {
        this(name, mastersync_key, url, item, tableName, coloumns, today, where, or, wt, sfCode, orderBy, false, false, "");
    }

    public String getName() {
        return name;
    }

    public String getItem() {
        return item;
    }

    public String getMastersync_key() {
        return mastersync_key;
    }

    public String getUrl() {
        return url;
    }

    public String getTableName() {
        return tableName;
    }

    public String getColoumns() {
        return coloumns;
    }

    public String getToday() {
        return today;
    }

    public String getWhere() {
        return where;
    }

    public String getOr() {
        return or;
    }

    public String getWt() {
        return wt;
    }

    public String getSfCode() {
        return sfCode;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public boolean isVisible_pbr() {
        return visible_pbr;
    }

    public boolean isVisible_img() {
        return visible_img;
    }

    public void setVisible_pbr(boolean visible_pbr) {
        this.visible_pbr = visible_pbr;
    }

    public void setVisible_img(boolean visible_img) {
        this.visible_img = visible_img;
    }
}
