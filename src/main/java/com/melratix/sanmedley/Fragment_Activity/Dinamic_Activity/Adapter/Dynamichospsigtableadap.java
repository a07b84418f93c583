/*
 * Shows a list of names with radio buttons, where at most one row is selected, starting from the
 * index passed in as visitedlastposition. A tap on a radio button makes that row the selection,
 * reports it to the host Dynamiclishospview and redraws the list so only the chosen row stays
 * checked. When a row was selected before, the host first gets getdeletesingledata for the old row
 * and then getaddsingledata for the new one. Otherwise only the add call is made. positions and
 * checkedPosition carry the selection from one tap to the next.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamiclishospview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamichospsigtableadap extends RecyclerView.Adapter<Dynamichospsigtableadap.MyViewHolder> {
    Context mContext;
    ArrayList<String> aname, aid, aid1;
    String selecteddata;
    /**
     * Index last reported to the host as selected. A value of -1 means nothing has been reported,
     * so no delete call is due.
     */
    private int positions = -1;
    private int checkedPosition = -1; // no row selected by default

    public Dynamichospsigtableadap(Context mContext, ArrayList<String> aname, ArrayList<String> aid, ArrayList<String> aids, String selectedpaperdata, String visitedlastposition) {
        this.mContext = mContext;
        this.aname = aname;
        this.selecteddata = selectedpaperdata;
        this.aid = aid;
        this.aid1 = aids;
        // visitedlastposition must be a decimal integer string, or parseInt throws
        // NumberFormatException. "-1" starts the list with no selection.
        this.positions = Integer.parseInt(visitedlastposition);
        this.checkedPosition = Integer.parseInt(visitedlastposition);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView objectivetxt;
        public RadioButton workcheck;
        public LinearLayout itemselect;

        public MyViewHolder(View view) {
            super(view);
            objectivetxt = view.findViewById(R.id.txtName_textcheck);
            workcheck = view.findViewById(R.id.checkBox_img);
            itemselect = view.findViewById(R.id.checkBox_mulobjlayout);

            // The listener is attached once per holder, so it reads the row index through
            // getAdapterPosition at tap time rather than from a bind argument.
            workcheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkedPosition = getAdapterPosition();
                    // Example: with row 2 selected and row 5 tapped, the host gets a delete for
                    // row 2 and then an add for row 5. Tapping the selected row again sends a
                    // delete and an add for that same row.
                    if (positions >= 0) {
                        String array_spared_data1 = aname.get(positions) + "," + selecteddata;
                        String array_spared_data2 = aid1.get(positions) + "," + selecteddata;
                        ((Dynamiclishospview) mContext).getdeletesingledata(array_spared_data1, array_spared_data2);
                        String array_spared_data3 = aname.get(checkedPosition) + "," + selecteddata;
                        String array_spared_data5 = aid1.get(checkedPosition) + "," + selecteddata;
                        // The third string carries the row index, so it is "5,Y" for row 5 when
                        // selecteddata is "Y".
                        String array_spared_data6 = checkedPosition + "," + selecteddata;
                        ((Dynamiclishospview) mContext).getaddsingledata(array_spared_data3, array_spared_data5, array_spared_data6);


                    } else {

                        String array_spared_data3 = aname.get(checkedPosition) + "," + selecteddata;
                        String array_spared_data5 = aid1.get(checkedPosition) + "," + selecteddata;
                        String array_spared_data6 = checkedPosition + "," + selecteddata;
                        ((Dynamiclishospview) mContext).getaddsingledata(array_spared_data3, array_spared_data5, array_spared_data6);
                    }
                    // Remembering the new index lets the next tap send the delete for this row.
                    positions = checkedPosition;
                    // Rebinding every row clears the radio on the old row as well as checking the
                    // new one.
                    notifyDataSetChanged();

                }
            });
        }
    }


    @Override
    public Dynamichospsigtableadap.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.combosingle, parent, false);
        return new Dynamichospsigtableadap.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Dynamichospsigtableadap.MyViewHolder myViewHolder, final int position) {
        myViewHolder.objectivetxt.setText(aname.get(position));
        aid.get(position).equals("1");
        // Each bind sets the checked state explicitly, so a recycled holder does not keep the
        // check from the row it showed before.
        myViewHolder.workcheck.setChecked(position == checkedPosition);

    }

    @Override
    public int getItemCount() {
        return aname.size();
    }
}
