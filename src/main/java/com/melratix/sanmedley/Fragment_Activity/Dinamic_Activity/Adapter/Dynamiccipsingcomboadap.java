/*
 * Drives a single-choice radio list for the Dynamicliscipview activity and reports each change
 * through getdeletesinglecombodata and getaddsinglecombodata. storeddata is parsed into both
 * positions (the choice last sent to the activity) and checkedPosition (the row drawn as checked);
 * -1 means no choice yet. Clicking a radio moves checkedPosition to that row. If an earlier choice
 * exists, the click sends a delete for it, then an add for the new row, then makes the new row the
 * saved choice. notifyDataSetChanged then redraws every radio from checkedPosition.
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

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicliscipview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamiccipsingcomboadap extends RecyclerView.Adapter<Dynamiccipsingcomboadap.MyViewHolder>{
    Context mContext;
    ArrayList<String> aname;
    ArrayList<String> aid;
    ArrayList<String> aid1;
    /**
     * Holds the previous selection between clicks. It stays -1 until the first pick when
     * storeddata is "-1", so that first pick sends only an add.
     */
    private int positions = -1;
    private static CheckBox lastChecked = null;
    String selecteddata;
    int dummy=0;
    /**
     * Each bind checks only the row whose index equals this value, which keeps at most one radio
     * checked.
     */
    private int checkedPosition = -1;
    public Dynamiccipsingcomboadap(Context mContext, ArrayList<String> aname,ArrayList<String> aid,ArrayList<String> aid1,String selecteddata,String storeddata) {
        this.mContext = mContext;
        this.aname=aname;
        this.selecteddata=selecteddata;
        this.aid=aid;
        this.aid1=aid1;
        // storeddata must parse as an int or construction throws NumberFormatException. A value of
        // "0" preselects the first row.
        positions=Integer.parseInt(storeddata);
        checkedPosition=Integer.parseInt(storeddata);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView objectivetxt;
        public RadioButton workcheck;
        public LinearLayout itemselect;
        public MyViewHolder(final View view) {
            super(view);
            objectivetxt = view.findViewById(R.id.txtName_textcheck);
            workcheck = view.findViewById(R.id.checkBox_img);
            itemselect = view.findViewById(R.id.checkBox_mulobjlayout);
            workcheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // checkedPosition is updated first while positions still holds the old row, so
                    // both indexes are available for the delete-then-add sequence below.
                    checkedPosition = getAdapterPosition();
                    if(positions>=0) {
                        String deletesdata=(aname.get(positions)+","+selecteddata);
                        String deleteid=(aid1.get(positions)+","+selecteddata);
                        ((Dynamicliscipview)mContext).getdeletesinglecombodata(deletesdata,deleteid);
                        String selectdata=(aname.get(checkedPosition)+","+selecteddata);
                        String selectdataid=(aid1.get(checkedPosition)+","+selecteddata);
                        // For example, tapping the fourth row with selecteddata "9" gives "3,9".
                        String selectidpos=(checkedPosition+","+selecteddata);
                        ((Dynamicliscipview)mContext).getaddsinglecombodata(selectdata,selectdataid,selectidpos);

                    }
                    else {
                        String selectdata=(aname.get(checkedPosition)+","+selecteddata);
                        String selectdataid=(aid1.get(checkedPosition)+","+selecteddata);
                        String selectidpos=(checkedPosition+","+selecteddata);
                        ((Dynamicliscipview)mContext).getaddsinglecombodata(selectdata,selectdataid,selectidpos);
                    }
                    positions = checkedPosition;
                    // Rebinding every row clears the radio left checked in the previously chosen
                    // holder.
                    notifyDataSetChanged();
                }
            });
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.combosingle, parent, false);

        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position1) {

        holder.objectivetxt.setText(aname.get(position1));
        aid.get(position1).equals("1");
        // Checked state depends only on checkedPosition; aid plays no part in what is drawn.
        holder.workcheck.setChecked(position1 == checkedPosition);
    }

    @Override
    public int getItemCount() {
        return aname.size();
    }
}
