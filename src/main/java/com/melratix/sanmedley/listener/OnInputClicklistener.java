package com.melratix.sanmedley.listener;

import com.melratix.sanmedley.fragment.input.model.DCR_InputModel;

/**
 * Told when an input (gift) row of a call is selected (add) or cleared (remove).
 */
public interface OnInputClicklistener {
    void classInputItem_addClass(DCR_InputModel inputModel);

    void classInputItem_removeClass(DCR_InputModel inputModel);
}
