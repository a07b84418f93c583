package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Activity.VACoverageChemist;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Activity.VACoverageDoctor;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Activity.VACoverageTerritory;
import com.melratix.sanmedley.common.Shared_Preference_Common;

/**
 * The three coverage pages of PSaleVACoverageDetails: 0 doctors, 1 chemists, 2 territories, each
 * titled with the caption the settings give it.
 */
public class PSaleVAPagerAdaptor extends FragmentPagerAdapter {
    Context Context;

    public PSaleVAPagerAdaptor(FragmentManager fm, Context context) {
        super(fm);
        Context = context;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new VACoverageDoctor();
        } else if (position == 1) {
            return new VACoverageChemist();
        }
        return new VACoverageTerritory();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return Shared_Preference_Common.getDrCapFromSP(Context);
        } else if (position == 1) {
            return Shared_Preference_Common.getChmCapFromSP(Context);
        }
        return Shared_Preference_Common.getclusterCaptionFromSP(Context);
    }
}
