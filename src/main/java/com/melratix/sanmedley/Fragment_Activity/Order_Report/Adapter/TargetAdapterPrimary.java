/*
 * Shows a list of TargetPrimary_Class records in a RecyclerView, one targetsalesdetails row per
 * record. The RecyclerView calls onCreateViewHolder to build rows, and MyViewHolder finds their
 * four TextViews once. It then calls onBindViewHolder with each position to fill those views from
 * the list entry at that index, and getItemCount bounds those positions.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Order_Report.modelclass.TargetPrimary_Class;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class TargetAdapterPrimary extends RecyclerView.Adapter<TargetAdapterPrimary.MyViewHolder> {
    private
    Context Context;
    /**
     * The list is used directly, not copied, and getItemCount calls size() on it, so it must not
     * be null.
     */
    public ArrayList<TargetPrimary_Class> targetdetails;

    public TargetAdapterPrimary(Context context, ArrayList<TargetPrimary_Class> targetdetails) {
        Context = context;
        this.targetdetails = targetdetails;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the row comes back unattached, and RecyclerView adds it to the parent
        // itself.
        View layoutView = LayoutInflater.from(Context).inflate(R.layout.targetsalesdetails, null);
        MyViewHolder myViewHolder = new MyViewHolder(layoutView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TargetPrimary_Class targetPrimary_class = targetdetails.get(position);
        holder.Tv_name.setText(targetPrimary_class.getSf_name());
        // String.valueOf turns each value into text, so setText shows it as written instead of
        // reading a number as a resource id.
        holder.Tv_target.setText(String.valueOf(targetPrimary_class.getSl_Target()));
        holder.Tv_primary.setText(String.valueOf(targetPrimary_class.getSl_Primary()));
        holder.Tv_acheive.setText(String.valueOf(targetPrimary_class.getSl_Achieve()));
    }

    @Override
    public int getItemCount() {
        return targetdetails.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Tv_name, Tv_target, Tv_primary, Tv_acheive;

        public MyViewHolder(View itemView) {
            super(itemView);

            // These lookups run once per holder, so rebinding a recycled row only sets text.
            Tv_name = (TextView) itemView.findViewById(R.id.tv_sf_name);
            Tv_target = (TextView) itemView.findViewById(R.id.tv_target);
            Tv_primary = (TextView) itemView.findViewById(R.id.tv_primary);
            Tv_acheive = (TextView) itemView.findViewById(R.id.tv_acher);

        }
    }

}
