/*
 * Shows one card per tour-plan calendar day in a RecyclerView, with a nested list of per-entry
 * counts inside each card. Each bind does three things in order: it reads the "TourPlanflag"
 * master-sync value from SQLite through getTableValues, and it loads that value into the shared
 * DrNeed/ChmNeed/StkNeed/HospNeed flags through dataparseJsonData, or sets every flag to "1" when
 * the value is absent. It then parses the row's cluster-name string as a JSON array of entries. A
 * name list is counted only when its flag is "0".
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Activity_Class.Tourplan_New.TPMain;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.tp.adapter.TourPlanFWCountAdapter;
import com.melratix.sanmedley.activity.tp.model.TourPlanCalenderModel;
import com.melratix.sanmedley.listener.OnTpeventclicklistener;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tpmainadapter  extends RecyclerView.Adapter<Tpmainadapter.MyViewHolder> {
     Context cnt;
      ArrayList<TourPlanCalenderModel> tplist;
      /**
       * Points at the nested list of the row bound last. Each bind gives it a fresh instance, so
       * rows never share one list.
       */
      ArrayList<TourPlanCalenderModel> tpcountlist = new ArrayList<>();
     /**
      * Adapter of the most recently bound row's nested list. parseJsonDatatodaycalls notifies
      * whichever adapter this field holds.
      */
     TourPlanFWCountAdapter tpcoundadap;
     OnTpeventclicklistener ontpclicklistener;
    /**
     * Count switches read by parseJsonDatatodaycalls. A name list is counted only when its value
     * is exactly "0". Any other value, including the "" start value and the "1" fallback, gives a
     * count of 0. All rows share these flags, and each bind rewrites them.
     */
    String DrNeed = "";
    String ChmNeed = "";
    String JWNeed = "";
    String StkNeed = "";
    String HospNeed = "";
    String objneed = "";
    String holiedit = "";
    String weeklyoffedit = "";
      /**
       * Keeps the caller's list itself, so later changes show once the adapter is notified. The
       * context must be a TPMain, because the nested list's touch handler casts it.
       */
      public Tpmainadapter(ArrayList<TourPlanCalenderModel> arrlist, Context context,OnTpeventclicklistener OnTpeventclicklistener){
          tplist = arrlist;
          cnt = context;
          this.ontpclicklistener = OnTpeventclicklistener;
      }

    @NonNull
    @Override
    public Tpmainadapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tour_plan_call_list, parent, false);
        return new MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull Tpmainadapter.MyViewHolder holder, final int position) {
        final TourPlanCalenderModel tp = tplist.get(position);
        holder.bind(tp,ontpclicklistener);
        holder.tprv_date.setText(tp.getTprv_date());
        holder.tprv_month.setText(tp.getTprv_month());
        holder.tprv_day.setText(tp.getTprv_day());
        holder.tprv_cluster_name.setText(tp.getTprv_cluster_name());
        holder.tprv_doccount.setText(tp.getTprv_doccount());
        holder.tprv_chmcount.setText(tp.getTprv_chmcount());
        holder.tprv_stktcount.setText(tp.getTprv_stktcount());
        holder.tprv_remark.setText(tp.getTprv_remark());
        // Returning true consumes every touch on the nested list, so its own scrolling and item
        // touches never run. Only the finger-up event calls TPMain for this date and event
        // message.
        holder.rv_count.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ((TPMain)cnt).settingintent(tp.getTprv_date(),tp.getTprv_eventmsg());
                }
                return true;
            }
        });
        // A new list and adapter must be attached to this row before the parse below, because the
        // parse fills whatever tpcountlist and tpcoundadap hold at that moment.
        tpcountlist = new ArrayList<>();
        tpcoundadap = new TourPlanFWCountAdapter(tpcountlist, cnt);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(cnt);
        holder.rv_count.setLayoutManager(linearLayoutManager);
        holder.rv_count.setItemAnimator(new DefaultItemAnimator());
        holder.rv_count.setAdapter(tpcoundadap);
        parseJsonDatatodaycalls(tp.getTprv_cluster_name());
        Log.d("getTprv_eventmsg", tp.getTprv_eventmsg());
    }

    @Override
    public int getItemCount() {
        return tplist.size();
    }

     public class MyViewHolder extends RecyclerView.ViewHolder {
         public TextView tprv_date,tprv_month,tprv_day,tprv_cluster_name,tprv_doccount,tprv_chmcount,tprv_stktcount,tprv_remark;
         public LinearLayout setwhole;
         public RecyclerView rv_count;
         public CardView setwholelistener;
        public MyViewHolder(View itemView) {
            super(itemView); Log.d("check values ",DrNeed+","+ChmNeed+","+StkNeed+","+HospNeed);
            tprv_date =  (TextView)itemView.findViewById(R.id.tprv_date);
            tprv_month = (TextView)itemView.findViewById(R.id.tprv_month);
            tprv_day = (TextView)itemView.findViewById(R.id.tprv_day);
            rv_count = (RecyclerView)itemView.findViewById(R.id.rv_tpcount);
            tprv_cluster_name = (TextView)itemView.findViewById(R.id.tprv_cluster_name);
            tprv_doccount = (TextView)itemView.findViewById(R.id.tprv_doccount);
            tprv_chmcount = (TextView)itemView.findViewById(R.id.tprv_chmcount);
            tprv_stktcount = (TextView)itemView.findViewById(R.id.tprv_stktcount);
            tprv_remark = (TextView)itemView.findViewById(R.id.tprv_remark);
            setwholelistener  = (CardView)itemView.findViewById(R.id.cardviewlisener);
            setwhole = (LinearLayout)itemView.findViewById(R.id.setwhole);
        }
        /**
         * Runs on every bind, so a recycled holder always reports the model it currently shows.
         */
        public void bind(TourPlanCalenderModel tp,OnTpeventclicklistener ontpclicklistener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ontpclicklistener.onTpItemClick(tp);
                }
            });
        }
    }
    /**
     * Runs once per bound row, so every bind costs one SQLite query and up to two JSON parses.
     */
    private void parseJsonDatatodaycalls(String datwise) {
        try {
            final String dataeventmsg = getTableValues("TourPlanflag");
            Log.d("dataeventmsg", String.valueOf(dataeventmsg));
            // The fallback is taken in three cases: no row (null), an empty value, or the literal
            // text "null".
            if(dataeventmsg != null && !dataeventmsg.isEmpty() && !dataeventmsg.equals("null")){
                dataparseJsonData(dataeventmsg);
            }else{
                DrNeed = "1";
                ChmNeed = "1";
                StkNeed = "1";
                HospNeed = "1";
                objneed = "1";
                holiedit = "1";
                weeklyoffedit = "1";
            }
            // A JSONException here is only printed. Other exceptions reach the outer catch.
            try {
                String dateda = datwise;
                Log.d("parseJsonDatatoday123",dateda);
                JSONArray jsarr = new JSONArray(dateda);
                Log.d("jsarrneww", jsarr.toString());
                // The list is cleared only after the array has parsed, so a malformed string
                // leaves this row's list empty.
                tpcountlist.clear();
                for (int i = 0; i < jsarr.length(); i++) {
                    JSONObject jsonObject = jsarr.getJSONObject(i);
                    Log.d("jsonObject12345", jsonObject.toString());
                    String Dr_Names = "";
                    String Chem_Names = "";
                    String Stck_Names = "";
                    String Hosp_Names = "";
                    // Keys are read only for enabled lists, so a missing key for a disabled list
                    // does no harm. A missing key that is read stops the loop: the entries added
                    // so far stay and the notify is skipped.
                    if (DrNeed.equals("0")) { Dr_Names = jsonObject.getString("Dr_Name"); }
                    if (ChmNeed.equals("0")) {Chem_Names = jsonObject.getString("Chem_Name");}
                    if (StkNeed.equals("0")) { Stck_Names = jsonObject.getString("Stck_Name");
                    } if (HospNeed.equals("0")) { Hosp_Names = jsonObject.getString("Hosp_Name");
                    }
                    String[] DrNames = Dr_Names.split(",");
                    String[] ChemNames = Chem_Names.split( ",");
                    String[] StckNames = Stck_Names.split(",");
                    String[] HospNames = Hosp_Names.split(",");
                    Log.d("Dr_Name", Dr_Names+"..."+Chem_Names);
                    // The "" check is needed because "".split(",") returns one empty element. For
                    // example, "A,B,C" counts 3, "" counts 0, and "A,B," counts 2, because split
                    // drops trailing empty strings.
                    int dr = Dr_Names.equals("") ? 0 : DrNames.length;
                    int chem = Chem_Names.equals("") ? 0 : ChemNames.length;
                    int stk = Stck_Names.equals("") ? 0 : StckNames.length;
                    int hosp = Hosp_Names.equals("") ? 0 : HospNames.length;
                    TourPlanCalenderModel tpcalendarmodel = new TourPlanCalenderModel();
                    tpcalendarmodel.setTp_clustnm(jsonObject.getString("ClusterName"));
                    tpcalendarmodel.setTp_worknm(jsonObject.getString("WTName"));
                    tpcalendarmodel.setTp_chenm(String.valueOf(chem));
                    tpcalendarmodel.setTp_docnm(String.valueOf(dr));
                    tpcalendarmodel.setTp_stktnm(String.valueOf(stk));
                    tpcalendarmodel.setTp_hospnm(String.valueOf(hosp));
                    tpcalendarmodel.setTp_remark(jsonObject.getString("DayRemarks"));
                    tpcalendarmodel.setTprv_vsbcount(jsonObject.getString("FWFlg"));
                    tpcountlist.add(tpcalendarmodel);
                }
                tpcoundadap.notifyDataSetChanged();
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        catch (Exception e){
            Log.d("Exception",e.getMessage());
            Toast.makeText(cnt, "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens a new SQLite helper per call. It returns the Master_Sync_Values column of the first
     * row for the given key, or null when the cursor has no rows, and closes the cursor before
     * returning.
     */
    public String getTableValues(String Table_column) {
        SQLite db = new SQLite(cnt);
        String Table_Vlue = null;
        Cursor c = db.getAllMasterSyncData(Table_column);
        if (c.moveToFirst()) {
            Table_Vlue = c.getString(c.getColumnIndex("Master_Sync_Values"));
            Log.d("tableValues", Table_Vlue);
        }
        c.close();
        return Table_Vlue;
    }
    /**
     * Reads only the first object of the array, and the flags are not reset beforehand. If a key
     * is missing, the JSONException stops the reads there and the remaining flags keep their
     * values from the previous bind. An empty array changes none of them.
     */
    public void dataparseJsonData(String data) {
        try {
            JSONArray jsarr = new JSONArray(data);
            JSONObject jsonObject = jsarr.getJSONObject(0); {
                DrNeed = jsonObject.getString("DrNeed");
                ChmNeed = jsonObject.getString("ChmNeed");
                JWNeed = jsonObject.getString("JWNeed");
                StkNeed = jsonObject.getString("StkNeed");
                HospNeed = jsonObject.getString("HospNeed");
                objneed = jsonObject.getString("tp_objective");

                holiedit = jsonObject.getString("Holiday_Editable");
                weeklyoffedit = jsonObject.getString("Weeklyoff_Editable");

            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
