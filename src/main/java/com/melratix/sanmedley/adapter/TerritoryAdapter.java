/*
 * Shows each TerritoryModel as a row with its territory name and town category. The rows do not
 * respond to clicks.
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.model.TerritoryModel;

import java.util.ArrayList;

public class TerritoryAdapter extends RecyclerView.Adapter<TerritoryAdapter.MyViewHolder>{
    private Context Context;

    public ArrayList<TerritoryModel> details;

    public TerritoryAdapter(Context context,ArrayList<TerritoryModel> details) {
        this.Context=context;
        this.details = details;
    }

    @Override
    public TerritoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,   int viewType) {
        // The row is inflated with a null root, so the root's layout_* attributes are dropped.
        // RecyclerView gives the row default layout params instead.
        View view = LayoutInflater.from(Context).inflate(R.layout.terylist, null);
        return new TerritoryAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TerritoryAdapter.MyViewHolder holder, int position) {
        // Both text views are rewritten on every bind, so recycled rows never keep stale text.
        TerritoryModel list = details.get(position);
        holder.terr_name.setText(list.getTerritoryname());
        holder.terr_ex.setText(list.getTowncat());
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView terr_name,terr_ex;
        public MyViewHolder(View itemView) {
            super(itemView);
            terr_name=(TextView)itemView.findViewById(R.id.tv_place);
            terr_ex=(TextView)itemView.findViewById(R.id.tv_type);

        }
    }

}
