/*
 * Lists named entries and lets the user open or remove them. Each row shows its name, and the
 * check and clear icons appear only when that row's status is "1". Tapping the row starts
 * Dynamicchemist with the row's id and name plus the chename and cheid values passed to the
 * constructor, then finishes the host activity. Tapping clear parses the row's id as an int and
 * passes it to the host's RemoveData, so the host must be a Dynamicchemistscrn. The name, id and
 * status lists are read in parallel by position.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicchemist;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicchemistscrn;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynmicactchmadapt extends RecyclerView.Adapter<Dynmicactchmadapt.MyViewHolder> {
    Context mContext;
    /**
     * Row labels; its size sets the item count.
     */
    ArrayList<String> aname;
    /**
     * Per-row id strings, sent as the "Activity_SlNo" extra and parsed as an int for RemoveData.
     */
    ArrayList<String> anameid;
    /**
     * Per-row flag; "1" shows the check and clear icons, anything else hides them.
     */
    ArrayList<String> status;
    /**
     * Passed through unchanged as the "chename" extra.
     */
    String chename;
    /**
     * Passed through unchanged as the "cheid" extra.
     */
    String cheid;
    /**
     * Host activity; finished after the next screen starts and cast to Dynamicchemistscrn when a
     * row is cleared.
     */
    public Activity dynamicchemlistadapt;

    public Dynmicactchmadapt(Context context, ArrayList<String> name, ArrayList<String> nameid, String chename, String cheid, ArrayList<String> status
            , Activity dynamicchemlist
    ) {
        this.mContext = context;
        this.aname = name;
        this.anameid = nameid;
        this.chename = chename;
        this.cheid = cheid;
        this.status = status;
        this.dynamicchemlistadapt = dynamicchemlist;
    }

    @NonNull
    @Override
    public Dynmicactchmadapt.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamicactchmadap, parent, false);
        return new Dynmicactchmadapt.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.halfdayworks.setText(aname.get(position));

        // Visibility is set in both branches so recycled rows do not keep icons from an earlier
        // row.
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
                Intent intent = new Intent(mContext, Dynamicchemist.class);
                intent.putExtra("Activity_SlNo", anameid.get(position));
                intent.putExtra("Activity_name", aname.get(position));
                intent.putExtra("chename", chename);
                intent.putExtra("cheid", cheid);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                // Finishing the host removes this list from the back stack, so Back does not
                // return to it.
                dynamicchemlistadapt.finish();
            }
        });
        holder.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: a row with id "7" calls RemoveData(7), passing the id rather than the
                // row position; a non-numeric id makes parseInt throw NumberFormatException.
                int pos = Integer.parseInt(anameid.get(position));
                ((Dynamicchemistscrn) dynamicchemlistadapt).RemoveData(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return aname.size();
    }

    /**
     * Holds the row's views from dynamicactchmadap: the name text, the tappable row layout, and
     * the check and clear icons.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView secondtxt;
        public TextView halfdayworks;
        public ImageView workcheck;
        public LinearLayout customview;
        public ImageView check;
        public ImageView clear;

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
