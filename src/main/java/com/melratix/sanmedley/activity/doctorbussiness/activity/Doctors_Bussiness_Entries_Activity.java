/*
 * Runs the doctor business entry screen. On each creation it empties a local SQLite table, applies
 * the stored language, and builds the localized resources field. It then reads two shared
 * preference flags to decide which tab pages the ViewPager2 shows. The system back key is
 * swallowed, so the screen is left only through the back icon and its confirmation dialog, which
 * opens the home screen.
 */
package com.melratix.sanmedley.activity.doctorbussiness.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.doctorbussiness.adapter.Bussiness_Entry_Fragment_Adapter;
import com.melratix.sanmedley.activity.doctorbussiness.fragment.Product_Wise_Fragment;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.storage.SQLite;

import java.util.Locale;

public class Doctors_Bussiness_Entries_Activity extends AppCompatActivity {
    Bussiness_Entry_Fragment_Adapter business_entry_fragment_adapter;
    ViewPager2 Viewpager;
    TabLayout tabLayout;
    ImageView goback;
    SharedPreferences sharedpreferences;
    Context context;
    Resources resources;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_business_enrtries);

        SQLite sqLite = new SQLite(Doctors_Bussiness_Entries_Activity.this);
        Viewpager = findViewById(R.id.view_pager2);
        tabLayout = findViewById(R.id.tab_layout);
        goback = findViewById(R.id.back_btnrdbe);
        // Runs on every onCreate, including recreation after a configuration change, so the
        // table's contents are cleared each time this screen is built.
        sqLite.deleteAllDataFromTable();

        context = getApplicationContext();

        // Must run before the labels are read, because it is what assigns the resources field.
        // Without it, getString below would throw a NullPointerException.
        LanguageSetup();

        // Label order matches the two-page adapter's positions: 0 is product-wise and 1 is
        // value-wise.
        final String[] labels = {resources.getString(R.string.productwise), resources.getString(R.string.valuewise)};

        // Branch outcomes by flag value: both "0" shows two tabs; product not "0" with value "0"
        // shows only the value page; product "0" with value not "0" shows only the product page.
        // When both are not "0", the second branch is entered but its inner check fails, so no
        // adapter is set and the pager stays empty.
        if (Shared_Preference_Common.getdoc_business_product(Doctors_Bussiness_Entries_Activity.this).equals("0") && Shared_Preference_Common.getdoc_business_value(this).equals("0")) {
            business_entry_fragment_adapter = new Bussiness_Entry_Fragment_Adapter(Doctors_Bussiness_Entries_Activity.this);
            Viewpager.setAdapter(business_entry_fragment_adapter);

            // attach() must come after setAdapter, because TabLayoutMediator throws if the
            // ViewPager2 has no adapter yet. The lambda indexes labels by page position, so the
            // array length must cover getItemCount.
            new TabLayoutMediator(tabLayout, Viewpager,
                    (TabLayout.Tab tab, int position) -> {
                        tab.setText(labels[position]);
                    }
            ).attach();

        } else if (!Shared_Preference_Common.getdoc_business_product(Doctors_Bussiness_Entries_Activity.this).equals("0")) {

            // When both flags are not "0", control still lands in this branch and this check
            // fails, so no adapter or tabs are set up.
            if (Shared_Preference_Common.getdoc_business_value(Doctors_Bussiness_Entries_Activity.this).equals("0")) {
                final String[] valueLabels = {resources.getString(R.string.valuewise)};
                Bussiness_Entry_Fragment_Adapter.Business_Value_Fragment_Adapter business_value_fragment_adapter = new Bussiness_Entry_Fragment_Adapter.Business_Value_Fragment_Adapter(Doctors_Bussiness_Entries_Activity.this);
                Viewpager.setAdapter(business_value_fragment_adapter);
                new TabLayoutMediator(tabLayout, Viewpager,
                        (TabLayout.Tab tab, int position) -> {
                            tab.setText(valueLabels[position]);
                        }
                ).attach();

            }

        } else if (!Shared_Preference_Common.getdoc_business_value(Doctors_Bussiness_Entries_Activity.this).equals("0")) {

            // Always true here, because this branch is reached only when the product flag equals
            // "0".
            if (Shared_Preference_Common.getdoc_business_product(Doctors_Bussiness_Entries_Activity.this).equals("0")) {
                final String[] productLabels = {resources.getString(R.string.productwise)};
                Bussiness_Entry_Fragment_Adapter.Business_Product_Fragment_Adapter business_product_fragment_adapter = new Bussiness_Entry_Fragment_Adapter.Business_Product_Fragment_Adapter(Doctors_Bussiness_Entries_Activity.this);
                Viewpager.setAdapter(business_product_fragment_adapter);
                new TabLayoutMediator(tabLayout, Viewpager,
                        (TabLayout.Tab tab, int position) -> {
                            tab.setText(productLabels[position]);
                        }
                ).attach();

            }

        }

        // Only the value "1" has an effect, and it selects page 0, which is already the initial
        // page. A missing extra or any other value leaves the pager unchanged.
        String tabindex = getIntent().getStringExtra("index");
        Log.e("index", "" + tabindex);

        if (tabindex != null) {
            if (tabindex.equals("1")) {
                Viewpager.setCurrentItem(0);

            }

        }

        // The static month is reset to 0 as soon as the icon is tapped, before the user answers
        // the dialog. It stays reset even if the user picks no.
        goback.setOnClickListener(view -> {
            showdalert();
            Product_Wise_Fragment.month_1 = 0;
        });

    }

    /**
     * Builds a dialog from the dialog_plan layout. The no button only closes it. The yes button
     * starts HomeActivity without finishing this activity, then closes the dialog.
     */
    void showdalert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Doctors_Bussiness_Entries_Activity.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_plan, null);

        builder.setView(mView);
        Button btn_tpno = (Button) mView.findViewById(R.id.btn_tpno);
        Button btn_tpyes = (Button) mView.findViewById(R.id.btn_tpyes);

        AlertDialog dialog = builder.create();
        // Non-cancelable, so the back key and outside taps do not dismiss it; only the two buttons
        // close it.
        dialog.setCancelable(false);
        dialog.show();
        btn_tpno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });

        btn_tpyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Doctors_Bussiness_Entries_Activity.this, HomeActivity.class);
                startActivity(i);
                dialog.cancel();
            }
        });
    }

    /**
     * The empty body consumes the system back press, so this activity is not finished by the back
     * key.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Reads language_string from the "Preference" file and falls back to "en" when it is missing
     * or empty. It applies the locale in two ways: SelectedLanguage updates this activity's own
     * resources, and LocaleHelper returns a context whose resources feed the tab labels.
     */
    private void LanguageSetup() {
        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Stops a dialog-styled window from finishing when the user touches outside it.
        setFinishOnTouchOutside(false);

        String language_global = getSharedPreferences("Preference", MODE_PRIVATE).getString("language_string", "");

        if (!language_global.equals("")) {
            SelectedLanguage(language_global);

            context = LocaleHelper.setLocale(Doctors_Bussiness_Entries_Activity.this, language_global);
        } else {
            SelectedLanguage("en");

            context = LocaleHelper.setLocale(Doctors_Bussiness_Entries_Activity.this, "en");

        }
        resources = context.getResources();

    }

    /**
     * Builds a Locale from the given code and writes it into this activity's resource
     * configuration. Strings looked up through getResources after this call use that locale.
     */
    public void SelectedLanguage(String sellanguage) {
        Locale locale = new Locale(sellanguage);
        Resources resources1 = getResources();
        DisplayMetrics displayMetrics = resources1.getDisplayMetrics();
        Configuration configuration = resources1.getConfiguration();
        configuration.locale = locale;
        resources1.updateConfiguration(configuration, displayMetrics);

    }

}
