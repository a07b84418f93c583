/*
 * A RecyclerView adapter for the wish list. Each row shows the doctor's name, with the HQ appended
 * for staff type "2", and the wish date as "dd-MMM", taken from the DOB or the DOW according to
 * the row's type. A marker is shown when the stored date is today.
 */
package com.melratix.sanmedley.fragment.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.chat.model.WishModel;
import com.melratix.sanmedley.util.TimeUtils;

import java.util.ArrayList;

public class WishesRowAdapter extends RecyclerView.Adapter<WishesRowAdapter.NestedViewHolder> {

    public ArrayList<WishModel> WishModelArraylist;
    Context context;
    String sfType = "";

    public WishesRowAdapter(ArrayList<WishModel> wishModelArraylist,Context context) {
        WishModelArraylist = wishModelArraylist;
        this.context = context;
        // The staff type is read once here from shared preferences, and the context must be an
        // Activity for this cast to succeed.
        sfType = Shared_Preference_Common.getsftypeFromSP((Activity) context);
    }


    @NonNull
    @Override
    public NestedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wish_row_details, parent, false);
        return new WishesRowAdapter.NestedViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull NestedViewHolder holder, int position) {

        final WishModel model=WishModelArraylist.get(position);

        if (sfType.equals("2")){
            // For type "2" the row reads as the name plus the HQ, for example "Name - HQ"; other
            // types show the name alone.
            holder.tv_Doc_Name.setText(model.getName()+ " - " + model.getHqName());
        }
        else {
            holder.tv_Doc_Name.setText(model.getName());
        }

        String WishDate ="";

        // Type "1" reads the DOB date and type "2" the DOW date; any other type leaves the date
        // text empty. For example, "05-01-yyyy" is shown as "05-Jan".
        if (model.getIsDOB().equals("1")){
            WishDate= TimeUtils.GetConvertedDate("dd-MM-yyyy", "dd-MMM", model.getDOB_Date());
        }
        else  if (model.getIsDOB().equals("2")){
            WishDate= TimeUtils.GetConvertedDate("dd-MM-yyyy", "dd-MMM", model.getDOW_Date());
        }


        //Current Date Validation
        if(TimeUtils.GetCurrentDateTime("dd-MM-yyyy").equalsIgnoreCase(model.getDOB_Date()) ||
                TimeUtils.GetCurrentDateTime("dd-MM-yyyy").equalsIgnoreCase(model.getDOW_Date()) ){

            holder.indicator.setVisibility(View.VISIBLE);

        }else{

            holder.indicator.setVisibility(View.GONE);
        }

        holder.tv_WishDate.setText(WishDate);

    }

    @Override
    public int getItemCount() {
        return WishModelArraylist.size();
    }

    public static class NestedViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_Doc_Name,tv_WishDate;
        public View indicator;

        public NestedViewHolder(View view) {
            super(view);

            tv_Doc_Name = view.findViewById(R.id.tv_Doc_Name);
            tv_WishDate = view.findViewById(R.id.tv_WishDate);
            indicator = view.findViewById(R.id.iv_Indicator);

        }
    }
}
