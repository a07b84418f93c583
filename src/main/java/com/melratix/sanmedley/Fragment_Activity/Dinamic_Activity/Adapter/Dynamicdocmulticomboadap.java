/*
 * Shows a list of names as rows with a checkbox image, where any number of rows can be ticked at
 * once. Each row's state is read from the parallel aid list: "1" means ticked and any other value
 * means not ticked. A tap flips the image, writes "1" or "0" back into aid, and reports the row to
 * the hosting Dynamiclisdocview as an add or a delete. The report passes the row's name and its
 * aid1 value, each joined to selecteddata with a comma.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamiclisdocview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamicdocmulticomboadap extends RecyclerView.Adapter<Dynamicdocmulticomboadap.MyViewHolder> {
    Context mContext;
    /**
     * These are parallel lists read at the same row index: aname gives the label, aid the tick
     * flag and aid1 the value sent in reports. aid and aid1 must be at least as long as aname,
     * because the row count comes from aname alone.
     */
    ArrayList<String> aname,aid,aid1;
    /**
     * Appended after a comma to both strings of every report this list sends.
     */
    String selecteddata;

    public Dynamicdocmulticomboadap(Context mContext, ArrayList<String> aname, ArrayList<String> aid,
                                    ArrayList<String> aid1, String selecteddata)
    {
        this.mContext=mContext;
        this.aname=aname;
        this.selecteddata=selecteddata;
        this.aid=aid;
        this.aid1=aid1;

    }
    @NonNull
    @Override
    public Dynamicdocmulticomboadap.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int
            viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.cardlistdialog_list, parent, false);

        return new Dynamicdocmulticomboadap.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.objectivetxt.setText(aname.get(position));

        if (aid.get(position).equals("1")){
            holder.workcheck.setImageResource(R.drawable.checkbox_marked26);
            // The drawable id is stored as the tag so the click handler can read the row's current
            // state straight from the view.
            holder.workcheck.setTag(R.drawable.checkbox_marked26);
        }else {
            holder.workcheck.setImageResource(R.drawable.checkbox26);
            holder.workcheck.setTag(R.drawable.checkbox26);
        }

        holder.itemselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("number1",String.valueOf(aname.size()));

                // The tag decides the toggle. A click also records the new state in aid, so the
                // next bind redraws the row as it was last clicked.
                if ((Integer)holder.workcheck.getTag() != R.drawable.checkbox26)
                {
                    holder.workcheck.setImageResource(R.drawable.checkbox26);
                    holder.workcheck.setTag(R.drawable.checkbox26);
                    // The constructor keeps the caller's list rather than a copy, so whoever
                    // passed aid in also sees this write.
                    aid.set(position, "0");

                    // For a row named "Apple" with selecteddata "7", this gives "Apple,7"; the id
                    // string below is built the same way from aid1.
                    String combintxt=aname.get(position)+","+selecteddata;
                    String combintid=aid1.get(position)+","+selecteddata;


                    ((Dynamiclisdocview)mContext).getdeletecombodata(combintxt,combintid);
                }
                else
                {
                    holder.workcheck.setImageResource(R.drawable.checkbox_marked26);
                    holder.workcheck.setTag(R.drawable.checkbox_marked26);
                    aid.set(position, "1");

                    String combintxt=aname.get(position)+","+selecteddata;
                    String combintid=aid1.get(position)+","+selecteddata;


                    ((Dynamiclisdocview)mContext).getaddcombodata(combintxt,combintid);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Only aname decides how many rows exist, so extra entries in aid or aid1 are never shown.
        return  aname.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView workcheck;
        public LinearLayout itemselect;
        public TextView objectivetxt;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            objectivetxt = itemView.findViewById(R.id.txtName_textcheck);
            workcheck = (ImageView) itemView.findViewById(R.id.checkBox_img);
            itemselect = itemView.findViewById(R.id.checkBox_mulobjlayout);
        }
    }
}
