/*
 * Shows camp entries waiting for approval as a RecyclerView list, one campentrylist row per
 * CampEntryclass, with the row's status label hidden. Binding splits on the camp type. "OPD" rows
 * show the doctor name and pass their OPD fields on tap, while every other type shows the camp
 * date and passes its CME speaker, venue and date fields. A tap writes the chosen fields into
 * static fields of Dcrdatas, which is state shared across the app. It then swaps
 * Approval_camp_details into DCRMain_Frame, so those fields hold the tapped row's values when the
 * transaction commits.
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Approval_camp_details;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.modelclass.CampEntryclass;

import java.util.ArrayList;

public class CampApprovaladapter extends RecyclerView.Adapter<CampApprovaladapter.MyViewHolder> {

    /**
     * Used only to reach the fragment manager on tap; it must be a FragmentActivity or the cast in
     * either click handler throws ClassCastException.
     */
    public Context cnxt;
    /**
     * Held by reference, so getItemCount and onBindViewHolder see the caller's list as it is at
     * each call; a position indexes straight into it.
     */
    public ArrayList<CampEntryclass> camplist;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_camp, tv_val, tv_type, tv_camp_status;

        CardView camp_card;

        public MyViewHolder(View view) {
            super(view);
            tv_camp = view.findViewById(R.id.camp_name);
            tv_val = view.findViewById(R.id.camp_val);
            tv_type = view.findViewById(R.id.camp_type);
            tv_camp_status = view.findViewById(R.id.camp_status);
            // Hidden in every row of this adapter; approval rows show name, type and one value
            // only.
            tv_camp_status.setVisibility(View.GONE);
            camp_card = view.findViewById(R.id.camp_card);


        }


    }

    public CampApprovaladapter(ArrayList<CampEntryclass> camplist, Context cnxt) {
        this.camplist = camplist;
        this.cnxt = cnxt;
    }

    @Override
    public CampApprovaladapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.campentrylist, parent, false);
        return new CampApprovaladapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CampApprovaladapter.MyViewHolder holder, int position) {

        // Declared final so the anonymous click listeners below can capture this row's entry and
        // read it later at tap time.
        final CampEntryclass camp = camplist.get(position);
        holder.tv_camp.setText(camp.getStrcampname());
        holder.tv_type.setText(camp.getCamptype());
        // Case-sensitive exact match: only "OPD" takes this branch, and "opd", "CME" or any other
        // value goes to the else branch. A null camp type throws NullPointerException here.
        if (camp.getCamptype().equals("OPD")) {
            holder.tv_val.setText(camp.getDocname());
            holder.camp_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "1" tags the pending approval as the OPD kind; it is written together with
                    // the other OPD fields before the fragment swap.
                    Dcrdatas.Camp_apprstatus = "1";
                    Dcrdatas.Camp_Type = camp.getCamptype();
                    Dcrdatas.Camp_Code = camp.getStrcampid();
                    Dcrdatas.CampDoctor_Name = camp.getDocname();
                    Dcrdatas.Place_Camp = camp.getCampplace();
                    Dcrdatas.Expected_Patients = camp.getExpectedpatients();
                    Dcrdatas.Exp_Bussiness = camp.getExpbusiness();
                    Dcrdatas.ROI_From_Month = camp.getRoifrommonth();
                    Dcrdatas.ROI_From_Year = camp.getRoifromyear();
                    Dcrdatas.ROI_To_Month = camp.getRoitomonth();
                    Dcrdatas.ROI_To_Year = camp.getRoitoyear();
                    Dcrdatas.Dr_code = camp.getDoccode();
                    Log.d("CampEntryclass", Dcrdatas.Camp_apprstatus + "," + Dcrdatas.CampDoctor_Name + "," + Dcrdatas.Place_Camp + "," + Dcrdatas.Expected_Patients + "," + Dcrdatas.Exp_Bussiness);
                    ((FragmentActivity) cnxt).getSupportFragmentManager().beginTransaction()
                            .replace(com.melratix.sanmedley.R.id.DCRMain_Frame, new Approval_camp_details())
                            .commit();
                }
            });
        } else {
            // Non-OPD rows show the camp date in the value column where OPD rows show the doctor
            // name.
            holder.tv_val.setText(camp.getCampdate());
            holder.camp_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "2" tags the pending approval as the non-OPD kind. Only the doctor code and
                    // CME fields are written here, so OPD fields such as Camp_Code keep whatever
                    // an earlier tap stored.
                    Dcrdatas.Camp_apprstatus = "2";
                    Dcrdatas.Dr_code = camp.getDoccode();
                    Dcrdatas.CME_Speaker_Name = camp.getCmespeakername();
                    Dcrdatas.CME_Participant_List = camp.getCmeparticipantlist();
                    Dcrdatas.CME_Venue = camp.getCmevenue();
                    Dcrdatas.CME_Start_Date = camp.getCmestartdate();
                    Dcrdatas.CME_End_Date = camp.getCmeenddate();
                    Dcrdatas.CME__Other_Speaker_Name = camp.getCmeotherspeaker();
                    Log.d("CampEntryclass", Dcrdatas.Camp_apprstatus + "," + Dcrdatas.CampDoctor_Name + "," + Dcrdatas.Place_Camp + "," + Dcrdatas.Expected_Patients + "," + Dcrdatas.Exp_Bussiness);
                    ((FragmentActivity) cnxt).getSupportFragmentManager().beginTransaction()
                            .replace(com.melratix.sanmedley.R.id.DCRMain_Frame, new Approval_camp_details())
                            .commit();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the backing list directly; an empty list shows no rows.
        return camplist.size();
    }
}
