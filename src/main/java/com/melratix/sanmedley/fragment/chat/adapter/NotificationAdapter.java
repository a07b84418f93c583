/*
 * A pager adapter for the notification screen: position 1 yields TabWishes, and every other
 * position yields TabChat. The page count is the totalTabs value passed in, which is 2 from
 * NotificationActivity.
 */
package com.melratix.sanmedley.fragment.chat.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melratix.sanmedley.fragment.chat.fragment.TabChat;
import com.melratix.sanmedley.fragment.chat.fragment.TabWishes;

public class NotificationAdapter extends FragmentPagerAdapter {

    Context context;
    int totalTabs;

    public NotificationAdapter(Context context , @NonNull FragmentManager fm , int totalTabs) {
        super(fm);
        this.context = context;
        this.totalTabs = totalTabs;

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // A new fragment is built for each call. FragmentPagerAdapter only calls this when no
        // fragment for that position is already held by the manager.
        Fragment f = null;

        switch (position) {
            case 1:
                f = new TabWishes();
                break;
            default:
                f = new TabChat();
                break;

        }

        return f;

    }

    @Override
    public int getCount() {
        return totalTabs;
    }
}
