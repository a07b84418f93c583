package com.melratix.sanmedley.listener;

import com.melratix.sanmedley.modelclass.Myjointworkclass;

/**
 * Told when a doctor joint-work row is checked or unchecked, with the name of the group it sits in.
 */
public interface OnClassItemdocCheckListener {
    void classGropItemdoc_addClass(String type, Myjointworkclass myjointworkclass);

    void classGropItemdoc_removeClass(String type, Myjointworkclass myjointworkclass);
}
