/*
 * Shows the activity names recorded for a doctor. Rows whose status is "1" get check and clear
 * icons, and other rows hide them. Tapping a row starts Dynamiclisdocview with the row's id and
 * name plus the doctor's name and id from Dcrdatas, then finishes the host screen. Tapping clear
 * turns the row id into an int and hands it to the host's RemoveData. That cast requires the host
 * Activity to be a Dynamiclisteddoctor.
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

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamiclisdocview;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamiclisteddoctor;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;

import java.util.ArrayList;

public class Dynamiclisdocadapter extends RecyclerView.Adapter<Dynamiclisdocadapter.MyViewHolder> {
    Context mContext;
    ArrayList<String> aname, anameid, status;
    String docname, docid;
    /**
     * Host screen: it is closed after opening a row and asked to remove a row on clear.
     */
    public Activity dynamicdoclistadapt;

    public Dynamiclisdocadapter(Context mContext, ArrayList<String> aname, ArrayList<String> anameid, String docname, String docid, ArrayList<String> status, Activity dynamicdoclistadapt) {
        this.mContext = mContext;
        this.aname = aname;
        this.anameid = anameid;
        this.docname = docname;
        this.docid = docid;
        this.status = status;
        this.dynamicdoclistadapt = dynamicdoclistadapt;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView secondtxt, halfdayworks;
        public ImageView workcheck, check, clear;
        public LinearLayout customview;

        public MyViewHolder(View view) {
            super(view);
            halfdayworks = view.findViewById(R.id.halfday_worktxt);
            workcheck = view.findViewById(R.id.workchecklist);
            customview = view.findViewById(R.id.customview);
            check = view.findViewById(R.id.check);
            clear = view.findViewById(R.id.clear);
        }
    }


    @Override
    public Dynamiclisdocadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dynamicactchmadap, parent, false);
        return new Dynamiclisdocadapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Dynamiclisdocadapter.MyViewHolder holder, final int position) {
        holder.halfdayworks.setText(aname.get(position));
        // Because visibility is set on every bind, a recycled row never keeps icons from an
        // earlier status.
        if (status.get(position).equals("1")) {
            holder.check.setVisibility(View.VISIBLE);
            holder.clear.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
            holder.clear.setVisibility(View.GONE);
        }
        holder.customview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, Dynamiclisdocview.class);
                // Extras are keyed the same way as in the cip list, so the detail screen gets
                // "Activity_SlNo" and "Activity_name".
                i.putExtra("Activity_SlNo", anameid.get(position));
                i.putExtra("Activity_name", aname.get(position));
                // The doctor name and id come from Dcrdatas statics when the row is tapped. The
                // docname and docid fields are not used here.
                i.putExtra("docname", Dcrdatas.DCRCustName);
                i.putExtra("docid", Dcrdatas.docid);
                // mContext may be any Context, and launching from a non-Activity context needs
                // FLAG_ACTIVITY_NEW_TASK.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
                // Finishing the list removes it from the back stack once the detail screen is
                // open.
                dynamicdoclistadapt.finish();
            }
        });
        holder.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // anameid entries must be integer strings, or parseInt throws
                // NumberFormatException and RemoveData is never called.
                int listid = Integer.parseInt(anameid.get(position));
                ((Dynamiclisteddoctor)dynamicdoclistadapt).RemoveData(listid);
            }
        });

    }

    @Override
    public int getItemCount() {
        return aname.size();
    }
}
