/*
 * Lists the entries of one tour-plan day inside a card built by TP_View_Adapter. Each row shows
 * work type, cluster and remark, plus doctor, chemist, stockist and hospital counts. The list
 * passed to the constructor is kept by reference, so rows added to it later appear once the
 * adapter is notified. Flags loaded from the stored TourPlanflag row in each view holder's
 * constructor decide whether the count views are shown, together with each row's visibility value.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.TP_View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.tp.model.TourPlanCalenderModel;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tp_viewcountadapter extends RecyclerView.Adapter<Tp_viewcountadapter.MyViewHolder>{

    /**
     * Rows to show; this is the same list object its creator keeps filling.
     */
    ArrayList<TourPlanCalenderModel> tplist1=new ArrayList<TourPlanCalenderModel>();
    Context cnt;
    /**
     * Shared by all holders of this adapter: "0" shows a count, and any other value hides it. Each
     * holder creation reloads them, so they hold the last values read.
     */
    String DrNeed="";
    String ChmNeed="";
    String JWNeed="";
    String StkNeed="";
    String HospNeed="";
    public Tp_viewcountadapter(ArrayList<TourPlanCalenderModel> tplist1, Context cnt) {
        this.tplist1=tplist1;
        this.cnt=cnt;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tour_plan_fw_call_count,parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TourPlanCalenderModel item = tplist1.get(position);
        holder.tprv_worktype_name.setText(item.getTp_worknm());
        holder.tprv_cluster_name.setText(item.getTp_clustnm());
        holder.tprv_doccount.setText(item.getTp_docnm());
        holder.tprv_chmcount.setText(item.getTp_chenm());
        holder.tprv_remark.setText(item.getTp_remark());
        holder.tprv_stktcount.setText(item.getTp_stktnm());
        holder.tprv_hospcount.setText(item.getTp_hospnm());
        item.getTp_remark();



        // An empty remark hides the remark view with GONE, which also removes its space; a
        // non-empty remark shows it.
        if(!item.getTp_remark().equals("")){
            holder.tprv_remark.setVisibility(View.VISIBLE);
        }
        else {
            holder.tprv_remark.setVisibility(View.GONE);
        }
        // Counts are shown only when the row's visibility value is "F" and the matching flag is
        // "0". Otherwise they are INVISIBLE, which keeps their space. Both branches set all four
        // views, so a recycled holder never carries visibility over from an earlier row.
        if(item.getTprv_vsbcount().equals("F")){
            if(DrNeed.equals("0")){
                holder.tprv_doccount.setVisibility(View.VISIBLE);
            }
            else {
                holder.tprv_doccount.setVisibility(View.INVISIBLE);
            }
            if(ChmNeed.equals("0")){
                holder.tprv_chmcount.setVisibility(View.VISIBLE);
            }
            else {
                holder.tprv_chmcount.setVisibility(View.INVISIBLE);
            }
            if(StkNeed.equals("0")){
                holder.tprv_stktcount.setVisibility(View.VISIBLE);
            }
            else {
                holder.tprv_stktcount.setVisibility(View.INVISIBLE);
            }
            if(HospNeed.equals("0")){
                holder.tprv_hospcount.setVisibility(View.VISIBLE);
            }
            else {
                holder.tprv_hospcount.setVisibility(View.INVISIBLE);
            }
        }
        else {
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

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tprv_worktype_name,tprv_cluster_name,tprv_doccount,tprv_chmcount,tprv_stktcount,tprv_hospcount,tprv_remark;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tprv_worktype_name = itemView.findViewById(R.id.tprv_worktype_name);
            tprv_cluster_name = itemView.findViewById(R.id.tprv_cluster_name);
            tprv_doccount = itemView.findViewById(R.id.tprv_doccount);
            tprv_chmcount = itemView.findViewById(R.id.tprv_chmcount);
            tprv_stktcount= itemView.findViewById(R.id.tprv_stktcount);
            tprv_hospcount = itemView.findViewById(R.id.tprv_hospcount);
            tprv_remark = itemView.findViewById(R.id.tprv_remark);

            // Flags are loaded here, before any bind uses them, since a holder is always created
            // before its first bind. A missing, empty or "null" value sets every flag to "1",
            // which hides all counts.
            String jsonData = getTableValues("TourPlanflag");
            Log.d("dataeventmsg",String.valueOf(jsonData));
            if (jsonData == null||jsonData.isEmpty()||jsonData.equals("null")) {
                // No stored flags: use default values
                 DrNeed = "1";
                 ChmNeed = "1";
                 StkNeed = "1";
                 HospNeed = "1";
            } else {
                dataparseJsonData(jsonData);
            }


            Log.d("check values ",DrNeed+","+ChmNeed+","+StkNeed+","+HospNeed);
            // Sets a first visibility from the flags alone; onBindViewHolder sets all four again
            // for each row.
            if(DrNeed.equals("0")){
                tprv_doccount.setVisibility(View.VISIBLE);
            }
            else {
                tprv_doccount.setVisibility(View.INVISIBLE);
            }
            if(ChmNeed.equals("0")){
                tprv_chmcount.setVisibility(View.VISIBLE);
            }
            else {
                tprv_chmcount.setVisibility(View.INVISIBLE);
            }
            if(StkNeed.equals("0")){
                tprv_stktcount.setVisibility(View.VISIBLE);
            }
            else {
                tprv_stktcount.setVisibility(View.INVISIBLE);
            }
            if(HospNeed.equals("0")){
                tprv_hospcount.setVisibility(View.VISIBLE);
            }
            else {
                tprv_hospcount.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Returns the first row's Master_Sync_Values for tableName, or null if there is none, through
     * a new SQLite helper. The cursor is closed before returning.
     */
    public String getTableValues(String tableName) {
        // Retrieve the value associated with the provided table name from the database
        SQLite sqLite = new SQLite(cnt);

        Cursor cursor = sqLite.getAllMasterSyncData(tableName);

        String tableValues = null;
        if (cursor.moveToFirst()) {
            tableValues = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("tableValues",String.valueOf(tableValues));
        }

        cursor.close();
        return tableValues;
    }

    /**
     * Reads DrNeed, ChmNeed, JWNeed, StkNeed and HospNeed from the first object of menuList. On a
     * JSONException, flags assigned before the failing key keep their new values and the rest stay
     * as they were.
     */
    public void dataparseJsonData(String menuList) {

        try {
            JSONArray jsonArray = null;

            JSONObject jsonObject = null;
            jsonArray = new JSONArray(menuList);
            jsonObject = jsonArray.getJSONObject(0);

            DrNeed = jsonObject.getString("DrNeed");
            ChmNeed = jsonObject.getString("ChmNeed");
            JWNeed = jsonObject.getString("JWNeed");
            StkNeed = jsonObject.getString("StkNeed");
            HospNeed = jsonObject.getString("HospNeed");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



}
