/*
 * Carries string values with no parsing or checks. A name and count pair is shared by all the
 * forms, and three further groups of fields are each filled by one of the larger constructors. The
 * 18-argument constructor fills the str_leave_* fields, st_leave_reason and filename. The
 * 9-argument one fills the str_dcr_* fields and str_dev_rem, and the 7-argument one fills the
 * str_tp_* fields and str_division_code. Fields outside the chosen group stay null until a setter
 * writes them, and every getter returns its one field exactly as stored.
 */
package com.melratix.sanmedley.modelclass;

/**
 * Nothing ties the groups together: an object built for one group can still have another group's
 * fields written through setters, and no method reports which group was filled.
 */
public class Approveleaveclass {
    /**
     * These fields have package access, so classes in com.melratix.sanmedley.modelclass can read
     * and write them directly and bypass the setters. strname and strcount are the only fields
     * that every constructor assigns.
     */
    String strname,strcount,str_dcr_planname,str_dcr_transslno,str_dcr_worktypename,str_dcr_trportingto,str_dcr_fieldworkindi,str_dcr_sfcode,str_dev_rem;
    /**
     * str_division_code is set only by the 7-argument constructor or its setter. It is a separate
     * field from str_leave_divisioncode, so writing one never changes the other.
     */
    String str_tp_act_month,str_tp_act_year,str_tp_sfcode,str_tp_reportingto,str_division_code;

    /**
     * Fills only strname and strcount, so every leave, dcr and tp getter returns null on an object
     * built here until its setter is called.
     */
    public Approveleaveclass(String strname, String strcount) {
        this.strname = strname;
        this.strcount = strcount;
    }

    /**
     * Arguments map by position to strname, strcount, the fifteen leave fields in declaration
     * order, and filename. Because every parameter is a String, swapping two arguments still
     * compiles but silently stores each value in the other's field.
     */
    public Approveleaveclass(String strname, String strcount, String str_leave_sfcode, String str_leave_id, String str_leave_type, String st_leave_reason, String str_leave_address, String str_leave_reporttosf, String str_leave_designation, String str_leave_hq, String str_leave_empcode, String str_leave_fromdate, String str_leave_todate, String str_leave_code, String str_leave_sname, String str_leave_name, String str_leave_divisioncode, String filename) {
        this.strname = strname;
        this.strcount = strcount;
        this.str_leave_sfcode = str_leave_sfcode;
        this.str_leave_id = str_leave_id;
        this.str_leave_type = str_leave_type;
        this.st_leave_reason = st_leave_reason;
        this.str_leave_address = str_leave_address;
        this.str_leave_reporttosf = str_leave_reporttosf;
        this.str_leave_designation = str_leave_designation;
        this.str_leave_hq = str_leave_hq;
        this.str_leave_empcode = str_leave_empcode;
        this.str_leave_fromdate = str_leave_fromdate;
        this.str_leave_todate = str_leave_todate;
        this.str_leave_code = str_leave_code;
        this.str_leave_sname = str_leave_sname;
        this.str_leave_name = str_leave_name;
        this.str_leave_divisioncode = str_leave_divisioncode;
        this.filename = filename;
    }

    /**
     * filename belongs to this group and is written only by the 18-argument constructor or
     * setFilename. Declaring these fields after the constructors is fine, because all instance
     * fields exist before any constructor body runs.
     */
    String str_leave_sfcode,str_leave_id,str_leave_type,
            st_leave_reason,str_leave_address,str_leave_reporttosf,str_leave_designation,str_leave_hq,
            str_leave_empcode,str_leave_fromdate,str_leave_todate,str_leave_code,str_leave_sname,str_leave_name,str_leave_divisioncode,filename;


