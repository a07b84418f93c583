/*
 * Lists upcoming camp entries in a RecyclerView using the same row layout, optional headquarters
 * name and tap behaviour as the main camp entry list. A tap copies the row's fields into static
 * Dcrdatas fields and derives Camp_statustag from the camp type and lock flag, then swaps
 * CampentryDetail into DCRMain_Frame. Unlike that list, the row status label here uses one flag
 * mapping for every camp type, and binding never writes Dcrdatas.
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.CampentryDetail;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.modelclass.CampEntryclass;

import java.util.ArrayList;

public class CampEntryadapterupcoming extends RecyclerView.Adapter<CampEntryadapterupcoming.MyViewHolder> {
    /**
     * Must be a FragmentActivity, because the click handler casts it to get the fragment manager.
     */
    public Context cnxt;
    /**
     * Held by reference; positions index straight into it and its size is the row count.
     */
    public ArrayList<CampEntryclass> camplist;
    /**
     * Compared with "2" on each bind; a null value throws NullPointerException in
     * onBindViewHolder.
     */
    public String SF_Type;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_camp, tv_val, tv_type,tv_camp_status,sf_name;
        CardView camp_card;

        public MyViewHolder(View view) {
            super(view);
            sf_name = view.findViewById(R.id.sf_name);
            tv_camp = view.findViewById(R.id.camp_name);
            tv_val = view.findViewById(R.id.camp_val);
            tv_type = view.findViewById(R.id.camp_type);
            camp_card = view.findViewById(R.id.camp_card);
            tv_camp_status = view.findViewById(R.id.camp_status);


        }


    }

    public CampEntryadapterupcoming(ArrayList<CampEntryclass> camplist, Context cnxt,String SF_Type) {
        this.camplist = camplist;
        this.cnxt = cnxt;
        this.SF_Type=SF_Type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.campentrylist, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final CampEntryclass camp = camplist.get(position);

        // Case-insensitive match on "2" shows the headquarters name; any other value hides
        // sf_name.
        if(SF_Type.equalsIgnoreCase("2")){
            holder.sf_name.setText(camp.getSF_Name());
        }
        else {
            holder.sf_name.setVisibility(View.GONE);
        }
        holder.tv_camp.setText(camp.getStrcampname());
        holder.tv_type.setText(camp.getStrcamptype());
        holder.tv_val.setText(camp.getStrcampvalue());
        // The listener captures the final camp entry and reads it only when tapped, so setting the
        // status label after attaching it changes nothing.
        holder.camp_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dcrdatas.CampDocType = "1";
                Dcrdatas.Camp_name = camp.getStrcampname();
                Dcrdatas.Camp_code = camp.getStrcampid();
                Dcrdatas.Camp_status = camp.getStrCampaign_Lock_flag();
                Dcrdatas.Camp_effectfrrom = camp.getStreffectfrom();
                Dcrdatas.Camp_effectTo = camp.getStreffectto();
                Dcrdatas.Camp_budgetallo = camp.getStrbudgetallo();
                Dcrdatas.Camp_expectedbusiness = camp.getStrbusi();
                Dcrdatas.Camp_noofdoc = camp.getStrnooftags();
                Dcrdatas.Camp_for = camp.getStrcampfor();
                Dcrdatas.Camp_noofdocmax = camp.getStrNo_Drs_Taggedmax();
                Dcrdatas.Camp_Type1 = camp.getStrcamptype();
                Dcrdatas.Camp_RejectReason = camp.getRejectReson();
                Dcrdatas.Camp_HQ_Name = camp.getSF_Name();
                Dcrdatas.Camp_HQ_Code = camp.getSf_Code();
                // The status stored on tap depends on the type. For example, OPD with flag "2"
                // stores "Camp Pending", and Campaign with flag "2" stores "Tagging approved" with
                // a lowercase a.
                if (Dcrdatas.Camp_Type1.equals("OPD")) {
                    if (camp.getStrCampaign_Lock_flag().equals("0")) {
                        Dcrdatas.Camp_statustag = "Tagging Pending";
                    } else if (camp.getStrCampaign_Lock_flag().equals("1")) {
                        Dcrdatas.Camp_statustag = "Tagging Approval Pending";
                    } else if (camp.getStrCampaign_Lock_flag().equals("2")) {
                        Dcrdatas.Camp_statustag = "Camp Pending";
                    } else if(camp.getStrCampaign_Lock_flag().equals("3"))
                    {
                        Dcrdatas.Camp_statustag = "Tagging Rejected.Tag again";
                    }
                }
                else if (Dcrdatas.Camp_Type1.equals("CME")){
                    // CME only maps flags "0" and "1"; for any other flag Camp_statustag keeps
                    // whatever value it held before this tap.
                    if (camp.getStrCampaign_Lock_flag().equals("0")) {
                        Dcrdatas.Camp_statustag = "CME Camp";
                    } else if (camp.getStrCampaign_Lock_flag().equals("1")) {
                        Dcrdatas.Camp_statustag = "Camp Approved";
                    }
                }else if (Dcrdatas.Camp_Type1.equals("Campaign")){
                    if (camp.getStrCampaign_Lock_flag().equals("0")) {
                        Dcrdatas.Camp_statustag = "Tagging Pending";
                    } else if (camp.getStrCampaign_Lock_flag().equals("1")) {
                        Dcrdatas.Camp_statustag = "Tagging Approval Pending";
                    } else if (camp.getStrCampaign_Lock_flag().equals("2")) {
                        Dcrdatas.Camp_statustag = "Tagging approved";
                    } else if(camp.getStrCampaign_Lock_flag().equals("3"))
                    {
                        Dcrdatas.Camp_statustag = "Tagging Rejected.Tag again";
                    }
                } else {
                    // Types other than OPD, CME and Campaign fall here, using "Tagging Approved"
                    // with a capital A for flag "2".
                    if (camp.getStrCampaign_Lock_flag().equals("0")) {
                        Dcrdatas.Camp_statustag = "Tagging Pending";
                    } else if (camp.getStrCampaign_Lock_flag().equals("1")) {
                        Dcrdatas.Camp_statustag = "Tagging Approval Pending";
                    } else if (camp.getStrCampaign_Lock_flag().equals("2")) {
                        Dcrdatas.Camp_statustag = "Tagging Approved";
                    } else if(camp.getStrCampaign_Lock_flag().equals("3"))
                    {
                        Dcrdatas.Camp_statustag = "Tagging Rejected.Tag again";
                    }
                }
                ((FragmentActivity) cnxt).getSupportFragmentManager().beginTransaction()
                        .replace(com.melratix.sanmedley.R.id.DCRMain_Frame, new CampentryDetail())
                        .commit();
            }
        });
        // One mapping for every camp type. An OPD row with flag "2" therefore shows "Tagging
        // Approved" here, while tapping it stores "Camp Pending". A flag outside "0" to "3" sets
        // no text.
        if (camp.getStrCampaign_Lock_flag().equals("0")) {
            holder.tv_camp_status.setText("Tagging Pending");
        } else if (camp.getStrCampaign_Lock_flag().equals("1")) {
            holder.tv_camp_status.setText("Tagging Approval Pending");
        } else if (camp.getStrCampaign_Lock_flag().equals("2")) {
            holder.tv_camp_status.setText("Tagging Approved");
        } else if(camp.getStrCampaign_Lock_flag().equals("3"))
        {
            holder.tv_camp_status.setText("Tagging Rejected.Tag again");
        }


    }


    @Override
    public int getItemCount() {
        // Row count follows the backing list directly; an empty list shows no rows.
        return camplist.size();
    }
}
