/*
 * Shows the master-data menu as a two-column grid of tiles and opens the chosen screen. onCreate
 * reads the logged-in user from SQLite and applies the saved language. It then builds masterdata,
 * whose tiles depend on designation and on flags in shared preferences. Each tile's master_list
 * carries a menu id, and the click handler stores that id in Dcrdatas and starts the matching
 * activity. Clicks go by id rather than position because the tile set changes from user to user.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.Holiday.Holiday_Tabactivity;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.LeaveBalance.Leave_Balance_Tabactivity;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.Nextvisitdetail.Doctor_Next_Visit_Activity;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.Profile.Doctor_Profile;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.TP_View.TourPlanView;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MasterDataActivity extends AppCompatActivity {
    RecyclerView dataList;
    List<String> titles;
    List<CustomerMe> CustomerMeList;
    List<Integer> images;
    MasterDataAdapter masterDataAdapter;
    ImageView iv_back;
    SQLite sqlite1;
    Context Context;
    /**
     * Raw JSON from the Log_Values column. It stays null when the login table is empty, and the
     * get(0) calls below then fail.
     */
    String curval = null;
    android.content.res.Resources resources;
    /**
     * Source list for the grid. The adapter is given this very list, so the order tiles are added
     * here is the order they appear.
     */
    ArrayList<master_list> masterdata = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masterdata);
        dataList = findViewById(R.id.dataList);
        iv_back = findViewById(R.id.back_btngrid);
        sqlite1 = new SQLite(MasterDataActivity.this);
        Cursor cursor = sqlite1.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();

        CustomerMeList = gson.fromJson(curval, type);

        SharedPreferences pref = getSharedPreferences("Preference", android.content.Context.MODE_PRIVATE);
        String sharedpref = pref.getString("language_string", "");

        // Both branches apply a locale: the saved language string, or "en" when none is stored.
        // sharedpref is set to "en" in the fallback so LocaleHelper below gets the same code.
        if (!sharedpref.equals("")) {
            String conf_lang = sharedpref;
            Log.d("conflang", conf_lang);
            selected(conf_lang);
        } else {
            Log.d("conflang", "1231213en");

            String conf_lang = "en";
            sharedpref = conf_lang;
            selected(conf_lang);
        }
        // Tile labels are read from this locale-bound context's resources, not the activity's own.
        // This keeps them in the chosen language.
        Context = LocaleHelper.setLocale(MasterDataActivity.this, sharedpref);
        resources = Context.getResources();
        // Resets the shared customer state before returning: the custlist flag is set to 2 and the
        // stored customer id to "0". Then it opens HomeActivity and closes this screen.
        iv_back.setOnClickListener(view -> {
            Dcrdatas.custlist = 2;
            Shared_Preference_Common.put_cust_id(MasterDataActivity.this, "" + 0);
            startActivity(new Intent(MasterDataActivity.this, HomeActivity.class));
            finish();
        });
        // Both lists stay empty. The adapter draws tiles only from masterdata.
        titles = new ArrayList<>();
        images = new ArrayList<>();
        masterdata.clear();


        // Tiles 1 and 2 are offered only to designations other than MR. Within that group, each
        // tile also needs its own preference flag to equal "0".
        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            if (Shared_Preference_Common.getMCLDetFromSP(this).equalsIgnoreCase("0")) {
                masterdata.add(new master_list(1, resources.getString(R.string.dr_prfle), R.drawable.doclogo));
            }

            if (Shared_Preference_Common.gettpneedFromSP(this).equalsIgnoreCase("0")) {
                masterdata.add(new master_list(2, resources.getString(R.string.tp_vst), R.drawable.tourplnview1));

            }
        }
        // Leave balance (id 3) and holidays (id 6) are added for every user. Next visit (id 4)
        // depends only on its flag. No tile has id 5.
        masterdata.add(new master_list(3, resources.getString(R.string.lv_balnce), R.drawable.leavehistory));
        if (Shared_Preference_Common.getNextVstFromSP(this).equalsIgnoreCase("0")) {
            masterdata.add(new master_list(4, resources.getString(R.string.nxtvstd), R.drawable.next_visit));

        }
        masterdata.add(new master_list(6, resources.getString(R.string.holiday_details), R.drawable.holidays_ic));


        masterDataAdapter = new MasterDataAdapter(MasterDataActivity.this, titles, images, masterdata);
        // Two tiles per row. For example, a non-MR user with all three flags at "0" gets tiles 1,
        // 2, 3, 4 and 6, which fill three rows.
        RecyclerView.LayoutManager mlayoutManager = new GridLayoutManager(MasterDataActivity.this, 2, GridLayoutManager.VERTICAL, false);
        dataList.setLayoutManager(mlayoutManager);
        dataList.setAdapter(masterDataAdapter);
        masterDataAdapter.setClickListener((view, position) -> {
            // Turns position into menu id. For example, an MR user with the next-visit flag "0"
            // has tiles [3, 4, 6], so tapping position 1 stores 4 and opens
            // Doctor_Next_Visit_Activity.
            Dcrdatas.setMasterId(masterDataAdapter.getItem(position).getMenuID());
            if (Dcrdatas.getMasterId() == 1) {
                Intent i = new Intent(MasterDataActivity.this, Doctor_Profile.class);
                startActivity(i);
            }
            if (Dcrdatas.getMasterId() == 2) {
                Intent i = new Intent(MasterDataActivity.this, TourPlanView.class);
                i.putExtra("TYPE", "1");
                i.putExtra("TYPEnew", "1");
                i.putExtra("lastseen", "current");
                startActivity(i);
            }
            if (Dcrdatas.getMasterId() == 3) {
                Intent i = new Intent(MasterDataActivity.this, Leave_Balance_Tabactivity.class);
                startActivity(i);
                // Only the leave-balance choice closes this menu. The other screens return here
                // when they finish.
                finish();
            }
            if (Dcrdatas.getMasterId() == 4) {
                Intent i = new Intent(MasterDataActivity.this, Doctor_Next_Visit_Activity.class);

                startActivity(i);
            }

            if (Dcrdatas.getMasterId() == 6) {
                Intent i = new Intent(MasterDataActivity.this, Holiday_Tabactivity.class);
                startActivity(i);
            }

        });

    }
    /**
     * Left empty, so the system back key is ignored. The back image is the only way to leave, and
     * it also resets the customer state.
     */
    @Override
    public void onBackPressed() {
    }
    /**
     * Sets the locale on the activity's own Resources configuration in place, through the
     * deprecated locale field and updateConfiguration. Strings loaded from getResources() after
     * this call use that language.
     */
    public void selected(String code) {
        Locale locale = new Locale(code);
        android.content.res.Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }
}
