/*
 * Shows options as radio-button rows where only one row can be chosen at a time. checkedPosition
 * is the row drawn as checked, and positions is the row whose choice was last reported to the
 * host. A tap first asks the hosting Dynamicunlistdocscrnview to delete the old choice through
 * getdeletesinglecombodata, when one exists, and then add the new one through
 * getaddsinglecombodata. Afterwards positions moves to the new row and notifyDataSetChanged
 * redraws every row, so only the row matching checkedPosition stays checked. Both fields start
 * from the Checkposition string passed to the constructor.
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

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicunlistdocscrnview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamicunlisdocsingcomboadap extends RecyclerView.Adapter<Dynamicunlisdocsingcomboadap.MyViewHolder> {
    Context mContext;
    /**
     * Row labels; its size sets the item count and it is indexed by both tracked positions.
     */
    ArrayList<String> aname;
    ArrayList<String> aid;
    /**
     * Per-row value reported with the selecteddata suffix to the host.
     */
    ArrayList<String> aid1;
    String selecteddata;
    int dummy = 0;
    private static CheckBox lastChecked;

    /**
     * Row drawn as checked; compared with each position during binding.
     */
    private int checkedPosition = -1;
    /**
     * Row last reported as chosen; a negative value means there is nothing to delete on the next
     * tap.
     */
    private int positions = -1;

    public Dynamicunlisdocsingcomboadap(Context context, ArrayList<String> name, ArrayList<String> id, ArrayList<String> id1, String selected, String Checkposition) {
        this.mContext = context;
        this.aname = name;
        this.selecteddata = selected;
        this.aid = id;
        this.aid1 = id1;

        // Checkposition must be an integer string or parseInt throws NumberFormatException; "-1"
        // starts with no row checked and nothing to remove.
        checkedPosition = Integer.parseInt(Checkposition);
        positions = Integer.parseInt(Checkposition);

    }

    @NonNull
    @Override
    public Dynamicunlisdocsingcomboadap.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.combosingle, parent, false);
        return new Dynamicunlisdocsingcomboadap.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Dynamicunlisdocsingcomboadap.MyViewHolder holder, int position) {
        holder.objectivetxt.setText(aname.get(position));

        aid.get(position).equals("1");
        // Sets the check state both ways, so a recycled row never keeps a tick from the row it
        // showed before.
        holder.workcheck.setChecked(position == checkedPosition);


    }

    @Override
    public int getItemCount() {
        return aname.size();
    }

    /**
     * Holder for the combosingle layout, where the view with id checkBox_img is a RadioButton.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView objectivetxt;
        public RadioButton workcheck;
        public LinearLayout itemselect;

        public MyViewHolder(View view) {
            super(view);
            objectivetxt = (TextView) view.findViewById(R.id.txtName_textcheck);
            workcheck = (RadioButton) view.findViewById(R.id.checkBox_img);
            itemselect = (LinearLayout) view.findViewById(R.id.checkBox_mulobjlayout);

            // Attached once per holder, so getAdapterPosition is read at tap time to get the row
            // this holder currently shows.
            workcheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // updating the checked position
                    checkedPosition = getAdapterPosition();
                    // Example: starting from Checkposition "2", tapping row 5 sends row 2's name
                    // and aid1 for deletion, then row 5's name, aid1 and "5,"+selecteddata for
                    // addition. Tapping the chosen row again deletes and re-adds it.
                    if (positions >= 0) {

                        String data = aname.get(positions) + "," + selecteddata;
                        String iddata = aid1.get(positions) + "," + selecteddata;
                        ((Dynamicunlistdocscrnview) mContext).getdeletesinglecombodata(data, iddata);


                        String data11 = aname.get(checkedPosition) + "," + selecteddata;
                        String iddata11 = aid1.get(checkedPosition) + "," + selecteddata;
                        // A third string carries the row index itself, e.g. "5,Q3" for row 5 with
                        // selecteddata "Q3".
                        String addata11 = String.valueOf(checkedPosition) + "," + selecteddata;
                        ((Dynamicunlistdocscrnview) mContext).getaddsinglecombodata(data11, iddata11, addata11);
                    } else {
                        String data11 = aname.get(checkedPosition) + "," + selecteddata;
                        String iddata11 = aid1.get(checkedPosition) + "," + selecteddata;
                        String addata11 = String.valueOf(checkedPosition) + "," + selecteddata;
                        ((Dynamicunlistdocscrnview) mContext).getaddsinglecombodata(data11, iddata11, addata11);
                    }
                    // Updated only after the callbacks, so the delete above still used the
                    // previous row.
                    positions = checkedPosition;
                    // A full refresh is needed because the previously checked row must be rebound
                    // to clear its radio button.
                    notifyDataSetChanged();
                }
            });


        }


    }
}
