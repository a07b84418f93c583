/*
 * Drives a RecyclerView of tour plan days. Each row shows a day's date, month, weekday, cluster
 * text, counts and remark from a TourPlanCalenderModel, and hosts a nested list of work segments.
 * On every bind the adapter creates a fresh segment list and TourPlanFWCountAdapter.
 * parseJsonDatatodaycalls then reads the category flags stored under "TourPlanflag" in SQLite and
 * parses the row's cluster name string as a JSON object into up to three segment models with
 * per-category counts. The flag fields and the current segment list are shared adapter state, so
 * that parse has to run after the bind has assigned the new list and adapter.
 */
package com.melratix.sanmedley.activity.tp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.tp.activity.TourPlanCalenderActivity;
import com.melratix.sanmedley.activity.tp.model.TourPlanCalenderModel;
import com.melratix.sanmedley.listener.OnTpeventclicklistener;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context is used to build nested lists and open SQLite, and is cast to
 * TourPlanCalenderActivity when the nested list is touched, so it must be that activity.
 */
public class TourPlanCalenderAdapter extends RecyclerView.Adapter<TourPlanCalenderAdapter.MyViewHolder> {
    Context cnt;
    /**
     * tplist is the caller's list, held by reference; tpcountlist holds the segments of the row
     * most recently bound and is replaced on each bind.
     */
    ArrayList<TourPlanCalenderModel> tplist, tpcountlist = new ArrayList<>();
    OnTpeventclicklistener ontpclicklistener;

    /**
     * Points at the nested adapter created by the latest bind; parseJsonDatatodaycalls notifies
     * this one after filling tpcountlist.
     */
    TourPlanFWCountAdapter tpcoundadap;

    /**
     * Category flags read from the stored "TourPlanflag" JSON. They start empty and are
     * overwritten on each parse, either with the stored values or with "1" for each when nothing
     * is stored.
     */
    String DrNeed = "", ChmNeed = "", JWNeed = "", StkNeed = "", HospNeed = "", objneed = "", holiedit = "",
            weeklyoffedit = "";


