/*
 * Shows a single-choice radio list for the Dynamicliscipview activity. The activity is told which
 * entry was dropped and which was added each time the user picks a row. Both checkedPosition and
 * positions start from the parsed storeddata, so a value of -1 means nothing is preselected. A
 * radio click records the new row in checkedPosition. If positions already holds a choice, the
 * click reports the old row through getdeletesingledata before reporting the new one through
 * getaddsingledata. It then saves the new row as positions and rebinds every row so that only one
 * radio stays checked.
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

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicliscipview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamiccipsigtableadap extends RecyclerView.Adapter<Dynamiccipsigtableadap.MyViewHolder>{
    Context mContext;
    ArrayList<String> aname;
    ArrayList<String> aid;
    ArrayList<String> aid1;
    /**
     * The row last reported to the activity as added, or -1 when none has been reported. It is
     * read before being overwritten, so the old row can be deleted.
     */
    private int positions = -1;
    String selecteddata;
    /**
     * The row drawn as checked; onBindViewHolder compares each position against it.
     */
    private int checkedPosition = -1;
    public Dynamiccipsigtableadap(Context mContext, ArrayList<String> aname,ArrayList<String> aid,ArrayList<String> aid1,String selecteddata,String storeddata) {
        this.mContext = mContext;
        this.aname=aname;
        this.selecteddata=selecteddata;
        this.aid=aid;
        this.aid1=aid1;
        // Integer.parseInt throws NumberFormatException if storeddata is not an integer string.
        // For example, "2" preselects the third row.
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
                    checkedPosition = getAdapterPosition();
                    // For example, with row 2 saved and row 5 tapped, the activity first gets the
                    // delete for row 2, then the add for row 5 with position string
                    // "5,selecteddata". Tapping the saved row again deletes and re-adds that same
                    // entry.
                    if(positions>=0) {
                        String deletesdata=(aname.get(positions)+","+selecteddata);
                        String deleteid=(aid1.get(positions)+","+selecteddata);
                        ((Dynamicliscipview)mContext).getdeletesingledata(deletesdata,deleteid);
                        String selectdata=(aname.get(checkedPosition)+","+selecteddata);
                        String selectdataid=(aid1.get(checkedPosition)+","+selecteddata);
                        // Also sends the row index, joined with selecteddata, so the activity can
                        // keep it and pass it back later as storeddata.
                        String selectidpos=(checkedPosition+","+selecteddata);
                        ((Dynamicliscipview)mContext).getaddsingledata(selectdata,selectdataid,selectidpos);

                    }
                    else {
                        String selectdata=(aname.get(checkedPosition)+","+selecteddata);
                        String selectdataid=(aid1.get(checkedPosition)+","+selecteddata);
                        String selectidpos=(checkedPosition+","+selecteddata);
                        ((Dynamicliscipview)mContext).getaddsingledata(selectdata,selectdataid,selectidpos);
                    }
                    positions = checkedPosition;
                    // A full refresh is needed because the previously checked radio sits in
                    // another holder and would otherwise stay checked.
                    notifyDataSetChanged();
                }
            });
        }
    }
    @Override
    public Dynamiccipsigtableadap.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.combosingle, parent, false);

        return new Dynamiccipsigtableadap.MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(@NonNull Dynamiccipsigtableadap.MyViewHolder holder, int position1) {

        holder.objectivetxt.setText(aname.get(position1));
        aid.get(position1).equals("1");
        // The radio state comes only from checkedPosition, not from aid.
        holder.workcheck.setChecked(position1 == checkedPosition);
    }

    @Override
    public int getItemCount() {
        return aname.size();
    }
}
