/*
 * Shows each name in aname as a row with a checkbox image, and a tap toggles that row between
 * checked and unchecked. Each tap writes "0" or "1" into aid and reports the change to the host
 * Dynamicscrnmactview through getdeletecombodata or getaddcombodata. Both the name and its aid1
 * entry are sent with ",selecteddata" appended. The context passed in must be that activity,
 * because the click handler casts it.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicscrnmactview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

/**
 * Multi-select list. An aid entry of "1" marks a row as checked when bound; aid1 holds the
 * id string sent to the host for each row.
 */
public class Dynamicmulticombosel extends RecyclerView.Adapter<Dynamicmulticombosel.MyViewHolder> {

    /**
     * Also the callback target: it is cast to Dynamicscrnmactview on every click.
     */
    Context mContext;
    ArrayList<String> aname,aid,aid1;
    /**
     * Suffix added after a comma to every string sent to the host; for example, name "X" with
     * suffix "5" is sent as "X,5".
     */
    String selecteddata;

    /**
     * aid is written on each click, so the caller's list sees the new "0" and "1" values.
     */
    public Dynamicmulticombosel(Context context, ArrayList<String> aname,ArrayList<String> aid,ArrayList<String> aid1,String datatext) {
        this.mContext = context;
        this.aname = aname;
        this.selecteddata = datatext;
        this.aid = aid;
        this.aid1 = aid1;

    }

    @Override
    public Dynamicmulticombosel.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardlistdialog_list, parent, false);

        return new Dynamicmulticombosel.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Dynamicmulticombosel.MyViewHolder holder, final int position) {
        holder.objectivetxt.setText(aname.get(position));
        // Only the exact string "1" draws the box as checked; any other value draws it unchecked.
        if (aid.get(position).equals("1")) {
            holder.workcheck.setImageResource(R.drawable.checkbox_marked26);
            // The tag records the shown state so the click handler can read it back. The click
            // handler keeps aid in step so a rebind shows the current state.
            holder.workcheck.setTag(R.drawable.checkbox_marked26);
        } else {
            holder.workcheck.setImageResource(R.drawable.checkbox26);
            holder.workcheck.setTag(R.drawable.checkbox26);
        }
        holder.itemselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("number1", String.valueOf(aname.size()));
                // The tag holds the boxed drawable id set at bind time, so it is never null here.
                // Any tag other than the unchecked drawable counts as checked, and the tap clears
                // it.
                if ((Integer) holder.workcheck.getTag()!=R.drawable.checkbox26) {
                    holder.workcheck.setImageResource(R.drawable.checkbox26);
                    holder.workcheck.setTag(R.drawable.checkbox26);
                    // aid is updated before the callback so that a rebind after scrolling draws
                    // this row unchecked.
                    aid.set(position, "0");
                    // Example: name "X", aid1 "12" and selecteddata "5" send "X,5" and "12,5".
                    String datatext = aname.get(position)+"," +selecteddata;
                    String dataaid = aid1.get(position)+"," +selecteddata;
                    ((Dynamicscrnmactview)mContext).getdeletecombodata(datatext,dataaid);
                } else {
                    // The row was unchecked, so it is now marked, recorded as "1", and reported as
                    // added.
                    holder.workcheck.setImageResource(R.drawable.checkbox_marked26);
                    holder.workcheck.setTag(R.drawable.checkbox_marked26);
                    aid.set(position, "1");
                    String datatext = aname.get(position)+"," +selecteddata;
                    String dataaid = aid1.get(position)+"," +selecteddata;
                    ((Dynamicscrnmactview)mContext).getaddcombodata(datatext,dataaid);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from aname only; aid and aid1 must have at least as many entries.
        return aname.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView objectivetxt;
        public ImageView workcheck;
        public LinearLayout itemselect;
        public MyViewHolder(View itemView) {
            super(itemView);
            objectivetxt = (TextView) itemView.findViewById(R.id.txtName_textcheck);
            workcheck = (ImageView) itemView.findViewById(R.id.checkBox_img);
            itemselect = (LinearLayout) itemView.findViewById(R.id.checkBox_mulobjlayout);
        }
    }
}
