/*
 * Shows a checkable list of recipient names for Composemail and reports each check or uncheck to
 * it. Three parallel lists are used: checklist holds display names, nameid the matching ids, and
 * finaltoaddress a per-row flag where "1" means checked. All three must share length and order. A
 * tap flips the row's icon and flag, then calls finaltoaddress or finaldeltoaddress on the hosting
 * Composemail with that row's name and id.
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
import com.melratix.sanmedley.fragment.mail.ui.Composemail;

import java.util.ArrayList;

public class Toaddressadapter extends RecyclerView.Adapter<Toaddressadapter.MyViewHolder> {
    /**
     * These fields are static, so a new adapter replaces the lists seen by every instance. The
     * lists are kept by reference, so flag changes made here are visible to whoever passed
     * finaldata.
     */
    public static ArrayList<String> checklist, finaltoaddress, nameid;
    private Context Context;

    public Toaddressadapter(android.content.Context context, ArrayList<String> aname, ArrayList<String> finaldata, ArrayList<String> nameid) {
        this.checklist = aname;
        this.finaltoaddress = finaldata;
        this.nameid = nameid;
        this.Context = context;

    }

    @NonNull
    @Override
    public Toaddressadapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mulseltoaddress, parent, false);
        return new Toaddressadapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Toaddressadapter.MyViewHolder myViewHolder, @SuppressLint("RecyclerView") int position) {
        myViewHolder.tv_name.setText(checklist.get(position));

        // Any flag other than "1", such as "0", draws the row unchecked, and a null flag throws
        // here. The drawable id is stored as the tag so the click handler can read the current
        // state.
        if (finaltoaddress.get(position).equals("1")) {

            myViewHolder.ch_checkbox.setImageResource(R.drawable.checkbox_marked26);
            myViewHolder.ch_checkbox.setTag(R.drawable.checkbox_marked26);
        } else {
            myViewHolder.ch_checkbox.setImageResource(R.drawable.checkbox26);
            myViewHolder.ch_checkbox.setTag(R.drawable.checkbox26);
        }

        myViewHolder.checkBox_mullayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {

                // The toggle reads the tag and keeps finaltoaddress in step, so a rebind
                // redraws the current state.
                if ((int) myViewHolder.ch_checkbox.getTag() != R.drawable.checkbox26) {

                    // Unchecking sets the flag to "0", then passes the name and id at the same
                    // position to Composemail.finaldeltoaddress.
                    myViewHolder.ch_checkbox.setImageResource(R.drawable.checkbox26);
                    myViewHolder.ch_checkbox.setTag(R.drawable.checkbox26);
                    finaltoaddress.set(position, "0");

                    String name = checklist.get(position);
                    String name_id = nameid.get(position);



                    ((Composemail) Context).finaldeltoaddress(name, name_id);

                } else {
                    // Checking sets the flag to "1" and calls Composemail.finaltoaddress. For
                    // example, tapping an unchecked row 2 sets finaltoaddress[2] to "1" and passes
                    // checklist[2] and nameid[2].
                    myViewHolder.ch_checkbox.setImageResource(R.drawable.checkbox_marked26);
                    myViewHolder.ch_checkbox.setTag(R.drawable.checkbox_marked26);
                    finaltoaddress.set(position, "1");

                    String name = checklist.get(position);
                    String name_id = nameid.get(position);
                    ((Composemail) Context).finaltoaddress(name, name_id);


                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // The count comes from checklist alone, so finaltoaddress and nameid need at least as many
        // entries, or binding and tapping throw IndexOutOfBoundsException.
        return checklist.size();
    }

    /**
     * Holds the name text, the check icon and the tappable row of one mulseltoaddress row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView ch_checkbox;
        LinearLayout checkBox_mullayout;

        public MyViewHolder(View view) {
            super(view);

            tv_name = view.findViewById(R.id.txtName_mulname);
            ch_checkbox = view.findViewById(R.id.checkBox_mulimg);
            checkBox_mullayout = view.findViewById(R.id.checkBox_mulchecklayout);
        }

    }
}
