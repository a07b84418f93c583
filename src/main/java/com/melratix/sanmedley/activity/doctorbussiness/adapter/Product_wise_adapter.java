/*
 * Lists doctor sales rows in a RecyclerView. Each row shows the doctor name, code, specialty,
 * class, category and town, the total formatted to two decimals, and a 1-based counter. Tapping a
 * row's card opens Entries_productlist_Activity with the doctor code plus the month and year read
 * from static fields on Product_Wise_Fragment at tap time.
 */
package com.melratix.sanmedley.activity.doctorbussiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.doctorbussiness.activity.Entries_productlist_Activity;
import com.melratix.sanmedley.activity.doctorbussiness.fragment.Product_Wise_Fragment;
import com.melratix.sanmedley.activity.doctorbussiness.model.Sales_data_modal_class;

import java.text.DecimalFormat;
import java.util.List;

public class Product_wise_adapter extends RecyclerView.Adapter<Product_wise_adapter.SalesDataViewHolder> {

    /**
     * Must be non-null, because getItemCount calls size() on it directly.
     */
    private List<Sales_data_modal_class> salesDataList;
    private Context context;
    private List<Sales_data_modal_class.ProductData> productDataList;

    /**
     * Lists are kept as passed, not copied. Later changes to salesDataList appear only after a
     * notify call on this adapter.
     */
    public Product_wise_adapter(List<Sales_data_modal_class> salesDataList, List<Sales_data_modal_class.ProductData> productDataList, Context context) {
        this.context=context;
        this.productDataList = productDataList;
        this.salesDataList = salesDataList;

    }

    public Product_wise_adapter(List<Sales_data_modal_class> salesDataList, Context context) {
        this.context=context;
        this.salesDataList = salesDataList;

    }

    @NonNull
    @Override
    public SalesDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_wise_list_item, parent, false);
        return new SalesDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SalesDataViewHolder holder, int position) {


        // The "0.00" pattern always shows two decimals and no grouping separator. For example,
        // 1234.5 becomes "1234.50" and 0 becomes "0.00".
        DecimalFormat df = new DecimalFormat("0.00");
        // Turns off reuse for this holder, so a bound row keeps its own view and click listener
        // instead of being recycled for another position.
        holder.setIsRecyclable(false);
        // Converts the 0-based position to a 1-based label. For example, position 0 becomes "1",
        // shown as "1)".
        String newConcat = String.valueOf(position + 1);

        Sales_data_modal_class salesData = salesDataList.get(position);

        holder.listedDrNameTextView.setText(salesData.getListedDrName());
        holder.listedDrCodeTextView.setText(salesData.getListedDrCode());
        holder.list_count.setText(newConcat+")");
        holder.txt_spl_name.setText(salesData.getDoctor_speciality());
        holder.txt_class.setText(salesData.getDr_class());
        holder.txt_dr_category.setText(salesData.getDoctor_category());
        holder.txt_total_value.setText(String.valueOf(df.format(salesData.getTotal_value())));
        holder.txt_town_name.setText(salesData.getTown_name());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup runs inside the tapped card, so listedDrCodeTextView must sit within
                // card_view_123, or the lookup returns null and getText throws. It sends the text
                // bound above, which is the same value as getListedDrCode.
                TextView txt_listedcode = v.findViewById(R.id.listedDrCodeTextView);
                String lstd_code = txt_listedcode.getText().toString();

                Intent intent = new Intent(v.getContext(), Entries_productlist_Activity.class);

               Bundle bundle = new Bundle();
                bundle.putString("listedr_code", lstd_code);
                // Month and year are read from the static fields when the card is tapped, not when
                // the row is bound. For example, month_1 of 0 is sent as "0". The activity's back
                // icon resets month_1 to 0.
                bundle.putString("get_month", String.valueOf(Product_Wise_Fragment.month_1));
                Log.e("month_1", ""+Product_Wise_Fragment.month_1);
                bundle.putString("get_year", String.valueOf(Product_Wise_Fragment.year_1));
                intent.putExtras(bundle);

               v.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return salesDataList.size();
    }

    /**
     * Resolves each row view once per holder. Note that txt_class is bound to the txt_dr_class id.
     */
    public static class SalesDataViewHolder extends RecyclerView.ViewHolder {
        public TextView listedDrNameTextView;
        public TextView listedDrCodeTextView;
        public TextView txt_spl_name;
        public TextView txt_class;
        public TextView txt_dr_category;
        public TextView txt_total_value;
        public TextView txt_town_name;
        public TextView list_count;
        /**
         * Private, but the outer adapter can still set its listener because the holder is nested
         * in the same top-level class.
         */
        private CardView cardView;

        public SalesDataViewHolder(@NonNull View itemView) {
            super(itemView);
            listedDrNameTextView = itemView.findViewById(R.id.listedDrNameTextView);
            listedDrCodeTextView = itemView.findViewById(R.id.listedDrCodeTextView);
            txt_spl_name = itemView.findViewById(R.id.txt_spl_name);
            txt_dr_category = itemView.findViewById(R.id.txt_dr_category);
            txt_total_value = itemView.findViewById(R.id.txt_total_value);
            txt_town_name = itemView.findViewById(R.id.txt_town_name);
            list_count = itemView.findViewById(R.id.list_count);
            txt_class = itemView.findViewById(R.id.txt_dr_class);
            cardView = itemView.findViewById(R.id.card_view_123);

        }
    }
}
