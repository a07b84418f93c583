/*
 * One row for SFLiveTrackOthersAdapter: a code, a name and a mobile number, all Strings. The
 * adapter shows the name and mobile and passes the mobile to the fragment's CallSF. SF_Code_2 is
 * not read there.
 */
package com.melratix.sanmedley.activity.livetracking_closed.model;

public class SFLiveTrackOthersModel {
    String  SF_Code_2,Sf_Name,SF_Mobile;

    public SFLiveTrackOthersModel(String SF_Code_2, String sf_Name, String SF_Mobile) {
        this.SF_Code_2 = SF_Code_2;
        Sf_Name = sf_Name;
        this.SF_Mobile = SF_Mobile;
    }



    public String getSF_Code_2() {
        return SF_Code_2;
    }

    public void setSF_Code_2(String SF_Code_2) {
        this.SF_Code_2 = SF_Code_2;
    }

    public String getSf_Name() {
        return Sf_Name;
    }

    public void setSf_Name(String sf_Name) {
        Sf_Name = sf_Name;
    }

    public String getSF_Mobile() {
        return SF_Mobile;
    }

    public void setSF_Mobile(String SF_Mobile) {
        this.SF_Mobile = SF_Mobile;
    }
}
