package com.melratix.sanmedley.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melratix.sanmedley.Fragment_Activity.Persnality_Achievementfragment;

/**
 * Pages of PersonalityDevelopment, one per tab. Every tab shows the personality development
 * files (Persnality_Achievementfragment); the count is the number of tabs the screen added.
 */
public class GroupsPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    String userId;

    public GroupsPagerAdapter(FragmentManager fm, int NumOfTabs, String userId) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.userId = userId;
    }

    @Override
    public Fragment getItem(int position) {
        return new Persnality_Achievementfragment();
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
