/*
 * Supplies the pages for the PriSecActivity pager. The page count comes from the constructor,
 * position 0 yields a new Fragment_Primary, and FragmentStatePagerAdapter creates fragments and
 * saves their state as pages come and go.
 */
package com.melratix.sanmedley.Fragment_Activity.Primary_Secondary;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class PriSecViewPagerAdapter extends FragmentStatePagerAdapter {
    Context mContext;
    int TabCount;

    public PriSecViewPagerAdapter(Context context, FragmentManager supportFragmentManager, int i) {
        super(supportFragmentManager);
        mContext = context;
        TabCount = i;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new Fragment_Primary();
            // Any other position returns null, so TabCount must stay at 1 unless more cases are
            // added here.
            default:
                return null;
        }

    }


    @Override
    public int getCount() {
        return TabCount;
    }
}
