/*
 * Shows a read-only list of expense records in a RecyclerView, one row per Expenseclass in the
 * shared list. onCreateViewHolder inflates the expense_list row layout, and the holder looks up
 * its nine text views once. onBindViewHolder then copies the record's nine string fields into
 * those views. The adapter reads expenselist directly and keeps no copy of it, so a caller that
 * changes this public list must call one of the adapter's notify methods for the rows to match.
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.modelclass.Expenseclass;

import java.util.ArrayList;

public class ExpenseAdapter extends RecyclerView.Adapter<ExpenseAdapter.MyViewHolder> {

    Context cnxt;
    /**
     * Read live by getItemCount and onBindViewHolder, so its size is the row count and its order
     * is the row order.
     */
    public ArrayList<Expenseclass> expenselist;

    public ExpenseAdapter(ArrayList<Expenseclass> expenselist, Context cnxt) {
        this.expenselist = expenselist;
        this.cnxt = cnxt;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
      public TextView tv_date,tv_day,tv_worktype,tv_place,tv_type,tv_allowance,tv_disclosure,tv_fare,tv_amount;
        /**
         * Looks each view up once per inflated row, so binding, which runs again on every scroll,
         * does no view searches.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_date = (TextView) view.findViewById(R.id.tv_date_exp);
            tv_day = (TextView) view.findViewById(R.id.tv_day_exp);
            tv_worktype = (TextView) view.findViewById(R.id.tv_worktype_exp);
            tv_place = (TextView) view.findViewById(R.id.tv_place_exp);
            tv_type = (TextView) view.findViewById(R.id.tv_type_exp);
            tv_allowance = (TextView) view.findViewById(R.id.tv_allowance_exp);
            tv_disclosure = (TextView) view.findViewById(R.id.tv_disclosure_exp);
            tv_fare = (TextView) view.findViewById(R.id.tv_fare_exp);
            tv_amount = (TextView) view.findViewById(R.id.tv_amount_exp);
        }
    }

    @Override
    public ExpenseAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.expense_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // RecyclerView passes a position below getItemCount(), so this lookup stays in range as
        // long as the list is not changed without a notify call.
        Expenseclass ec=expenselist.get(i);
        holder.tv_date.setText(ec.getStrdate());
        holder.tv_day.setText(ec.getStrday());
        holder.tv_worktype.setText(ec.getStrworktype());
        holder.tv_place.setText(ec.getStrplace());
        holder.tv_type.setText(ec.getStrtpe());
        holder.tv_allowance.setText(ec.getStrallowance());
        holder.tv_disclosure.setText(ec.getStrdisclosure());
        holder.tv_fare.setText(ec.getStrfare());
        holder.tv_amount.setText(ec.getStramount());

    }


    @Override
    public int getItemCount() {
        return expenselist.size();
    }

}
