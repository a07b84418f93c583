/*
 * Binds activity names to dynamicactchmadap rows, and a tap on a row opens Dynamicscrnmactview
 * with that row's id and name. The check and clear icons follow the static
 * Dcrdatas.commonactdelenable flag for every row alike: 1 hides them and any other value shows
 * them. No clear handler is set here, and the host is not finished after navigation.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicscrnmactview;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;

import java.util.ArrayList;

public class Dynamicscrnmactadap extends RecyclerView.Adapter<Dynamicscrnmactadap.MyViewHolder> {

    Context mContext;
    /**
     * Parallel lists read by the same position; anameid needs at least as many entries as aname.
     */
    ArrayList<String> aname,anameid;

    public Dynamicscrnmactadap(Context context, ArrayList<String> aname, ArrayList<String> anameid) {
        this.mContext = context;
        this.aname = aname;
        this.anameid = anameid;

    }

    @Override
    public Dynamicscrnmactadap.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dynamicactchmadap, parent, false);

        return new Dynamicscrnmactadap.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Dynamicscrnmactadap.MyViewHolder holder, final int position) {
        holder.halfdayworks.setText(aname.get(position));
        // The flag is read at bind time, so a change shows only on rows that are bound again.
        if(Dcrdatas.commonactdelenable==1){
            holder.check.setVisibility(View.GONE);
            holder.clear.setVisibility(View.GONE);
        }else{
            holder.check.setVisibility(View.VISIBLE);
            holder.clear.setVisibility(View.VISIBLE);
        }
        // The listener is set again on each bind so it captures the current position.
        holder.customview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View setContentView) {
                Intent gotoview=new Intent(mContext, Dynamicscrnmactview.class);
                gotoview.putExtra("Activity_SlNo",anameid.get(position));
                gotoview.putExtra("Activity_name",aname.get(position));
                // Needed because mContext may not be an Activity context when startActivity is
                // called.
                gotoview.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(gotoview);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from aname alone.
        return aname.size();
    }

    /**
     * Looks up the same view ids as the other adapters that use dynamicactchmadap.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView halfdayworks,secondtxt;
        public ImageView workcheck,check,clear;
        public LinearLayout customview;
        public MyViewHolder(View itemView) {
            super(itemView);
            halfdayworks = (TextView) itemView.findViewById(R.id.halfday_worktxt);
            check = (ImageView) itemView.findViewById(R.id.check);
            clear = (ImageView) itemView.findViewById(R.id.clear);
            workcheck = (ImageView) itemView.findViewById(R.id.workchecklist);
            customview = (LinearLayout) itemView.findViewById(R.id.customview);
        }
    }
}
