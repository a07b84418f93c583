/*
 * Feeds a ViewPager from fragments registered through addFragment. Each call appends a fragment, a
 * title and an icon to three lists, so one index addresses the same page in all of them. getItem
 * and getCount read only the fragment list. The two tab-view methods inflate custom_tab with the
 * title at a position: black for ordinary tabs and red for the selected one.
 */
package com.melratix.sanmedley.Order_Management;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melratix.sanmedley.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends FragmentStatePagerAdapter {
    Context context;
    /**
     * These lists run in parallel and only addFragment appends to them, so they always have the
     * same length.
     */
    List<Fragment> mFragmentList = new ArrayList<>();
    List<String> mFragmentTitleList = new ArrayList<>();
    List<Integer> mFragmentIconList = new ArrayList<>();

    public MyAdapter(FragmentManager fm, Context context) {

        super(fm);

        this.context = context;

    }
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    public void addFragment(Fragment fragment, String title, int icon) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
        mFragmentIconList.add(icon);
    }
    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are shown through the custom tab views instead
        return null;
    }

    /**
     * Inflates a new, unattached view on each call. A position at or past getCount makes the list
     * lookup throw IndexOutOfBoundsException.
     */
    public View getTabView(int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View tab = inflater.inflate(R.layout.custom_tab, null);
        TextView tv = (TextView) tab.findViewById(R.id.tabTextView);
        tv.setText(mFragmentTitleList.get(position));
        tv.setTextColor(ContextCompat.getColor(context,R.color.black));

        return tab;
    }
    /**
     * Same as getTabView except for the red text, which marks the current page.
     */
    public View getSelectedTabView(int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View tab = inflater.inflate(R.layout.custom_tab, null);
        TextView tv = (TextView) tab.findViewById(R.id.tabTextView);
        tv.setText(mFragmentTitleList.get(position));
        tv.setTextColor(ContextCompat.getColor(context,R.color.red));

        return tab;
    }
}
