/*
 * RecyclerView adapter that lists Multicheckclass items with checkboxes and forwards each toggle
 * to an OnCampaignClicklistener as an add or a remove. While binding, it compares each item's id
 * with the shared Dcrdatas.Multiclustdata string and makes matching rows unclickable. The checked
 * state always comes from the item, so rows stay correct when recycled.
 */
package com.melratix.sanmedley.Fragment_Activity.adapter;

import android.content.Context;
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
import com.melratix.sanmedley.listener.OnCampaignClicklistener;
import com.melratix.sanmedley.modelclass.Multicheckclass;

import java.util.ArrayList;

public class Multicheckadapterclust extends RecyclerView.Adapter<Multicheckadapterclust.MyViewHolder>
{

    private OnCampaignClicklistener onCampclicklistener;
    private android.content.Context Context;
    /**
     * Static and shared by all instances; each constructor call replaces it.
     */
    public static ArrayList<Multicheckclass> checklist;
    String DrNeed="",ChmNeed="",JWNeed="",StkNeed="",HospNeed="",maxdoc="",objv="";

    public Multicheckadapterclust(ArrayList<Multicheckclass> _Datalist, Context c, OnCampaignClicklistener item) {
        checklist = _Datalist;
        Context=c;
        onCampclicklistener = item;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView tv_name;
        CheckBox ch_checkbox;
        LinearLayout chck_bg;

        public MyViewHolder(View v)
        {
            super(v);
            tv_name =  v.findViewById(R.id.txtName_mulcheck);
            ch_checkbox=  v.findViewById(R.id.checkBox_mulcheck);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.dailog_list, parent,false);
        return new Multicheckadapterclust.MyViewHolder(holder);


    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final Multicheckclass mul = checklist.get(position);
        holder.tv_name.setText(mul.getStrname());

        // Detaching the listener before setChecked keeps a recycled holder from reporting a change
        // for the item it showed before.
        holder.ch_checkbox.setOnCheckedChangeListener(null);
        holder.ch_checkbox.setChecked(mul.isChecked());

        Log.d("dataas",Dcrdatas.maxdoctor);
        Log.d("clsuter",Dcrdatas.Multiclustdata);

        // Clusters already present in the stored selection cannot be toggled
        if(("~"+Dcrdatas.Multiclustdata).indexOf("~"+mul.getStrid()+";")>-1)
        {
            // The match looks for "~id;" in the string with "~" prefixed, so the leading prefix
            // also makes the first entry match. With Multiclustdata "5;A~12;B", ids 5 and 12 are
            // found, but id 2 is not, because "~2;" does not occur. Only taps are blocked;
            // setChecked above still shows the stored state.
            holder.ch_checkbox.setClickable(false);
            if (holder.chck_bg != null) {
                holder.chck_bg.setBackgroundResource(R.color.grey_light);
            }

        }
        else
        {
            // Holders are recycled, so clickability has to be restored here. Otherwise a row
            // reused from a locked item would stay locked.
            holder.ch_checkbox.setClickable(true);
        }




        holder.ch_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The item's flag is updated before notifying the listener, so a later rebind
                // shows the user's choice.
                mul.setChecked(isChecked);

                if (isChecked) {
                    onCampclicklistener.classCampaignItem_addClass(mul);
                } else {
                    onCampclicklistener.classCampaignItem_removeClass(mul);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return checklist.size();
    }



}
