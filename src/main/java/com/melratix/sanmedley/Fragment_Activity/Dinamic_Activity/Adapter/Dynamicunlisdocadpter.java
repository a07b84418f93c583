/*
 * Lists activity names for an unlisted doctor and lets the user open or clear each entry. Rows
 * whose status is "1" show both a check icon and a clear icon. Tapping a row opens
 * Dynamicunlistdocscrnview with that row's id and name plus the doctor's id and name, then
 * finishes the hosting Activity. Tapping clear parses the row id as an int and hands it to
 * RemoveData on the hosting Activity, which must be a Dynamicunlisteddoctor.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicunlistdocscrnview;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicunlisteddoctor;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamicunlisdocadpter extends RecyclerView.Adapter<Dynamicunlisdocadpter.MyViewHolder> {
    /**
     * The Activity that is finished after navigation and cast to Dynamicunlisteddoctor for
     * removals.
     */
    public Activity dynamicunlistdocadapt;
    Context mContext;
    ArrayList<String> aname;
    ArrayList<String> anameid;
    ArrayList<String> status;
    String unlistdocname;
    String unlistdocid;

    /**
     * aname, compnameid and status must share indices, because one position reads all three.
     */
    public Dynamicunlisdocadpter(Context context, ArrayList<String> compname, ArrayList<String> compnameid, String unlistdocid,
                                 String unlistdocname, ArrayList<String> status, Activity dynamicunlistdocadapt) {
        mContext = context;
        this.aname = compname;
        this.anameid = compnameid;
        this.unlistdocname = unlistdocname;
        this.unlistdocid = unlistdocid;
        this.status = status;
        this.dynamicunlistdocadapt = dynamicunlistdocadapt;
    }

    @Override
    public Dynamicunlisdocadpter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dynamicactchmadap, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.halfdayworks.setText(aname.get(position));

        // Only "1" shows the icons, and GONE also frees their space. Both branches set visibility
        // because recycled rows would otherwise keep icons from an earlier row.
        if (status.get(position).equals("1")) {
            holder.check.setVisibility(View.VISIBLE);
            holder.clear.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
            holder.clear.setVisibility(View.GONE);
        }

        holder.customview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, Dynamicunlistdocscrnview.class);
                i.putExtra("Activity_SlNo", anameid.get(position));
                i.putExtra("Activity_name", aname.get(position));
                i.putExtra("unlistdocid", unlistdocid);
                i.putExtra("unlistdocname", unlistdocname);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                // Activity context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
                // Finishing the hosting Activity removes it from the back stack, so going back
                // from the new screen does not return to this list.
                dynamicunlistdocadapt.finish();
            }
        });

        holder.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row id must be a decimal integer, or parseInt throws NumberFormatException
                // before RemoveData is reached.
                int currentidd = Integer.parseInt(anameid.get(position));
                ((Dynamicunlisteddoctor) dynamicunlistdocadapt).RemoveData(currentidd);
            }
        });


    }

    @Override
    public int getItemCount() {
        return aname.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView halfdayworks;
        public ImageView workcheck;
        public ImageView check;
        public ImageView clear;
        public LinearLayout customview;
        public TextView secondtxt;

        public MyViewHolder(View view) {
            super(view);
            halfdayworks = (TextView) view.findViewById(R.id.halfday_worktxt);
            workcheck = (ImageView) view.findViewById(R.id.workchecklist);
            check = (ImageView) view.findViewById(R.id.check);
            clear = (ImageView) view.findViewById(R.id.clear);
            customview = (LinearLayout) view.findViewById(R.id.customview);



        }
    }
}
