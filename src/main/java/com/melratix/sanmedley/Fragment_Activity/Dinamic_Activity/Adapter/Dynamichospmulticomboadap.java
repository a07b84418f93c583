/*
 * Shows names as rows with a checkbox image for multi-selection inside the Dynamiclishospview
 * screen. A row is drawn ticked when its aid entry is "1". A tap toggles the image, writes "1" or
 * "0" into aid, and calls getaddcombodata or getdeletecombodata on that activity. The call passes
 * the row's name and its aid1 value, each with a comma and selecteddata appended.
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

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamiclishospview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamichospmulticomboadap extends RecyclerView.Adapter<Dynamichospmulticomboadap.MyViewHolder>{
    Context mContext;
    /**
     * The three lists are indexed together by row: aname for the label, aid for the tick flag,
     * aid1 for the reported value. aid and aid1 need at least as many entries as aname.
     */
    ArrayList<String> aname,aid,aid1;
    /**
     * Suffix joined after a comma to both reported strings.
     */
    String selecteddata;

    public Dynamichospmulticomboadap(Context mContext, ArrayList<String> aname,
                                     ArrayList<String> aid, ArrayList<String> aid1, String selecteddata)
    {
        this.mContext=mContext;
        this.aname=aname;
        this.selecteddata=selecteddata;
        this.aid=aid;
        this.aid1=aid1;

    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int
            viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.cardlistdialog_list, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.objectivetxt.setText(aname.get(position));

        if (aid.get(position).equals("1")){
            holder.workcheck.setImageResource(R.drawable.checkbox_marked26);
            // The tag holds the drawable id that is now shown, which the click handler compares to
            // decide the direction of the toggle.
            holder.workcheck.setTag(R.drawable.checkbox_marked26);
        }else {
            holder.workcheck.setImageResource(R.drawable.checkbox26);
            holder.workcheck.setTag(R.drawable.checkbox26);
        }

        holder.itemselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("number1",String.valueOf(aname.size()));

                // The toggle follows the tag. A click also updates aid, so the next bind draws
                // the row in its current state.
                if ((Integer)holder.workcheck.getTag() != R.drawable.checkbox26)
                {
                    holder.workcheck.setImageResource(R.drawable.checkbox26);
                    holder.workcheck.setTag(R.drawable.checkbox26);
                    // The constructor keeps the caller's list, so this "0" changes the list
                    // outside the adapter too.
                    aid.set(position, "0");

                    String combintxt=aname.get(position)+","+selecteddata;
                    // With aid1 value "9" and selecteddata "2", this is "9,2"; the name string is
                    // built the same way.
                    String combintid=aid1.get(position)+","+selecteddata;


                    ((Dynamiclishospview)mContext).getdeletecombodata(combintxt,combintid);
                }
                else
                {
                    holder.workcheck.setImageResource(R.drawable.checkbox_marked26);
                    holder.workcheck.setTag(R.drawable.checkbox_marked26);
                    // Storing "1" here makes a later rebind of this row draw it ticked.
                    aid.set(position, "1");

                    String combintxt=aname.get(position)+","+selecteddata;
                    String combintid=aid1.get(position)+","+selecteddata;


                    ((Dynamiclishospview)mContext).getaddcombodata(combintxt,combintid);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count comes from aname alone.
        return  aname.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView workcheck;
        public LinearLayout itemselect;
        public TextView objectivetxt;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            objectivetxt = itemView.findViewById(R.id.txtName_textcheck);
            workcheck = (ImageView) itemView.findViewById(R.id.checkBox_img);
            itemselect = itemView.findViewById(R.id.checkBox_mulobjlayout);
        }
    }
}
