/*
 * Backs a single-choice radio list for the Dynamicscrnmactview activity, which it notifies through
 * getdeletesinglecombodata and getaddsinglecombodata. The constructor parses storeddata into the
 * previous choice (positions) and the displayed choice (checkedPosition), where -1 stands for
 * none. A tap on a radio sets checkedPosition to the tapped row. If a previous choice exists, the
 * tap reports it as deleted, then reports the tapped row as added together with its index. Finally
 * it stores the tapped row as the previous choice and refreshes the whole list, so binding leaves
 * exactly that row checked.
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

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicscrnmactview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamiccombosingleadapter extends RecyclerView.Adapter<Dynamiccombosingleadapter.MyViewHolder>{
    Context mContext;
    ArrayList<String> aname;
    ArrayList<String> aid;
    ArrayList<String> aid1;
    /**
     * The choice the activity was last told about. Delete calls use this index, so it must be
     * updated only after both calls are made.
     */
    private int positions = -1;
    private static CheckBox lastChecked = null;
    String selecteddata;
    int dummy=0;
    private int checkedPosition = -1;
    /**
     * storeddata must be an integer string: "-1" starts with nothing selected, and "1" checks the
     * second row. Any other text throws NumberFormatException.
     */
    public Dynamiccombosingleadapter(Context mContext, ArrayList<String> aname,ArrayList<String> aid,ArrayList<String> aid1,String selecteddata,String storeddata) {
        this.mContext = mContext;
        this.aname=aname;
        this.selecteddata=selecteddata;
        this.aid=aid;
        this.aid1=aid1;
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
                    // The tapped row becomes the new checked row before the callbacks, while
                    // positions still points at the row being replaced.
                    checkedPosition = getAdapterPosition();
                    // For example, with row 0 saved and row 3 tapped, the activity receives a
                    // delete for row 0 followed by an add for row 3, in that order.
                    if(positions>=0) {
                        String deletesdata=(aname.get(positions)+","+selecteddata);
                        String deleteid=(aid1.get(positions)+","+selecteddata);
                        ((Dynamicscrnmactview)mContext).getdeletesinglecombodata(deletesdata,deleteid);
                        String selectdata=(aname.get(checkedPosition)+","+selecteddata);
                        String selectdataid=(aid1.get(checkedPosition)+","+selecteddata);
                        // The index string is "row,selecteddata". For example, "3,5" for the
                        // fourth row with selecteddata "5", which lets the activity store the row
                        // for a later storeddata.
                        String selectidpos=(checkedPosition+","+selecteddata);
                        ((Dynamicscrnmactview)mContext).getaddsinglecombodata(selectdata,selectdataid,selectidpos);

                    }
                    else {
                        String selectdata=(aname.get(checkedPosition)+","+selecteddata);
                        String selectdataid=(aid1.get(checkedPosition)+","+selecteddata);
                        String selectidpos=(checkedPosition+","+selecteddata);
                        ((Dynamicscrnmactview)mContext).getaddsinglecombodata(selectdata,selectdataid,selectidpos);
                    }
                    positions = checkedPosition;
                    // Every row is rebound, so the radio in the previously chosen holder is
                    // unchecked.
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
        // Only the row equal to checkedPosition is checked; every other row is explicitly
        // unchecked, so recycled holders do not keep a stale check.
        holder.workcheck.setChecked(position1 == checkedPosition);
    }

    @Override
    public int getItemCount() {
        return aname.size();
    }
}
