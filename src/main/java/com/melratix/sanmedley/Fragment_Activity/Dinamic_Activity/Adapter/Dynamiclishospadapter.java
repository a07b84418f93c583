/*
 * Binds a list of activity names to rows of the dynamicactchmadap layout, and shows the check and
 * clear icons only on rows whose status entry is "1". Tapping a row opens Dynamiclishospview with
 * that row's id and name plus the hospital name and id from the static Dcrdatas fields, then
 * finishes the host activity. Tapping clear parses the row id and passes it to the host's
 * RemoveData. The aname, anameid and status lists are read by the same position, so they must stay
 * index-aligned.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamiclishospview;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamiclistedhospital;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;

import java.util.ArrayList;

public class Dynamiclishospadapter extends RecyclerView.Adapter<Dynamiclishospadapter.MyViewHolder> {

    String docname,docid;
    Context mContext;
    /**
     * Host screen: it is finished after a row tap and cast to Dynamiclistedhospital for removal,
     * so the activity passed in must be of that type or the clear tap throws ClassCastException.
     */
    public Activity dynamichoslistadapt;
    /**
     * Parallel lists indexed by adapter position; getItemCount uses only aname's size, so anameid
     * and status need at least as many entries.
     */
    ArrayList<String> aname,anameid,status;
    /**
     * The fields hold the caller's own lists, so changes the caller makes show up on the next
     * bind.
     */
    public Dynamiclishospadapter(Context context, ArrayList<String> aname, ArrayList<String> anameid,String docname,String docid,ArrayList<String> status,Activity dynamic_listhospital) {
        this.mContext = context;
        this.aname = aname;
        this.anameid = anameid;
        this.docname = docname;
        this.docid = docid;
        this.status=status;
        this.dynamichoslistadapt=dynamic_listhospital;

    }

    @Override
    public Dynamiclishospadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dynamicactchmadap, parent, false);

        return new Dynamiclishospadapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Dynamiclishospadapter.MyViewHolder holder, final int position) {
        holder.halfdayworks.setText(aname.get(position));
        // Only the exact string "1" shows the icons; any other value hides both with GONE so they
        // take no row space. For example, status ["1","0"] shows the icons on row 0 and hides them
        // on row 1.
        if(status.get(position).equals("1")){
            holder.check.setVisibility(View.VISIBLE);
            holder.clear.setVisibility(View.VISIBLE);
        }else{
            holder.check.setVisibility(View.GONE);
            holder.clear.setVisibility(View.GONE);
        }

        // The listener is set again on every bind so that it captures the position this holder is
        // bound to now.
        holder.customview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View setContentView) {
                Intent gotoview=new Intent(mContext, Dynamiclishospview.class);
                gotoview.putExtra("Activity_SlNo",anameid.get(position));
                gotoview.putExtra("Activity_name",aname.get(position));
                // Hospital name and id come from shared static state in Dcrdatas, not from the
                // docname and docid given to the constructor.
                gotoview.putExtra("hospname", Dcrdatas.hospitalname);
                gotoview.putExtra("hospid", Dcrdatas.hospitalid);
                // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a
                // Context that is not an Activity.
                gotoview.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(gotoview);
                // Finishing the list after starting the view takes the list off the back stack.
                dynamichoslistadapt.finish();
            }
        });

        holder.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Integer.parseInt throws NumberFormatException if the id string is not a plain
                // integer.
                final int slnum=Integer.parseInt(anameid.get(position));
                ((Dynamiclistedhospital)dynamichoslistadapt).RemoveData(slnum);
            }
        });

    }

    @Override
    public int getItemCount() {
        return aname.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView halfdayworks,secondtxt;
        public ImageView workcheck,check,clear;
        public LinearLayout customview;
        public MyViewHolder(View itemView) {
            super(itemView);
            halfdayworks = (TextView) itemView.findViewById(R.id.halfday_worktxt);
            workcheck = (ImageView) itemView.findViewById(R.id.workchecklist);
            customview = (LinearLayout) itemView.findViewById(R.id.customview);
            check = (ImageView) itemView.findViewById(R.id.check);
            clear = (ImageView) itemView.findViewById(R.id.clear);
        }
    }
}
