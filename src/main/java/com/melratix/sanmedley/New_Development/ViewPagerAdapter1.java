/*
 * Supplies the tabs of the visit-analysis screen. The set of tabs depends on the static
 * Dcrdatas.Selected_Tab. "Team" gives doctor, chemist and territory tabs; any other value gives
 * only doctor and chemist. Tab titles are captions read from shared preferences through
 * Shared_Preference_Common, using the activity passed in.
 */
package com.melratix.sanmedley.New_Development;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;

public class ViewPagerAdapter1 extends FragmentPagerAdapter {
    Context Context;
    /**
     * Stored from the constructor, but getCount, getItem and getPageTitle read
     * Dcrdatas.Selected_Tab instead.
     */
    String select_tab;
    public ViewPagerAdapter1(FragmentManager fm, Visitanalysisactivity visitanalysisactivity, String select_tab) {
        super(fm);
        Context = visitanalysisactivity;
        this.select_tab = select_tab;
    }

    /**
     * Compared case-insensitively, so "team" or "TEAM" also give three tabs. This method, getItem
     * and getPageTitle must read the same value, or the pager would ask for a position that has no
     * fragment.
     */
    @Override
    public int getCount() {
        if (Dcrdatas.Selected_Tab.equalsIgnoreCase("Team"))
        {
            return 3;
        }
        else
        {
            return 2;
        }
    }

    @Override
    public Fragment getItem(int position) {
        if(Dcrdatas.Selected_Tab.equalsIgnoreCase("Team"))
        {
            if (position == 0)
            {
                return new Fragmentdoctor();
            }
            else if (position == 1)
            {
                return new Fragmentchemist();
            }
            else if (position == 2)
            {
                // The territory fragment exists only in the three-tab "Team" layout.
                return new Fragmentterittory();
            }
        }
        else
        {
            if (position == 0)
            {
                return new Fragmentdoctor();
            }
            else if (position == 1)
            {
                return new Fragmentchemist();
            }

        }
        return null;
    }

    /**
     * Casts the stored context to Activity. That cast holds because the constructor only accepts a
     * Visitanalysisactivity.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if(Dcrdatas.Selected_Tab.equalsIgnoreCase("Team"))
        {
            if (position == 0)
            {
                return Shared_Preference_Common.getDrCapFromSP((Activity) Context);
            }
            else if (position == 1)
            {
                return Shared_Preference_Common.getChmCapFromSP((Activity) Context);
            }
            else if (position == 2)
            {
                // The third title is the cluster caption, paired with the territory fragment.
                return Shared_Preference_Common.getclusterCaptionFromSP((Activity) Context);
            }
        }
        else
        {
            if (position == 0)
            {
                return Shared_Preference_Common.getDrCapFromSP((Activity) Context);
            }
            else if (position == 1)
            {
                return Shared_Preference_Common.getChmCapFromSP((Activity) Context);
            }
        }
        // Returned for positions outside the current tab count.
        return null;
    }

}
