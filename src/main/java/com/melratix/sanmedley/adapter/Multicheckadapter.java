/*
 * Shows a checkbox list of named items in a RecyclerView and reports each check or uncheck to an
 * OnCampaignClicklistener. The item list is a static field, so the adapter built last decides what
 * every instance binds. When Dcrdatas.missed_selected_dcr_code is non-empty, items whose ids
 * appear in it are held checked and a toast explains why. Two helpers read a master sync value
 * from SQLite and parse a settings JSON array into string fields.
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.listener.OnCampaignClicklistener;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Multicheckadapter extends RecyclerView.Adapter<Multicheckadapter.MyViewHolder>{
/**
 * Static, so the constructor's assignment replaces the list for every instance of this adapter.
 */
public  static ArrayList<Multicheckclass> checklist;

   private Context Context;
   private OnCampaignClicklistener onCampclicklistener;
    String DrNeed = "";
    String ChmNeed = "";
    String JWNeed = "";
    String StkNeed = "";
    String HospNeed = "";
    String maxdoc = "";
    String objv = "";
    /**
     * These settings start as "" and change only when dataparseJsonData parses a value for them.
     */
    String holiedit="";
    String weeklyoffedit="";

    public Multicheckadapter(ArrayList<Multicheckclass> checkList, Context con,OnCampaignClicklistener onCampclicklistener) {

        this.checklist=checkList;
        this.Context = con;
        this.onCampclicklistener=onCampclicklistener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dailog_list, parent, false);
        return new MyViewHolder(itemView);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        CheckBox ch_checkbox;
        public MyViewHolder(View view) {
            super(view);

            tv_name = (TextView) view.findViewById(R.id.txtName_mulcheck);
            ch_checkbox = (CheckBox) view.findViewById(R.id.checkBox_mulcheck);


        }
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final   Multicheckclass item=checklist.get(position);
        holder.tv_name.setText(item.getStrname());
        // The listener is removed before setChecked because a recycled holder still carries the
        // listener of its previous item, which would otherwise fire for that item with the new
        // item's state.
        holder.ch_checkbox .setOnCheckedChangeListener(null);
        holder.ch_checkbox.setChecked(item.isChecked());


        Log.d("dataas",Dcrdatas.maxdoctor);

        holder. ch_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                Boolean  haha = false;
                // Items already used in the missed DCR cannot be unselected
                if(!Dcrdatas.missed_selected_dcr_code.equalsIgnoreCase("")){
                    // A leading "~" is added so that an id only matches whole entries that end in
                    // ";". For example, with a code of "12;", id 12 finds "~12;" but id 2 looking
                    // for "~2;" does not match.
                    haha=(("~"+Dcrdatas.missed_selected_dcr_code).indexOf("~"+item.getStrid()+";")>-1?true:false);
                if(haha) {
                    // Any change on such an item forces the box back to checked and leaves the
                    // model and the listener untouched.
                    holder.ch_checkbox.setChecked(true);
                    Toast.makeText(Context,Context.getResources().getString(R.string.unSelect_clust_dcr), Toast.LENGTH_SHORT).show();
                } else {
                    item.setChecked(isChecked);
                    if(isChecked){
                        onCampclicklistener.classCampaignItem_addClass(item);
                    }else{
                        onCampclicklistener.classCampaignItem_removeClass(item);
                    }
                }
                }else{
                item.setChecked(isChecked);
                if(isChecked){
                    onCampclicklistener.classCampaignItem_addClass(item);
                }else{
                    onCampclicklistener.classCampaignItem_removeClass(item);
                }
                }

            }
        });

    }
    @Override
    public int getItemCount() {
        return checklist.size();
    }

    public String getTableValues(String Master_Type) {
        // Returns null when the master type has no row; otherwise it takes the Master_Sync_Values
        // column of the first row, and the cursor is closed on both paths.
        String tableValues = null;
        SQLite db = new SQLite(Context);
        Cursor res1 = db.getAllMasterSyncData(Master_Type);
        if (res1.moveToFirst()) {
            tableValues = res1.getString(res1.getColumnIndex("Master_Sync_Values"));
            Log.d("tableValues", tableValues);
        }
        res1.close();
        return tableValues;
    }
    public void dataparseJsonData(String Json) {

        try {
            // Only the first object of the array is read. JSONObject.getString throws on a missing
            // key, so the fields are set in order up to the first missing one, the rest keep their
            // earlier values, and the exception is only printed.
            JSONArray data = new JSONArray(Json);
            JSONObject dataJobj = data.getJSONObject(0);

            DrNeed = dataJobj.getString("DrNeed");
            ChmNeed = dataJobj.getString("ChmNeed");
            JWNeed = dataJobj.getString("JWNeed");
            StkNeed = dataJobj.getString("StkNeed");
            HospNeed = dataJobj.getString("HospNeed");
            maxdoc = dataJobj.getString("max_doc");
            objv=dataJobj.getString("tp_objective");
            holiedit=dataJobj.getString("Holiday_Editable");
            weeklyoffedit=dataJobj.getString("Weeklyoff_Editable");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
