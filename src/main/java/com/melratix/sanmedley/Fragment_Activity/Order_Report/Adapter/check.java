/*
 * Shows primary-sales rows followed by secondary-sales rows in one RecyclerView; both kinds
 * inflate the target_new layout but use different holder classes. getItemViewType splits positions
 * at the size of targetdetails, and onBindViewHolder subtracts that size to index the secondary
 * list. Primary rows show target, primary sales, achievement and, when tx1's text starts with "T",
 * a target pro-rated to today. Tapping a primary row's details area opens Target_details with
 * those figures plus a secondary value taken from targetSecondary_classes. Secondary rows show
 * only their secondary value, and adapter fields such as sales, dou, target4, hhh, yyy and
 * secondary are overwritten on each bind.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Order_Report.Activity.Target_details;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.modelclass.Primarysales_class;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.modelclass.TargetPrimary_Class;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.modelclass.TargetSecondary_class;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class check extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These two type codes mark primary rows and secondary rows; both types inflate the same
     * layout.
     */
    final int VIEW_TYPE_MESSAGE = 0;
    final int VIEW_TYPE_IMAGE = 1;
    public ArrayList<Primarysales_class> SalesPrimaryDetails;
    public ArrayList<TargetPrimary_Class> targetdetails;
    public ArrayList<TargetSecondary_class> targetSecondary_classes;
    Double sales, dou;
    TextView tx1, tx2;
    String tostrdates, hhh, yyy;
    Double target4, secondary;
    int rotationAngle = 0;
    private boolean expanded;
    private static int currentPosition;
    Context Context;
    Date formattedDate1, formattedDate2;

    /**
     * tx1 and tx2 are kept as views, so their current text is read on every bind and every click.
     */
    public check(Context context, ArrayList<TargetPrimary_Class> targetdetails, ArrayList<TargetSecondary_class> targetSecondary_classes, TextView tx1, TextView tx2) {
        this.Context = context;
        this.targetdetails = targetdetails;
        this.targetSecondary_classes = targetSecondary_classes;
        this.tx1 = tx1;
        this.tx2 = tx2;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For a type other than 0 or 1 this returns null. getItemViewType yields -1 only for
        // positions at or beyond getItemCount, and RecyclerView does not ask for those.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case 0:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                viewHolder = new MessageViewHolder(inflater.inflate(R.layout.target_new, parent, false));
                break;
            case 1:
                LayoutInflater inflater1 = LayoutInflater.from(parent.getContext());
                viewHolder = new ImageViewHolder(inflater1.inflate(R.layout.target_new, parent, false));
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // A holder's type always matches the range its position falls in, so the casts below hold.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE:
                ((MessageViewHolder) holder).populate(targetdetails.get(position));
                break;

            case VIEW_TYPE_IMAGE:
                ((ImageViewHolder) holder).populate(targetSecondary_classes.get(position - this.targetdetails.size()));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // If the primary list is empty, every row is a secondary row, starting at offset 0.
        return (targetdetails.size() + targetSecondary_classes.size());
    }

    @Override
    public int getItemViewType(int position) {
        // primary rows come first, then the secondary rows
        if (position < this.targetdetails.size()) {
            return VIEW_TYPE_MESSAGE;
        } else if (position - this.targetdetails.size() < this.targetSecondary_classes.size()) {
            return VIEW_TYPE_IMAGE;
        }

        return -1;
    }


    public class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_target, tv_sales, tv_arch, tv_growth, tv_sec, hif, date, startdate, datesec;
        TextView arrow, tv_Prr, tv_Pcr,seconval;
        LinearLayout lvname, linearLayout, liner_details;

        public MessageViewHolder(final View itemView) {
            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_target = (TextView) itemView.findViewById(R.id.tv_target);
            tv_sales = (TextView) itemView.findViewById(R.id.tv_sales);
            tv_arch = (TextView) itemView.findViewById(R.id.tv_archieve);
            tv_growth = (TextView) itemView.findViewById(R.id.tv_growth);
            tv_sec = (TextView) itemView.findViewById(R.id.tv_sec);
            date = (TextView) itemView.findViewById(R.id.cur_date);
            hif = (TextView) itemView.findViewById(R.id.hifen);
            startdate = (TextView) itemView.findViewById(R.id.strtdate);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.Linear);
            liner_details = (LinearLayout) itemView.findViewById(R.id.lv_details);
            tv_Pcr = (TextView) itemView.findViewById(R.id.tv_pcr);
            tv_Prr = (TextView) itemView.findViewById(R.id.tv_prr);
            arrow = (TextView) itemView.findViewById(R.id.arrow);
            lvname = (LinearLayout) itemView.findViewById(R.id.lv_name);
            seconval = (TextView) itemView.findViewById(R.id.secondval);

        }

        /**
         * The parameter hides the adapter's targetdetails list, so inside this method and its
         * listeners that name means this single row. Every figure is recomputed from the model on
         * each bind.
         */
        public void populate(TargetPrimary_Class targetdetails) {
            tv_name.setText(targetdetails.getSf_name());
            tv_target.setText(targetdetails.getSl_Target());
            // getSl_Primary and getSl_growth must be numeric text; parseDouble throws otherwise,
            // and the bind fails.
            sales = Double.parseDouble(targetdetails.getSl_Primary());
            tv_sales.setText(String.format("%.2f", sales));
            tv_arch.setText(targetdetails.getSl_Achieve());
            dou = Double.parseDouble(targetdetails.getSl_growth());

            final boolean expanded;
            // Expanded state lives on the model, so it survives holder recycling.
            expanded = targetdetails.isExpanded();
            linearLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);

            if (linearLayout.getVisibility() == View.VISIBLE) {
                arrow.setBackgroundResource(R.drawable.ic_expand_down_black_24dp);
            } else {
                arrow.setBackgroundResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
            }

            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);

            // These formatters take no Locale, so month names are formatted and parsed in the
            // device's default locale; tx1 and tx2 parse only if they use that locale's month
            // abbreviations.
            SimpleDateFormat df = new SimpleDateFormat("MMM yy");
            String formattedDate = df.format(c);

            // A tx1 text starting with "T" selects pro-rated mode; otherwise prr and pcr both show
            // "0".
            if (tx1.getText().toString().startsWith("T")) {
                Double tostr;
                // Same pro-rating as the secondary adapter: target / month length × today's day
                // of the month.
                tostr = Double.valueOf(Double.parseDouble(tv_target.getText().toString()) * 100000);
                final Calendar cal = Calendar.getInstance();
                int monthdays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                int lastdate = cal.get(Calendar.DAY_OF_MONTH);
                // target pro-rated up to today's day of the month, over the month's actual length
                Double targetTillToday;

                targetTillToday = Double.valueOf(tostr / monthdays) * lastdate;
                target4 = Double.valueOf((targetTillToday) / 100000);
                tv_Prr.setText(String.format("%.2f", target4));
                tv_Pcr.setText(String.format("%.2f", sales));

                Date c1 = Calendar.getInstance().getTime();
                System.out.println("Current time => " + c);
                SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
                tostrdates = df1.format(c1);
            } else {
                tv_Prr.setText("0");
                tv_Pcr.setText("0");
            }


            SimpleDateFormat from = new SimpleDateFormat("MMM yyyy");
            SimpleDateFormat to = new SimpleDateFormat("MMM yy");
            try {
                // hhh takes tx2's month with a two-digit year. On a ParseException it keeps its
                // earlier value, or null on first use.
                formattedDate1 = from.parse(tx2.getText().toString());
                hhh = to.format(formattedDate1);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // yyy is rebuilt, with a leading hyphen, only outside "T" mode; in "T" mode the click
            // sends whatever an earlier bind left there.
            if (!tx1.getText().toString().startsWith("T")) {
                SimpleDateFormat from1 = new SimpleDateFormat("MMM yyyy");
                SimpleDateFormat to1 = new SimpleDateFormat("MMM yy");

                try {
                    formattedDate2 = from.parse(tx1.getText().toString());

                    yyy = "-" + to1.format(formattedDate2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }


            // hhh and yyy are not copied here, so every click sends the values left by the most
            // recent bind of any row.
            final Double rowSales = sales, rowGrowth = dou, rowPrr = target4;
            liner_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Context, Target_details.class);
                    i.putExtra("title", targetdetails.getSf_name());
                    // The sales, growth and prr figures were copied when this row was bound, so
                    // these extras carry this row's values.
                    i.putExtra("primary", String.format("%.2f", rowSales));
                    i.putExtra("Target", targetdetails.getSl_Target());
                    i.putExtra("growth", String.valueOf(String.format("%.2f", rowGrowth)));
                    i.putExtra("acheive", targetdetails.getSl_Achieve());
                    // tx1 is read again at click time, so the extras follow its current text even
                    // if the row was bound in the other mode.
                    if (tx1.getText().toString().startsWith("T")) {

                        i.putExtra("prr", String.format("%.2f", rowPrr));
                        i.putExtra("pcr", String.format("%.2f", rowSales));
                    } else {
                        i.putExtra("prr", "0");
                        i.putExtra("pcr", "0");

                    }

                    // After the loop, Dcrdatas.online_primary1 holds the last secondary row's
                    // value; if the list is empty, it keeps its earlier value.
                    for (int i1 = 0; i1 < targetSecondary_classes.size(); i1++) {
                        Dcrdatas.online_primary1 = (targetSecondary_classes.get(i1).getSl_Secondary());
                    }

                    // The member's secondary row sits at this row's position in its own list.
                    i.putExtra("Sec", Double.parseDouble(targetSecondary_classes.get(getAdapterPosition()).getSl_Secondary()));
                    i.putExtra("Fromdate", hhh);
                    i.putExtra("Todate", yyy);

                    view.getContext().startActivity(i);
                }


            });


            // A tap flips the row model's flag and rebinds only this position, which runs populate
            // again to show or hide linearLayout and switch the arrow.
            lvname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    targetdetails.setExpanded(!targetdetails.isExpanded());
                    notifyItemChanged(MessageViewHolder.this.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Secondary rows reuse the same layout and look up the same view ids, but populate fills only
     * seconval; the other views keep the layout's defaults.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_target, tv_sales, tv_arch, tv_growth, tv_sec, hif, date, startdate, datesec;
        TextView arrow, tv_Prr, tv_Pcr,seconval;
        LinearLayout lvname, linearLayout, liner_details;

        public ImageViewHolder(View itemView) {
            super(itemView);


            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_target = (TextView) itemView.findViewById(R.id.tv_target);
            tv_sales = (TextView) itemView.findViewById(R.id.tv_sales);
            tv_arch = (TextView) itemView.findViewById(R.id.tv_archieve);
            tv_growth = (TextView) itemView.findViewById(R.id.tv_growth);
            tv_sec = (TextView) itemView.findViewById(R.id.tv_sec);
            date = (TextView) itemView.findViewById(R.id.cur_date);
            hif = (TextView) itemView.findViewById(R.id.hifen);
            startdate = (TextView) itemView.findViewById(R.id.strtdate);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.Linear);
            liner_details = (LinearLayout) itemView.findViewById(R.id.lv_details);
            tv_Pcr = (TextView) itemView.findViewById(R.id.tv_pcr);
            tv_Prr = (TextView) itemView.findViewById(R.id.tv_prr);
            arrow = (TextView) itemView.findViewById(R.id.arrow);
            lvname = (LinearLayout) itemView.findViewById(R.id.lv_name);
            seconval = (TextView) itemView.findViewById(R.id.secondval);
        }

        /**
         * secondary is an adapter-wide field, so it holds the value of the secondary row bound
         * most recently.
         */
        public void populate(TargetSecondary_class obj){
            seconval.setText(obj.getSl_Secondary());
            // Sl_Secondary must be numeric text, otherwise parseDouble throws during bind.
            secondary= Double.parseDouble(obj.getSl_Secondary());

        }
    }
}
