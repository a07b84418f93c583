package com.melratix.sanmedley.Fragment_Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Adapterclass.ShortMenuItemsreport;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.adapter.HMenuItems;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports tab: a tile per report, whose menu id is the report's FragmentSwitcherActivity tag. The
 * sales reports show where the target report setting is "0"; team tracking is for managers where
 * location tracking is on.
 */
public class MyReports_Fragment extends Fragment {

    ArrayList<HMenuItems> reportTiles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_reports, container, false);
        Activity activity = getActivity();

        Cursor cursor = new SQLite(activity).FetchLoginDetails();
        String curval = null;
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        List<CustomerMe> CustomerMeList = new Gson().fromJson(curval, new TypeToken<List<CustomerMe>>() {
        }.getType());

        reportTiles.clear();
        reportTiles.add(new HMenuItems(20, "Day Report", R.drawable.doclogo));
        reportTiles.add(new HMenuItems(18, "Day Check-in Report", R.drawable.img_current_loc));
        reportTiles.add(new HMenuItems(19, "Day Plan Report", R.drawable.tourplnview1));
        reportTiles.add(new HMenuItems(21, "Monthly Report", R.drawable.holidays_ic));
        reportTiles.add(new HMenuItems(22, "Visit Monitor", R.drawable.next_visit));
        reportTiles.add(new HMenuItems(23, "Missed Resources", R.drawable.doclogo));
        reportTiles.add(new HMenuItems(50, "Customer Check-in", R.drawable.img_current_loc));
        reportTiles.add(new HMenuItems(99, "Calls on Map", R.drawable.ic_marker_active));
        reportTiles.add(new HMenuItems(35, "Visit Analysis", R.drawable.doclogo));
        reportTiles.add(new HMenuItems(33, "Dashboard", R.drawable.doclogo));
        reportTiles.add(new HMenuItems(40, "SFE", R.drawable.doclogo));
        if (Shared_Preference_Common.getTarget_report_Nd(activity).equals("0")) {
            reportTiles.add(new HMenuItems(24, "Target Report", R.drawable.doclogo));
            reportTiles.add(new HMenuItems(29, "Sales Report", R.drawable.doclogo));
            reportTiles.add(new HMenuItems(31, "Target vs Sales", R.drawable.doclogo));
            reportTiles.add(new HMenuItems(32, "Sales vs Target", R.drawable.doclogo));
        }
        if (!CustomerMeList.get(0).getDesigCode().equals("MR") && Shared_Preference_Common.getSp_LocationtrackingNeedFromSP(activity).equals("0")) {
            reportTiles.add(new HMenuItems(52, "Live Tracking", R.drawable.ic_marker_active));
        }

        RecyclerView tiles = v.findViewById(R.id.my_recycler_view);
        tiles.setLayoutManager(new GridLayoutManager(activity, 3));
        ShortMenuItemsreport adapter = new ShortMenuItemsreport(activity, reportTiles);
        adapter.setClickListener((view, position) -> {
            Dcrdatas.setTagId(adapter.getItem(position).getMenuID());
            startActivity(new Intent(activity, FragmentSwitcherActivity.class));
        });
        tiles.setAdapter(adapter);
        return v;
    }
}
