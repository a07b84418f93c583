/*
 * A concrete class, not an interface, whose package-private onItemClick does nothing unless
 * overridden.
 */
package com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity;

public class OnItemClickListener_seq {
    void onItemClick(Doctorlistclass_seq doctorlistclass) {
    }
}
