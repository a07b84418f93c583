/*
 * Feeds an ExpandableListView with group header rows and checkbox child rows, where each group
 * name in the list indexes a list of Myjointworkclass items in the map. Child rows mirror each
 * item's selected flag in a checkbox; toggling it writes the flag back to the item and reports the
 * group name and item to the OnClassItemhospCheckListener as an add or a remove. Group rows show
 * the name, an arrow that rotates on expand and collapse, and a summary built from the static
 * HospitalFragment.i_count_hosp counter, which is read on each bind and is the same number for
 * every group. Group order comes from the list, so the caller must keep the list and the map in
 * step.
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
import com.melratix.sanmedley.fragment.dcr.HospitalFragment;
import com.melratix.sanmedley.listener.OnClassItemhospCheckListener;
import com.melratix.sanmedley.modelclass.Myjointworkclass;

import java.util.ArrayList;
import java.util.Map;

public class ExpandableListAdapterHospital extends BaseExpandableListAdapter {


    /**
     * Supplies the layout inflater, the inflater system service and string resources; because the
     * field is named Context, Context below refers to this Activity instance.
     */
    private Activity Context;
    private ArrayList<String> groupclass;
    /**
     * Keyed by group name; each name in groupclass needs an entry here, otherwise getChild and
     * getChildrenCount get null from the map and throw a NullPointerException.
     */
    private Map<String, ArrayList<Myjointworkclass>> groupclassCollections;
    /**
     * Called on every checkbox toggle without a null check, so it must be non-null before any
     * child row is toggled.
     */
    private OnClassItemhospCheckListener onClassGroupItemCheckListener;
    /**
     * Kept only so each child bind can set the list's divider height.
     */
    ExpandableListView expListView;

    public ExpandableListAdapterHospital(Activity context, ArrayList<String> grpclas,
                                         Map<String, ArrayList<Myjointworkclass>> groupclassCollections, ExpandableListView ExpClassListView, OnClassItemhospCheckListener onClassItemhospCheckListener) {
        Context = context;
        this.groupclassCollections = groupclassCollections;
        groupclass = grpclas;
        this.expListView = ExpClassListView;
        this.onClassGroupItemCheckListener = onClassItemhospCheckListener;
    }

    /**
     * Three steps: position to group name through groupclass, name to item list through the map,
     * then index into that list; a position out of range throws IndexOutOfBoundsException.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return groupclassCollections.get(groupclass.get(groupPosition)).get(
                childPosition);
    }

    /**
     * The id is the child's index within its group, so children at the same index in different
     * groups share an id.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {

        final Myjointworkclass classGroup = (Myjointworkclass) getChild(groupPosition, childPosition);
        LayoutInflater inflater = Context.getLayoutInflater();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myjointworklist, null);
        }
        TextView tvJointwork = (TextView) convertView.findViewById(R.id.tv_jointwork);
        CheckBox chkbox_jointwork = (CheckBox) convertView.findViewById(R.id.checkbox_jointwork);

        // Detach first: a recycled row still holds the listener of the item it showed before, and
        // setChecked would fire it, reporting an add or remove for that other item.
        chkbox_jointwork.setOnCheckedChangeListener(null);
        chkbox_jointwork.setChecked(classGroup.isSelected());

        // The listener closes over this row's item and group position, so each rebind replaces it
        // with one bound to the current item.
        chkbox_jointwork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton ch, boolean isChecked) {
                // The flag lives on the item itself, so a recycled row can restore it through
                // setChecked above.
                classGroup.setSelected(isChecked);
                if (isChecked) {
                    Log.d("EXP:Checked", classGroup.getJointworkname());

                    onClassGroupItemCheckListener.classhospItem_addClass(groupclass.get(groupPosition), classGroup);

                } else {
                    Log.d("EXP:UnChecked", classGroup.getJointworkname());
                    onClassGroupItemCheckListener.classhospItem_removeClass(groupclass.get(groupPosition), classGroup);

                }

            }
        });
        // Sets the divider height of the whole list, not just this row.
        expListView.setDividerHeight(0);
        tvJointwork.setText(classGroup.getJointworkname());
        return convertView;

    }

    public int getChildrenCount(int groupPosition) {
        return groupclassCollections.get(groupclass.get(groupPosition)).size();
    }

    public Object getGroup(int groupPosition) {
        return groupclass.get(groupPosition);
    }

    public int getGroupCount() {
        return groupclass.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String groupclassName = (String) getGroup(groupPosition);
        if (convertView == null) {
            // Context is the Activity field; LAYOUT_INFLATER_SERVICE is the static constant read
            // through that instance.
            LayoutInflater infalInflater = (LayoutInflater) Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row, null);
        }
        TextView item = (TextView) convertView.findViewById(R.id.selectitem);
        TextView tvDefault = (TextView) convertView.findViewById(R.id.defaulttext);
        ImageView img = (ImageView) convertView.findViewById(R.id.img);
        // Resets the arrow image before animating; the rotation below decides which way it points.
        img.setImageResource(R.drawable.ic_uparrow);
        if (isExpanded) {
            // Expanded: the arrow turns from 180 to 0 degrees about its centre over 200 ms, and
            // fillAfter keeps the final angle after the animation ends instead of snapping back.
            // The collapsed branch does the reverse, from 0 to 180.
            RotateAnimation rotate = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            rotate.setInterpolator(new DecelerateInterpolator());
            rotate.setRepeatCount(0);
            rotate.setDuration(200);
            rotate.setFillAfter(true);
            img.startAnimation(rotate);
            // The summary line shows only while the group is collapsed.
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

        // Read from a static field at bind time, so the text changes only when the list redraws
        // its group rows. For example, 3 gives "3", a space and the membr_sclt string, while 0
        // gives the nomembr_sclt string alone.
        int mSelected = HospitalFragment.i_count_hosp;
        String selected_class = String.valueOf(HospitalFragment.i_count_hosp);
        if (mSelected == 0) {
            tvDefault.setText(Context.getResources().getString(R.string.nomembr_sclt));
        } else {
            tvDefault.setText(selected_class + " " + Context.getResources().getString(R.string.membr_sclt));
        }

        item.setText(groupclassName);
        return (convertView);
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
