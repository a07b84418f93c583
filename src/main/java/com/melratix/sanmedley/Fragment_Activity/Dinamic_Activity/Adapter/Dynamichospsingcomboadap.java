/*
 * Presents names as a single-choice radio list whose starting selection is the index given in
 * visitedlastposition. Tapping a radio button moves the selection there and notifies the host
 * Dynamiclishospview through getdeletesinglecombodata for the old row and getaddsinglecombodata
 * for the new one. The delete is skipped when nothing was selected before. After each tap the
 * adapter rebinds every row, and the bind checks only the row whose index equals checkedPosition.
 * aname, aid and aid1 are parallel by index, and aname fixes the row count.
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

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamiclishospview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamichospsingcomboadap extends RecyclerView.Adapter<Dynamichospsingcomboadap.MyViewHolder> {
    Context mContext;
    ArrayList<String> aname, aid, aid1;
    String selecteddata;
    /**
     * Holds the index most recently sent to the host as added. While it is -1, a tap only adds.
     */
    private int positions = -1;
    private static CheckBox lastChecked = null;
    private int checkedPosition = -1; // no row selected by default
    int dummy = 0;


    public Dynamichospsingcomboadap(Context mContext, ArrayList<String> aname, ArrayList<String> aid, ArrayList<String> aids, String selectedpaperdata, String visitedlastposition) {
        this.mContext = mContext;
        this.aname = aname;
        this.selecteddata = selectedpaperdata;
        this.aid = aid;
        this.aid1 = aids;
        // parseInt throws NumberFormatException unless visitedlastposition is a whole number. Both
        // indices start equal, so the first tap deletes that starting row before adding the new
        // one.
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
            // Set up once per holder. getAdapterPosition gives the row this holder shows at the
            // moment of the tap, which changes as holders are recycled.
            workcheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkedPosition = getAdapterPosition();
                    // Delete comes before add, so the host drops the old choice before it records
                    // the new one.
                    if (positions >= 0) {
                        String array_spared_data1 = aname.get(positions) + "," + selecteddata;
                        String array_spared_data2 = aid1.get(positions) + "," + selecteddata;
                        ((Dynamiclishospview) mContext).getdeletesinglecombodata(array_spared_data1, array_spared_data2);
                        String array_spared_data3 = aname.get(checkedPosition) + "," + selecteddata;
                        String array_spared_data5 = aid1.get(checkedPosition) + "," + selecteddata;
                        // Besides the name and aid1 value, the host gets the index itself, for
                        // example "3,Y" for row 3 with selecteddata "Y", which can later be passed
                        // back as visitedlastposition.
                        String array_spared_data6 = checkedPosition + "," + selecteddata;
                        ((Dynamiclishospview) mContext).getaddsinglecombodata(array_spared_data3, array_spared_data5, array_spared_data6);


                    } else {

                        String array_spared_data3 = aname.get(checkedPosition) + "," + selecteddata;
                        String array_spared_data5 = aid1.get(checkedPosition) + "," + selecteddata;
                        String array_spared_data6 = checkedPosition + "," + selecteddata;
                        ((Dynamiclishospview) mContext).getaddsinglecombodata(array_spared_data3, array_spared_data5, array_spared_data6);
                    }
                    // From here on the tapped row is the one a later tap will delete.
                    positions = checkedPosition;


                    // Needed so the previously checked row is rebound and unchecked, not only the
                    // tapped one.
                    notifyDataSetChanged();

                }
            });
        }
    }


    @Override
    public Dynamichospsingcomboadap.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.combosingle, parent, false);
        return new Dynamichospsingcomboadap.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Dynamichospsingcomboadap.MyViewHolder myViewHolder, final int position) {
        myViewHolder.objectivetxt.setText(aname.get(position));
        aid.get(position).equals("1");
        // Only the row equal to checkedPosition is checked, which keeps the list to a single
        // selection.
        myViewHolder.workcheck.setChecked(position == checkedPosition);
    }

    @Override
    public int getItemCount() {
        return aname.size();
    }
}
