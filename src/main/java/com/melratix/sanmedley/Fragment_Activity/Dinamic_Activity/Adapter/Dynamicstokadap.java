/*
 * Binds stockist activity names to dynamicactchmadap rows, and shows the check and clear icons
 * only where the matching status entry is "1". Tapping a row opens Dynamicstockscrnview with that
 * row's id and name plus the stockist id and name given to the constructor, then finishes the host
 * activity. Tapping clear parses the row id and passes it to the host's RemoveData. aname, anameid
 * and status are read by the same position and must be index-aligned.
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

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicstockscrnview;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicstokistscrn;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamicstokadap extends RecyclerView.Adapter<Dynamicstokadap.MyViewHolder> {
    /**
     * Forwarded unchanged as the stkid and stkname extras on every row tap.
     */
    String stkname, stkid;
    Context mContext;
    /**
     * Finished after navigation and cast to Dynamicstokistscrn for removal, so it must be of that
     * type.
     */
    public Activity dynamicstoklistadapt;
    ArrayList<String> aname, anameid, status;

    /**
     * The constructor takes stkid before stkname; swapping the arguments would swap the extras.
     */
    public Dynamicstokadap(Context context, ArrayList<String> aname, ArrayList<String> anameid, String stkid, String stkname, ArrayList<String> status, Activity dynamic_listhospital) {
        this.mContext = context;
        this.aname = aname;
        this.anameid = anameid;
        this.stkid = stkid;
        this.stkname = stkname;
        this.status = status;
        this.dynamicstoklistadapt = dynamic_listhospital;

    }

    @Override
    public Dynamicstokadap.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dynamicactchmadap, parent, false);

        return new Dynamicstokadap.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Dynamicstokadap.MyViewHolder holder, final int position) {
        holder.halfdayworks.setText(aname.get(position));
        // Only the exact string "1" shows the icons; any other value hides both with GONE.
        if (status.get(position).equals("1")) {
            holder.check.setVisibility(View.VISIBLE);
            holder.clear.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
            holder.clear.setVisibility(View.GONE);
        }

        // The listener is set again on each bind to capture the current position.
        holder.customview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View setContentView) {
                Intent gotoview = new Intent(mContext, Dynamicstockscrnview.class);
                gotoview.putExtra("Activity_SlNo", anameid.get(position));
                gotoview.putExtra("Activity_name", aname.get(position));
                // Unlike the hospital list, the stockist identity comes from constructor
                // arguments, not from static shared state.
                gotoview.putExtra("stkid", stkid);
                gotoview.putExtra("stkname", stkname);
                gotoview.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(gotoview);
                // Finishing the list after starting the view takes it off the back stack.
                dynamicstoklistadapt.finish();
            }
        });

        holder.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Integer.parseInt throws NumberFormatException if the id string is not a plain
                // integer.
                final int slnum = Integer.parseInt(anameid.get(position));
                ((Dynamicstokistscrn) dynamicstoklistadapt).RemoveData(slnum);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count comes from aname; anameid and status need at least as many entries.
        return aname.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView halfdayworks, secondtxt;
        public ImageView workcheck, check, clear;
        public LinearLayout customview;

        public MyViewHolder(View itemView) {
            super(itemView);
            halfdayworks = (TextView) itemView.findViewById(R.id.halfday_worktxt);
            workcheck = (ImageView) itemView.findViewById(R.id.workchecklist);
            check = (ImageView) itemView.findViewById(R.id.check);
            clear = (ImageView) itemView.findViewById(R.id.clear);
            customview = (LinearLayout) itemView.findViewById(R.id.customview);

        }
    }
}
