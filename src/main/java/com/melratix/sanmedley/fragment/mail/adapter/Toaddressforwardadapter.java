/*
 * Shows a tappable list of recipient names for forwarding a mail, each row with a checkbox image.
 * Three lists share the same indices: display names, a "1"/"0" selected flag per row, and an
 * identifier per row. Every tap flips the row's flag in place. It then passes that row's name and
 * identifier to the hosting Forwardactivity: finaltoaddress when the row becomes checked,
 * finaldeltoaddress when it becomes unchecked.
 */
package com.melratix.sanmedley.fragment.mail.adapter;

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
import com.melratix.sanmedley.fragment.mail.ui.Forwardactivity;

import java.util.ArrayList;

public class Toaddressforwardadapter extends RecyclerView.Adapter<Toaddressforwardadapter.MyViewHolder> {

    /**
     * Cast to Forwardactivity on every tap, so the adapter must be built with that activity as its
     * context or the click throws ClassCastException.
     */
    private Context Context;
    /**
     * Static, so all instances share these lists and each new adapter replaces them for the
     * others. Only the string "1" in finaltoaddress counts as selected.
     */
    public static ArrayList<String> checklist, finaltoaddress, nameid;

    public Toaddressforwardadapter(Context context, ArrayList<String> checklist, ArrayList<String> finaltoaddress, ArrayList<String> nameid) {
        this.checklist = checklist;
        this.finaltoaddress = finaltoaddress;
        this.nameid = nameid;
        Context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mulseltoaddress, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The checkbox is redrawn from the flag list, not from the recycled view. The drawable ID
        // is also stored as the image tag so the click handler can read the current state back.
        holder.tv_name.setText(checklist.get(position));

        if (finaltoaddress.get(position).equals("1")) {
            holder.ch_checkbox.setImageResource(R.drawable.checkbox_marked26);
            holder.ch_checkbox.setTag(R.drawable.checkbox_marked26);
        } else {
            holder.ch_checkbox.setImageResource(R.drawable.checkbox26);
            holder.ch_checkbox.setTag(R.drawable.checkbox26);
        }
        holder.checkBox_mullayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the boxed drawable ID set above, and printing then parsing it
                // recovers the int. Any value other than the empty checkbox means the row is
                // checked, so the tap unchecks it.
                int drawableResorce = Integer.parseInt(holder.ch_checkbox.getTag().toString());

                if (drawableResorce != R.drawable.checkbox26) {
                    holder.ch_checkbox.setImageResource(R.drawable.checkbox26);
                    holder.ch_checkbox.setTag(R.drawable.checkbox26);
                    // The flag is written back so that a later rebind after scrolling shows the
                    // new state.
                    finaltoaddress.set(position, "0");
                    String valuename = checklist.get(position);
                    String values = nameid.get(position);
                    ((Forwardactivity) Context).finaldeltoaddress(valuename, values);
                } else {
                    holder.ch_checkbox.setImageResource(R.drawable.checkbox_marked26);
                    holder.ch_checkbox.setTag(R.drawable.checkbox_marked26);
                    finaltoaddress.set(position, "1");
                    String valuename = checklist.get(position);
                    String values = nameid.get(position);
                    ((Forwardactivity) Context).finaltoaddress(valuename, values);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the names list only, so nameid and finaltoaddress need at least as
        // many entries or get(position) throws.
        return checklist.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        ImageView ch_checkbox;
        LinearLayout checkBox_mullayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.txtName_mulname);
            ch_checkbox = itemView.findViewById(R.id.checkBox_mulimg);
            checkBox_mullayout = itemView.findViewById(R.id.checkBox_mulchecklayout);
        }
    }
}
