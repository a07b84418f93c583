/*
 * Lists named options as rows with a checkbox image and lets the user tick any number of them.
 * Binding draws each row from its aid entry, where "1" means ticked. A tap on the row toggles the
 * image, the matching image tag and the aid entry together. It then calls getadddata or
 * getdeletedata on the hosting Dynamicunlistdocscrnview with two strings: the row name and the
 * row's aid1 value, each followed by "," and selecteddata. The lists are read in parallel by
 * position, and the context must be that screen type for the cast to succeed.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicunlistdocscrnview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamicunlisdocmultiseltabadap extends RecyclerView.Adapter<Dynamicunlisdocmultiseltabadap.MyViewHolder> {
    Context mContext;
    /**
     * Row labels; getItemCount uses its size, so aid and aid1 must be at least as long.
     */
    ArrayList<String> aname;
    /**
     * Tick flags per row, changed in place on each tap so the caller's list reflects the current
     * choices.
     */
    ArrayList<String> aid;
    /**
     * Per-row value reported to the host alongside the name.
     */
    ArrayList<String> aid1;
    /**
     * Suffix added after a comma to both strings reported on each tap.
     */
    String selecteddata;

    public Dynamicunlisdocmultiseltabadap(Context context, ArrayList<String> name, ArrayList<String> id, ArrayList<String> id1, String selected) {
        this.mContext = context;
        this.aname = name;
        this.selecteddata = selected;
        this.aid = id;
        this.aid1 = id1;
    }

    @NonNull
    @Override
    public Dynamicunlisdocmultiseltabadap.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardlistdialog_list, parent, false);
        return new Dynamicunlisdocmultiseltabadap.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Dynamicunlisdocmultiseltabadap.MyViewHolder myViewHolder, final int position) {
        myViewHolder.objectivetxt.setText(aname.get(position));

        // Only the exact string "1" shows a tick; "0" or any other value shows the empty box, and
        // the tag records which drawable is shown.
        if (aid.get(position).equals("1")) {
            myViewHolder.workcheck.setImageResource(R.drawable.checkbox_marked26);
            myViewHolder.workcheck.setTag(R.drawable.checkbox_marked26);
        } else {
            myViewHolder.workcheck.setImageResource(R.drawable.checkbox26);
            myViewHolder.workcheck.setTag(R.drawable.checkbox26);
        }
        myViewHolder.itemselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("number1", String.valueOf(aname.size()));
                // Reads the state from the tag rather than aid, so the tag must always be set
                // alongside the image as binding does.
                if ((int) myViewHolder.workcheck.getTag() != R.drawable.checkbox26) {
                    myViewHolder.workcheck.setImageResource(R.drawable.checkbox26);
                    myViewHolder.workcheck.setTag(R.drawable.checkbox26);
                    aid.set(position, "0");
                    // Example: name "Cough", aid1 "4", selecteddata "B1" gives "Cough,B1" and
                    // "4,B1" to getdeletedata.
                    String data = aname.get(position) + "," + selecteddata;
                    String iddata = aid1.get(position) + "," + selecteddata;
                    ((Dynamicunlistdocscrnview) mContext).getdeletedata(data, iddata);
                } else {
                    myViewHolder.workcheck.setImageResource(R.drawable.checkbox_marked26);
                    myViewHolder.workcheck.setTag(R.drawable.checkbox_marked26);
                    // Keeps aid in step with the image so recycled rows bind to the right state.
                    aid.set(position, "1");
                    String data = aname.get(position) + "," + selecteddata;
                    String iddata = aid1.get(position) + "," + selecteddata;
                    ((Dynamicunlistdocscrnview) mContext).getadddata(data, iddata);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return aname.size();
    }

    /**
     * Row label, checkbox image and the clickable row layout from cardlistdialog_list.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView objectivetxt;
        public ImageView workcheck;
        public LinearLayout itemselect;

        public MyViewHolder(View view) {
            super(view);
            objectivetxt = (TextView) view.findViewById(R.id.txtName_textcheck);
            workcheck = (ImageView) view.findViewById(R.id.checkBox_img);
            itemselect = (LinearLayout) view.findViewById(R.id.checkBox_mulobjlayout);
        }


    }
}
