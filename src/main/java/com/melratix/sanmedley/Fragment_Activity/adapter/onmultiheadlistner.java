/*
 * Callback pair a list adapter uses to report an item being checked or unchecked.
 */
package com.melratix.sanmedley.Fragment_Activity.adapter;

import com.melratix.sanmedley.modelclass.Multicheckclass;

public interface onmultiheadlistner {

    public void classCampaignItem_addClass(Multicheckclass mc1);

    public void classCampaignItem_removeClass(Multicheckclass mc2);
}
