/*
 * Binds a shared list of order product entries to RecyclerView rows. In each row the user enters
 * prescription, sample and additional quantities, and the row derives total value, scheme
 * quantity, free value and actual discount from the rate and standard discount. Text moves in two
 * layers: watchers added in the holder constructor copy each field's text back into the list entry
 * at the holder's position, and watchers added per bind do the arithmetic and tick or clear the
 * row checkbox. The checkbox and star forward the entry to the listener's add or remove callbacks.
 * Each bind then re-sums six columns over the whole list into six summary views.
 */
package com.melratix.sanmedley.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Order_Management.ProductScreen_primary;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.listener.OnorderClicklistener;
import com.melratix.sanmedley.modelclass.orderproductclass;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class OrderProductadapterPrime extends RecyclerView.Adapter<OrderProductadapterPrime.MyViewHolder> {
    /**
     * Receives the entry whenever the row checkbox or the star toggle changes, through the add and
     * remove callbacks.
     */
    public OnorderClicklistener onproductclickListeners;
    /**
     * Static, so each new adapter replaces the list for every instance, and the holder watchers
     * write into whichever list was assigned last.
     */
    public static ArrayList<orderproductclass> editModelArrayListproducts;
    LayoutInflater inflater;
    Context contxt;
    String typeval, missedid;
    CardView totalcard;
    /**
     * Summary views filled at the end of each bind: tv1 sums samples, tv2 additional quantities,
     * tv3 order values, tv4 scheme quantities, tv5 free values and tv6 discounts.
     */
    TextView tv1,tv2,tv3,tv4,tv5,tv6;
    public OrderProductadapterPrime(Context ctx, ArrayList<orderproductclass> editModelArrayListproducts, String type, String typeval1, String missedid,CardView totalcard,TextView tv1,TextView tv2,TextView tv3,TextView tv4,TextView tv5,TextView tv6,
    OnorderClicklistener onproductclickListener) {
        inflater = LayoutInflater.from(ctx);
        OrderProductadapterPrime.editModelArrayListproducts = editModelArrayListproducts;
        this.contxt = ctx;
        this.typeval = type;
        this.typeval1 = typeval1;
        this.missedid = missedid;
        this.onproductclickListeners = onproductclickListener;
        this.totalcard = totalcard;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
    }
    String typeval1;

    @Override
    public OrderProductadapterPrime.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.productlist_new, viewGroup, false);
        OrderProductadapterPrime.MyViewHolder holder = new OrderProductadapterPrime.MyViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)  {
        final orderproductclass product = editModelArrayListproducts.get(position);
        Log.d("Productlist111",(product.getProductname()+", "+product.isChecked()));
        //Here we use holder.setIsRecyclabe(false) to stop reusing of Viewholder
        holder.setIsRecyclable(false);
        holder.tv_product.setText(product.getProductname());
        holder.tv_rate.setText(product.getProductrate());
        holder.tv_discount.setText(product.getStddiscount());

        // A blank sample marks an entry that has no entered values yet, so every numeric field
        // shows 0. Each setText here also fires the constructor watchers, so the entry's fields
        // are saved back as "0" at this holder's position.
        if (editModelArrayListproducts.get(position).getProductsamle().equals("")){
            holder.tv_schemeqty.setText(String.valueOf(0));
            holder.editTextrxqty.setText(String.valueOf(0));
            holder.editTextsample.setText(String.valueOf(0));
            holder.additnalqty.setText(String.valueOf(0));
            holder.tv_actdiscount.setText(String.valueOf(0));
            holder.freevalue.setText(String.valueOf(0));
            holder.totlvalue.setText(String.valueOf(0));
        }
        else {
            holder.tv_schemeqty.setText(editModelArrayListproducts.get(position).getSchemeqty());
            holder.editTextrxqty.setText(editModelArrayListproducts.get(position).getProductrxqty());
            holder.editTextsample.setText(editModelArrayListproducts.get(position).getProductsamle());
            holder.additnalqty.setText(editModelArrayListproducts.get(position).getAddqty());
            holder.tv_actdiscount.setText(editModelArrayListproducts.get(position).getDiscount());
            holder.freevalue.setText(editModelArrayListproducts.get(position).getFreevalue());
            holder.totlvalue.setText(editModelArrayListproducts.get(position).getOrdervalue());
        }
        holder.feedback.setText(editModelArrayListproducts.get(position).getFeedback());

        Log.d("printrxsam",editModelArrayListproducts.get(position).getProductrxqty());
        //list add product
        ProductScreen_primary.productlistrxsams.add(editModelArrayListproducts);

        // reset coompound button for recycling
        holder.ch_pro.setOnCheckedChangeListener(null);
        //set value for check Box or favourites
        holder.ch_pro.setChecked(product.isChecked());
        // Cleared for the same reason as the checkbox listener: restoring the state must not fire
        // the favourite toast or the add/remove callbacks meant for another entry.
        holder.star.setOnCheckedChangeListener(null);
        // Restore the toggle's checked state and star from the favourite flag.
        holder.star.setChecked(product.isSelected());
        if (product.isSelected()) {
            holder.star.setBackgroundDrawable(ContextCompat.getDrawable(contxt.getApplicationContext(), R.drawable.ic_star_black_24dp));
        } else {
            holder.star.setBackgroundDrawable(ContextCompat.getDrawable(contxt.getApplicationContext(), R.drawable.baseline_star_outline_black_18));
        }

        // Keeps the checkbox in step with the prescription quantity: any non-empty text ticks it,
        // and empty text clears it. Once the checkbox listener below is attached, this tick also
        // triggers the add or remove callback.
        holder.editTextrxqty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String qty = holder.editTextrxqty.getText().toString();
                if (qty.equals("")) {
                    product.setChecked(false);
                    holder.ch_pro.setChecked(false);

                } else {
                    holder.ch_pro.setChecked(true);
                    product.setChecked(true);
                }
            }
        });
        holder.editTextsample.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               // Derives the row figures from the sample quantity. Example: rate 100, standard
               // discount 10 and quantity 20 give an amount of 2000, a discount of 200, a total of
               // 1800.00, a scheme quantity of 200/100 = 2 and an actual discount of 200/2000*100
               // = 10.00. The percentage works out to the standard discount whenever the amount is
               // non-zero.
               String sam_qty= s.toString();
                try {
                    double qt_val = Double.parseDouble(sam_qty);
                    Double pro_rate = Double.parseDouble(holder.tv_rate.getText().toString());
                    Double pro_disc = Double.parseDouble(holder.tv_discount.getText().toString());
                    Double samp_amnt = pro_rate*qt_val;
                    Double disc_samp = (samp_amnt*pro_disc)/100;
                    Double act_amnt = samp_amnt-disc_samp;
                    Double schm_qty = disc_samp/pro_rate;
                    Double actqt = (disc_samp/samp_amnt)*100;

                    NumberFormat formatter = NumberFormat.getNumberInstance();
                    formatter.setMaximumFractionDigits(0);
                    // Total value is shown with two decimals in Locale.US, so the text stays
                    // parseable by Double.parseDouble in the additional-quantity watcher and in
                    // the totals below.
                    holder.totlvalue.setText(String.format(Locale.US, "%.2f",act_amnt));
                    // A zero rate or zero quantity would make the scheme quantity and percentage
                    // 0/0. Both cases format the total as "0.00", so this branch shows zeros
                    // instead. The comparison relies on String.format producing "0.00" with
                    // Locale.US.
                    if (holder.totlvalue.getText().toString().equals("0.00")){
                        holder.tv_schemeqty.setText(String.valueOf(0));
                        holder.tv_actdiscount.setText(String.valueOf(0));
                    } else {
                        holder.tv_schemeqty.setText(String.format(Locale.US, "%.0f", schm_qty));
                        holder.tv_actdiscount.setText(String.format(Locale.US, "%.2f", actqt));
                    }

                } catch (NumberFormatException ex) {
                    holder.totlvalue.setText(String.valueOf(0));
                    holder.tv_schemeqty.setText(String.valueOf(0));
                    holder.tv_actdiscount.setText(String.valueOf(0));
                }
                catch (Exception e){
                    holder.totlvalue.setText(String.valueOf(0));
                    holder.tv_schemeqty.setText(String.valueOf(0));
                    holder.tv_actdiscount.setText(String.valueOf(0));
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged, so the total and scheme quantity are already updated.
                // Resetting the additional quantity to "0" makes its watcher recompute the free
                // value from those new figures. Continuing the example: free value 2*100 = 200.00
                // and actual discount 200/(1800+200)*100 = 10.00.
                if (holder.editTextsample.getText().toString().equals("0") || holder.editTextsample.getText().toString().equals("")) {
                    product.setChecked(false);
                    holder.ch_pro.setChecked(false);

                } else {
                    holder.ch_pro.setChecked(true);
                    product.setChecked(true);
                    holder.additnalqty.setText(String.valueOf(0));
                }
            }


        });
        holder.additnalqty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Free value is the additional quantity plus the scheme quantity, both priced at
                // the rate, and it is added to the total to get the grand amount. The actual
                // discount is then overwritten with the free value as a percentage of that grand
                // amount, so the later of the two watchers sets this field.
                String add_qty= s.toString();
                try {
                    double adt_qt_val = Double.parseDouble(add_qty);
                    double pro_rate = Double.parseDouble(holder.tv_rate.getText().toString());
                    double schm_qty = Double.parseDouble(holder.tv_schemeqty.getText().toString());
                    Double tot_amnt = Double.parseDouble(holder.totlvalue.getText().toString());

                    Double free_amnt1 = adt_qt_val*pro_rate;
                    Double free_amnt2 = schm_qty*pro_rate;
                    Double free_amnt = free_amnt1+free_amnt2;
                    Double grd_amnt = tot_amnt+free_amnt;
                    Double fre_act = (free_amnt/grd_amnt)*100;

                    // A zero total, as formatted by the sample watcher, leaves nothing to base a
                    // free value on, so both fields show 0. This also avoids dividing by a grand
                    // amount that could be zero.
                    if(holder.totlvalue.getText().toString().startsWith("0.00")){
                        holder.freevalue.setText(String.valueOf(0));
                        holder.tv_actdiscount.setText(String.valueOf(0));
                    } else {
                        NumberFormat formatter = NumberFormat.getNumberInstance();
                        formatter.setMaximumFractionDigits(0);
                        holder.freevalue.setText(String.format(Locale.US, "%.2f", free_amnt));
                        holder.tv_actdiscount.setText(String.format(Locale.US, "%.2f", fre_act));
                    }

                } catch (NumberFormatException ex) {
                    holder.freevalue.setText(String.valueOf(0));
                }
                catch (Exception e){
                    holder.freevalue.setText(String.valueOf(0));
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // These four bind-time watchers have empty callbacks and add no behaviour. The values of
        // these fields reach the model through the constructor watchers on the same views.
        holder.tv_schemeqty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.freevalue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.totlvalue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.tv_actdiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Records the tick on the entry and reports it. Unticking also zeroes the three quantity
        // inputs, and through their watchers this zeroes the derived fields and the stored values.
        // A sample of "0", for example, gives a total of 0.00 and clears the scheme quantity and
        // actual discount.
        holder.ch_pro.setOnCheckedChangeListener((buttonView, isChecked) -> {
            product.setChecked(isChecked);
            if (isChecked) {

                // Logs every entry's name and checked flag, only for inspection; the loop does not
                // change the list.
                for(int i=0; i<editModelArrayListproducts.size();i++)
                {
                    Log.d("Productlist",(editModelArrayListproducts.get(i).getProductname() +"---- "+ editModelArrayListproducts.get(i).isChecked()));
                }
                onproductclickListeners.classProductItem_addClass(product);
                product.setChecked(true);
            } else {

                onproductclickListeners.classProductItem_removeClass(product);
                product.setChecked(false);
                holder.editTextrxqty.setText("0");
                holder.editTextsample.setText("0");
                holder.additnalqty.setText("0");
            }
        });
        // The favourite star uses the same add and remove callbacks as the checkbox, swaps the
        // filled and outline icons, and shows a toast. The entry's selected flag is what the next
        // bind restores.
        holder.star.setOnCheckedChangeListener((buttonView, isChecked) -> {
            product.setSelected(isChecked);
            if (isChecked) {
                onproductclickListeners.classProductItem_addClass(product);
                holder.star.setBackgroundDrawable(ContextCompat.getDrawable(contxt.getApplicationContext(), R.drawable.ic_star_black_24dp));
                Toast.makeText(contxt, "Added to Favourites", Toast.LENGTH_LONG).show();
                product.setSelected(true);
            } else {
                onproductclickListeners.classProductItem_removeClass(product);
                holder.star.setBackgroundDrawable(ContextCompat.getDrawable(contxt.getApplicationContext(), R.drawable.baseline_star_outline_black_18));
                Toast.makeText(contxt, "Removed From Favourites", Toast.LENGTH_LONG).show();
                product.setSelected(false);
            }


        });


        // Tapping the product name opens a details dialog. Because it is not cancelable, only the
        // prt_cancel view closes it.
        holder.tv_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog productdetails_dialog = new Dialog(contxt);
                productdetails_dialog.setContentView(R.layout.productdetails);
                productdetails_dialog.setCancelable(false);
                productdetails_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView prtname = (TextView) productdetails_dialog.findViewById(R.id.prt_name);
                TextView prtrate = (TextView) productdetails_dialog.findViewById(R.id.prt_rate);
                TextView prtdiscount = (TextView) productdetails_dialog.findViewById(R.id.prt_discount);
                TextView prtscheme = (TextView) productdetails_dialog.findViewById(R.id.prt_scheme);
                TextView schemvald = (TextView) productdetails_dialog.findViewById(R.id.prt_schemvald);
                TextView ok = (TextView) productdetails_dialog.findViewById(R.id.prt_cancel);
                ok.setOnClickListener(v1 -> productdetails_dialog.cancel());
                setData(prtname, prtrate, prtdiscount, prtscheme, schemvald);
                productdetails_dialog.show();
            }

            // Reads everything from the entry captured at bind time, except the scheme quantity,
            // which is looked up again by the bind position so it shows the latest calculated
            // value.
            private void setData(TextView prtname, TextView prtrate, TextView prtdiscount, TextView prtscheme, TextView schemvald) {
                prtname.setText(product.getProductname());
                prtrate.setText(product.getProductrate());
                prtdiscount.setText(product.getStddiscount());
                prtscheme.setText(editModelArrayListproducts.get(position).getSchemeqty());
                schemvald.setText(product.getFromdate()+" - "+product.getTodate());
            }

        });

        // Each total is recomputed over the whole list on every bind. Null values are skipped.
        // Because the try wraps the loop, a value that fails to parse stops the sum at that entry:
        // samples "5", "", "3" show 5.
        int sum=0;
        try
        {
            for(int i=0; i <editModelArrayListproducts.size(); i++) {
                String sam= editModelArrayListproducts.get(i).getProductsamle();
                if (sam != null) {
                    int num = Integer.parseInt(sam);
                    sum += num;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        tv1.setText(String.valueOf(sum));

        // Sums the additional quantities as integers, so a decimal entry such as "1.5" stops the
        // loop there.
        int sum1=0;
        try
        {
            for(int i=0; i <editModelArrayListproducts.size(); i++) {
                String add= editModelArrayListproducts.get(i).getAddqty();
                if (add != null) {
                    int num = Integer.parseInt(add);
                    sum1 += num;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        tv2.setText(String.valueOf(sum1));

        // Order values are stored as two-decimal strings, so they are parsed as doubles.
        double sum2=0;
        try
        {
            for(int i=0; i <editModelArrayListproducts.size(); i++) {
                String val= editModelArrayListproducts.get(i).getOrdervalue();
                if (val != null) {
                    double num = Double.parseDouble(val);
                    sum2 += num;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Formats with the default locale, unlike the row fields, which use Locale.US.
        tv3.setText(String.format("%.2f", sum2));

        // Scheme quantities are stored with no decimals ("%.0f"), which lets Integer.parseInt read
        // them. A "0" written on the zero path parses too.
        int sum3=0;
        try
        {
            for(int i=0; i <editModelArrayListproducts.size(); i++) {
                String schem= editModelArrayListproducts.get(i).getSchemeqty();
                if (schem != null) {
                    int num = Integer.parseInt(schem);
                    sum3 += num;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        tv4.setText(String.valueOf(sum3));

        // Sums the free values, stored as two-decimal strings by the additional-quantity watcher.
        double sum4=0;
        try
        {
            for(int i=0; i <editModelArrayListproducts.size(); i++) {
                String finl= editModelArrayListproducts.get(i).getFreevalue();
                if (finl != null) {
                    double num = Double.parseDouble(finl);
                    sum4 += num;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        tv5.setText(String.format("%.2f", sum4));

        // Sums each row's stored actual-discount percentage, which is the last value written by
        // either the sample or the additional-quantity watcher.
        double sum5=0;
        try
        {
            for(int i=0; i <editModelArrayListproducts.size(); i++) {
                String dis= editModelArrayListproducts.get(i).getDiscount();
                if (dis != null) {
                    double num = Double.parseDouble(dis);
                    sum5 += num;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        tv6.setText(String.format("%.2f", sum5));

    }
    /**
     * Counts the static list, so the row count follows whichever list the latest adapter assigned.
     */
    @Override
    public int getItemCount() {
        return editModelArrayListproducts.size();
    }

    /**
     * Holds one row's views. Its constructor registers, once per holder, the watchers that save
     * text into the model before the bind-time watchers are added.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_product;
        public EditText editTextrxqty;
        public EditText editTextsample;
        public LinearLayout ll_sam;
        public LinearLayout ll_rx;
        public CheckBox ch_pro;
        public TextView totlvalue;
        public TextView freevalue;
        public EditText additnalqty;
        public TextView tv_rate;
        public TextView tv_discount;
        public TextView tv_schemeqty;
        public TextView tv_actdiscount;
        public ToggleButton star;
        public EditText feedback;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_product = itemView.findViewById(R.id.tv_productlist);
            editTextrxqty = (EditText) itemView.findViewById(R.id.et_rxqtypro);
            editTextsample = (EditText) itemView.findViewById(R.id.et_samplepro);
            ll_sam = (LinearLayout) itemView.findViewById(R.id.ll_pro_sample);
            ll_rx = (LinearLayout) itemView.findViewById(R.id.ll_pro_rxqty);
            ch_pro = itemView.findViewById(R.id.ch_productnew);
            totlvalue = (TextView) itemView.findViewById(R.id.tv_mnqty);
            freevalue = (TextView) itemView.findViewById(R.id.tv_mxqty);
            additnalqty = (EditText) itemView.findViewById(R.id.addtnlqty);
            tv_rate = itemView.findViewById(R.id.tv_rate);
            tv_discount = itemView.findViewById(R.id.stddiscount);
            tv_schemeqty = itemView.findViewById(R.id.schemeqty);
            tv_actdiscount = itemView.findViewById(R.id.actdiscount);
            star = (ToggleButton) itemView.findViewById(R.id.starbutton);
            feedback = (EditText) itemView.findViewById(R.id.feedback);
            // Saves the prescription quantity on every keystroke or setText into the entry at
            // getAdapterPosition(). This relies on the holder having a valid adapter position
            // whenever the text changes.
            editTextrxqty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                    // Whenever user types anything on keyboard, value which as been updated, will
                    // save that value in Model Class ( dataSet ) object.
                    int etrxqty = getAdapterPosition();
                    editModelArrayListproducts.get(etrxqty).setProductrxqty(editTextrxqty.getText().toString());

                    Log.d("CharSequence", cs.toString() + "," + cs.length());

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Stores the raw sample text, blank included. A blank sample is what the bind treats
            // as an entry with no values yet.
            editTextsample.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                    // Whenever user types anything on keyboard, value which as been updated, will
                    // save that value in Model Class ( dataSet ) object.
                    int etsamqty = getAdapterPosition();
                    editModelArrayListproducts.get(etsamqty).setProductsamle(editTextsample.getText().toString());


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            additnalqty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                    // Whenever user types anything on keyboard, value which as been updated, will
                    // save that value in Model Class ( dataSet ) object.
                    int etAddqty = getAdapterPosition();
                    editModelArrayListproducts.get(etAddqty).setAddqty(additnalqty.getText().toString());


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Calculated fields are saved as their displayed text. That text is what the summary
            // loops in onBindViewHolder later parse.
            tv_schemeqty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                    // Save the calculated value in the model object.
                    int Schqty = getAdapterPosition();
                    editModelArrayListproducts.get(Schqty).setSchemeqty(tv_schemeqty.getText().toString());


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Saves the displayed actual discount as the entry's discount; the tv6 total sums this
            // value.
            tv_actdiscount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                    // Save the calculated value in the model object.
                    int actdisc = getAdapterPosition();
                    editModelArrayListproducts.get(actdisc).setDiscount(tv_actdiscount.getText().toString());


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Saves the displayed total as the entry's order value, which tv3 sums.
            totlvalue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                    // Save the calculated value in the model object.
                    int totalqty = getAdapterPosition();
                    editModelArrayListproducts.get(totalqty).setOrdervalue(totlvalue.getText().toString());


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Saves the displayed free value, which tv5 sums.
            freevalue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                    // Save the calculated value in the model object.
                    int freevalueqty = getAdapterPosition();
                    editModelArrayListproducts.get(freevalueqty).setFreevalue(freevalue.getText().toString());


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Feedback is free text; it is stored as typed and is not part of any total.
            feedback.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                    // Whenever user types anything on keyboard, value which as been updated, will
                    // save that value in Model Class ( dataSet ) object.
                    int feedbk = getAdapterPosition();
                    editModelArrayListproducts.get(feedbk).setFeedback(feedback.getText().toString());

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // These watchers on the shared summary views are added by every holder and have empty
            // callbacks. The summary text is set only by the loops at the end of onBindViewHolder.
            tv1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tv2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tv3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tv4.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tv5.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tv6.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }
}
