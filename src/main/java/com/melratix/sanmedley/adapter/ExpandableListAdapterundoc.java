/*
 * Presents grouped Myjointworkclass items in an ExpandableListView: group names come from
 * groupclass in order, and each name looks up its children in the map. Every child row is a
 * checkbox tied to the item's selected flag, and a toggle updates that flag and reports the group
 * name and item to the OnClassItemunlistdocCheckListener, using its add method on check and its
 * remove method on uncheck. Header rows display the group name, a rotating arrow that tracks the
 * expanded state, and, while collapsed, a summary driven by the static
 * UnlistedDoctorFragment.i_count_undoc value. Since that value is static and read only during
 * binding, every header shows the same figure, which updates only when the list redraws its
 * headers.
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
import com.melratix.sanmedley.fragment.dcr.UnlistedDoctorFragment;
import com.melratix.sanmedley.listener.OnClassItemunlistdocCheckListener;
import com.melratix.sanmedley.modelclass.Myjointworkclass;

import java.util.ArrayList;
import java.util.Map;

public class ExpandableListAdapterundoc extends BaseExpandableListAdapter {


    /**
     * Gives access to the layout inflater, the inflater service and string resources; named
     * Context, it makes Context.X below resolve through this Activity object.
     */
    private Activity Context;
    private ArrayList<String> groupclass;
    /**
     * Needs a key for each name in groupclass; otherwise the item list lookup returns null and
     * getChild or getChildrenCount throws a NullPointerException.
     */
    private Map<String, ArrayList<Myjointworkclass>> groupclassCollections;
    /**
     * Called directly on each toggle, so a null listener would throw as soon as a box is changed.
     */
    private OnClassItemunlistdocCheckListener onClassItemundocCheckListener;
    ExpandableListView expListView;

    public ExpandableListAdapterundoc(Activity context, ArrayList<String> grpclas,
                                      Map<String, ArrayList<Myjointworkclass>> groupclassCollections, ExpandableListView ExpClassListView, OnClassItemunlistdocCheckListener onMyJointChemCheckListener) {
        Context = context;
        this.groupclassCollections = groupclassCollections;
        groupclass = grpclas;
        this.expListView = ExpClassListView;
        this.onClassItemundocCheckListener = onMyJointChemCheckListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Group position to name, name to item list, then the item at childPosition.
        return groupclassCollections.get(groupclass.get(groupPosition)).get(
                childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Returns the index within the group, so ids repeat across groups.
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

        // Without this, restoring the checked state on a recycled row would fire the listener
        // still bound to the row's previous item and add or remove that item.
        chkbox_jointwork.setOnCheckedChangeListener(null);
        chkbox_jointwork.setChecked(classGroup.isSelected());

        // Bound per call, capturing this row's item and groupPosition.
        chkbox_jointwork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton ch, boolean isChecked) {
                // Updated before the listener runs, so the item handed over already reflects the
                // checkbox.
                classGroup.setSelected(isChecked);
                if (isChecked) {
                    Log.d("EXP:Checked", classGroup.getJointworkname());
                    onClassItemundocCheckListener.classGropItemundoc_addClass(groupclass.get(groupPosition), classGroup);
                    // Set once more after the call, so the item ends matching isChecked whatever
                    // the listener did; the else branch mirrors this with false.
                    classGroup.setSelected(true);

                } else {
                    Log.d("EXP:UnChecked", classGroup.getJointworkname());
                    onClassItemundocCheckListener.classGropItemundoc_removeClass(groupclass.get(groupPosition), classGroup);
                    classGroup.setSelected(false);

                }

            }
        });
        // Called on every child bind; it changes the divider height of the whole list.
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
            // The Activity field named Context is used to read the static LAYOUT_INFLATER_SERVICE
            // constant.
            LayoutInflater infalInflater = (LayoutInflater) Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row, null);
        }
        TextView item = (TextView) convertView.findViewById(R.id.selectitem);
        TextView tvDefault = (TextView) convertView.findViewById(R.id.defaulttext);
        ImageView img = (ImageView) convertView.findViewById(R.id.img);
        // Reset on every bind so a reused header starts from the same drawable before rotating.
        img.setImageResource(R.drawable.ic_uparrow);
        if (isExpanded) {
            // Expanding rotates the arrow from 180 to 0 degrees about its centre over 200 ms, and
            // collapsing rotates it from 0 to 180; fillAfter keeps the final angle once the
            // animation stops.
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

        // For example, i_count_undoc = 4 gives "4 " followed by the membr_sclt string, while 0
        // gives the nomembr_sclt string by itself.
        int mSelected = UnlistedDoctorFragment.i_count_undoc;
        String selected_class = String.valueOf(UnlistedDoctorFragment.i_count_undoc);
        if (mSelected == 0) {
            tvDefault.setText(Context.getResources().getString(R.string.nomembr_sclt));
        } else {
            tvDefault.setText(selected_class + " " + Context.getResources().getString(R.string.membr_sclt));
        }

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
