/*
 * Shows a list of CustomerCheckInModel records as RecyclerView rows inflated from
 * checkinreport_details. Each row shows the date, customer name, check-in and check-out times and
 * coordinates. It also shows a customer-type caption chosen by a numeric code through
 * Shared_Preference_Common. The SF name and address row appear only when they have text. The
 * stored Context is cast to Activity for the caption lookups, so it must be an Activity whenever a
 * row carries a type code from 1 to 6.
 */
package com.melratix.sanmedley.fragment.reports.customercheckin.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.reports.customercheckin.model.CustomerCheckInModel;

import java.util.ArrayList;

public class CustomerCheckInReportAdapter extends RecyclerView.Adapter<CustomerCheckInReportAdapter.MyViewHolder> {

    /**
     * The adapter holds a reference to the caller's list and reads it directly for both the count
     * and binding. After the list changes, RecyclerView's notify methods must be called before the
     * rows refresh.
     */
    public ArrayList<CustomerCheckInModel> CheckInDetailsArrayList;
    Context Context;
    /**
     * Overwritten on every bind and used only inside onBindViewHolder, so it carries no state
     * between rows.
     */
    CustomerCheckInModel customerCheckInModel;

    /**
     * Looks up every child view once per inflated row, so binding does not search the view tree
     * again each time the row is reused.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView sf_name,lbl_cus_type,reportdate,TextCustomerName,labelcheckin,labelcheckout,textcheckintime,textcheckouttime,textcheckinlatitude,textcheckoutlatitude,textcheckinlongitude,textcheckoutlongitude,textcheckinaddress,textcheckoutaddress;
        public TableRow tablechecktime, tablechecklatitude,tablechecklongitude,tablecheckaddress;
        public ImageView imgcheckin,imgcheckinlocation,imgcheckinlat,imgcheckinlong;

        public MyViewHolder(View itemView) {
            super(itemView);
            sf_name = itemView.findViewById(R.id.sf_name);
            lbl_cus_type = itemView.findViewById(R.id.lbl_cus_type);
            reportdate = itemView.findViewById(R.id.reportdate);
            TextCustomerName = itemView.findViewById(R.id.TextCustomerName);
            labelcheckin = itemView.findViewById(R.id.labelcheckin);
            labelcheckout = itemView.findViewById(R.id.labelcheckout);
            tablechecktime = itemView.findViewById(R.id.tablechecktime);
            textcheckintime = itemView.findViewById(R.id.textcheckintime);
            textcheckouttime = itemView.findViewById(R.id.textcheckouttime);
            tablechecklatitude = itemView.findViewById(R.id.tablechecklatitude);
            textcheckinlatitude = itemView.findViewById(R.id.textcheckinlatitude);
            textcheckoutlatitude = itemView.findViewById(R.id.textcheckoutlatitude);
            tablechecklongitude = itemView.findViewById(R.id.tablechecklongitude);
            textcheckinlongitude = itemView.findViewById(R.id.textcheckinlongitude);
            textcheckoutlongitude = itemView.findViewById(R.id.textcheckoutlongitude);
            tablecheckaddress = itemView.findViewById(R.id.tablecheckaddress);
            textcheckinaddress = itemView.findViewById(R.id.textcheckinaddress);
            textcheckoutaddress = itemView.findViewById(R.id.textcheckoutaddress);
            imgcheckin = itemView.findViewById(R.id.imgcheckin);
            imgcheckinlocation = itemView.findViewById(R.id.imgcheckinlocation);
            imgcheckinlat = itemView.findViewById(R.id.imgcheckinlat);
            imgcheckinlong = itemView.findViewById(R.id.imgcheckinlong);
        }
    }

    public CustomerCheckInReportAdapter(ArrayList<CustomerCheckInModel> CheckInDetailsArrayList, Context context)
    {
        this.CheckInDetailsArrayList = CheckInDetailsArrayList;
        this.Context=context;
    }

    @Override
    public CustomerCheckInReportAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the parent so the RecyclerView's layout params apply, but passes false
        // because the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkinreport_details, parent, false);
        return new CustomerCheckInReportAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomerCheckInReportAdapter.MyViewHolder holder, final int position) {
        customerCheckInModel = CheckInDetailsArrayList.get(position);
        holder.reportdate.setText(customerCheckInModel.getActivity_date());
        holder.TextCustomerName.setText(customerCheckInModel.getCust_name());
        holder.textcheckintime.setText(customerCheckInModel.getCheckin_time());
        holder.textcheckouttime.setText(customerCheckInModel.getCheckout_time());

        holder.textcheckinlatitude.setText(customerCheckInModel.getCheckin_Lat());
        holder.textcheckoutlatitude.setText(customerCheckInModel.getCheckout_Lat());
        holder.textcheckinlongitude.setText(customerCheckInModel.getCheckin_Long());
        holder.textcheckoutlongitude.setText(customerCheckInModel.getCheckout_Long());

        // Codes "1" through "6" each pick a caption from Shared_Preference_Common and append " :
        // "; for example, "2" shows getChmCapFromSP's text followed by " : ". Any other code
        // leaves the label untouched, so a recycled row keeps the previous row's caption.
        if (customerCheckInModel.getCust_type().equalsIgnoreCase("1")) {
            holder.lbl_cus_type.setText(Shared_Preference_Common.getDrCapFromSP((Activity)Context) + " : ");
        } else if (customerCheckInModel.getCust_type().equalsIgnoreCase("2")) {
            holder.lbl_cus_type.setText(Shared_Preference_Common.getChmCapFromSP((Activity)Context) + " : ");
        } else if (customerCheckInModel.getCust_type().equalsIgnoreCase("3")) {
            holder.lbl_cus_type.setText(Shared_Preference_Common.getStkCapFromSP((Activity)Context) + " : ");
        } else if (customerCheckInModel.getCust_type().equalsIgnoreCase("4")) {
            holder.lbl_cus_type.setText(Shared_Preference_Common.getNLCapFromSP((Activity)Context) + " : ");
        } else if (customerCheckInModel.getCust_type().equalsIgnoreCase("5")) {
            holder.lbl_cus_type.setText(Shared_Preference_Common.getCipCaptionNeedFromSP((Activity)Context) + " : ");
        } else if (customerCheckInModel.getCust_type().equalsIgnoreCase("6")) {
            holder.lbl_cus_type.setText(Shared_Preference_Common.getHospCaptionNeedFromSP((Activity)Context) + " : ");
        }

        // The name is hidden first and shown only for a non-empty value. A null SF name would
        // throw here rather than be treated as empty.
        holder.sf_name.setVisibility(View.GONE);
        if (!customerCheckInModel.getSF_Name().equals("")){
            holder.sf_name.setVisibility(View.VISIBLE);
            holder.sf_name.setText(customerCheckInModel.getSF_Name());
        }else{
            holder.sf_name.setVisibility(View.GONE);
        }

        // The address row is hidden only when both addresses are empty. If either one has text,
        // both fields are set, and the empty side stays blank.
        if (customerCheckInModel.getCheckin_addrs().equals("") && customerCheckInModel.getCheckout_addrs().equals("")){
            holder.tablecheckaddress.setVisibility(View.GONE);
        }else {
            holder.tablecheckaddress.setVisibility(View.VISIBLE);
            holder.textcheckinaddress.setText(customerCheckInModel.getCheckin_addrs());
            holder.textcheckoutaddress.setText(customerCheckInModel.getCheckout_addrs());
        }
    }

    @Override
    public int getItemCount() {
        // Every call reads the size of the shared list, so an item count of 0 simply shows no
        // rows.
        return CheckInDetailsArrayList.size();
    }
}
