/*
 * Single-choice list of names with a radio button per row; checkedPosition marks the one row drawn
 * as checked. The starting choice comes from the number argument parsed as an int, and -1 means no
 * row is chosen. Tapping a radio button reports the previous choice, if any, to the host through
 * getdeletesingledata and the new one through getaddsingledata, then redraws every row so only the
 * new row stays checked. The context must be a Dynamicscrnmactview for these callbacks.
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

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicscrnmactview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamicsinglemainadapter extends RecyclerView.Adapter<Dynamicsinglemainadapter.MyViewHolder> {
    private static CheckBox lastChecked = null;
    /**
     * Index of the choice last reported to the host, or -1 for none; it decides what gets reported
     * as deleted on the next tap.
     */
    private int positions = -1;
    int dummy=0;
    Context mContext;
    ArrayList<String> aname,aid,aid1;
    String selecteddata;
    /**
     * Row drawn as checked during bind.
     */
    private int checkedPosition = -1;
    public Dynamicsinglemainadapter(Context context, ArrayList<String> aname, ArrayList<String> aid,ArrayList<String> aid1,String datatext,String number) {
        this.mContext = context;
        this.aname = aname;
        this.selecteddata = datatext;
        this.aid = aid;
        this.aid1 = aid1;
        // parseInt throws on a non-numeric string. Both indexes start from the same value, so if
        // the initial selection is 0 or more, the first tap reports it as deleted.
        this.checkedPosition=Integer.parseInt(number);
        this.positions=Integer.parseInt(number);
    }
    @Override
    public Dynamicsinglemainadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.combosingle, parent, false);
        return new Dynamicsinglemainadapter.MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final Dynamicsinglemainadapter.MyViewHolder holder, final int position) {
        holder.objectivetxt.setText(aname.get(position));
        // Set on every bind because holders are reused; without this, a recycled button would keep
        // the old row's state.
        holder.workcheck.setChecked(position == checkedPosition);
    }
    @Override
    public int getItemCount() {
        return aname.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView objectivetxt;
        public RadioButton workcheck;
        public LinearLayout itemselect;
        public MyViewHolder(View itemView) {
            super(itemView);
            objectivetxt = (TextView) itemView.findViewById(R.id.txtName_textcheck);
            workcheck = (RadioButton) itemView.findViewById(R.id.checkBox_img);
            itemselect = (LinearLayout) itemView.findViewById(R.id.checkBox_mulobjlayout);
            // This listener is attached once per holder, so it asks for the holder's current
            // position rather than a bound position.
            workcheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkedPosition = getAdapterPosition();
                    // Drop the previous selection, if any, before adding the new one
                    if(positions>=0){
                        // Example: positions 2, a tap on row 4, and selecteddata "7" delete
                        // "name2,7" and "aid1[2],7", then add "name4,7", "aid1[4],7" and "4,7".
                        String datatext = aname.get(positions)+"," +selecteddata;
                        String dataaid = aid1.get(positions)+"," +selecteddata;
                        ((Dynamicscrnmactview)mContext).getdeletesingledata(datatext,dataaid);
                        String data = aname.get(checkedPosition)+"," +selecteddata;
                        String data1 = aid1.get(checkedPosition)+"," +selecteddata;
                        // data2 carries the row index itself, not a name or id.
                        String data2 = checkedPosition+"," +selecteddata;
                        ((Dynamicscrnmactview)mContext).getaddsingledata(data,data1,data2);
                    }else{
                        String data = aname.get(checkedPosition)+"," +selecteddata;
                        String data1 = aid1.get(checkedPosition)+"," +selecteddata;
                        String data2 = checkedPosition+"," +selecteddata;
                        ((Dynamicscrnmactview)mContext).getaddsingledata(data,data1,data2);
                    }
                    // Remembered for the next tap. Tapping the same row again reports it as
                    // deleted and then added.
                    positions=checkedPosition;
                    // The full redraw is what unchecks the radio button on the previously chosen
                    // row.
                    notifyDataSetChanged();
                }
            });

        }
    }
}
