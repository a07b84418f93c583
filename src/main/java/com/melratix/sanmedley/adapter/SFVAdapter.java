/*
 * Shows each sfc_class record as a row with four text fields: from code, to code, headquarters and
 * distance in kilometres. Nothing in the row handles clicks.
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.model.sfc_class;

import java.util.ArrayList;

public class SFVAdapter extends RecyclerView.Adapter<SFVAdapter.MyViewHolder>{
    private Context Context;

    public ArrayList<sfc_class> details;

    public SFVAdapter(Context context,ArrayList<sfc_class> details) {
        this.Context=context;
        this.details = details;
    }

    @Override
    public SFVAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,   int viewType) {
        // With a null root, the layout_* attributes on the XML root are ignored. The row then
        // takes the default layout params that RecyclerView supplies.
        View view = LayoutInflater.from(Context).inflate(R.layout.sfc_items, null);
        return new SFVAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SFVAdapter.MyViewHolder holder, int position) {
        // Each bind rewrites all four text fields, so a recycled row shows nothing from its
        // previous record.
        sfc_class list = details.get(position);
        holder.terr_name.setText(list.getFrom_Code());
        holder.terr_ex.setText(list.getTo_Code());
        holder.sfc_hq.setText(list.getSf_HQ());
        holder.sfc_km.setText(list.getDistance_In_Kms());
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView terr_name,terr_ex,sfc_hq,sfc_km;
        public MyViewHolder(View itemView) {
            super(itemView);
            terr_name=(TextView)itemView.findViewById(R.id.TextView);
            terr_ex=(TextView)itemView.findViewById(R.id.TextView1);
            sfc_hq=(TextView)itemView.findViewById(R.id.TextView2);
            sfc_km=(TextView)itemView.findViewById(R.id.TextView3);

        }
    }

}
