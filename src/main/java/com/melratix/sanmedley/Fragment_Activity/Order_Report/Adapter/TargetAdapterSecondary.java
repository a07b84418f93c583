/*
 * Shows a list of TargetSecondary_class records in a RecyclerView, reusing the targetsalesdetails
 * row layout from the primary target list. onCreateViewHolder inflates a row, and MyViewHolder
 * caches its four TextViews. onBindViewHolder then copies name, target, secondary and achieve
 * values from the entry at each position into those views, while getItemCount sets how many
 * positions exist.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Order_Report.modelclass.TargetSecondary_class;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class TargetAdapterSecondary extends RecyclerView.Adapter<TargetAdapterSecondary.MyViewHolder> {
    private
    Context Context;
    /**
     * The list is held by reference, and getItemCount calls size() on it, so a null list fails as
     * soon as the RecyclerView asks for a count.
     */
    public ArrayList<TargetSecondary_class> targetsdetails;

    public TargetAdapterSecondary(Context context, ArrayList<TargetSecondary_class> targetssdetails) {
        Context = context;
        this.targetsdetails = targetssdetails;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because no root is passed, the row is not attached here; RecyclerView attaches it when
        // it lays out the holder.
        View layoutView = LayoutInflater.from(Context).inflate(R.layout.targetsalesdetails, null);
        MyViewHolder myViewHolder = new MyViewHolder(layoutView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TargetSecondary_class targetSecondary_class = targetsdetails.get(position);
        holder.Tv_name.setText(targetSecondary_class.getSf_name());
        holder.Tv_target.setText(String.valueOf(targetSecondary_class.getSl_Target()));
        // The secondary value goes into the tv_primary view, since this adapter shares its row
        // layout with the primary adapter.
        holder.Tv_primary.setText(String.valueOf(targetSecondary_class.getSl_Secondary()));
        holder.Tv_acheive.setText(String.valueOf(targetSecondary_class.getSl_Achieve()));
    }

    @Override
    public int getItemCount() {
        return targetsdetails.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Tv_name, Tv_target, Tv_primary, Tv_acheive;

        public MyViewHolder(View itemView) {
            super(itemView);

            // The view ids match those in TargetAdapterPrimary because both adapters inflate the
            // same layout.
            Tv_name = (TextView) itemView.findViewById(R.id.tv_sf_name);
            Tv_target = (TextView) itemView.findViewById(R.id.tv_target);
            Tv_primary = (TextView) itemView.findViewById(R.id.tv_primary);
            Tv_acheive = (TextView) itemView.findViewById(R.id.tv_acher);

        }
    }

}
