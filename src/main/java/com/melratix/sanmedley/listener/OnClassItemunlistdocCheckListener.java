package com.melratix.sanmedley.listener;

import com.melratix.sanmedley.modelclass.Myjointworkclass;

/**
 * Told when an unlisted-doctor joint-work row is checked or unchecked, with the name of the group it sits in.
 */
public interface OnClassItemunlistdocCheckListener {
    void classGropItemundoc_addClass(String type, Myjointworkclass myjointworkclass);

    void classGropItemundoc_removeClass(String type, Myjointworkclass myjointworkclass);
}
