/*
 * Fills an AdapterView from a list of JSONObject rows. Each row shows its Sf_Name, and when the
 * adapter was built with val "1" it also shows an edit icon, but only for rows whose Status is
 * "6". getCount and getView both read cust_list directly. Rows reuse inflated views through a
 * ViewHolder kept in the view's tag.
 */
package com.melratix.sanmedley.activity.livetracking_closed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melratix.sanmedley.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SFNameCustomAdapt extends ArrayAdapter<JSONObject> {


    Context Context;
    String val;
    ArrayList<JSONObject> cust_list;

    /**
     * resource goes only to the superclass, since getView always inflates cuslistlayout. val
     * decides whether Status controls the edit icon.
     */
    public SFNameCustomAdapt(Context context, ArrayList<JSONObject> cust_list, int resource, String val) {
        super(context, resource);
        this.Context = context;
        this.cust_list = cust_list;
        this.val = val;
    }


    public int getCount() {
        return cust_list.size();
    }



    /**
     * Returns 0 for every position, so row ids do not tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }


    /**
     * Holds the name text and edit icon, found once per inflated view, stored with setTag and read
     * back when the view is reused.
     */
    private static class ViewHolder
    {
        public TextView itemName;
        ImageView img_edit;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // assign the view we are converting to a local variable
        View view = convertView;



        JSONObject listItem = cust_list.get(position);
        // first check to see if the view is null. if so, we have to inflate it
        ViewHolder holder = null;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.cuslistlayout, null, false);

            holder = new ViewHolder();
            holder.itemName = view.findViewById(R.id.nametext);
            holder.img_edit = view.findViewById(R.id.img_edit_todayedit);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A missing Sf_Name or Status key makes getString throw JSONException. The exception is
        // printed and the view is returned as it is, so a row with no Sf_Name keeps the text from
        // its earlier use or the layout default.
        try{
                holder.itemName.setText(listItem.getString("Sf_Name"));
                // The match ignores case. For example, with val "1", Status "6" shows the icon and
                // Status "2" hides it. For any other val the icon's visibility is not set here.
                if(val.equalsIgnoreCase("1")){
                    if (listItem.getString("Status").equalsIgnoreCase("6")) {
                        holder.img_edit.setVisibility(View.VISIBLE);
                    } else {
                        holder.img_edit.setVisibility(View.GONE);
                    }
                }


        }catch(JSONException ex)
        {
            ex.printStackTrace();
        }

        return view;
    }
}
