/*
 * Carries one record as plain strings in two independent field sets. The 15-argument constructor
 * fills Sf_Code, SF_Name, the str* fields and RejectReson. The no-argument constructor leaves
 * everything null, so callers can fill the lower-case fields from trans_no to cmeotherspeaker one
 * setter at a time. Each getter returns its field unchanged and each setter overwrites it, with no
 * parsing or checks. Look-alike pairs such as Sf_Code and sfcode, SF_Name and sfname, or
 * strcamptype and camptype are separate fields, so a value stored in one is never seen through the
 * other's getter.
 */
package com.melratix.sanmedley.modelclass;

public class CampEntryclass {


    /**
     * Needed because declaring the 15-argument constructor removes Java's implicit no-argument
     * one. Objects built here start with every field null and are filled through setters.
     */
    public CampEntryclass(){

    }
    /**
     * Arguments are positional and all Strings: strcampid is third and strcampname fourth, so
     * exchanging them still compiles but stores each value in the other field. The 23 fields from
     * trans_no to cmeotherspeaker are not touched and stay null.
     */
    public CampEntryclass(String sf_Code, String SF_Name,String strcampid, String strcampname, String strcampvalue, String strcamptype, String streffectfrom, String streffectto, String strnooftags, String strcampfor, String strbudgetallo, String strbusi,String strCampaign_Lock_flag, String strNo_Drs_Taggedmax, String RejectReson) {
        // No this. is needed because the parameter sf_Code differs in case from the field Sf_Code,
        // and Java names are case-sensitive. A parameter spelled exactly Sf_Code would shadow the
        // field and make this line assign the parameter to itself; setSf_Code relies on the same
        // difference.
        Sf_Code = sf_Code;
        this.SF_Name = SF_Name;
        this.strcampname = strcampname;
        this.strcampid = strcampid;
        this.strcampvalue = strcampvalue;
        this.strcamptype = strcamptype;
        this.streffectfrom = streffectfrom;
        this.streffectto = streffectto;
        this.strnooftags = strnooftags;
        this.strcampfor = strcampfor;
        this.strbudgetallo = strbudgetallo;
        this.strbusi = strbusi;
        this.strCampaign_Lock_flag = strCampaign_Lock_flag;
        this.strNo_Drs_Taggedmax = strNo_Drs_Taggedmax;
        this.RejectReson = RejectReson;
    }
    public String getSf_Code() {
        return Sf_Code;
    }

    public void setSf_Code(String sf_Code) {
        Sf_Code = sf_Code;
    }

    public String getSF_Name() {
        return SF_Name;
    }

    public void setSF_Name(String SF_Name) {
        this.SF_Name = SF_Name;
    }

    /**
     * Filled by the 15-argument constructor or their setters. They are distinct from sfcode and
     * sfname further down, which only their own setters fill.
     */
    String Sf_Code;
    String SF_Name;


    public String getStrNo_Drs_Taggedmax() {
        return strNo_Drs_Taggedmax;
    }

    public void setStrNo_Drs_Taggedmax(String strNo_Drs_Taggedmax) {
        this.strNo_Drs_Taggedmax = strNo_Drs_Taggedmax;
    }

    /**
     * Stored as a String with no conversion or range check, so any text, empty value or null is
     * kept as given.
     */
    String strNo_Drs_Taggedmax;

    public String getStrcamptype() {
        return strcamptype;
    }

    public void setStrcamptype(String strcamptype) {
        this.strcamptype = strcamptype;
    }

    /**
     * Separate from camptype. The constructor fills only this one, so getCamptype returns null on
     * a constructor-built object until setCamptype is called.
     */
    String strcamptype;

    public String getStrcampname() {
        return strcampname;
    }

    public void setStrcampname(String strcampname) {
        this.strcampname = strcampname;
    }

    String strcampname;

    public String getStrcampid() {
        return strcampid;
    }

    public void setStrcampid(String strcampid) {
        this.strcampid = strcampid;
    }

    String strcampid;

    public String getStrcampvalue() {
        return strcampvalue;
    }

    public void setStrcampvalue(String strcampvalue) {
        this.strcampvalue = strcampvalue;
    }

    String strcampvalue;

    public String getStrCampaign_Lock_flag() {
        return strCampaign_Lock_flag;
    }

    public void setStrCampaign_Lock_flag(String strCampaign_Lock_flag) {
        this.strCampaign_Lock_flag = strCampaign_Lock_flag;
    }

    /**
     * Set from the constructor's thirteenth argument and held as text, so any meaning given to its
     * values lies with the code that reads it.
     */
    String strCampaign_Lock_flag;

    public String getStreffectfrom() {
        return streffectfrom;
    }

    public void setStreffectfrom(String streffectfrom) {
        this.streffectfrom = streffectfrom;
    }

    public String getStreffectto() {
        return streffectto;
    }

    public void setStreffectto(String streffectto) {
        this.streffectto = streffectto;
    }

    public String getStrnooftags() {
        return strnooftags;
    }

    public void setStrnooftags(String strnooftags) {
        this.strnooftags = strnooftags;
    }

    public String getStrcampfor() {
        return strcampfor;
    }

    public void setStrcampfor(String strcampfor) {
        this.strcampfor = strcampfor;
    }

