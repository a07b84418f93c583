/*
 * Hosts a two-tab primary/secondary screen. It applies the saved language to the activity's
 * resources, hides a shared toolbar, wires a ViewPager to PriSecViewPagerAdapter, and keeps a
 * sliding indicator and the tab text colors in step with the selected page. Page changes and tab
 * clicks lead to the same styling, through highLightCurrentTab for the pager and onClick for the
 * labels. Clicks only restyle the header and do not move the pager. The system back key is
 * swallowed, so the user leaves through the toolbar back button and its yes/no dialog, which opens
 * HomeActivity on yes.
 */
package com.melratix.sanmedley.Fragment_Activity.Primary_Secondary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.helper.LocaleHelper;

import java.util.Locale;

public class PriSecActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView back_btn;
    TextView toolbar_title;
    TextView select;
    TextView Btn_Primary;
    TextView Btn_Sec;
    ViewPager ViewPager;
    Button submit;
    /**
     * Original text colors of the secondary tab, reused to restore whichever tab is not selected.
     */
    ColorStateList def;
    PriSecViewPagerAdapter priSecViewPagerAdapter;
    Resources resources;
    Context Context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pri_sec);

        // An empty or absent language_string falls back to "en", so the resources always get an
        // explicit locale.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String languagtoLoad = preferences.getString("language_string", "");
        if (!languagtoLoad.equals("")) {
            selected(languagtoLoad);
            // The context returned for the chosen language is the one whose resources are kept in
            // the field below.
            Context = LocaleHelper.setLocale(getApplicationContext(), languagtoLoad);
        } else {
            selected("en");
            Context = LocaleHelper.setLocale(getApplicationContext(), "en");
        }
        resources = Context.getResources();

        // Reads a static toolbar on FragmentSwitcherActivity, so that field must be non-null
        // before this activity is created or this line throws.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        back_btn = findViewById(R.id.back_btn);
        toolbar_title = findViewById(R.id.toolbar_title);
        select =  findViewById(R.id.select);
        Btn_Primary =  findViewById(R.id.Btn_Primary);
        Btn_Sec =  findViewById(R.id.Btn_Sec);
        ViewPager =  findViewById(R.id.ViewPager);
        submit =  findViewById(R.id.submit);
        // Implement On Click Listener
        Btn_Primary.setOnClickListener(this);
        Btn_Sec.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        // Must be read before highLightCurrentTab(0), which passes def to setTextColor and would
        // fail on a null color list.
        def = Btn_Sec.getTextColors();


        // The last argument is the tab count, so the adapter reports one page and only position 0
        // is ever requested.
        priSecViewPagerAdapter = new PriSecViewPagerAdapter(getApplicationContext(), getSupportFragmentManager(), 1);
        ViewPager.setAdapter(priSecViewPagerAdapter);
        // With one page the ternary yields 1, and a count of 3 would give 2, keeping every other
        // page alive instead of letting the pager destroy it.
        ViewPager.setOffscreenPageLimit(priSecViewPagerAdapter.getCount() > 1
                ? priSecViewPagerAdapter.getCount() - 1
                : 1);

        // Styles the first tab at start-up, because the page listener below fires only on later
        // page changes.
        highLightCurrentTab(0);

        ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                highLightCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Mirrors highLightCurrentTab for tapped labels and leaves the pager's page unchanged.
        if (v.getId() == R.id.Btn_Primary) {
            select.animate().x(0).setDuration(100);
            Btn_Primary.setTextColor(Color.WHITE);
            Btn_Sec.setTextColor(def);
        } else if (v.getId() == R.id.Btn_Sec) {
            Btn_Primary.setTextColor(def);
            Btn_Sec.setTextColor(Color.WHITE);
            // Moving the indicator to x equal to the secondary tab's width lines it up with that
            // tab when both tabs are equally wide; before layout the width is 0.
            int size = Btn_Sec.getWidth();
            select.animate().x(size).setDuration(100);
        } else if (v.getId() == R.id.back_btn) {
            // The toolbar back button is the only exit shown here, and it always asks first.
            showalertexit();
        }
    }


    /**
     * Because this override does nothing and skips super, the system back key neither closes the
     * activity nor pops fragments.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    //-----   Function to make above Textview Animation
    private void highLightCurrentTab(int position) {
        // Positions other than 0 and 1 leave the header as it is; position 0 moves the indicator
        // to x = 0 and whitens the primary label.
        if (position == 0) {
            select.animate().x(0).setDuration(100);
            Btn_Primary.setTextColor(Color.WHITE);
            Btn_Sec.setTextColor(def);
        } else if (position == 1) {
            Btn_Primary.setTextColor(def);
            Btn_Sec.setTextColor(Color.WHITE);
            int size = Btn_Sec.getWidth();
            select.animate().x(size).setDuration(100);
        }
    }

    public void showalertexit() {
        AlertDialog.Builder dialogBuilderplantp = new AlertDialog.Builder(PriSecActivity.this);
        View dialogViewap = getLayoutInflater().inflate(R.layout.dialog_plan, null);
        dialogBuilderplantp.setView(dialogViewap);
        Button yes_btn =  dialogViewap.findViewById(R.id.btn_tpyes);
        Button no_btn =  dialogViewap.findViewById(R.id.btn_tpno);
        final AlertDialog planTypes = dialogBuilderplantp.create();
        // Non-cancelable, so outside taps and the back key cannot dismiss it and only the two
        // buttons close it.
        planTypes.setCancelable(false);
        yes_btn.setOnClickListener(v -> {
            // Yes closes the dialog and then starts HomeActivity; this activity is not finished
            // here.
            planTypes.cancel();
            Intent homePage = new Intent(PriSecActivity.this, HomeActivity.class);
            startActivity(homePage);
        });
        no_btn.setOnClickListener(v -> {
                    planTypes.cancel();
                }
        );
        planTypes.show();
    }
    /**
     * Rewrites the locale of the activity's own resource configuration in place, for example
     * turning "en" into new Locale("en") for later resource lookups.
     */
    public void selected(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }
}
