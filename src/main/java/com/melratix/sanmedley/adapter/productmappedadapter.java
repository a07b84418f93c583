/*
 * Shows product mappings as rows of two text fields, a category and a product, copied straight
 * from each model with no other state.
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.modelclass.Productmapclass;

import java.util.ArrayList;

public class productmappedadapter extends RecyclerView.Adapter<productmappedadapter.MyViewHolder>
{
    public Context Context;
    public ArrayList<Productmapclass> productlist;
    public productmappedadapter(ArrayList<Productmapclass> arrlist,Context context){
        // Holds the caller's list itself, so getItemCount follows its current size.
        this.productlist = arrlist;
        this.Context =context;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.productmap, parent, false);
        return new productmappedadapter.MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Productmapclass mylist = productlist.get(position);
        // Both fields are set on every bind, so a recycled row never shows the previous row's
        // text.
        holder.tv_procat.setText(mylist.getStrprocat());
        holder.tv_pro.setText(mylist.getStrpro());
    }

    @Override
    public int getItemCount() {
        return productlist.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_procat,tv_pro;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_procat = (TextView) itemView.findViewById(R.id.tv_CatSln);
            tv_pro = (TextView)itemView.findViewById(R.id.tv_Prods);

        }
    }
}
