/*
 * Activity that shows three tabs, Science, Achievement and Skills, over a ViewPager filled by
 * GroupsPagerAdapter, with a back arrow that finishes it. The pager's
 * TabLayoutOnPageChangeListener moves the tab indicator when the user swipes. The tab listener
 * moves the pager with a smooth scroll when the user taps. Together the two listeners keep tab and
 * page in step both ways.
 */
package com.melratix.sanmedley.Activity_Class;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.adapter.GroupsPagerAdapter;

public class PersonalityDevelopment extends AppCompatActivity {
    public static final String PDF_FOLDER = "SANSFE/PDF";
    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView iv_back;
String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personality_development);

        iv_back = findViewById(R.id.back_btnperson);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tabLayout = findViewById(R.id.groups_tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Science"));
        tabLayout.addTab(tabLayout.newTab().setText("Achievement"));
        tabLayout.addTab(tabLayout.newTab().setText("Skills"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = findViewById(R.id.groups_pager);
        // A limit equal to the tab count (3) keeps every page alive instead of rebuilding pages as
        // the user moves away from them.
        viewPager.setOffscreenPageLimit(tabLayout.getTabCount());

        viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
        // The adapter gets the tab count, so its page count matches the three tabs, along with the
        // userId field.
        GroupsPagerAdapter adapter = new GroupsPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), userId);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The second argument true makes the pager scroll smoothly to the tapped page
                // instead of jumping.
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}
