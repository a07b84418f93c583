/*
 * Draws one card per main activity entry. Each card contains its own nested list of detail rows.
 * On each bind, the entry's Activity_data JSON is parsed into the shared detailCls list. A copy of
 * that list is handed to a new Act_detailadapter on the card's inner RecyclerView.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class activity_adapter extends RecyclerView.Adapter<activity_adapter.MyViewHolder> {

    Context Context;
    /**
     * Replaced by the caller's list in the constructor, so the adapter shares that list. It also
     * sees the caller's clear and refill.
     */
    ArrayList<activityview_class> view_class = new ArrayList<>();
    /**
     * Scratch list shared by all binds. It holds only the details of the row bound most recently.
     */
    ArrayList<Detail_class>detailCls=new ArrayList<>();

    Act_detailadapter detailadapter;
    public activity_adapter(Context context, ArrayList<activityview_class> view_class) {
        this.Context = context;
        this.view_class = view_class;
    }


    @NonNull
    @Override
    public activity_adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_details, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        activityview_class item = view_class.get(position);

        holder.name.setText(item.getMainname());
        // Must run before the copy on the next line, because it replaces detailCls's contents with
        // this row's details.
        activty_data(item.getActivitydata());
        // The copy gives each card its own snapshot. Without it, every inner list would point at
        // detailCls and show whichever row was bound last.
        detailadapter = new Act_detailadapter(Context, new ArrayList<>(detailCls));
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(Context);
        holder.detaildata.setLayoutManager(mLayoutManager);
        holder.detaildata.setItemAnimator(new DefaultItemAnimator());
        holder.detaildata.setAdapter(detailadapter);
        detailadapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return view_class.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        RecyclerView detaildata;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.main_name);
            detaildata = itemView.findViewById(R.id.detail_cycle);


        }
    }


    /**
     * Parses a JSON array of detail objects into detailCls. Each object needs all nine keys; a
     * missing key throws JSONException.
     */
    public void activty_data(String detaildata) {
        try {
            // Cleared first so details never pile up across rows.
            detailCls.clear();
            JSONArray jsonArray = new JSONArray(detaildata);
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject obj = jsonArray.getJSONObject(j);
                Detail_class detail_class = new Detail_class();
                detail_class.setSlno(obj.getString("slno"));
                detail_class.setGroup_id(obj.getString("Group_id"));
                detail_class.setField_Name(obj.getString("Field_Name"));
                detail_class.setCreation_Name(obj.getString("Creation_Name"));
                detail_class.setActivity_Date(obj.getString("Activity_Date"));
                detail_class.setUpdated_Time(obj.getString("Updated_Time"));
                detail_class.setSF_Code(obj.getString("SF_Code"));
                detail_class.setControl_Id(obj.getString("Control_Id"));
                detail_class.setOrder_by(obj.getString("Order_by"));
                detailCls.add(detail_class);
            }


        } catch (JSONException e) {
            // On a parse error, detailCls keeps the objects read before the bad one. An
            // unparseable string leaves it empty.
            e.printStackTrace();
        }
    }
}
