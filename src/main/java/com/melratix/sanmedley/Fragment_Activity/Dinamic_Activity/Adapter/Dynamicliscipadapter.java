/*
 * Lists activity names for the current cip. A row shows check and clear icons only when its status
 * entry is "1". Tapping a row opens Dynamicliscipview for that activity and closes the hosting
 * screen. Tapping clear passes the row's numeric id to the host's RemoveData. aname, anameid and
 * status are parallel by index, and the host Activity must be a Dynamiclistedcip for the clear
 * action to work.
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

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicliscipview;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamiclistedcip;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;

import java.util.ArrayList;

public class Dynamicliscipadapter extends RecyclerView.Adapter<Dynamicliscipadapter.MyViewHolder> {
    Context mContext;
    ArrayList<String> aname, anameid, status;
    String cipname, cipid;
    /**
     * Screen that holds this list. It is finished when a row is opened and receives RemoveData
     * when a row is cleared.
     */
    public Activity dynamiccipadapt;

    public Dynamicliscipadapter(Context mContext, ArrayList<String> aname, ArrayList<String> anameid, String cipname, String cipid , ArrayList<String> status, Activity dynamiccipadapt) {
        this.mContext = mContext;
        this.aname = aname;
        this.anameid = anameid;
        this.cipname = cipname;
        this.cipid = cipid;
        this.status = status;
        this.dynamiccipadapt = dynamiccipadapt;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView secondtxt, halfdayworks;
        public ImageView workcheck, check, clear;
        public LinearLayout customview;

        public MyViewHolder(View view) {
            super(view);
            halfdayworks = view.findViewById(R.id.halfday_worktxt);
            workcheck = view.findViewById(R.id.workchecklist);
            check = view.findViewById(R.id.check);
            clear = view.findViewById(R.id.clear);
            customview = view.findViewById(R.id.customview);
        }
    }


    @Override
    public Dynamicliscipadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dynamicactchmadap, parent, false);
        return new Dynamicliscipadapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Dynamicliscipadapter.MyViewHolder holder, final int position) {
        holder.halfdayworks.setText(aname.get(position));
        // GONE hides the icons and also frees their space, so rows with any other status value
        // show the name alone.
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
                Intent i = new Intent(mContext, Dynamicliscipview.class);
                // The detail screen receives the row's id and name under these keys.
                i.putExtra("Activity_SlNo", anameid.get(position));
                i.putExtra("Activity_name", aname.get(position));
                // The cip extras are read from Dcrdatas at tap time, not from the cipname and
                // cipid given to the constructor.
                i.putExtra("cipname", Dcrdatas.cipname);
                i.putExtra("cipid", Dcrdatas.cipid);
                // Starting an activity from a Context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
                // Closing the list means returning from the detail screen does not land back on
                // this list.
                dynamiccipadapt.finish();
            }
        });
        holder.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The id must parse as an integer, or parseInt throws NumberFormatException before
               // RemoveData is reached.
               int listid = Integer.parseInt(anameid.get(position));
                ((Dynamiclistedcip)dynamiccipadapt).RemoveData(listid);
            }
        });


    }

    @Override
    public int getItemCount() {
        return aname.size();
    }
}
