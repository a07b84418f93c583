/*
 * Feeds an ExpandableListView of sync groups. Each group is a GroupViewModelClass whose children
 * are MasterSyncNewModel rows. Flags in those objects decide whether each row shows its image and
 * its progress bar. The adapter keeps the caller's list itself, and getvalue hands back that same
 * list, so flag edits show up once the list is redrawn, for example after notifyDataSetChanged.
 */
package com.melratix.sanmedley.activity.mastersync.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.activity.MasterSyncNewActivity;
import com.melratix.sanmedley.activity.mastersync.model.GroupViewModelClass;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.List;

public class MasterSyncNewAdapter extends BaseExpandableListAdapter {
    private List<GroupViewModelClass> items;
 /**
  * Holds the Log_Values text from the first login row. It keeps its earlier value when the query
  * returns no rows.
  */
 String curval = null;
    /**
     * Refilled from curval by Gson each time the rest_conf group row is drawn while masid is not
     * "2".
     */
    List<CustomerMe> CustomerMeList;
    /**
     * imageView and Progerssbar are reassigned on every getChildView call, so they point at the
     * views of whichever child row was bound last.
     */
    ImageView imageView;
    Context contxt;
    ProgressBar Progerssbar;
    /**
     * Stores the caller's list by reference rather than a copy. The context is kept for the
     * database read in getGroupView.
     */
    public MasterSyncNewAdapter(Context context, List<GroupViewModelClass> items) {
        this.items = items;
        inflater = (LayoutInflater.from(context));
        contxt = context;
    }
    private LayoutInflater inflater;

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the group's MasterSyncNewModel rows. getChild returns only a row's name, which
        // getChildView casts back to String.
        return ((GroupViewModelClass) getGroup(groupPosition)).getChildItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((GroupViewModelClass) getGroup(groupPosition)).getChildItems().get(childPosition).getName();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are bare positions, so they shift when groups or children are inserted or removed.
        // Returning false keeps the list from holding state keyed on them.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Views are recycled, so every visibility below is set in both branches. That way a reused
        // view does not keep another group's state.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mastersync_group_tittle, parent, false);
        }
convertView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) convertView.findViewById(R.id.group_item);
        RelativeLayout rl_masterike=(RelativeLayout) convertView.findViewById(R.id.rl_masitem);
        ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar11);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.infoBar11);
        GroupViewModelClass data = (GroupViewModelClass) getGroup(groupPosition);
        textView.setText(data.getGroupName());
        textView.setTypeface(null, Typeface.BOLD);
        if(items.get(groupPosition).isVisible_img()){
            imageView.setVisibility(View.VISIBLE);
        }
        else{
            imageView.setVisibility(View.GONE);
        }
        if(items.get(groupPosition).isVisible_pbr()){
            progressBar.setVisibility(View.VISIBLE);
        }
        else{
            progressBar.setVisibility(View.GONE);
        }

        // A group named exactly rest_conf always has its inner layout hidden. When masid is not
        // "2", drawing it also rereads the stored login JSON, so this database read runs on every
        // redraw of that row.
        if (data.getGroupName().equals("rest_conf")) {
if(!MasterSyncNewActivity.masid.equals("2")) {

    rl_masterike.setVisibility(View.GONE);
    SQLite dba = new SQLite(contxt);
    Cursor cursor = dba.FetchLoginDetails();
    // Only the first row is read. If the table is empty, curval keeps its earlier value.
    if (cursor.moveToFirst()) {
        curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
    }

    cursor.close();

    Gson gson = new Gson();
    // The anonymous TypeToken subclass keeps the generic List<CustomerMe> type, so Gson builds
    // CustomerMe objects rather than generic maps.
    final Type type = new TypeToken<List<CustomerMe>>() {
    }.getType();

    CustomerMeList = gson.fromJson(curval, type);
}
 else {
    rl_masterike.setVisibility(View.GONE);
}
        }
else{
    // Other groups show the layout again, which undoes a GONE left on a recycled view by a
    // rest_conf row.
    rl_masterike.setVisibility(View.VISIBLE);
}
        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mastersync_group_list_items, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.child_item);
         Progerssbar = (ProgressBar) convertView.findViewById(R.id.progressBar11);
  imageView = (ImageView) convertView.findViewById(R.id.infoBar11);
        imageView = (ImageView) convertView.findViewById(R.id.infoBar11);

        String data = (String) getChild(groupPosition, childPosition);

        // Child names starting with "Sync" become centered white-on-gray rows with the group name
        // appended. For example, child "Sync" in group "Product" shows "Sync Product". Every other
        // child gets plain left-aligned black text.
        if(data.startsWith("Sync")){
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(Color.GRAY);
            textView.setTextColor(Color.WHITE);
            textView.setWidth(10);
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            // LayoutParams heights are in raw pixels, so this row is 80 px tall whatever the
            // screen density.
            params.height = 80;
            textView.setLayoutParams(params);
            textView.setText(data+" "+items.get(groupPosition).getGroupName());
        }else{
            // Gravity, colors and height are reset here because a recycled view may have been
            // styled as a Sync row.
            textView.setGravity(Gravity.LEFT);
            textView.setTextColor(Color.BLACK);
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            textView.setLayoutParams(params);
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setText(data);
        }

        // Each child's own flags drive its image and progress bar, independently of the group's
        // flags.
        if(items.get(groupPosition).getChildItems().get(childPosition).isVisible_img()){
            imageView.setVisibility(View.VISIBLE);
        }
        else{
            imageView.setVisibility(View.GONE);
        }
        if(items.get(groupPosition).getChildItems().get(childPosition).isVisible_pbr()){
            Progerssbar.setVisibility(View.VISIBLE);
        }
        else{
            Progerssbar.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Returns the adapter's live list, so edits made through it change what the next redraw shows.
     */
    public List<GroupViewModelClass> getvalue(){
return items;
    }
    @Override
    public void onGroupExpanded(int groupPosition) {
    }
}
