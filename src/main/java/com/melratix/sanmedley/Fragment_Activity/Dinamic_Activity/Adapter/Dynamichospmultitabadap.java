/*
 * Binds a list of names, each with a checkbox image, and lets the user tick or untick any number
 * of rows. aname, aid and aid1 are parallel lists read by the same index. aname gives the label
 * and the row count, aid holds "1" for a ticked row, and aid1 supplies the value sent along with
 * the name. Each tap flips the image, writes "1" or "0" into aid, and passes the name and the aid1
 * entry, each followed by a comma and selecteddata, to the host through getadddata or
 * getdeletedata. The Context must be a Dynamiclishospview, because the click handler casts it.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamiclishospview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamichospmultitabadap extends RecyclerView.Adapter<Dynamichospmultitabadap.MyViewHolder> {
    Context mContext;
    /**
     * aid and aid1 must be at least as long as aname, because every index from zero to
     * getItemCount minus one is read from them.
     */
    ArrayList<String> aname, aid, aid1;
    String selecteddata;

    /**
     * The lists are kept by reference, so the aid.set calls in the click handler also change the
     * caller's list.
     */
    public Dynamichospmultitabadap(Context mContext, ArrayList<String> aname, ArrayList<String> aid, ArrayList<String> aids, String selectedpaperdata) {
        this.mContext = mContext;
        this.aname = aname;
        this.selecteddata = selectedpaperdata;
        this.aid = aid;
        this.aid1 = aids;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView objectivetxt;
        public ImageView workcheck;
        public LinearLayout itemselect;

        public MyViewHolder(View view) {
            super(view);
            objectivetxt = view.findViewById(R.id.txtName_textcheck);
            workcheck = view.findViewById(R.id.checkBox_img);
            itemselect = view.findViewById(R.id.checkBox_mulobjlayout);
        }
    }


    @Override
    public Dynamichospmultitabadap.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardlistdialog_list, parent, false);
        return new Dynamichospmultitabadap.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Dynamichospmultitabadap.MyViewHolder myViewHolder, final int position) {
        myViewHolder.objectivetxt.setText(aname.get(position));
        // The state comes from aid. Later toggles change the image and tag and also update aid.
        if (aid.get(position).equals("1")) {
            myViewHolder.workcheck.setImageResource(R.drawable.checkbox_marked26);
            // The tag mirrors the shown image, so the click handler can read the current state
            // from the view itself.
            myViewHolder.workcheck.setTag(R.drawable.checkbox_marked26);
        } else {
            myViewHolder.workcheck.setImageResource(R.drawable.checkbox26);
            myViewHolder.workcheck.setTag(R.drawable.checkbox26);
        }

        myViewHolder.itemselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("number1", String.valueOf(aname.size()));

                // Any tag other than the empty box means the row is ticked, so this branch unticks
                // it. Both branches of the bind set the tag, so it is present by the time a tap
                // arrives.
                if ((Integer) myViewHolder.workcheck.getTag() != R.drawable.checkbox26) {
                    myViewHolder.workcheck.setImageResource(R.drawable.checkbox26);
                    myViewHolder.workcheck.setTag(R.drawable.checkbox26);
                    // Writing back to aid lets a later rebind of this row show the same state.
                    aid.set(position, "0");
                    // For name "A" and selecteddata "B" the host receives "A,B", and the matching
                    // aid1 entry is joined the same way.
                    String array_spared_data1 = aname.get(position) + "," + selecteddata;
                    String array_spared_data2 = aid1.get(position) + "," + selecteddata;
                    ((Dynamiclishospview) mContext).getdeletedata(array_spared_data1, array_spared_data2);
                } else {

                    myViewHolder.workcheck.setImageResource(R.drawable.checkbox_marked26);
                    myViewHolder.workcheck.setTag(R.drawable.checkbox_marked26);
                    aid.set(position, "1");
                    String array_spared_data1 = aname.get(position) + "," + selecteddata;
                    String array_spared_data2 = aid1.get(position) + "," + selecteddata;
                    ((Dynamiclishospview) mContext).getadddata(array_spared_data1, array_spared_data2);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return aname.size();
    }
}