    /**
     * The parameter order differs from the field declaration order: str_dcr_sfcode is the fifth
     * parameter here, ahead of fieldworkindi, worktypename and trportingto. Callers must follow
     * this signature, not the declaration.
     */
    public Approveleaveclass(String strname, String strcount, String str_dcr_planname,
                             String str_dcr_transslno, String str_dcr_sfcode, String str_dcr_fieldworkindi,
                             String str_dcr_worktypename, String str_dcr_trportingto, String str_dev_rem) {

        this.strname                   = strname;
        this.strcount                  = strcount;
        this.str_dcr_planname          = str_dcr_planname;
        this.str_dcr_transslno         = str_dcr_transslno;
        this.str_dcr_sfcode            = str_dcr_sfcode;
        this.str_dcr_fieldworkindi     = str_dcr_fieldworkindi;
        this.str_dcr_worktypename      = str_dcr_worktypename;
        this.str_dcr_trportingto       = str_dcr_trportingto;
        this.str_dev_rem               = str_dev_rem;
    }

    /**
     * Overload resolution picks this constructor purely by argument count. A call with seven
     * Strings lands here and fills the tp fields and str_division_code, while a call with nine
     * fills the dcr fields instead. Assigning strcount after the tp fields has no effect on the
     * result, since each line writes a different field.
     */
    public Approveleaveclass(String strname, String strcount, String str_tp_act_month, String str_tp_act_year, String str_tp_sfcode,
                             String str_tp_reportingto, String str_division_code) {
        this.strname=strname;
        this.str_tp_act_month=str_tp_act_month;
        this.str_tp_act_year=str_tp_act_year;
        this.str_tp_sfcode=str_tp_sfcode;
        this.strcount = strcount;
        this.str_tp_reportingto=str_tp_reportingto;
        this.str_division_code=str_division_code;
    }

    /**
     * Returns whatever the last constructor or setter stored, including null or an empty string.
     * The same holds for every getter below.
     */
    public String getStrname() {
        return strname;
    }

    public void setStrname(String strname) {
        this.strname = strname;
    }

    public String getStrcount() {
        return strcount;
    }

    public void setStrcount(String strcount) {
        this.strcount = strcount;
    }

    public String getStr_leave_sfcode() {
        return str_leave_sfcode;
    }

    public void setStr_leave_sfcode(String str_leave_sfcode) {
        this.str_leave_sfcode = str_leave_sfcode;
    }

    public String getStr_leave_id() {
        return str_leave_id;
    }

    public void setStr_leave_id(String str_leave_id) {
        this.str_leave_id = str_leave_id;
    }

    public String getStr_leave_type() {
        return str_leave_type;
    }

    public void setStr_leave_type(String str_leave_type) {
        this.str_leave_type = str_leave_type;
    }

    public String getSt_leave_reason() {
        return st_leave_reason;
    }

    public void setSt_leave_reason(String st_leave_reason) {
        this.st_leave_reason = st_leave_reason;
    }

    public String getStr_leave_address() {
        return str_leave_address;
    }

    public void setStr_leave_address(String str_leave_address) {
        this.str_leave_address = str_leave_address;
    }

    public String getStr_leave_reporttosf() {
        return str_leave_reporttosf;
    }

    public void setStr_leave_reporttosf(String str_leave_reporttosf) {
        this.str_leave_reporttosf = str_leave_reporttosf;
    }

    public String getStr_leave_designation() {
        return str_leave_designation;
    }

    public void setStr_leave_designation(String str_leave_designation) {
        this.str_leave_designation = str_leave_designation;
    }

    public String getStr_leave_hq() {
        return str_leave_hq;
    }

    public void setStr_leave_hq(String str_leave_hq) {
        this.str_leave_hq = str_leave_hq;
    }

    public String getStr_leave_empcode() {
        return str_leave_empcode;
    }

    public void setStr_leave_empcode(String str_leave_empcode) {
        this.str_leave_empcode = str_leave_empcode;
    }

    public String getStr_leave_fromdate() {
        return str_leave_fromdate;
    }

    public void setStr_leave_fromdate(String str_leave_fromdate) {
        this.str_leave_fromdate = str_leave_fromdate;
    }

    public String getStr_leave_todate() {
        return str_leave_todate;
    }

    public void setStr_leave_todate(String str_leave_todate) {
        this.str_leave_todate = str_leave_todate;
    }

