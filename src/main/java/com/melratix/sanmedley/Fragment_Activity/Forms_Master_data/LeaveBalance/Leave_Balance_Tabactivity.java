/*
 * Hosts a tabbed pager for leave data. A leave balance tab is added only when the leave
 * entitlement flag reads "0", and a leave history tab is always added last.
 * MyAdapter_Leave_Balance holds the fragments and also supplies the normal and selected custom tab
 * views. highLightCurrentTab redraws the tab strip at start and on every page selection. When
 * Dcrdatas.forms_leave_history_back_click is "1", as set by the history detail screen's back
 * button, the flag is cleared and the last tab, history, is opened.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.LeaveBalance;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.MasterDataActivity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;

public class Leave_Balance_Tabactivity extends AppCompatActivity {
    Toolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;
    MyAdapter_Leave_Balance adapter_leave_balance;
    ImageView goback;
    int appColor;
    TextView toolbar_title;
    /**
     * Index 0 goes with the balance tab and index 1 with the history tab.
     */
    public int[] tabIcons = {R.drawable.home,
            R.drawable.ic_add_black_24dp,
            R.drawable.ic_add_black_24dp
    };
    SharedPreferences app_preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_leave_balance_tabactivity);
        app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        appColor = app_preferences.getInt("color", 0);
        toolbar = findViewById(R.id.toolbar);

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.lv_balnce));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("pos", String.valueOf(position));
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        adapter_leave_balance = new MyAdapter_Leave_Balance(getSupportFragmentManager(), Leave_Balance_Tabactivity.this);
        // When the flag is anything but "0", the pager holds only the history tab, at index 0.
        if (Shared_Preference_Common.getLeaveEntitlementNeed(this).equals("0")) {
            //Leave Need
            adapter_leave_balance.addFragment_Leave_Balance(new FragmentLeave_balance(), getResources().getString(R.string.leav_bal), tabIcons[0]);
        }

        adapter_leave_balance.addFragment_Leave_Balance(new FragmentLeave_history(), getResources().getString(R.string.leav_hist), tabIcons[1]);

        viewPager.setAdapter(adapter_leave_balance);
        tabLayout.setupWithViewPager(viewPager);
        // This must run after setupWithViewPager, which creates the tabs from the adapter; before
        // that, getTabAt would find no tabs to style.
        highLightCurrentTab(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highLightCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        goback = findViewById(R.id.back_btn_noti);
        // Goes back to MasterDataActivity and finishes this screen, since system back is ignored.
        goback.setOnClickListener(v -> {
            startActivity(new Intent(Leave_Balance_Tabactivity.this, MasterDataActivity.class));
            finish();
        });

        // Returning from the leave history detail screen: reopen the history tab
        if (Dcrdatas.forms_leave_history_back_click.equalsIgnoreCase("1")) {
            // Cleared at once, so a later ordinary launch opens on the first tab again.
            Dcrdatas.forms_leave_history_back_click = "";
            // The history tab is always last: index 1 when both tabs exist, index 0 when only
            // history was added.
            int historyTab = tabLayout.getTabCount() - 1;
            tabLayout.selectTab(tabLayout.getTabAt(historyTab));
            highLightCurrentTab(historyTab);
        }

    }

    @Override
    public void onBackPressed() {
        // System back is ignored; the toolbar back button navigates instead
    }

    /**
     * Gives every tab its normal view, then replaces the view at position with the selected one.
     * Each view is cleared to null before the new one is set. position must be a valid tab index,
     * because getTabAt returns null otherwise and the next call would throw.
     */
    private void highLightCurrentTab(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(null);
            tab.setCustomView(adapter_leave_balance.getTabView(i));
        }
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        tab.setCustomView(null);
        tab.setCustomView(adapter_leave_balance.getSelectedTabView(position));
    }
}
