/*
 * Shows a RecyclerView checklist of Multicheckclass items, one name and checkbox per row, and
 * reports each check or uncheck to an onmultiheadlistner callback. Rows whose id appears in the
 * shared Dcrdatas.Multiclustdata string are made unclickable and greyed; other rows keep their own
 * saved background. The item list is held in a static field, so the list given to the most
 * recently constructed adapter is the one every instance reads.
 */
package com.melratix.sanmedley.Fragment_Activity.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;

public class multiheadadapter extends RecyclerView.Adapter<multiheadadapter.MyViewHolder> {
    private Context context;
    /**
     * Static, so each new adapter replaces the list that all instances, and any outside code
     * reading this field, will see.
     */
    public static ArrayList<Multicheckclass> checklist;
    private onmultiheadlistner onCampclicklistener;


    public multiheadadapter(ArrayList<Multicheckclass> flexinamess, Context con, onmultiheadlistner campaignlistener) {
        checklist = flexinamess;
        context = con;
        onCampclicklistener = campaignlistener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dailog_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final Multicheckclass mul = checklist.get(position);

        holder.tv_name.setText(mul.getStrname());
        // Cleared first so that setting the recycled checkbox's state for this item does not fire
        // the previous item's listener, which would flip that item's model and call the callback.
        holder.ch_checkbox.setOnCheckedChangeListener(null);
        holder.ch_checkbox.setChecked(mul.isChecked());
        // items already in the selected cluster list are locked and greyed out
        Boolean b=("~"+Dcrdatas.Multiclustdata).indexOf("~"+mul.getStrid()+"~")>-1;
        // Wrapping both sides in tildes matches only whole ids: with Multiclustdata "12~15~", id
        // 15 looks for "~15~" in "~12~15~" and is locked, while id 5 looks for "~5~" and is not.
        if(b)
        {
            holder.ch_checkbox.setClickable(false);
            holder.chck_bg.setBackgroundResource(R.color.grey_light);
        }
        else
        {
            holder.ch_checkbox.setClickable(true);
            // Restores the saved background, needed because a recycled row may have been greyed
            // for an earlier item.
            holder.chck_bg.setBackground(holder.chck_default_bg);
        }

        holder.ch_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {

                // The model is updated before the callback, so the listener already sees the new
                // checked state.
                mul.setChecked(b);
                if (b) {
                        onCampclicklistener.classCampaignItem_addClass(mul);

                } else {

                        onCampclicklistener.classCampaignItem_removeClass(mul);

                }

            }
        });

    }

    /**
     * Returns the Master_Sync_Values column of the first row stored under the given key, or null
     * when there is no row.
     */
    public String getTableValues(String masterSync) {
        SQLite sqlL = new SQLite(context);
        String table_value = null;
        Cursor c = sqlL.getAllMasterSyncData(masterSync);

        if (c.moveToFirst()) {
            table_value = c.getString(c.getColumnIndex("Master_Sync_Values"));
            Log.d("tableValues", table_value);

        }
        c.close();
        return table_value;
    }

    @Override
    public int getItemCount() {
        return checklist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        CheckBox ch_checkbox;
        LinearLayout chck_bg;
        Drawable chck_default_bg;

        public MyViewHolder(View view) {
            super(view);

            tv_name = (TextView) view.findViewById(R.id.txtName_mulcheck) ;
            ch_checkbox = (CheckBox) view.findViewById(R.id.checkBox_mulcheck) ;
            chck_bg = (LinearLayout) view.findViewById(R.id.select_bg) ;
            // Captured when the row is created, before any binding greys it, so onBindViewHolder
            // can put it back.
            chck_default_bg = chck_bg.getBackground();

        }
    }
}
