/*
 * Shows a list of doctors with their wedding dates in a RecyclerView. Each row uses the same index
 * in two parallel lists, adocname for names and afuncdate for dates. Rows share the tablayout_view
 * layout and always show the ring_2 icon.
 */
package com.melratix.sanmedley.New_Development;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Weddingday_adapter extends RecyclerView.Adapter<Weddingday_adapter.MyViewHolder> {

    Context mContext;
    /**
     * Parallel lists: entry i of each describes the same doctor, so afuncdate must be at least as
     * long as adocname.
     */
    ArrayList<String> adocname,afuncdate;
    public Weddingday_adapter(Context mContext, ArrayList<String> adocname, ArrayList<String> afuncdate) {
        this.mContext = mContext;
        this.adocname = adocname;
        this.afuncdate = afuncdate;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView docnametxt,datetxt;
        public ImageView funcicon;
        public MyViewHolder(View view) {
            super(view);
            docnametxt = (TextView) view.findViewById(R.id.doc_name);
            datetxt = (TextView) view.findViewById(R.id.fun_date);
            funcicon=(ImageView) view.findViewById(R.id.funicon);
        }
    }


    @Override
    public Weddingday_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View myview= LayoutInflater.from(parent.getContext()).inflate(R.layout.tablayout_view,parent,false);
        Weddingday_adapter.MyViewHolder list =new Weddingday_adapter.MyViewHolder(myview);
        return list;

    }

    @Override
    public void onBindViewHolder(Weddingday_adapter.MyViewHolder holder, int position) {

        String doctorname=adocname.get(position);
        String date=afuncdate.get(position);

        holder.docnametxt.setText(doctorname);
        // The date line is the wedng_date label, then " - ", then the raw date string from
        // afuncdate.
        holder.datetxt.setText(mContext.getResources().getString(R.string.wedng_date) + " - " + date);
        holder.funcicon.setImageResource(R.drawable.ring_2);

    }

    @Override
    public int getItemCount() {
        // The row count comes from adocname alone, so a shorter afuncdate would fail in
        // onBindViewHolder.
        return adocname.size();
    }



}
