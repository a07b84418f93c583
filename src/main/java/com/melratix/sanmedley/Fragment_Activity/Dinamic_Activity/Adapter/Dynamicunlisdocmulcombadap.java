/*
 * Shows a list of named options as rows with a checkbox image and lets the user tick any number of
 * them on and off. Binding reads each row's state from the aid list, where "1" means ticked. Each
 * tap flips both the image and that aid entry. It then reports the row's name and its aid1 value,
 * each followed by a comma and selecteddata, to the hosting Dynamicunlistdocscrnview through
 * getaddcombodata or getdeletecombodata. The three lists are indexed in parallel by row position,
 * and the context must be that screen because the click handler casts to it.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicunlistdocscrnview;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Dynamicunlisdocmulcombadap extends RecyclerView.Adapter<Dynamicunlisdocmulcombadap.MyViewHolder> {
    Context mContext;
    /**
     * Row labels; its size sets the item count, so aid and aid1 need at least as many entries.
     */
    ArrayList<String> aname;
    /**
     * Per-row tick flags, updated in place on every tap; the list reference is stored as given, so
     * whoever passed it in sees the "0"/"1" changes.
     */
    ArrayList<String> aid;
    /**
     * Per-row value sent, with the selecteddata suffix, as the second argument of the add and
     * delete callbacks.
     */
    ArrayList<String> aid1;
    /**
     * Appended after a comma to every string sent to the host.
     */
    String selecteddata;

    public Dynamicunlisdocmulcombadap(Context context, ArrayList<String> name, ArrayList<String> id, ArrayList<String> id1, String selected) {
        this.mContext = context;
        this.aname = name;
        this.selecteddata = selected;
        this.aid = id;
        this.aid1 = id1;
    }

    @NonNull
    @Override
    public Dynamicunlisdocmulcombadap.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardlistdialog_list, parent, false);
        return new Dynamicunlisdocmulcombadap.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Dynamicunlisdocmulcombadap.MyViewHolder myViewHolder, final int position) {
        myViewHolder.objectivetxt.setText(aname.get(position));

        // Any value other than "1" counts as unticked. The tag is set together with the image so
        // the click handler can read the current state from the view itself.
        if (aid.get(position).equals("1")) {
            myViewHolder.workcheck.setImageResource(R.drawable.checkbox_marked26);
            myViewHolder.workcheck.setTag(R.drawable.checkbox_marked26);
        } else {
            myViewHolder.workcheck.setImageResource(R.drawable.checkbox26);
            myViewHolder.workcheck.setTag(R.drawable.checkbox26);
        }
        myViewHolder.itemselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("number1", String.valueOf(aname.size()));
                // The tag holds the Integer drawable id set during binding; anything other than
                // the empty-box id is treated as ticked, so this branch unticks the row.
                if ((int) myViewHolder.workcheck.getTag() != R.drawable.checkbox26) {
                    myViewHolder.workcheck.setImageResource(R.drawable.checkbox26);
                    myViewHolder.workcheck.setTag(R.drawable.checkbox26);
                    aid.set(position, "0");
                    // Example: with name "Fever", aid1 "12" and selecteddata "Q3", the host
                    // receives "Fever,Q3" and "12,Q3"; position is the one captured when this row
                    // was bound.
                    String data = aname.get(position) + "," + selecteddata;
                    String iddata = aid1.get(position) + "," + selecteddata;
                    ((Dynamicunlistdocscrnview) mContext).getdeletecombodata(data, iddata);
                } else {
                    myViewHolder.workcheck.setImageResource(R.drawable.checkbox_marked26);
                    myViewHolder.workcheck.setTag(R.drawable.checkbox_marked26);
                    // Writes the new state back so a rebind of this row after scrolling shows it
                    // ticked.
                    aid.set(position, "1");
                    String data = aname.get(position) + "," + selecteddata;
                    String iddata = aid1.get(position) + "," + selecteddata;
                    ((Dynamicunlistdocscrnview) mContext).getaddcombodata(data, iddata);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return aname.size();
    }

    /**
     * Holds the row label, the checkbox image whose tag mirrors its drawable, and the row layout
     * that receives the tap.
     */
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
