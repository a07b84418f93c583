/*
 * Shows each Productmapclass as a row with its category text and product text. The rows do not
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
import com.melratix.sanmedley.modelclass.Productmapclass;

import java.util.ArrayList;

public class Rackstockadapter  extends RecyclerView.Adapter<Rackstockadapter.MyViewHolder>  {
    public ArrayList<Productmapclass> productlist;
    public Context Context;
    public Rackstockadapter(ArrayList<Productmapclass> productlist,Context context) {
        this.productlist = productlist;
        this.Context=context;
    }

    @Override
    public Rackstockadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false gives the row the RecyclerView's
        // layout params, while leaving the RecyclerView to add it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.productmap, parent, false);
        return new Rackstockadapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Rackstockadapter.MyViewHolder myViewHolder, int position) {
        // Only the two text fields are refreshed. Nothing else in the row changes from one item to
        // the next.
        final Productmapclass call = productlist.get(position);
        myViewHolder.tv_procat.setText(call.getStrprocat());
        myViewHolder.tv_pro.setText(call.getStrpro());
    }

    @Override
    public int getItemCount() {
        return productlist.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_procat,tv_pro;
        public MyViewHolder(View view) {
            super(view);
            tv_procat = (TextView) view.findViewById(R.id.tv_CatSln);
            tv_pro = (TextView) view.findViewById(R.id.tv_Prods);
        }
    }

}
