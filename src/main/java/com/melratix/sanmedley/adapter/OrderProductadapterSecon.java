/*
 * Shows one editable row per order product in a RecyclerView and keeps the row's fields, the
 * orderproductclass item behind it and a set of footer totals in step. Each holder's constructor
 * attaches watchers that copy every field's text into the item at the holder's adapter position.
 * onBindViewHolder fills the row from that item and adds pricing watchers: sale quantity times
 * rate gives the order value, less the discount when the GST preference is "0", and the additional
 * quantity then derives a free value and a net rate. Entering a quantity ticks the row's checkbox,
 * whose listener reports the item to the OnorderClicklistener as added or removed, while editing
 * rate or discount zeroes the row again. At the end of each bind the footer TextViews are refilled
 * with sums over the whole list.
 */
package com.melratix.sanmedley.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Order_Management.ProductScreen_Secondary;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnorderClicklistener;
import com.melratix.sanmedley.modelclass.orderproductclass;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Every preference lookup casts contxt to Activity, so the adapter must be built with an Activity
 * context or binding throws ClassCastException.
 */
public class OrderProductadapterSecon extends RecyclerView.Adapter<OrderProductadapterSecon.MyViewHolder> {
    LayoutInflater inflater;
    /**
     * Static, so it is shared by all instances and replaced by each new adapter's constructor;
     * holder watchers write into it by adapter position and the footer loops read it.
     */
    public static ArrayList<orderproductclass> editModelArrayListproducts;
    Context contxt;
    /**
     * Raised by one when a row's checkbox is ticked and lowered by one when it is cleared.
     */
    int count;
    String typeval,typeval1,missedid;
    /**
     * Footer views refilled at the end of each bind: tv1 total sale quantity, tv2 total additional
     * quantity, tv4 total free value, tv5 total order value and tv6 total NRV; tv_count's text is
     * copied into items by the holder watchers.
     */
    TextView tv1,tv2,tv_count,tv3,tv4,tv5,tv6;
    /**
     * Called with the row's item when its checkbox turns on (classProductItem_addClass) or off
     * (classProductItem_removeClass).
     */
    public OnorderClicklistener onproductclickListeners;

