/*
 * Supplies the fragments of a view pager and builds custom tab views for them.
 * addFragment_Leave_Balance appends to three parallel lists, so one position indexes the same
 * fragment, title and icon. getPageTitle returns null, so tab labels come only from getTabView or
 * getSelectedTabView, which differ only in text color.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.LeaveBalance;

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

public class MyAdapter_Leave_Balance extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
    private final List<Integer> mFragmentIconList = new ArrayList<>();
    /**
     * Used only to inflate tab views and resolve their text colors.
     */
    private Context Context;
    public MyAdapter_Leave_Balance(FragmentManager manager, Context Context) {

        super(manager);
        this.Context=Context;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }



    /**
     * getCount reads the fragment list's size, so pages added after the pager has read the count
     * take effect only after notifyDataSetChanged.
     */
    public void addFragment_Leave_Balance(Fragment fragment, String title , int icon ) {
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
        return null;
    }

    public View getTabView(int position) {
        // Inflating with a null parent means the root's layout attributes from XML are not
        // applied.
        View v = LayoutInflater.from(Context).inflate(R.layout.custom_tab, null);
        TextView textTab = v.findViewById(R.id.tabTextView);
        textTab.setText(mFragmentTitleList.get(position));
        textTab.setTextColor(ContextCompat.getColor(Context, R.color.black));

        return v;
    }

    public View getSelectedTabView(int position) {
        View v = LayoutInflater.from(Context).inflate(R.layout.custom_tab, null);
        TextView textTab = v.findViewById(R.id.tabTextView);
        textTab.setText(mFragmentTitleList.get(position));
        textTab.setTextColor(ContextCompat.getColor(Context, R.color.red));

        return v;
    }
}
