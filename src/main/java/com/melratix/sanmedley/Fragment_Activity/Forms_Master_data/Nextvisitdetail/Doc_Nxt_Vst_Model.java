/*
 * Holds one next-visit row as four strings with getters and setters, which Doc_Nxt_Vst_Adapter
 * reads for display.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.Nextvisitdetail;

public class Doc_Nxt_Vst_Model {
    String date, PrevVisit, Trans_Detail_Name, Cluster;

    /**
     * Argument order is date, name, previous visit, cluster, which differs from the field
     * declaration order, so callers must follow this signature.
     */
    public Doc_Nxt_Vst_Model(String date, String Trans_Detail_Name, String PrevVisit, String Cluster) {
        this.date = date;
        this.PrevVisit = PrevVisit;
        this.Trans_Detail_Name = Trans_Detail_Name;
        this.Cluster = Cluster;

    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPrevVisit() {
        return PrevVisit;
    }

    public void setPrevVisit(String PrevVisit) {
        this.PrevVisit = PrevVisit;
    }

    public String getTrans_Detail_Name() {
        return Trans_Detail_Name;
    }

    public void setTrans_Detail_Name(String Trans_Detail_Name) {
        this.Trans_Detail_Name = Trans_Detail_Name;
    }

    public String getCluster() {
        return Cluster;
    }

    public void setCluster(String Cluster) {
        this.Cluster = Cluster;
    }
}
