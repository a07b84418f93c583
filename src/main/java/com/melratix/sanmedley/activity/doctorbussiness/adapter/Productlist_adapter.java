/*
 * Shows a product list row by row and lets the user enter a quantity for each product, working out
 * the line total from the row's chosen rate. Typing in a quantity field updates that row's model
 * (quantity, rounded total, checked flag) and then `getdata` sums the rows shown into two static
 * text views on `Entries_productlist_Activity`. The filter swaps which list is shown and edited.
 * Totals and edits always work on `filteredList`, while filtering always searches `productlist`.
 */
package com.melratix.sanmedley.activity.doctorbussiness.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.doctorbussiness.activity.Entries_productlist_Activity;
import com.melratix.sanmedley.activity.doctorbussiness.model.Produlist_model_class;
import com.melratix.sanmedley.common.Shared_Preference_Common;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Productlist_adapter extends RecyclerView.Adapter<Productlist_adapter.productlistDataViewHolder> {

    /**
     * Full list that the filter searches. It is not replaced after construction.
     */
    List<Produlist_model_class> productlist;
    /**
     * Rows now shown, and the list that edits and totals work on. It starts as the same object as
     * `productlist`. After filtering it holds a subset of the same model objects, so edits still
     * reach the full list's items.
     */
    List<Produlist_model_class> filteredList;
    Context context;
    Activity activity;

    public Productlist_adapter(List<Produlist_model_class> productlist, Context context, Entries_productlist_Activity entries_productlist_activity) {
        this.filteredList = productlist;
        this.productlist = productlist;
        this.context = context;
        this.activity = entries_productlist_activity;
    }


    @NonNull
    @Override
    public productlistDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dr_productlist, parent, false);
        return new productlistDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final productlistDataViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Holders are not recycled, and `getItemViewType` gives each position its own type. So a
        // holder, with the listeners added below, stays with one row and is not rebound to another
        // product.
        holder.setIsRecyclable(false);
        // Two-decimal format. For example 37.5 becomes "37.50".
        DecimalFormat df = new DecimalFormat("0.00");
        Produlist_model_class productItem = filteredList.get(position);

        holder.tv_product.setText(productItem.getProductname());
        holder.txt_pack.setText(productItem.getProduct_pack());
        holder.tv_total.setText(Html.fromHtml("<font color='#EE0000'>&#8377; </font>" + df.format(productItem.getProduct_totalvalue())));
        holder.checkBox.setChecked(productItem.isCheckbox());

        // A setup value of "0" shows the monthly quantity and business value labels. Any other
        // value shows the sale quantity and total amount labels.
        if (Shared_Preference_Common.getMedlay_Setup(activity).equalsIgnoreCase("0")) {
            holder.lbl_sale_qty.setText(context.getResources().getString(R.string.str_monthly_qty));
            holder.lbl_tot_amt.setText(context.getResources().getString(R.string.str_business_value));
        } else {
            holder.lbl_sale_qty.setText(context.getResources().getString(R.string.Sale_Qty));
            holder.lbl_tot_amt.setText(context.getResources().getString(R.string.Total_Amt));
        }


        // The rate code picks the rate column to show. For example "T" shows `getTarget_Rate()`. A
        // code other than M, T, R, N or D leaves the rate text unchanged. This text is later
        // parsed as the unit price.
        if (productItem.getSelected_Rate().equals("M")) {
            holder.tv_rate.setText(productItem.getMRP_Rate());
        } else if (productItem.getSelected_Rate().equals("T")) {
            holder.tv_rate.setText(productItem.getTarget_Rate());
        } else if (productItem.getSelected_Rate().equals("R")) {
            holder.tv_rate.setText(productItem.getRetailor_Rate());
        } else if (productItem.getSelected_Rate().equals("N")) {
            holder.tv_rate.setText(productItem.getNSR_Rate());
        } else if (productItem.getSelected_Rate().equals("D")) {
            holder.tv_rate.setText(productItem.getProduct_Drate());
        }


        Log.e("getActFlg", productItem.getActFlg() + "");
        Log.e("getProduct_Drate", productItem.getProduct_Drate() + "");
        Log.e("getMRP_Rate", productItem.getMRP_Rate() + "");
        Log.e("getNSR_Rate", productItem.getNSR_Rate() + "");
        Log.e("getSelected_Rate", productItem.getSelected_Rate() + "");
        Log.e("getTarget_Rate", productItem.getTarget_Rate() + "");


        // A zero quantity shows an empty field rather than "0".
        if (productItem.getProduct_qty() == 0) {
            holder.et_qty.setText("");
        } else {
            holder.et_qty.setText(String.valueOf(productItem.getProduct_qty()));
        }

        // This uses the `position` bound at bind time. Unchecking clears the quantity text, which
        // fires the text watcher below, and that zeroes the row's quantity and total and updates
        // the totals.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!holder.checkBox.isChecked()) {
                    holder.et_qty.setText("");
                    filteredList.get(position).setCheckbox(false);
                } else {
                    filteredList.get(position).setCheckbox(true);
                }
            }
        });

        holder.et_qty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        holder.et_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int charSequence) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int after) {
                // The live adapter position, not the one captured at bind, chooses which model to
                // update.
                int curentPosi = holder.getAdapterPosition();
                String qty = holder.et_qty.getText().toString().trim();
                // An empty field is treated as "0" so that it takes the zeroing branch below.
                String qtyValue = qty.equalsIgnoreCase("") ? "0" : qty;

                if ((!(Integer.parseInt(qtyValue) == 0)) && !qtyValue.isEmpty()) {
                    try {

                        // Quantity times the rate shown. For example, quantity "3" and rate
                        // "12.50" give 37.5, shown as "37.50", and the box is checked.
                        Double totalQty = Double.parseDouble(holder.et_qty.getText().toString());
                        Double distRate = Double.parseDouble(holder.tv_rate.getText().toString());
                        Double tota = totalQty * distRate;
                        String totalValue = df.format(tota);

                        holder.tv_total.setText(Html.fromHtml("<font color='#EE0000'>&#8377; </font>" + totalValue));
                        holder.checkBox.setChecked(true);

                        // The model stores the quantity as an int, rounded from the parsed double.
                        int qty_value = (int) Math.round(totalQty);
                        filteredList.get(curentPosi).setProduct_qty(qty_value);
                        // The stored total is passed through the two-decimal format and parsed
                        // back, so the model holds the same rounded value that is displayed.
                        filteredList.get(curentPosi).setProduct_totalvalue(Double.parseDouble(df.format(tota)));
                        filteredList.get(curentPosi).setCheckbox(true);
                        // Recompute the screen totals after every change to the model.
                        getdata();

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    // For a zero quantity, the row is cleared: unchecked, quantity 0, total 0.00,
                    // with "0" displayed.
                    holder.checkBox.setChecked(false);
                    filteredList.get(curentPosi).setProduct_qty(0);
                    filteredList.get(curentPosi).setProduct_totalvalue(0.00);
                    holder.tv_total.setText(Html.fromHtml("<font color='#EE0000'>&#8377; </font>" + "0"));
                    filteredList.get(curentPosi).setCheckbox(false);
                    getdata();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they identify slots rather than products.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so the RecyclerView does not share holders between
        // rows.
        return position;
    }

    public class productlistDataViewHolder extends RecyclerView.ViewHolder {
        TextView tv_product, tv_rate, tv_total, txt_pack, lbl_sale_qty, lbl_tot_amt;
        CheckBox checkBox;
        EditText et_qty;
        CardView cardview;

        public productlistDataViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_product = itemView.findViewById(R.id.tv_productlist);
            tv_rate = itemView.findViewById(R.id.tv_rate);
            txt_pack = itemView.findViewById(R.id.text_pack);
            et_qty = itemView.findViewById(R.id.tv_mxqty);
            tv_total = itemView.findViewById(R.id.et_total_amount);
            checkBox = itemView.findViewById(R.id.ch_productnew);
            cardview = itemView.findViewById(R.id.card_product);
            lbl_sale_qty = itemView.findViewById(R.id.lbl_sale_qty);
            lbl_tot_amt = itemView.findViewById(R.id.lbl_tot_amt);
            // Each new row view recomputes the activity totals from the list currently shown.
            getdata();
        }
    }

    /**
     * Case-insensitive substring match on product name over the full list; an empty query matches
     * every row. The shown list is replaced in publishResults.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is lower-cased and matched against lower-cased names. This local list
                // hides the field of the same name until `publishResults` assigns it.
                String charString = charSequence.toString().toLowerCase();
                List<Produlist_model_class> filteredList = new ArrayList<>();
                for (Produlist_model_class row : productlist) {
                    if (row.getProductname().toLowerCase().contains(charString)) {
                        filteredList.add(row);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the list shown and rebinds all rows. From here on, `getdata` totals
                // only the matching rows.
                filteredList = (List<Produlist_model_class>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public List<Produlist_model_class> getallData() {
        // Returns the live shown list itself, so callers see the quantities and flags set by the
        // watchers.
        return filteredList;
    }

    @SuppressLint("SetTextI18n")
    public void getdata() {
        double totalvalue = 0.00;
        int totalsaleqty = 0;

        for (Produlist_model_class productItem : getallData()) {
            String product_qty = String.valueOf(productItem.getProduct_qty());
            String total_value = String.valueOf(productItem.getProduct_totalvalue());

            if (product_qty != null && product_qty != null) {
                // Removes rupee signs, commas and whitespace before parsing. A value that still
                // fails to parse is skipped by the catch, and the rest of the sum goes on.
                total_value = total_value.replaceAll("[\u20B9,\\s]", "");

                try {
                    totalvalue += Double.parseDouble(total_value);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    totalsaleqty += Integer.parseInt(product_qty);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        DecimalFormat df = new DecimalFormat("0.00");

        // These are static views on the activity, so that screen's layout must be set up before
        // any row is bound or created.
        Entries_productlist_Activity.txt_Totalvalue.setText(Html.fromHtml("<font color='#EE0000'>&#8377; </font>" + df.format(totalvalue)));
        Entries_productlist_Activity.txt_Total_qty.setText(String.valueOf(totalsaleqty));
    }
}
