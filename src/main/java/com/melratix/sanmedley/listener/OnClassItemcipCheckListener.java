package com.melratix.sanmedley.listener;

import com.melratix.sanmedley.modelclass.Myjointworkclass;

/**
 * Told when a CIP joint-work row is checked or unchecked, with the name of the group it sits in.
 */
public interface OnClassItemcipCheckListener {
    void classcipItem_addClass(String type, Myjointworkclass myjointworkclass);

    void classcipItem_removeClass(String type, Myjointworkclass myjointworkclass);
}
