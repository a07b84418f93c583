package com.melratix.sanmedley.listener;

import com.melratix.sanmedley.modelclass.Multicheckclass;

/**
 * Told when a row of a multi-select check list is checked (add) or unchecked (remove).
 */
public interface OnCampaignClicklistener {
    void classCampaignItem_addClass(Multicheckclass multicheckclass);

    void classCampaignItem_removeClass(Multicheckclass multicheckclass);
}
