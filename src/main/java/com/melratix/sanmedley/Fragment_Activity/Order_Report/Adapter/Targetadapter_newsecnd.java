/*
 * Binds a list of secondary-sales rows (TargetSecondary_class) into expandable RecyclerView cards,
 * and opens Target_details with a card's figures when its details area is tapped. Each bind
 * formats the row's target, secondary sales and achievement. When the text of the shared tx1 label
 * starts with "T", the bind also computes a target pro-rated to today's date. The tx1 and tx2
 * labels are read live on every bind and click, and adapter-wide fields such as sales, target4,
 * hhh and yyy are overwritten by each bind. The next and back views pass the row's code and name
 * to the hosting Target_Vs_Secondary fragment's getsubdata or getbackdata.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Order_Report.Activity.Target_Vs_Secondary;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Activity.Target_details;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.modelclass.TargetPrimary_Class;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.modelclass.TargetSecondary_class;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Targetadapter_newsecnd extends RecyclerView.Adapter<Targetadapter_newsecnd.MyViewHolder> {
    private Context Context;
    public ArrayList<TargetPrimary_Class> targetdetails;
    public ArrayList<TargetSecondary_class> targetsdetails;
    /**
     * sales and dou are rewritten from the row being bound each time; the click handler uses
     * per-row copies taken in onBindViewHolder rather than these fields.
     */
    Double sales,dou;
    TextView tx1,tx2;
    /**
     * hhh is tx2's month with a two-digit year; yyy is tx1's month with a leading hyphen, and is
     * set only when tx1 does not start with "T".
     */
    String tostrdates,hhh,yyy;
    Double target4;
    Date formattedDate1,formattedDate2;
    int rotationAngle=0;

    private Fragment fragment;

    /**
     * The adapter keeps references to both TextViews, not their text, so later text changes alter
     * the next bind's mode and month labels. fragment must be a Target_Vs_Secondary, or the next
     * and back clicks throw ClassCastException.
     */
    public Targetadapter_newsecnd(Context context, ArrayList<TargetPrimary_Class> targetdetails, ArrayList<TargetSecondary_class> targetsdetails, TextView tx1, TextView tx2, Fragment fragment) {
        this.Context = context;
        this.targetdetails = targetdetails;
        this.targetsdetails=targetsdetails;
        this.tx1 = tx1;
        this.tx2 = tx2;
        this.fragment = fragment;
    }
    /**
     * prev and nxt are reassigned by every holder's constructor, but listeners are attached there
     * straight away, so each holder's own views still get their handlers.
     */
    LinearLayout prev,nxt;

    @Override
    public Targetadapter_newsecnd.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with a null parent means the RecyclerView is not used to resolve the layout
        // root's layout_ attributes, so those attributes are ignored.
        View v = LayoutInflater.from(Context).inflate(R.layout.target_secondary, null, false);
        return new Targetadapter_newsecnd.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final Targetadapter_newsecnd.MyViewHolder holder, final int position) {
        // Rows come only from targetsdetails, the same list getItemCount measures, so position is
        // always a valid index.
        final TargetSecondary_class targetPrimary_class = targetsdetails.get(position);
        holder.tv_name.setText(targetPrimary_class.getSf_name());
        holder.tv_target.setText(targetPrimary_class.getSl_Target());
        // getSl_Secondary and getSl_growth must hold numeric text; parseDouble throws on anything
        // else, and the whole bind fails.
        sales = Double.parseDouble(targetPrimary_class.getSl_Secondary());
        holder.tv_sales.setText(String.format("%.2f",sales));
        holder.tv_arch.setText(targetPrimary_class.getSl_Achieve());
        dou = Double.parseDouble(targetPrimary_class.getSl_growth());
        // Dcrdatas.secondaryvalue is a shared static, so after a binding pass it holds the sales
        // of the last row bound, not necessarily the row that is visible or tapped.
        Dcrdatas.secondaryvalue=String.format("%.2f",sales);


        final boolean expanded;
        // Expansion is stored on the model object, so a recycled holder shows the correct state
        // for whichever row it is rebound to.
        expanded = targetsdetails.get(position).isExpanded();
        holder.linearLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);

        if (holder.linearLayout.getVisibility()==View.VISIBLE)  {
            holder.arrow.setBackgroundResource(R.drawable.ic_expand_down_black_24dp);
        }
        else {
            holder.arrow.setBackgroundResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
        }
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        SimpleDateFormat df = new SimpleDateFormat("MMM yy", Locale.ENGLISH);
        String formattedDate = df.format(c);
        // The mode is chosen by the first character of tx1's current text: "T" selects the
        // pro-rated figures, and anything else shows zeros in prr and pcr.
        if (tx1.getText().toString().startsWith("T")) {
            Double tostr;
            // The ×100000 here and ÷100000 below cancel out, so the result is target / month length × day.
            // Example: target 3.00 on day 15 of a 30-day month gives 300000 / 30 × 15 = 150000, shown as 1.50.
            tostr =Double.valueOf(Double.parseDouble(holder.tv_target.getText().toString())*100000);
            // A fresh Calendar gives the current month, so monthdays is 28 to 31 and the
            // pro-rating follows the device clock, not the months shown in tx1 or tx2.
            final Calendar cal = Calendar.getInstance();
            int monthdays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            // This is today's day of the month (1–31), not the month's length.
            int lastdate = cal.get(Calendar.DAY_OF_MONTH);
            // target pro-rated up to today's day of the month, over the month's actual length
            Double targetTillToday;
            targetTillToday= Double.valueOf(tostr/monthdays)*lastdate;
            target4=Double.valueOf((targetTillToday)/100000);
            // prr shows the pro-rated target, and pcr repeats this row's secondary sales.
            holder.tv_Prr.setText(String.format("%.2f",target4));
            holder.tv_Pcr.setText(String.format("%.2f",sales));

            Date c1 = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            tostrdates = df1.format(c1);
        } else {

            holder.tv_Prr.setText( "0");
            holder.tv_Pcr.setText( "0");

        }


        SimpleDateFormat from = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
        SimpleDateFormat to = new SimpleDateFormat("MMM yy", Locale.ENGLISH);
        try {
            // tx2 must be a three-letter English month and a four-digit year; hhh gets the same
            // month with a two-digit year. On a ParseException, only the stack trace is printed,
            // and hhh keeps the previous bind's value, or null on first use.
            formattedDate1 = from.parse(tx2.getText().toString());
            hhh = to.format(formattedDate1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // yyy is rebuilt only outside "T" mode, so in "T" mode the click sends whatever an earlier
        // bind left there, or null.
        if (!tx1.getText().toString().startsWith("T")){
            SimpleDateFormat from1 = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
            SimpleDateFormat to1 = new SimpleDateFormat("MMM yy", Locale.ENGLISH);

            try {
                // tx1 is parsed with the same pattern as tx2, and a hyphen is put in front of the
                // formatted label.
                formattedDate2 = from.parse(tx1.getText().toString());

                yyy = "-" + to1.format(formattedDate2);
            }catch (ParseException e){
                e.printStackTrace();
            }
        }

        // Sales, growth and pro-rated values are captured per row here. The extras read hhh and yyy
        // when clicked; every bind overwrites these fields, so they hold the values of the last row bound.
        final Double rowSales = sales, rowDou = dou, rowTarget4 = target4;
        holder.liner_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Context, Target_details.class);
                i.putExtra("title",targetPrimary_class.getSf_name());
                // primary is read from the shared Dcrdatas.primaryvalue as it stands at click
                // time, not from this row.
                i.putExtra("primary",Dcrdatas.primaryvalue);
                i.putExtra("Target",targetPrimary_class.getSl_Target());
                i.putExtra("growth",String.valueOf(String.format("%.2f",rowDou)));
                i.putExtra("acheive",targetPrimary_class.getSl_Achieve());
                // tx1 is checked again at click time, so if its text changed after binding, the
                // prr and pcr extras can differ from what the card shows.
                if (tx1.getText().toString().startsWith("T")) {

                    i.putExtra("prr",String.format("%.2f",rowTarget4));
                    i.putExtra("pcr",String.format("%.2f",rowSales));
                }else {
                    i.putExtra("prr","0");
                    i.putExtra("pcr", "0");

                }
                i.putExtra("Sec",String.format("%.2f",rowSales));
                i.putExtra("Fromdate",hhh);
                i.putExtra("Todate",yyy);

                v.getContext().startActivity(i);
            }
        });


    }

    @Override
    public int getItemCount() {
        return targetsdetails.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_target, tv_sales, tv_arch, tv_growth,tv_sec,hif,date,startdate,datesec;
        TextView arrow,tv_Prr,tv_Pcr;
        LinearLayout lvname, linearLayout,liner_details;

        public MyViewHolder(final View itemView) {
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
            liner_details.setEnabled(true);
            tv_Pcr = (TextView) itemView.findViewById(R.id.tv_pcr);
            tv_Prr = (TextView) itemView.findViewById(R.id.tv_prr);
            arrow = (TextView) itemView.findViewById(R.id.arrow);
            lvname = (LinearLayout) itemView.findViewById(R.id.lv_name);
            prev=(LinearLayout) itemView.findViewById(R.id.prevview);
            nxt=(LinearLayout) itemView.findViewById(R.id.nextview);
            // A tap flips the model's flag and rebinds only this row, which runs onBindViewHolder
            // again to show or hide linearLayout and swap the arrow icon.
            lvname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TargetSecondary_class targetPrimary_class = targetsdetails.get(getAdapterPosition());
                    targetPrimary_class.setExpanded(!targetPrimary_class.isExpanded());
                    notifyItemChanged(getAdapterPosition());

                }
            });
            nxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TargetSecondary_class targetPrimary_class = targetsdetails.get(getAdapterPosition());

                    String temp_string = targetPrimary_class.getSf_code();
                    // Only codes containing the letter G are passed to getsubdata; for any other
                    // code, the tap just prints a message.
                    if (temp_string.indexOf("G") != -1) {
                        ((Target_Vs_Secondary)fragment).getsubdata(targetPrimary_class.getSf_code(), targetPrimary_class.getSf_name());
                    }
                    else {
                        System.out.println("there is no 'G' in temp string");
                    }
                }
            });
            // Back does not filter by code: every tap passes this row's code and name to
            // getbackdata.
            prev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TargetSecondary_class targetPrimary_class = targetsdetails.get(getAdapterPosition());

                    ((Target_Vs_Secondary)fragment).getbackdata(targetPrimary_class.getSf_code(), targetPrimary_class.getSf_name());

                }
            });
        }
    }

}
