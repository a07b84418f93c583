/*
 * Lists names with a checkbox image per row, and any number of rows can be selected inside a
 * Dynamicstockscrnview screen, to which the Context is cast on click. Each row's first state comes
 * from aid, where "1" means selected. Tapping the row layout flips the image and writes "1" or "0"
 * back into aid at that index. It then tells the screen to add or delete the row through
 * getaddcombodata or getdeletecombodata, passing "name,selecteddata" and "id,selecteddata" built
 * from aname and aid1.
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

public class Dynamicstokmultiselcomboadap extends RecyclerView.Adapter<Dynamicstokmultiselcomboadap.MyViewHolder> {

    Context mContext;
    ArrayList<String> aname, aid, aid1;
    String selecteddata;

    /**
     * The three lists must have matching indices, since one position reads from all of them.
     */
    public Dynamicstokmultiselcomboadap(Context context, ArrayList<String> completename, ArrayList<String> completeid, ArrayList<String> completeductid, String selecteddatas) {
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

        // Any value other than "1", including "0", draws the row as unselected.
        if (aid.get(position).equals("1")) {
            holder.workcheck.setImageResource(R.drawable.checkbox_marked26);
            // The drawable id is stored as the tag so that the click handler can read the shown
            // state from the view itself.
            holder.workcheck.setTag(R.drawable.checkbox_marked26);
        } else {
            holder.workcheck.setImageResource(R.drawable.checkbox26);
            holder.workcheck.setTag(R.drawable.checkbox26);
        }

        // The listener is set on each bind so it captures this row's position. A toggle also
        // records the new state in aid, so a later rebind draws the row as it was left.
        holder.itemselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("number1", String.valueOf(aname.size()));
                // The tag is compared with the unselected drawable, so any other tag counts as
                // selected and the tap unselects the row.
                if ((Integer) holder.workcheck.getTag() != R.drawable.checkbox26) {


                    holder.workcheck.setImageResource(R.drawable.checkbox26);
                    holder.workcheck.setTag(R.drawable.checkbox26);
                    // aid is the same list the caller passed in, so this change is visible to the
                    // caller and is what a later rebind draws.
                    aid.set(position, "0");
                    // Example: with aname ["A","B"], aid1 ["10","20"] and selecteddata "X",
                    // unselecting row 1 sends "B,X" and "20,X".
                    String product_select = aname.get(position) + "," + selecteddata;
                    String product_combo_select = aid1.get(position) + "," + selecteddata;
                    ((Dynamicstockscrnview) mContext).getdeletecombodata(product_select, product_combo_select);

                } else {
                    holder.workcheck.setImageResource(R.drawable.checkbox_marked26);
                    holder.workcheck.setTag(R.drawable.checkbox_marked26);
                    aid.set(position, "1");
                    String product_select = aname.get(position) + "," + selecteddata;
                    String product_combo_select = aid1.get(position) + "," + selecteddata;
                    ((Dynamicstockscrnview) mContext).getaddcombodata(product_select, product_combo_select);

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
