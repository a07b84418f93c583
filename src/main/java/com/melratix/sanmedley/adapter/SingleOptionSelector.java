/*
 * Shows JSON objects as a radio list labelled by "name", where only one choice is meant to be
 * selected. A row's checked state is not stored per row. On every bind it is worked out by
 * comparing the row's "id" with the static field Dcrdatas.singleOptionselectid, so the selection
 * survives recycling and is shared with other code that reads Dcrdatas. A click records the
 * position and id in Dcrdatas and refreshes the rows, so only rows with the chosen id stay
 * checked.
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleOptionSelector extends RecyclerView.Adapter<SingleOptionSelector.MyViewHolder> {

    ArrayList<JSONObject> LanguageArrayList;
    Context context;
    /**
     * -1 means no radio has been clicked in this adapter instance yet. In that case there is no
     * previous row to refresh.
     */
    private int lastCheckedPosition = -1;
    public SingleOptionSelector(Context context, ArrayList<JSONObject> countrys) {
        this.context=context;
        this.LanguageArrayList=countrys;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language_selection, parent, false);
        // Return a new holder instance
        SingleOptionSelector.MyViewHolder viewHolder = new SingleOptionSelector.MyViewHolder(v);
        return viewHolder;
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(MyViewHolder holder,final int position) {
        final JSONObject country = LanguageArrayList.get(position);
        try {
            holder.objectivetxt.setText(country.getString("name"));
            // This is a match on id, not on position. If two objects share the selected id, both
            // rows show as checked.
            holder.radioButton.setChecked(Dcrdatas.singleOptionselectid.equals(country.getString("id")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Return the total count of items
    @Override
    public int getItemCount() {
        return LanguageArrayList.size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        TextView objectivetxt;
        public MyViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio);
            objectivetxt =  (TextView)itemView.findViewById(R.id.txtName_textcheck);
            radioButton.setOnClickListener(v -> {
                // The previously clicked row is redrawn so that its check can clear.
                // notifyDataSetChanged below then rebinds every row anyway.
                if (lastCheckedPosition >= 0)
                    notifyItemChanged(lastCheckedPosition);
                lastCheckedPosition = getAdapterPosition();
                Dcrdatas.singleOptionselect = getAdapterPosition();
                try {
                    // If the clicked object has no "id", the exception skips the refresh.
                    // singleOptionselectid keeps its old value, while singleOptionselect and
                    // lastCheckedPosition already point at the new row.
                    Dcrdatas.singleOptionselectid = LanguageArrayList.get((getAdapterPosition())).getString("id");
                    notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });

        }
    }
}
