/*
 * Renders a multi-select checkbox list for the Dynamicliscipview activity and reports each change
 * through getadddata and getdeletedata. Each row's label is aname at that index, and its ticked
 * state is aid at that index. A click uses the image tag to decide the direction of the toggle,
 * updates the image and tag, stores "1" or "0" in aid, and passes "value,selecteddata" strings to
 * the activity. aname's size sets the row count, so aid and aid1 must be at least that long.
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

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicliscipview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamiccipmultiseltableadap extends RecyclerView.Adapter<Dynamiccipmultiseltableadap.MyViewHolder>{
    Context mContext;
    /**
     * Parallel lists indexed by row. aid is changed in place on every click, so rebinding a
     * scrolled-back row shows the latest state. aid1 gives the id sent with each callback.
     */
    ArrayList<String> aname, aid, aid1;
    String selecteddata;
    public Dynamiccipmultiseltableadap(Context mContext, ArrayList<String> aname,ArrayList<String> aid,ArrayList<String> aid1,String selecteddata) {
        this.mContext = mContext;
        this.aname=aname;
        this.selecteddata=selecteddata;
        this.aid=aid;
        this.aid1=aid1;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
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
    public Dynamiccipmultiseltableadap.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardlistdialog_list, parent, false);

        return new Dynamiccipmultiseltableadap.MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position1) {

        holder.objectivetxt.setText(aname.get(position1));
        // A row is drawn ticked only when aid holds exactly "1"; every other value gives the empty
        // box.
        if(aid.get(position1).equals("1")){
            holder.workcheck.setImageResource(R.drawable.checkbox_marked26);
            holder.workcheck.setTag(R.drawable.checkbox_marked26);
        }else{
            holder.workcheck.setImageResource(R.drawable.checkbox26);
            // Both branches set a tag, so a recycled holder never keeps the tag of the row it
            // showed before.
            holder.workcheck.setTag(R.drawable.checkbox26);
        }
        holder.itemselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number=aname.size();
                Log.d("number1",String.valueOf(number));
                // The Integer tag is unboxed and compared with the empty-box drawable id; a match
                // means the row is unticked now, so the else branch ticks it.
                if((int)holder.workcheck.getTag() != R.drawable.checkbox26){
                    holder.workcheck.setImageResource(R.drawable.checkbox26);
                    holder.workcheck.setTag(R.drawable.checkbox26);
                    // Writing "0" back keeps the row unticked when it is rebound after scrolling.
                    aid.set(position1,"0");
                    String deletesdata=(aname.get(position1)+","+selecteddata);
                    // For aname "Blue", aid1 "12" and selecteddata "3", the activity receives
                    // "Blue,3" and "12,3".
                    String deleteid=(aid1.get(position1)+","+selecteddata);
                    ((Dynamicliscipview)mContext).getdeletedata(deletesdata,deleteid);
                }else{
                    holder.workcheck.setImageResource(R.drawable.checkbox_marked26);
                    holder.workcheck.setTag(R.drawable.checkbox_marked26);
                    // Writing "1" back keeps the row ticked when it is rebound after scrolling.
                    aid.set(position1,"1");
                    String selectdata=(aname.get(position1)+","+selecteddata);
                    String selectdataid=(aid1.get(position1)+","+selecteddata);
                    ((Dynamicliscipview)mContext).getadddata(selectdata,selectdataid);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return aname.size();
    }
}
