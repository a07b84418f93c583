/*
 * Turns a list of group names and a name-to-items map into an ExpandableListView of checkbox rows
 * grouped under collapsible headers. A child row reflects one Myjointworkclass item's selected
 * flag; checking or unchecking it updates that flag and passes the group name and item to the add
 * or remove method of the OnClassstockistItemCheckListener. A header row carries the group name,
 * an arrow rotated 180 degrees as the group toggles, and, while collapsed, a line built from the
 * static StockistFragment.i_count_stock counter. The counter belongs to the fragment, not to a
 * group, so every header shows the same number, read when that header is bound.
 */
package com.melratix.sanmedley.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.fragment.dcr.StockistFragment;
import com.melratix.sanmedley.listener.OnClassstockistItemCheckListener;
import com.melratix.sanmedley.modelclass.Myjointworkclass;

import java.util.ArrayList;
import java.util.Map;

public class ExpandableListAdapterstockist extends BaseExpandableListAdapter {


    /**
     * Source of the layout inflater, the inflater service and string resources; the field name
     * hides the Context class, so Context below means this Activity.
     */
    private Activity Context;
    private ArrayList<String> groupclass;
    /**
     * Every group name in groupclass must be a key here; an absent key makes the lookups in
     * getChild and getChildrenCount dereference null and throw.
     */
    private Map<String, ArrayList<Myjointworkclass>> groupclassCollections;
    /**
     * Receives each add or remove with no null check, so it has to be set for toggling to work.
     */
    private OnClassstockistItemCheckListener onClassGroupItemCheckListener;
    ExpandableListView expListView;

    public ExpandableListAdapterstockist(Activity context, ArrayList<String> grpclas,
                                         Map<String, ArrayList<Myjointworkclass>> groupclassCollections, ExpandableListView ExpClassListView, OnClassstockistItemCheckListener onMyJointStckstCheckListener) {
        Context = context;
        this.groupclassCollections = groupclassCollections;
        groupclass = grpclas;
        this.expListView = ExpClassListView;
        this.onClassGroupItemCheckListener = onMyJointStckstCheckListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Position maps to a group name, the name to its item list, and childPosition indexes that
        // list.
        return groupclassCollections.get(groupclass.get(groupPosition)).get(
                childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within the group, so two groups can return the same child id.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {

        final Myjointworkclass classGroup = (Myjointworkclass) getChild(groupPosition, childPosition);
        LayoutInflater inflater = Context.getLayoutInflater();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myjointworklist, null);
        }
        TextView tvJointwork = (TextView) convertView.findViewById(R.id.tv_jointwork);
        CheckBox chkbox_jointwork = (CheckBox) convertView.findViewById(R.id.checkbox_jointwork);

        // Remove the stale listener before setChecked; on a reused row it still points at the
        // previously shown item and would report a change for it.
        chkbox_jointwork.setOnCheckedChangeListener(null);
        chkbox_jointwork.setChecked(classGroup.isSelected());

        // Created anew on every bind, so it always refers to this row's item and group.
        chkbox_jointwork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton ch, boolean isChecked) {
                // Set before the callback so the listener sees the item already updated.
                classGroup.setSelected(isChecked);
                if (isChecked) {
                    Log.d("EXP:Checked", classGroup.getJointworkname());

                    onClassGroupItemCheckListener.classstockistItemdoc_addClass(groupclass.get(groupPosition), classGroup);
                    // Written again after the callback, so the flag ends equal to the checkbox
                    // state even if the listener changed it; the remove branch does the same with
                    // false.
                    classGroup.setSelected(true);

                } else {
                    Log.d("EXP:UnChecked", classGroup.getJointworkname());
                    onClassGroupItemCheckListener.classstockistItemdoc_removeClass(groupclass.get(groupPosition), classGroup);
                    classGroup.setSelected(false);

                }

            }
        });
        // Runs on each child bind and affects the whole list.
        expListView.setDividerHeight(0);
        tvJointwork.setText(classGroup.getJointworkname());
        return convertView;

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupclassCollections.get(groupclass.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupclass.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupclass.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String groupclassName = (String) getGroup(groupPosition);
        if (convertView == null) {
            // Context is the Activity field, used here to reach the static LAYOUT_INFLATER_SERVICE
            // constant.
            LayoutInflater infalInflater = (LayoutInflater) Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row, null);
        }
        TextView item = (TextView) convertView.findViewById(R.id.selectitem);
        TextView tvDefault = (TextView) convertView.findViewById(R.id.defaulttext);
        ImageView img = (ImageView) convertView.findViewById(R.id.img);
        // The image is reset each bind; the animation below sets its visible angle.
        img.setImageResource(R.drawable.ic_uparrow);
        // Expanded goes from 180 to 0 degrees and collapsed from 0 to 180, both pivoting on the
        // image centre over 200 ms, and fillAfter holds the end angle after the animation
        // finishes.
        if (isExpanded) {
            RotateAnimation rotate = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            rotate.setInterpolator(new DecelerateInterpolator());
            rotate.setRepeatCount(0);
            rotate.setDuration(200);
            rotate.setFillAfter(true);
            img.startAnimation(rotate);
            tvDefault.setVisibility(View.GONE);
        } else {
            RotateAnimation rotate = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            rotate.setInterpolator(new DecelerateInterpolator());
            rotate.setRepeatCount(0);
            rotate.setDuration(200);
            rotate.setFillAfter(true);
            img.startAnimation(rotate);
            tvDefault.setVisibility(View.VISIBLE);
        }

        // For example, a count of 5 shows "5 " plus the membr_sclt string, while 0 shows only the
        // nomembr_sclt string.
        int mSelected = StockistFragment.i_count_stock;
        String selected_class = String.valueOf(StockistFragment.i_count_stock);
        if (mSelected == 0) {
            tvDefault.setText(Context.getResources().getString(R.string.nomembr_sclt));
        } else {
            tvDefault.setText(selected_class + " " + Context.getResources().getString(R.string.membr_sclt));
        }

        // The group name comes from groupclass at this position.
        item.setText(groupclassName);
        return (convertView);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
