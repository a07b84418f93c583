/*
 * Shows a list of Tpapproveclass records in a RecyclerView, one tpapproval row per record with its
 * date, work type and work-at text. The constructor keeps the list it is given, so getItemCount
 * and onBindViewHolder read whatever that list holds at the time of each call.
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.modelclass.Tpapproveclass;

import java.util.ArrayList;

public class Tpapprovaladapter extends RecyclerView.Adapter<Tpapprovaladapter.MyViewHolder> {
    public ArrayList<Tpapproveclass> tpaprovelist;
    public Context contxt;

    /**
     * Looks up the three TextViews once per inflated row, so later binds reuse them instead of
     * searching the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_date,tv_worktype,tv_workat;
        public MyViewHolder(View view){
            super(view);
            tv_date=view.findViewById(R.id.tv_tp_date);
            tv_worktype=view.findViewById(R.id.tv_tp_worktype);
            tv_workat=view.findViewById(R.id.tv_tp_workat);

        }

    }
    public Tpapprovaladapter(ArrayList<Tpapproveclass> tpapprovelist, Context contxt){
        this.tpaprovelist=tpapprovelist;
        this.contxt=contxt;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tpapproval, parent, false);
        return new Tpapprovaladapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each bind copies the three getter values straight into the holder's TextViews, with no
        // formatting or empty checks.
        Tpapproveclass tpapprovaliteamslist=tpaprovelist.get(position);
        holder.tv_date.setText(tpapprovaliteamslist.getStr_tpdate());
        holder.tv_worktype.setText(tpapprovaliteamslist.getStr_tpworktype());
        holder.tv_workat.setText(tpapprovaliteamslist.getStr_tpworkat());
    }

    @Override
    public int getItemCount() {
        return tpaprovelist.size();
    }
}
