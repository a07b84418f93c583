/*
 * Supplies a pager with its fragments and custom tab views. addFragment_Holiday appends a
 * fragment, its title and its icon together, so index i in all three lists refers to the same
 * page. getItem and getCount read only the fragment list. The two tab-view methods inflate the
 * same custom_tab layout with the title at that index, black for a normal tab and red for a
 * selected one. getPageTitle returns null, so the pager itself supplies no title text.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.Holiday;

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

public class MyAdapter_Holiday extends FragmentStatePagerAdapter {

    /**
     * Used only to inflate tab layouts and resolve colours. Every tab-view call depends on it.
     */
    Context Context;
    public MyAdapter_Holiday(FragmentManager fm, Context context) {
        super(fm);
        this.Context = context;
    }

    List<Fragment> mFragmentList = new ArrayList<>();
    List<String> mFragmentTitleList = new ArrayList<>();
    List<Integer> mFragmentIconList = new ArrayList<>();

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    /**
     * This is the only place the three lists grow, which keeps them the same length and
     * index-aligned. A fragment added any other way would shift titles against pages.
     */
    public void addFragment_Holiday(Fragment fragment, String title, int icon) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
        mFragmentIconList.add(icon);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Builds a new unattached view on every call, with a null parent. The index must be below
     * getCount(), or the title lookup throws IndexOutOfBoundsException.
     */
    public View getTabView_Holiday(int i) {

        View view1 = LayoutInflater.from(Context).inflate(R.layout.custom_tab, null);
        TextView tabTextView = view1.findViewById(R.id.tabTextView);
        tabTextView.setText(mFragmentTitleList.get(i));
        tabTextView.setTextColor(ContextCompat.getColor(Context, R.color.black));
        return view1;
    }
    /**
     * Identical to getTabView_Holiday except for the red text colour. A caller switches between
     * the two to mark the selected tab.
     */
    public View getSelectedTabView_Holiday(int i) {

        View view1 = LayoutInflater.from(Context).inflate(R.layout.custom_tab, null);
        TextView tabTextView = view1.findViewById(R.id.tabTextView);
        tabTextView.setText(mFragmentTitleList.get(i));
        tabTextView.setTextColor(ContextCompat.getColor(Context, R.color.red));
        return view1;
    }

}
