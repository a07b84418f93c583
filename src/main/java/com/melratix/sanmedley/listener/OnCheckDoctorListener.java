package com.melratix.sanmedley.listener;

import com.melratix.sanmedley.modelclass.Doctorlistclass;

/**
 * Told when a doctor row of the missed-call list is checked (add) or unchecked (remove).
 * The missed-date screen also answers the per-type callbacks below, which queue ("add") or drop a
 * missed-date visit; a listener that only follows the check list leaves them as they are.
 */
public interface OnCheckDoctorListener {

    void doctor_addClass(Doctorlistclass doctorlistclass);

    void doctor_removeClass(Doctorlistclass doctorlistclass);

    default void backunldoc1(String action, String list_customerid, String list_name, String list_customerregionId, String list_customervisited) {
    }

    default void backcip(String action, String list_customerid, String list_name, String list_customerregionId, String list_customervisited) {
    }

    default void backhosp(String action, String list_customerid, String list_name, String list_customervisited) {
    }
}
