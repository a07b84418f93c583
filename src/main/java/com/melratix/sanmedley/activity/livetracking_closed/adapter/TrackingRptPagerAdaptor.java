package com.melratix.sanmedley.activity.livetracking_closed.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melratix.sanmedley.activity.livetracking_closed.activity.TabOthersTrackRpt;
import com.melratix.sanmedley.activity.livetracking_closed.activity.TabTeamTrackRpt;

/**
 * The pages of the tracking report: 0 Team and 1 Self show the map of the last places loaded
 * (on Self the chosen member's timeline opens from the buttons below it), 2 Others lists the
 * members with no place that day. The activity sets a new adapter after every load, and the
 * state adapter then builds the pages again from the new data.
 */
public class TrackingRptPagerAdaptor extends FragmentStatePagerAdapter {
    Context context;
    int numOfTabs;

    public TrackingRptPagerAdaptor(Context context, FragmentManager fm, int numOfTabs) {
        super(fm);
        this.context = context;
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 2) {
            return new TabOthersTrackRpt();
        }
        return new TabTeamTrackRpt();
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
