/*
 * Shows a checkbox list of names that allows several selections and reports each change to a
 * Dynamicstockscrnview screen, which the Context must be. Row state starts from aid, where "1"
 * marks a selected entry. A tap on the row layout swaps the image and tag, stores "1" or "0" in
 * aid for that row, and calls getadddata or getdeletedata. Each call gets the row's name and its
 * aid1 id, each followed by ",selecteddata".
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicstockscrnview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamicstokmultiseltabadap extends RecyclerView.Adapter<Dynamicstokmultiseltabadap.MyViewHolder> {

    Context mContext;
    ArrayList<String> aname, aid, aid1;
    String selecteddata;

    /**
     * The lists are kept by reference, so aid, aname and aid1 must stay index-aligned for as long
     * as the adapter is used.
     */
    public Dynamicstokmultiseltabadap(Context context, ArrayList<String> completename, ArrayList<String> completeid, ArrayList<String> completeductid, String selecteddatas) {
        mContext = context;
        aname = completename;
        selecteddata = selecteddatas;
        aid = completeid;
        aid1 = completeductid;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardlistdialog_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.objectivetxt.setText(aname.get(position));

        // Only the exact string "1" counts as selected; every other value draws the empty box.
        if (aid.get(position).equals("1")) {
            holder.workcheck.setImageResource(R.drawable.checkbox_marked26);
            // The tag mirrors the drawable now shown, and the click handler reads that tag to
            // decide which way to toggle.
            holder.workcheck.setTag(R.drawable.checkbox_marked26);
        } else {
            holder.workcheck.setImageResource(R.drawable.checkbox26);
            holder.workcheck.setTag(R.drawable.checkbox26);
        }

        // The listener is attached on every bind so it uses the current position. Toggling records
        // the new state in aid, so rebinding restores the row from aid.
        holder.itemselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("number1", String.valueOf(aname.size()));
                // A tag that is not the empty-box drawable means the row is selected now, so this
                // branch clears it.
                if ((Integer) holder.workcheck.getTag() != R.drawable.checkbox26) {


                    holder.workcheck.setImageResource(R.drawable.checkbox26);
                    holder.workcheck.setTag(R.drawable.checkbox26);
                    // Writing the new state back into the shared aid list keeps the row correct
                    // when it is rebound after scrolling.
                    aid.set(position, "0");
                    String product_select = aname.get(position) + "," + selecteddata;
                    String product_combo_select = aid1.get(position) + "," + selecteddata;
                    ((Dynamicstockscrnview) mContext).getdeletedata(product_select, product_combo_select);

                } else {
                    holder.workcheck.setImageResource(R.drawable.checkbox_marked26);
                    holder.workcheck.setTag(R.drawable.checkbox_marked26);
                    aid.set(position, "1");
                    // For example, with selecteddata "X" and a row with name "B" and id "20",
                    // selecting it calls getadddata("B,X", "20,X").
                    String product_select = aname.get(position) + "," + selecteddata;
                    String product_combo_select = aid1.get(position) + "," + selecteddata;
                    ((Dynamicstockscrnview) mContext).getadddata(product_select, product_combo_select);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return aname.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView objectivetxt;
        public ImageView workcheck;
        public LinearLayout itemselect;

        public MyViewHolder(View view) {
            super(view);
            objectivetxt = (TextView) view.findViewById(R.id.txtName_textcheck);
            workcheck = (ImageView) view.findViewById(R.id.checkBox_img);
            itemselect = (LinearLayout) view.findViewById(R.id.checkBox_mulobjlayout);
        }
    }
}
