/*
 * Shows a list of folder names, one per row, and starts Inboxactivity when the row whose text is
 * exactly Inbox is tapped. Tapping any other label does nothing.
 */
package com.melratix.sanmedley.fragment.mail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.fragment.mail.ui.Inboxactivity;

import java.util.ArrayList;

public class Mailmenuadapter extends RecyclerView.Adapter<Mailmenuadapter.MyViewHolder> {

    Context mContext;
    /**
     * Replaced in the constructor by the caller's list, which is kept by reference.
     */
    ArrayList<String> aname = new ArrayList<>();

    public Mailmenuadapter(Context mContext, ArrayList<String> nameList) {
        this.mContext = mContext;
        this.aname = nameList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mailmenu_layout, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int p) {
        // The row text is the name itself, so the click check below depends on the caller passing
        // the exact label Inbox.
        holder.mailmenu.setText(aname.get(p));

        // The listener captures p from this bind and looks up the label at that index only when
        // tapped.
        holder.customview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only Inbox has an action. No extras are attached, so Inboxactivity gets no
                // folder label from this screen.
                if(aname.get(p).equals("Inbox")){

                    Intent inboxactivity = new Intent(mContext, Inboxactivity.class);
                    mContext.startActivity(inboxactivity);
                }

            }
        });
    }

    @Override
    public int getItemCount() {

        return aname.size();
    }

    /**
     * Holds the label and the clickable row container of one mailmenu_layout row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mailmenu;
        public LinearLayout customview;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mailmenu = itemView.findViewById(R.id.menu_name);
            customview = itemView.findViewById(R.id.listitem);
        }
    }
}
