/*
 * Callback contract with two methods, each receiving one Multicheckclass item: one to add it and
 * one to remove it.
 */
package com.melratix.sanmedley.Fragment_Activity.SFE_Report.Modelclass;

import com.melratix.sanmedley.modelclass.Multicheckclass;

public interface OnCampaignClicklistener {
    public void classCampaignItem_addClass(Multicheckclass classlistclass);
    public void classCampaignItem_removeClass(Multicheckclass classlistclass);
}
