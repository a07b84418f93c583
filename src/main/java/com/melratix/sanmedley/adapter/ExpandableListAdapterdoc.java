/*
 * Backs an ExpandableListView whose headers are the group names in groupclass and whose children
 * are the Myjointworkclass items mapped to each name. Each child row binds a checkbox to its
 * item's selected flag and, on toggle, updates the flag and calls the add or remove method of the
 * OnClassItemdocCheckListener with the group name and the item. Each header shows the group name,
 * an arrow turned by a short rotation when the group opens or closes, and, while collapsed, a
 * count taken from the static DoctorFragment.i_count field. That count is shared by all groups and
 * is read again only when a header is rebound, so code that changes it must get the list to redraw
 * before the new value appears.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.fragment.dcr.DoctorFragment;
import com.melratix.sanmedley.listener.OnClassItemdocCheckListener;
import com.melratix.sanmedley.modelclass.Myjointworkclass;

import java.util.ArrayList;
import java.util.Map;

public class ExpandableListAdapterdoc extends BaseExpandableListAdapter {


    /**
     * Used for the layout inflater, the inflater system service and string resources; because the
     * field is named Context, Context.X below resolves through this instance.
     */
    private Activity Context;
    private ArrayList<String> groupclass;
    /**
     * Maps a group name to its items; getChild and getChildrenCount assume every name in
     * groupclass is a key, and a missing one yields a null list and a NullPointerException.
     */
    private Map<String, ArrayList<Myjointworkclass>> groupclassCollections;
    /**
     * Invoked on each toggle with no null check, so the constructor must receive a real listener.
     */
    private OnClassItemdocCheckListener onClassItemdocCheckListener;
    ExpandableListView expListView;
    public ExpandableListAdapterdoc(Activity context, ArrayList<String> grpclas,
                                    Map<String, ArrayList<Myjointworkclass>> groupclassCollections, ExpandableListView ExpClassListView, OnClassItemdocCheckListener onClassItemdocCheckListener) {
        Context = context;
        this.groupclassCollections = groupclassCollections;
        groupclass = grpclas;
        this.expListView = ExpClassListView;
        this.onClassItemdocCheckListener = onClassItemdocCheckListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Resolves the position to a group name, the name to its item list, then picks the child
        // by index; bad indexes throw IndexOutOfBoundsException.
        return groupclassCollections.get(groupclass.get(groupPosition)).get(
                childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the index inside the group, so it is unique only within one group.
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
        RelativeLayout rlJointwrk = (RelativeLayout) convertView.findViewById(R.id.rljointwork);
        // Clear the listener of the row's previous item before restoring the checkbox state; a
        // converted view still carries it, and setChecked would otherwise notify it about the
        // wrong item.
        chkbox_jointwork.setOnCheckedChangeListener(null);
        chkbox_jointwork.setChecked(classGroup.isSelected());

        // A fresh listener per bind captures this item and groupPosition, so the callback always
        // names the item the row currently shows.
        chkbox_jointwork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton ch, boolean isChecked) {
                // Written first, so the listener receives an item whose flag already matches the
                // checkbox.
                classGroup.setSelected(isChecked);
                if (isChecked) {
                    Log.d("EXP:Checked", classGroup.getJointworkname());
                    onClassItemdocCheckListener.classGropItemdoc_addClass(groupclass.get(groupPosition), classGroup);
                    // Re-applied after the listener returns, so the flag equals isChecked whatever
                    // the listener did to the item meanwhile; the unchecked branch does the same
                    // with false.
                    classGroup.setSelected(true);
                } else {
                    Log.d("EXP:UnChecked", classGroup.getJointworkname());
                    onClassItemdocCheckListener.classGropItemdoc_removeClass(groupclass.get(groupPosition), classGroup);
                    classGroup.setSelected(false);

                }

            }
        });
        // Applies to the entire ExpandableListView and runs on every child bind.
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
            // Context here is the Activity field, through which the static LAYOUT_INFLATER_SERVICE
            // constant is read.
            LayoutInflater infalInflater = (LayoutInflater) Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row, null);
        }
        TextView item = (TextView) convertView.findViewById(R.id.selectitem);
        TextView tvDefault = (TextView) convertView.findViewById(R.id.defaulttext);
        ImageView img = (ImageView) convertView.findViewById(R.id.img);
        img.setImageResource(R.drawable.ic_uparrow);
        if (isExpanded) {
            // Opening the group turns the arrow from 180 back to 0 degrees around its centre over
            // 200 ms with deceleration; setFillAfter keeps it at 0 once done instead of jumping
            // back.
            RotateAnimation rotate = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            rotate.setInterpolator(new DecelerateInterpolator());
            rotate.setRepeatCount(0);
            rotate.setDuration(200);
            rotate.setFillAfter(true);
            img.startAnimation(rotate);
            tvDefault.setVisibility(View.GONE);
        } else {
            // Closing turns it from 0 to 180 degrees the same way and shows the summary line
            // again.
            RotateAnimation rotate = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            rotate.setInterpolator(new DecelerateInterpolator());
            rotate.setRepeatCount(0);
            rotate.setDuration(200);
            rotate.setFillAfter(true);
            img.startAnimation(rotate);
            tvDefault.setVisibility(View.VISIBLE);
        }

        // One value for every header. For example, i_count = 2 gives "2 " followed by the
        // membr_sclt string, while 0 falls back to the nomembr_sclt string; any non-zero value,
        // negative included, takes the else branch.
        int mSelected = DoctorFragment.i_count;
        String selected_class = String.valueOf(DoctorFragment.i_count);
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
