/*
 * Shows one card per tour-plan day. Inside each card is a nested list of that day's entries, built
 * from the day's cluster-name text. On each bind the card's text fields are filled from the day
 * model, a new Tp_viewcountadapter is attached to the card's inner RecyclerView, and
 * parseJsonDatatodaycalls parses the cluster-name value as a JSON array into count rows for it.
 * Which counts are computed depends on flags read from the stored TourPlanflag row; these flag
 * fields are shared by all cards and re-read on every bind. Taps on a card go to the listener
 * passed in.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.TP_View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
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

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.tp.model.TourPlanCalenderModel;
import com.melratix.sanmedley.listener.OnTpeventclicklistener;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TP_View_Adapter extends RecyclerView.Adapter<TP_View_Adapter.MyViewHolder> {
    /**
     * Day models, one per card; the constructor keeps the caller's list object rather than this
     * initial empty one.
     */
    ArrayList<TourPlanCalenderModel> tplist=new ArrayList<TourPlanCalenderModel>();
    OnTpeventclicklistener ontpclicklistener;
    /**
     * Nested adapter of the card bound most recently. parseJsonDatatodaycalls notifies this
     * instance, so it must be created before that call.
     */
    Tp_viewcountadapter tpcoundadap;
    /**
     * The bound card's entries. Each bind gives its nested adapter a fresh list, filled with the
     * bound day's entries.
     */
    ArrayList<TourPlanCalenderModel> tpcountlist=new ArrayList<TourPlanCalenderModel>();
    /**
     * Flags loaded from the TourPlanflag row. "0" means the matching names are counted; any other
     * value, including the initial empty string, makes that count 0. They keep the last values
     * loaded.
     */
    String DrNeed="";
    String ChmNeed="";
    String JWNeed="";
    String StkNeed="";
    String HospNeed="";
    String objneed="";

    Context cnt;
    public TP_View_Adapter(ArrayList<TourPlanCalenderModel> tplist, Context cnt, OnTpeventclicklistener ontpeventclicklistener) {
        this.tplist=tplist;
        this.cnt=cnt;
        ontpclicklistener=ontpeventclicklistener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.tp_view_adapter,parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // bind runs on every bind, so a recycled card's click listener reports the day now shown,
        // not the one it held before.
        TourPlanCalenderModel item = tplist.get(position);
        holder.bind(item, ontpclicklistener);
        holder.tprv_date.setText(item.getTprv_date());
        holder.tprv_month.setText(item.getTprv_month());
        holder.tprv_day.setText(item.getTprv_day());
        holder.tprv_cluster_name.setText(item.getTprv_cluster_name());
        holder.tprv_doccount.setText(item.getTprv_doccount());
        holder.tprv_chmcount.setText(item.getTprv_chmcount());
        holder.tprv_stktcount.setText(item.getTprv_stktcount());
        holder.tprv_remark.setText(item.getTprv_remark());

        // A new nested adapter is created on every bind, over its own list.
        tpcountlist = new ArrayList<>();
        tpcoundadap = new Tp_viewcountadapter(tpcountlist, cnt);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(cnt);
        holder.rv_count.setLayoutManager(mLayoutManager);
        holder.rv_count.setItemAnimator(new DefaultItemAnimator());
        holder.rv_count.setAdapter(tpcoundadap);

        // Runs after the nested adapter is attached, because parsing fills tpcountlist and
        // notifies tpcoundadap, both just replaced above. The JSON array is read from the same
        // cluster-name value that is shown in tprv_cluster_name.
        parseJsonDatatodaycalls(item.getTprv_cluster_name());

    }

    @Override
    public int getItemCount() {
        return tplist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tprv_date, tprv_month, tprv_day, tprv_cluster_name, tprv_doccount, tprv_chmcount, tprv_stktcount, tprv_remark;
        public RecyclerView rv_count;
        public CardView setwholelistener;
        public LinearLayout setwhole;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Logs the flags as they stand when the holder is created, which can be the initial
            // empty values if no bind has loaded them yet.
            Log.d("check values ",DrNeed+","+ChmNeed+","+StkNeed+","+HospNeed);


            tprv_date = itemView.findViewById(R.id.tprv_date);
            tprv_month = itemView.findViewById(R.id.tprv_month);
            tprv_day = itemView.findViewById(R.id.tprv_day);
            rv_count = itemView.findViewById(R.id.rv_tpcount);
            tprv_cluster_name = itemView.findViewById(R.id.tprv_cluster_name);
            tprv_doccount = itemView.findViewById(R.id.tprv_doccount);
            tprv_chmcount = itemView.findViewById(R.id.tprv_chmcount);
            tprv_stktcount = itemView.findViewById(R.id.tprv_stktcount);
            tprv_remark = itemView.findViewById(R.id.tprv_remark);
            setwholelistener = itemView.findViewById(R.id.cardviewlisener);
            setwhole = itemView.findViewById(R.id.setwhole);


        }

        /**
         * Captures tp in the click listener, so a tap passes that day model to onTpItemClick.
         */
        public void bind(final TourPlanCalenderModel tp, final OnTpeventclicklistener ontpclicklistener) {


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ontpclicklistener.onTpItemClick(tp);
                }
            });

        }
    }


    /**
     * Reloads the flags from storage on every bind, then turns tplist1 (expected to be JSON array
     * text) into count rows. If tplist1 is not a JSON array, the exception is thrown before the
     * clear, so the card's list stays empty.
     */
    private void parseJsonDatatodaycalls(String tplist1) {
        try {
            String jsonData = getTableValues("TourPlanflag");
            Log.d("dataeventmsg",String.valueOf(jsonData));
            // A missing row, an empty value and the literal text "null" are treated alike. With
            // every flag set to "1", all four counts below come out as 0.
            if (jsonData == null||jsonData.isEmpty()||jsonData.equals("null")) {
                // No stored flags: use default values
                DrNeed = "1";
                ChmNeed = "1";
                StkNeed = "1";
                HospNeed = "1";
                objneed ="1";
            } else {
                dataparseJsonData(jsonData);
            }

            try {
                Log.d("parseJsonDatatoday123",tplist1);
                JSONArray jsonarr = new JSONArray(tplist1);
                Log.d("jsarrneww",jsonarr.toString());
                tpcountlist.clear();
                for (int i = 0; i < jsonarr.length(); i++) {
                    JSONObject jsonObject = jsonarr.getJSONObject(i);
                    Log.d("jsonObject12345", jsonObject.toString());
                    String Drname = "";
                    String Chemnm = "";
                    String Stknm = "";
                    String hospnm = "";

                    // A name field is read only when its flag is "0", so keys for other flags need
                    // not exist. A missing key for an enabled flag throws JSONException, which
                    // ends the loop with earlier rows kept but the nested adapter not notified.
                    if (DrNeed.equals("0")) {
                        Drname = jsonObject.getString("Dr_Name");
                    }
                    if (ChmNeed.equals("0")) {
                        Chemnm = jsonObject.getString("Chem_Name");
                    }
                    if (StkNeed.equals("0")) {
                        Stknm = jsonObject.getString("Stck_Name");
                    }
                    if (HospNeed.equals("0")) {
                        hospnm = jsonObject.getString("Hosp_Name");
                    }
                    // Names are comma-separated, so "A,B,C" yields 3. Trailing empty parts are
                    // dropped by split, so "A,B," yields 2, while "A,,B" yields 3.
                    String[] drname = Drname.split(",");
                    String[] chemnm = Chemnm.split(",");
                    String[] stknm = Stknm.split(",");
                    String[] hospname = hospnm.split(",");

                    Log.d("Dr_Name", Drname + "..." + Chemnm);
                    // The empty check is needed because splitting "" yields one empty element,
                    // which would otherwise count as 1.
                    int doclen = Drname.equals("") ? 0 : drname.length;
                    int chemlen = Chemnm.equals("") ? 0 : chemnm.length;
                    int stklen = Stknm.equals("") ? 0 :stknm.length;
                    int hosplen = hospnm.equals("") ? 0 : hospname.length;

                    TourPlanCalenderModel tpcalndr = new TourPlanCalenderModel();
                    tpcalndr.setTp_clustnm(jsonObject.getString("ClusterName"));
                    tpcalndr.setTp_worknm(jsonObject.getString("WTName"));
                    tpcalndr.setTp_chenm(String.valueOf(chemlen));
                    tpcalndr.setTp_docnm(String.valueOf(doclen));
                    tpcalndr.setTp_stktnm(String.valueOf(stklen));
                    tpcalndr.setTp_hospnm(String.valueOf(hosplen));
                    tpcalndr.setTp_remark(jsonObject.getString("DayRemarks"));
                    // FWFlg is stored as the row's visibility value; the nested adapter shows
                    // counts only when it is "F".
                    tpcalndr.setTprv_vsbcount(jsonObject.getString("FWFlg"));
                    tpcountlist.add(tpcalndr);


                }
                // Reached only after every element parsed; the nested list is refreshed once for
                // the whole day.
                tpcoundadap.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
            Toast.makeText(cnt, "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns Master_Sync_Values from the first row that getAllMasterSyncData gives for tableName,
     * or null when there are no rows. A new SQLite helper is made on each call, and the cursor is
     * closed before returning.
     */
    public String getTableValues(String tableName) {
        // Retrieve the value associated with the provided table name from the database
        SQLite sqLite = new SQLite(cnt);

        Cursor cursor = sqLite.getAllMasterSyncData(tableName);

        String tableValues = null;
        if (cursor.moveToFirst()) {
            tableValues = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("tableValues",tableValues);
        }

        cursor.close();
        return tableValues;
    }


    /**
     * Copies flag values from the first object of the JSON array menuList. On a JSONException,
     * such as an empty array or a missing key, flags assigned before the failing key keep their
     * new values and the rest keep their previous ones.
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
            objneed = jsonObject.getString("tp_objective");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
