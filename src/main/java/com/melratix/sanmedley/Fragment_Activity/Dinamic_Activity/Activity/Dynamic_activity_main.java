/*
 * Hosts a tab screen whose pages come from ViewPagerAdapter_dynamisscreen; it hides the shared
 * toolbar and can be left only through its own back button, which returns to HomeActivity.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.ViewPagerAdapter_dynamisscreen;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;

public class Dynamic_activity_main extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter_dynamisscreen viewPagerAdapter;
    ImageView goback;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_main);
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPagerAdapter = new ViewPagerAdapter_dynamisscreen(getSupportFragmentManager());
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        goback = findViewById(R.id.back_btn_noti);
        viewPager.setAdapter(viewPagerAdapter);
        // Tabs are built from the adapter's pages, so the adapter must be set on the ViewPager
        // first.
        tabLayout.setupWithViewPager(viewPager);

        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the shared flag and opens HomeActivity; finish() is called first, but the
                // activity only closes after this handler returns.
                finish();
                Dcrdatas.custlist = 2;
                Intent in = new Intent(Dynamic_activity_main.this, HomeActivity.class);
                startActivity(in);
            }
        });
    }

    /**
     * Left empty, so the system back key does nothing and the on-screen button is the only exit.
     */
    @Override
    public void onBackPressed() {

    }
}
