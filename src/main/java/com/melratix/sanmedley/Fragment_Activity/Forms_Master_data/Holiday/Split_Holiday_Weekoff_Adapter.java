/*
 * Shows a list of Split_Holiday_Weekoff_Model items in a RecyclerView, one card per item.
 * onCreateViewHolder inflates the split_holiday_weekoff_cl_card layout, and MyViewHolder looks up
 * its text views, layout and card once. onBindViewHolder then writes only the model's split text
 * into day_name. The month, day-number and name fields are looked up but never set here, so they
 * keep whatever the layout defines. The item count follows the list the caller passed in.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.Holiday;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Split_Holiday_Weekoff_Adapter extends RecyclerView.Adapter<Split_Holiday_Weekoff_Adapter.MyViewHolder> {
    /**
     * Holds the caller's list by reference, not a copy. Later edits to it reach the screen only
     * after the adapter is notified.
     */
    public ArrayList<Split_Holiday_Weekoff_Model> split_holiday_weekoff_list;
    Context context;

    public Split_Holiday_Weekoff_Adapter(ArrayList<Split_Holiday_Weekoff_Model> split_holiday_weekoff_list, Context context) {
        this.split_holiday_weekoff_list = split_holiday_weekoff_list;
        this.context = context;

    }

    /**
     * Caches each row's child views so binding does not repeat findViewById. A missing id in the
     * layout leaves that field null.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView  holiday_month_dis, holiday_day_dis,   Holiday_Name, day_name;
        LinearLayout layout_cl;
        CardView cardview;

        public MyViewHolder(View view) {
            super(view);

            holiday_month_dis = (TextView) view.findViewById(R.id.holiday_month_dis);
            holiday_day_dis = (TextView) view.findViewById(R.id.holiday_day_dis);
            Holiday_Name = (TextView) view.findViewById(R.id.Holiday_Name);
            day_name = (TextView) view.findViewById(R.id.day_name);

            layout_cl = (LinearLayout) view.findViewById(R.id.layout_cl);

            cardview = (CardView) view.findViewById(R.id.card1);


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the RecyclerView's layout params are not applied from
        // the card's root attributes.
        View view = LayoutInflater.from(context).inflate(R.layout.split_holiday_weekoff_cl_card, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position comes from RecyclerView and is below getItemCount(), so get() stays in range
        // while the list is unchanged.
        Split_Holiday_Weekoff_Model model = split_holiday_weekoff_list.get(position);


        holder.day_name.setText( model.getHolidayweekoff_split());




    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor would throw here on the first layout.
        return split_holiday_weekoff_list.size();
    }
}
