/*
 * Shows DCR approval entries one per row, copying six text fields of each DCRapproveclass into the
 * TextViews of a dcrapprlist layout. Rows are display-only: no click or input handling is
 * attached.
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.modelclass.DCRapproveclass;

import java.util.ArrayList;

public class DCRapprovaladapter extends RecyclerView.Adapter<DCRapprovaladapter.MyViewHolder> {

    /**
     * Row order and item count come straight from this list, so the caller must notify the adapter
     * after changing it.
     */
    public ArrayList<DCRapproveclass> dcrapprovelist;
    Context contxt;

    public DCRapprovaladapter(ArrayList<DCRapproveclass> dcrapprovelist, Context contxt) {
        this.dcrapprovelist = dcrapprovelist;
        this.contxt = contxt;
    }

    @Override
    public DCRapprovaladapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dcrapprlist,parent,false);
        DCRapprovaladapter.MyViewHolder myViewHolder = new DCRapprovaladapter.MyViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(DCRapprovaladapter.MyViewHolder holder, final int position) {
        // All six fields are set on every bind, so a recycled row never keeps text from the entry
        // it showed before.
        final DCRapproveclass dcrlist = dcrapprovelist.get(position);
        holder.tv_detailname.setText(dcrlist.getStr_dcrtransdetailname());
        holder.tv_planname.setText(dcrlist.getStr_dcrsdpname());
        holder.tv_products.setText(dcrlist.getStr_dcrproduct());
        holder.tv_gifts.setText(dcrlist.getStr_dcrgifts());
        holder.tv_dcr_visit.setText(dcrlist.getStr_visit());
        holder.tv_dcr_mod.setText(dcrlist.getStr_mod());

    }

    @Override
    public int getItemCount() {
        return dcrapprovelist.size();
    }

    /**
     * Looks up the six TextViews once per inflated row so that binding only sets their text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView tv_detailname,tv_planname,tv_products,tv_gifts,tv_dcr_visit,tv_dcr_mod;
        public MyViewHolder(View view)
        {
            super(view);
            tv_detailname = view.findViewById(R.id.tv_dcr_detailname1);
            tv_planname = view.findViewById(R.id.tv_dcr_planname);
            tv_products = view.findViewById(R.id.tv_dcr_product);
            tv_gifts = view.findViewById(R.id.tv_dcr_gift);
            tv_dcr_visit = view.findViewById(R.id.tv_dcr_visit);
            tv_dcr_mod = view.findViewById(R.id.tv_dcr_mod);
        }
    }
}
