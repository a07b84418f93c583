/*
 * Lists feedback options as radio buttons, at most one checked, and forwards each change to a
 * DCR_ProductListAdapter as encoded strings. positions holds the index last reported as added, and
 * lastSelectedPosition holds the index shown as checked; both start at the selected index passed
 * to the constructor. A click reports removal of the earlier choice, if there is one, then
 * addition of the new one, and then rebinds every row so only the new choice stays checked.
 */
package com.melratix.sanmedley.Fragment_Activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.fragment.product.adapter.DCR_ProductListAdapter;
import com.melratix.sanmedley.modelclass.singleselect;

import java.util.ArrayList;

public class singlefeedadapter extends RecyclerView.Adapter<singlefeedadapter.MyViewHolder> {

    ArrayList<singleselect> singleselection1 = new ArrayList<>();
    /**
     * -1 means nothing is checked; the constructor overwrites both this and positions with the
     * parsed selectedPosition.
     */
    private int lastSelectedPosition = -1;
    private int positions = -1;
    String selected_data = "";
    public LayoutInflater inflater;
    DCR_ProductListAdapter productadapter;
    Context context;


    public singlefeedadapter(ArrayList<singleselect> tasks1, String feedback_data, String selectedPosition, Context context, DCR_ProductListAdapter rcv_product_list) {

        inflater = LayoutInflater.from(context);
        this.singleselection1 = tasks1;
        this.context = context;
        this.selected_data = feedback_data;
        productadapter = rcv_product_list;
        // Throws NumberFormatException if selectedPosition is not an integer, an empty string
        // included.
        lastSelectedPosition = Integer.parseInt(String.valueOf(selectedPosition));
        positions = Integer.parseInt(String.valueOf(selectedPosition));
    }


    @NonNull
    @Override
    public singlefeedadapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.radioselect, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull singlefeedadapter.MyViewHolder holder, final int position) {

        singleselect tht = singleselection1.get(position);
        holder.objectivetxt.setText(tht.getFeedback());
        // Set on every bind, not only on click, so a recycled row drops a checked state left over
        // from another item.
        holder.radioButton.setChecked(position == lastSelectedPosition);

    }


    @Override
    public int getItemCount() {
        return singleselection1.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        public TextView objectivetxt;

        public MyViewHolder(@NonNull final View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio);
            objectivetxt = (TextView) itemView.findViewById(R.id.txtName_textcheck);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastSelectedPosition = getAdapterPosition();
                    if (positions >= 0) {
                        // Encodes the earlier choice as feedback$feedid~position,selected_data;
                        // feedback "Good", feedid "3", position 2 and selected_data "P1" give
                        // "Good$3~2,P1". Removal is sent before addition.
                        String deletedata = singleselection1.get(positions).getFeedback() + "$" + singleselection1.get(positions).getFeedid() + "~" + positions + "," + selected_data;
                        productadapter.GetDeleteSingleData(deletedata);

                        String singledata = singleselection1.get(lastSelectedPosition).getFeedback() + "$" + singleselection1.get(lastSelectedPosition).getFeedid() + "~" + lastSelectedPosition + "," + selected_data;
                        productadapter.GetAddSingleData(singledata);

                    } else {
                        // With no earlier choice there is nothing to remove, so only the addition
                        // is sent.
                        String singledata = singleselection1.get(lastSelectedPosition).getFeedback() + "$" + singleselection1.get(lastSelectedPosition).getFeedid() + "~" + lastSelectedPosition + "," + selected_data;
                        productadapter.GetAddSingleData(singledata);
                    }

                    // Remembered so the next click removes this choice; clicking the same option
                    // again sends a removal and then an addition of the identical string.
                    positions = lastSelectedPosition;
                    // Rebinds all rows so the comparison in onBindViewHolder unchecks the old row
                    // and checks the new one.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
