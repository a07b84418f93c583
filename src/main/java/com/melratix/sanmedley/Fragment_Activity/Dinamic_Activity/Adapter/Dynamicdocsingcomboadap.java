/*
 * Shows a single-choice list of names with a radio button per row, and keeps one chosen index that
 * starts from selectedlist. A tap on a radio button reports the earlier choice, if any, to the
 * hosting Dynamiclisdocview through getdeletesinglecombodata. It then reports the tapped row
 * through getaddsinglecombodata, remembers it, and redraws all rows so only that row appears
 * checked. The strings sent pair the row's name, its aid1 value and its index with selecteddata,
 * separated by a comma.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamiclisdocview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamicdocsingcomboadap extends RecyclerView.Adapter<com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicdocsingcomboadap.MyViewHolder> {
    private static CheckBox lastChecked;
    /**
     * Row most recently reported as added; the next tap deletes this row first, and -1 means no
     * add has been sent yet.
     */
    private int positions = -1;
    Context mContext;
    ArrayList<String> aname,aid,aid1;
    String selecteddata;
    int dummy=0;
    private int checkedPosition = -1; // no selection by default

    public Dynamicdocsingcomboadap(Context mContext, ArrayList<String> aname, ArrayList<String> aid,
                                   ArrayList<String> aid1, String selecteddata, String selectedlist) {
        this.mContext=mContext;
        this.aname=aname;
        this.selecteddata=selecteddata;
        this.aid=aid;
        this.aid1=aid1;
        // selectedlist must parse as an integer or the constructor throws a NumberFormatException.
        // Both indexes start from it, so a preselected row is drawn checked and is also the one
        // deleted on the first tap.
        positions=Integer.parseInt(selectedlist);
        checkedPosition=Integer.parseInt(selectedlist);

    }

    @NonNull
    @Override
    public Dynamicdocsingcomboadap.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int
            viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.combosingle, parent,
                false);

        return new Dynamicdocsingcomboadap.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.objectivetxt.setText(aname.get(position));
        if (aid.get(position).equals("1")){
        }else {
        }

        // Setting the state on every bind, checked or not, keeps recycled views from showing a
        // stale check.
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
                    // The holder's current adapter position is read at click time rather than
                    // captured at bind time.
                    checkedPosition = getAdapterPosition();
                    // For example, with row 1 chosen and row 3 tapped, row 1 is reported as
                    // deleted, row 3 as added with position string "3," plus selecteddata, and
                    // positions becomes 3.
                    if (positions>=0){

                        String combintxt=aname.get(positions)+","+selecteddata;
                        String combintid=aid1.get(positions)+","+selecteddata;


                        ((Dynamiclisdocview)mContext).getdeletesinglecombodata(combintxt,combintid);

                        String combintxt1=aname.get(checkedPosition)+","+selecteddata;
                        String combintid1=aid1.get(checkedPosition)+","+selecteddata;
                        // The index is sent as text, so a list with selecteddata "A" sends "3,A"
                        // for row 3.
                        String positionid=checkedPosition+","+selecteddata;

                        ((Dynamiclisdocview)mContext).getaddsinglecombodata(combintxt1,combintid1,positionid);


                    }else {


                        String combintxt1=aname.get(checkedPosition)+","+selecteddata;
                        String combintid1=aid1.get(checkedPosition)+","+selecteddata;
                        String positionid=checkedPosition+","+selecteddata;

                        ((Dynamiclisdocview)mContext).getaddsinglecombodata(combintxt1,combintid1,positionid);



                    }
                    // Updating positions after the reports keeps the delete in the next tap aimed
                    // at this row.
                    positions = checkedPosition;
                    // Every row is refreshed because both the old and the new row must change
                    // their checked state.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
