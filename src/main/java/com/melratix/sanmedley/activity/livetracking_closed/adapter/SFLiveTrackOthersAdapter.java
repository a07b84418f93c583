/*
 * Shows a list of SFLiveTrackOthersModel rows, each with a name and a mobile number, in a
 * RecyclerView built from the adapt_sf_track_others layout. The list passed to the constructor is
 * held by reference, so getItemCount and onBindViewHolder always read its current contents, and
 * the owner must notify the adapter after changing it. Tapping the name or the call icon passes
 * that row's mobile number to the TabOthersTrackRpt fragment's CallSF method, which does the
 * dialing.
 */
package com.melratix.sanmedley.activity.livetracking_closed.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.livetracking_closed.activity.TabOthersTrackRpt;
import com.melratix.sanmedley.activity.livetracking_closed.model.SFLiveTrackOthersModel;

import java.util.ArrayList;

public class SFLiveTrackOthersAdapter extends RecyclerView.Adapter<SFLiveTrackOthersAdapter.MyViewHolder> {
    /**
     * The same list object the caller passed in; it is not copied.
     */
    public ArrayList<SFLiveTrackOthersModel> SFOthersDetails;
    public static String Sale, Target;
    public Context context;
    TabOthersTrackRpt fragment;
    Bundle bundle;


    /**
     * Looks up the three child views once per inflated row, so later binds skip findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView TV_Others_SF_Name, TV_Others_SF_Mobile;
        ImageView IV_Call_to_SF;


        public MyViewHolder(View view) {
            super(view);
            this.TV_Others_SF_Name = view.findViewById(R.id.TV_Others_SF_Name);
            this.TV_Others_SF_Mobile = view.findViewById(R.id.TV_Others_SF_Mobile);
            this.IV_Call_to_SF = view.findViewById(R.id.IV_Call_to_SF);
        }
    }

    /**
     * The fragment is used on every tap, so a null fragment fails only when a row is tapped.
     */
    public SFLiveTrackOthersAdapter(ArrayList<SFLiveTrackOthersModel> SFDetails, Context context, TabOthersTrackRpt fragment) {
        this.SFOthersDetails = SFDetails;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapt_sf_track_others, parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int listPosition) {
        // The model is final so the listeners below capture this row's model. Each bind installs
        // new listeners, which replace the ones left from the row's previous use.
        final SFLiveTrackOthersModel mSFLiveTrackOthersModel = SFOthersDetails.get(listPosition);
        holder.TV_Others_SF_Name.setText(mSFLiveTrackOthersModel.getSf_Name());
        holder.TV_Others_SF_Mobile.setText(mSFLiveTrackOthersModel.getSF_Mobile());
        holder.TV_Others_SF_Name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.CallSF(mSFLiveTrackOthersModel.getSF_Mobile());

            }
        });
        holder.IV_Call_to_SF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.CallSF(mSFLiveTrackOthersModel.getSF_Mobile());
            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so rows appear or disappear once the owner edits it and notifies
        // the adapter.
        return SFOthersDetails.size();
    }
}
