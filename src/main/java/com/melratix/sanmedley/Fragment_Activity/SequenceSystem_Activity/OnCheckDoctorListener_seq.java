/*
 * Callbacks the adapter invokes with a row's item when that row becomes selected or deselected.
 */
package com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity;

public interface OnCheckDoctorListener_seq {
    public void doctor_addClass_seq(Doctorlistclass_seq classlistclass);
    public void doctor_removeClass_seq(Doctorlistclass_seq classlistclass);
}
