/*
 * Builds a two-tab screen (chat and wishes) on a ViewPager and, each time it is created, rebuilds
 * the local wish table from cached master data. onCreate links the tabs and the pager so each
 * follows the other, sets a shared Dcrdatas flag and then calls PrepareWishDetails. That method
 * reads the stored login JSON, clears the wish table and, based on the user's designation, loads
 * doctors either for the user's own code or for every headquarters entry. CreateDoctorDetails
 * inserts a row for each birthday or wedding day that falls inside a window of seven days either
 * side of today, and GetMasterSyncValue supplies the raw JSON strings from SQLite.
 */
package com.melratix.sanmedley.fragment.chat.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.chat.adapter.NotificationAdapter;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {

    LinearLayout ll_ToolBarLayout;
    ImageView iv_Back;
    TextView tv_ToolBarTitle;
    ImageView iv_Refresh;
    TabLayout tl_TabBarLayout;
    ViewPager vw_ViewPager;
    /**
     * Created in onCreate before PrepareWishDetails runs, and used by all three helper methods
     * below, so it must be set before any of them is called.
     */
    SQLite sqLite;

    NotificationAdapter notificationAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification);

        ll_ToolBarLayout =  findViewById(R.id.ll_ToolBarLayout);
        iv_Back  =findViewById(R.id.iv_Back);
        tv_ToolBarTitle  =findViewById(R.id.tv_ToolBarTitle);
        iv_Refresh  =findViewById(R.id.iv_Refresh);
        tl_TabBarLayout  =findViewById(R.id.tl_TabBarLayout);
        vw_ViewPager  =findViewById(R.id.vw_ViewPager);


        //Tab Layout Event
        vw_ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int v1) {
                // With an offset of 0, the tab indicator jumps to the page being scrolled, and the
                // selected tab text follows it, so a swipe moves the tabs too.
                tl_TabBarLayout.setScrollPosition(position , 0f , true);
            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tl_TabBarLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This is the reverse link of the page listener above: choosing a tab moves the
                // pager, so tabs and pages stay in step whichever one the user touches.
                vw_ViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        iv_Back.setOnClickListener(v -> {

            // Both shared chat flags are reset to "0" only here, before leaving for HomeActivity,
            // undoing the "1" set further down in onCreate.
            Dcrdatas.InMainChatBox = "0";
            Dcrdatas.ChatBoxRefresh = "0";


            startActivity(new Intent(NotificationActivity.this, HomeActivity.class));
            finish();
        });


        // Marks the chat box screen as open for other code that reads Dcrdatas; the back button
        // above is the only place on this screen that clears it.
        Dcrdatas.InMainChatBox = "1";
        sqLite = new SQLite(this);

        tl_TabBarLayout.addTab(tl_TabBarLayout.newTab().setText(R.string.str_Chat));
        tl_TabBarLayout.addTab(tl_TabBarLayout.newTab().setText(R.string.str_Wishes));
        tl_TabBarLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tl_TabBarLayout.setSelectedTabIndicatorColor(Color.parseColor("#CC2311"));

        // The count of 2 matches the two tabs added above; the adapter gives TabChat at position 0
        // and TabWishes at position 1.
        notificationAdapter = new NotificationAdapter(getApplicationContext(),getSupportFragmentManager(),2);
        vw_ViewPager.setAdapter(notificationAdapter);
        // With 2 pages this is 2 - 1 = 1, so the page not on screen stays loaded; a count of 1 or
        // less still gives a limit of 1.
        vw_ViewPager.setOffscreenPageLimit(notificationAdapter.getCount() > 1 ? notificationAdapter.getCount() - 1 : 1);

        // Runs on every creation, so the wish list is rebuilt from the current date and master
        // data each time the screen opens.
        PrepareWishDetails();

    }

    /**
     * The empty body means the system back key does nothing here; the only way out is the toolbar
     * back icon, which also resets the chat flags.
     */
    @Override
    public void onBackPressed() {

    }

    private void PrepareWishDetails(){

        String log_values = "";
        // Only the first login row is read; if there is none, log_values stays "".
        Cursor cursor = sqLite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            log_values = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        // The login JSON must parse to a list with at least one entry, because the designation of
        // its first entry picks the loading path below.
        List<CustomerMe> customerMe = gson.fromJson(log_values, new TypeToken<List<CustomerMe>>() {}.getType());
        // Clears old wish rows before inserting, so repeated runs do not pile up duplicates of the
        // same doctor and date.
        sqLite.DeleteWishBox();

        // For "MR", only the user's own code is loaded, with an empty HQ name. Any other
        // designation loops over the headquarters master, using each entry's "id" as the code and
        // its "name" as the HQ name.
        if (customerMe.get(0).getDesigCode().equalsIgnoreCase("MR")){

            CreateDoctorDetails(Shared_Preference_Common.getsfcodeFromSP(this),"");
        }
        else{

            String hqValues = GetMasterSyncValue("headquaters_master");
            // An absent row gives "", and some stored values are the literal text "null"; both
            // skip parsing.
            if (!(hqValues == null ||hqValues.isEmpty()||hqValues.equals("null")||hqValues.equals(""))) {
                try {
                    JSONArray arry= new JSONArray(hqValues);
                    for (int i = 0; i < arry.length(); i++) {
                        JSONObject jObj = arry.getJSONObject(i);
                        CreateDoctorDetails(jObj.optString("id"), jObj.optString("name"));
                    }
                } catch (JSONException e) {
                    // A malformed entry stops the loop there, but rows already inserted for
                    // earlier headquarters stay in the table.
                    e.printStackTrace();
                }
            }

        }



    }

    /**
     * Reads the master stored under "doctor_master_" plus the given code, so the code "X" reads
     * "doctor_master_X". HQName is stored with each row as passed, and is empty on the MR path.
     */
    private void CreateDoctorDetails(String FWCode,String HQName){

        String dctorvalues = GetMasterSyncValue("doctor_master_" + FWCode);

        if (!(dctorvalues == null ||dctorvalues.isEmpty()||dctorvalues.equals("null")||dctorvalues.equals(""))) {
            try {
                JSONArray dctrList = new JSONArray(dctorvalues);
                for (int i = 0; i < dctrList.length(); i++) {

                    JSONObject jObj = dctrList.getJSONObject(i);

                    // DOB Concept
                    if (!jObj.getString("DOB").equalsIgnoreCase("")) {

                        // DOB holds only day and month ("dd-MMM") and the current year is
                        // appended. Once the window is known, the date takes the year of the
                        // window bound in its month, so a window across the new year finds it.
                        String DOBYearDate = jObj.getString("DOB") + "-" + TimeUtils.GetCurrentDateTime("yyyy");
                        // DOB arrives as "dd-MMM", so this yields the day ("dd") and the next line
                        // the month number ("MM"). These are stored next to the full dd-MM-yyyy
                        // date.
                        String DOBDate = TimeUtils.GetConvertedDate("dd-MMM" ,"dd",jObj.getString("DOB"));
                        String DOBMonth = TimeUtils.GetConvertedDate("dd-MMM" ,"MM",jObj.getString("DOB"));
                        String DOBDBDate = TimeUtils.GetConvertedDate("dd-MMM-yyyy" ,"dd-MM-yyyy",DOBYearDate);

                        // The window runs from seven days before today to seven days after, both
                        // as dd-MM-yyyy, so their year sits at index 6 and their month at indexes
                        // 3 to 5.
                        String PreviousDate = TimeUtils.GetDecrementDate(TimeUtils.GetCurrentDateTime("dd-MM-yyyy"),7);
                        String UpComingDate = TimeUtils.GetIncrementDate(TimeUtils.GetCurrentDateTime("dd-MM-yyyy"),7);
                        // Keeps "dd-MM-" and swaps in a year. For example, if today is 29-12 of
                        // year Y, the window is 22-12-Y to 05-01-(Y+1). A DOB of 02-Jan has month
                        // 01, which is not 12, so it takes Y+1 and becomes 02-01-(Y+1), which
                        // falls inside the window.
                        DOBDBDate = DOBDBDate.substring(0, 6) + (DOBMonth.equals(PreviousDate.substring(3, 5)) ? PreviousDate : UpComingDate).substring(6);

                        //PreviousDate
                        if((TimeUtils.GetConvertDateFormat("dd-MM-yyyy" ,DOBDBDate )).compareTo(TimeUtils.GetConvertDateFormat("dd-MM-yyyy" ,PreviousDate ))>0) {

                            //UpComingDate
                            if ((TimeUtils.GetConvertDateFormat("dd-MM-yyyy", DOBDBDate)).compareTo(TimeUtils.GetConvertDateFormat("dd-MM-yyyy", UpComingDate)) < 0) {

                                // A birthday row fills only the three DOB slots, leaves the DOW
                                // slots empty, and is marked "1".
                                sqLite.InsertDoctorWishDetails(jObj.getString("id"), jObj.getString("name"), FWCode,
                                        DOBDate, DOBMonth, DOBDBDate,
                                        "", "", "",
                                        HQName,"1");
                            }
                        }
                    }

                    // DOW Concept
                    if (!jObj.getString("DOW").equalsIgnoreCase("")) {

                        // Same test as for DOB, the DOW taking the year of the window bound in
                        // its month. Matching rows are inserted with type "2".
                        String DOWYearDate = jObj.getString("DOW")+"-"+TimeUtils.GetCurrentDateTime("yyyy");
                        String DOWDate = TimeUtils.GetConvertedDate("dd-MMM" ,"dd",jObj.getString("DOW"));
                        String DOWMonth = TimeUtils.GetConvertedDate("dd-MMM" ,"MM",jObj.getString("DOW"));

                        String DOWDBDate = TimeUtils.GetConvertedDate("dd-MMM-yyyy" ,"dd-MM-yyyy",DOWYearDate );

                        String PreviousDate = TimeUtils.GetDecrementDate(TimeUtils.GetCurrentDateTime("dd-MM-yyyy"),7);
                        String UpComingDate = TimeUtils.GetIncrementDate(TimeUtils.GetCurrentDateTime("dd-MM-yyyy"),7);
                        // This is the same year swap as for DOB. A DOW month that equals the
                        // window start's month takes that year; any other month takes the window
                        // end's year.
                        DOWDBDate = DOWDBDate.substring(0, 6) + (DOWMonth.equals(PreviousDate.substring(3, 5)) ? PreviousDate : UpComingDate).substring(6);

                        //PreviousDate
                        if((TimeUtils.GetConvertDateFormat("dd-MM-yyyy" ,DOWDBDate )).compareTo(TimeUtils.GetConvertDateFormat("dd-MM-yyyy" ,PreviousDate ))>0) {

                            //UpComingDate
                            if ((TimeUtils.GetConvertDateFormat("dd-MM-yyyy", DOWDBDate)).compareTo(TimeUtils.GetConvertDateFormat("dd-MM-yyyy", UpComingDate)) < 0) {
                                // The DOB slots are left empty, so that WishesRowAdapter reads the
                                // DOW date for this row.
                                sqLite.InsertDoctorWishDetails(jObj.getString("id"), jObj.getString("name"), FWCode,
                                        "", "", "",
                                        DOWDate, DOWMonth, DOWDBDate,
                                        HQName,"2");
                            }
                        }
                    }

                }

            } catch (JSONException e) {
                // A missing "DOB", "DOW", "id" or "name" key throws here and ends the whole doctor
                // list for this code, while rows inserted before it remain.
                e.printStackTrace();
            }

        }

    }

    /**
     * Returns the "Master_Sync_Values" column of the first row for that key, or "" when no row
     * exists; the cursor is closed either way.
     */
    private String GetMasterSyncValue(String MasterName){
        String masterSync = "";
        Cursor cursor = sqLite.getAllMasterSyncData( MasterName);
        if (cursor.moveToFirst()) {

            masterSync = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
        }
        cursor.close();

        return  masterSync;
    }

}
