package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Report;

/**
 * One activity of a report entry, as Activity_view reads it from get/Rpt_ActivityDet: its id,
 * its name, its group and its filled fields (Activity_data, a JSON array kept as text that
 * activity_adapter parses into Detail_class rows).
 */
public class activityview_class {
    String mainid;
    String mainname;
    String groupid;
    String activitydata;

    public void setMainid(String mainid) {
        this.mainid = mainid;
    }

    public String getMainname() {
        return mainname;
    }

    public void setMainname(String mainname) {
        this.mainname = mainname;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getActivitydata() {
        return activitydata;
    }

    public void setActivitydata(String activitydata) {
        this.activitydata = activitydata;
    }
}