    public String getStr_leave_code() {
        return str_leave_code;
    }

    public void setStr_leave_code(String str_leave_code) {
        this.str_leave_code = str_leave_code;
    }

    public String getStr_leave_sname() {
        return str_leave_sname;
    }

    public void setStr_leave_sname(String str_leave_sname) {
        this.str_leave_sname = str_leave_sname;
    }

    public String getStr_leave_name() {
        return str_leave_name;
    }

    public void setStr_leave_name(String str_leave_name) {
        this.str_leave_name = str_leave_name;
    }

    /**
     * Returns the leave-group division code, filled by the 18-argument constructor or its setter.
     * It is a different value from the one getStr_division_code returns.
     */
    public String getStr_leave_divisioncode() {
        return str_leave_divisioncode;
    }

    public void setStr_leave_divisioncode(String str_leave_divisioncode) {
        this.str_leave_divisioncode = str_leave_divisioncode;
    }

    public String getStr_dcr_planname() {
        return str_dcr_planname;
    }

    public void setStr_dcr_planname(String str_dcr_planname) {
        this.str_dcr_planname = str_dcr_planname;
    }

    public String getStr_dcr_transslno() {
        return str_dcr_transslno;
    }

    public void setStr_dcr_transslno(String str_dcr_transslno) {
        this.str_dcr_transslno = str_dcr_transslno;
    }

    public String getStr_dcr_sfcode() {
        return str_dcr_sfcode;
    }

    public void setStr_dcr_sfcode(String str_dcr_sfcode) {
        this.str_dcr_sfcode = str_dcr_sfcode;
    }

    public String getStr_dcr_fieldworkindi() {
        return str_dcr_fieldworkindi;
    }

    public void setStr_dcr_fieldworkindi(String str_dcr_fieldworkindi) {
        this.str_dcr_fieldworkindi = str_dcr_fieldworkindi;
    }

    public String getStr_dcr_worktypename() {
        return str_dcr_worktypename;
    }

    public void setStr_dcr_worktypename(String str_dcr_worktypename) {
        this.str_dcr_worktypename = str_dcr_worktypename;
    }

    public String getStr_dcr_trportingto() {

        return str_dcr_trportingto;
    }

    public void setStr_dcr_trportingto(String str_dcr_trportingto) {
        this.str_dcr_trportingto = str_dcr_trportingto;
    }

    /**
     * The tp getters return null unless the object came from the 7-argument constructor or the
     * matching setter has been called.
     */
    public String getStr_tp_sfcode() {
        return str_tp_sfcode;
    }

    public void setStr_tp_sfcode(String str_tp_sfcode) {
        this.str_tp_sfcode = str_tp_sfcode;
    }

    public String getStr_tp_act_month() {
        return str_tp_act_month;
    }

    public void setStr_tp_act_month(String str_tp_act_month) {
        this.str_tp_act_month = str_tp_act_month;
    }

    public String getStr_tp_act_year() {
        return str_tp_act_year;
    }

    public void setStr_tp_act_year(String str_tp_act_year) {
        this.str_tp_act_year = str_tp_act_year;
    }

    public String getStr_tp_reportingto() {
        return str_tp_reportingto;
    }

    public void setStr_tp_reportingto(String str_tp_reportingto) {
        this.str_tp_reportingto = str_tp_reportingto;
    }

    /**
     * Filled only by the 9-argument constructor or setStr_dev_rem, so it is null on objects built
     * any other way.
     */
    public String getStr_dev_rem() {
        return str_dev_rem;
    }

    public void setStr_dev_rem(String str_dev_rem) {
        this.str_dev_rem = str_dev_rem;
    }

    /**
     * Only the 7-argument constructor and this class's setter write this field. The leave
     * constructor's division code goes to str_leave_divisioncode instead.
     */
    public String getStr_division_code() {
        return str_division_code;
    }

    public void setStr_division_code(String str_division_code) {
        this.str_division_code = str_division_code;
    }

    /**
     * Returns the stored text only; the class never opens or checks a file by this name.
     */
    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
