package com.melratix.sanmedley.activity.mydayplan;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener that keeps the activity, nine strings and the dialog. On click it hands them to
 * the activity's plan-change handler.
 */
public final class MyDayPlanOldActivity$$ExternalSyntheticLambda12 implements View.OnClickListener {

    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ String f$4;
    public final /* synthetic */ String f$5;
    public final /* synthetic */ String f$6;
    public final /* synthetic */ String f$7;
    public final /* synthetic */ String f$8;
    public final /* synthetic */ String f$9;
    public final /* synthetic */ AlertDialog f$10;

    public /* synthetic */ MyDayPlanOldActivity$$ExternalSyntheticLambda12(MyDayPlanOldActivity myDayPlanOldActivity, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, AlertDialog alertDialog) {
        this.activity = myDayPlanOldActivity;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = str3;
        this.f$4 = str4;
        this.f$5 = str5;
        this.f$6 = str6;
        this.f$7 = str7;
        this.f$8 = str8;
        this.f$9 = str9;
        this.f$10 = alertDialog;
    }

    /**
     * Passes f$1 through f$9, then f$10, then the clicked view, in that order. The handler's
     * parameter order must match.
     */
    @Override
    public final void onClick(View view) {
        this.activity._lambda$ShowAlertPlanChange$19$com_melratix_sanmedley_activity_mydayplan_MyDayPlanOldActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, view);
    }

    /**
     * Set in the constructor even though it is declared last. It is the object that receives the
     * click.
     */
    public final /* synthetic */ MyDayPlanOldActivity activity;
}
