/*
 * Lists names, and on a tap hands the tapped name to the hosting Inboxviewactivity through
 * addmovelist, then calls finalmovelist. The handler casts the context to Inboxviewactivity, so a
 * different context makes the tap throw ClassCastException.
 */
package com.melratix.sanmedley.fragment.mail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.fragment.mail.ui.Inboxviewactivity;

import java.util.ArrayList;

public class Movelistadapter extends RecyclerView.Adapter<Movelistadapter.MyViewHolder> {
    /**
     * checklist is static and is assigned in the constructor, so creating another adapter replaces
     * the list read by every existing instance.
     */
    public static ArrayList<String> checklist, nameid = new ArrayList<>();
    private Context Context;

    public Movelistadapter(android.content.Context context, ArrayList<String> aname) {
        this.checklist = aname;
        this.Context = context;

    }

    @NonNull
    @Override
    public Movelistadapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movelistadd, parent, false);
        return new Movelistadapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Movelistadapter.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The row shows the name at this position, and the same name is passed back on click.
        holder.tv_name.setText(checklist.get(position));

        // Every tap runs both calls in this order: addmovelist with the name at the bound
        // position, then finalmovelist.
        holder.checkBox_mullayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name = checklist.get(position);

                ((Inboxviewactivity) Context).addmovelist(name);

                ((Inboxviewactivity) Context).finalmovelist();

            }
        });

    }

    @Override
    public int getItemCount() {
        return checklist.size();
    }

    /**
     * Holds the name text and the tappable row layout of one movelistadd row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView ch_checkbox;
        LinearLayout checkBox_mullayout;

        public MyViewHolder(View view) {
            super(view);

            tv_name = view.findViewById(R.id.txtName_movename);
            checkBox_mullayout = view.findViewById(R.id.checkBox_movechecklayout);
        }

    }

}
