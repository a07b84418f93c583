/*
 * Shows one card per day-report row in a RecyclerView, filling each card's text fields from a
 * MapViewDCRCallModel at the same list position. Binding also rewrites the row's activity date
 * into a longer form and stores it in the shared static Dcrdatas.MapViewDCRCallsDate. Every bind
 * overwrites that static, so afterwards it holds the value from whichever row was bound last. A
 * tap on a card writes that row's SF code and a caption into Dcrdatas statics, then calls
 * DCRCallsLocationDetails on the owning MapViewDCRCallsReport. Because the statics are written
 * first, they are already set when that method runs.
 */
package com.melratix.sanmedley.Fragment_Activity.DCRCallsMapView.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.DCRCallsMapView.Activity.MapViewDCRCallsReport;
import com.melratix.sanmedley.Fragment_Activity.DCRCallsMapView.Model.MapViewDCRCallModel;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MapViewDCRCallAdapter extends RecyclerView.Adapter<MapViewDCRCallAdapter.MyViewHolder> {
    /**
     * Held by reference. Both onBindViewHolder and the click listener index into it by position,
     * so its contents must match what the RecyclerView believes it is showing.
     */
    public ArrayList<MapViewDCRCallModel> DCRCallsLocArrayList;
    /**
     * The click listener casts this to Activity, so it must be an Activity instance or a tap
     * throws ClassCastException.
     */
    Context cnxt;
    /**
     * Receives the DCRCallsLocationDetails call after a card is tapped.
     */
    MapViewDCRCallsReport fragment_activity;

   public MapViewDCRCallAdapter(ArrayList<MapViewDCRCallModel> sflist1, Context con, MapViewDCRCallsReport fragment_activity) {
        DCRCallsLocArrayList = sflist1;
        cnxt = con;
        this.fragment_activity=fragment_activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // but leaves adding the view to the RecyclerView itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mapviewdcr_count, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MapViewDCRCallModel ld = DCRCallsLocArrayList.get(position);
        holder.sf_name.setText(ld.getSF_Name());
        holder.wt_name.setText(ld.getWtype());
        // String concatenation turns a null value into the text ":null" instead of throwing.
        holder.Halfday_wk.setText(":" + ld.getHalfDay_FW_Type());
        holder.rpt_remarks.setText(":" + ld.getRemarks());
        // getTerrWrk must not be null, or replace throws NullPointerException. Every occurrence of
        // "null" becomes a space, even inside a word: "nullZone" becomes " Zone".
        holder.day_cluster.setText(ld.getTerrWrk().replace("null", " "));
        holder.dy_dcr.setText(ld.getRptdate());
        holder.Adate.setText(ld.getAdate());

        String Str_date = ld.getAdate();
        Date date1 = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // Cleared before parsing, so a date that fails to parse leaves the static empty and
            // does not carry over the previous row's value.
            Dcrdatas.MapViewDCRCallsDate = "";
            // Expects day/month/year with slashes. A null Str_date throws NullPointerException,
            // which the ParseException catch does not handle.
            date1 = dateFormat.parse(Str_date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // MMMM prints the full month name in the default locale, so a two-digit month becomes a
        // word and the slashes become dashes.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMMM-yyyy");
        if (date1 != null) {
            String finalDate = df.format(date1);
            Dcrdatas.MapViewDCRCallsDate =  finalDate +"" ;
        }
        Log.d("mapviewreport_date",Str_date );

        // These three rows are hidden on every bind, so the check-in/check-out views found in
        // MyViewHolder are never shown by this adapter.
        holder.tableheadercheckinout.setVisibility(View.GONE);
        holder.tablechecktime.setVisibility(View.GONE);
        holder.tablecheckaddress.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return DCRCallsLocArrayList.size();
    }

    /**
     * Looks up every child view once per holder. It attaches one click listener to the card's root
     * ConstraintLayout, and that listener reads the holder's current position at tap time.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView sf_name, wt_name, Halfday_wk, rpt_remarks, day_cluster, dy_dcr, Adate;
        public TextView hosp_count;
        public TextView stk_count;
        public TextView cip_count;
        ImageView map_vis;
        TextView tv_mapview_vis;
        LinearLayout lv1,lvmap;
        ConstraintLayout mapv_cl;
        TextView cluster_cap;
        TableRow tableheadercheckinout,tablechecktime,tablecheckaddress;
        TextView textcheckintime,textcheckouttime,textcheckinaddress,textcheckoutaddress;


        public MyViewHolder(View view) {
            super(view);

            sf_name = (TextView) view.findViewById(R.id.sf_name);
            wt_name = (TextView) view.findViewById(R.id.wt_name);
            Halfday_wk = (TextView) view.findViewById(R.id.Halfday_wk);
            rpt_remarks = (TextView) view.findViewById(R.id.rpt_remarks);
            day_cluster = (TextView) view.findViewById(R.id.day_cluster);
            dy_dcr = (TextView) view.findViewById(R.id.dy_dcr);
            Adate = (TextView) view.findViewById(R.id.Adate);
            cluster_cap = (TextView) view.findViewById(R.id.cluster);
            lv1 = (LinearLayout) view.findViewById(R.id.Lv_dayreportname);
            lvmap=(LinearLayout)view.findViewById(R.id.lvmap);
            mapv_cl = (ConstraintLayout) view.findViewById(R.id.mapv_cl);
            map_vis = (ImageView) view.findViewById(R.id.map_vis);
            tv_mapview_vis = (TextView)  view.findViewById(R.id.tv_mapview_vis);
            tableheadercheckinout=(TableRow)view.findViewById(R.id.tableheadercheckinout);
            tablechecktime=(TableRow)view.findViewById(R.id.tablechecktime);
            tablecheckaddress=(TableRow)view.findViewById(R.id.tablecheckaddress);
            textcheckintime=(TextView)view.findViewById(R.id.textcheckintime);
            textcheckouttime=(TextView)view.findViewById(R.id.textcheckouttime);
            textcheckinaddress=(TextView)view.findViewById(R.id.textcheckinaddress);
            textcheckoutaddress=(TextView)view.findViewById(R.id.textcheckoutaddress);

            mapv_cl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, not captured at bind time, so a
                    // recycled holder resolves to the row it currently shows.
                    Dcrdatas.MapViewDCRSFCode = DCRCallsLocArrayList.get(getAdapterPosition()).getSF_Code();
                    // Builds the caption as the Dr capacity value from shared preferences, one
                    // space, then the "details" string resource.
                    Dcrdatas.Select_type=  Shared_Preference_Common.getDrCapFromSP((Activity)cnxt)+" "+cnxt.getResources().getString(R.string.details);
                    fragment_activity.DCRCallsLocationDetails();


                }
            });

        }

    }
}
