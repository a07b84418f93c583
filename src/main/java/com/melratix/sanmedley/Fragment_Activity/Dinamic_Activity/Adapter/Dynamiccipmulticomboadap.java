/*
 * Shows a checkbox list whose row labels come from aname and whose ticked state comes from aid,
 * and reports each tick or untick to the hosting Dynamicliscipview activity. Binding draws the box
 * from aid and stores the drawn drawable in the image's tag. A row click reads that tag, swaps the
 * image, writes "1" or "0" back into aid, and calls getaddcombodata or getdeletecombodata. All
 * three lists are read at the same index, so each must hold at least aname.size() entries.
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

public class Dynamiccipmulticomboadap  extends RecyclerView.Adapter<Dynamiccipmulticomboadap.MyViewHolder>{
    Context mContext;
    /**
     * The lists are kept by reference, so the "1"/"0" written into aid on each click is visible to
     * the caller that passed it in; aid1 supplies the id half of each callback.
     */
    ArrayList<String> aname, aid, aid1;
    /**
     * Appended after a comma to both callback strings: name "Red", id "7" and selecteddata "4"
     * give "Red,4" and "7,4".
     */
    String selecteddata;
    public Dynamiccipmulticomboadap(Context mContext, ArrayList<String> aname,ArrayList<String> aid,ArrayList<String> aid1,String selecteddata) {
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
    public Dynamiccipmulticomboadap.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardlistdialog_list, parent, false);

        return new Dynamiccipmulticomboadap.MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(@NonNull Dynamiccipmulticomboadap.MyViewHolder holder, int position1) {

        holder.objectivetxt.setText(aname.get(position1));
        // Only the exact text "1" counts as ticked; "0", an empty string or any other value draws
        // the empty box.
        if(aid.get(position1).equals("1")){
            holder.workcheck.setImageResource(R.drawable.checkbox_marked26);
            // The drawable id goes into the tag because an ImageView cannot report which resource
            // it shows, and the click handler compares against this tag.
            holder.workcheck.setTag(R.drawable.checkbox_marked26);
        }else{
            holder.workcheck.setImageResource(R.drawable.checkbox26);
            holder.workcheck.setTag(R.drawable.checkbox26);
        }
        holder.itemselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number=aname.size();
                Log.d("number1",String.valueOf(number));
                // Any tag other than the empty-box drawable counts as ticked, so this branch
                // unticks the row.
                if((int)holder.workcheck.getTag() != R.drawable.checkbox26){
                    holder.workcheck.setImageResource(R.drawable.checkbox26);
                    holder.workcheck.setTag(R.drawable.checkbox26);
                    aid.set(position1, "0");
                    String deletesdata=(aname.get(position1)+","+selecteddata);
                    // The context is cast to Dynamicliscipview, so the adapter must be built with
                    // that activity as its context, or the click throws ClassCastException.
                    String deleteid=(aid1.get(position1)+","+selecteddata);
                    ((Dynamicliscipview)mContext).getdeletecombodata(deletesdata,deleteid);
                }else{
                    holder.workcheck.setImageResource(R.drawable.checkbox_marked26);
                    holder.workcheck.setTag(R.drawable.checkbox_marked26);
                    aid.set(position1, "1");
                    String selectdata=(aname.get(position1)+","+selecteddata);
                    String selectdataid=(aid1.get(position1)+","+selecteddata);
                    ((Dynamicliscipview)mContext).getaddcombodata(selectdata,selectdataid);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return aname.size();
    }
}