    public OrderProductadapterSecon(Context contxt, ArrayList<orderproductclass> editModelArrayListproducts, String typeval, String typeval1, String  missedid, TextView tv1,
                                TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, TextView tv_count, OnorderClicklistener onproductclickListeners) {
        this.inflater = LayoutInflater.from(contxt);
        this.editModelArrayListproducts = editModelArrayListproducts;
        this.contxt = contxt;
        this.typeval=typeval;
        this.typeval1=typeval1;
        this.missedid = missedid;

        this.onproductclickListeners = onproductclickListeners;
        this.tv1= tv1;
        this.tv2= tv2;
        this.tv3= tv3;
        this.tv4= tv4;
        this.tv5= tv5;
        this.tv6= tv6;
        this.tv_count= tv_count;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.prodeuctlist_secondary, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The listeners and watchers below capture current, so later edits in this row keep
        // writing to this same item.
        final orderproductclass current = editModelArrayListproducts.get(position);
        Log.d("Productlist111",current.getProductname()+", "+current.isChecked());
        // Keeps this holder out of RecyclerView's recycle pool; the watchers added in this method
        // stay on these views for as long as the holder lives.
        holder.setIsRecyclable(false);

        holder.tv_product.setText(current.getProductname());
        // A rate preference of "0" makes the rate field editable; any other value shows the rate
        // read-only. Discount uses the same check, and for GST "0" means the column is shown.
        if (Shared_Preference_Common.getProductrateFromSP((Activity) contxt).equals("0")) {
            holder.tv_rate.setFocusable(true);
            holder.tv_rate.setEnabled(true);
            holder.tv_rate.setClickable(true);

            holder.tv_rate.setFocusableInTouchMode(true);
            holder.tv_rate.setCursorVisible(true);
            holder.tv_rate.setEnabled(true);
            holder.tv_rate.setText(editModelArrayListproducts.get(position).getProductrate());
        }else{
            holder.tv_rate.setText(current.getProductrate());
            holder.tv_rate.setEnabled(false);
        }
        if (Shared_Preference_Common.getSecDiscountFromSP((Activity) contxt).equals("0")) {
            holder.tv_discount.setFocusable(true);
            holder.tv_discount.setEnabled(true);
            holder.tv_discount.setClickable(true);

            holder.tv_discount.setCursorVisible(true);
            holder.tv_discount.setFocusableInTouchMode(true);
            holder.tv_discount.setEnabled(true);
            holder.tv_discount.setText(editModelArrayListproducts.get(position).getStddiscount());
        }else{
            holder.tv_discount.setText(current.getStddiscount());
            holder.tv_discount.setEnabled(false);
        }
        // The rate is shown with a "%" suffix, which the additional-quantity watcher strips before
        // parsing it.
        if (Shared_Preference_Common.getGSTNeedFromSP((Activity) contxt).equals("0")){
            holder.lv_gst.setVisibility(View.VISIBLE);
            holder.gstcaption.setText(Shared_Preference_Common.getTaxCaptionFromSP((Activity)contxt));
            holder.gst.setText(current.getGst() + "%");
        }else{
            // Without the GST column, the amount and total blocks share one LayoutParams with
            // margins of 2, 15, 0 and 10 pixels.
            holder.lv_gst.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(2, 15, 0, 10);
            holder.lv_amt.setLayoutParams(params);
            holder.lv_total.setLayoutParams(params);
        }
        // An empty sale quantity means the row was never filled in, so zeros are shown. These
        // setText calls run before this bind's pricing watchers are attached, but the holder
        // watchers still store the zeros in the item.
        if(editModelArrayListproducts.get(position).getProductsamle().equals("")){

            holder.editsaleqty.setText("0");
            holder.additnalqty.setText("0");
            holder.tv_NRV.setText("0");
            holder.freevalue.setText("0.00");
            holder.totlvalue.setText("0.00");
        }else{

            holder.editsaleqty.setText(editModelArrayListproducts.get(position).getProductsamle());
            holder.additnalqty.setText(editModelArrayListproducts.get(position).getAddqty());
            holder.tv_NRV.setText(editModelArrayListproducts.get(position).getNrv());

            holder.freevalue.setText(editModelArrayListproducts.get(position).getFreevalue());
            holder.totlvalue.setText(editModelArrayListproducts.get(position).getOrdervalue());

        }
        // An empty rate shows as "0", and the holder watcher stores that "0" in the item so later
        // parsing of the rate field succeeds.
        if (editModelArrayListproducts.get(position).getProductrate().equals("")){

            holder.tv_rate.setText("0");
        }

        if(editModelArrayListproducts.get(position).getAddqty().equals("")){
            holder.additnalqty.setText("0");
            holder.freevalue.setText("0.00");
        }
        holder.editTextrxqty.setText(editModelArrayListproducts.get(position).getProductrxqty());

        holder.feedback.setText(editModelArrayListproducts.get(position).getFeedback());
        Log.d("printrxsam",editModelArrayListproducts.get(position).getProductrxqty());



        // Adds this adapter's list to ProductScreen_Secondary.productlistrxsamss; this runs on
        // every bind of every row.
        ProductScreen_Secondary.productlistrxsamss.add(editModelArrayListproducts);
        // The listener is removed before restoring the checked state, so setting the saved value
        // does not report the item as added or removed again.
        holder.ch_pro.setOnCheckedChangeListener(null);
        holder.ch_pro.setChecked(current.isChecked());

        // Tapping the FOC or NRV label shows its caption in a popup anchored below the label.
        holder.tv_foc.setOnClickListener(view ->  displayPopupWindow(view,"Free Of Cost Quantity",contxt));

        holder.tv_nrv.setOnClickListener(view ->  displayPopupWindow(view,"Net Rate Value",contxt));

        holder.tv_rate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                holder.editsaleqty.setText("0");
                holder.additnalqty.setText("0");
                holder.tv_NRV.setText("0");
                holder.freevalue.setText("0.00");
                holder.totlvalue.setText("0.00");
            }
        });

        // Discount edits reset the row the same way as rate edits, with the same untick cascade.
        holder.tv_discount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                holder.editsaleqty.setText("0");
                holder.additnalqty.setText("0");
                holder.tv_NRV.setText("0");
                holder.freevalue.setText("0.00");
                holder.totlvalue.setText("0.00");
            }
        });


        holder.editTextrxqty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(holder.editTextrxqty.getText().toString().equals("")){
                    current.setChecked(false);
                    holder.ch_pro.setChecked(false);
                }
                else {
                    holder.ch_pro.setChecked(true);
                    current.setChecked(true);
                }
            }
        });

        holder.editsaleqty.addTextChangedListener(new TextWatcher() {
            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String getitW = s.toString();

                try {
                    double thainit = Double.parseDouble(getitW);

                    // An empty or non-numeric quantity, rate or discount throws
                    // NumberFormatException here, which the catch below turns into a zero total.
                    double getrate = Double.parseDouble(holder.tv_rate.getText().toString());
                    double getdicount = Double.parseDouble(holder.tv_discount.getText().toString());

                    // With GST on, the discount applies per unit: rate 100, discount 10 and
                    // quantity 5 give 500 - (100 * 10 / 100) * 5 = 450, shown as "450.00".
                    if (Shared_Preference_Common.getGSTNeedFromSP((Activity) contxt).equals("0")){

                        Double totalprice = getrate * thainit;

                        Double totaldiscountprice = (getrate * getdicount) / 100;
                        totaldiscountprice = totaldiscountprice * thainit;

                        double givespr = totalprice - totaldiscountprice;
                        NumberFormat formatter = NumberFormat.getNumberInstance();
                        formatter.setMaximumFractionDigits(0);


                        String value = String.format(Locale.US, "%.2f", givespr);
                        holder.totlvalue.setText(value);
                    }
                    else {

                        Double totalprice = getrate * thainit;

                        String value = String.format(Locale.US, "%.2f", totalprice);
                        holder.totlvalue.setText(value);
                    }

                } catch (NumberFormatException e) {
                    // Reached while the user deletes the last digit, for example; the zeros also
                    // reach the item through the holder watchers.
                    holder.totlvalue.setText("0");
                    holder.tv_NRV.setText("0");
                } catch (Exception e) {
                    holder.totlvalue.setText("0");
                    holder.tv_NRV.setText("0");
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (holder.editsaleqty.getText().toString().equalsIgnoreCase("0") || holder.editsaleqty.getText().toString().equals("")) {
                    current.setChecked(false);
                    holder.ch_pro.setChecked(false);
                } else {
                    holder.ch_pro.setChecked(true);
                    current.setChecked(true);
                    // Resetting the additional quantity makes its watcher recompute free value and
                    // NRV from the new order value with zero extra units.
                    holder.additnalqty.setText("0");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        holder.additnalqty.addTextChangedListener(new TextWatcher() {
            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String getitW = s.toString();

                try {
                    double thainit = Double.parseDouble(getitW);
                    Double getrate = Double.parseDouble(holder.tv_rate.getText().toString());
                    String calgst = holder.gst.getText().toString();

                    // If the GST text has no "%", for example when the GST column was never
                    // filled, it becomes "", which fails to parse and sends the row to the
                    // NumberFormatException branch.
                    if(calgst.contains("%")){
                        calgst = calgst.replace("%", "");
                    }else{
                        calgst = "";
                    }
                    Double getGstvalue = Double.parseDouble(calgst);
                    Double gettotalval = Double.parseDouble(holder.totlvalue.getText().toString());
                    double get_SaleQty = Double.parseDouble(holder.editsaleqty.getText().toString());
                    double totaladditionlQty = Double.valueOf(get_SaleQty) + thainit;
                    // With total 450, rate 100, sale quantity 5, additional 1 and GST 12: sample
                    // quantity 4.5, NRV over sample 450 / 5.5 = 81.82, FOC value 4.5 * 81.82 =
                    // 368.18, NRV over all units 450 / 6 = 75, GST 9 per unit, so 54 and a total
                    // of 504.
                    double totalsampleQty = gettotalval / getrate;
                    double additionlQtyNRV = (gettotalval / (totalsampleQty + thainit));
                    double totalFocQty = totalsampleQty * additionlQtyNRV;
                    Double additionl_NRV = gettotalval / totaladditionlQty;
                    Double additionl_gst = (additionl_NRV * getGstvalue) / 100;
                    Double additionl_totalvalue = additionl_gst * totaladditionlQty;
                    Double totlvalue = gettotalval + additionl_totalvalue;
                    // When the discount preference is "0", the free value is the total plus GST on
                    // the per-unit NRV; otherwise it is the sample-quantity value at the NRV that
                    // includes the extra units.
                    if (Shared_Preference_Common.getSecDiscountFromSP((Activity) contxt).equals("0")){

                        // A total starting with "0.00" means no priced sale yet; showing 0 avoids
                        // displaying the NaN that 0 / 0 gives when both quantities are zero.
                        if (holder.totlvalue.getText().toString().startsWith("0.00")){
                            holder.freevalue.setText("0");
                            holder.tv_NRV.setText("0");

                        }else{
                            NumberFormat formatter = NumberFormat.getNumberInstance();
                            formatter.setMaximumFractionDigits(0);

                            // In the example this shows "504.00" and NRV "75.00".
                            holder.freevalue.setText(String.format(Locale.US, "%.2f",totlvalue));
                            holder.tv_NRV.setText(String.format(Locale.US, "%.2f",additionl_NRV));
                        }

                    }else{

                        if ( holder.totlvalue.getText().toString().startsWith("0.00")){
                            holder.freevalue.setText("0");
                            holder.tv_NRV.setText("0");
                        }else{
                            NumberFormat formatter = NumberFormat.getNumberInstance();
                            formatter.setMaximumFractionDigits(0);
                            // In the example this shows "368.18" and NRV "81.82".
                            holder.freevalue.setText(String.format(Locale.US, "%.2f",totalFocQty));

                            holder.tv_NRV.setText(String.format(Locale.US, "%.2f",additionlQtyNRV));
                        }
                    }
                } catch (NumberFormatException e) {
                    // A zero is stored in the item, so the footer sums can still parse it.
                    holder.freevalue.setText("0");
                } catch (Exception e) {
                    holder.freevalue.setText("0");
                    e.printStackTrace();
                }
            }

            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });


        // Fires for user taps and also for setChecked calls from the quantity and rate watchers,
        // whenever the state actually changes.
        holder.ch_pro.setOnCheckedChangeListener((buttonView, isChecked) -> {

            current.setChecked(isChecked);
            if (isChecked) {


                // Logs every item's name and checked flag before reporting the newly ticked item.
                for (int i = 0; i < editModelArrayListproducts.size(); i++) {
                    Log.d("Productlist", editModelArrayListproducts.get(i).getProductname() + "---- " + editModelArrayListproducts.get(i).isChecked());
                }
                onproductclickListeners.classProductItem_addClass(current);
                current.setChecked(true);
                count+=1;
            } else {
                // Unticking reports removal and then clears the row through setText, so the holder
                // watchers blank the rx quantity and zero the item's values; the footer sums count
                // this row as zero on the next bind.
                onproductclickListeners.classProductItem_removeClass(current);
                count-=1;
                current.setChecked(false);
                holder.editTextrxqty.setText("");
                holder.editsaleqty.setText("0");
                holder.additnalqty.setText("0");
                holder.tv_NRV.setText("0");
                holder.freevalue.setText("0.00");
                holder.totlvalue.setText("0.00");
            }
        });

        holder.tv_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not cancelable, so only the prt_cancel view closes it.
                Dialog dialog = new Dialog(contxt);
                dialog.setContentView(R.layout.productdetails);
                dialog.setCancelable(false);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                TextView prt_name = dialog.findViewById(R.id.prt_name);
                TextView prt_rate = dialog.findViewById(R.id.prt_rate);
                TextView prt_discount = dialog.findViewById(R.id.prt_discount);
                TextView prt_scheme = dialog.findViewById(R.id.prt_scheme);
                TextView prt_schemevalid = dialog.findViewById(R.id.prt_schemvald);
                TextView prt_cancel = dialog.findViewById(R.id.prt_cancel);


                prt_cancel.setOnClickListener(v -> {
                    dialog.cancel();
                });
                setData(prt_name, prt_rate, prt_discount, prt_scheme, prt_schemevalid);
                dialog.show();
            }
            private void setData(TextView prt_name, TextView prt_rate, TextView prt_discount, TextView prt_scheme, TextView prt_schemevalid) {
                prt_name.setText(current.getProductname());
                prt_rate.setText(current.getProductrate());
                prt_discount.setText(current.getStddiscount());
                prt_scheme.setText(editModelArrayListproducts.get(position).getSchemeqty());
                // Validity is shown as the from-date and the to-date joined by " - ".
                prt_schemevalid.setText(current.getFromdate() + " - " + current.getTodate());

            }
        });

        // As with the checkbox, the star's listener is detached while its saved state is restored,
        // so binding shows no toast.
        holder.star.setOnCheckedChangeListener(null);
        holder.star.setChecked(current.isSelected());
        if (current.isSelected()) {
            // The background drawable, not only the checked state, shows whether the item is a
            // favourite: filled star when selected, outline otherwise.
            holder.star.setBackgroundDrawable(ContextCompat.getDrawable(contxt.getApplicationContext(),
                    R.drawable.ic_star_black_24dp));
        } else {
            holder.star.setBackgroundDrawable(ContextCompat.getDrawable(contxt.getApplicationContext(),
                    R.drawable.baseline_star_outline_black_18));
        }
        holder.star.setOnCheckedChangeListener((buttonView, isChecked1) -> {
            // The model flag is copied from isChecked1, so it always matches the button.
            current.setSelected(isChecked1);
            if (isChecked1) {

                holder.star.setBackgroundDrawable(ContextCompat.getDrawable(contxt.getApplicationContext(),
                        R.drawable.ic_star_black_24dp));
                Toast.makeText(contxt, "Added to Favourites", Toast.LENGTH_LONG).show();
            } else {

                holder.star.setBackgroundDrawable(ContextCompat.getDrawable(contxt.getApplicationContext(),
                        R.drawable.baseline_star_outline_black_18));
                Toast.makeText(contxt,"Removed From Favourites", Toast.LENGTH_LONG).show();
            }
        });



        // The footer totals are recomputed over the whole list on every bind. Null entries are
        // skipped, and so are empty sale quantities. Any other entry that fails to parse, such as
        // a decimal passed to parseInt, stops that loop, and the total keeps only the items summed
        // before it.
        int totalsamleqt=0;
        try
        {
            for (int i=0; i<editModelArrayListproducts.size();i++){
                String samleqt_val=editModelArrayListproducts.get(i).getProductsamle();
                if(samleqt_val!=null && !samleqt_val.isEmpty()){
                    int sampeqt_tot=Integer.parseInt(samleqt_val);
                    totalsamleqt+=sampeqt_tot;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The footer is refreshed only here, in onBindViewHolder; the watchers above update the
        // items but do not write to tv1 to tv6.
        tv1.setText(String.valueOf(totalsamleqt));

        int totaladditionalqty=0;
        try
        {
            for (int i=0; i<editModelArrayListproducts.size();i++){
                String addtnl_val=editModelArrayListproducts.get(i).getAddqty();
                // Unlike the sale-quantity loop, only null is skipped here, so an empty additional
                // quantity ends the sum; rows that have been bound already hold "0" from the bind
                // above.
                if(addtnl_val!=null){
                    int addtnl_tot=Integer.parseInt(addtnl_val);
                    totaladditionalqty+=addtnl_tot;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        tv2.setText(String.valueOf(totaladditionalqty));
        double totalnrv=0.0;
        double totalordervalue = 0.0;
        // Order values are parsed as doubles, so formatted values such as "450.00" add up
        // directly.
        try {
            for (int i=0; i<editModelArrayListproducts.size(); i++){

                String ordr_val = editModelArrayListproducts.get(i).getOrdervalue();
                if (ordr_val != null) {
                    double ordrvalue = Double.parseDouble(ordr_val);
                    totalordervalue += ordrvalue;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        // String.format without a Locale uses the device default, so the footer may show a decimal
        // comma where row values, formatted with Locale.US, show a point.
        String gtional_ordervalue = String.format("%.2f", totalordervalue);
        tv5.setText(gtional_ordervalue);

        int totalschemeqty = 0;
        try
        {
            // Scheme quantities are summed as integers in the same way as the sale quantities.
            for (int i=0; i<editModelArrayListproducts.size();i++){
                String schemeqty_val = editModelArrayListproducts.get(i).getSchemeqty();
                if(schemeqty_val!=null){
                    int schemeqty_tot=Integer.parseInt(schemeqty_val);
                    totalschemeqty+=schemeqty_tot;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        double Totalfocqty = 0.0;
        try
        {
            // Free values are parsed as doubles, for example "504.00" from the additional-quantity
            // watcher.
            for (int i=0; i<editModelArrayListproducts.size();i++){
                String btnFoc = editModelArrayListproducts.get(i).getFreevalue();
                if(btnFoc!=null){
                    double focqty=Double.parseDouble(btnFoc);
                    Totalfocqty +=focqty;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        String gtional_foc = String.format("%.2f", Totalfocqty);
        tv4.setText(gtional_foc);

        double totalsnrv = 0.0;
        try
        {
            // Per-unit NRVs of all rows are added into one figure for tv6.
            for (int i=0; i<editModelArrayListproducts.size();i++){
                String btnNrv = editModelArrayListproducts.get(i).getNrv();
                if(btnNrv!=null){
                    double nrvproduct=Double.parseDouble(btnNrv);
                    totalsnrv +=nrvproduct;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        String gtional_nrv = String.format("%.2f", totalsnrv);
        tv6.setText(gtional_nrv);

    }

    private void displayPopupWindow(View anchorView, final String caption, Context context) {


        // The popup inflates popup_content, shows caption in tvCaption and sizes itself to that
        // content.
        final PopupWindow popup = new PopupWindow(context);
        View layout = inflater.inflate(R.layout.popup_content, null);
        popup.setContentView(layout);
        TextView tvCaption=layout.findViewById(R.id.tvCaption);
        tvCaption.setText(caption);

        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);

        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // An empty BitmapDrawable background is set together with outside-touchable and focusable,
        // so touching elsewhere or pressing back can close the popup.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAsDropDown(anchorView);
    }

    @Override
    public int getItemCount() {
        // Reads the static list, so it reflects whichever list the latest constructor stored.
        return editModelArrayListproducts.size();
    }

    /**
     * Looks up the row views once and attaches watchers that mirror each field into
     * editModelArrayListproducts at getAdapterPosition(). They are registered before any watcher
     * added in onBindViewHolder, so on each change the item already holds the new text when the
     * pricing watchers run.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_product;
        public EditText editTextrxqty;
        public EditText editsaleqty;
        public LinearLayout ll_sam;
        public LinearLayout ll_rx;
        public  CheckBox ch_pro;
        public TextView totlvalue,freevalue;
        public EditText additnalqty;
        public EditText tv_rate,tv_discount;
        public TextView tv_schemeqty, tv_NRV;
        public TextView tv_foc, tv_nrv;
        public ToggleButton star;
        public EditText feedback;
        public  TextView gst;
        public LinearLayout lv_gst,lv_amt,lv_total;
        public TextView gstcaption;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_product = (TextView) itemView.findViewById(R.id.tv_productlist);
            editTextrxqty = (EditText) itemView.findViewById(R.id.et_rxqtypro);
            editsaleqty = (EditText) itemView.findViewById(R.id.et_samplepro);
            ll_sam = (LinearLayout) itemView.findViewById(R.id.ll_pro_sample);
            ll_rx = (LinearLayout) itemView.findViewById(R.id.ll_pro_rxqty);
            ch_pro=(CheckBox) itemView.findViewById(R.id.ch_productnew);
            totlvalue = (TextView) itemView.findViewById(R.id.tv_mnqty);
            freevalue = (TextView) itemView.findViewById(R.id.tv_mxqty);
            additnalqty = (EditText) itemView.findViewById(R.id.addtnlqty);
            tv_rate = (EditText) itemView.findViewById(R.id.tv_rate);
            tv_discount = (EditText) itemView.findViewById(R.id.stddiscount);
            tv_schemeqty = (TextView) itemView.findViewById(R.id.schemeqty);
            tv_NRV = (TextView) itemView.findViewById(R.id.tv_nrv);
            tv_foc = (TextView) itemView.findViewById(R.id.focqty);
            tv_nrv = (TextView) itemView.findViewById(R.id.NRV);
            star = (ToggleButton) itemView.findViewById(R.id.starbutton);
            feedback = (EditText) itemView.findViewById(R.id.feedback);
            gst = (TextView) itemView.findViewById(R.id.tv_gst);
            lv_gst=itemView.findViewById(R.id.Lv_gst);
            lv_amt=itemView.findViewById(R.id.lv_amount);
            lv_total=itemView.findViewById(R.id.lv_total_amt);
            gstcaption=itemView.findViewById(R.id.gst_caption);


            tv_rate.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Writing in onTextChanged stores the value before any watcher's
                    // afterTextChanged, including the ones that untick the row.
                    editModelArrayListproducts.get(getAdapterPosition()).setProductrate(tv_rate.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            tv_discount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    editModelArrayListproducts.get(getAdapterPosition()).setStddiscount(tv_discount.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            editTextrxqty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    editModelArrayListproducts.get(getAdapterPosition()).setProductrxqty(editTextrxqty.getText().toString());
                    Log.d("CharSequence",charSequence.toString() +","+charSequence.length());
                }


                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            editsaleqty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    editModelArrayListproducts.get(getAdapterPosition()).setProductsamle(editsaleqty.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            additnalqty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    editModelArrayListproducts.get(getAdapterPosition()).setAddqty(additnalqty.getText().toString());

                }

                public void afterTextChanged(Editable s) {

                }
            });
            // NRV, order value and free value are display TextViews filled by the pricing
            // watchers; mirroring them here is what makes their computed values reach the footer
            // sums.
            tv_NRV.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    editModelArrayListproducts.get(getAdapterPosition()).setNrv(tv_NRV.getText().toString());

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            totlvalue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    editModelArrayListproducts.get(getAdapterPosition()).setOrdervalue(totlvalue.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            freevalue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    editModelArrayListproducts.get(getAdapterPosition()).setFreevalue(freevalue.getText().toString());

                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Feedback text is kept in the item so it is restored into the field on the next bind.
            feedback.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    editModelArrayListproducts.get(getAdapterPosition()).setFeedback(feedback.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // tv_count is shared, and each holder adds its own watcher to it, so one change writes
            // the new count into the item of each holder created so far.
            tv_count.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    editModelArrayListproducts.get(getAdapterPosition()).setOrdercount(tv_count.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }
}
