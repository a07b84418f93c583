/*
 * Binds tour-plan calendar entries to rows showing work type, cluster, remark and the doctor,
 * chemist, stockist and hospital values. Each view holder, as it is built, reads the TourPlanflag
 * master-sync JSON into the adapter's need flags and sets the four count views' visibility.
 * onBindViewHolder re-applies those flags for field-work entries and hides all four counts for
 * others. The flags are adapter fields shared by every holder, so the most recent parse decides
 * them.
 */
package com.melratix.sanmedley.activity.tp.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.tp.model.TourPlanCalenderModel;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourPlanFWCountAdapter extends RecyclerView.Adapter<TourPlanFWCountAdapter.MyViewHolder> {

    Context cnt;
    /**
     * Flags set by dataparseJsonData, or to "1" when no configuration is stored; "0" shows the
     * matching count and any other value hides it.
     */
    String DrNeed = "", ChmNeed = "", JWNeed = "", StkNeed = "", HospNeed = "";
    ArrayList<TourPlanCalenderModel> tplist1;


    public TourPlanFWCountAdapter(ArrayList<TourPlanCalenderModel> tplist1, Context ctx){
        this.tplist1 = tplist1;
        cnt = ctx;
    }
    /**
     * Inner, non-static class so its constructor can call the adapter's getTableValues and
     * dataparseJsonData and write the shared flag fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tprv_worktype_name,tprv_cluster_name,tprv_doccount,tprv_chmcount,tprv_stktcount,tprv_hospcount,tprv_remark;
        public MyViewHolder(View itemView) {
            super(itemView);
            tprv_worktype_name =(TextView) itemView.findViewById(R.id.tprv_worktype_name);
            tprv_cluster_name = (TextView) itemView.findViewById(R.id.tprv_cluster_name);
            tprv_doccount = (TextView) itemView.findViewById(R.id.tprv_doccount);
            tprv_chmcount = (TextView) itemView.findViewById(R.id.tprv_chmcount);
            tprv_stktcount = (TextView) itemView.findViewById(R.id.tprv_stktcount);
            tprv_hospcount = (TextView) itemView.findViewById(R.id.tprv_hospcount);
            tprv_remark = (TextView) itemView.findViewById(R.id.tprv_remark);
            // Each holder creation runs one database query and one parse, before any row is bound.
            String eventmessagecount = getTableValues("TourPlanflag");
            Log.d("dataeventmsg", String.valueOf(eventmessagecount));
            if (eventmessagecount != null && !eventmessagecount.isEmpty() && !eventmessagecount.equals("null")) {
                dataparseJsonData(eventmessagecount);
            }
            else{
                // With no stored configuration, all four counts end up hidden.
                DrNeed="1";ChmNeed="1";StkNeed="1";HospNeed="1";
            }
            Log.d("check values ",DrNeed+","+ChmNeed+","+StkNeed+","+HospNeed);
            // INVISIBLE, not GONE, keeps the layout space of a hidden count.
            if(DrNeed.equals("0"))
            {
                tprv_doccount.setVisibility(View.VISIBLE);
            }else{
                tprv_doccount.setVisibility(View.INVISIBLE);
            }
            if(ChmNeed.equals("0"))
            {
                tprv_chmcount.setVisibility(View.VISIBLE);
            }else{
                tprv_chmcount.setVisibility(View.INVISIBLE);
            }
            if(StkNeed.equals("0"))
            {
                tprv_stktcount.setVisibility(View.VISIBLE);
            }else{
                tprv_stktcount.setVisibility(View.INVISIBLE);
            }
            if(HospNeed.equals("0"))
            {
                tprv_hospcount.setVisibility(View.VISIBLE);
            }else{
                tprv_hospcount.setVisibility(View.INVISIBLE);
            }

        }
    }
    @Override
    public TourPlanFWCountAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tour_plan_fw_call_count,parent,false);
        TourPlanFWCountAdapter.MyViewHolder holder= new TourPlanFWCountAdapter.MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(TourPlanFWCountAdapter.MyViewHolder holder,int position) {
        TourPlanCalenderModel model = tplist1.get(position);
        // The literal text "null" is removed wherever it occurs, e.g. "null" becomes "" and
        // "Leavenull" becomes "Leave".
        holder.tprv_worktype_name.setText(model.getTp_worknm().replace("null",""));
        holder.tprv_cluster_name.setText(model.getTp_clustnm());
        holder.tprv_doccount.setText(model.getTp_docnm());
        holder.tprv_chmcount.setText(model.getTp_chenm());
        holder.tprv_remark.setText(model.getTp_remark().replace("null",""));
        holder.tprv_stktcount.setText(model.getTp_stktnm());
        holder.tprv_hospcount.setText(model.getTp_hospnm());
        // Tests the raw remark, so a raw "null" leaves the remark view visible with blank text.
        if(!model.getTp_remark().equals("")){
            holder.tprv_remark.setVisibility(View.VISIBLE);
        }else{
            holder.tprv_remark.setVisibility(View.GONE);
        }
        // Only entries flagged exactly "F" (case-sensitive here) re-apply the flags; the bind must
        // set visibility again because a recycled holder keeps the previous row's state.
        if(model.getTprv_vsbcount().equals("F")) {
            if (DrNeed.equals("0")) {
                holder.tprv_doccount.setVisibility(View.VISIBLE);
            } else {
                holder.tprv_doccount.setVisibility(View.INVISIBLE);
            }
            if (ChmNeed.equals("0")) {
                holder.tprv_chmcount.setVisibility(View.VISIBLE);
            } else {
                holder.tprv_chmcount.setVisibility(View.INVISIBLE);
            }
            if (StkNeed.equals("0")) {
                holder.tprv_stktcount.setVisibility(View.VISIBLE);
            } else {
                holder.tprv_stktcount.setVisibility(View.INVISIBLE);
            }
            if (HospNeed.equals("0")) {
                holder.tprv_hospcount.setVisibility(View.VISIBLE);
            } else {
                holder.tprv_hospcount.setVisibility(View.INVISIBLE);
            }
        }else{
            // Rows that are not field work hide all four counts.
            holder.tprv_doccount.setVisibility(View.INVISIBLE);
            holder.tprv_chmcount.setVisibility(View.INVISIBLE);
            holder.tprv_stktcount.setVisibility(View.INVISIBLE);
            holder.tprv_hospcount.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return tplist1.size();
    }
    /**
     * Returns the first matching row's Master_Sync_Values text, or null if the flag has no row; a
     * new SQLite helper is opened per call.
     */
    public String getTableValues(String flag) {
        String tableValues = null;
        Cursor cursor = new SQLite(cnt).getAllMasterSyncData(flag);
        if (cursor.moveToFirst()) {
            tableValues = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("tableValues", tableValues);
        }
        cursor.close();
        return tableValues;
    }
    /**
     * Takes the first object of a JSON array; a JSONException from a missing key is printed, and
     * flags read before that key keep their new values.
     */
    public void dataparseJsonData(String json) {
        JSONArray m_jArry = null;
        try {
            m_jArry = new JSONArray(json);
            JSONObject jo_inside = m_jArry.getJSONObject(0);
            DrNeed = jo_inside.getString("DrNeed");
            ChmNeed = jo_inside.getString("ChmNeed");
            JWNeed = jo_inside.getString("JWNeed");
            StkNeed = jo_inside.getString("StkNeed");
            HospNeed = jo_inside.getString("HospNeed");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