    public String getStrbudgetallo() {
        return strbudgetallo;
    }

    public void setStrbudgetallo(String strbudgetallo) {
        this.strbudgetallo = strbudgetallo;
    }

    public String getStrbusi() {
        return strbusi;
    }

    public void setStrbusi(String strbusi) {
        this.strbusi = strbusi;
    }

    /**
     * Filled by constructor arguments seven to twelve, in the order declared on this line.
     */
    String streffectfrom,streffectto,strnooftags,strcampfor,strbudgetallo,strbusi;
    /**
     * trans_no and the fields after it, up to cmeotherspeaker, are never set by a constructor.
     * Only their setters write them, so on a constructor-built object they stay null until set.
     */
    String trans_no;
    String sfcode;
    String sfname;
    String camptype;
    String doccode;
    String docname;
    String campdate;
    String campplace;
    String expectedpatients;
    String roifrommonth;
    String roitomonth;
    String roifromyear;
    String roitoyear;
    String campstatus;
    String cmespeakername;
    String cmespeakercode;
    String cmeparticipantlist;
    String cmedate;
    String cmevenue;
    String cmestartdate;
    String cmeenddate;
    String expbusiness;
    String cmeotherspeaker;
    /**
     * The only field in this block that the 15-argument constructor fills, from its last argument;
     * setRejectReson can overwrite it later.
     */
    String RejectReson;

    public String getTrans_no() {
        return trans_no;
    }

    public void setTrans_no(String trans_no) {
        this.trans_no = trans_no;
    }

    /**
     * Returns the lower-case sfcode field, not Sf_Code, and the two can hold different values on
     * the same object.
     */
    public String getSfcode() {
        return sfcode;
    }

    public void setSfcode(String sfcode) {
        this.sfcode = sfcode;
    }

    public String getSfname() {
        return sfname;
    }

    public void setSfname(String sfname) {
        this.sfname = sfname;
    }

    public String getCamptype() {
        return camptype;
    }

    public void setCamptype(String camptype) {
        this.camptype = camptype;
    }

    public String getDoccode() {
        return doccode;
    }

    public void setDoccode(String doccode) {
        this.doccode = doccode;
    }

    public String getDocname() {
        return docname;
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }

    public String getCampdate() {
        return campdate;
    }

    public void setCampdate(String campdate) {
        this.campdate = campdate;
    }

    public String getCampplace() {
        return campplace;
    }

    public void setCampplace(String campplace) {
        this.campplace = campplace;
    }

    public String getExpectedpatients() {
        return expectedpatients;
    }

    public void setExpectedpatients(String expectedpatients) {
        this.expectedpatients = expectedpatients;
    }

    public String getRoifrommonth() {
        return roifrommonth;
    }

    public void setRoifrommonth(String roifrommonth) {
        this.roifrommonth = roifrommonth;
    }

    public String getRoitomonth() {
        return roitomonth;
    }

    public void setRoitomonth(String roitomonth) {
        this.roitomonth = roitomonth;
    }

    public String getRoifromyear() {
        return roifromyear;
    }

    public void setRoifromyear(String roifromyear) {
        this.roifromyear = roifromyear;
    }

    public String getRoitoyear() {
        return roitoyear;
    }

    public void setRoitoyear(String roitoyear) {
        this.roitoyear = roitoyear;
    }

    public String getCampstatus() {
        return campstatus;
    }

    public void setCampstatus(String campstatus) {
        this.campstatus = campstatus;
    }

    public String getCmespeakername() {
        return cmespeakername;
    }

    public void setCmespeakername(String cmespeakername) {
        this.cmespeakername = cmespeakername;
    }

    public String getCmespeakercode() {
        return cmespeakercode;
    }

    public void setCmespeakercode(String cmespeakercode) {
        this.cmespeakercode = cmespeakercode;
    }

    public String getCmeparticipantlist() {
        return cmeparticipantlist;
    }

    public void setCmeparticipantlist(String cmeparticipantlist) {
        this.cmeparticipantlist = cmeparticipantlist;
    }

    public String getCmedate() {
        return cmedate;
    }

    public void setCmedate(String cmedate) {
        this.cmedate = cmedate;
    }

    public String getCmevenue() {
        return cmevenue;
    }

    public void setCmevenue(String cmevenue) {
        this.cmevenue = cmevenue;
    }

    public String getCmestartdate() {
        return cmestartdate;
    }

    public void setCmestartdate(String cmestartdate) {
        this.cmestartdate = cmestartdate;
    }

    public String getCmeenddate() {
        return cmeenddate;
    }

    public void setCmeenddate(String cmeenddate) {
        this.cmeenddate = cmeenddate;
    }

    public String getExpbusiness() {
        return expbusiness;
    }

    public void setExpbusiness(String expbusiness) {
        this.expbusiness = expbusiness;
    }

    public String getCmeotherspeaker() {
        return cmeotherspeaker;
    }

    public void setCmeotherspeaker(String cmeotherspeaker) {
        this.cmeotherspeaker = cmeotherspeaker;
    }

    public String getRejectReson() {
        return RejectReson;
    }

    /**
     * Assigns without this. because the parameter rejectReson and the field RejectReson differ in
     * the case of their first letter.
     */
    public void setRejectReson(String rejectReson) {
        RejectReson = rejectReson;
    }
}
