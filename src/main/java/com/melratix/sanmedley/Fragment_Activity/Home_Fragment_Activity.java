package com.melratix.sanmedley.Fragment_Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Activity_Class.PersonalityDevelopment;
import com.melratix.sanmedley.Adapterclass.ShortMenuItemsreport;
import com.melratix.sanmedley.New_Development.Dayactivity_remarks;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.CheckInActivity;
import com.melratix.sanmedley.activity.doctorbussiness.activity.Doctors_Bussiness_Entries_Activity;
import com.melratix.sanmedley.activity.mydayplan.MyDayPlanActivity;
import com.melratix.sanmedley.activity.profile.User_Profile_Update;
import com.melratix.sanmedley.activity.profile.User_profile;
import com.melratix.sanmedley.adapter.HMenuItems;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.chat.activity.NotificationActivity;

import java.util.ArrayList;

/**
 * Home tiles: the screens of the user's own day that open from home. A tile shows only where its
 * login setting ("0" = on) allows. A platform fragment, since HomeActivity and MainActivity add it
 * with getFragmentManager.
 */
public class Home_Fragment_Activity extends Fragment {

    ArrayList<HMenuItems> homeTiles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_activity, container, false);
        Activity activity = getActivity();

        // Medlay setup "0" hides the day plan and day remarks, as in the day plan drawer.
        boolean dayPlan = !Shared_Preference_Common.getMedlay_Setup(activity).equals("0");
        if (dayPlan) {
            homeTiles.add(new HMenuItems(1, getString(R.string.mydayplan), R.drawable.tourplnview1));
        }
        if (Shared_Preference_Common.getSp_SrtNdSP(activity).equals("0")) {
            homeTiles.add(new HMenuItems(2, getString(R.string.check_in), R.drawable.img_current_loc));
        }
        homeTiles.add(new HMenuItems(3, "My Profile", R.drawable.doclogo));
        homeTiles.add(new HMenuItems(8, "Edit Profile", R.drawable.doclogo));
        if (Shared_Preference_Common.getdoc_business_value(activity).equals("0") || Shared_Preference_Common.getdoc_business_product(activity).equals("0")) {
            homeTiles.add(new HMenuItems(4, getString(R.string.str_business_value), R.drawable.next_visit));
        }
        homeTiles.add(new HMenuItems(5, getString(R.string.notification), R.drawable.email));
        homeTiles.add(new HMenuItems(6, "Personality Development", R.drawable.ic_star_black_24dp));
        if (dayPlan) {
            String remarks = Shared_Preference_Common.getDayActivityRemarksCaption(activity);
            homeTiles.add(new HMenuItems(7, remarks.equals("") || remarks.equalsIgnoreCase("NULL") ? getString(R.string.dayactivityremark) : remarks, R.drawable.leavehistory));
        }

        RecyclerView tiles = v.findViewById(R.id.my_recycler_view);
        tiles.setLayoutManager(new GridLayoutManager(activity, 3));
        ShortMenuItemsreport adapter = new ShortMenuItemsreport(activity, homeTiles);
        adapter.setClickListener((view, position) -> openTile(adapter.getItem(position).getMenuID()));
        tiles.setAdapter(adapter);
        return v;
    }

    private void openTile(int menuId) {
        Intent intent;
        switch (menuId) {
            case 1:
                // PLAN_ID "1" opens the day plan as a page with a back button.
                intent = new Intent(getActivity(), MyDayPlanActivity.class).putExtra("PLAN_ID", "1");
                break;
            case 2:
                intent = new Intent(getActivity(), CheckInActivity.class);
                break;
            case 3:
                intent = new Intent(getActivity(), User_profile.class);
                break;
            case 4:
                intent = new Intent(getActivity(), Doctors_Bussiness_Entries_Activity.class);
                break;
            case 5:
                intent = new Intent(getActivity(), NotificationActivity.class);
                break;
            case 6:
                intent = new Intent(getActivity(), PersonalityDevelopment.class);
                break;
            case 8:
                // The profile page, from which the profile and photo are edited.
                intent = new Intent(getActivity(), User_Profile_Update.class);
                break;
            default:
                intent = new Intent(getActivity(), Dayactivity_remarks.class);
                break;
        }
        startActivity(intent);
    }
}
