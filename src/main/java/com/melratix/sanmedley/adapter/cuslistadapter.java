/*
 * Renders a list of JSON objects as single-line rows, choosing which key to display from a mode
 * string fixed at construction. Views are reused through a holder stored in each view's tag. Only
 * the "CallActivity" mode also controls an edit icon.
 */
package com.melratix.sanmedley.adapter;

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

public class cuslistadapter extends ArrayAdapter<JSONObject>{
    Context Context;
    ArrayList<JSONObject> cust_list;
    String val;

    /**
     * Only the layout id is passed to ArrayAdapter, so its own backing list stays empty. getCount
     * and getView read cust_list instead.
     */
    public cuslistadapter(Context context, ArrayList<JSONObject> chapters, int resource,String value) {
        super(context,resource);
        Context = context;
        cust_list = chapters;
        val = value;
    }

    @Override
    public int getCount() {
        return cust_list.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject m = cust_list.get(position);
        ViewHolder viewHolder;
        // Lookups run once per new view. Recycled views get their holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cuslistlayout, null,false);
            viewHolder = new ViewHolder();
            viewHolder.itemName = (TextView) convertView.findViewById(R.id.nametext);
            viewHolder.img_edit = (ImageView)convertView.findViewById(R.id.img_edit_todayedit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // Matching ignores case. The three report modes show "SF_HQ". "RCPA" joins two fields,
            // so name "A" and town_name "B" give "A - B". Any unknown mode shows "name".
            if(val.equalsIgnoreCase("MissedDate")){
                viewHolder.itemName.setText(m.getString("name"));
            }else if(val.equalsIgnoreCase("DayReport")){
                viewHolder.itemName.setText(m.getString("SF_HQ"));
            }else if(val.equalsIgnoreCase("MonthlyReport")){
                viewHolder.itemName.setText(m.getString("SF_HQ"));
            }else if(val.equalsIgnoreCase("MapViewReport")){
                viewHolder.itemName.setText(m.getString("SF_HQ"));
            }else if(val.equalsIgnoreCase("RCPA")){
                viewHolder.itemName.setText(m.getString("name") + " - " + m.getString("town_name"));
            }else if(val.equalsIgnoreCase("Expense")) {
                viewHolder.itemName.setText(m.getString("Expense_Parameter_Name"));
            }else if(val.equalsIgnoreCase("CallActivity")) {
                // Visibility is set in both branches because a recycled view keeps the previous
                // row's state. The icon shows only when Status is "6". No other mode touches the
                // icon, so it keeps the layout's visibility.
                if(m.has("Status")) {
                    viewHolder.itemName.setText(m.getString("name"));
                    viewHolder.itemName.setVisibility(View.VISIBLE);
                    if (m.getString("Status").equalsIgnoreCase("6")) {
                        viewHolder.img_edit.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.img_edit.setVisibility(View.GONE);
                    }
                }else {
                    viewHolder.itemName.setText(m.getString("name"));
                    viewHolder.itemName.setVisibility(View.VISIBLE);
                    viewHolder.img_edit.setVisibility(View.GONE);
                }
            }else{
                viewHolder.itemName.setText(m.getString("name"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private static class ViewHolder {
        public TextView itemName;
        ImageView img_edit;
    }
}
