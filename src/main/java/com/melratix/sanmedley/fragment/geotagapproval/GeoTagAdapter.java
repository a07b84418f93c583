/*
 * Shows a list of geo-tag records in a RecyclerView, one card per GeoTagDataModel.Data. Each bind
 * fills the name, cluster, HQ, tagged-by, address and time fields and picks the entity caption
 * from the record's mode letter. Tapping the card toggles a detail section and a map button. The
 * checkbox writes the selection back into the record. The map button hands the whole list and the
 * row's position to GeoTagInterface, then swaps DCRMain_Frame for GeoTagApprovalMapFragment. The
 * context must be a FragmentActivity.
 */
package com.melratix.sanmedley.fragment.geotagapproval;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Shared_Preference_Common;

import java.util.ArrayList;

public class GeoTagAdapter extends RecyclerView.Adapter<GeoTagAdapter.MyViewHolder> {
    /**
     * The empty list is replaced by the constructor argument and held by reference, so checkbox
     * selections written into its items can be seen by whoever owns that list.
     */
    ArrayList<GeoTagDataModel.Data> arrayList =new ArrayList<>();
    Context context;
    GeoTagInterface geoTagInterface;

    public GeoTagAdapter(ArrayList<GeoTagDataModel.Data> data,Context context,GeoTagInterface geoTagInterface){
        this.arrayList=data;
        this.context=context;
        this.geoTagInterface=geoTagInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.geotag_adapter_row, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Looks up each row view once when the row is inflated, so binding only sets values and
     * listeners.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView taggedTime,doctorCap,clusterCap,viewMap,doctorName,clusterName,
                hqName,tagBy,address;
        LinearLayout linearLayout1,mainLayout,linearLayout2;
        CardView cardView;
        CheckBox checkBox;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView=itemView.findViewById(R.id.cardView);
            linearLayout1=itemView.findViewById(R.id.layout1);
            linearLayout2=itemView.findViewById(R.id.layout2);
            mainLayout=itemView.findViewById(R.id.mainLayout);
            viewMap=itemView.findViewById(R.id.viewMapBtn);
            doctorName=itemView.findViewById(R.id.doctorName);
            clusterName=itemView.findViewById(R.id.cluster);
            hqName=itemView.findViewById(R.id.hqName);
            tagBy=itemView.findViewById(R.id.tagBy);
            address=itemView.findViewById(R.id.address);
            taggedTime=itemView.findViewById(R.id.taggeTime);
            doctorCap=itemView.findViewById(R.id.doctorCaption);
            clusterCap=itemView.findViewById(R.id.clusterCaption);
            checkBox=itemView.findViewById(R.id.checkBox);


        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GeoTagDataModel.Data data=arrayList.get(position);
        holder.doctorName.setText(data.getCust_name());
        holder.clusterName.setText(data.getTaggedCluster());
        holder.hqName.setText(data.getSf_hq());
        holder.tagBy.setText(data.getTagged_sfName());
        holder.address.setText(data.getAddress());
        holder.taggedTime.setText(data.getTaggedTime());
        // The checked state is restored from the record on every bind, because a recycled holder
        // would otherwise keep the previous row's tick.
        holder.checkBox.setChecked(data.isSelected());
        // Every bind starts collapsed, with the details and map button hidden, whatever the
        // recycled holder showed before.
        holder.linearLayout2.setVisibility(View.GONE);
        holder.viewMap.setVisibility(View.GONE);
        // A one-element array lets the anonymous click listener flip the flag, since captured
        // locals must be effectively final; a new array is made on each bind, so a rebound row
        // starts collapsed.
        final boolean[] click = {false};

        holder.clusterCap.setText(Shared_Preference_Common.getclusterCaptionFromSP((Activity) context));

        // Upper-casing means "d" and "D" both match. A null mode throws NullPointerException, and
        // a letter outside D, H, C, S, U matches no case and leaves doctorCap's text unchanged.
        switch (data.getCus_mode().toUpperCase()){
            case "D":
                // The caption is the preference-stored label, then a space, then the
                // R.string.name1 text.
                holder.doctorCap.setText(Shared_Preference_Common.getDrCapFromSP((Activity)context)+" "+context.getString(R.string.name1));
                break;
            case "H":
                holder.doctorCap.setText(Shared_Preference_Common.getHospCaptionNeedFromSP((Activity)context)+" "+context.getString(R.string.name1));
                break;
            case "C":
                holder.doctorCap.setText(Shared_Preference_Common.getChmCapFromSP((Activity)context)+" "+context.getString(R.string.name1));
                break;
            case "S":
                holder.doctorCap.setText(Shared_Preference_Common.getStkCapFromSP((Activity)context)+" "+context.getString(R.string.name1));
                break;
            case "U":
                holder.doctorCap.setText(Shared_Preference_Common.getNLCapFromSP((Activity)context)+" "+context.getString(R.string.name1));
                break;
        }
        // The first tap stretches the card to 105% height over 500 ms and shows the details and
        // map button; the next tap returns it to 100% and hides them again.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!click[0]){
                    holder.cardView.animate().scaleY(1.05f).setDuration(500);
                    holder.linearLayout2.setVisibility(View.VISIBLE);
                    holder.viewMap.setVisibility(View.VISIBLE);
                    click[0] = true;
                }else{
                    holder.cardView.animate().scaleY(1.0f).setDuration(500);
                    holder.linearLayout2.setVisibility(View.GONE);
                    holder.viewMap.setVisibility(View.GONE);
                    click[0] = false;
                }
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled by the time onClick runs, so isChecked gives
                // the new state and the record matches what the user sees.
                data.setSelected(holder.checkBox.isChecked());
            }
        });
        holder.viewMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than using the bound position, so it
                // reflects where the row is now. The interface receives the data before the
                // fragment transaction is committed.
                geoTagInterface.passData(arrayList,holder.getAdapterPosition());
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new GeoTagApprovalMapFragment()).commit();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor; changes to that list need a notify
        // call before they appear.
        return arrayList.size();
    }
}
