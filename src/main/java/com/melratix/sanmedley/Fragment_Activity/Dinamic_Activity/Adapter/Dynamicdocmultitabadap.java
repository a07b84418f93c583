/*
 * Renders a multi-select list in which each row shows a name and a checkbox image, ticked when the
 * matching aid entry is "1". Tapping a row toggles the image and stores "1" or "0" in aid. It then
 * calls getadddata or getdeletedata on the hosting Dynamiclisdocview with two strings: the row's
 * name and its aid1 value, each followed by a comma and selecteddata.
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

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamiclisdocview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamicdocmultitabadap extends RecyclerView.Adapter<Dynamicdocmultitabadap.MyViewHolder> {
    Context mContext;
    /**
     * aname sets the row count; aid and aid1 are read at the same index, so they need at least as
     * many entries.
     */
    ArrayList<String> aname,aid,aid1;
    /**
     * Added after a comma to both strings of every report from this list.
     */
    String selecteddata;

    public Dynamicdocmultitabadap(Context mContext, ArrayList<String> aname, ArrayList<String> aid,
                                  ArrayList<String> aid1, String selecteddata)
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
            // Keeping the drawable id as the tag lets the click handler know which state the row
            // shows now without reading aid again.
            holder.workcheck.setTag(R.drawable.checkbox_marked26);
        }else {
            holder.workcheck.setImageResource(R.drawable.checkbox26);
            holder.workcheck.setTag(R.drawable.checkbox26);
        }

        holder.itemselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("number1",String.valueOf(aname.size()));

                // A click flips whatever the row last showed and records the new state in aid, so
                // a later bind keeps it.
                if ((Integer)holder.workcheck.getTag() != R.drawable.checkbox26)
                {
                    holder.workcheck.setImageResource(R.drawable.checkbox26);
                    holder.workcheck.setTag(R.drawable.checkbox26);
                    // Because aid is the caller's own list, the unticked state is visible outside
                    // the adapter as well as on the next bind.
                    aid.set(position, "0");

                    String combintxt=aname.get(position)+","+selecteddata;
                    // For example, an aid1 value "12" with selecteddata "4" is sent as "12,4".
                    String combintid=aid1.get(position)+","+selecteddata;


                    ((Dynamiclisdocview)mContext).getdeletedata(combintxt,combintid);
                }
                else
                {
                    holder.workcheck.setImageResource(R.drawable.checkbox_marked26);
                    holder.workcheck.setTag(R.drawable.checkbox_marked26);
                    // The ticked state is stored back into the shared list for the same reason as
                    // the "0" in the branch above.
                    aid.set(position, "1");

                    String combintxt=aname.get(position)+","+selecteddata;
                    String combintid=aid1.get(position)+","+selecteddata;


                    ((Dynamiclisdocview)mContext).getadddata(combintxt,combintid);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows aname only.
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
