/*
 * Fills each row of a check-in detail list from a DayCheckInModel: the start and end times are
 * always shown, and the address row is shown unless both addresses are empty. The report date, the
 * name, the vw_sfdetails view, the customer name and the latitude and longitude rows are always
 * hidden. RecyclerView calls onCreateViewHolder to inflate a row and cache its views in
 * MyViewHolder, then calls onBindViewHolder to write one list entry into that cached row.
 */
package com.melratix.sanmedley.fragment.reports.daycheckin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.fragment.reports.daycheckin.model.DayCheckInModel;

import java.util.ArrayList;

public class DayCheckInDetailReportAdapter extends RecyclerView.Adapter<DayCheckInDetailReportAdapter.MyViewHolder> {
    /**
     * The list is stored as passed in, not copied. getItemCount and onBindViewHolder read it
     * directly, so after any change to its contents RecyclerView must be notified or the list and
     * the rows fall out of step.
     */
    public ArrayList<DayCheckInModel> CheckInDetailsArrayList;
    /**
     * Scratch field that each bind overwrites. Only the entry of the most recently bound row is
     * held here.
     */
    DayCheckInModel customerCheckInModel;
    Context Context;

    public DayCheckInDetailReportAdapter(ArrayList<DayCheckInModel> checkInDetailsArrayList, Context context) {
        this.CheckInDetailsArrayList = checkInDetailsArrayList;
        this.Context = context;
    }

    @Override
    public DayCheckInDetailReportAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // RecyclerView to attach the row itself.
        View listitem = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkinreport_details, parent, false);
        return new DayCheckInDetailReportAdapter.MyViewHolder(listitem);
    }

    @Override
    public void onBindViewHolder(DayCheckInDetailReportAdapter.MyViewHolder holder, int position) {
        customerCheckInModel = CheckInDetailsArrayList.get(position);
        // Holders are recycled, so every bind sets the visibility of these views again. The same
        // holds for the address row below, where both branches set its visibility.
        holder.reportdate.setVisibility(View.GONE);
        holder.sf_name.setVisibility(View.GONE);
        holder.vw_sfdetails.setVisibility(View.GONE);
        holder.TextCustomerName.setVisibility(View.GONE);
        holder.textcheckintime.setText(customerCheckInModel.getStart_Time());
        holder.textcheckouttime.setText(customerCheckInModel.getEnd_Time());
        holder.textcheckinlatitude.setVisibility(View.GONE);
        holder.textcheckoutlatitude.setVisibility(View.GONE);
        holder.textcheckinlongitude.setVisibility(View.GONE);
        holder.textcheckoutlongitude.setVisibility(View.GONE);
        holder.tablechecklatitude.setVisibility(View.GONE);
        holder.tablechecklongitude.setVisibility(View.GONE);
        // Both address getters must return non-null, or equals throws. The row is hidden only when
        // both are empty; with a start address and an empty end address it is shown, and the
        // check-out address text is set to blank.
        if (customerCheckInModel.getStart_addres().equals("") && customerCheckInModel.getEnd_addres().equals("")) {
            holder.tablecheckaddress.setVisibility(View.GONE);
        } else {
            // An explicit VISIBLE is needed because a recycled holder may have had this row hidden
            // by an earlier entry.
            holder.tablecheckaddress.setVisibility(View.VISIBLE);
            holder.textcheckinaddress.setText(customerCheckInModel.getStart_addres());
            holder.textcheckoutaddress.setText(customerCheckInModel.getEnd_addres());
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the shared list.
        return CheckInDetailsArrayList.size();
    }

    /**
     * Caches the findViewById lookups once per inflated row, so binding does not search the view
     * tree again. It expects every listed id to exist in checkinreport_details.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView sf_name, reportdate, TextCustomerName, labelcheckin, labelcheckout, textcheckintime, textcheckouttime, textcheckinlatitude, textcheckoutlatitude, textcheckinlongitude, textcheckoutlongitude, textcheckinaddress, textcheckoutaddress;
        public ImageView imgcheckin, imgcheckinlocation, imgcheckinlat, imgcheckinlong;
        public TableRow tablechecktime, tablechecklatitude, tablechecklongitude, tablecheckaddress;
        public TextView viewdetails;
        public View vw_sfdetails;

        public MyViewHolder(View view) {
            super(view);
            sf_name = (TextView) view.findViewById(R.id.sf_name);
            reportdate = (TextView) view.findViewById(R.id.reportdate);
            TextCustomerName = (TextView) view.findViewById(R.id.TextCustomerName);
            labelcheckin = (TextView) view.findViewById(R.id.labelcheckin);
            labelcheckout = (TextView) view.findViewById(R.id.labelcheckout);
            tablechecktime = (TableRow) view.findViewById(R.id.tablechecktime);
            textcheckintime = (TextView) view.findViewById(R.id.textcheckintime);
            textcheckouttime = (TextView) view.findViewById(R.id.textcheckouttime);
            tablechecklatitude = (TableRow) view.findViewById(R.id.tablechecklatitude);
            textcheckinlatitude = (TextView) view.findViewById(R.id.textcheckinlatitude);
            textcheckoutlatitude = (TextView) view.findViewById(R.id.textcheckoutlatitude);
            tablechecklongitude = (TableRow) view.findViewById(R.id.tablechecklongitude);
            textcheckinlongitude = (TextView) view.findViewById(R.id.textcheckinlongitude);
            textcheckoutlongitude = (TextView) view.findViewById(R.id.textcheckoutlongitude);
            tablecheckaddress = (TableRow) view.findViewById(R.id.tablecheckaddress);
            textcheckinaddress = (TextView) view.findViewById(R.id.textcheckinaddress);
            textcheckoutaddress = (TextView) view.findViewById(R.id.textcheckoutaddress);
            imgcheckin = (ImageView) view.findViewById(R.id.imgcheckin);
            imgcheckinlocation = (ImageView) view.findViewById(R.id.imgcheckinlocation);
            imgcheckinlat = (ImageView) view.findViewById(R.id.imgcheckinlat);
            imgcheckinlong = (ImageView) view.findViewById(R.id.imgcheckinlong);
            viewdetails = (TextView) view.findViewById(R.id.viewdetails);
            vw_sfdetails = view.findViewById(R.id.vw_sfdetails);
        }
    }
}