    /**
     * No copy of tplist is made, so changes to it show only after the caller notifies this
     * adapter.
     */
    public TourPlanCalenderAdapter(ArrayList<TourPlanCalenderModel> tplist, Context cnt, OnTpeventclicklistener ontpclicklistener) {
        this.tplist = tplist;
        this.cnt = cnt;
        this.ontpclicklistener = ontpclicklistener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tour_plan_call_list, viewGroup, false);
        return new TourPlanCalenderAdapter.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {

        // Everything bound below reads from this model, including the JSON parsed for the nested
        // list.
        final TourPlanCalenderModel tpm = tplist.get(i);
        viewHolder.bind(tpm, ontpclicklistener);
        viewHolder.tprv_date.setText(tpm.getTprv_date());
        viewHolder.tprv_month.setText(tpm.getTprv_month());
        viewHolder.tprv_day.setText(tpm.getTprv_day());
        viewHolder.tprv_cluster_name.setText(tpm.getTprv_cluster_name());
        viewHolder.tprv_doccount.setText(tpm.getTprv_doccount());
        viewHolder.tprv_chmcount.setText(tpm.getTprv_chmcount());
        viewHolder.tprv_stktcount.setText(tpm.getTprv_stktcount());
        viewHolder.tprv_remark.setText(tpm.getTprv_remark());

        // Returning true for every event consumes all touches on the nested list, so taps there do
        // not reach the row's click listener. Only ACTION_UP opens the day, passing its date and
        // event message to the activity.
        viewHolder.rv_count.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    ((TourPlanCalenderActivity) cnt).SettingIntent(tpm.getTprv_date(), tpm.getTprv_eventmsg());

                }
                return true;

            }
        });

        // A new count adapter is built on every bind, each backed by its own fresh tpcountlist, so
        // a nested list shows only the segments parsed for its day.
        tpcountlist = new ArrayList<>();
        tpcoundadap = new TourPlanFWCountAdapter(tpcountlist, cnt);
        LinearLayoutManager layoutManager = new LinearLayoutManager(cnt);
        viewHolder.rv_count.setLayoutManager(layoutManager);
        viewHolder.rv_count.setItemAnimator(new DefaultItemAnimator());
        viewHolder.rv_count.setAdapter(tpcoundadap);


        // The cluster name field must hold a JSON object string, the same text that is also shown
        // in tprv_cluster_name above.
        parseJsonDatatodaycalls(tpm.getTprv_cluster_name());

        Log.d("getTprv_eventmsg", tpm.getTprv_eventmsg());
    }

    @Override
    public int getItemCount() {
        // One row per day model in tplist.
        return tplist.size();
    }

    /**
     * Holds the row's views, looked up once here and reused across binds.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tprv_date, tprv_month, tprv_day, tprv_cluster_name, tprv_remark,
                tprv_doccount, tprv_chmcount, tprv_stktcount;
        public CardView setwholelistener;
        public RecyclerView rv_count;
        public LinearLayout setwhole;

        /**
         * Called on each bind so the click reports the model now shown, not the one the holder was
         * first created for.
         */
        public void bind(final TourPlanCalenderModel tpm, final OnTpeventclicklistener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTpItemClick(tpm);
                }
            });
        }

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Logs the flag values as they stand when the holder is created, which may be before
            // any parse has run.
            Log.d("check values ", DrNeed + "," + ChmNeed + "," + StkNeed + "," + HospNeed);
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
    }

    /**
     * Fills tpcountlist with the segments for one day. It first refreshes the flags, then reads
     * the first segment unconditionally and the second and third only when their WTCode2 or
     * WTCode3 values are set. Each segment's doctor, chemist and stockist counts come from its own
     * comma lists, while the single hospital count is copied into every segment. It ends by
     * notifying tpcoundadap, so the current list and adapter must already be assigned.
     */
    private void parseJsonDatatodaycalls(String responseData) {

        try {
            // The stored flags are read from SQLite again for every row bound.
            String dataeventmsg =  getTableValues("TourPlanflag");

            Log.d("dataeventmsg",String.valueOf(dataeventmsg));
            // With no stored flags every category is set to "1", so all counts below come out 0
            // and only the names, work type, remark and FWFlg values carry data.
            if(dataeventmsg == null || dataeventmsg.isEmpty() || dataeventmsg.equals("null")){
                DrNeed = "1";
                ChmNeed = "1";
                StkNeed = "1";
                HospNeed = "1";
                objneed = "1";
                holiedit = "1";
                weeklyoffedit = "1";
            }else {
                dataparseJsonData(dataeventmsg);
            }

            try {
                Log.d("parseJsonDatatoday123", responseData);
                // A missing key makes getString throw JSONException, which is logged, and the
                // remaining segments and the notify call below are skipped. A JSON null value
                // comes back from getString as the text "null".
                JSONObject jsonObjectResult = new JSONObject(responseData);

                String DocCodes = "", ChmCodes = "", StkCodes = "", HospCodes = "";
                String DocCodes2 = "", ChmCodes2 = "", StkCodes2 = "";
                String DocCodes3 = "", ChmCodes3 = "", StkCodes3 = "";


                // The bound row's count adapter wraps this list, which is filled with only the
                // bound day's segments.
                // Only the value "0" enables reading a category; any other value leaves its codes
                // empty and its count 0.
                if(DrNeed.equals("0")) {
                    DocCodes = jsonObjectResult.getString("Dr_Name");
                    DocCodes2 = jsonObjectResult.getString("Dr_two_name");
                    DocCodes3 = jsonObjectResult.getString("Dr_three_name");
                }

                if(ChmNeed.equals("0")) {
                    ChmCodes = jsonObjectResult.getString("Chem_Name");
                    ChmCodes2 = jsonObjectResult.getString("Chem_two_name");
                    ChmCodes3 = jsonObjectResult.getString("Chem_three_name");
                }

                if(StkNeed.equals("0")) {
                    StkCodes = jsonObjectResult.getString("Stockist_Name");
                    StkCodes2 = jsonObjectResult.getString("Stockist_two_name");
                    StkCodes3 = jsonObjectResult.getString("Stockist_three_name");
                }

                if(HospNeed.equals("0")) {
                    // Hospital names are optional in the JSON; without the key the hospital count
                    // stays 0.
                    if (jsonObjectResult.has("Hosp_Name")) {
                        HospCodes = jsonObjectResult.getString("Hosp_Name");
                    }
                }
               int dcoscount = 0, chmcount = 0, hospcount = 0, stkcnt = 0;

                // The empty check is needed because "".split(",") yields one element. With text,
                // "A,B,C" counts 3 and "A,,B" counts 3. Trailing commas add nothing because split
                // drops trailing empty strings, so "A,B," counts 2.
                dcoscount = DocCodes.equals("") ? 0 : DocCodes.split(",").length;

                chmcount = ChmCodes.equals("") ? 0 : ChmCodes.split(",").length;

                stkcnt = StkCodes.equals("") ? 0 : StkCodes.split(",").length;

                hospcount = HospCodes.equals("") ? 0 : HospCodes.split(",").length;

                // These four keys are required for every day; if any is absent the exception is
                // thrown before the first segment is added, so the day gets no segments.
                String Clusters = jsonObjectResult.getString("ClusterName");
                String WTCode = jsonObjectResult.getString("WTName");
                String Remarks = jsonObjectResult.getString("DayRemarks");
                String FWCPos = jsonObjectResult.getString("FWFlg");

                //Clusters adding
                TourPlanCalenderModel tpmk = new TourPlanCalenderModel();
                // Counts are stored as strings in the doctor, chemist, stockist and hospital
                // setters, and FWFlg is stored through setTprv_vsbcount.
                tpmk.setTp_clustnm(Clusters);
                tpmk.setTp_worknm(WTCode);
                tpmk.setTp_chenm(String.valueOf(chmcount));
                tpmk.setTp_docnm(String.valueOf(dcoscount));
                tpmk.setTp_stktnm(String.valueOf(stkcnt));
                tpmk.setTp_hospnm(String.valueOf(hospcount));
                tpmk.setTp_remark(Remarks);
                tpmk.setTprv_vsbcount(FWCPos);

                // The first segment is always added once the four required keys have been read.
                tpcountlist.add(tpmk);

                String Clusters1 = jsonObjectResult.getString("WTCode2");
                // The second segment exists only when WTCode2 is non-empty and neither "null" nor
                // "0"; for example, "0" leaves the day with just the first segment.
                if (Clusters1 != null && !Clusters1.isEmpty() && !Clusters1.equals("null") && !Clusters1.equals("0")) {

                    int dcoscount2 = 0, chmcount2 = 0, stkcnt2 = 0;

                    dcoscount2 = DocCodes2.equals("") ? 0 : DocCodes2.split(",").length;

                    chmcount2 = ChmCodes2.equals("") ? 0 : ChmCodes2.split(",").length;

                    stkcnt2 = StkCodes2.equals("") ? 0 : StkCodes2.split(",").length;

                    String Clusters_name2 = jsonObjectResult.getString("ClusterName2");
                    String WTCode2 = jsonObjectResult.getString("WTName2");
                    String Remarks2 = jsonObjectResult.getString("DayRemarks2");
                    String FWCPos2 = jsonObjectResult.getString("FWFlg2");

                    //Clustershalf adding
                    TourPlanCalenderModel tpmk2 = new TourPlanCalenderModel();
                    tpmk2.setTp_clustnm(Clusters_name2);
                    tpmk2.setTp_worknm(WTCode2);
                    tpmk2.setTp_chenm(String.valueOf(chmcount2));
                    tpmk2.setTp_docnm(String.valueOf(dcoscount2));
                    tpmk2.setTp_stktnm(String.valueOf(stkcnt2));
                    // The second and third segments reuse the first segment's hospital count, as
                    // no second or third hospital list is read.
                    tpmk2.setTp_hospnm(String.valueOf(hospcount));
                    tpmk2.setTp_remark(Remarks2);
                    tpmk2.setTprv_vsbcount(FWCPos2);

                    tpcountlist.add(tpmk2);
                }

                // The same rule as for WTCode2 decides the third segment, independently of the
                // second, so a day can list segments one and three without two.
                String Clusters2 = jsonObjectResult.getString("WTCode3");
                if (Clusters2 != null && !Clusters2.isEmpty() && !Clusters2.equals("null") && !Clusters2.equals("0")) {

                    int dcoscount3 = 0, chmcount3 = 0, stkcnt3 = 0;

                    dcoscount3 = DocCodes3.equals("") ? 0 : DocCodes3.split(",").length;

                    chmcount3 = ChmCodes3.equals("") ? 0 : ChmCodes3.split(",").length;

                    stkcnt3 = StkCodes3.equals("") ? 0 : StkCodes3.split(",").length;

                    String Clusters_name3 = jsonObjectResult.getString("ClusterName3");
                    String WTCode3 = jsonObjectResult.getString("WTName3");
                    String Remarks3 = jsonObjectResult.getString("DayRemarks3");
                    String FWCPos3 = jsonObjectResult.getString("FWFlg3");

                    //Clustershalf adding
                    TourPlanCalenderModel tpmk3 = new TourPlanCalenderModel();
                    tpmk3.setTp_clustnm(Clusters_name3);
                    tpmk3.setTp_worknm(WTCode3);
                    tpmk3.setTp_chenm(String.valueOf(chmcount3));
                    tpmk3.setTp_docnm(String.valueOf(dcoscount3));
                    tpmk3.setTp_stktnm(String.valueOf(stkcnt3));
                    tpmk3.setTp_hospnm(String.valueOf(hospcount));
                    tpmk3.setTp_remark(Remarks3);
                    tpmk3.setTprv_vsbcount(FWCPos3);

                    tpcountlist.add(tpmk3);
                }

                // Refreshes the nested list once, after all segments of this day are added.
                tpcoundadap.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    /**
     * Returns the Master_Sync_Values column from the first row of the master sync data for the
     * given screen key, or "" when there is no row. parseJsonDatatodaycalls treats "" like no
     * stored flags. A new SQLite helper is opened on each call.
     */
    public String getTableValues(String screen) {
        SQLite dbH = new SQLite(cnt);
        String tableValues = "";
        Cursor data = dbH.getAllMasterSyncData(screen);

        if (data.moveToFirst()) {

            tableValues = data.getString(data.getColumnIndex("Master_Sync_Values"));
            Log.d("tableValues", String.valueOf(tableValues));
        }
        // The cursor is closed on both paths before returning.
        data.close();
        return tableValues;
    }

    /**
     * Parses a JSON array and copies eight flag strings from its first object into the shared
     * fields. An empty array or a missing key throws JSONException, which is logged. Fields set
     * before the failing key keep their new values, and the rest keep whatever they held from the
     * previous row or the initial "".
     */
    public void dataparseJsonData(String responseData) {
            try {
                JSONArray jsonArr = new JSONArray(responseData);
                JSONObject j = jsonArr.getJSONObject(0);
                DrNeed = j.getString("DrNeed");
                ChmNeed = j.getString("ChmNeed");
                JWNeed = j.getString("JWNeed");
                StkNeed = j.getString("StkNeed");
                HospNeed = j.getString("HospNeed");
                objneed = j.getString("tp_objective");
                holiedit = j.getString("Holiday_Editable");
                weeklyoffedit = j.getString("Weeklyoff_Editable");
            }
             catch (JSONException e) {
                e.printStackTrace();
            }
    }

}
