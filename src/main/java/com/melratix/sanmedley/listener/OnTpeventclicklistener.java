package com.melratix.sanmedley.listener;

import com.melratix.sanmedley.activity.tp.model.TourPlanCalenderModel;

/**
 * Told which tour-plan calendar day was tapped.
 */
public interface OnTpeventclicklistener {
    void onTpItemClick(TourPlanCalenderModel tourPlanCalenderModel);
}
