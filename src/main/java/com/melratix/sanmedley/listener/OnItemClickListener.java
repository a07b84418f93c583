package com.melratix.sanmedley.listener;

import com.melratix.sanmedley.modelclass.Doctorlistclass;

/**
 * Told which missed-doctor row was tapped.
 */
public interface OnItemClickListener {
    void onItemClick(Doctorlistclass doctorlistclass);
}
