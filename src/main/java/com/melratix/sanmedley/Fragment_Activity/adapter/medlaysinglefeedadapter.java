/*
 * Single-choice radio list of feedback options for one product entry, reporting changes to a
 * DCR_MedlayProductListAdapter. lastSelectedPosition decides which row is drawn as checked.
 * positions remembers the selection last reported to the product adapter. On each click, the
 * previous choice is sent to GetDeleteSingleData and the new one to GetAddSingleData, then the
 * whole list is redrawn so only one radio stays checked.
 */
package com.melratix.sanmedley.Fragment_Activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.fragment.product.adapter.DCR_MedlayProductListAdapter;
import com.melratix.sanmedley.modelclass.singleselect;

import java.util.ArrayList;

public class medlaysinglefeedadapter extends RecyclerView.Adapter<medlaysinglefeedadapter.MyViewHolder>  {
    ArrayList<singleselect> singleselection1 = new ArrayList<>();
    /**
     * A value of -1 means nothing is selected. Both start from the constructor's selfed argument.
     */
    private int lastSelectedPosition = -1,positions = -1;
    String selected_data = "";
    public LayoutInflater inflater;
    Context context;
    DCR_MedlayProductListAdapter productadapter;

    public medlaysinglefeedadapter(ArrayList<singleselect> singleselection1,String selected_data, String selfed,Context context, DCR_MedlayProductListAdapter productadapter) {
        inflater = LayoutInflater.from(context);
        this.singleselection1 = singleselection1;
        this.context = context;
        this.selected_data = selected_data;
        this.productadapter = productadapter;
        // selfed must be an integer string, for example "-1" for no selection; anything else makes
        // parseInt throw NumberFormatException.
        this.lastSelectedPosition = Integer.parseInt(selfed);
        this.positions = Integer.parseInt(selfed);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.radioselect, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        singleselect iteam = singleselection1.get(position);

       holder.objectivetxt.setText(iteam.getFeedback());
       // The checked state is derived from the index on every bind, so recycled rows never keep a
       // stale check.
       holder.radioButton.setChecked(position == lastSelectedPosition);
    }


    @Override
    public int getItemCount() {
        return singleselection1.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        public TextView objectivetxt;

        public MyViewHolder(View itemView) {
            super(itemView);

            radioButton = itemView.findViewById(R.id.radio);
            objectivetxt = itemView.findViewById(R.id.txtName_textcheck);

            // The listener is attached once per holder and reads getAdapterPosition at click time,
            // so it follows whichever item the holder currently shows.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastSelectedPosition = getAdapterPosition();
                    String value = "";
                    // If a selection was already reported, its string is deleted before the new
                    // one is added. Clicking the same row again deletes and re-adds the same
                    // value.
                    if(positions >= 0) {
                        // The format is feedback + "$" + feedid + "~" + index + "," +
                        // selected_data. For example, feedback "Good", id 3, index 2 and
                        // selected_data "P1" give "Good$3~2,P1".
                        value = singleselection1.get(positions).getFeedback()+"$"+singleselection1.get(positions).getFeedid()+"~"+positions+","+selected_data;
                        productadapter.GetDeleteSingleData(value);
                        String value1 = singleselection1.get(lastSelectedPosition).getFeedback()+"$"+singleselection1.get(lastSelectedPosition).getFeedid()+"~"+lastSelectedPosition+","+selected_data;
                        productadapter.GetAddSingleData(value1);
                    }
                    else {
                        value = singleselection1.get(lastSelectedPosition).getFeedback()+"$"+singleselection1.get(lastSelectedPosition).getFeedid()+"~"+lastSelectedPosition+","+selected_data;
                        productadapter.GetAddSingleData(value);
                    }
                    // The new choice becomes the previous one for the next click's delete step.
                    positions = lastSelectedPosition ;
                    // A full refresh is needed because the previously checked row must be rebound
                    // to show as unchecked.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
