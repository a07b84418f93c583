/*
 * Drives a paged, editable product order list in a RecyclerView: each non-null entry of a shared
 * static list becomes an editable row, and each null entry shows a loading spinner. A scroll
 * listener asks an OnLoadMoreListener for more rows when the user nears the end, then requests
 * nothing more until setLoaded is called. Row edits flow two ways. Watchers made in ItemViewHolder
 * copy each field's text back into the matching orderproductclass. Watchers added in
 * populateItemRows recompute order value, free value and net rate, and tick or untick the row's
 * checkbox, which adds or removes the product through OnorderClicklistener. Every bind also
 * recomputes list-wide totals into the summary TextViews given to the constructor, and shared
 * preference flags decide whether rate and discount are editable and whether GST applies.
 */
package com.melratix.sanmedley.Order_Management;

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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnorderClicklistener;
import com.melratix.sanmedley.modelclass.orderproductclass;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Holders are returned as the base RecyclerView.ViewHolder, so onBindViewHolder picks the row kind
 * with instanceof rather than from the view type.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType: 0 for a product row, 1 for a null placeholder entry
     * that shows the loading spinner.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener onLoadMoreListener;
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    /**
     * Refreshed from the layout manager on every scroll event; only the scroll listener reads
     * them.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a load-more request fires until the host calls setLoaded; while it is
     * true, further scrolling requests nothing.
     */
    private boolean isLoading;
    /**
     * Net tally of checkbox changes in this adapter: plus one per check, minus one per uncheck. It
     * starts at zero whatever rows are already checked, because restoring a saved checked state
     * during bind runs with the listener removed.
     */
    int count;
    /**
     * Summary views written at the end of each bind: tv1 gets the sample quantity total, tv2 the
     * additional quantity total, tv4 the free value total, tv5 the order value total and tv6 the
     * net rate total.
     */
    TextView tv1, tv2, tv3, tv4, tv5, tv6, tv_count;
    /**
     * Cast to Activity wherever shared preferences are read, so the adapter must be built with an
     * Activity context or binding throws ClassCastException.
     */
    Context contxt;
    /**
     * Built from the constructor context and used by displayPopupWindow to inflate the popup
     * layout.
     */
    private LayoutInflater inflater;
    /**
     * Receives the product when its checkbox turns on or off, whether the user taps it or a
     * quantity watcher sets it.
     */
    public OnorderClicklistener onproductclickListeners;
    String typeval;
    private String typeval1;
    private String missedid;
    private Activity activity;

    /**
     * Static, so constructing another adapter replaces the list seen by every instance and every
     * watcher. The constructor stores the caller's list itself, and all watchers look it up at
     * event time, so edits land in the caller's list.
     */
    public static ArrayList<orderproductclass> editModelArrayListproducts;


    /**
     * Must be set for load-more to reach the host; if it is null when the threshold is crossed,
     * isLoading is still set and nothing is requested until setLoaded.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Stores the shared list, summary views and listener, then hooks a scroll listener on
     * recyclerView. The RecyclerView must already have a LinearLayoutManager, because the manager
     * is cast and captured once here; another manager type throws ClassCastException, and none at
     * all leaves a null that fails on the first scroll.
     */
    public RecyclerViewAdapter(Context mContxt, RecyclerView recyclerView, ArrayList<orderproductclass> editModelArrayList, String type, String typee, String misseed,
                               TextView mtv1, TextView mtv2, TextView mtv3, TextView mtv4, TextView mtv5, TextView mtv6, TextView tv_cont,
                               OnorderClicklistener productclickListener) {
        inflater = LayoutInflater.from(mContxt);
        editModelArrayListproducts = editModelArrayList;
        contxt = mContxt;
        typeval = type;
        typeval1 = typee;
        missedid = misseed;
        onproductclickListeners = productclickListener;
        tv1 = mtv1;
        tv2 = mtv2;
        tv3 = mtv3;
        tv4 = mtv4;
        tv5 = mtv5;
        tv6 = mtv6;
        tv_count = tv_cont;


        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 items and the last visible position 15, 20 <= 15 + 5 triggers a
                // load; at position 14, 20 <= 19 does not. The isLoading check stops repeated
                // calls while the user keeps scrolling near the end.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // Set after the callback, so the host must call setLoaded once the new page
                    // has been handled, or load-more stays off.
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // VIEW_TYPE_ITEM rows inflate the product layout; any other type gets the loading layout.
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.prodeuctlist_secondary, parent, false);

            // Each new ItemViewHolder attaches its copy-back watchers, including one more on the
            // shared tv_count.
            vh = new ItemViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_loading, parent, false);

            vh = new LoadingViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            populateItemRows((ItemViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so nothing is drawn until a list is supplied.
        return editModelArrayListproducts == null ? 0 : editModelArrayListproducts.size();
    }

    /**
     * Called by the host after it has appended a page, so the scroll listener may request the next
     * one.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is drawn as the loading spinner; any non-null entry is a product row.
        return editModelArrayListproducts.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Looks up every row view and attaches watchers that copy each field's text into the list
     * entry at the holder's current adapter position. They are created once per holder and fire on
     * every change, including setText calls made from code.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_product;
        public EditText editTextrxqty, editsaleqty, tv_rate, tv_discount, additnalqty, feedback;
        public CheckBox ch_pro;
        public LinearLayout ll_sam, ll_rx, lv_gst, lv_amt, lv_total;
        public TextView totlvalue, freevalue, tv_schemeqty, tv_NRV, tv_foc, tv_nrv, gstcaption, gst;
        public ToggleButton star;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_product = (TextView) itemView.findViewById(R.id.tv_productlist);
            editTextrxqty = (EditText) itemView.findViewById(R.id.et_rxqtypro);
            editsaleqty = (EditText) itemView.findViewById(R.id.et_samplepro);
            ll_sam = (LinearLayout) itemView.findViewById(R.id.ll_pro_sample);
            ll_rx = (LinearLayout) itemView.findViewById(R.id.ll_pro_rxqty);
            ch_pro = (CheckBox) itemView.findViewById(R.id.ch_productnew);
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
            lv_gst = (LinearLayout) itemView.findViewById(R.id.Lv_gst);
            lv_amt = (LinearLayout) itemView.findViewById(R.id.lv_amount);
            lv_total = (LinearLayout) itemView.findViewById(R.id.lv_total_amt);
            gstcaption = (TextView) itemView.findViewById(R.id.gst_caption);

            tv_rate.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // getAdapterPosition is read on each change, so the write goes to the row this
                    // holder is bound to at that moment. The setText calls in populateItemRows
                    // fire these too, so bound values are written straight back into the list.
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
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    editModelArrayListproducts.get(getAdapterPosition()).setProductrxqty(editTextrxqty.getText().toString());
                    Log.d("CharSequence", s.toString()+","+s.length());
                }

                @Override
                public void afterTextChanged(Editable s) {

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
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    editModelArrayListproducts.get(getAdapterPosition()).setAddqty(additnalqty.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // tv_NRV, totlvalue and freevalue are filled by the calculation watchers rather than
            // typed into; these watchers store those results in the list entry.
            tv_NRV.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    editModelArrayListproducts.get(getAdapterPosition()).setNrv(tv_NRV.getText().toString());

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            totlvalue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    editModelArrayListproducts.get(getAdapterPosition()).setOrdervalue(totlvalue.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            freevalue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    editModelArrayListproducts.get(getAdapterPosition()).setFreevalue(freevalue.getText().toString());

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            feedback.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    editModelArrayListproducts.get(getAdapterPosition()).setFeedback(feedback.getText().toString());

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // tv_count is one view shared by all rows. Every holder created adds another watcher
            // to it, so a single change to it writes the order count into the row of every holder
            // that still has a position.
            tv_count.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Holders that are no longer laid out report NO_POSITION (-1) and are skipped,
                    // since get(-1) would throw.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        editModelArrayListproducts.get(getAdapterPosition()).setOrdercount(tv_count.getText().toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

    }

    /**
     * Row that only shows the progress bar for a null placeholder entry; binding makes the bar
     * indeterminate.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Binds one product row and wires its behaviour. The holder is made non-recyclable, so it
     * keeps the watchers and listeners added here, which capture holder, list and position,
     * instead of being reused for another product. Order matters: stored values are written into
     * the fields before the reset and recalculation watchers are added, so binding neither wipes
     * nor recomputes them.
     */
    private void populateItemRows(final ItemViewHolder holder, final int position) {
        final orderproductclass list = editModelArrayListproducts.get(position);
        Log.d("Productlist111", list.getProductname() + ", " + list.isChecked());
        holder.setIsRecyclable(false);
        holder.tv_product.setText(list.getProductname());
        // Setting the shared tv_count fires the watcher of every holder, copying this row's order
        // count into each of their rows.
        tv_count.setText(editModelArrayListproducts.get(position).getOrdercount());
        // A rate preference of "0" makes the rate editable; any other value shows the stored rate
        // read-only.
        if (Shared_Preference_Common.getProductrateFromSP((Activity) contxt).equals("0")) {
            holder.tv_rate.setFocusable(true);
            holder.tv_rate.setEnabled(true);
            holder.tv_rate.setClickable(true);
            holder.tv_rate.setFocusableInTouchMode(true);
            holder.tv_rate.setCursorVisible(true);
            holder.tv_rate.setEnabled(true);
            holder.tv_rate.setText(editModelArrayListproducts.get(position).getProductrate());
        } else {
            holder.tv_rate.setText(list.getProductrate());
            holder.tv_rate.setEnabled(false);
        }
        // Same rule for the discount: preference "0" allows editing, anything else shows the
        // stored discount disabled.
        if (Shared_Preference_Common.getSecDiscountFromSP((Activity) contxt).equals("0")) {
            holder.tv_discount.setFocusable(true);
            holder.tv_discount.setEnabled(true);
            holder.tv_discount.setClickable(true);
            holder.tv_discount.setCursorVisible(true);
            holder.tv_discount.setFocusableInTouchMode(true);
            holder.tv_discount.setEnabled(true);
            holder.tv_discount.setText(editModelArrayListproducts.get(position).getStddiscount());
        } else {
            holder.tv_discount.setText(list.getStddiscount());
            holder.tv_discount.setEnabled(false);
        }
        // GST flag "0" shows the GST row with the configured tax caption, padded and followed by a
        // colon, and the product's GST. Otherwise the row is hidden and the amount and total rows
        // get fixed pixel margins (left 2, top 15, bottom 10).
        if (Shared_Preference_Common.getGSTNeedFromSP((Activity) contxt).equals("0")) {
            holder.lv_gst.setVisibility(View.VISIBLE);
            holder.gstcaption.setText(Shared_Preference_Common.getTaxCaptionFromSP((Activity) contxt) + "                    :");
            holder.gst.setText(list.getGst());

        }else {
            holder.lv_gst.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(2, 15, 0, 10);
            holder.lv_amt.setLayoutParams(params);
            holder.lv_total.setLayoutParams(params);
        }
        // An empty sample quantity means a fresh row: quantities show 0 and money fields 0.00, and
        // the copy-back watchers store those defaults. Otherwise every stored quantity and amount
        // is restored.
        if (editModelArrayListproducts.get(position).getProductsamle().equals("")) {
            holder.editsaleqty.setText("0");
            holder.additnalqty.setText("0");
            holder.tv_NRV.setText("0");
            holder.freevalue.setText("0.00");
            holder.totlvalue.setText("0.00");
        }else {
            holder.editsaleqty.setText(editModelArrayListproducts.get(position).getProductsamle());
            holder.additnalqty.setText(editModelArrayListproducts.get(position).getAddqty());
            holder.tv_NRV.setText(editModelArrayListproducts.get(position).getNrv());
            holder.freevalue.setText(editModelArrayListproducts.get(position).getFreevalue());
            holder.totlvalue.setText(editModelArrayListproducts.get(position).getOrdervalue());
        }
        // Runs after the rate was set above, replacing an empty stored rate with "0" so later
        // parses get a number; the copy-back watcher then stores "0" in the list.
        if (editModelArrayListproducts.get(position).getProductrate().equals("")) {
            holder.tv_rate.setText("0");
        }

        // An empty additional quantity overrides what the restore above put in, showing 0 and a
        // free value of 0.00.
        if (editModelArrayListproducts.get(position).getAddqty().equals("")) {
            holder.additnalqty.setText("0");
            holder.freevalue.setText("0.00");
        }

        holder.editTextrxqty.setText(editModelArrayListproducts.get(position).getProductrxqty());

        holder.feedback.setText(editModelArrayListproducts.get(position).getFeedback());
        Log.d("printrxsam", editModelArrayListproducts.get(position).getProductrxqty());
        // Adds the whole shared list, not just this row, to
        // ProductScreen_Secondary.productlistrxsamss each time a row is bound.
        ProductScreen_Secondary.productlistrxsamss.add(editModelArrayListproducts);


        // Clearing the listener first means restoring the saved checked state does not call the
        // add or remove callbacks or reset the row.
        holder.ch_pro.setOnCheckedChangeListener(null);
        holder.ch_pro.setChecked(list.isChecked());
        // Both info labels open a small caption popup below the tapped label.
        holder.tv_foc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayPopupWindow(view, "Free Of Cost Quantity", contxt);
            }
        });
        holder.tv_nrv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayPopupWindow(view, "Net Rate Value", contxt);
            }
        });
        // Added only after the bound rate is in place, so it fires on later edits: any change to
        // the rate resets quantities and computed amounts to zero, leaving nothing worked out from
        // the old rate.
        holder.tv_rate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                holder.editsaleqty.setText("0");
                holder.additnalqty.setText("0");
                holder.tv_NRV.setText("0");
                holder.freevalue.setText("0.00");
                holder.totlvalue.setText("0.00");
            }
        });
        // Same reset on any change to the discount.
        holder.tv_discount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                holder.editsaleqty.setText("0");
                holder.additnalqty.setText("0");
                holder.tv_NRV.setText("0");
                holder.freevalue.setText("0.00");
                holder.totlvalue.setText("0.00");
            }
        });
        // An empty Rx quantity unchecks the row and any text checks it. The checkbox change then
        // runs its listener, which adds or removes the product through the click listener; setting
        // the state it already has calls nothing.
        holder.editTextrxqty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String rxqtp = "";
                rxqtp = holder.editTextrxqty.getText().toString();
                if (rxqtp.equals("")) {
                    list.setChecked(false);
                    holder.ch_pro.setChecked(false);
                } else {
                    holder.ch_pro.setChecked(true);
                    list.setChecked(true);
                }
            }
        });
        holder.editsaleqty.addTextChangedListener(new TextWatcher() {
            // Recomputes the row's order value from sample quantity, rate and discount on every
            // change.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String editTextValue = s.toString();
                try {
                    // Quantity, rate and discount must all parse as numbers; an empty or
                    // non-numeric field lands in the catch, which shows 0 for order value and net
                    // rate.
                    double salevales = Double.parseDouble(editTextValue);
                    Double baserateee = Double.parseDouble(holder.tv_rate.getText().toString());
                    Double gstvalues = Double.valueOf(Double.parseDouble(holder.tv_discount.getText().toString()));
                    Double discnt = Double.parseDouble(holder.tv_discount.getText().toString());
                    // With GST flag "0" the discount applies. Example: rate 100, discount 10,
                    // quantity 3 give base 300, discount 100 × 10 / 100 × 3 = 30, and order value
                    // 270.00.
                    if (Shared_Preference_Common.getGSTNeedFromSP((Activity) contxt).equals("0")) {
                        Double baseamt = Double.valueOf(baserateee * salevales);
                        Double discntamt = Double.valueOf(baserateee * discnt / 100) * salevales;
                        Double NetAmt = baseamt - discntamt;
                        Double baseeepriceee = discntamt / baserateee;
                        Double discntppp = (discntamt / baseamt) * 100;
                        Double addirate = Double.valueOf(NetAmt / salevales);
                        NumberFormat nf = NumberFormat.getNumberInstance();
                        nf.setMaximumFractionDigits(0);
                        holder.totlvalue.setText(String.format(Locale.US, "%.2f", NetAmt));
                    } else {
                        // Without GST the discount is ignored: rate 100 and quantity 3 give
                        // 300.00, though the discount text must still parse for this branch to be
                        // reached.
                        Double baseamt = Double.valueOf(baserateee * salevales);
                        holder.totlvalue.setText(String.format(Locale.US, "%.2f", baseamt));
                    }
                } catch (NumberFormatException nfe) {
                    holder.totlvalue.setText("0");
                    holder.tv_NRV.setText("0");
                } catch (Exception e) {
                    holder.totlvalue.setText("0");
                    holder.tv_NRV.setText("0");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A quantity of "0" or empty unchecks the row. Any other value checks it and sets
                // the additional quantity to "0", which reruns the free value calculation below
                // with no extra units.
                if (holder.editsaleqty.getText().toString().equalsIgnoreCase("0") ||
                        holder.editsaleqty.getText().toString().equals("")) {
                    list.setChecked(false);
                    holder.ch_pro.setChecked(false);
                } else {
                    holder.ch_pro.setChecked(true);
                    list.setChecked(true);
                    holder.additnalqty.setText("0");
                }
            }

        });
        holder.additnalqty.addTextChangedListener(new TextWatcher() {
            // Recomputes free value and net rate from the additional quantity, using the order
            // value already in totlvalue, so it depends on the sample quantity watcher having
            // filled that field.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String editTextValue = s.toString();
                try {
                    // All five inputs, GST text included, must parse; if any fails, the free value
                    // is cleared to an empty string and the net rate keeps its previous text.
                    double addtnlqty = Double.parseDouble(editTextValue);
                    Double baserate = Double.parseDouble(holder.tv_rate.getText().toString());
                    Double GSt = Double.parseDouble(holder.gst.getText().toString());
                    Double mnamt = Double.parseDouble(holder.totlvalue.getText().toString());
                    Double salevale = Double.parseDouble(holder.editsaleqty.getText().toString());
                    Double baseqty = mnamt / baserate;
                    Double fullqty = baseqty + addtnlqty;
                    Double nrvaddtnl = mnamt / fullqty;
                    Double basefree = nrvaddtnl * baseqty;
                    Double stdgstamt = Double.valueOf(baserate * GSt / 100);
                    Double saleqty = salevale + addtnlqty;
                    Double nrwtgst = mnamt / saleqty;
                    Double totgst = Double.valueOf(nrwtgst * GSt / 100) * saleqty;
                    Double totfllamt = mnamt + totgst;
                    // With discount flag "0", the order value is spread over sample plus
                    // additional units and GST is added on top. Example: order value 270, sample
                    // 3, additional 1, GST 12 give net rate 270 / 4 = 67.50 and free value 270 +
                    // 67.5 × 12 / 100 × 4 = 302.40.
                    if (Shared_Preference_Common.getSecDiscountFromSP((Activity) contxt).equals("0")) {
                        // An order value starting with "0.00" shows 0 for both outputs instead of
                        // computed figures.
                        if (holder.totlvalue.getText().toString().startsWith("0.00")) {
                            holder.freevalue.setText("0");
                            holder.tv_NRV.setText("0");
                        } else {
                            NumberFormat nf = NumberFormat.getNumberInstance();
                            nf.setMaximumFractionDigits(0);
                            holder.freevalue.setText(String.format(Locale.US, "%.2f", totfllamt));
                            holder.tv_NRV.setText(String.format(Locale.US, "%.2f", nrwtgst));
                        }
                    } else {
                        // Otherwise units come from order value divided by rate, and that value is
                        // spread over those units plus the additional ones. Example: rate 100,
                        // order value 300, additional 1 give base units 3, net rate 300 / 4 =
                        // 75.00 and free value 75 × 3 = 225.00.
                        if (holder.totlvalue.getText().toString().startsWith("0.00")) {
                            holder.freevalue.setText("0");
                            holder.tv_NRV.setText("0");
                        } else {
                            NumberFormat nf = NumberFormat.getNumberInstance();
                            nf.setMaximumFractionDigits(0);
                            holder.freevalue.setText(String.format(Locale.US, "%.2f", basefree));
                            holder.tv_NRV.setText(String.format(Locale.US, "%.2f", nrvaddtnl));
                        }
                    }

                } catch (NumberFormatException nfe) {
                    holder.freevalue.setText("");
                } catch (Exception e) {
                    holder.freevalue.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        // Checking passes the product to the add callback and raises count. Unchecking passes it
        // to the remove callback, lowers count and clears Rx quantity, quantities and amounts;
        // those setText calls fire the copy-back watchers, so the list entry is reset too.
        holder.ch_pro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.setChecked(isChecked);

                if (isChecked) {
                    // Logs each non-null row's name and checked state before the add callback.
                    for (int i = 0; i < editModelArrayListproducts.size(); i++) {
                        if (editModelArrayListproducts.get(i) != null) {
                            Log.d("Productlist", editModelArrayListproducts.get(i).getProductname() + "---- " + editModelArrayListproducts.get(i).isChecked());
                        }
                    }
                    onproductclickListeners.classProductItem_addClass(list);
                    list.setChecked(true);
                    count++;

                } else {
                    onproductclickListeners.classProductItem_removeClass(list);
                    count--;
                    list.setChecked(false);
                    holder.editTextrxqty.setText("");
                    holder.editsaleqty.setText("0");
                    holder.additnalqty.setText("0");
                    holder.tv_NRV.setText("0");
                    holder.freevalue.setText("0.00");
                    holder.totlvalue.setText("0.00");
                }
            }
        });
        // Tapping the name opens a dialog with the product's rate, discount, scheme quantity and
        // validity range. It cannot be cancelled by back or outside touch; only the cancel label
        // closes it.
        holder.tv_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog d = new Dialog(contxt);
                d.setContentView(R.layout.productdetails);
                d.setCancelable(false);
                d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                final TextView textname = (TextView) d.findViewById(R.id.prt_name);
                final TextView textrate = (TextView) d.findViewById(R.id.prt_rate);
                final TextView textdiscnt = (TextView) d.findViewById(R.id.prt_discount);
                final TextView textscheme = (TextView) d.findViewById(R.id.prt_scheme);
                final TextView textvalidity = (TextView) d.findViewById(R.id.prt_schemvald);
                final TextView textcancel = (TextView) d.findViewById(R.id.prt_cancel);
                textcancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d.cancel();
                    }
                });
                setData(textname, textrate, textdiscnt, textscheme, textvalidity);
                d.show();
            }

            private void setData(TextView textname, TextView textrate, TextView textdiscnt, TextView textscheme, TextView textvalidity) {
                textname.setText(list.getProductname());
                textrate.setText(list.getProductrate());
                textdiscnt.setText(list.getStddiscount());
                textscheme.setText(editModelArrayListproducts.get(position).getSchemeqty());
                // Validity is the stored from-date and to-date strings joined by a dash, shown as
                // they are.
                String validity = list.getFromdate() + " - " + list.getTodate();
                textvalidity.setText(validity);
            }
        });
        // Listener cleared before restoring the star, so binding shows the right icon without a
        // toast.
        holder.star.setOnCheckedChangeListener(null);
        holder.star.setChecked(list.isSelected());
        if (list.isSelected()) {
            holder.star.setBackgroundDrawable(ContextCompat.getDrawable(contxt.getApplicationContext(), R.drawable.ic_star_black_24dp));
        } else {
            holder.star.setBackgroundDrawable(ContextCompat.getDrawable(contxt.getApplicationContext(), R.drawable.baseline_star_outline_black_18));
        }
        holder.star.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the selected flag in step with the star.
                list.setSelected(isChecked);
                if (isChecked) {
                    holder.star.setBackgroundDrawable(ContextCompat.getDrawable(contxt.getApplicationContext(), R.drawable.ic_star_black_24dp));
                    Toast.makeText(contxt, "Added to Favourites", Toast.LENGTH_LONG).show();
                } else {
                    holder.star.setBackgroundDrawable(ContextCompat.getDrawable(contxt.getApplicationContext(), R.drawable.baseline_star_outline_black_18));
                    Toast.makeText(contxt, "Removed From Favourites", Toast.LENGTH_LONG).show();

                }
            }
        });

        /*Count Calculation in Adapter*/
        int sum1 = 0;
        // Sums the sample quantities of all rows into tv1. Null placeholder rows throw and are
        // skipped, as are values that are not whole numbers, such as "2.5" or "".
        for (int bn = 0; bn < editModelArrayListproducts.size(); bn++) {
            try {
                String pc1 = editModelArrayListproducts.get(bn).getProductsamle();
                if (pc1 != null) {
                    sum1 += Integer.parseInt(pc1);
                }
            } catch (Exception e) {
            }
        }
        tv1.setText(String.valueOf(sum1));

        int sum2 = 0;
        // Same approach for additional quantities, shown in tv2.
        for (int bn = 0; bn < editModelArrayListproducts.size(); bn++) {
            try {
                String pc2 = editModelArrayListproducts.get(bn).getAddqty();
                if (pc2 != null) {
                    sum2 += Integer.parseInt(pc2);
                }
            } catch (Exception e) {
            }
        }
        tv2.setText(String.valueOf(sum2));

        // Order values may be decimals, so they are summed as doubles. A row that fails to parse
        // is skipped.
        Double sum5 = 0.0;
        for (int bn = 0; bn < editModelArrayListproducts.size(); bn++) {
            try {
                String pc5 = editModelArrayListproducts.get(bn).getOrdervalue();
                if (pc5 != null) {
                    sum5 += Double.parseDouble(pc5);
                }
            } catch (Exception e) {
            }
        }
        // Formatted with the default locale, while row values use Locale.US, so the decimal
        // separator here follows the device setting.
        tv5.setText(String.format("%.2f", sum5));

        int sum6 = 0;
        for (int bn = 0; bn < editModelArrayListproducts.size(); bn++) {
            try {
                String pc6 = editModelArrayListproducts.get(bn).getSchemeqty();
                if (pc6 != null) {
                    sum6 += Integer.parseInt(pc6);
                }
            } catch (Exception e) {
            }
        }

        Double sum7 = 0.0;
        // Free values are summed as doubles into tv4; the empty string left by a failed free value
        // calculation fails to parse and is skipped.
        for (int bn = 0; bn < editModelArrayListproducts.size(); bn++) {
            try {
                String pc7 = editModelArrayListproducts.get(bn).getFreevalue();
                if (pc7 != null) {
                    sum7 += Double.parseDouble(pc7);
                }
            } catch (Exception e) {
            }
        }
        tv4.setText(String.format("%.2f", sum7));

        Double sum8 = 0.0;
        // Net rates are summed the same way into tv6.
        for (int bn = 0; bn < editModelArrayListproducts.size(); bn++) {
            try {
                String pc8 = editModelArrayListproducts.get(bn).getNrv();
                if (pc8 != null) {
                    sum8 += Double.parseDouble(pc8);
                }
            } catch (Exception e) {
            }
        }
        tv6.setText(String.format("%.2f", sum8));
    }

    private void showLoadingView(LoadingViewHolder holder, int position) {
    }

    /**
     * Shows the caption in a wrap-content popup anchored below anchorView. It is focusable, so it
     * takes input until it is dismissed.
     */
    private void displayPopupWindow(View anchorView, String caption, Context con) {
        PopupWindow popup = new PopupWindow(con);
        View layout = inflater.inflate(R.layout.popup_content, null);
        popup.setContentView(layout);
        TextView text = (TextView) layout.findViewById(R.id.tvCaption);
        text.setText(caption);
        // Set content width and height
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // Closes the popup window when touch outside of it - when looses focus
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        // Show anchored to the clicked view
        popup.showAsDropDown(anchorView);
    }
}
