package com.melratix.sanmedley.listener;

import com.melratix.sanmedley.modelclass.Doctorlistclass;

/**
 * Told when a doctor row of the campaign doctor list is checked (add) or unchecked (remove).
 */
public interface OnDoctorClicklistener {
    void classDoctorItem_addClass(Doctorlistclass doctorlistclass);

    void classDoctorItem_removeClass(Doctorlistclass doctorlistclass);
}
