/*
 * Holds one row of four text values (a date, a cluster, a work type and a visit count), set
 * together in the constructor and then read or replaced one at a time through the accessors.
 */
package com.melratix.sanmedley.model;

public class MissedFinalModel {
    String mDate;
    String Cluster;
    String WorkType;
    String VisitCount;

    /**
     * Stores each argument as given, null included, and the visit count stays a string, so callers
     * must parse it themselves.
     */
    public MissedFinalModel(String mDate, String cluster, String workType, String visitCount) {
        this.mDate = mDate;
        Cluster = cluster;
        WorkType = workType;
        VisitCount = visitCount;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public String getCluster() {
        return Cluster;
    }

    public void setCluster(String cluster) {
        Cluster = cluster;
    }

    public String getWorkType() {
        return WorkType;
    }

    public void setWorkType(String workType) {
        WorkType = workType;
    }

    public String getVisitCount() {
        return VisitCount;
    }

    public void setVisitCount(String visitCount) {
        VisitCount = visitCount;
    }
}
