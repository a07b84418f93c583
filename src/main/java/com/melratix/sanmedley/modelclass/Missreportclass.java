package com.melratix.sanmedley.modelclass;

/**
 * One row of the missed-call count report: the representative, the doctors listed, met and
 * missed, the report month, the cluster and the date the details are asked for.
 */
public class Missreportclass {

    private String sf_code;
    private String dcnt;
    private String dmet;
    private String dmis;
    private String mRptdate;
    private String name;
    private String cluster;
    private String mdate;

    public Missreportclass(String sf_code, String dcnt, String dmet, String dmis, String mRptdate, String name, String cluster, String mdate) {
        this.sf_code = sf_code;
        this.dcnt = dcnt;
        this.dmet = dmet;
        this.dmis = dmis;
        this.mRptdate = mRptdate;
        this.name = name;
        this.cluster = cluster;
        this.mdate = mdate;
    }

    public String getSf_code() {
        return sf_code;
    }

    public String getDcnt() {
        return dcnt;
    }

    public String getDmet() {
        return dmet;
    }

    public String getDmis() {
        return dmis;
    }

    public String getMRptdate() {
        return mRptdate;
    }

    public String getName() {
        return name;
    }

    public String getCluster() {
        return cluster;
    }

    public String getMdate() {
        return mdate;
    }
}
