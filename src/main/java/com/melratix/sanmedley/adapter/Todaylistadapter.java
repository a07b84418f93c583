/*
 * Shows each Todaycallclass as a row with a call name and a count. A tap on the row passes the
 * bound item to the OncallItemClickListener supplied to the constructor. Each bind reattaches the
 * click handler, so a recycled row always reports the item it currently shows.
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.listener.OncallItemClickListener;
import com.melratix.sanmedley.modelclass.Todaycallclass;

import java.util.ArrayList;

public class Todaylistadapter extends RecyclerView.Adapter<Todaylistadapter.MyViewHolder> {
    public ArrayList<Todaycallclass> todaylist;
    public Context contxt;
    OncallItemClickListener oncallItemClickListener;
    public Todaylistadapter(ArrayList<Todaycallclass> todaylist, Context context, OncallItemClickListener oncallItemClickListener) {
        this.todaylist = todaylist;
        this.contxt=context;
      this.oncallItemClickListener=oncallItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.todaycallcount, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {
        final Todaycallclass call = todaylist.get(position);
        // The click target is set here, on every bind, and not in the holder constructor. This way
        // the captured call always matches the row's current item.
        myViewHolder.bind(call,oncallItemClickListener);
        // Set item views based on your views and data model
        myViewHolder.tv_name.setText(call.getCallname());
        myViewHolder.tv_count.setText(call.getCallcount());
    }

    @Override
    public int getItemCount() {
        return todaylist.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name,tv_count;

        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_doc_edit);
            tv_count = (TextView) view.findViewById(R.id.tv_doccount_edit);
        }
        /**
         * Replaces any earlier listener on itemView. The OncallItemClickListener given to the
         * adapter must not be null by the time a row is tapped, or the call inside onClick throws
         * NullPointerException.
         */
        public void bind(final Todaycallclass call, final OncallItemClickListener oncallItemClickListener){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    oncallItemClickListener.oncallItemClick(call);
                }
            });
        }

    }

}
