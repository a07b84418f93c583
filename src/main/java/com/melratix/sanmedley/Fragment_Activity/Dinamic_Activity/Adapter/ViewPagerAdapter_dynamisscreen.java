/*
 * Feeds a three-tab pager where every page is a new Dynamicmainactivity fragment. Only the tab
 * title changes with the position.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicmainactivity;

public  class ViewPagerAdapter_dynamisscreen extends FragmentPagerAdapter {


    public ViewPagerAdapter_dynamisscreen(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        // the same fragment is used for every position

        return new Dynamicmainactivity();




    }

    @Override
    public int getCount() {
        // Must agree with getPageTitle, which has a title for positions 0, 1 and 2 only.
        return 3;
    }
    @Override
    public CharSequence getPageTitle(int position) {

        // set title of tabs with respect to the position
        if (position == 0) {
            return "Request";
        } else if (position == 1) {
            return "Activity";
        } else if (position == 2) {
            return "Approval";
        }
        // Any position other than 0 to 2 gets no title. With a count of 3, the pager asks only for
        // 0, 1 and 2.
        return null;
    }

}
