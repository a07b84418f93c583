/*
 * Fills each row of a day check-in report list from a DayCheckInModel, showing the activity date,
 * the start and end times, the name (when non-empty) and the addresses (when either is non-empty),
 * while hiding the latitude and longitude rows and the customer name. A "view details" control is
 * shown only for rows whose SF_Code occurs more than once in the owning DayCheckInReport's
 * AuditLogReport. Tapping it calls back into that screen's DisplayCheckInDetail with the row's
 * code, name and date. The adapter reads the owning screen's AuditLogReport during each bind, so
 * that list must be filled before binding starts.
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
import com.melratix.sanmedley.fragment.reports.daycheckin.ui.DayCheckInReport;

import java.util.ArrayList;

public class DayCheckInReportAdapter extends RecyclerView.Adapter<DayCheckInReportAdapter.MyViewHolder> {
    /**
     * The list is kept by reference. The size, the bound values and the click handler all read
     * from it, so changes to it must be followed by a notify call on the adapter.
     */
    public ArrayList<DayCheckInModel> CheckInDetailsArrayList;
    /**
     * Scratch field that each bind overwrites with the entry being bound.
     */
    DayCheckInModel customerCheckInModel;
    Context Context;
    /**
     * The owning report screen supplies AuditLogReport for the duplicate count and receives the
     * detail callback.
     */
    DayCheckInReport day_checkInReport;
    /**
     * Per-bind counter kept as a field, so it has to be reset to 0 after each bind.
     */
    int Sf_Code_AvailCount = 0;

    public DayCheckInReportAdapter(ArrayList<DayCheckInModel> checkInDetailsArrayList, Context context, DayCheckInReport day_checkInReport) {
        this.CheckInDetailsArrayList = checkInDetailsArrayList;
        this.Context = context;
        this.day_checkInReport = day_checkInReport;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listitem = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkinreport_details, parent, false);
        return new MyViewHolder(listitem);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,  final int position) {
        customerCheckInModel = CheckInDetailsArrayList.get(position);
        // The date is set on every bind, so a recycled row always shows the date of its current
        // entry.
        holder.reportdate.setText(customerCheckInModel.getActivity_date());
        holder.TextCustomerName.setVisibility(View.GONE);
        holder.textcheckintime.setText(customerCheckInModel.getStart_Time());
        holder.textcheckouttime.setText(customerCheckInModel.getEnd_Time());
        holder.textcheckinlatitude.setVisibility(View.GONE);
        holder.textcheckoutlatitude.setVisibility(View.GONE);
        holder.textcheckinlongitude.setVisibility(View.GONE);
        holder.textcheckoutlongitude.setVisibility(View.GONE);
        holder.tablechecklatitude.setVisibility(View.GONE);
        holder.tablechecklongitude.setVisibility(View.GONE);
        holder.sf_name.setVisibility(View.GONE);
        // getSF_Name must return non-null, or equals throws. Both branches set the visibility, so
        // a recycled row does not keep a name shown for an earlier entry.
        if(!customerCheckInModel.getSF_Name().equals("")){
            holder.sf_name.setVisibility(View.VISIBLE);
            holder.sf_name.setText(customerCheckInModel.getSF_Name());
        }else{
            holder.sf_name.setVisibility(View.GONE);
        }
        // The address row is hidden only when both addresses are empty. If just one is filled, the
        // row is shown with the other side blank. Both getters must return non-null.
        if (customerCheckInModel.getStart_addres().equals("") && customerCheckInModel.getEnd_addres().equals("")) {
            holder.tablecheckaddress.setVisibility(View.GONE);
        } else {
            holder.tablecheckaddress.setVisibility(View.VISIBLE);
            holder.textcheckinaddress.setText(customerCheckInModel.getStart_addres());
            holder.textcheckoutaddress.setText(customerCheckInModel.getEnd_addres());
        }

        //Setting the visibility of ViewDetails Button
        for(int j=0; j<day_checkInReport.AuditLogReport.size(); j++)
        {
            // This is a linear scan over the whole audit list on every bind. Example: with
            // AuditLogReport ["A","B","A"], a row coded "A" counts 2 and a row coded "B" counts 1.
            if(day_checkInReport.AuditLogReport.get(j).equals(CheckInDetailsArrayList.get(position).getSF_Code()))
            {
                Sf_Code_AvailCount++;
            }
        }
        // More than one match is required. In the example above, "A" (count 2) shows the control
        // and "B" (count 1) hides it.
        if(Sf_Code_AvailCount > 1)
        {
            holder.viewdetails.setVisibility(View.VISIBLE);
        }else{
            holder.viewdetails.setVisibility(View.GONE);
        }
        // Without this reset the count would carry over into the next bind, and rows with a single
        // match would wrongly show the control.
        Sf_Code_AvailCount = 0;

        //Displaying the Check In Detail
        holder.viewdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's code, name and date are read from the list at tap time, using the
                // position captured when this row was bound.
                day_checkInReport.DisplayCheckInDetail(CheckInDetailsArrayList.get(position).getSF_Code(), CheckInDetailsArrayList.get(position).getSF_Name(), CheckInDetailsArrayList.get(position).getActivity_date());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the shared list.
        return CheckInDetailsArrayList.size();
    }

    /**
     * Caches the findViewById lookups once per inflated row. Every id listed here must exist in
     * checkinreport_details.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView sf_name, reportdate, TextCustomerName, labelcheckin, labelcheckout, textcheckintime, textcheckouttime, textcheckinlatitude, textcheckoutlatitude, textcheckinlongitude, textcheckoutlongitude, textcheckinaddress, textcheckoutaddress;
        public ImageView imgcheckin, imgcheckinlocation, imgcheckinlat, imgcheckinlong;
        public TableRow tablechecktime, tablechecklatitude, tablechecklongitude, tablecheckaddress;
        public TextView viewdetails;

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
        }
    }
}
