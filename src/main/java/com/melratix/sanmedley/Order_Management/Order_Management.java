/*
 * Hosts a tabbed screen: a ViewPager of one to three fragments, where flags and captions read
 * through Shared_Preference_Common decide which tabs exist and what they are called. onCreate
 * first applies the saved language, or English, to resources. It then builds the adapter, attaches
 * it to the pager and tab layout, and registers a listener that redraws the tab labels so the
 * current page is red. The back icon opens a confirmation dialog whose yes button starts
 * HomeActivity.
 */
package com.melratix.sanmedley.Order_Management;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melratix.sanmedley.Activity_Class.ProductList_new;
import com.melratix.sanmedley.Fragment_Activity.OrderBooking;
import com.melratix.sanmedley.Fragment_Activity.OrderBooking_Primary;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.modelclass.orderproductclass;

import java.util.ArrayList;
import java.util.Locale;

public class Order_Management extends AppCompatActivity {


    ImageView iv_back;
    TextView titlebar;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * One icon per possible tab, in the order onCreate adds them: product list, primary,
     * secondary.
     */
    private final int[] tabIcons = {
            R.drawable.home,
            R.drawable.ic_add_black_24dp,
            R.drawable.ic_add_black_24dp};
    MyAdapter adapter;
    /**
     * Static, so every instance of this activity shares this one list and it lives as long as the
     * class is loaded.
     */
    public static ArrayList<ArrayList<orderproductclass>> Commmonlistproductdoc_countss = new ArrayList<>();
    Context context;
    Resources resources;

    int tagidcall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_details);

        String lang = getSharedPreferences("Preference", Context.MODE_PRIVATE).getString("language_string","");
        // An empty stored value means no language was saved, so the else branch falls back to
        // English.
        if(!lang.equals("")){
            Log.d("conflang", lang);
            selected(lang);
            context = LocaleHelper.setLocale(this, lang);
        } else {
            Log.d("conflang", "1231213");
            selected("en");
            context = LocaleHelper.setLocale(this, "en");
        }
        // Resources come from the localised context that LocaleHelper returns, not from the
        // activity itself.
        resources = context.getResources();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // toolbar111 is a static field of another class; if it is still null here, this line
        // throws NullPointerException.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        titlebar = (TextView) findViewById(R.id.toolbar_title);
        iv_back = (ImageView) findViewById(R.id.back_btn_chepro);

        tagidcall = Dcrdatas.getTagidcall();
        Shared_Preference_Common.getChmCapFromSP(this);
        iv_back.setOnClickListener(v -> {
            Dcrdatas.hideKeyboard(this);
            showalert();
        });

        adapter = new MyAdapter(getSupportFragmentManager(), this);
        // The product list is always the first tab, at position 0.
        adapter.addFragment(new ProductList_new(), Shared_Preference_Common.getOrderCapFromSP(this), tabIcons[0]);

        // Only a flag equal to "0" adds the tab. If the primary tab is skipped, the secondary tab
        // moves down to position 1, so tab positions are not fixed.
        if(Shared_Preference_Common.getPrimaryNeedFromSP(this).equals("0"))
            adapter.addFragment(new OrderBooking_Primary(), Shared_Preference_Common.getPrimaryCapFromSP(this), tabIcons[1]);

        if(Shared_Preference_Common.getSecondaryNeedFromSP(this).equals("0"))
            adapter.addFragment(new OrderBooking(), Shared_Preference_Common.getSecondaryCapFromSP(this), tabIcons[2]);


        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so highLightCurrentTab can only
        // find tabs after this call.
        tabLayout.setupWithViewPager(viewPager);
        // The listener is registered afterwards and does not report the starting page, so page 0
        // is highlighted here by hand.
        highLightCurrentTab(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                highLightCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }
    /**
     * Writes lng into the activity's own resource configuration, so strings loaded later through
     * getResources() follow it.
     */
    public void selected(String lng) {
        Locale myLocale = new Locale(lng);
        Resources res = Order_Management.this.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Gives every tab a fresh black view, then replaces the tab at position with a red one;
     * clearing with null first detaches the old custom view. Example: with three tabs and position
     * 2, tabs 0 and 1 end black and tab 2 ends red.
     */
    private void highLightCurrentTab(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(null);
            tab.setCustomView(adapter.getTabView(i));
        }
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        tab.setCustomView(null);
        tab.setCustomView(adapter.getSelectedTabView(position));
    }

    /**
     * Because the dialog is set not cancellable, neither a tap outside it nor the back key closes
     * it; only its two buttons act.
     */
    public void showalert() {
        AlertDialog.Builder viewDialog = new AlertDialog.Builder(Order_Management.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_plan, null);
        viewDialog.setView(view);

        Button btYes = view.findViewById(R.id.btn_tpyes);
        Button btNo = view.findViewById(R.id.btn_tpno);
        AlertDialog alertDialog = viewDialog.create();
        alertDialog.setCancelable(false);

        btYes.setOnClickListener(view1 -> {
            Dcrdatas.hideKeyboard(Order_Management.this);
            startActivity(new Intent(Order_Management.this, HomeActivity.class));

        });

        btNo.setOnClickListener(view12 -> {

            alertDialog.cancel();
        });
        alertDialog.show();
    }

    // Back navigation is disabled; leaving goes through the back button's dialog
    @Override
    public void onBackPressed()
    {
    }
}
