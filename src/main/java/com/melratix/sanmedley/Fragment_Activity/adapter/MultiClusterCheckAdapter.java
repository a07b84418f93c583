/*
 * RecyclerView adapter that shows one checkbox row per Multicheckclass_clust and reports each
 * toggle to an OnCampaignClicklistener_cluster as an add or a remove. Binding restores each row's
 * checked state from its item, so the item's flag is the source of truth across recycling.
 * Separately, getTableValues reads a master-sync JSON string from SQLite, and dataparseJsonData
 * pulls planning settings from such a string into the adapter's string fields.
 */
package com.melratix.sanmedley.Fragment_Activity.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.listener.OnCampaignClicklistener_cluster;
import com.melratix.sanmedley.modelclass.Multicheckclass_clust;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiClusterCheckAdapter extends RecyclerView.Adapter<MultiClusterCheckAdapter.MyViewHolder>
{

    private OnCampaignClicklistener_cluster onCampclicklistener;
    private Context Context;
    /**
     * Static, so every instance of this adapter shares one list, and constructing a new adapter
     * replaces the list for all of them.
     */
    public static ArrayList<Multicheckclass_clust> checklist;
    /**
     * These fields are filled only by dataparseJsonData.
     */
    String DrNeed="",ChmNeed="",JWNeed="",StkNeed="",HospNeed="",maxdoc="",objv="",holiedit="",weeklyoffedit="";

    public MultiClusterCheckAdapter(ArrayList<Multicheckclass_clust> _Datalist, Context c, OnCampaignClicklistener_cluster item) {
        checklist = _Datalist;
        Context=c;
        onCampclicklistener = item;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView tv_name;
        CheckBox ch_checkbox;
        public MyViewHolder(View v)
        {
            super(v);
            tv_name =  v.findViewById(R.id.txtName_mulcheck);
            ch_checkbox=  v.findViewById(R.id.checkBox_mulcheck);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.dailog_list, parent,false);
        return new MyViewHolder(holder);


    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final Multicheckclass_clust mul = checklist.get(position);
        holder.tv_name.setText(mul.getStrname());

        // The old listener is cleared before setChecked. Otherwise a recycled holder would fire
        // its previous item's listener and report a spurious add or remove.
        holder.ch_checkbox.setOnCheckedChangeListener(null);
        holder.ch_checkbox.setChecked(mul.isChecked());

            Log.d("dataas",Dcrdatas.maxdoctor);

        holder.ch_checkbox.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            // The item's flag is updated first so that a rebind after scrolling shows the state
            // the user chose.
            mul.setChecked(isChecked);

            if (isChecked) {
                onCampclicklistener.classCampaignItem_addClass(mul);
            } else {
                onCampclicklistener.classCampaignItem_removeClass(mul);
            }
        });
    }

    @Override
    public int getItemCount() {
        return checklist.size();
    }

    /**
     * Returns the Master_Sync_Values column of the first row matching id, or null when no row
     * matches.
     */
    public String getTableValues(String id) {
        SQLite dbh = new SQLite(this.Context);
        String MasterSyncValues = null;
        Cursor cursor = dbh.getAllMasterSyncData(id);
        if (cursor.moveToFirst()) {
            MasterSyncValues = (cursor.getString(cursor.getColumnIndex("Master_Sync_Values")));
            Log.d("tableValues", MasterSyncValues);
        }
        cursor.close();
        return MasterSyncValues;
    }

    /**
     * Reads the first element of a JSON array. If any key is missing, the JSONException is caught
     * after the earlier fields are already updated, so the later fields keep their previous
     * values.
     */
    public void dataparseJsonData(String response) {
        try {

            JSONArray jsonArray = new JSONArray(response);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            DrNeed = jsonObject.getString("DrNeed");
            ChmNeed = jsonObject.getString("ChmNeed");
            JWNeed = jsonObject.getString("JWNeed");
            StkNeed = jsonObject.getString("StkNeed");
            HospNeed = jsonObject.getString("HospNeed");
            maxdoc = jsonObject.getString("max_doc");
            objv = jsonObject.getString("tp_objective");
            holiedit = jsonObject.getString("Holiday_Editable");
            weeklyoffedit = jsonObject.getString("Weeklyoff_Editable");


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
