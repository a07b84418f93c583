/*
 * Hosts the holiday screens as two swipeable tabs in a ViewPager driven by MyAdapter_Holiday:
 * Fragment_Holiday_Calendar first, then Fragment_Holiday_weekoff. Once the tabs are linked to the
 * pager, each page change redraws every tab's custom view and gives the selected tab its
 * highlighted view. The toolbar back button closes the screen, while the system back key is
 * ignored.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.Holiday;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melratix.sanmedley.R;

public class Holiday_Tabactivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView toolbar_title_holiday;
    ViewPager viewPager_holiday;
    TabLayout tabLayout_holiday;
    ImageView goback_holiday;
    MyAdapter_Holiday adapter_holiday;
    /**
     * Icons by page position: index 0 goes with the holiday tab and index 1 with the weekly off
     * tab.
     */
    private final int[] tabIcons_holiday = {
            R.drawable.home,
            R.drawable.ic_add_black_24dp,
            R.drawable.ic_add_black_24dp,

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_tabactivity);
        toolbar = findViewById(R.id.toolbar);
        viewPager_holiday = findViewById(R.id.view_pager);
        toolbar_title_holiday = findViewById(R.id.toolbar_title);
        toolbar_title_holiday.setText(getResources().getString(R.string.holiday_details));

        // Only logs the scroll position; highlighting is handled by the second listener below.
        viewPager_holiday.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float valueAnimator, int i2) {

                Log.d("pos", String.valueOf(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });

        tabLayout_holiday = findViewById(R.id.tabs);
        adapter_holiday = new MyAdapter_Holiday(getSupportFragmentManager(), this);
        // Pages are added before setAdapter and setupWithViewPager, because the TabLayout builds
        // its tabs from the adapter's pages.
        adapter_holiday.addFragment_Holiday(new Fragment_Holiday_Calendar(), "Holiday ", tabIcons_holiday[0]);
        adapter_holiday.addFragment_Holiday(new Fragment_Holiday_weekoff(), "Weekly Off",tabIcons_holiday[1]);

        viewPager_holiday.setAdapter(adapter_holiday);

        tabLayout_holiday.setupWithViewPager(viewPager_holiday);
        // onPageSelected does not fire for the page shown at start, so tab 0 is highlighted here
        // by hand.
        highLightCurrentTab(0);
        viewPager_holiday.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                highLightCurrentTab(i);
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        goback_holiday = findViewById(R.id.back_btn_noti);
        goback_holiday.setOnClickListener(view -> {
            finish();
        });

    }

    /**
     * Resets every tab to its normal view from getTabView_Holiday, then gives the tab at position
     * the view from getSelectedTabView_Holiday; setCustomView(null) removes the old view first.
     * Example: selecting page 1 gives tab 0 the normal view and tab 1 the selected one.
     */
    private void highLightCurrentTab(int position) {
        for (int i = 0; i < tabLayout_holiday.getTabCount(); i++) {
            TabLayout.Tab tab_holiday = tabLayout_holiday.getTabAt(i);
            tab_holiday.setCustomView(null);
            tab_holiday.setCustomView(adapter_holiday.getTabView_Holiday(i));
        }
        TabLayout.Tab tab_holiday = tabLayout_holiday.getTabAt(position);
        tab_holiday.setCustomView(null);
        tab_holiday.setCustomView(adapter_holiday.getSelectedTabView_Holiday(position));

    }

    /**
     * Empty and without a call to super, so the back key does nothing; only back_btn_noti finishes
     * the activity.
     */
    @Override
    public void onBackPressed() {

    }
}
