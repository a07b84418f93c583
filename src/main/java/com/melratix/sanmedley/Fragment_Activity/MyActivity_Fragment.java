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
import com.melratix.sanmedley.Adapterclass.ShortMenuItems;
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
 * My Activity tab: a tile per field screen. Each tile's menu id is the FragmentSwitcherActivity
 * tag of its screen (1 doctor ... 6 CIP, as ShortMenuItems' check-in marks expect). A tile shows
 * only where its login setting ("0" = on) allows; approvals are for managers, not MR.
 */
public class MyActivity_Fragment extends Fragment {

    ArrayList<HMenuItems> activityTiles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_activity, container, false);
        Activity activity = getActivity();

        Cursor cursor = new SQLite(activity).FetchLoginDetails();
        String curval = null;
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        List<CustomerMe> CustomerMeList = new Gson().fromJson(curval, new TypeToken<List<CustomerMe>>() {
        }.getType());
        boolean manager = !CustomerMeList.get(0).getDesigCode().equals("MR");

        activityTiles.add(new HMenuItems(1, Shared_Preference_Common.getDrCapFromSP(activity), R.drawable.doctor_icon));
        if (Shared_Preference_Common.getChmNeedFromSP(activity).equals("0"))
            activityTiles.add(new HMenuItems(2, Shared_Preference_Common.getChmCapFromSP(activity), R.drawable.chemist_icon));
        if (Shared_Preference_Common.getStkNeedFromSP(activity).equals("0"))
            activityTiles.add(new HMenuItems(3, Shared_Preference_Common.getStkCapFromSP(activity), R.drawable.stockist_icon));
        if (Shared_Preference_Common.getUNLNeedFromSP(activity).equals("0"))
            activityTiles.add(new HMenuItems(4, Shared_Preference_Common.getNLCapFromSP(activity), R.drawable.unlisted_icon));
        if (Shared_Preference_Common.getHospNeedFromSP(activity).equals("0"))
            activityTiles.add(new HMenuItems(5, Shared_Preference_Common.getHospCaptionNeedFromSP(activity), R.drawable.ic_hospital));
        if (Shared_Preference_Common.getCipNeedFromSP(activity).equals("0"))
            activityTiles.add(new HMenuItems(6, Shared_Preference_Common.getCipCaptionNeedFromSP(activity), R.drawable.ic_cip));
        if (Shared_Preference_Common.getsp_sequential_dcr(activity).equals("0"))
            activityTiles.add(new HMenuItems(17, getString(R.string.call_activity), R.drawable.tourplnview1));
        activityTiles.add(new HMenuItems(7, getString(R.string.Edit_Call), R.drawable.tick));
        if (Shared_Preference_Common.getmissedneedFromSP(activity).equals("0"))
            activityTiles.add(new HMenuItems(15, getString(R.string.missed_date), R.drawable.holidays_ic));
        if (Shared_Preference_Common.getrmdrneed(activity).equals("0"))
            activityTiles.add(new HMenuItems(26, "Reminder Call", R.drawable.next_visit));
        if (Shared_Preference_Common.getrcpaneedFromSP(activity).equals("0"))
            activityTiles.add(new HMenuItems(25, getString(R.string.rcpa), R.drawable.doclogo));
        activityTiles.add(new HMenuItems(9, getString(R.string.outbox), R.drawable.outbox));
        activityTiles.add(new HMenuItems(47, getString(R.string.leave), R.drawable.leavehistory));
        activityTiles.add(new HMenuItems(11, getString(R.string.expense_entry), R.drawable.doclogo));
        if (manager && Shared_Preference_Common.getApprneedFromSP(activity).equals("0"))
            activityTiles.add(new HMenuItems(12, getString(R.string.Approvals), R.drawable.img_tick));
        if (Shared_Preference_Common.getcmpgnneedFromSP(activity).equals("0"))
            activityTiles.add(new HMenuItems(10, getString(R.string.Campaign), R.drawable.doclogo));
        if (Shared_Preference_Common.getCampneedFromSP(activity).equals("0"))
            activityTiles.add(new HMenuItems(14, "Camp Entry", R.drawable.doclogo));
        if (manager && Shared_Preference_Common.getcmpgnneedFromSP(activity).equals("0"))
            activityTiles.add(new HMenuItems(16, "Camp Approval", R.drawable.img_tick));
        if (Shared_Preference_Common.getgeoTaggingFromSP(activity).equals("0"))
            activityTiles.add(new HMenuItems(48, getString(R.string.Geo), R.drawable.img_current_loc));
        if (Shared_Preference_Common.getmailneedFromSP(activity).equals("0"))
            activityTiles.add(new HMenuItems(34, "Mail", R.drawable.email));
        if (Shared_Preference_Common.getQuizneedFromSP(activity).equals("0"))
            activityTiles.add(new HMenuItems(8, getString(R.string.Quiz), R.drawable.doclogo));
        if (Shared_Preference_Common.getSp_SurveyNeedFromSP(activity).equals("0"))
            activityTiles.add(new HMenuItems(37, getString(R.string.Survey), R.drawable.doclogo));
        if (Shared_Preference_Common.getSp_ActivityNeedFromSP(activity).equals("0"))
            activityTiles.add(new HMenuItems(36, "Activities", R.drawable.doclogo));
        activityTiles.add(new HMenuItems(49, "Product Detailing", R.drawable.video_icon));
        if (Shared_Preference_Common.getordermanagementFromSP(activity).equals("0")) {
            activityTiles.add(new HMenuItems(28, "Order Management", R.drawable.doclogo));
            activityTiles.add(new HMenuItems(30, "Order Booking", R.drawable.doclogo));
        }
        if (Shared_Preference_Common.getPrimaryNeedFromSP(activity).equals("0") || Shared_Preference_Common.getSecondaryNeedFromSP(activity).equals("0"))
            activityTiles.add(new HMenuItems(27, "Primary / Secondary Stock", R.drawable.doclogo));

        RecyclerView tiles = v.findViewById(R.id.my_recycler_view);
        tiles.setLayoutManager(new GridLayoutManager(activity, 3));
        ShortMenuItems adapter = new ShortMenuItems(activity, activityTiles);
        adapter.setClickListener((view, position) -> {
            int tagId = adapter.getItem(position).getMenuID();
            Dcrdatas.setTagId(tagId);
            if (tagId == 1) {
                // As the home drawer's doctor entry does.
                Dcrdatas.setIntent_id(5);
                Dcrdatas.setMissed_intent_id(0);
            }
            startActivity(new Intent(activity, FragmentSwitcherActivity.class));
        });
        tiles.setAdapter(adapter);
        return v;
    }
}
