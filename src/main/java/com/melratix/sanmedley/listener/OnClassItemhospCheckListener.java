package com.melratix.sanmedley.listener;

import com.melratix.sanmedley.modelclass.Myjointworkclass;

/**
 * Told when a hospital joint-work row is checked or unchecked, with the name of the group it sits in.
 */
public interface OnClassItemhospCheckListener {
    void classhospItem_addClass(String type, Myjointworkclass myjointworkclass);

    void classhospItem_removeClass(String type, Myjointworkclass myjointworkclass);
}
