/*
 * Lists doctors with their details, and lets the user type a business value for each one into an
 * editable field. Each edit writes the parsed value into that doctor's model, makes the fragment's
 * static save button enabled and visible, and recomputes the grand total. `total_business_value`
 * sums every model in the list into the fragment's static total text view. It is also run whenever
 * a row view is created.
 */
package com.melratix.sanmedley.activity.doctorbussiness.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.doctorbussiness.fragment.Value_Wise_Fragment;
import com.melratix.sanmedley.activity.doctorbussiness.model.Sales_data_modal_class;

import java.text.DecimalFormat;
import java.util.List;

public class Value_wise_adapter extends RecyclerView.Adapter<Value_wise_adapter.valuelistDataViewHolder> {
    /**
     * Doctor rows. The watchers edit these model objects in place.
     */
    private List<Sales_data_modal_class> salesDataList;
    private Context context;

    public Value_wise_adapter(List<Sales_data_modal_class> salesDataList, Context context) {
        this.salesDataList = salesDataList;
        this.context = context;
    }

    @NonNull
    @Override
    public valuelistDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.value_wise_list_item, parent, false);
        return new valuelistDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final valuelistDataViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Serial number for display, so position 0 shows "1)".
        final String count = String.valueOf(position+1);

        // Holders are not recycled. Each row's watcher therefore stays tied to the `position`
        // captured here.
        holder.setIsRecyclable(false);
        Sales_data_modal_class salesData = salesDataList.get(position);
        holder.listedDrNameTextView.setText(salesData.getListedDrName());
        holder.listedDrCodeTextView.setText(salesData.getListedDrCode());
        holder.list_count.setText(count+")");
        holder.txt_spl_name.setText(salesData.getDoctor_speciality());
        holder.txt_class.setText(salesData.getDr_class());
        holder.txt_dr_category.setText(salesData.getDoctor_category());

        // A zero value shows an empty field. Otherwise it is shown with two decimals, so 1234.5
        // becomes "1234.50".
        if(salesData.getBusiness_value() == 0.0){
            holder.txt_Business_value.setText("");
        } else {
            DecimalFormat df =  new DecimalFormat("0.00");
            String str_BusValue= df.format(salesData.getBusiness_value());
            holder.txt_Business_value.setText(str_BusValue);
        }

        holder.txt_town_name.setText(salesData.getTown_name());

        // The watcher is added after the initial text is set, so binding does not trigger it. Only
        // user edits do.
        holder.txt_Business_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Strips rupee signs, commas and whitespace. For example, "1,200" becomes "1200".
                String str_Businessvalue = holder.txt_Business_value.getText().toString().replaceAll("[\u20B9,\\s]", "");
                // Empty text becomes "0.0", and text that is not yet a number counts as zero, so
                // both take the else branch.
                str_Businessvalue = str_Businessvalue.equals("")? "0.0":str_Businessvalue;
                String str_totalvalue = str_Businessvalue.equals("")? "0.0":str_Businessvalue;
                double total_value;
                try {
                    total_value = Double.parseDouble(str_totalvalue);
                } catch (NumberFormatException e) {
                    total_value = 0.0;
                }

                // A positive or negative parsed value is stored. Zero or text that cannot be
                // parsed stores 0.0. Both branches enable and show the fragment's save button and
                // refresh the total.
                if (!(str_Businessvalue.isEmpty()) && !(total_value == 0.0)) {
                    String businessvalue = str_Businessvalue.replaceAll("[\u20B9,\\s]", "");
                    // This writes to the model at the `position` captured when the row was bound.
                    salesDataList.get(position).setBusiness_value(Double.parseDouble(businessvalue));
                    Value_Wise_Fragment.save.setEnabled(true);
                    Value_Wise_Fragment.save.setVisibility(View.VISIBLE);
                    total_business_value();
                } else {
                    salesDataList.get(position).setBusiness_value(0.0);
                    Value_Wise_Fragment.save.setEnabled(true);
                    Value_Wise_Fragment.save.setVisibility(View.VISIBLE);
                    total_business_value();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return salesDataList.size();
    }

    public List<Sales_data_modal_class> getallData() {
        return salesDataList;
    }


    public void total_business_value(){
        // Adds up the business value of every doctor in the list, not only those edited. For
        // example, values 1200.0 and 0.0 display "1200.00".
        double total_bus_value =0;
        for (Sales_data_modal_class Bus_Sales_data : salesDataList) {
            String BUsiness_value = String.valueOf(Bus_Sales_data.getBusiness_value());
            if (BUsiness_value.isEmpty() == true) {
                // an empty value restarts the running total
                total_bus_value = 0;
                continue;
            }
            total_bus_value += Double.valueOf(BUsiness_value);
        }

        DecimalFormat df =  new DecimalFormat("0.00");
        String total_value= df.format(total_bus_value);
        // This writes to a static view on `Value_Wise_Fragment`.
        Value_Wise_Fragment.txt_total.setText(Html.fromHtml("<font color='#000000'>Total Amount : </font><font color='#EE0000'>&#8377; </font>"+total_value));
    }


    public class valuelistDataViewHolder extends RecyclerView.ViewHolder {
        public TextView listedDrNameTextView,list_count,txt_spl_name,txt_dr_category,txt_town_name,listedDrCodeTextView;
        public EditText txt_Business_value;
        public TextView txt_class;
        private CardView cardView;

        public valuelistDataViewHolder(@NonNull View itemView) {
            super(itemView);

            listedDrNameTextView = itemView.findViewById(R.id.listedDrNameTextView);
            listedDrCodeTextView = itemView.findViewById(R.id.listedDrCodeTextView);
            txt_spl_name = itemView.findViewById(R.id.txt_spl_name);
            txt_dr_category = itemView.findViewById(R.id.txt_dr_category);
            txt_Business_value = itemView.findViewById(R.id.txt_total_value);
            txt_town_name = itemView.findViewById(R.id.txt_town_name);
            list_count = itemView.findViewById(R.id.list_count);
            txt_class = itemView.findViewById(R.id.txt_dr_class);
            cardView = itemView.findViewById(R.id.card_view_123);
            // Any exception from the total update, such as the fragment's total view not being set
            // yet, is printed instead of propagating, so creating the row does not fail.
            try {
                total_business_value();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
