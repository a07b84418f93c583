/*
 * Lists address entries in a RecyclerView and reports taps to a listener supplied by the caller.
 * On each bind, the row's click handler is set to pass that row's ExploreAddrlist item, and two
 * text views are filled with its first and second address lines. The adapter reads the caller's
 * list directly, so the row count follows its size.
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.listener.OnAddrItemClickListener;
import com.melratix.sanmedley.modelclass.ExploreAddrlist;

import java.util.ArrayList;

public class Exploreaddradapter extends RecyclerView.Adapter<Exploreaddradapter.MyViewHolder> {

    ArrayList<ExploreAddrlist> exporelist;
    Context con;
    /**
     * Called directly on every row tap, so it must not be null.
     */
    private OnAddrItemClickListener onaddritemclicklister;

    public Exploreaddradapter(ArrayList<ExploreAddrlist> exporelist, Context con,OnAddrItemClickListener lst) {
        this.exporelist = exporelist;
        this.con = con;
        this.onaddritemclicklister = lst;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name, tv_addr;

        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_exp_doc);
            tv_addr = (TextView) view.findViewById(R.id.tv_exp_addr);
        }
        /**
         * Replaces the row's click listener on every bind, so a recycled row reports the item it
         * shows now and not the item it showed before.
         */
        public void bind(final ExploreAddrlist exp, final OnAddrItemClickListener onaddritemclicklister)
        {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onaddritemclicklister.onaddrItemClick(exp);
                }
            });
        }
    }

    @Override
    public Exploreaddradapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.addrlist, parent, false);
        return new Exploreaddradapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Exploreaddradapter.MyViewHolder holder, int i) {
        // Binding the click first ties this holder to the item whose text is set just below.
        ExploreAddrlist ec = exporelist.get(i);
        holder.bind(ec,onaddritemclicklister);
        holder.tv_name.setText(ec.getStrfirstaddr());
        holder.tv_addr.setText(ec.getStrsecaddr());
    }

    @Override
    public int getItemCount() {
        return exporelist.size();
    }

}
