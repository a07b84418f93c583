/*
 * Shows a single-choice list of names with a radio button on each row, and draws at most one row
 * as checked. The checked index starts from selecteditem. Tapping a radio button tells the hosting
 * Dynamiclisdocview to delete the row chosen before, if there is one, and to add the tapped row.
 * Every row is then redrawn so only the new choice stays checked. Each report joins the row's name
 * and aid1 value with selecteddata by a comma; adds also send the row's index joined the same way.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamiclisdocview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamicdocsigtableadap extends RecyclerView.Adapter<com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicdocsigtableadap.MyViewHolder> {
    /**
     * Index of the row last reported as added, used to send the matching delete when the choice
     * moves; -1 means nothing has been reported yet.
     */
    private int positions = -1;
    Context mContext;
    ArrayList<String> aname,aid,aid1;
    String selecteddata;
    private int checkedPosition = -1; // no selection by default

    public Dynamicdocsigtableadap(Context mContext, ArrayList<String> aname, ArrayList<String> aid,
                                  ArrayList<String> aid1,String selecteddata,String selecteditem)
    {
        this.mContext=mContext;
        this.aname=aname;
        this.selecteddata=selecteddata;
        this.aid=aid;
        this.aid1=aid1;
        // selecteditem must be the text of an integer, or Integer.parseInt throws a
        // NumberFormatException. A value of -1 starts with nothing selected. A valid index starts
        // with that row checked and deleted on the next tap.
        positions=Integer.parseInt(selecteditem);
        checkedPosition=Integer.parseInt(selecteditem);

    }

    @NonNull
    @Override
    public Dynamicdocsigtableadap.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int
            viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.combosingle, parent, false);

        return new Dynamicdocsigtableadap.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.objectivetxt.setText(aname.get(position));

        if (aid.get(position).equals("1")){
        }else {
        }

        // Only the row at checkedPosition is checked, and every other bound row is explicitly
        // unchecked, which clears a recycled view left checked from another row.
        holder.workcheck.setChecked(position == checkedPosition);


    }


    @Override
    public int getItemCount() {
        return  aname.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RadioButton workcheck;
        public LinearLayout itemselect;
        public TextView objectivetxt;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            objectivetxt = itemView.findViewById(R.id.txtName_textcheck);
            workcheck = itemView.findViewById(R.id.checkBox_img);
            itemselect = itemView.findViewById(R.id.checkBox_mulobjlayout);
            workcheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's index at the time of the click, so the
                    // handler stays correct for a holder reused across rows.
                    checkedPosition = getAdapterPosition();
                    // Tapping the row already chosen still sends a delete for it, followed by an
                    // add for it.
                    if (positions>=0){

                        String combintxt=aname.get(positions)+","+selecteddata;
                        String combintid=aid1.get(positions)+","+selecteddata;


                        ((Dynamiclisdocview)mContext).getdeletesingledata(combintxt,combintid);

                        String combintxt1=aname.get(checkedPosition)+","+selecteddata;
                        String combintid1=aid1.get(checkedPosition)+","+selecteddata;
                        // For example, tapping row 2 with selecteddata "5" sends "2,5" as the
                        // position string.
                        String positionid=checkedPosition+","+selecteddata;

                        ((Dynamiclisdocview)mContext).getaddsingledata(combintxt1,combintid1,positionid);


                    }else {


                        String combintxt1=aname.get(checkedPosition)+","+selecteddata;
                        String combintid1=aid1.get(checkedPosition)+","+selecteddata;
                        String positionid=checkedPosition+","+selecteddata;

                        ((Dynamiclisdocview)mContext).getaddsingledata(combintxt1,combintid1,positionid);



                    }
                    // Remembering the new choice here makes the next tap delete this row before
                    // adding another.
                    positions = checkedPosition;
                    // A full refresh is needed because the row that was checked before must now be
                    // redrawn unchecked.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
