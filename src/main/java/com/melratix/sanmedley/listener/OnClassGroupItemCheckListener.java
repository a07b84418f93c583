package com.melratix.sanmedley.listener;

import com.melratix.sanmedley.modelclass.Myjointworkclass;

/**
 * Told when a joint-work row is checked or unchecked, with the name of the group it sits in.
 */
public interface OnClassGroupItemCheckListener {
    void classGropItem_addClass(String type, Myjointworkclass myjointworkclass);

    void classGropItem_removeClass(String type, Myjointworkclass myjointworkclass);
}
