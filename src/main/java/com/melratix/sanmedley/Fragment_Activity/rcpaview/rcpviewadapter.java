/*
 * Binds rcpaviewclass rows to rows inflated from rcpaviewtable. Each bind writes the ChmName value
 * into the dr_name view, then the OP and competitor names and quantities. The adapter keeps the
 * caller's list rather than a copy.
 */
package com.melratix.sanmedley.Fragment_Activity.rcpaview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class rcpviewadapter extends RecyclerView.Adapter<rcpviewadapter.MyviewHolder> {

    private Context Context;

    ArrayList<rcpaviewclass> divclass = new ArrayList<>();

    public rcpviewadapter(Context context, final ArrayList<rcpaviewclass> divclass) {

        this.Context = context;
        this.divclass = divclass;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Inflated with a null root, so the row's root layout parameters are not taken from the
        // RecyclerView.
        View view = LayoutInflater.from(Context).inflate(R.layout.rcpaviewtable,null,false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        rcpaviewclass divarr = divclass.get(position);
        // The dr_name view is filled from getChmName.
        holder.DrName.setText(divarr.getChmName());
        holder.OPName.setText(divarr.getOPName());
        holder.OPQty.setText(divarr.getOPQty());
        holder.CompName.setText(divarr.getCompName());

        holder.CompPName.setText(divarr.getCompPName());
        holder.CPQty.setText(divarr.getCPQty());
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so it always matches what onBindViewHolder can
        // index.
        return divclass.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder  {

        /**
         * All eight views are looked up once per holder, and each bind writes text to six of them.
         */
        TextView DrName,OPName,OPQty,OPUnit,CompName,CompPName,CPQty,CPUnit;

        public MyviewHolder(@NonNull final View itemView) {
            super(itemView);
            DrName = itemView.findViewById(R.id.dr_name);
            OPName = itemView.findViewById(R.id.OPName);
            OPQty =  itemView.findViewById(R.id.OPQty);
            OPUnit = itemView.findViewById(R.id.OPUnit);
            CompName = itemView.findViewById(R.id.CompName);
            CompPName = itemView.findViewById(R.id.CompPName);
            CPQty =  itemView.findViewById(R.id.CPQty);
            CPUnit = itemView.findViewById(R.id.CPUnit);
        }
    }
}
