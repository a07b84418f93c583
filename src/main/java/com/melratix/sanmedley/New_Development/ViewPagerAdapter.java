/*
 * Supplies the three fixed tabs of the notification screen: birthday, wedding day and
 * notification. Each position 0–2 maps to a new fragment and a title string taken from the
 * resources of the given context.
 */
package com.melratix.sanmedley.New_Development;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melratix.sanmedley.R;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * The field is named Context, so inside this class that name refers to the field, not the
     * type.
     */
    Context Context;
    public ViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        Context = context;
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0)
        {
            return new FragmentBirthday();
        }
        else if (position == 1)
        {
            return new FragmentWeddingday();
        }
        else if (position == 2)
        {
            return new FragmentCircular();
        }
        // Not reached in practice, because getCount limits the pager to positions 0–2.
        return null;
    }


    @Override
    public int getCount() {
        // Must match the positions handled in getItem and getPageTitle.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0)
        {
            return Context.getResources().getString(R.string.birthday);
        }
        else if (position == 1)
        {
            return Context.getResources().getString(R.string.weddingday);
        }
        else if (position == 2)
        {
            return Context.getResources().getString(R.string.notification);
        }
        return null;

    }

}
