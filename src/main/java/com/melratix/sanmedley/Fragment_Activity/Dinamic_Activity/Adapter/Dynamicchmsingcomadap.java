/*
 * Displays names as single-choice radio rows, with the initially selected row index given as text
 * in the last constructor argument. Two indices drive it: checkedPosition marks the radio drawn
 * checked, and positions holds the row most recently sent to the host. Each radio tap sends the
 * old row to getdeletesinglecombodata when one exists, then sends the new row to
 * getaddsinglecombodata along with an index string. A full redraw follows.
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

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicchemist;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamicchmsingcomadap extends RecyclerView.Adapter<Dynamicchmsingcomadap.MyViewHolder> {
    ArrayList<String> aname;
    ArrayList<String> aid;
    ArrayList<String> aid1;
    String selecteddata;
    Context mContext;

    private static CheckBox lastChecked;
    /**
     * Stays -1 until the host has been told about a row.
     */
    private int positions=-1;
    int dummy=0;
    private int checkedPosition=-1;

    public Dynamicchmsingcomadap(Context context, ArrayList<String> disnamearr, ArrayList<String> disidarr, ArrayList<String> disdetailarr, String selecteddate,String objectylistdata) {
        this.mContext=context;
        this.aname=disnamearr;
        this.selecteddata=selecteddate;
        this.aid=disidarr;
        this.aid1=disdetailarr;
        // Integer.parseInt throws on non-numeric text. Both indices begin at the parsed value, so
        // a starting row counts as already reported.
        positions=checkedPosition=Integer.parseInt(objectylistdata);

    }

    @NonNull
    @Override
    public Dynamicchmsingcomadap.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.combosingle,parent,false);
        return new Dynamicchmsingcomadap.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.objectivetxt.setText(aname.get(position));
        aid.get(position).equals("1");

        // A full rebind uses this comparison to leave exactly the checkedPosition radio checked
        // and the rest cleared.
        holder.workcheck.setChecked(position==checkedPosition);

    }

    @Override
    public int getItemCount() {
        return aname.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView objectivetxt;
        public RadioButton workcheck;
        public LinearLayout itemselect;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            objectivetxt=itemView.findViewById(R.id.txtName_textcheck);
            workcheck=itemView.findViewById(R.id.checkBox_img);
            itemselect=itemView.findViewById(R.id.checkBox_mulobjlayout);

            // The handler is attached once when the holder is built and reads the holder's current
            // adapter position at tap time.
            workcheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkedPosition=getAdapterPosition();
                    // Example: positions 0, tap on row 2, suffix Q4. The host first gets row 0's
                    // name and entry for deletion, then row 2's pair plus "2,Q4" for addition. A
                    // repeat tap on the same row sends both calls for that row.
                    if(positions>=0){
                        String deletedata=aname.get(positions)+","+selecteddata;
                        String deletedata1= aid1.get(positions)+","+selecteddata;

                        ((Dynamicchemist)mContext).getdeletesinglecombodata(deletedata, deletedata1);

                        String addalldata=aname.get(checkedPosition)+","+selecteddata;
                        String addalldata1=aid1.get(checkedPosition)+","+selecteddata;
                        String bno=checkedPosition+","+selecteddata;
                        ((Dynamicchemist)mContext).getaddsinglecombodata(addalldata, addalldata1, bno);
                    }
                    else {
                        // When no row was reported before, only the add call happens.
                        String addalldata=aname.get(checkedPosition)+","+selecteddata;
                        String addalldata1=aid1.get(checkedPosition)+","+selecteddata;
                        String bno=checkedPosition+","+selecteddata;
                        ((Dynamicchemist)mContext).getaddsinglecombodata(addalldata, addalldata1, bno);
                    }

                    // The tapped row becomes the one removed on the next tap, and
                    // notifyDataSetChanged redraws all radios.
                    positions=checkedPosition;
                    notifyDataSetChanged();


                }
            });

        }
    }
}
